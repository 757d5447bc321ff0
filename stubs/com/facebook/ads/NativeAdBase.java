// Stand-in for the Audience Network SDK: the base of native ads, with the roles views are tagged by.
package com.facebook.ads;

import android.view.View;

public abstract class NativeAdBase extends Ad {
    NativeAdBase(String placementId) {
        super(placementId);
    }

    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

        public static void tagView(View view, NativeComponentTag tag) {
            view.setTag(tag);
        }
    }
}
