// Stand-in for the AdMob initialization status (nothing to report without a network).
package com.google.android.gms.ads.initialization;

/**
 * An empty class here; the real AdMob InitializationStatus is an interface offering
 * getAdapterStatusMap.
 */
public class InitializationStatus {
}
