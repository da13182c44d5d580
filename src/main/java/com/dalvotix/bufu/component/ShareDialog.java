/*
 * Turns share data into a ShareItem and then either builds the share dialog or shares straight to
 * one platform through ShareHelper. A ShareEntity is converted by toShareInfo, which picks between
 * its two field spellings. The builder fills its ShareItem lazily in init, and both create and
 * share call init first. Sharing through ShareHelper happens only when the context is an Activity;
 * otherwise the call does nothing.
 */
package com.dalvotix.bufu.component;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dalvotix.bufu.bean.ShareEntity;
import com.dalvotix.bufu.component.share.ShareHelper;
import com.dalvotix.bufu.component.share.ShareItem;

/**
 * 网页分享对话框（活动、赛事、话题等）：由ShareEntity的地址、标题、图片、内容建立，见share.ShareDialog。
 * ShareDialogBuilder也可不显示对话框，直接向选定的平台分享（setPlatform后share）。
 */
public class ShareDialog extends com.dalvotix.bufu.component.share.ShareDialog {

    /**
     * Holds the same item passed to the parent, so shareWechatCircle can reuse its title, content
     * and photo.
     */
    private final ShareItem shareContent;

    public ShareDialog(Context context, ShareItem shareInfo) {
        super(context, shareInfo);
        this.shareContent = shareInfo;
    }

    /** 把这条分享的内容换成url分享到微信朋友圈 */
    public void shareWechatCircle(String url) {
        if (getContext() instanceof Activity) {
            // Keeps this item's title, content and photo but uses the given url in place of its
            // own.
            ShareHelper.shareWeb((Activity) getContext(), ITEM_WECHAT_MOMENTS, url, shareContent.getTitle(),
                    shareContent.getContent(), shareContent.getPhotoUrl(), null);
        }
    }

    /** ShareEntity的两种写法（shareUrl…与share_url…）都可 */
    static ShareItem toShareInfo(ShareEntity entity) {
        // TextUtils.isEmpty treats null and "" alike. For example, if getShareUrl returns "", the
        // value of getShare_url is used instead.
        String url = !TextUtils.isEmpty(entity.getShareUrl()) ? entity.getShareUrl() : entity.getShare_url();
        String title = !TextUtils.isEmpty(entity.getShareTitle()) ? entity.getShareTitle() : entity.getShare_title();
        String image = !TextUtils.isEmpty(entity.getShareImageUrl()) ? entity.getShareImageUrl() : entity.getShare_image();
        String content = !TextUtils.isEmpty(entity.getShareContent()) ? entity.getShareContent() : entity.getShare_content();
        return new ShareItem(1, url, title, content, image);
    }

    public static class ShareDialogBuilder {

        /** 已向shareType平台发出分享 */
        public interface OnConfirmRequest {
            void onSuccess(int shareType);
        }

        private final Context context;
        private ShareItem shareInfo;
        private ShareEntity entity;
        /**
         * Wechat is used when setPlatform is never called.
         */
        private int platform = ITEM_WECHAT;
        private OnConfirmRequest confirmRequest;

        public ShareDialogBuilder(Context context, ShareEntity entity) {
            this.context = context;
            this.entity = entity;
        }

        public ShareDialogBuilder(Context context, String title, String content, String url) {
            this.context = context;
            // shareInfo is set here, so init never reads entity, which stays null for this
            // constructor.
            this.shareInfo = new ShareItem(1, url, title, content, null);
        }

        /** 准备分享的内容 */
        public void init() {
            // The conversion runs at most once, and only for builders made from a ShareEntity.
            if (shareInfo == null) {
                shareInfo = toShareInfo(entity);
            }
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setOnConfirmRequest(OnConfirmRequest confirmRequest) {
            this.confirmRequest = confirmRequest;
        }

        /** 向setPlatform选定的平台分享 */
        public void share() {
            init();
            if (context instanceof Activity) {
                ShareHelper.share((Activity) context, platform, true, shareInfo);
                // The callback runs as soon as ShareHelper.share returns, whenever a listener is
                // set. It is skipped together with the share when the context is not an Activity.
                if (confirmRequest != null) {
                    confirmRequest.onSuccess(platform);
                }
            }
        }

        public ShareDialog create() {
            init();
            return new ShareDialog(context, shareInfo);
        }

        public ShareDialog build() {
            return create();
        }
    }

    /**
     * Only the ShareEntity constructor is offered here; the title/content/url constructor is not.
     */
    public static class Builder extends ShareDialogBuilder {
        public Builder(Context context, ShareEntity entity) {
            super(context, entity);
        }
    }
}
