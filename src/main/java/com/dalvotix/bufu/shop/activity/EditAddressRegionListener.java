/*
 * Receives a province and city pair from AddressPickerDialog and forwards both Region values, in
 * the order the picker supplies them, together with the EditAddressDialog captured at creation, to
 * the static EditAddressDialog.onRegionSelected.
 */
package com.dalvotix.bufu.shop.activity;

import com.dalvotix.bufu.tools.AddressDatabase;
import com.dalvotix.bufu.widget.AddressPickerDialog;

final class EditAddressRegionListener implements AddressPickerDialog.OnAddressSelectedListener {

    private final EditAddressDialog dialog;

    private EditAddressRegionListener(EditAddressDialog dialog) {
        this.dialog = dialog;
    }

    public static AddressPickerDialog.OnAddressSelectedListener create(EditAddressDialog dialog) {
        return new EditAddressRegionListener(dialog);
    }

    @Override
    public void onAddressSelected(AddressDatabase.Region province, AddressDatabase.Region city) {
        EditAddressDialog.onRegionSelected(dialog, province, city);
    }
}
