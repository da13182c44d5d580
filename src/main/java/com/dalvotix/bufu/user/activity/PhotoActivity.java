/*
 * Reports the selected photo paths back to the starting activity as the "paths" extra with
 * RESULT_OK, then closes via dismissOrFinish; swipe-back is always enabled.
 */
package com.dalvotix.bufu.user.activity;

import android.content.Intent;

import com.dalvotix.bufu.shooting.activity.BasePhotoActivity;

public class PhotoActivity extends BasePhotoActivity {

	@Override
	protected void onPhotosConfirmed() {
		// Confirmation in any state other than 2 sets no result and leaves the screen open.
		if (state == 2) {
			Intent data = new Intent();
			data.putExtra("paths", photoAdapter.getPaths());
			setResult(RESULT_OK, data);
			dismissOrFinish();
		}
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

}
