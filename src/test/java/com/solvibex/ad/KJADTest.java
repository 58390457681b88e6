/*
 * Drives the ad classes through their static entry points, with ad unit ids, banner positions and
 * provider types set in NativeEngine. It then checks MobileAds initialization, banner views and
 * their visibility, full-screen dialogs and release from the registry. idle follows each call so
 * that posted work has run before anything is checked. Full-screen ads appear as dialogs whose
 * message is the ad unit id.
 */
package com.solvibex.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.solvibex.KJTestBase;
import com.solvibex.engine.NativeEngine;
import com.solvibex.foundation.KJObjectManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class KJADTest extends KJTestBase {
    /**
     * String.valueOf turns the CharSequence message into a String that assertEquals can match
     * against a literal.
     */
    static String shownMessage() {
        return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    @Test
    public void adsStartInitializesMobileAds() {
        KJADConfig.createNativeStatic(1, "config");
        KJADConfig.initializeStatic("config");
        idle();
        // MobileAds records a status only inside initialize, so a non-null status proves that
        // initialize ran.
        assertNotNull(MobileAds.getInitializationStatus());
    }

    @Test
    public void bannerIsPlacedByPositionAndOnlyAdMobMakesAView() {
        NativeEngine.adUnitIds.put(KJADConfig.KJADType_banner, "banner-unit");
        // Each pair holds a native id and its expected rule. The id also serves as its own
        // position in bannerPositions, so 10 must align the banner to the top, and 11 and 12 to
        // the bottom.
        int[][] cases = {{10, RelativeLayout.ALIGN_PARENT_TOP}, {11, RelativeLayout.ALIGN_PARENT_BOTTOM},
                {12, RelativeLayout.ALIGN_PARENT_BOTTOM}};
        for (int[] c : cases) {
            NativeEngine.bannerPositions.put((long) c[0], c[0]);
            KJADBanner.createNativeStatic(c[0], "banner" + c[0]);
            KJADBanner.start("banner" + c[0]);
            idle();
            RelativeLayout layout = ReflectionHelpers.getField(KJObjectManager.nativeObject("banner" + c[0]), "_adLayout");
            // The banner's layout must sit directly in android.R.id.content, with the AdView as
            // its first child.
            assertSame(activity.findViewById(android.R.id.content), layout.getParent());
            AdView view = (AdView) layout.getChildAt(0);
            assertEquals("banner-unit", view.getAdUnitId());
            // getRules holds RelativeLayout.TRUE at the index of each alignment rule that was
            // added, so this checks the expected edge.
            assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules()[c[1]]);
        }
        // A banner whose provider type is adam still gets a layout, but no view is put in it.
        NativeEngine.bannerTypes.put(20L, KJADConfig.KJADServiceProviderType_adam);
        KJADBanner.createNativeStatic(20, "other");
        KJADBanner.start("other");
        idle();
        RelativeLayout other = ReflectionHelpers.getField(KJObjectManager.nativeObject("other"), "_adLayout");
        assertEquals(0, other.getChildCount());
    }

    @Test
    public void setHiddenHidesAndShowsTheBanner() {
        KJADBanner.createNativeStatic(2, "banner");
        KJADBanner.setHidden("banner", true);
        idle();
        RelativeLayout layout = ReflectionHelpers.getField(KJObjectManager.nativeObject("banner"), "_adLayout");
        // Hidden means INVISIBLE rather than GONE, so the banner keeps its space in the layout.
        assertEquals(View.INVISIBLE, layout.getVisibility());
        KJADBanner.setHidden("banner", false);
        idle();
        assertEquals(View.VISIBLE, layout.getVisibility());
    }

    @Test
    public void interstitialShowsOnceUntilPreloaded() {
        NativeEngine.adUnitIds.put(KJADConfig.KJADType_interstitial, "interstitial-unit");
        KJADInterstitial.createNativeStatic(3, "interstitial");
        KJADInterstitial.showInterstitial("interstitial");
        idle();
        assertEquals("interstitial-unit", shownMessage());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // A second show without a preload opens no dialog; it logs under tag TAG that the ad was
        // not ready.
        KJADInterstitial.showInterstitial("interstitial");
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("The interstitial ad wasn't ready yet.", ShadowLog.getLogsForTag("TAG").get(0).msg);
        // No idle separates the preload from the show, so this relies on the preload having
        // completed by the time the show runs.
        KJADInterstitial.preloadInterstitial("interstitial");
        KJADInterstitial.showInterstitial("interstitial");
        idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void appOpenShowsItsAdOrADebugAlertWhenTheLoadFails() {
        KJADAppOpen.createNativeStatic(4, "appOpen");
        KJADAppOpen.loadRequestWithShowStatic("appOpen");
        idle();
        // With no app-open ad unit id yet, the load fails and the failure surfaces as a [Debug]
        // alert instead of an ad.
        assertEquals("[Debug]", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        NativeEngine.debug = false;
        KJADAppOpen.loadRequestWithShowStatic("appOpen");
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        NativeEngine.adUnitIds.put(KJADConfig.KJADType_app_open, "app-open-unit");
        KJADAppOpen.loadRequestWithShowStatic("appOpen");
        idle();
        assertEquals("app-open-unit", shownMessage());
    }

    @Test
    public void releaseDropsEachAdObject() {
        KJADConfig.createNativeStatic(1, "config");
        KJADBanner.createNativeStatic(2, "banner");
        KJADInterstitial.createNativeStatic(3, "interstitial");
        KJADAppOpen.createNativeStatic(4, "appOpen");
        KJADConfig.releaseNativeStatic("config");
        KJADBanner.releaseNativeStatic("banner");
        KJADInterstitial.releaseNativeStatic("interstitial");
        KJADAppOpen.releaseNativeStatic("appOpen");
        idle();
        for (String id : new String[] {"config", "banner", "interstitial", "appOpen"}) {
            assertNull(KJObjectManager.nativeObject(id));
        }
    }
}
