// Stand-in for the Google Mobile Ads SDK; reaches no network.
package com.google.android.gms.ads;

/**
 * Only BANNER exists here.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
