/*
 * Row click handler that hands the clicked view to the adapter's showContactInfo, which expects
 * the view's tag to be its ContactHolder.
 */
package com.dalvotix.bufu.user.adapter;

import android.view.View;

final class ContactClickListener implements View.OnClickListener {
    private final ContactsAdapter adapter;

    private ContactClickListener(ContactsAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(ContactsAdapter adapter) {

        return new ContactClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        adapter.showContactInfo(v);
    }
}
