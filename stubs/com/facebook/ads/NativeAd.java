// Stand-in for the Audience Network SDK: a native ad whose test ad has plain test texts.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    /**
     * Fixed texts here; the real SDK returns the loaded ad's own.
     */
    public String getAdvertiserName() {
        return "Test advertiser";
    }

    public String getAdBodyText() {
        return "Test ad body";
    }

    public String getAdSocialContext() {
        return "Test social context";
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    /**
     * Always true here; real ads may lack a call to action.
     */
    public boolean hasCallToAction() {
        return true;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /** Each clickable view reports a click to the ad's listener; icon and media show a plain colour. */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView,
                                           List<View> clickableViews) {
        mediaView.setBackgroundColor(Color.LTGRAY);
        adIconView.setBackgroundColor(Color.BLUE);
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> listener.onAdClicked(this));
        }
    }
}
