/* Stand-in for the Google Mobile Ads SDK's native media view (not served; ad services are not rebuilt): a plain view. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(Object content) {
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
