/*
 * Holds the shared ad-type and provider codes and the Java side of the native settings bridge.
 * Native code creates and registers an instance by string id, then initializeStatic starts
 * MobileAds initialization with KJActivity's context. The static native getters are implemented in
 * native code. KJADAppOpen, KJADBanner and KJADInterstitial use them to read ad unit ids and
 * banner settings.
 */
package com.solvibex.ad;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.solvibex.KJActivity;
import com.solvibex.foundation.KJObjectManager;
import com.solvibex.foundation.KJObjectNative;

public class KJADConfig implements KJObjectNative{
    /**
     * Ad-type codes are passed as adType to nativeGetAdUnitId. For example, the banner passes 100
     * and the app-open ad passes 104.
     */
    public static final int KJADType_banner = 100;
    public static final int KJADType_interstitial = 101;
    public static final int KJADType_rewarded_video = 102;
    public static final int KJADType_native = 103;
    public static final int KJADType_app_open = 104;

    /**
     * Provider codes, where 0 means none. The banner compares the result of nativeGetBannerType
     * with 200 (adMob), and the interstitial and app-open loads pass 200 directly.
     */
    public static final int KJADServiceProviderType_none = 0;
    public static final int KJADServiceProviderType_adMob = 200;
    public static final int KJADServiceProviderType_adam = 201;
    public static final int KJADServiceProviderType_iAd = 202;

    long _internal;

    static Object createNativeStatic(final long internal_, final String nativeId_) {
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public void run() {
                KJADConfig instance = new KJADConfig(internal_);
                KJObjectManager.addNativeObject(nativeId_, instance);
            }
        });
        return null;
    }

    public static void releaseNativeStatic(final String nativeId_) {
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public void run() {
                KJADConfig instance = (KJADConfig)KJObjectManager.nativeObject(nativeId_);
                if (instance != null) {
                    instance.releaseNative();
                    KJObjectManager.removeNativeObject(nativeId_);
                }
            }
        });
    }

    public static void initializeStatic(final String nativeId_) {
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public void run() {
                KJADConfig instance = (KJADConfig) KJObjectManager.nativeObject(nativeId_);
                instance.initialize();
            }
        });
    }


    KJADConfig(final long internal_) {
        _internal = internal_;
    }

    public void initialize() {
        // The completion listener is empty, so nothing here waits for initialization to finish,
        // and the ad loads in the other classes do not check for it.
        MobileAds.initialize(KJActivity.context(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    /**
     * Returns the ad unit id for an ad type and provider pair, for example (101, 200) for the
     * interstitial.
     */
    static native String nativeGetAdUnitId(int adType, int serviceProviderType);

    /**
     * Takes the _internal value of a KJADBanner, not of this config object, as KJADBanner.start
     * shows.
     */
    static native int nativeGetBannerType(long internal);

    static native int nativeGetSecondBannerType(long internal);

    static native int nativeGetBannerPositionType(long internal);

    public void releaseNative() {
    }

}
