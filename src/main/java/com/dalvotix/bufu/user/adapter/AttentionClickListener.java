/*
 * Click handler for a contact row's attention button, created on each bind through create. On
 * click it passes the row's button, the contact's id and its unrelation value to the adapter's
 * requestAttention.
 */
package com.dalvotix.bufu.user.adapter;

import android.view.View;

import com.dalvotix.bufu.bean.http.results.ContactsBean;

final class AttentionClickListener implements View.OnClickListener {
    private final ContactsAdapter adapter;
    private final ContactsAdapter.ContactHolder holder;
    private final ContactsBean contact;

    /**
     * Private constructor; instances come only from create, which returns the plain
     * OnClickListener type.
     */
    private AttentionClickListener(ContactsAdapter adapter, ContactsAdapter.ContactHolder holder, ContactsBean contact) {
        this.adapter = adapter;
        this.holder = holder;
        this.contact = contact;
    }

    public static View.OnClickListener create(ContactsAdapter adapter, ContactsAdapter.ContactHolder holder, ContactsBean contact) {

        return new AttentionClickListener(adapter, holder, contact);
    }

    @Override
    public void onClick(View view) {
        adapter.requestAttention(holder.attentionButton, contact.getId(), contact.getUnrelation());
    }

}
