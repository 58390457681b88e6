/*
 * Places an AdMob banner inside a full-width RelativeLayout that is added to the activity's
 * content views. The constructor adds the empty container. start then reads the provider type from
 * native code through KJADConfig, and addBanner reads the position, sets alignment rules and, for
 * AdMob only, builds, loads and inserts an AdView. setHidden toggles the container's visibility.
 * The static entry points find the instance by its string id in KJObjectManager and run through
 * KJActivity.safeUiThread, so create must come before start or setHidden.
 */
package com.solvibex.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.solvibex.KJActivity;
import com.solvibex.foundation.KJObjectManager;
import com.solvibex.foundation.KJObjectNative;

public class KJADBanner implements KJObjectNative{
    
    static Object createNativeStatic(final long internal_, final String nativeId_) {
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public void run() {
                KJADBanner instance = new KJADBanner(internal_);
                KJObjectManager.addNativeObject(nativeId_, instance);
            }
        });
        return null;
    }
    
    public static void releaseNativeStatic(final String nativeId_) {
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public void run() {
                KJADBanner instance = (KJADBanner)KJObjectManager.nativeObject(nativeId_);
                if (instance != null) {
                    instance.releaseNative();
                    KJObjectManager.removeNativeObject(nativeId_);
                }
            }
        });
    }

    public static void start(final String nativeId_) {
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public void run() {
                KJADBanner instance = (KJADBanner)KJObjectManager.nativeObject(nativeId_);
                instance.start();
            }
        });
    }

    public static void setHidden(final String nativeId_, final boolean hidden_) {
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public void run() {
                KJADBanner instance = (KJADBanner)KJObjectManager.nativeObject(nativeId_);
                instance.setHidden(hidden_);
            }
        });
    }

    /**
     * Position codes are compared with the value from nativeGetBannerPositionType. Any other value
     * adds no alignment rule, so the banner keeps its default placement.
     */
    final int KJADBannerPositionTop = 10;
    final int KJADBannerPositionBottom = 11;
    final int KJADBannerPositionBottomRight = 12;

    /**
     * A value received from native code and passed back to KJADConfig's native getters to read
     * this banner's provider and position.
     */
    long _internal;

    private AdView admobView = null;
    private RelativeLayout _adLayout = null;
    /**
     * The same params object is used when the container is added to the activity and again when
     * the AdView is added to the container. Rules added in addBanner therefore land on this one
     * shared object.
     */
    private RelativeLayout.LayoutParams _adLayerParams = null;

    KJADBanner(final long internal_) {
        _internal = internal_;
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public synchronized void run() {
                _adLayout = new RelativeLayout(KJActivity.context());
                _adLayerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The container spans the full width and wraps its height. It is added alongside
                // the activity's existing content view rather than replacing it.
                KJActivity.context().addContentView(_adLayout, _adLayerParams);
            }
        });
    }

    public void start() {
        // Only KJADServiceProviderType_adMob (200) produces a banner in addBanner. Any other
        // provider value leaves the container empty.
        int providerType = KJADConfig.nativeGetBannerType(this._internal);
        addBanner(providerType);
    }

    public void setHidden(boolean hidden) {
        if (hidden) {
            // INVISIBLE hides the banner but keeps its space in the layout, unlike GONE.
            _adLayout.setVisibility(View.INVISIBLE);
        } else {
            _adLayout.setVisibility(View.VISIBLE);
        }
    }

    private void addBanner(int providerType){
        String adUnitId = KJADConfig.nativeGetAdUnitId(KJADConfig.KJADType_banner, providerType);

        //位置
        int positionType = KJADConfig.nativeGetBannerPositionType(this._internal);

        // For example, a position value of 10 aligns the banner to the top and 11 to the bottom. A
        // value of 12 adds the same bottom rule as 11, so both place the banner at the bottom.
        switch (positionType) {
            case KJADBannerPositionTop:
                _adLayerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case KJADBannerPositionBottom:
                _adLayerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case KJADBannerPositionBottomRight:
                _adLayerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            default:
                break;
        }

        if (providerType == KJADConfig.KJADServiceProviderType_adMob) {
            admobView = new AdView(KJActivity.context());
            // SMART_BANNER sizes the ad to the screen width.
            admobView.setAdSize(AdSize.SMART_BANNER);
            admobView.setAdUnitId(adUnitId);
            // The overrides only call the base implementations, so ad events cause no extra
            // behavior here.
            admobView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            admobView.loadAd(adRequest);
            // The AdView joins the container after loadAd has been called, so the request is
            // already under way when it is attached.
            _adLayout.addView(admobView, _adLayerParams);
        }
    }

    public void releaseNative() {
    }




}
