/*
 * Bridges a native store object to the Android in-app billing library. Native code first creates a
 * Java peer keyed by a string id, then initializes it with a client id and requests purchases
 * through that same id. Every static entry point moves onto the UI thread and looks the peer up in
 * KJObjectManager, so a call for an id with no registered peer does nothing. A completed purchase
 * is sent back to native code on the queued-event path, tagged with the native handle captured at
 * creation. Initialization has to happen before buying, because purchase uses the billing
 * processor that initialize builds.
 */
package com.solvibex.store;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.solvibex.KJActivity;
import com.solvibex.foundation.KJObjectManager;

public class KJStore {
    /**
     * Native handle, passed back unchanged with every purchase callback so the native side can
     * find its own object.
     */
    long _internal;
    public static native void nativeOnProductPurchased(long internal, String productId);
    BillingProcessor billingProcessor = null;
    /**
     * Returns null straight away because the peer is built and registered later, inside the posted
     * runnable, not by this call.
     */
    static Object createNativeStatic(long internal, String nativeId) {
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public void run() {
                KJStore native_store = new KJStore(internal);

                KJObjectManager.addNativeObject(nativeId, native_store);
            }
        });
        return null;
    }
    public static void releaseNativeStatic(String nativeId) {
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public void run() {
                KJStore native_store = (KJStore)KJObjectManager.nativeObject(nativeId);
                if (native_store != null) {
                    // Releases the billing connection before the registry entry is dropped, while
                    // the peer can still be reached by its id.
                    native_store.releaseNative();
                    KJObjectManager.removeNativeObject(nativeId);
                }
            }
        });

    }
    public static void initializeStatic(String nativeId, String clientId)
    {
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public void run() {
                KJStore native_store = (KJStore)KJObjectManager.nativeObject(nativeId);
                if (native_store != null)
                {
                    native_store.initialize(clientId);
                }

            }
        });
    }
    public static void buyStatic(String nativeId, String productId)
    {
        KJActivity.safeUiThread(new Runnable() {
            @Override
            public void run() {
                KJStore native_store = (KJStore)KJObjectManager.nativeObject(nativeId);
                if (native_store != null)
                {
                    native_store.purchase(productId);
                }

            }
        });
    }
    KJStore(long internal){
        _internal = internal;
    }
    public void initialize(String clientId)
    {
        billingProcessor = new BillingProcessor(KJActivity.context(), clientId, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(final String productId, PurchaseInfo details) {
                // Hands the product id over through safeQueueEvent instead of calling native code
                // directly from inside the billing callback.
                KJActivity.safeQueueEvent(new Runnable() {
                    @Override
                    public void run() {
                        nativeOnProductPurchased(_internal, productId);
                    }
                });
            }

            @Override
            public void onBillingInitialized() {
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
            }

            @Override
            public void onPurchaseHistoryRestored() {
            }
        });

        billingProcessor.initialize();
    }
    public void purchase(String p_productid)
    {
        billingProcessor.purchase(KJActivity.getActivity(), p_productid);
    }

    public void releaseNative()
    {
        if (billingProcessor != null)
        {
            billingProcessor.release();
        }
    }
}
