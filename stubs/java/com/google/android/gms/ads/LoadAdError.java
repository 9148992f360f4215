/*
 * Stand-in of Google Mobile Ads' LoadAdError (20.x, not served here). No ad network answers here,
 * so there is no response info.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }
}
