// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /**
     * Takes no domain or cause.
     */
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
