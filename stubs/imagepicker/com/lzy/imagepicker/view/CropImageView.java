// Stand-in for the lzy ImagePicker library's CropImageView (not served here), a small stand-in
// written from this app's calls: only the crop style the app names, which ImagePicker.setStyle takes.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        CIRCLE
    }
}
