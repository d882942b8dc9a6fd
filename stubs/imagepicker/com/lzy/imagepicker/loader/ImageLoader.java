// Stand-in for the lzy ImagePicker library's ImageLoader (not served here), a small stand-in
// written from this app's calls: shows an image file in an ImageView at the given size.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
