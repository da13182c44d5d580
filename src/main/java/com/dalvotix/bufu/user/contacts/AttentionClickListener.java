/*
 * Click handler for a contact row's follow button. It holds the adapter, the row's holder and the
 * contact bound when getView ran. On click it asks the adapter to send a follow request for that
 * contact's id and getUnrelation() value, and the result updates the holder's button.
 */
package com.dalvotix.bufu.user.contacts;

import android.view.View;

import com.dalvotix.bufu.bean.http.results.ContactsBean;

final class AttentionClickListener implements View.OnClickListener {

    private final ContactsAdapter adapter;
    private final ContactsAdapter.ContactViewHolder holder;
    private final ContactsBean contact;

    private AttentionClickListener(ContactsAdapter adapter,
                                   ContactsAdapter.ContactViewHolder holder, ContactsBean contact) {
        this.adapter = adapter;
        this.holder = holder;
        this.contact = contact;
    }

    /**
     * getView builds a new listener on every bind, so a recycled row's button always acts on the
     * contact it currently shows.
     */
    public static View.OnClickListener create(ContactsAdapter adapter,
                                              ContactsAdapter.ContactViewHolder holder, ContactsBean contact) {
        return new AttentionClickListener(adapter, holder, contact);
    }

    @Override
    public void onClick(View v) {
    	// holder.attentionButton is read at click time, which is the same button that carries the
    	// request token.
    	adapter.sendAttentionRequest(holder.attentionButton, contact.getId(),
                contact.getUnrelation());
    }
}
