/*
 * An empty-state panel that shows an icon, a tip and an action button, set up by the type
 * constants. initView inflates the layout into this FrameLayout and then switches on type, so type
 * must be assigned before it runs. The (Context) and (Context, int) constructors call initView;
 * the AttributeSet constructor does not, so a view built from XML stays empty and keeps type 0.
 * Each case overrides the layout's default icon and text, hides the button, or attaches a button
 * handler that opens another screen.
 */
package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.find.activity.RecommendActivity;
import com.dalvotix.bufu.onlive.activity.LaunchLiveActivity;
import com.dalvotix.bufu.tools.ActivityInfoLauncher;

public class NoFriendView extends FrameLayout {

    public static final int TYPE_RECOMMEND = 0;

    public static final int TYPE_LIKE = 1;

    public static final int TYPE_CIRCLE = 2;

    public static final int TYPE_COMPETITION = 3;

    public static final int TYPE_LIVE = 4;

    private View rootView;

    /**
     * 0 is TYPE_RECOMMEND, so the one-argument constructor gets the recommend setup.
     */
    private int type = 0;

    private Button actionButton;

    private ImageView iconView;

    private TextView tipView;


    /**
     * Only calls super; no layout is inflated and no listener is set.
     */
    public NoFriendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoFriendView(Context context, int type) {
        super(context);
        this.type = type;
        initView(context);
    }

    public NoFriendView(Context context) {
        super(context);
        initView(context);
    }

    protected void initView(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root adds the layout's views as children of this FrameLayout.
        inflater.inflate(R.layout.nofriend_layout, this);
        // The layout must contain these ids, or the switch below throws NullPointerException.
        actionButton = (Button) findViewById(R.id.btn_throwPaper);
        iconView = (ImageView) findViewById(R.id.imgv_icon);
        tipView = (TextView) findViewById(R.id.tv_nofriend_tip);
        switch (type) {
            case TYPE_RECOMMEND:
                // The recommend case keeps the layout's own icon, tip and button text and only
                // adds the handler.
                actionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cast to BaseActivity happens at click time, so the view's context
                        // must be a BaseActivity or the click throws ClassCastException.
                        Intent recommendIntent = new Intent(context, RecommendActivity.class);
                        context.startActivity(recommendIntent);
                        ((BaseActivity) context).dismissOrFinish();
                    }
                });
                break;
            case TYPE_LIKE:
                iconView.setImageResource(R.drawable.no_gift);
                tipView.setText(R.string.noLikeworks_tip);
                actionButton.setText(R.string.throw_paper);
                actionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, MainActivity.class);
                        // The "notice" extra with value "home" is for MainActivity to read once it
                        // starts.
                        intent.putExtra("notice", "home");
                        context.startActivity(intent);
                        ((BaseActivity)context).dismissOrFinish();
                    }
                });
                break;
            case TYPE_CIRCLE:
                iconView.setImageResource(R.drawable.no_gift);
                tipView.setText(R.string.noCircleworks_tip);
                actionButton.setText(R.string.go_publish);
                actionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the recommend and like cases, this one leaves the current screen
                        // open.
                        ActivityInfoLauncher.startRecordVideo(context);
                    }
                });
                break;
            case TYPE_COMPETITION:
                iconView.setImageResource(R.drawable.no_gift);
                tipView.setText(R.string.noCompetition_tip);
                // No handler is set, since the button is hidden.
                actionButton.setVisibility(View.GONE);
                break;
            case TYPE_LIVE:
                iconView.setImageResource(R.drawable.no_gift);
                // Uses literal text rather than a string resource, and recolours the tip with
                // titleColor.
                tipView.setText("您还没有收到过不服票 , 赶快去直播吧~");
                tipView.setTextColor(getResources().getColor(R.color.titleColor));
                actionButton.setText("去直播");
                actionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, LaunchLiveActivity.class);
                        // Starts the live launch screen without finishing the current activity.
                        context.startActivity(intent);
                    }
                });
                break;
            // Unknown types keep the layout defaults, and the button gets no handler.
            default:
                break;
        }
    }


}
