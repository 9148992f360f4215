/* Stand-in of Google Mobile Ads' ResponseInfo (20.x, not served here): the type LoadAdError names. */
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }
}
