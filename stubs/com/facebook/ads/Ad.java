// Stand-in for the Audience Network SDK (an ad service, not rebuilt here): an ad that "loads" a
// local test ad with no network. Only the members that the app calls.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class Ad {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    AdListener listener;

    Ad(String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    /** Answers later on the main looper: a test ad for a placement id, an error for none. */
    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        handler.post(() -> {
            // Only an empty id fails here; the real SDK can also fail on network errors or having
            // no fill.
            if (TextUtils.isEmpty(placementId)) {
                listener.onError(this, new AdError("No placement id"));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    /** Drops a load that has not answered yet and the listener, so the ad holds no app views. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public static class LoadAdConfig {
        AdListener listener;

        public LoadAdConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
