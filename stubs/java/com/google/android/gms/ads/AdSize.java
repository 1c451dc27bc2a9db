// Stand-in for the Google Mobile Ads AdSize, which can't be had here.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(), LARGE_BANNER = new AdSize(), MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
