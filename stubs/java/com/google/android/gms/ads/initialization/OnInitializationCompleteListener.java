/* Stand-in of Google Mobile Ads' OnInitializationCompleteListener (20.x, not served here). */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
