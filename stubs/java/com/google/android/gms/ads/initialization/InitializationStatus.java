/* Stand-in of Google Mobile Ads' InitializationStatus (20.x, not served here): no adapter to report. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
