/*
 * City record tied to a province ID, whose name is the text shown for each item in a picker view.
 */
package com.example.administrator.qypackages.moudle;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 市
 */
public class City implements IPickerViewData {
    private int ID;
    private int ProvinceID;
    private String CityName;

    public int getID() {
        return ID;
    }

    public int getProvinceID() {
        return ProvinceID;
    }

    public String getCityName() {
        return CityName;
    }

    @Override
    public String getPickerViewText() {
        // Returns null when CityName was never assigned.
        return CityName;
    }
}
