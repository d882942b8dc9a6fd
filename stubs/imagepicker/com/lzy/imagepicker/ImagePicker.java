// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker, not served here), a small stand-in
// written from this app's calls: the shared picker settings that ui.ImageGridActivity reads, the
// loader the app's lists show picked images with, and the result key.
package com.lzy.imagepicker;

import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static ImagePicker instance;
    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private int selectLimit = 9;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /** The system picker this stand-in opens does no cropping, so the crop settings are not kept. */
    public void setFreeCrop(boolean freeCrop, FreeCropImageView.CropMode cropMode) {
    }

    /**
     * Ignored like the crop settings; the library uses this style on its crop screen.
     */
    public void setStyle(CropImageView.Style style) {
    }
}
