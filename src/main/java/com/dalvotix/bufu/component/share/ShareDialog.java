/*
 * Builds a share sheet anchored to the bottom of the screen. Its grid items come from an icon
 * array and a name array, filtered by the save and delete flags. Each click is routed by the
 * item's original array index: indices below 5 go through shareOrder to a share platform, 5
 * reports the video, 6 downloads it and 7 asks to confirm deletion. Share outcomes pass through
 * internalListener, which forwards them to an optional caller listener and shows a toast; only a
 * success also notifies the server.
 */
package com.dalvotix.bufu.component.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.ShareMediaNames;
import com.dalvotix.bufu.tools.video.VideoRequests;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.ShareMenuItem;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareDialog extends Dialog {
    public static final int ITEM_WECHAT = 0;
    public static final int ITEM_WECHAT_MOMENTS = 1;
    public static final int ITEM_QQ = 2;
    public static final int ITEM_QZONE = 3;
    public static final int ITEM_SINA = 4;

    /**
     * Maps a platform item's array index (0 to 4) to the ITEM_ constant handed to ShareHelper. For
     * example, index 1 yields ITEM_SINA, whose value is 4, so the order of the arrays and the
     * numbering of the constants differ.
     */
    final int[] shareOrder = new int[]{
            ITEM_WECHAT, ITEM_SINA, ITEM_WECHAT_MOMENTS, ITEM_QQ, ITEM_QZONE
    };

    @BindView(R.id.gridView)
    GridView mGridView;
    @BindView(R.id.deleteBtn)
    View mDeleteButton;

    Context context;
    /**
     * Built once in initListeners and passed to every ShareHelper call this dialog makes.
     */
    UMShareListener internalListener;
    /**
     * Optional callback from setShareListener. It may stay null, and internalListener checks it
     * before each forward.
     */
    private UMShareListener listener;
    private boolean showSave;
    private boolean showDelete;
    /**
     * When true, loadShareItems ignores the last entry of the icon array before any filtering.
     */
    private boolean excludeLast;

    ShareItem shareInfo;

    public ShareDialog(Context context, ShareItem shareInfo) {
        this(context, false, false, false, shareInfo);
    }

    public ShareDialog(Context context, boolean excludeLast, ShareItem shareInfo) {
        this(context, false, false, excludeLast, shareInfo);
    }

    public ShareDialog(Context context, boolean showSave, boolean showDelete, boolean excludeLast, ShareItem shareInfo) {
        // A share item of type 3 gets the NotBackDialog style, and every other type gets Dialog.
        // shareInfo must be non-null, because getType is called before anything else runs.
        super(context, shareInfo.getType() == 3 ? R.style.NotBackDialog : R.style.Dialog);
        // The layout must be set before bindViews, because ButterKnife looks up gridView,
        // deleteBtn and cancelBtn inside it.
        setContentView(R.layout.widget_share_dialog);
        this.context = context;
        this.showSave = showSave;
        this.showDelete = showDelete;
        this.shareInfo = shareInfo;
        this.excludeLast = excludeLast;
        // The order matters: binding fills mGridView and mDeleteButton, which setupGridView and
        // initListeners both use.
        bindViews();
        setupGridView();
        initListeners();
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }


    private void setupGridView() {
        List<Map<String, Object>> datas = loadShareItems(getContext());
        SimpleAdapter sim_adapter = new SimpleAdapter(getContext(), datas, R.layout.widget_share_dialog_gv,
                new String[]{"itemImage", "itemName"},
                new int[]{R.id.itemImage, R.id.itemName});
        // Five or fewer items get exactly five columns. A longer list keeps whatever column count
        // the GridView already has.
        if (datas.size() <= 5) {
            mGridView.setNumColumns(5);
        }
        mGridView.setAdapter(sim_adapter);
        getWindow().setWindowAnimations(R.style.DialogWindowAnim);
        // Clearing the decor padding and setting width to MATCH_PARENT lets the sheet span the
        // full screen width at the bottom.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // The button is hidden every time the dialog is constructed. showDelete affects only
        // whether the delete item appears in the grid.
        mDeleteButton.setVisibility(View.GONE);
    }

    private void initListeners() {
        // onStart is left empty. The other three callbacks forward to listener when it is set,
        // then show a toast naming the platform.
        internalListener = new ShareListenerAdapter() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (listener != null) {
                    listener.onResult(share_media);
                }
                // Only a successful share notifies the server, using the URL that ShareHelper
                // builds from shareInfo.
                VideoRequests.shareNotice(ShareHelper.buildShareUrl(shareInfo));
                ToastUtils.show(ShareMediaNames.getMediaName(share_media) + " 分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (listener != null) {
                    listener.onError(share_media, throwable);
                }
                ToastUtils.show(ShareMediaNames.getMediaName(share_media) + " 分享失败");
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (listener != null) {
                    listener.onCancel(share_media);
                }
                ToastUtils.show(ShareMediaNames.getMediaName(share_media) + " 分享取消");
            }
        };
        // The grid position stops matching the array index once save or delete items are skipped,
        // so the stored "index" replaces it. For example, if one earlier item was filtered out,
        // grid position 6 holds the item with index 7.
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            // The sheet closes before any action runs, even when the action then does nothing.
            dismiss();
            position = (Integer) ((Map<?, ?>) parent.getItemAtPosition(position)).get("index");
            // positions below 5 are the share platforms in shareOrder
            if (position < 5) {
                // ShareHelper needs an Activity. With any other context, a platform click only
                // closes the dialog.
                if (context instanceof Activity) {
                    ShareHelper.shareWithListener((Activity) context, shareOrder[position], true, shareInfo, internalListener);
                }
            } else if (position == 6) {
                // VideoDownloader handles its own checks for storage, an empty URL and a download
                // that is already running or complete, and it shows its own progress dialog.
                VideoDownloader.create(getContext(), shareInfo.getMediaUrl(), shareInfo.getTitle(),
                        shareInfo.getDuration(), shareInfo.getWidth(), shareInfo.getHeight(),
                        shareInfo.getSize()).startDownload();
            } else if (position == 5) {
                VideoRequests.report(getContext(), shareInfo.getId(), shareInfo.getUserId());
            } else if (position == 7) {
                dismiss();
                // The confirmation dialog is centered and cannot be closed by touching outside it.
                // Only delete_ok sends the delete request, and both of its buttons close it.
                final ShareMenuItem confirmDialog = new ShareMenuItem(getContext(), R.style.add_dialog);
                confirmDialog.setCanceledOnTouchOutside(false);
                Window window = confirmDialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                window.setGravity(Gravity.CENTER);
                window.setAttributes(params);
                confirmDialog.show();
                confirmDialog.getContentView().findViewById(R.id.deleteCancel).setOnClickListener(v -> confirmDialog.dismiss());
                confirmDialog.getContentView().findViewById(R.id.delete_ok).setOnClickListener(v -> {
                    VideoRequests.deleteVideo(getContext(), shareInfo.getId());
                    confirmDialog.dismiss();
                });
            }
        });
    }

    /**
     * deleteBtn repeats the confirmation flow of grid item 7. Because setupGridView hides that
     * button, this branch runs only if its visibility is changed after construction.
     */
    @OnClick({R.id.cancelBtn, R.id.deleteBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deleteBtn:
                this.dismiss();
                final ShareMenuItem confirmDialog = new ShareMenuItem(this.getContext(), R.style.add_dialog);
                confirmDialog.setCanceledOnTouchOutside(false);
                Window window = confirmDialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                window.setGravity(Gravity.CENTER);
                window.setAttributes(params);
                confirmDialog.show();
                confirmDialog.getContentView().findViewById(R.id.deleteCancel).setOnClickListener(view -> confirmDialog.dismiss());
                confirmDialog.getContentView().findViewById(R.id.delete_ok).setOnClickListener(view -> {
                    VideoRequests.deleteVideo(getContext(), shareInfo.getId());
                    confirmDialog.dismiss();
                });
                break;
            case R.id.cancelBtn:
                this.dismiss();
                break;
        }
    }

    /**
     * This can be set at any time after construction, because internalListener reads the field
     * when each callback fires.
     */
    public void setShareListener(UMShareListener listener) {
        this.listener = listener;
    }

    /**
     * Pairs each icon with the name at the same index and stores that index under "index". Save
     * and delete icons are then skipped unless their flags allow them, and skipped items leave
     * gaps in the indices that the click handler relies on.
     */
    private List<Map<String, Object>> loadShareItems(Context context) {
        List<Map<String, Object>> items = new ArrayList<>();

        // The resource ids are copied into an int array before recycle, since a TypedArray must
        // not be read after it is recycled.
        TypedArray icons = context.getResources().obtainTypedArray(R.array.pk_shareicon_rgb);
        int[] itemImages = new int[icons.length()];
        for (int i = 0; i < icons.length(); i++) {
            itemImages[i] = icons.getResourceId(i, 0);
        }
        icons.recycle();
        String[] itemNames = context.getResources().getStringArray(R.array.pk_sharename);
        // The icon count sets the loop bound, so the name array needs at least as many entries as
        // the icon array.
        int length = itemImages.length;
        // For example, with 8 icons and excludeLast set, only indices 0 to 6 are considered.
        if (excludeLast) length--;
        else if (showDelete) length += 0;
        for (int i = 0; i < length; i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("itemImage", itemImages[i]);
            item.put("itemName", itemNames[i]);
            item.put("index", i);
            // Filtering compares drawable ids rather than positions, so the save and delete
            // entries can sit anywhere in the array.
            if ((!this.showSave && itemImages[i] == R.drawable.save) || (!this.showDelete && itemImages[i] == R.drawable.delete)) {
                continue;
            }
            items.add(item);
        }
        return items;
    }
}
