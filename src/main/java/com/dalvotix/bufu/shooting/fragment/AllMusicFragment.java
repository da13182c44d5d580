/*
 * Lists music entries in a vertical RecyclerView with divider lines and reports the path of a
 * tapped entry to an OnMusicSelectListener. The list and listener come only through the second
 * constructor. onInitView builds the adapter, then attaches it with a layout manager, then hooks
 * the click handler, which needs the adapter to exist.
 */
package com.dalvotix.bufu.shooting.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.shooting.adapter.AllMusicAdapter;
import com.dalvotix.bufu.shooting.bean.AllMusicBean;
import com.dalvotix.bufu.shooting.control.OnMusicSelectListener;
import com.dalvotix.bufu.tools.DensityUtils;

import java.util.List;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class AllMusicFragment extends BaseLazyFragment
{
    private RecyclerView recyclerView;
    private List<AllMusicBean> musicList;
    AllMusicAdapter adapter;
    OnMusicSelectListener musicSelectListener;

    /**
     * Leaves the list and listener null, so taps are not reported.
     */
    public AllMusicFragment(){
        
    }

    @SuppressLint("ValidFragment")
    public AllMusicFragment(List<AllMusicBean> musicList, OnMusicSelectListener musicSelectListener){
        this.musicList = musicList;
        this.musicSelectListener = musicSelectListener;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_all_video;
    }

    @Override
    protected void onInitView()
    {
        setupAdapter();
        setupRecyclerView();
        setupItemClick();
    }

    private void setupAdapter()
    {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.gridView);
        adapter = new AllMusicAdapter(context, musicList);
    }

    private void setupRecyclerView()
    {

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Dividers are 2 px thick and inset 12 dp from both sides of each row.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(0xffcacaca)
                .size(2)
                .margin(DensityUtils.dip2px(context, 12.0F), DensityUtils.dip2px(context, 12.0F))
                .build());
        recyclerView.setAdapter(adapter);

    }

    private void setupItemClick()
    {
        adapter.setOnItemClickListener((parent, holder, view, position) ->
        {
            AllMusicBean bean = adapter.getItem(position);
            if (musicSelectListener != null)
            {
                musicSelectListener.onMusicSelected(bean.getPath());
            }
        });
    }

    /**
     * Redraws every row; does nothing before the adapter exists.
     */
    public void lazyLoadIfReady()
    {
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws only the row at selectedIndex; an index at or past the item count is ignored.
     */
    public void refreshItem(int selectedIndex)
    {
        if(adapter != null && selectedIndex < adapter.getItemCount() ) {
            adapter.notifyItemChanged(selectedIndex);
        }
    }
}
