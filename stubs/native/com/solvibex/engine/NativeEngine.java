// Stand-in for the engine's native (C++) side, which is not rebuilt here: one Robolectric shadow for
// each class whose native methods the code calls. It answers from what the engine was given, and
// keeps and prints, in order, each callback it receives.
package com.solvibex.engine;

import android.graphics.Bitmap;

import com.solvibex.ad.KJADConfig;
import com.solvibex.camera.KJCamera;
import com.solvibex.store.KJStore;
import com.solvibex.support.KJDebug;
import com.solvibex.ui.KUAlert;
import com.solvibex.ui.KUImageConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tests fill the static maps, keyed by ad type or by internal handle, and the getter shadows read
 * them, falling back to fixed defaults for missing keys. Every callback shadow goes through
 * receive, which appends a Call to received and prints it, showing byte arrays only by their
 * length. All this state is static and shared by every shadow, so it lasts across uses until reset
 * empties it and sets debug back to true.
 */
public class NativeEngine {
    public static final Map<Integer, String> adUnitIds = new HashMap<>();
    public static final Map<Long, Integer> bannerTypes = new HashMap<>();
    public static final Map<Long, Integer> bannerPositions = new HashMap<>();
    public static boolean debug = true;
    public static final List<Call> received = new ArrayList<>();

    public static void reset() {
        adUnitIds.clear();
        bannerTypes.clear();
        bannerPositions.clear();
        debug = true;
        received.clear();
    }

    public static class Call {
        public final String name;
        public final Object[] args;

        Call(String name, Object... args) {
            this.name = name;
            this.args = args;
        }

        @Override
        public String toString() {
            StringBuilder text = new StringBuilder(name).append('(');
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i] instanceof byte[] ? ((byte[]) args[i]).length + " bytes" : args[i];
                text.append(i > 0 ? ", " : "").append(arg);
            }
            return text.append(')').toString();
        }
    }

    static void receive(String name, Object... args) {
        Call call = new Call(name, args);
        received.add(call);
        System.out.println("native <- " + call);
    }

    @Implements(KJADConfig.class)
    public static class ShadowKJADConfig {
        @Implementation
        protected static String nativeGetAdUnitId(int adType, int serviceProviderType) {
            return adUnitIds.getOrDefault(adType, "");
        }

        @Implementation
        protected static int nativeGetBannerType(long internal) {
            return bannerTypes.getOrDefault(internal, KJADConfig.KJADServiceProviderType_adMob);
        }

        @Implementation
        protected static int nativeGetBannerPositionType(long internal) {
            return bannerPositions.getOrDefault(internal, 11);
        }
    }

    @Implements(KJDebug.class)
    public static class ShadowKJDebug {
        @Implementation
        protected static boolean nativeIsDebug() {
            return debug;
        }

        @Implementation
        protected static void nativeLog(String category, String text) {
            receive("nativeLog", category, text);
        }
    }

    @Implements(KUAlert.class)
    public static class ShadowKUAlert {
        @Implementation
        protected static void nativeClickedButtonAtTitle(long delegate, String title) {
            receive("nativeClickedButtonAtTitle", delegate, title);
        }
    }

    /** Extends the shadow that Robolectric gives every AsyncTask, which it expects here too. */
    @Implements(KUImageConnection.class)
    public static class ShadowKUImageConnection extends ShadowPausedAsyncTask<String, Void, Bitmap> {
        @Implementation
        protected static void nativeInitBitmapDC(int width, int height, byte[] pixels, long delegate) {
            receive("nativeInitBitmapDC", width, height, pixels, delegate);
        }
    }

    @Implements(KJStore.class)
    public static class ShadowKJStore {
        @Implementation
        protected static void nativeOnProductPurchased(long internal, String productId) {
            receive("nativeOnProductPurchased", internal, productId);
        }
    }

    @Implements(KJCamera.class)
    public static class ShadowKJCamera {
        @Implementation
        protected static void nativePreviewFrame(int width, int height, byte[] data, long delegate) {
            receive("nativePreviewFrame", width, height, data, delegate);
        }
    }
}
