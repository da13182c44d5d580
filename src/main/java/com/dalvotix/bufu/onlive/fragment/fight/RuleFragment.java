/*
 * Shows a match's rule as a title, a text body and an image scaled to the screen width. Lazy view
 * init finds the views and requests page 1 of the match data. showRule fills the views from the
 * values it is given, hides the header and bottom layouts, and sets click listeners. Load-more and
 * errors only hide the loading indicator and send no request.
 */
package com.dalvotix.bufu.onlive.fragment.fight;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.LiveMatchRequest;
import com.dalvotix.bufu.bean.http.results.LiveMatchResult;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RuleFragment extends BaseLazyFragment implements RefreshRecyclerView.RefreshListener
{
    private TextView titleView ;
    private EditText contentView;
    private ImageView imageView;
    private RelativeLayout downLayout,mainLayout;
    private LinearLayout headerLayout;
    /**
     * Reset to 1 by each refresh; nothing here increments it, so every request asks for page 1.
     */
    private int pageIndex = 1;
    private long matchId;
    private VolleyClient volleyClient = VolleyClient.getInstance();

    @Override
    protected int getLayoutId()
    {
        return R.layout.pop_rule_view;
    }

    @Override
    protected void onInitView()
    {
        super.onInitData();
        // Views are found before onRefresh sends the request, so they exist before data arrives.
        initView();
        onRefresh();
    }

    private void initView ()
    {
        titleView = (TextView)rootView.findViewById(R.id.rule_title);
        contentView = (EditText)rootView.findViewById(R.id.rule_content);
        imageView = (ImageView)rootView.findViewById(R.id.rule_image);
        downLayout = (RelativeLayout)rootView.findViewById(R.id.down_lay);
        mainLayout = (RelativeLayout)rootView.findViewById(R.id.main_lay);
        headerLayout = (LinearLayout)rootView.findViewById(R.id.rule_header_lay);
    }

    final void showRule(String title, String content, String imageUrl){
        headerLayout.setVisibility(View.GONE);
        downLayout.setVisibility(View.GONE);
        // The same placeholder is shown while loading, for an empty URI and on failure; images are
        // cached in memory and on disk, and RGB_565 uses 2 bytes per pixel with no alpha.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.circle_explain_img)
                .showImageForEmptyUri(R.drawable.circle_explain_img).showImageOnFail(R.drawable.circle_explain_img).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        titleView.setText(title);
        // ScrollingMovementMethod lets a long title scroll inside the TextView.
        titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentView.setText(content);
        WindowManager wm = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, used as the image width when the URL carries a size.
        int width = wm.getDefaultDisplay().getWidth();
        if (imageUrl != null) {
            // A URL ending "_width_height.ext" sets the size; for example ".../rule_720_480.jpg"
            // splits into [..., "720", "480.jpg"], giving width 720 and height 480, and on a
            // 1080-pixel screen the height becomes 1080 * 480 / 720 = 720.
            String [] data = imageUrl.split("_");
            if (data.length >= 3){
                try {
                    int originWidth = Integer.valueOf(data[data.length - 2]);
                    String [] whRatio = data[data.length - 1].split("\\.");
                    // Any other number of dots, e.g. "480.jpg.webp", skips the sizing; the image
                    // is still loaded.
                    if (whRatio.length == 2){
                        int originHeight = Integer.valueOf(whRatio[0]);
                        // The cast requires the image view's parent to be a LinearLayout.
                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) imageView
                                .getLayoutParams();
                        params1.width = width;
                        // Integer arithmetic truncates, so the height is rounded down.
                        params1.height = width * originHeight / originWidth;
                        imageView.setLayoutParams(params1);
                    }
                } catch (NumberFormatException e) {
                    // Not a size suffix; the image keeps its default size.
                }
            }
        }
        // The image loads whether or not the sizing applied; a null URL shows the empty-URI
        // placeholder.
        ImageLoader.getInstance().displayImage(imageUrl, imageView, options);
        // New listeners replace earlier ones on every showRule call.
        downLayout.setOnClickListener(new RuleDownClickListener(this));
        mainLayout.setOnClickListener(new RuleMainClickListener(this));
    }

    /**
     * mode ==1刷新,mode ==2加载分页
     */
    private void requestData(final int mode)
    {
        LiveMatchRequest request = new LiveMatchRequest();
        request.setPageindex(pageIndex);
        request.setSub_match_id(matchId);
        ObjectRequest objectRequest = new ObjectRequest<>(request, LiveMatchResult.class,
                new RuleResponseListener(this, mode), this);
        volleyClient.addRequest(objectRequest);
    }
    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestData(1);
    }

    @Override
    public void onLoadMore() {
        // The rule has only one page, so load-more requests nothing and just stops the loading
        // indicator.
        hideLoading();
    }

    void showError(String error)
    {
        // The error text is not displayed; only the loading indicator is hidden.
        hideLoading();
    }

    public void setMatchId (long matchId)
    {
        // Only stored; the new id is sent with the next request.
        this.matchId = matchId;
    }

}
