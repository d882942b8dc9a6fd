// Stand-in for the Android-PickerView library (not served here), written from this app's calls:
// an item that gives the picker its own label.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
