// Stand-in for the youth Banner 1.4 library's ImageLoader (not served here), a small stand-in
// written from this app's calls: shows one banner image in the ImageView the banner gives it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
