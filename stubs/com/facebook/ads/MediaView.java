// Stand-in for the Audience Network ad SDK's MediaView: the view an ad's video or image plays in.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
