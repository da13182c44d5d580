/*
 * Shows photos in a grid and reports a tapped photo to an OnPhotoClickListener, with an adapter
 * that can switch into a select mode. The photo list comes through newInstance. onInitView builds
 * the adapter, applies the stored select flag, attaches the adapter and hooks clicks, in that
 * order.
 */
package com.dalvotix.bufu.shooting.fragment;

import android.widget.GridView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.shooting.adapter.AllPhotoAdapter;
import com.dalvotix.bufu.shooting.bean.PhotoBean;

import java.util.List;

public class AllPhotoFragment extends BaseLazyFragment
{
    private GridView gridView;
    private List<PhotoBean> photos;
    AllPhotoAdapter adapter;
    OnPhotoClickListener photoClickListener;
    private boolean selectable;

    public static AllPhotoFragment newInstance(List<PhotoBean> photos)
    {
        AllPhotoFragment fragment = new AllPhotoFragment();
        fragment.photos = photos;
        return fragment;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_all_photo;
    }

    @Override
    protected void onInitView()
    {
        initialize();
        setupAdapter();
        setupItemClick();
    }

    private void initialize(){
        gridView = (GridView) rootView.findViewById(R.id.gridView);
        adapter = new AllPhotoAdapter(context, photos);
    }

    private void setupAdapter()
    {
        adapter.setSelectMode(selectable);
        gridView.setAdapter(adapter);
    }

    private void setupItemClick()
    {
        // A tap with no listener set is ignored.
        gridView.setOnItemClickListener((parent, view, position, id) ->
        {
            PhotoBean item = adapter.getItem(position);
            if (photoClickListener != null)
            {
                photoClickListener.onPhotoSelected(item);
            }
        });
    }

    /**
     * Must run only after onInitView has built the adapter, since it is used here without a null
     * check.
     */
    public void lazyLoadIfReady()
    {
        adapter.notifyDataSetChanged();
    }

    public void setOnPhotoClickListener(OnPhotoClickListener photoClickListener)
    {
        this.photoClickListener = photoClickListener;
    }

    /**
     * Before the adapter exists, the flag is stored for setupAdapter to apply. Afterwards it goes
     * straight to the adapter, and the field keeps its old value.
     */
    public void setSelectable(boolean selectable)
    {
        if (adapter != null)
        {
            adapter.setSelectMode(selectable);
        }
        else
        {
            this.selectable = selectable;
        }
    }

    @Override
    protected boolean shouldShowLoading()
    {
        return false;
    }

    public interface OnPhotoClickListener
    {
        void onPhotoSelected(PhotoBean photo);
    }


}
