/*
 * Manages an AdMob interstitial for native code. An instance is registered by string id and starts
 * loading an ad in its constructor. preloadInterstitial keeps the loaded ad in mInterstitialAd and
 * attaches a full-screen callback that clears the field when the ad is dismissed or fails to show.
 * showInterstitial shows the ad only while the field is set. Nothing here loads the next ad by
 * itself, so another ad is ready only after preloadInterstitial is called again. The static entry
 * points look the instance up in KJObjectManager and run through KJActivity.safeUiThread.
 */
package com.solvibex.ad;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solvibex.KJActivity;
import com.solvibex.foundation.KJObjectManager;
import com.solvibex.foundation.KJObjectNative;

public class KJADInterstitial implements KJObjectNative{
    long _internal;

    /**
     * Returns null. The instance becomes reachable by nativeId_ once registered, and its first
     * load has already been started by the constructor.
     */
    static Object createNativeStatic(final long internal_, final String nativeId_) {
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public void run() {
                KJADInterstitial instance = new KJADInterstitial(internal_);
                KJObjectManager.addNativeObject(nativeId_, instance);
            }
        });
        return null;
    }

    public static void releaseNativeStatic(final String nativeId_) {
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public void run() {
                KJADInterstitial instance = (KJADInterstitial)KJObjectManager.nativeObject(nativeId_);
                if (instance != null) {
                    instance.releaseNative();
                    KJObjectManager.removeNativeObject(nativeId_);
                }
            }
        });
    }

    static void preloadInterstitial(final String nativeId_) {
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public synchronized void run() {
                KJADInterstitial instance = (KJADInterstitial)KJObjectManager.nativeObject(nativeId_);
                instance.preloadInterstitial();
            }
        });
    }

    static void showInterstitial(final String nativeId_) {
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public synchronized void run() {
                KJADInterstitial instance = (KJADInterstitial)KJObjectManager.nativeObject(nativeId_);
                instance.showInterstitial();
            }
        });
    }

    /**
     * Set only by the load callback, and cleared on dismiss, on failed show or on failed load.
     * Null means there is nothing to show.
     */
    private InterstitialAd mInterstitialAd = null;

    /**
     * Loads the first ad. Once it is dismissed or fails to show, mInterstitialAd becomes null
     * until preloadInterstitial loads the next, and shows in between only log.
     */
    KJADInterstitial(final long internal_) {
        _internal = internal_;
        preloadInterstitial();
    }

    /**
     * Loads an ad on the UI thread, for showInterstitial to show once it has arrived.
     */
    public void preloadInterstitial() {
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public synchronized void run() {
                // The ad unit id is fetched again on every preload, with type 101 and provider
                // 200.
                String adUnitId = KJADConfig.nativeGetAdUnitId(KJADConfig.KJADType_interstitial, KJADConfig.KJADServiceProviderType_adMob);
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(KJActivity.context(),adUnitId, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // A newer successful load replaces any earlier ad that has not
                                // been shown yet.
                                mInterstitialAd = interstitialAd;
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        mInterstitialAd = null;
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        mInterstitialAd = null;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.

                                    }

                                    @Override
                                    public void onAdImpression() {
                                        // Called when an impression is recorded for an ad.

                                    }
                                });
                            }

                            // A failed load also drops any previously loaded ad that was still
                            // held.
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Handle the error
                                mInterstitialAd = null;
                            }
                        });
            }
        });
    }

    public void showInterstitial() {
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public synchronized void run() {
                // The check and the show both run in the same Runnable, so the field is read once
                // per request.
                if (mInterstitialAd != null) {
                    // The field is left set here and is cleared only by the dismiss or failed-show
                    // callbacks.
                    mInterstitialAd.show(KJActivity.context());
                } else {
                    // When no ad is ready, this only logs and starts no load, so a later show
                    // stays empty until preloadInterstitial succeeds.
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }


            }
        });
    }
    public void releaseNative() {
    }
}
