/* Stand-in of Google Mobile Ads' InterstitialAdLoadCallback (20.x, not served here). */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
