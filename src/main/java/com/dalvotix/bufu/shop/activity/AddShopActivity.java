/*
 * Screen that creates a new goods listing, or edits an existing one when a ShopInfo arrives as the
 * "info" extra. The grid holds up to nine photos, each either a server path or a local file, plus
 * a trailing null placeholder that opens the picker. On submit, photos already on the server are
 * kept with their grid positions in cachePhotos, local files are scaled and resaved on an io
 * thread, and the final request joins every server path in grid order with commas. One progress
 * dialog covers the whole run, and dismissing it or destroying the activity cancels the Rx
 * subscription and any upload task.
 */
package com.dalvotix.bufu.shop.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.BaseParamBean;
import com.dalvotix.bufu.bean.http.params.AddShopRequest;
import com.dalvotix.bufu.bean.http.params.EditShopRequest;
import com.dalvotix.bufu.bean.http.results.ShopIdResult;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.shop.adapter.AddShopAdapter;
import com.dalvotix.bufu.shop.bean.CachePhotoBean;
import com.dalvotix.bufu.shop.bean.ShopInfo;
import com.dalvotix.bufu.shop.bean.ShopPhotoBean;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.tools.UploadTask;
import com.dalvotix.bufu.tools.UploadTaskManager;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.user.activity.PhotoActivity;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description :添加商品
 */
public class AddShopActivity extends BaseActivity {

    private static final int MODE_ADD = 0;  //添加模式
    private static final int MODE_EDIT = 1; //编辑模式


    private static final int PROGRESS_UPLOAD_BASE = 35;  //图片处理阶段所占的进度，上传进度从此值开始

    /**
     * 模式 0：添加  1：编辑
     */
    private int mode = MODE_ADD;
    @BindView(R.id.barView)
    BarView mBarView;
    @BindView(R.id.editTitle)
    EditText mTitleView;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.price)
    EditText mPriceView;
    @BindView(R.id.num)
    EditText
            mNumView;

    private ShopInfo shopInfo;
    /**
     * Index of the edited item in the caller's list, sent back unchanged so the caller knows which
     * row to replace; -1 when the extra is absent.
     */
    private int position;

    AddShopAdapter adapter;

    /**
     * Holds the image-processing stream so it can be unsubscribed when the dialog closes or the
     * activity is destroyed.
     */
    Subscription subscription;

    /**
     * -1 means no upload task is running; any other value is the id returned by UploadTaskManager
     * and is needed to cancel it.
     */
    long uploadTaskId = -1L;

    /**
     * Photos already on the server, each stored with its grid index so submitShopData can put it
     * back in the same place among newly uploaded files.
     */
    private List<CachePhotoBean> cachePhotos;

    LoadingDialog.Builder progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop);
        initViews();
        initData();
        initAdapterListener();

    }

    private void initViews() {
        ButterKnife.bind(this);
        // Only the presence of this extra decides between add and edit mode; nothing else switches
        // mode.
        shopInfo = getIntent().getParcelableExtra("info");
        if (shopInfo != null) {
            mode = MODE_EDIT;
        }
        adapter = new AddShopAdapter(this);
        cachePhotos = new ArrayList<>();
    }

    private void initData() {
        if (mode == MODE_EDIT) {
            position = getIntent().getIntExtra("position", -1);
            mBarView.setTitle("修改商品");
            mTitleView.setText(shopInfo.getName());
            mPriceView.setText(String.valueOf(shopInfo.getPrice()));
            mNumView.setText(String.valueOf(shopInfo.getTotal_num() - shopInfo.getSell_num()));
            for (String s : shopInfo.getPics()) {
                adapter.add(new ShopPhotoBean(s, true));
            }
        }
        // The placeholder is added only while there are fewer than nine photos, so a listing that
        // already has nine opens with no add cell.
        if(adapter.getPhotoCount()<=8) {
            adapter.add((ShopPhotoBean) null);
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(adapter);
    }

    private void initAdapterListener() {
        adapter.setOnItemClickListener(AddShopItemClickListener.create(this));
    }

    /**
     * Static entry point used by the click listener; a null item is the placeholder cell, any
     * other item is a real photo.
     */
    static void handleItemClick(AddShopActivity activity, ViewGroup parent, AddShopAdapter.ViewHolder holder, View view, int index) {
        ShopPhotoBean bean = (ShopPhotoBean) activity.adapter.getItem(index);
        Intent intent = new Intent();
        if (bean == null) { //点击的是添加item，去选择图片
            intent.setClass(activity, PhotoActivity.class);
            intent.putExtra("state", 2);
            intent.putExtra("minCount", 1);
            // Limits the picker to the free slots, e.g. 3 photos already present lets up to 6 more
            // be chosen.
            intent.putExtra("maxCount", 9 - activity.adapter.getPhotoCount());
            intent.putExtra("camera", true);
            intent.putExtra("single", true);
            activity.startActivityForResult(intent, 10012);
        } else { //点击的是图片，去查看图片
            intent.setClass(activity, PhotoShopActivity.class);
            intent.putExtra("paths", activity.adapter.getPaths());
            intent.putExtra("position", index);
            activity.startActivityForResult(intent, 10013);
        }
    }

    @OnClick({R.id.submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                String title = mTitleView.getText().toString();
                if(TextUtils.isEmpty(title)){
                    ToastHelper.showShort("商品标题不能为空！");
                    return;
                }
                if(adapter.getPhotoCount() <=0){
                    ToastHelper.showShort("请选择商品图片！");
                    return;
                }
                // A field that fails to parse, including an empty one, leaves its value at 0,
                // which then passes the non-negative checks below.
                int price = 0, total_num = 0;
                try {
                    price = Integer.valueOf(mPriceView.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    total_num = Integer.valueOf(mNumView.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (price < 0) {
                    ToastHelper.showShort("价格必须大于等于0！");
                    return;
                }
                if (total_num < 0) {
                    ToastHelper.showShort("数量必须大于等于0！");
                    return;
                }
                submit(title, price, total_num);
                break;
        }
    }

    /**
     * 提交数据，如果没有图片在上传，则直接上传数据，否则先处理并上传图片再上传数据
     *
     * @param name  商品名称
     * @param price 价格
     * @param num   数量
     */
    private void submit(String name, int price, int num) {
        // The dialog is shown first so its dismiss listener is in place before any stream or
        // upload starts.
        showProgressDialog();
        List<String> netFiles = new ArrayList<>();
        List<String> files = new ArrayList<>();
        cachePhotos.clear();
        String imageHead = ConfigManager.getInstance().getString("k3");
        int size = adapter.getPhotoCount();
        ShopPhotoBean photoBean;
        for (int i = 0; i < size; i++) {
            photoBean = (ShopPhotoBean) adapter.getItem(i);
            if (photoBean.isNet()) {
                String temp = photoBean.getPath();
                if (!TextUtils.isEmpty(imageHead)) { //图片头不为空，则将路径去掉头
                    temp = temp.substring(imageHead.length());
                }
                cachePhotos.add(new CachePhotoBean(temp, i));
            } else {
                files.add(photoBean.getPath());
            }
        }

        // When every photo is already on the server there is nothing to process, so the bar jumps
        // to 99 and the request goes out at once.
        if (files.isEmpty()) { //如果没有图片在上传，则直接上传数据
            if (progressDialog != null) {
                progressDialog.setProgress(99L);
            }
            submitShopData(null, name, price, num);
        } else { //先处理图片，再进行图片上传服务
            String[] fileArray = files.toArray(new String[files.size()]);
            String localPhotoHead = AppFileUtils.getImagesDir() + "/";
            // Scaling runs on the io scheduler and results arrive on the main thread; netFiles is
            // shared by the per-item consumer and the completion action, so paths collected one by
            // one are all present when completion runs.
            subscription = Observable.from(fileArray)
                    .map(AddShopStringFunc.create(localPhotoHead))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnUnsubscribe(AddShopActivityRunnable.create(this))
                    .subscribe(AddShopListConsumer.create(this, netFiles), AddShopThrowableConsumer.getInstance(),
                            AddShopSaveRunnable.create(this, netFiles, name, price, num));
        }
    }

    /**
     * 缩放图片并另存到本地图片目录
     */
    static String formatText(String localPhotoHead, String path) {
        // Scales the image down within 720x720 before saving, so uploads stay bounded in size.
        Bitmap bitmap = ImageUtils.decodeScaledBitmap(path, 720, 720, true);
        if (bitmap == null) {
            // Throwing inside the mapping step ends the stream through its error path instead of
            // saving a missing bitmap.
            throw new NullPointerException("bitmap reader fail");
        }
        String newPath = localPhotoHead + System.currentTimeMillis() + "_shop.png";
        ImageUtils.savePng(newPath, bitmap);
        ImageUtils.recycleBitmap(bitmap);
        return newPath;
    }

    static void onPathResolved(AddShopActivity activity, List<String> netFiles, String newPath) {
        netFiles.add(newPath);
        if (activity.progressDialog != null) {
            // Image processing fills only the first 35 percent, in integer steps: 2 paths done
            // with 4 grid items gives 2 * 35 / 4 = 17.
            activity.progressDialog.setProgress((long) (netFiles.size() * PROGRESS_UPLOAD_BASE / activity.adapter.getItemCount()));
        }
    }

    static void onAddShopError(Throwable throwable) {
        throwable.printStackTrace();
        ToastHelper.showShort("图片处理出错，请重试！");
    }

    void uploadPhotos(List<String> files, String name, int price, int num) {
        if (progressDialog != null) {
            progressDialog.setMessage("上传图片中");
        }
        // The returned id is kept so onDismissed and onDestroy can cancel the upload.
        uploadTaskId = UploadTaskManager.getInstance().startTask(new UploadTask.UploadListener() { //开始上传文件
            @Override
            public void onProgress(int progress) {
                // Maps upload progress into the 35 to 100 band: 50 becomes 35 + 32 = 67, and 100
                // becomes 100, which is held at 99 so full progress is only shown after the server
                // accepts the data.
                int p = PROGRESS_UPLOAD_BASE + progress * 65 / 100;
                if (progressDialog != null) {
                    progressDialog.setProgress(p >= 100 ? 99 : p);
                }
            }

            @Override
            public void onSuccess(List<String> newFiles) {
                String[] fileArray = new String[newFiles.size()];
                submitShopData(newFiles.toArray(fileArray), name, price, num);
            }

            @Override
            public void onError(String failPath) {
                ToastHelper.showShort("图片上传失败，请重试！");
            }
        }, files.toArray(new String[files.size()]));
    }

    /**
     * @param netFiles 新上传图片的网络地址数组，可为null
     * @param name     商品名称
     * @param price    价格
     * @param num      数量
     */

    private void submitShopData(String[] netFiles, String name, int price, int num) {

        if (progressDialog != null) {
            progressDialog.setMessage("提交数据中");
        }

        final List<String> fileList = new ArrayList<>();
        if (netFiles != null) {
            Collections.addAll(fileList, netFiles); //将文件地址放入到文件列表中
        }

        // Inserting by stored index rebuilds grid order: with grid [server A, local B, server C],
        // netFiles is [B'], then A goes in at 0 giving [A, B'] and C at 2 giving [A, B', C]. This
        // works because cachePhotos was filled in ascending index order.
        int size = cachePhotos.size();
        CachePhotoBean cachePhotoBean;
        for (int i = 0; i < size; i++) {
            cachePhotoBean = cachePhotos.get(i);
            fileList.add(cachePhotoBean.getIndex(), cachePhotoBean.getUrl());
        }

        int fileCount = fileList.size();
        // At least one photo is guaranteed here because onClick rejects submits with no photos.
        String netPhoto = fileList.get(0);

        for (int i = 1; i < fileCount; i++) {
            netPhoto = netPhoto + "," + fileList.get(i);
        }

        BaseParamBean request;
        if (mode == MODE_ADD) {
            request = new AddShopRequest(UserUtils.getUserId(), name, price, num, netPhoto);
        } else {
            request = new EditShopRequest(shopInfo.getId(), UserUtils.getUserId(), name, price, num, netPhoto);
        }
        // The same listener handles both request kinds; result.getBody().getId() is read only in
        // add mode, since edit mode keeps the existing ShopInfo id.
        ObjectRequest<ShopIdResult> objectRequest = new ObjectRequest<>(request, ShopIdResult.class, new OnRequestSimpleListener<ShopIdResult>() {
            @Override
            public void onRequestSuccess(ShopIdResult result) {
                if (progressDialog != null) {
                    progressDialog.setProgress(100L);
                }
                dismissProgressDialog();
                Intent intent = new Intent();
                List<String> newFiles = new ArrayList<String>();
                for (String file : fileList) {
                    newFiles.add(ConfigManager.getInstance().getString("k3") + file);
                }
                if (mode == MODE_ADD) { //判断是添加还是修改
                    intent.putExtra("info", new ShopInfo(result.getBody().getId(), name, price, num, newFiles));
                } else {
                    // In edit mode the received ShopInfo is updated in place and returned together
                    // with its list position.
                    shopInfo.setPics(newFiles);
                    shopInfo.setPrice(price);
                    // Converts the entered remaining stock back into a total, e.g. 7 left with 3
                    // sold stores 10.
                    shopInfo.setTotal_num(num + shopInfo.getSell_num());
                    shopInfo.setName(name);
                    intent.putExtra("info", shopInfo);
                    intent.putExtra("position", position);
                }
                setResult(RESULT_OK, intent);
                dismissOrFinish();
            }

            @Override
            public void onError(int code, String message) {
                ToastHelper.showShort(message);
                dismissProgressDialog();
            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog.Builder(this);
            progressDialog.setMessage("处理图片中").setMode(1).build().show();
            progressDialog.getDialog().setCanceledOnTouchOutside(false);
            // Closing the dialog, whether by the user or by dismissProgressDialog, runs
            // onDismissed, which stops work still in progress.
            progressDialog.getDialog().setOnDismissListener(AddShopDismissListener.create(this)); //关闭时取消上传任务和图片处理
        }
    }

    static void onDismissed(AddShopActivity activity, DialogInterface dialog) {
        if (activity.uploadTaskId != -1L) {
            UploadTaskManager.getInstance().cancelTask(activity.uploadTaskId);
            activity.uploadTaskId = -1L;
        }
        activity.cancelSubscription();
        // Clearing the builder makes the next showProgressDialog create a fresh dialog instead of
        // reusing a dismissed one.
        activity.progressDialog = null;
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    final void cancelSubscription() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picker or viewer results leave the grid unchanged.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {


            case 10012:  //选择图片
                String[] filePaths = data.getStringArrayExtra("paths");
                if (filePaths != null) {
                    for (String file : filePaths) {
                        // Each new photo is inserted just before the last item, which is the
                        // placeholder at this point, so the add cell stays at the end.
                        adapter.insert(new ShopPhotoBean(file), adapter.getItemCount() - 1);
                    }
                    // Nine photos plus the placeholder make ten items, so the placeholder is
                    // removed to stop further additions.
                    if (adapter.getItemCount() == 10) { //已满9个，则删除添加item
                        adapter.removeAt(adapter.getItemCount() - 1);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;

            case 10013:  //查看图片

                boolean clear = data.getBooleanExtra("clear", false);
                // When the viewer reports every photo deleted, the grid is reset to just the
                // placeholder.
                if (clear) {  //删除了所有图片
                    adapter.clear();
                    adapter.add((ShopPhotoBean) null);
                    adapter.notifyDataSetChanged();
                    break;
                }

                int[] delPositions = data.getIntArrayExtra("positions");

                // Removing from the highest index down keeps lower indices valid: deleting [1, 3]
                // removes 3 first, then 1.
                Arrays.sort(delPositions);

                for (int i = delPositions.length - 1; i >= 0; i--) {
                    adapter.removeAt(delPositions[i]);
                }

                // After deletions the grid has room again, so the placeholder is restored if the
                // last item is a photo.
                if (adapter.getItem(adapter.getItemCount() - 1) != null) {  //最后一项不是添加item，则补上添加item
                    adapter.add((ShopPhotoBean) null);
                }

                adapter.notifyDataSetChanged();

                // The viewer's chosen position is swapped with index 0, which puts that photo
                // first in the comma-joined list sent on submit.
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    ShopPhotoBean photoBean = (ShopPhotoBean) adapter.getItem(0);
                    adapter.replace(adapter.getItem(position), 0);
                    adapter.replace(photoBean, position);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any image scaling or photo upload that is still running once the screen is gone.
        if (uploadTaskId != -1L) {
            UploadTaskManager.getInstance().cancelTask(uploadTaskId);
            uploadTaskId = -1L;
        }
        cancelSubscription();
    }

}
