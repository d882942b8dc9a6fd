// Stand-in for the bigkoo Android-PickerView library's OnOptionsSelectListener (not served here), a
// small stand-in written from this app's calls: told the three chosen positions on confirm.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
