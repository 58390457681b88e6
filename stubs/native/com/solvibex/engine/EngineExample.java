// Stand-in for the engine's part: it starts KJActivity under Robolectric and, as the engine's C++
// does over JNI, calls each job's entry point once, printing what comes of it. Run it with
// mvn -q test -Dtest=EngineExample
package com.solvibex.engine;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.hardware.Camera;
import android.os.Looper;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.solvibex.KJActivity;
import com.solvibex.ad.KJADConfig;
import com.solvibex.ad.KJADBanner;
import com.solvibex.ad.KJADInterstitial;
import com.solvibex.ad.KJADAppOpen;
import com.solvibex.camera.KJCamera;
import com.solvibex.foundation.KJObjectManager;
import com.solvibex.store.KJStore;
import com.solvibex.support.KJDebug;
import com.solvibex.ui.KUAlert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class EngineExample {
    /** Calls a static method by name, whatever its access, as JNI does. */
    static Object jni(Class<?> type, String name, Object... args) throws Exception {
        for (Method method : type.getDeclaredMethods()) {
            // JNI finds a static method by name and full type signature, while this matches only
            // the name and argument count and takes the first such declared method, so overloads
            // with the same count are not told apart.
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                Object result = method.invoke(null, args);
                // Unlike a JNI call, every call here also drains the main looper before it
                // returns, so UI and GL-queue work has finished by the time the result comes back.
                shadowOf(Looper.getMainLooper()).idle();
                return result;
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }

    static void print(String job, Object result) {
        System.out.println(job + ": " + result);
    }

    static String lastDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "no dialog"
                : "dialog \"" + shadowOf(dialog).getTitle() + "\": " + shadowOf((AlertDialog) dialog).getMessage();
    }

    @Test
    public void run() throws Exception {
        NativeEngine.reset();
        NativeEngine.adUnitIds.put(KJADConfig.KJADType_banner, "banner-unit");
        NativeEngine.adUnitIds.put(KJADConfig.KJADType_interstitial, "interstitial-unit");
        KJActivity activity = Robolectric.buildActivity(KJActivity.class).setup().get();
        print("app", "started " + KJActivity.getActivity());

        jni(KJADConfig.class, "createNativeStatic", 1L, "config");
        jni(KJADConfig.class, "initializeStatic", "config");
        print("ads", "initialized " + (MobileAds.getInitializationStatus() != null));

        jni(KJADBanner.class, "createNativeStatic", 2L, "banner");
        jni(KJADBanner.class, "start", "banner");
        Object banner = KJObjectManager.nativeObject("banner");
        print("banner", ((AdView) ReflectionHelpers.getField(banner, "admobView")).getText());
        jni(KJADBanner.class, "setHidden", "banner", true);

        jni(KJADInterstitial.class, "createNativeStatic", 3L, "interstitial");
        jni(KJADInterstitial.class, "showInterstitial", "interstitial");
        print("interstitial", lastDialog());
        ShadowDialog.getLatestDialog().dismiss();
        jni(KJADInterstitial.class, "preloadInterstitial", "interstitial");

        jni(KJADAppOpen.class, "createNativeStatic", 4L, "appOpen");
        jni(KJADAppOpen.class, "loadRequestWithShowStatic", "appOpen");
        print("app-open, no ad unit id", lastDialog());

        Object alert = jni(KUAlert.class, "createAlert", 5L);
        jni(KUAlert.class, "showAlert", alert, "{\"title\":\"Hello\",\"message\":\"Play?\",\"left_button_title\":\"Yes\",\"right_button_title\":\"No\"}");
        print("alert", lastDialog());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        jni(KJDebug.class, "logDebugging", "hello from the engine");

        jni(KJCamera.class, "createCamera", 6L);
        jni(KJCamera.class, "startRunning");
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(KJCamera.class, "cameraView"), "camera");
        shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        shadowOf(Looper.getMainLooper()).idle();
        jni(KJCamera.class, "stopRunning");

        jni(KJStore.class, "createNativeStatic", 7L, "store");
        jni(KJStore.class, "initializeStatic", "store", "client-key");
        jni(KJStore.class, "buyStatic", "store", "coins");
        print("store", "purchase asked; billing unavailable here, so unpaid");

        for (String id : new String[] {"config", "banner", "interstitial", "appOpen", "store"}) {
            Class<?> type = KJObjectManager.nativeObject(id).getClass();
            jni(type, "releaseNativeStatic", id);
        }
        print("release", "registry emptied: " + (KJObjectManager.nativeObject("store") == null));
        print("native side received", NativeEngine.received);
        activity.finish();
    }
}
