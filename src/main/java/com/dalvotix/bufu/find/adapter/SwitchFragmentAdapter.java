/*
 * Feeds a pager one video detail page per media item, each built fresh with its item passed as a
 * parcelable argument. Two maps track which page sits at which position in both directions:
 * entries are added when a page is created and removed when the pager destroys it. getItemPosition
 * uses that mapping, so pages the adapter no longer tracks are dropped on a data change.
 */
package com.dalvotix.bufu.find.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.ArrayMap;
import android.view.ViewGroup;

import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.find.fragment.VideoDetailFragment;

import java.util.List;
import java.util.Map;

public class SwitchFragmentAdapter extends FragmentStatePagerAdapter {

    private Map<Integer, Fragment> fragmentsByPosition = new ArrayMap<>();
    private Map<Fragment, Integer> positionsByFragment = new ArrayMap<>();
    private List<MediaInfoBean> mediaList;
    /**
     * Position of the most recently created page, which the pager may have built ahead of the
     * visible one.
     */
    private int currentPosition;
    public SwitchFragmentAdapter(FragmentManager fm,List<MediaInfoBean> list) {
        super(fm);
        mediaList=list;
    }

    public Map<Integer, Fragment> getFragmentsByPosition() {
        return fragmentsByPosition;
    }

    @Override
    public Fragment getItem(int position) {
        currentPosition=position;
        VideoDetailFragment fragment=new VideoDetailFragment();
        Bundle bundle=new Bundle();
        bundle.putParcelable("mediaDetailBean",mediaList.get(position));
        fragment.setArguments(bundle);
        fragmentsByPosition.put(position, fragment);
        positionsByFragment.put(fragment, position);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        Integer mapped = positionsByFragment.remove(object);
        // Only clears the position entry if it still points to this fragment, so a newer page
        // created for the same position is kept.
        if (mapped != null && fragmentsByPosition.get(mapped) == object) {
            fragmentsByPosition.remove(mapped);
        }
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    /**
     * Only appends; the pager sees the new count after notifyDataSetChanged is called.
     */
    public void addMedia(List<MediaInfoBean> list){
        mediaList.addAll(list);
    }

    public List<MediaInfoBean> getMediaList(){
        return mediaList;
    }

    @Override
    public int getItemPosition(Object object) {
        Integer position = positionsByFragment.get(object);
        return position != null ? position : -2; // POSITION_NONE
    }

    public int getCurrentPosition(){
        return currentPosition;
    }
}
