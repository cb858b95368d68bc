/*
 * Holds the app's shared netcall client, built on OKHttpUtils' okhttp client.
 */
package tools;

import com.linklib.utils.OKHttpUtils;

import netcall.HttpClient;

/** The shared HTTP client. */
public final class HttpClientHolder {

    public static HttpClient client = new HttpClient(OKHttpUtils.getIns().client);
}
