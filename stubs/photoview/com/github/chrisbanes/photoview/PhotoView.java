// Stand-in for chrisbanes PhotoView 2.x (com.github.chrisbanes.photoview, not served here), a small
// stand-in written from this app's calls: the served PhotoView 1.2.4 (uk.co.senab.photoview), a
// zoomable ImageView, under the 2.x name.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
