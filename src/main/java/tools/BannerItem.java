/*
 * One banner entry: a local drawable (type 1, img) or an image URL (url) that the banner's loader
 * fetches.
 */
package tools;

import com.stx.xhb.androidx.XBanner;

/** Element of the XBanner data. */
public class BannerItem implements XBanner.Item {

    public int img;
    public int type;
    public String url;

    @Override
    public Object getXBannerUrl() {
        return type == 1 ? img : url;
    }
}
