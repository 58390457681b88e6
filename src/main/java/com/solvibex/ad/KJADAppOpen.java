/*
 * Shows an AdMob app-open ad on request from native code. createNativeStatic registers an instance
 * in KJObjectManager under a string id, and later static calls find it by that id and run their
 * work through KJActivity.safeUiThread. Each load asks KJADConfig's native getter for the ad unit
 * id of the app-open type with AdMob as provider. The ad is shown as soon as it arrives.
 */
package com.solvibex.ad;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.solvibex.KJActivity;
import com.solvibex.foundation.KJObjectManager;
import com.solvibex.foundation.KJObjectNative;
import com.solvibex.support.KJDebug;

public class KJADAppOpen implements KJObjectNative{
    long _internal;
    
    /**
     * Returns null rather than the instance, so callers can reach the object only through
     * nativeId_. Create must therefore come before any other static call that uses the same id.
     */
    static Object createNativeStatic(final long internal_, final String nativeId_) {
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public void run() {
                KJADAppOpen instance = new KJADAppOpen(internal_);
                KJObjectManager.addNativeObject(nativeId_, instance);
            }
        });
        return null;
    }
    
    public static void releaseNativeStatic(final String nativeId_) {
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public void run() {
                KJADAppOpen instance = (KJADAppOpen)KJObjectManager.nativeObject(nativeId_);
                if (instance != null) {
                    instance.releaseNative();
                    KJObjectManager.removeNativeObject(nativeId_);
                }
            }
        });
    }
    
    /**
     * Each call starts a new load, and the ad is shown from the load callback, so nothing appears
     * until the SDK answers.
     */
    public static void loadRequestWithShowStatic(final String nativeId_) {
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public void run() {
                KJADAppOpen instance = (KJADAppOpen)KJObjectManager.nativeObject(nativeId_);
                instance.loadRequestWithShow();
            }
        });
    }

    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    KJADAppOpen(final long internal_) {
        _internal = internal_;
    }

    void loadRequestWithShow() {
        String adUnitId =  KJADConfig.nativeGetAdUnitId(KJADConfig.KJADType_app_open, KJADConfig.KJADServiceProviderType_adMob);
        // The callback is kept in a field. On success it stores the ad and shows it on
        // KJActivity.getActivity(). On failure it only raises a debug alert with the error text
        // and does not retry.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                appOpenAd.show(KJActivity.getActivity());
            }
            @Override
            public void onAdFailedToLoad(LoadAdError e) {
                KJDebug.showAlert("KJFBAdType_app_open onAdFailedToLoad : " + e);
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        // Requests a portrait app-open ad for the id fetched above, which comes from the native
        // getter with type 104 and provider 200.
        AppOpenAd.load(KJActivity.context(), adUnitId,
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }


    public void releaseNative() {
    }
}
