// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: a full-screen ad is a plain dialog naming its ad unit, and closing it dismisses the ad.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.AlertDialog;

public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback = new FullScreenContentCallback() {};

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows again on every call, where the library shows each full-screen ad only once.
     */
    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Ad")
                .setMessage(adUnitId)
                .setPositiveButton("Close", null)
                .setOnDismissListener(dialog -> callback.onAdDismissedFullScreenContent())
                .show();
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
    }
}
