package com.dalvotix.bufu.adapter;

import android.view.View;

import com.dalvotix.bufu.tools.UserManager;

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
    	// Opens the user whose id the row's tag holds. The listener itself keeps no row state.
    	UserManager.openUserPage(adapter.context, (Long) v.getTag());
    }
    
}
