/*
 * Every method locks the class, so threads may register, look up and remove ids at the same time.
 * Registering an id that is already present replaces its object, and an unknown id gives null.
 */
package com.solvibex.foundation;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the Java objects created for native code, by the native id they were registered under.
 */
public class KJObjectManager {
    private static final Map<String, Object> objects = new HashMap<>();

    public static synchronized void addNativeObject(String nativeId, Object object) {
        objects.put(nativeId, object);
    }

    public static synchronized Object nativeObject(String nativeId) {
        return objects.get(nativeId);
    }

    public static synchronized void removeNativeObject(String nativeId) {
        objects.remove(nativeId);
    }
}
