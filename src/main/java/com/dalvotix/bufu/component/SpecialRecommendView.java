/*
 * Shows a horizontal scrolling list of recommended users on the theme background, sized as a
 * full-width header. The constructor inflates the layout, binds the RecyclerView, then attaches a
 * horizontal LinearLayoutManager and a RecommendUserAdapter. setData refills that adapter with a
 * new list and redraws every row.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.RecommendUserAdapter;
import com.dalvotix.bufu.bean.http.bean.RecommendUserBean;

import java.util.List;

public class SpecialRecommendView extends LinearLayout {

    @BindView(R.id.recommendRecycler)
    RecyclerView mRecyclerView;
    /**
     * Created once in initRecycler and reused; setData refills it rather than making a new
     * adapter.
     */
    private RecommendUserAdapter adapter;

    public SpecialRecommendView(Context context) {
        this(context, null);
    }

    /**
     * Inflation precedes binding so the recycler exists when looked up, and binding precedes
     * initRecycler, which uses the bound field.
     */
    public SpecialRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.special_recommend_view, this);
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


    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new RecommendUserAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
    }

    public void setData(List<RecommendUserBean> data) {
        // clearData runs before addData, then a full notifyDataSetChanged redraws every row once
        // the adapter holds the new list.
        adapter.clearData();
        adapter.addData(data);
        adapter.notifyDataSetChanged();
    }


}
