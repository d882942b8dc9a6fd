// Stand-in for the lzy ImagePicker library's ImageItem (not served here), a small stand-in written
// from this app's calls: one picked image, by the path of its file.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
