// Stand-in for the Audience Network SDK: a fullscreen ad with no screen of its own.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends Ad {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    /** Reports the ad as shown, then as closed. */
    public void show() {
        // Real interstitials report dismissal only when the user closes them.
        InterstitialAdListener interstitialListener = (InterstitialAdListener) listener;
        interstitialListener.onInterstitialDisplayed(this);
        interstitialListener.onInterstitialDismissed(this);
    }
}
