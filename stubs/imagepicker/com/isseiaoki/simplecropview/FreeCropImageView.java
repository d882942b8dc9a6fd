// Stand-in for the isseiaoki SimpleCropView library's FreeCropImageView (not served here), a small
// stand-in written from this app's calls: only the crop mode the app names, which
// ImagePicker.setFreeCrop takes.
package com.isseiaoki.simplecropview;

public class FreeCropImageView {
    public enum CropMode {
        FREE
    }
}
