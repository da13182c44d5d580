package com.dalvotix.bufu.adapter;

import android.view.View;

final class UserRankClickListener implements View.OnClickListener {
    
    private final UserRankAdapter adapter;
    
    private UserRankClickListener(UserRankAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    public static View.OnClickListener create(UserRankAdapter adapter) {
        return new UserRankClickListener(adapter);
    }
    
    @Override
    public void onClick(View v) {
    	// Passes the adapter and the clicked view on. The listener itself keeps no row state.
    	UserRankAdapter.onItemClick(adapter, v);
    }
    
}
