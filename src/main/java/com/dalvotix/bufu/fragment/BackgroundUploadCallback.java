package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.bean.http.results.BKGResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastUtils;

/**
 * Answer to setting the uploaded image as the profile background: the new address is kept and
 * the profile is loaded again, so the header shows it.
 */
final class BackgroundUploadCallback extends OnRequestSimpleListener<BKGResult> {
    private final MyinfoFragment fragment;
    private final String imgfileKey;

    BackgroundUploadCallback(MyinfoFragment fragment, String imgfileKey) {
        this.fragment = fragment;
        this.imgfileKey = imgfileKey;
    }

    @Override
    public void onRequestSuccess(BKGResult result) {
        fragment.bkgUrl = result.getBody() != null ? result.getBody().getBgimg_url() : imgfileKey;
        fragment.loadUserInfo();
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.show(fragment.getActivity(), msg);
    }
}
