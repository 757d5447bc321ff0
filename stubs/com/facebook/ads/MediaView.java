// Stand-in for the Audience Network SDK: the view that shows an ad's icon or media. It plays
// nothing, so its listener hears no event.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    MediaViewListener listener;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MediaViewListener listener) {
        this.listener = listener;
    }
}
