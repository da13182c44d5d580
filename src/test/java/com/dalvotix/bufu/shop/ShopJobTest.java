package com.dalvotix.bufu.shop;

import static com.dalvotix.bufu.TestRequests.nextStarted;
import static com.dalvotix.bufu.TestRequests.pullDown;
import static com.dalvotix.bufu.TestRequests.tap;
import static com.dalvotix.bufu.TestRequests.answer;
import static com.dalvotix.bufu.TestRequests.fetch;
import static com.dalvotix.bufu.TestRequests.logIn;
import static com.dalvotix.bufu.TestRequests.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.circle.CircleJobTest.Gallery;
import com.dalvotix.bufu.bean.http.params.AddShopRequest;
import com.dalvotix.bufu.bean.http.params.ShopListRequest;
import com.dalvotix.bufu.bean.http.params.ShopPaymentRequest;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.http.results.SelfShopResult;
import com.dalvotix.bufu.bean.http.results.ShopIdResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.shop.activity.AddShopActivity;
import com.dalvotix.bufu.shop.activity.DetailShopDialog;
import com.dalvotix.bufu.shop.activity.SelfShopActivity;
import com.dalvotix.bufu.shop.activity.ShopOrderActivity;
import com.dalvotix.bufu.shop.bean.ShopInfo;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.user.activity.PhotoActivity;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import apistub.ApiServer;
import apistub.Store;

/**
 * The job "the shop": a seller's goods are listed and changed (a new price, a photo from the phone
 * added to the one they had), a buyer opens their detail, gives an address and pays; the payment
 * stand-in answers unpaid, so the order stays unpaid and the seller's order list can't ship it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobTest {

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        UserUtils.logout();
    }

    @After
    public void tearDown() throws Exception {
        settle();
    }

    @Test
    public void goodsPutUpAreOrderedAndTheOrderStaysUnpaid() throws Exception {
        Store.User seller = logIn("13700000001");
        // Goods put up as the add form sends them once their picture is in the file store.
        putUp("签名T恤", 30, 5, "upload_file/goods.png");
        SelfShopActivity shop = Robolectric.buildActivity(SelfShopActivity.class).setup().get();
        settle();
        RecyclerView grid = list(shop);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("30", text(itemView(grid, 0).findViewById(R.id.coin)));

        // The add button, moved to the screen's corner once goods are listed, opens the empty form.
        tap(shop.findViewById(R.id.btn));
        assertNull(nextStarted(AddShopActivity.class).getParcelableExtra("info"));

        // Tapping the goods opens the form to change them: a new price is stored and listed.
        tap(itemView(grid, 0));
        settle();
        Intent editIntent = nextStarted(AddShopActivity.class);
        List<String> before = ((ShopInfo) editIntent.getParcelableExtra("info")).getPics();
        AddShopActivity edit = Robolectric.buildActivity(AddShopActivity.class, editIntent).setup().get();
        assertEquals("签名T恤", text(edit.findViewById(R.id.editTitle)));
        assertEquals("5", text(edit.findViewById(R.id.num)));
        // A photo from the phone is added after the goods' own photo: the add tile opens the picker.
        Gallery.paths = Collections.singletonList(photo());
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        settle();
        tap(((RecyclerView) edit.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(1).itemView);
        Intent pickIntent = nextStarted(PhotoActivity.class);
        PhotoActivity picker = Robolectric.buildActivity(PhotoActivity.class, pickIntent).setup().get();
        settle();
        // The camera's tile comes first, then the phone's photo: a finger's tap on it is the grid's item click.
        GridView photos = (GridView) picker.findViewById(R.id.gridView);
        View cell = photos.getChildAt(1);
        tap(cell);
        photos.performItemClick(cell, 1, 1);
        tap(picker.findViewById(R.id.btn));
        shadowOf(edit).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((EditText) edit.findViewById(R.id.price)).setText("55");
        tap(edit.findViewById(R.id.submit));
        // The form scales and uploads the new photo, then hands the changed goods back as it slides out.
        for (long end = System.currentTimeMillis() + 20000; shadowOf(edit).getResultIntent() == null
                && System.currentTimeMillis() < end; ) {
            settle(1);
        }
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Intent edited = shadowOf(edit).getResultIntent();
        shadowOf(shop).receiveResult(editIntent, Activity.RESULT_OK, edited);
        settle();
        assertEquals("55", text(itemView(grid, 0).findViewById(R.id.coin)));
        ShopInfo info = edited.getParcelableExtra("info");
        assertEquals(55, info.getPrice());
        // The goods keep their photo and carry the new one.
        List<String> after = send(new ShopListRequest(seller.id, 12), SelfShopResult.class).getBody().get(0).getPics();
        assertEquals(2, after.size());
        assertEquals(before.get(0), after.get(0));
        assertTrue(fetch(after.get(1)).length > 0);

        // A buyer opens the goods' detail: no address yet.
        UserUtils.logout();
        Store.User buyer = logIn("13700000002");
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        DetailShopDialog detail = new DetailShopDialog(room, 1, 1, seller.id, info);
        detail.show();
        settle();
        assertEquals("签名T恤", text(detail.findViewById(R.id.goods_name)));
        assertEquals("55 ", text(detail.findViewById(R.id.goods_price)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.address_add).getVisibility());

        // The address is stored and filled in.
        tap(detail.findViewById(R.id.change_address));
        settle();
        Dialog address = ShadowDialog.getLatestDialog();
        ((EditText) address.findViewById(R.id.edit_consignee)).setText("张三");
        ((EditText) address.findViewById(R.id.edit_phone)).setText("13700000002");
        ((TextView) address.findViewById(R.id.edit_area)).setText("浙江杭州");
        ((EditText) address.findViewById(R.id.detailed_address)).setText("西湖路1号");
        tap(address.findViewById(R.id.edit_save));
        settle();
        assertEquals("张三", text(detail.findViewById(R.id.consignee)));
        assertEquals("浙江杭州西湖路1号", text(detail.findViewById(R.id.receiver_address)));
        synchronized (ApiServer.STORE) {
            assertEquals("浙江杭州西湖路1号", buyer.profile.getJSONObject("address").getString("receiver_add"));
        }

        // Paying: the payment stand-in leaves the order unpaid, and the buyer is offered a top-up.
        tap(detail.findViewById(R.id.payment));
        settle();
        Dialog topUp = ShadowDialog.getLatestDialog();
        assertNotNull(topUp);
        assertTrue(topUp.isShowing());
        assertTrue(detail.isShowing());

        // The seller's orders, from the shop's bar: the buyer's order, unpaid, can't be shipped.
        UserUtils.logout();
        logIn("13700000001");
        SelfShopActivity mine = Robolectric.buildActivity(SelfShopActivity.class).setup().get();
        settle();
        tap(mine.findViewById(R.id.right_text));
        Intent ordersIntent = nextStarted(ShopOrderActivity.class);
        assertEquals(0, ordersIntent.getIntExtra("type", -1));
        ShopOrderActivity orders = Robolectric.buildActivity(ShopOrderActivity.class, ordersIntent).setup().get();
        settle();
        RecyclerView sold = list(orders);
        assertEquals(1, sold.getAdapter().getItemCount());
        View row = itemView(sold, 0);
        assertEquals("签名T恤", text(row.findViewById(R.id.title)));
        assertEquals("收货地址：浙江杭州西湖路1号", text(row.findViewById(R.id.address)));
        assertEquals("未知状态", text(row.findViewById(R.id.submit)));
        assertFalse(row.findViewById(R.id.submit).isClickable());
    }

    @Test
    public void ownGoodsAndAMissingAddressAreRefusedBeforeOrdering() throws Exception {
        Store.User seller = logIn("13700000003");
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        ShopInfo info = new ShopInfo(999, "自己的商品", 10, 3, new java.util.ArrayList<>(java.util.Arrays.asList("pic")));
        // Mode 0 is the seller's own view of the goods.
        DetailShopDialog own = new DetailShopDialog(room, 1, 0, seller.id, info);
        own.show();
        tap(own.findViewById(R.id.payment));
        // Runs ButterKnife's re-enabling of clicks while the dialog is still attached.
        settle();
        assertTrue(ShadowToast.showedToast("不能购买自己的商品！"));
        own.dismiss();

        DetailShopDialog other = new DetailShopDialog(room, 1, 1, seller.id, info);
        other.show();
        tap(other.findViewById(R.id.payment));
        settle();
        assertTrue(ShadowToast.showedToast("请先填写收货地址！"));
        other.dismiss();
    }

    @Test
    public void goodsPutUpAfterAnEmptyShopShowInPlaceOfItsTipWhenPulled() throws Exception {
        logIn("13700000004");
        SelfShopActivity shop = Robolectric.buildActivity(SelfShopActivity.class).setup().get();
        settle();
        // No goods yet: the tip shows, with the add button beside it.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.tip).getVisibility());

        // Goods are put up from elsewhere; the list is pulled down and its spinner calls refresh.
        putUp("帆布包", 20, 3, "upload_file/goods.png");
        RefreshRecyclerView pulled = (RefreshRecyclerView) shop.findViewById(R.id.recycler);
        pullDown(pulled, 360);
        assertTrue(pulled.isRefreshing());
        pulled.refresh();
        settle();
        assertEquals(1, list(shop).getAdapter().getItemCount());
        // The tip is gone and the add button has moved to the corner.
        assertNotEquals(View.VISIBLE, shop.findViewById(R.id.tip).getVisibility());
        assertNotEquals(0f, shop.findViewById(R.id.btn).getTranslationX(), 0f);
    }

    @Test
    public void aShippedOrderStillShowsShippedWhenItsRowComesBackIntoView() throws Exception {
        Store.User seller = logIn("13700000005");
        long goods = putUp("马克杯", 10, 20, "upload_file/goods.png");
        // A buyer orders eight times, more rows than the screen holds, and the orders are paid.
        UserUtils.logout();
        Store.User buyer = logIn("13700000006");
        for (int i = 0; i < 8; i++) {
            answer(new ShopPaymentRequest(buyer.id, 0, seller.id, goods, 1, "西湖路1号", "13700000006", "张三", "", "", ""),
                    NullResult.class);
        }
        ApiServer.STORE.payOrdersOf(buyer.id);

        // The seller ships the first order, scrolls to the last and back: the first stays shipped.
        UserUtils.logout();
        logIn("13700000005");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopOrderActivity.class);
        // (opened as the shop's bar opens it)
        intent.putExtra("type", 0);
        ShopOrderActivity orders = Robolectric.buildActivity(ShopOrderActivity.class, intent).setup().get();
        settle();
        RecyclerView sold = list(orders);
        assertEquals("发货", text(itemView(sold, 0).findViewById(R.id.submit)));
        tap(itemView(sold, 0).findViewById(R.id.submit));
        settle();
        assertEquals("已发货", text(itemView(sold, 0).findViewById(R.id.submit)));
        itemView(sold, 7);
        View first = itemView(sold, 0).findViewById(R.id.submit);
        assertEquals("已发货", text(first));
        assertFalse(first.isClickable());
    }

    // ---- helpers ----

    /** Sends the add form's request through the app's request layer and waits for its answer. */
    private static long putUp(String name, int price, int num, String picture) throws InterruptedException {
        final long[] id = {0};
        AddShopRequest request = new AddShopRequest(UserUtils.getUserId(), name, price, num, picture);
        VolleyClient.getInstance().addRequest(new ObjectRequest<>(request, ShopIdResult.class,
                new OnRequestSimpleListener<ShopIdResult>() {
                    @Override
                    public void onRequestSuccess(ShopIdResult result) {
                        id[0] = result.getBody().getId();
                    }
                }, ShopJobTest.class));
        settle();
        assertTrue("the goods were not put up", id[0] > 0);
        return id[0];
    }

    private static RecyclerView list(Activity screen) {
        return ((RefreshRecyclerView) screen.findViewById(R.id.recycler)).getRecyclerView();
    }

    /** The row at that position as the list shows it, scrolled to as a finger would. */
    private static View itemView(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", holder);
        return holder.itemView;
    }

    /** A photo on the phone, in its camera folder. */
    private static String photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Camera/goods.png");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void settle() throws InterruptedException {
        settle(20);
    }

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            // Moves the clock too, so the screens' closing slides end.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }
}
