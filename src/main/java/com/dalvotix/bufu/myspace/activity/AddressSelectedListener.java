/*
 * Receives the province and city picked in AddressPickerDialog, stores them on PersonEditActivity
 * to be saved, and writes their short names into the address view.
 */
package com.dalvotix.bufu.myspace.activity;

import com.dalvotix.bufu.tools.AddressDatabase;
import com.dalvotix.bufu.widget.AddressPickerDialog;

/**
 * 选好地区：记下待保存的省和市并显示；省市同名时只显示一次
 */
final class AddressSelectedListener implements AddressPickerDialog.OnAddressSelectedListener {
    private final PersonEditActivity activity;

    AddressSelectedListener(PersonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(AddressDatabase.Region province, AddressDatabase.Region city) {
        activity.province = province;
        activity.city = city;
        // For example, a municipality picked as both province and city shows its short name once
        // rather than twice.
        if (province.shortName.equals(city.shortName)) {
            activity.addressView.setText(province.shortName);
        } else {
            activity.addressView.setText(province.shortName + city.shortName);
        }
    }
}
