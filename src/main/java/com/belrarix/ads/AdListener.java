/*
 * Base class for ad event callbacks that the ad providers invoke on load, failure, close and
 * display; subclasses override the events they handle.
 */
package com.belrarix.ads;

public class AdListener {
    public void onAdClosed() {
        throw null;
    }

    public void onAdFailed(int error) {
        throw null;
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
        throw null;
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
        throw null;
    }
}
