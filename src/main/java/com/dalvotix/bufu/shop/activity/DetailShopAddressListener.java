/*
 * Relays an address saved in EditAddressDialog to DetailShopDialog.handleAddressSaved, pairing the
 * AddressInfo with the detail dialog captured by create so the static handler knows which dialog
 * it belongs to.
 */
package com.dalvotix.bufu.shop.activity;

import com.dalvotix.bufu.bean.http.bean.AddressInfo;

final class DetailShopAddressListener implements EditAddressDialog.OnAddressSavedListener {

    private final DetailShopDialog dialog;

    private DetailShopAddressListener(DetailShopDialog dialog) {
        this.dialog = dialog;
    }

    public static EditAddressDialog.OnAddressSavedListener create(DetailShopDialog dialog) {
        return new DetailShopAddressListener(dialog);
    }

    @Override
    public void onAddressSaved(AddressInfo address) {
        DetailShopDialog.handleAddressSaved(dialog, address);
    }
}
