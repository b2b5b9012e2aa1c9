// Stand-in for Google Mobile Ads' mediation adapter status.
package com.google.android.gms.ads.initialization;

/**
 * Lacks the SDK's getInitializationState.
 */
public interface AdapterStatus {
    String getDescription();
    int getLatency();
}
