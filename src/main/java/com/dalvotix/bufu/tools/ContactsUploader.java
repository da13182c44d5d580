/*
 * Asks the server whether the address book should be uploaded and, once the user agrees, reads
 * phone entries from the contacts provider and posts them. checkContactsUpload sends the check
 * with a ContactsCheckListener, which may open a dialog whose positive button calls
 * uploadContacts. uploadContacts queries name and number, keeps numbers that pass
 * Validator.isValidPhone, and sends them in one push request. When the reply lists app users, it
 * opens ContactsAttentionActivity with that list. The context field is shared with the check
 * listener, which builds the dialog with it.
 */
package com.dalvotix.bufu.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.dalvotix.bufu.bean.http.params.ContactsPhone;
import com.dalvotix.bufu.bean.http.params.ContactsPushRequest;
import com.dalvotix.bufu.bean.http.params.WhetherContactsRequest;
import com.dalvotix.bufu.bean.http.results.ContactsBean;
import com.dalvotix.bufu.bean.http.results.ContactsPushResult;
import com.dalvotix.bufu.bean.http.results.WhetherContactsResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.user.activity.ContactsAttentionActivity;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：上传通讯录联系人
 */
public class ContactsUploader {
    /**
     * Projection for the phone query; NAME_INDEX and PHONE_INDEX are positions in this array, so
     * reordering it means changing both.
     */
    private static final String[] columns = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
    };

    private static final int NAME_INDEX = 0;
    private static final int PHONE_INDEX = 1;

    /**
     * Package-visible; used here for the content resolver and starting the activity, and by
     * ContactsCheckListener to build the dialog.
     */
    Context context;

    public static ContactsUploader create(Context context) {
        return new ContactsUploader(context);
    }

    /**
     * 构造器
     */
    public ContactsUploader(Context context) {
        this.context = context;
    }

    public void checkContactsUpload() {
        WhetherContactsRequest request = new WhetherContactsRequest();
        ObjectRequest objectRequest = new ObjectRequest(request, WhetherContactsResult.class, new ContactsCheckListener(this), this);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * Builds one ContactsPhone per valid cursor row, each with a one-number list, so a contact
     * with two valid numbers yields two entries with the same name.
     */
    final void uploadContacts() {
        List<ContactsPhone> mobiles = new ArrayList<ContactsPhone>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null);
        // A null cursor skips everything, including the toast and the request.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String mobile = cursor.getString(PHONE_INDEX);//手机号
                if (TextUtils.isEmpty(mobile)) {
                    continue;
                }
                String name = cursor.getString(NAME_INDEX);
                if (Validator.isValidPhone(mobile)) {
                    ContactsPhone contactsPhone = new ContactsPhone();
                    List<String> phone = new ArrayList<String>();
                    contactsPhone.setName(name);
                    phone.add(mobile);
                    contactsPhone.setMobiles(phone);
                    mobiles.add(contactsPhone);
                }
            }
            // An empty list, because the provider had no rows or no number passed validation,
            // shows a toast instead of sending a request.
            if (mobiles.size() == 0) {
                ToastHelper.showShort("您的通讯录暂未存入联系人");
            } else {
                ContactsPushRequest request = new ContactsPushRequest(mobiles);
                ObjectRequest object = new ObjectRequest(request, ContactsPushResult.class, new OnRequestListener() {
                    @Override
                    public void onRequestSuccess(Object result) {
                        handlePushResult((ContactsPushResult) result);
                    }

                    public void handlePushResult(ContactsPushResult result) {
                        ArrayList<ContactsBean> app_users = result.getBody().getApp_users();
                        if (result.getBody().getApp_users() != null && result.getBody().getApp_users().size() != 0) {
                            Intent intent = new Intent(context, ContactsAttentionActivity.class);
                            intent.putParcelableArrayListExtra("user_list",app_users);
                            context.startActivity(intent);
                        }
                    }
                }, ContactsUploader.this);
                VolleyClient.getInstance().addRequest(object);
            }
            cursor.close();
        }
    }
}
