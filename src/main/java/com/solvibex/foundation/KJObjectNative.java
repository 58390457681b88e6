/*
 * Declares one release method, taking and returning nothing, for implementers.
 */
package com.solvibex.foundation;

public interface KJObjectNative {
    void releaseNative();
}
