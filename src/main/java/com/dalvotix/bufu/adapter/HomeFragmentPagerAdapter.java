/*
 * Supplies a view pager with pages taken from a fragment list given at construction: the page
 * count and each page come straight from that list, so pages appear in list order.
 */
package com.dalvotix.bufu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments = null;//fragment的集合

	public HomeFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	/**
	 * The list is kept by reference, so later changes the caller makes to it are seen by getCount
	 * and getItem.
	 */
	public HomeFragmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Passes the call to the superclass, so pages are treated as keeping their positions when
		// the pager is refreshed.
		return super.getItemPosition(object);
	}
}
