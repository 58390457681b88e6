// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here.
package com.google.android.gms.ads.initialization;

/**
 * Has no getAdapterStatusMap, unlike the library.
 */
public interface InitializationStatus {
}
