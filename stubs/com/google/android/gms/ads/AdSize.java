// Stand-in for Google Mobile Ads' banner size.
package com.google.android.gms.ads;

public class AdSize {
    /** Full width; the stand-in gives it a phone banner's height. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
