/*
 * Checks the store's flow. initialize builds a BillingProcessor with the given key, and buying
 * reports nothing to the native side on its own. A purchase answered through the billing handler
 * reaches the native side with delegate 7. Release then empties the registry entry.
 */
package com.solvibex.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.solvibex.KJTestBase;
import com.solvibex.engine.NativeEngine;
import com.solvibex.foundation.KJObjectManager;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class KJStoreTest extends KJTestBase {
    @Test
    public void purchaseIsUnpaidWithoutAStoreAndAPurchasedAnswerReachesTheEngine() {
        KJStore.createNativeStatic(7, "store");
        KJStore.initializeStatic("store", "client-key");
        KJStore.buyStatic("store", "coins");
        idle();
        // The processor is read straight from the registered KJStore, so billingProcessor must
        // stay visible to this package.
        BillingProcessor processor = ((KJStore) KJObjectManager.nativeObject("store")).billingProcessor;
        assertEquals("client-key", ReflectionHelpers.getField(processor, "signatureBase64"));
        assertTrue(processor.isInitialized());
        assertTrue(NativeEngine.received.isEmpty());

        BillingProcessor.IBillingHandler handler = ReflectionHelpers.getField(processor, "eventHandler");
        // The handler is called by hand with null details, as if the billing library had reported
        // the purchase.
        handler.onProductPurchased("coins", null);
        idle();
        assertEquals("[nativeOnProductPurchased(7, coins)]", NativeEngine.received.toString());

        KJStore.releaseNativeStatic("store");
        idle();
        assertNull(KJObjectManager.nativeObject("store"));
    }
}
