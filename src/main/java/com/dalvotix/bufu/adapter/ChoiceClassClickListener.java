/*
 * Handles clicks on a class row's title in ChoiceSortAdapter by opening ChoiceMoreActivity for
 * that class. onClick reads the holder that onBindViewHolder stored in the title's tag and looks
 * up the item at the holder's layout position. It then passes that item's col_id and col_name as
 * the "col_id" and "title" extras, starting the screen from the adapter's context.
 */
package com.dalvotix.bufu.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvotix.bufu.bean.http.bean.HandpickClassBean;
import com.dalvotix.bufu.find.activity.ChoiceMoreActivity;

final class ChoiceClassClickListener implements View.OnClickListener {
    private final ChoiceSortAdapter adapter;

    private ChoiceClassClickListener(ChoiceSortAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(ChoiceSortAdapter adapter) {
        return new ChoiceClassClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        ChoiceSortAdapter.ChoiceClassViewHolder mediaViewHolder = (ChoiceSortAdapter.ChoiceClassViewHolder) v.getTag();
        HandpickClassBean classBean = (HandpickClassBean)adapter.getItem(mediaViewHolder.getLayoutPosition());
        Intent intent = new Intent(adapter.context, ChoiceMoreActivity.class);
        intent.putExtra("col_id",classBean.getCol_id());
        intent.putExtra("title",classBean.getCol_name());
        adapter.context.startActivity(intent);
    }
}
