// Stand-in for Facebook Audience Network's AdChoicesView (the ad SDK is not served here): an empty
// view where the AdChoices icon would be.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
