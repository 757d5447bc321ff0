// Stand-in for the Audience Network SDK: the native ad's own events.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
