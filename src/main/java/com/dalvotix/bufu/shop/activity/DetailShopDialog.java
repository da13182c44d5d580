/*
 * Shows a bottom-sheet dialog where the viewer sees a shop item's pictures, name and price, picks
 * a quantity, a delivery address and an optional remark, and pays. The constructor inflates the
 * layout, binds the views, shows any ShopInfo passed in and requests the item details. The detail
 * response fills in the addresses and the buy limit, and also draws the item when no ShopInfo was
 * given. Quantity taps recompute the total from unitPrice, and submitPayment signs and sends the
 * order, then branches on the server's error code. Both network requests are tagged with the
 * dialog so that dismiss can cancel them.
 */
package com.dalvotix.bufu.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.KeyEvent;
import android.content.DialogInterface;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.BarUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.AddressInfo;
import com.dalvotix.bufu.bean.http.bean.ShopDetailBean;
import com.dalvotix.bufu.bean.http.params.ShopDetailRequest;
import com.dalvotix.bufu.bean.http.params.ShopPaymentRequest;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.http.results.ShopDetailResult;
import com.dalvotix.bufu.component.ChatEditView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.shop.bean.ShopInfo;
import com.dalvotix.bufu.space.activity.MyspaceRecharge;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.DeviceInfo;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.DelayedLoadingDialog;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.BottomDialog;
import com.dalvotix.bufu.widget.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 商品详情页dialog
 */

public class DetailShopDialog extends BottomDialog implements ViewPager.OnPageChangeListener {
    /**
     * Date pattern appended to the signature string in submitPayment. It is formatted with
     * Locale.US so the digits do not depend on the device locale.
     */
    private static final String DATE_FORMAT = "yyyyMMdd";
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.address_add)
    TextView addressAdd;
    @BindView(R.id.address_info)
    View addressInfo;
    @BindView(R.id.change_address)
    View changeAddress;
    @BindView(R.id.consignee)
    TextView consigneeView;
    @BindView(R.id.phone_num)
    TextView phoneNumView;
    @BindView(R.id.receiver_address)
    TextView receiverAddressTv;
    @BindView(R.id.remark)
    TextView remarkView;
    /**
     * On both quantity buttons the selected state works as a disabled flag: onClick ignores a tap
     * while the button is selected.
     */
    @BindView(R.id.increase)
    ImageView increase;
    @BindView(R.id.reduce)
    ImageView reduce;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.coin_sum)
    TextView coinSum;
    @BindView(R.id.payment)
    Button paymentBut;
    @BindView(R.id.goods_display)
    ViewPager displayPager;
    @BindView(R.id.dor_layout)
    LinearLayout dorLayout;
    @BindView(R.id.edit)
    ChatEditView editView;
    @BindView(R.id.total_layout)
    View totalLayout;
    @BindView(R.id.real_layout)
    View realLayout;
    @BindView(R.id.mask)
    View maskView;

    /**
     * userId, mode and sellerId come from the caller. submitPayment refuses to pay unless userId
     * and sellerId are positive, and mode 0 blocks buying the item.
     */
    private long userId;
    private int mode;
    private long sellerId;
    /**
     * Price per item, set by showShopInfo; each quantity tap sets totalPrice to quantity times
     * this value.
     */
    private long unitPrice;
    private long totalPrice;
    /**
     * Starts at 1, which matches the reduce button being marked disabled in setupShopInfo.
     */
    private int quantity = 1;
    /**
     * Set from the detail response. maxBuyNum is totalNum minus the units already sold, and it
     * caps quantity in the increase branch.
     */
    int totalNum;
    int maxBuyNum;
    /**
     * Set only from a passed-in ShopInfo; submitPayment treats any value of 0 or less as missing
     * data.
     */
    private long shopId = 0;
    //状态栏高度
    private int statusBarHeight = -1;
    /**
     * Measured once by the layout listener in setupShopInfo. Together with statusBarHeight it is
     * passed to EditAddressDialog.
     */
    private int realLayoutHeight;
    /**
     * One ImageView per picture URL, in pager order; the dot indicators in dorLayout use the same
     * indices.
     */
    private List<ImageView> pictureViews;
    private PicturePagerAdapter pagerAdapter;
    /**
     * 是否已显示键盘
     */
    private boolean keyboardShown;
    /**
     * 是否有窗口焦点
     */
    private boolean hasWindowFocus;
    /**
     * 上次的总布局高度
     */
    private int lastTotalHeight;
    /**
     * Copy of the addresses from the detail response; only the last entry is displayed.
     */
    private List<AddressInfo> addressList;
    private DelayedLoadingDialog loadingDialog;
    String receiverAddress;
    String receiverName;
    String receiverPhone;
    /**
     * Address currently shown. It is handed to EditAddressDialog for editing and is replaced by
     * handleAddressSaved.
     */
    AddressInfo selectedAddress;
    /**
     * Kept so that dismiss can remove it from editView's tree observer.
     */
    private TotalLayoutListener keyboardListener;

    /**
     * The order matters: views must be bound before setupShopInfo touches them, and bindListeners
     * runs last, on the bound views.
     */
    public DetailShopDialog(Context context, long userId, int mode, long sellerId, ShopInfo shopInfo) {
        super(context, R.style.NotBackDialog);
        this.userId = userId;
        this.mode = mode;
        this.sellerId = sellerId;

        // Inflated with a null parent, so the root's layout attributes are not applied before
        // setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_llive_detail_shop, null);
        setContentView(view);

        initButterKnife();
        setupShopInfo(shopInfo);
        bindListeners();
    }

    private void initButterKnife() {
        // ButterKnife binding on a Dialog resolves views from the dialog's window, so
        // setContentView must already have run.
        ButterKnife.bind(this);
        loadingDialog = new DelayedLoadingDialog(getContext());
    }

    private void setupShopInfo(final ShopInfo shopInfo) {
        editView.hideAddButton();
        // A single-unit item starts with increase disabled, and reduce starts disabled because
        // quantity starts at 1.
        if (shopInfo != null && shopInfo.getTotal_num() == 1) {
            increase.setSelected(true);
        }
        reduce.setSelected(true);

        statusBarHeight = BarUtils.getStatusBarHeight(this.getContext());

        // After the first layout, sets realLayout's top margin so that it sits at the bottom of
        // the area below the status bar. For example, a 1920 px screen, an 800 px layout and a 60
        // px status bar give a margin of 1060. The listener then removes itself, so the margin is
        // computed only once.
        realLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                realLayoutHeight = realLayout.getHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) realLayout.getLayoutParams();
                layoutParams.topMargin = (ScreenUtils.getScreenHeight() - realLayoutHeight - statusBarHeight);
                realLayout.setLayoutParams(layoutParams);
                realLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        reduce.setBackground(this.getContext().getResources().getDrawable(R.drawable.minus_unclick));

        if (shopInfo != null) {
            shopId = shopInfo.getId();
            showShopInfo(shopInfo);
        }

        // When a ShopInfo was given, the item is already drawn and the response only fills
        // addresses and limits. With none, the response also draws the item.
        boolean canChange = shopInfo == null;

        requestShopDetail(canChange);
    }

    @OnClick({R.id.remark, R.id.change_address, R.id.reduce, R.id.increase, R.id.payment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.remark:
                showRemarkEditor();
                break;
            case R.id.change_address:
                // The offset passed is the bottom panel's measured height plus the status bar
                // height.
                EditAddressDialog addressDialog = new EditAddressDialog(getContext(), selectedAddress, realLayoutHeight + statusBarHeight);
                addressDialog.setAddressListener(DetailShopAddressListener.create(this));
                addressDialog.show();
                break;

            // Decrements and recomputes the total: with unitPrice 50, quantity 3 becomes 2 and the
            // total becomes 100. Reduce disables itself once quantity reaches 1, and increase is
            // re-enabled.
            case R.id.reduce:
                if (!reduce.isSelected()) {
                    increase.setSelected(false);
                    quantity--;
                    totalPrice = quantity * unitPrice;

                    coinSum.setText(String.valueOf(totalPrice));
                    orderNum.setText(String.valueOf(quantity));
                    if (quantity <= 1) {
                        reduce.setSelected(true);
                    } else {
                        reduce.setSelected(false);
                    }
                }
                break;

            // If quantity has already reached maxBuyNum, the tap only disables increase; otherwise
            // quantity goes up by one. With maxBuyNum 3, taps take quantity from 1 to 2 to 3, and
            // the next tap disables the button with quantity still at 3.
            case R.id.increase:
                if (!increase.isSelected()) {
                    reduce.setSelected(false);
                    if (quantity >= maxBuyNum) {
                        increase.setSelected(true);
                    } else {
                        increase.setSelected(false);
                        quantity++;
                    }
                    totalPrice = quantity * unitPrice;
                    coinSum.setText(String.valueOf(totalPrice));
                    orderNum.setText(String.valueOf(quantity));
                }
                break;
            case R.id.payment:
                submitPayment();
                break;
            default:
                break;
        }
    }

    private void submitPayment() {
        // Checks run in order: own item, missing ids, then missing address. Only after all three
        // pass does the loading dialog appear.
        if (paymentBut.isSelected()) {
            ToastHelper.showShort("不能购买自己的商品！");
            return;
        }
        if (shopId <= 0 || userId <= 0 || sellerId <= 0) {
            ToastHelper.showLong("获取数据失败，请重新进入");
            return;
        }

        // The receiver values are read back from the text views, so whatever bindAddresses or
        // handleAddressSaved last displayed is what gets sent.
        receiverAddress = receiverAddressTv.getText().toString();
        receiverName = consigneeView.getText().toString();
        receiverPhone = phoneNumView.getText().toString();

        String comments = remarkView.getText().toString();
        if (TextUtils.isEmpty(receiverAddress) || TextUtils.isEmpty(receiverPhone) || TextUtils.isEmpty(receiverName)) {
            ToastHelper.showShort("请先填写收货地址！");
            return;
        }

        loadingDialog.show("正在付款中...", false);
        // The button stays unclickable until either callback re-enables it, so a second order
        // cannot start while one is in flight.
        paymentBut.setClickable(false);


        // The nonce is the MD5 digest of the current time in milliseconds. It is sent in the
        // request next to the signature.
        String nonce = Md5Utils.digestString(String.valueOf(System.currentTimeMillis()).toUpperCase(Locale.getDefault()));
        // The signature input joins uid, token, nonce_str and machinecode as query-style pairs.
        // Then comes the bufukey config value, with today's yyyyMMdd date appended directly after
        // it and no separator. The MD5 of that string is upper-cased.
        StringBuffer stringBuffer = new StringBuffer(); //数据签名
        stringBuffer.append("uid=" + UserUtils.getUserId())
                .append("&token=" + UserUtils.getToken())
                .append("&nonce_str=" + nonce)
                .append("&machinecode=" + DeviceInfo.getDeviceId());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        stringBuffer.append("&bufukey=" + ConfigManager.getInstance().getString("k14"))
                .append(simpleDateFormat.format(new Date()));
        String signature = Md5Utils.digestString(stringBuffer.toString()).toUpperCase(Locale.getDefault());

        ShopPaymentRequest request = new ShopPaymentRequest(UserUtils.getUserId(), userId, sellerId, shopId, quantity, receiverAddress, receiverPhone, receiverName, UserUtils.getNickName(), nonce, signature);
        // Remarks are attached only when the user typed something.
        if (!comments.isEmpty()) {
            request.setComments(comments);
        }
        // Passing this as the last argument tags the request so that dismiss can cancel it.
        ObjectRequest<NullResult> objectRequest = new ObjectRequest<>(request, NullResult.class, new OnRequestSimpleListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult result) {
                handlePaymentSuccess(result);
            }

            public void handlePaymentSuccess(NullResult result) {
                paymentBut.setClickable(true);
                loadingDialog.dismiss();
                ToastHelper.showLong("支付成功！");
                dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                // Both callbacks re-enable the button and close the loading dialog before
                // reacting.
                paymentBut.setClickable(true);
                loadingDialog.dismiss();
                // Code 4 offers the recharge dialog and code 3 reports too little stock; any other
                // code shows the server's message.
                if (code == 4) {
                    showRechargeDialog();
                } else if (code == 3) {
                    ToastHelper.showShort("商品库存不足！");
                } else {
                    ToastHelper.showShort(msg);
                }
            }
        }, this);

        VolleyClient.getInstance().addRequest(objectRequest);

    }

    /**
     * Attaches touch listeners to the mask and to totalLayout, the page listener for the dots, the
     * keyboard-height listener, and the remark editor's action and send button handlers.
     */
    private void bindListeners() {
        maskView.setOnTouchListener(DetailShopOtherTouchListener.create(this));
        totalLayout.setOnTouchListener(DetailShopTouchListener.create(this));
        displayPager.addOnPageChangeListener(this);

        keyboardListener = new TotalLayoutListener();
        editView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        editView.getEditView().setOnEditorActionListener(DetailShopEditorActionListener.create(this));
        editView.getSendButton().setOnClickListener(DetailShopClickListener.create(this));

    }

    /**
     * Shows the address panel instead of the add prompt. It copies the saved address into both the
     * receiver fields and their text views, which submitPayment later reads.
     */
    static void handleAddressSaved(DetailShopDialog dialog, AddressInfo address) {
        dialog.addressAdd.setVisibility(View.GONE);
        dialog.addressInfo.setVisibility(View.VISIBLE);
        dialog.selectedAddress = address;
        dialog.receiverPhone = dialog.selectedAddress.getReceiver_mobile();
        dialog.receiverName = dialog.selectedAddress.getReceiver_name();
        dialog.receiverAddress = dialog.selectedAddress.getReceiver_add();
        dialog.phoneNumView.setText(dialog.receiverPhone);
        dialog.consigneeView.setText(dialog.receiverName);
        dialog.receiverAddressTv.setText(dialog.receiverAddress);
    }

    /**
     * Consumes every touch event, but only the first finger going down closes the remark editor.
     * ACTION_MASK strips the pointer index bits from the action.
     */
    static boolean onOtherTouch(DetailShopDialog dialog, View v, MotionEvent event) {
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            dialog.hideRemarkEditor();
        }
        return true;
    }

    /**
     * Dismisses the whole dialog on touch down and consumes every event.
     */
    static boolean onTouchArea(DetailShopDialog dialog, View v, MotionEvent event) {
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            dialog.dismiss();
        }
        return true;
    }

    /**
     * On the Done action, closes the editor, copies its text into the remark view and returns
     * true. Other actions return false so that the default handling continues.
     */
    static boolean onEditorAction(DetailShopDialog dialog, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            dialog.hideRemarkEditor();
            dialog.remarkView.setText(dialog.editView.getText());
            return true;
        }
        return false;
    }

    /**
     * Gives the same result as the Done action: the typed text becomes the remark and the editor
     * closes.
     */
    static void onViewClick(DetailShopDialog dialog, View v) {
        dialog.remarkView.setText(dialog.editView.getText());
        dialog.hideRemarkEditor();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels pending requests tagged with this dialog, then removes the keyboard listener
        // that bindListeners registered.
        VolleyClient.getInstance().cancelAll(this);
        if (keyboardListener != null) {
            editView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
    }

    @Override
    protected int getDialogHeight() {
        return -1;
    }

    /**
     * Requests the item by shopId for the current user; canChange is carried through to
     * onShopDetailLoaded.
     */
    private void requestShopDetail(final boolean canChange) {
        ShopDetailRequest request = new ShopDetailRequest(shopId, UserUtils.getUserId());
        ObjectRequest<ShopDetailResult> objectRequest = new ObjectRequest<>(request, ShopDetailResult.class,
                DetailShopSuccessListener.create(this, canChange), DetailShopErrorListener.getInstance(), this);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * Does nothing when the body is null. Price and sell count are cast to int for ShopInfo.
     * maxBuyNum is stock minus sold: a total of 10 with 4 sold allows 6.
     */
    static void onShopDetailLoaded(DetailShopDialog dialog, boolean canChange, ShopDetailResult result) {
        ShopDetailBean body = result.getBody();
        if (body != null) {
            if (canChange) {
                dialog.showShopInfo(new ShopInfo(body.getId(), body.getName(), (int) body.getPrice(), (int) body.getSell_num(),
                        body.getPics()));
            }
            dialog.bindAddresses(body);
            dialog.totalNum = body.getTotal_num();
            dialog.maxBuyNum = (int) (dialog.totalNum - body.getSell_num());
        }
    }

    static void onShopDetailError(int code, String msg) {
        ToastHelper.showLong(msg);
    }

    /**
     * Rebuilds the picture list on each call. When there are no pictures it returns early, leaving
     * the name, price and payment state untouched.
     */
    final void showShopInfo(ShopInfo shopInfo) {
        pictureViews = new ArrayList<>();
        if (shopInfo.getPics().isEmpty() || shopInfo.getPics().size() < 1) {
            return;
        }
        for (int i = 0; i < shopInfo.getPics().size(); i++) {
            ImageView imageView = new ImageView(this.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImage(this.getContext(), shopInfo.getPics().get(i), imageView);
            pictureViews.add(imageView);
        }

        pagerAdapter = new PicturePagerAdapter();
        displayPager.setAdapter(pagerAdapter);
        addDotIndicators();

        // coinSum starts at one unit's price, matching a quantity of 1.
        unitPrice = shopInfo.getPrice();
        goodsName.setText(shopInfo.getName());
        goodsPrice.setText(String.valueOf(unitPrice) + " ");
        coinSum.setText(String.valueOf(unitPrice) + " ");

        // mode 0 marks the pay button selected, which submitPayment treats as the seller's own
        // item.
        if (mode == 0) {
            paymentBut.setSelected(true);
        }
    }

    /**
     * 添加底部的point点
     */
    private void addDotIndicators() {
        // Adds one 6 dp dot per picture, with the first one red to match page 0. The margins of 5
        // are raw pixels because setMargins takes pixels.
        for (int i = 0; i < pictureViews.size(); i++) {
            View viewDots = new View(this.getContext());

            if (i == 0) {
                viewDots.setBackground(this.getContext().getResources().getDrawable(R.drawable.dor_solid_red));
            } else {
                viewDots.setBackground(this.getContext().getResources().getDrawable(R.drawable.dor_solid_white));
            }

            // 大小和间距
            LinearLayout.LayoutParams dotsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dotsParams.height = DensityUtils.dp2px(6.0F);
            dotsParams.width = DensityUtils.dp2px(6.0F);
            dotsParams.setMargins(5, 5, 5, 5);

            dorLayout.addView(viewDots, dotsParams);
        }

    }

    /**
     * When addresses exist, the last one in the list is shown and selected; for example, three
     * entries select index 2. An empty list shows the add prompt instead.
     */
    private void bindAddresses(ShopDetailBean bean) {
        addressList = new ArrayList<>();
        addressList.addAll(bean.getAddress());

        if (addressList.isEmpty() || addressList.size() <= 0) {
            addressAdd.setVisibility(View.VISIBLE);
            addressInfo.setVisibility(View.GONE);
        } else {
            int nowIndex = addressList.size() - 1;
            addressAdd.setVisibility(View.GONE);
            addressInfo.setVisibility(View.VISIBLE);
            receiverAddressTv.setText(addressList.get(nowIndex).getReceiver_add());
            consigneeView.setText(addressList.get(nowIndex).getReceiver_name());
            phoneNumView.setText(addressList.get(nowIndex).getReceiver_mobile());
            selectedAddress = addressList.get(nowIndex);
        }
    }

    private void showRechargeDialog() {

        // The positive button leads to the recharge screen, and the negative one only closes the
        // prompt.
        new CustomDialog.CustomDialogBuilder(this.getContext()).setMessage("当前余额不足，是否去充值？")
                .setPositiveButton("去充值", DetailShopDialogClickListener.create(this))
                .setNegativeButton("取消", DetailShopDismissClickListener.getInstance())
                .create()
                .show();
    }

    /**
     * Opens the recharge screen from the dialog's context, then closes the prompt.
     */
    static void onDialogButtonClick(DetailShopDialog shopDialog, DialogInterface dialog, int which) {
        Intent intent = new Intent(shopDialog.getContext(), MyspaceRecharge.class);
        shopDialog.getContext().startActivity(intent);
        dialog.dismiss();
    }

    static void onDismissClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Shows the mask and the editor, opens the keyboard, pre-fills the editor with the existing
     * remark and moves the cursor to the end.
     */
    private void showRemarkEditor() {
        maskView.setVisibility(View.VISIBLE);
        editView.setVisibility(View.VISIBLE);
        editView.showKeyboard();
        if (!remarkView.getText().toString().isEmpty()) {
            editView.getEditView().setText(remarkView.getText().toString());
        }
        editView.getEditView().setSelection(editView.getText().length());
    }

    /**
     * Called from onOtherTouch, onEditorAction, onViewClick and the keyboard listener.
     */
    final void hideRemarkEditor() {
        maskView.setVisibility(View.GONE);
        editView.setVisibility(View.GONE);
        editView.hideKeyboard();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Resets every dot to white, then marks the selected position red. This relies on there
        // being one dot per picture, in the same order.
        for (int i = 0; i < pictureViews.size(); i++) {
            dorLayout.getChildAt(i).setBackground(this.getContext().getResources().getDrawable(R.drawable.dor_solid_white));
        }
        dorLayout.getChildAt(position).setBackground(this.getContext().getResources().getDrawable(R.drawable.dor_solid_red));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The keyboard listener ignores layouts while the window lacks focus, so this flag is kept
        // current here.
        hasWindowFocus = hasFocus;
    }

    /**
     * Serves the prebuilt ImageViews directly: each page object is the view itself, and
     * destroyItem only detaches it.
     */
    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pictureViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pictureViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Treats a change in totalLayout's height larger than a third of the screen as the keyboard
     * opening (the layout shrinks) or closing (it grows). It closes the remark editor when the
     * keyboard closes.
     */
    private class TotalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            if (!hasWindowFocus) {
                return;
            }
            int height = totalLayout.getHeight();
            // The first measurement only records the height, because lastTotalHeight is still 0.
            // On a 1920 px screen the threshold is 640, so a change from 1800 to 1000 means shown,
            // and a change back to 1800 means hidden.
            if (lastTotalHeight != height && lastTotalHeight != 0) {
                int threshold = DensityUtils.getScreenHeight(getContext()) / 3;
                if (Math.abs(lastTotalHeight - height) > threshold) {
                    boolean shown = lastTotalHeight > height;
                    if (keyboardShown != shown) {
                        keyboardShown = shown;
                        if (!shown) {
                            hideRemarkEditor();
                        }
                    }
                }
            }
            lastTotalHeight = height;
        }
    }

    /**
     * Recomputes the limit from the last loaded totalNum: a totalNum of 10 with sellNum 7 gives 3.
     */
    public void setMaxBuyNum(int sellNum) {
        maxBuyNum = totalNum - sellNum;
    }
}
