/*
 * Runs a three-reel slot game whose outcome comes from the server, not from the reels. The player
 * picks a bet of 100, 200 or 500 and taps start, and requestGameResult sends the bet. handleResult
 * stores the three stop positions and the win amount in fields, then startSpin scrolls the reels
 * to those positions with staggered starts. Only slot 3 carries a scroll listener: when its scroll
 * ends, the start button is re-enabled and a win or lose dialog appears. Reel images are read from
 * files, scaled and held in soft references.
 */
package com.dalvotix.bufu.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.GameResultRequest;
import com.dalvotix.bufu.bean.http.results.GameResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.wheel.OnWheelChangedListener;
import com.dalvotix.bufu.widget.wheel.OnWheelScrollListener;
import com.dalvotix.bufu.widget.wheel.WheelView;
import com.dalvotix.bufu.widget.wheel.adapter.AbstractWheelAdapter;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class GameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife fills these fields through GameActivity_ViewBinding, which assigns them
     * directly, so they cannot be private.
     */
    @BindView(R.id.iv_game_start)
    ImageView iv_game_start;
    @BindView(R.id.iv_money_100)
    ImageView iv_money_100;
    @BindView(R.id.iv_money_200)
    ImageView iv_money_200;
    @BindView(R.id.iv_money_500)
    ImageView iv_money_500;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    //投币金额
    private int betAmount = 100;
    //转盘停留的位置
    private int round1;
    /**
     * round1 to round3 are the item indices that reels 1 to 3 must stop on. handleResult writes
     * them before startSpin reads them.
     */
    private int round2;
    private int round3;
    //奖励金额
    private String winAmount;

    final Runnable stopSlot2Task = new Runnable() {
        @Override
        public void run() {

            spinWheelTo(R.id.slot_2, round2);
        }
    };
    /**
     * Posted 500 ms after reel 1 starts, so reel 3 starts last. Every reel is given the same 3000
     * ms, so it also stops last.
     */
    final Runnable stopSlot3Task = new Runnable() {
        @Override
        public void run() {

            spinWheelTo(R.id.slot_3, round3);
        }
    };
    /**
     * Made in initSlots on the main thread, so the posted reel tasks also run there and may touch
     * the wheels.
     */
    private Handler handler;
    private boolean isSpinning = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        bindViews();
        initSlots();
        setClickListeners();

    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    private void initSlots() {
        // create slot machines

        initWheel(R.id.slot_1);
        initWheel(R.id.slot_2);
        // Only slot 3 gets the scroll listener because it ends last, so its finish marks the end
        // of the whole round.
        initWheelWithListener(R.id.slot_3);

        handler = new Handler();

    }

    private void setClickListeners() {
        iv_game_start.setOnClickListener(this);
        iv_money_100.setOnClickListener(this);
        iv_money_200.setOnClickListener(this);
        iv_money_500.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each bet case sets betAmount and swaps all three images, so only the chosen bet shows
        // its selected image.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_money_100:
                betAmount = 100;
                iv_money_100.setImageResource(R.drawable.game_money_100_select);
                iv_money_200.setImageResource(R.drawable.game_money_200);
                iv_money_500.setImageResource(R.drawable.game_money_500);
                break;
            case R.id.iv_money_200:
                betAmount = 200;
                iv_money_100.setImageResource(R.drawable.game_money_100);
                iv_money_200.setImageResource(R.drawable.game_money_200_select);
                iv_money_500.setImageResource(R.drawable.game_money_500);
                break;
            case R.id.iv_money_500:
                betAmount = 500;
                iv_money_100.setImageResource(R.drawable.game_money_100);
                iv_money_200.setImageResource(R.drawable.game_money_200);
                iv_money_500.setImageResource(R.drawable.game_money_500_select);
                break;
            case R.id.iv_game_start:
                // No second round is asked for until this one's answer is back.
                iv_game_start.setEnabled(false);
                requestGameResult();
                break;
        }
    }

    /**
     * The start button, disabled since the tap, stays disabled until slot 3's scroll finishes and
     * calls enableStartButton.
     */
    private void startSpin() {
        iv_game_start.setEnabled(false);

        // Reel 1 starts now and reels 2 and 3 start at 300 and 500 ms; with 3000 ms given to every
        // scroll, they stop at about 3000, 3300 and 3500 ms.
        spinWheelTo(R.id.slot_1, round1);
        handler.postDelayed(stopSlot2Task, 300);
        handler.postDelayed(stopSlot3Task, 500);
    }

    private void enableStartButton() {
        iv_game_start.setEnabled(true);
    }

    /**
     * 第1，第2个wheel初始化时需要调用
     *
     * @param id
     */
    private void initWheel(int id) {
        WheelView wheel = findWheel(id);
        wheel.setViewAdapter(new ImageWheelAdapter(this));
        // Starts the reel on a random item from 0 to 9. Being cyclic, it wraps past the last item;
        // being disabled, it cannot be dragged by hand.
        wheel.setCurrentItem((int) (Math.random() * 10));
        wheel.setCyclic(true);
        wheel.setEnabled(false);
    }

    private void initWheelWithListener(int id) {

        WheelView wheel = findWheel(id);
        wheel.setViewAdapter(new ImageWheelAdapter(this));
        wheel.setCurrentItem((int) (Math.random() * 10));
        wheel.addScrollingListener(wheelScrollListener);
        wheel.setCyclic(true);
        wheel.setEnabled(false);
    }

    private WheelView findWheel(int id) {
        return (WheelView) findViewById(id);
    }

    /**
     * 转轮转动
     *
     * @param id
     * @param step
     */
    private void spinWheelTo(int id, int step) {

        WheelView w = findWheel(id);

        // k is twenty full turns of the reel, so every spin visibly rotates before landing.
        final int k = w.getViewAdapter().getItemsCount() * 20;

        // Adding step minus the current item makes the reel land on step. Example: with 10 images,
        // current item 7 and step 3, k is 200 and the scroll is 200 + (3 − 7) = 196 items; 7 + 196
        // = 203, which on a cyclic reel of 10 is item 3.
        w.scroll(k + (step - w.getCurrentItem()), 3000);
    }

    OnWheelScrollListener wheelScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
            isSpinning = true;
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {

            isSpinning = false;
            // The button comes back before the dialog opens, so the player can start another round
            // once it is dismissed.
            enableStartButton();

            if (winAmount.equals("0")) {
                //没中奖
                showLoseDialog();
            } else {
                //中奖
                ToastUtils.show("恭喜您获得" + winAmount);
                showWinDialog();
            }
        }
    };

    private OnWheelChangedListener wheelChangedListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView view, int oldValue, int newValue) {

            if (!isSpinning) {

            }
        }
    };


    /**
     * 转轮图片适配器
     */
    private class ImageWheelAdapter extends AbstractWheelAdapter {
        private ArrayList<Integer> selectedIndices = new ArrayList<Integer>();
        /**
         * Items are 80 by 95 dp in pixels; this size is used both to scale the bitmaps and to lay
         * out each item.
         */
        final int itemWidth = DensityUtils.dip2px(80);
        final int itemHeight = DensityUtils.dip2px(95);
        /**
         * Field initializers run before the constructor body, so imagePaths is already filled when
         * the constructor walks it.
         */
        private final ArrayList<String> imagePaths = listImagePaths();
        final ViewGroup.LayoutParams itemLayoutParams = new ViewGroup.LayoutParams(
                itemWidth, itemHeight);
        private Context context;

        private List<SoftReference<Bitmap>> bitmapCache;

        public ImageWheelAdapter(Context ctx) {
            this.context = ctx;

            // One cache slot per path, in the same order, so index i of bitmapCache belongs to
            // index i of imagePaths.
            bitmapCache = new ArrayList<SoftReference<Bitmap>>(
                    imagePaths.size());

            for (String p : imagePaths) {
                bitmapCache.add(new SoftReference<Bitmap>(decodeScaledBitmap(p)));
            }

        }

        private Bitmap decodeScaledBitmap(String path) {
            // Decodes the file at full size, then makes a filtered copy of exactly itemWidth by
            // itemHeight, stretching the image if its aspect ratio differs.
            return Bitmap.createScaledBitmap(BitmapFactory.decodeFile(path), itemWidth, itemHeight, true);
        }

        @Override
        public int getItemsCount() {
            return imagePaths.size();
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            ImageView img;
            if (cachedView != null) {
                img = (ImageView) cachedView;
            } else {
                img = new ImageView(context);
            }
            img.setLayoutParams(itemLayoutParams);

            Bitmap bitmap = bitmapCache.get(index).get();

            // A null here means the soft reference was cleared, so the image is decoded again and
            // a fresh reference replaces the old one.
            if (bitmap == null) {
                bitmap = decodeScaledBitmap(imagePaths.get(index));
                bitmapCache.set(index, new SoftReference<Bitmap>(bitmap));
            }

            img.setImageBitmap(bitmap);

            return img;
        }

        /**
         * Collects plain files, skipping subdirectories, from the folder named 1 under the game
         * directory. A missing folder gives an empty list and reels with no items. File.listFiles
         * guarantees no order, so which picture an index shows follows the file system.
         */
        public ArrayList<String> listImagePaths() {
            String filePath = AppFileUtils.getBufuDir("game") + "/" + 1;
            File file = new File(filePath);
            ArrayList<String> pathList = new ArrayList<String>();
            if (file.exists()) {
                File[] listFiles = file.listFiles();
                for (File f : listFiles) {
                    if (!f.isDirectory()) {
                        pathList.add(f.getAbsolutePath());
                    }
                }
            }
            return pathList;
        }

    }

    /**
     * Sends betAmount as the price. On error the start button is freed and the message is toasted;
     * on success handleResult takes over.
     */
    private void requestGameResult() {

        GameResultRequest request = new GameResultRequest();
        request.setPrice(betAmount);

        ObjectRequest orequest = new ObjectRequest(request, GameResult.class,
                new OnRequestSimpleListener() {

                    @Override
                    public void onError(int code, String error) {
                        enableStartButton();
                        ToastUtils.show(error);
                    }

                    @Override
                    public void onRequestSuccess(Object result) {
                        handleResult((GameResult) result);
                    }

                    public void handleResult(GameResult result) {
                        Log.e("game", result.toString());
                        // A null result leaves the wheels still and shows no message; the start
                        // button is given back.
                        if (result.getBody().getResult() != null) {
                            round1 = result.getBody().getResult().getRound1();
                            round2 = result.getBody().getResult().getRound2();
                            round3 = result.getBody().getResult().getRound3();

                            // Stored before startSpin so it is ready when slot 3's scroll ends and
                            // the listener reads it.
                            winAmount = result.getBody().getWin_amount();

                            startSpin();
                        } else {
                            enableStartButton();
                        }
                    }
                });

        VolleyClient.getInstance().addRequest(orequest);
    }

    /**
     * Fills the whole screen: clearing the decor padding lets the MATCH_PARENT width and height
     * reach the edges. A tap anywhere on the content closes it.
     */
    private void showWinDialog() {
        final Dialog dialog = new Dialog(GameActivity.this, R.style.TaskDialog);
        View viewPeople = LayoutInflater.from(GameActivity.this).inflate(R.layout.dialog_win_game, null);
        TextView tv_win = (TextView) viewPeople.findViewById(R.id.tv_win);

        tv_win.setText(winAmount + "币");
        dialog.setContentView(viewPeople);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();

        viewPeople.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Same full-screen setup as showWinDialog, without an amount; a tap on the content closes it.
     */
    private void showLoseDialog() {
        final Dialog dialog = new Dialog(GameActivity.this, R.style.TaskDialog);
        View viewPeople = LayoutInflater.from(GameActivity.this).inflate(R.layout.dialog_lose_game, null);
        dialog.setContentView(viewPeople);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();

        viewPeople.setOnClickListener(v -> dialog.dismiss());
    }
}
