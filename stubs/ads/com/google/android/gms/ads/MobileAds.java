// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: initialization completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static InitializationStatus status;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        status = new InitializationStatus() {};
        listener.onInitializationComplete(status);
    }

    public static InitializationStatus getInitializationStatus() {
        return status;
    }
}
