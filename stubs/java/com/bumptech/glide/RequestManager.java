/* Stand-in for Glide's RequestManager: MGlideModule only holds it; its own loader fetches the images. */
package com.bumptech.glide;

public class RequestManager {
}
