/*
 * Shows a horizontal list of topic users plus a button that opens RewardUsersActivity.
 * Construction inflates the layout, binds the recycler and the button, then sets a horizontal
 * LinearLayoutManager, a TopicUserAdapter and the button's click handler. setData refills the
 * adapter with the given list and redraws it; apart from the adapter type and the button, it
 * follows the same steps as SpecialRecommendView.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.RewardUsersActivity;
import com.dalvotix.bufu.adapter.TopicUserAdapter;
import com.dalvotix.bufu.bean.http.bean.TopicUserBean;

import java.util.List;

public class TopicUserView extends LinearLayout {

    @BindView(R.id.recommendRecycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_show_user_list)
    ImageView iv_show_user_list;
    /**
     * Created once in initRecycler and reused by every setData call.
     */
    private TopicUserAdapter adapter;

    public TopicUserView(Context context) {
        this(context, null);
    }

    public TopicUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.topic_user_view, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.common_theme));
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        bindViews();
        initRecycler();
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }


    /**
     * Must run after bindViews, since it uses both bound fields.
     */
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new TopicUserAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        iv_show_user_list.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries no extras; only the target activity class is set.
                Intent intent = new Intent(getContext(), RewardUsersActivity.class);
                getContext().startActivity(intent);
            }
        });
    }

    public void setData(List<TopicUserBean> data) {
        // clearData runs before addData, then notifyDataSetChanged redraws every row from the
        // refilled adapter.
        adapter.clearData();
        adapter.addData(data);
        adapter.notifyDataSetChanged();
    }


}
