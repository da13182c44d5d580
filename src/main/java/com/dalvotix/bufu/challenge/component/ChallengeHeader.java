/*
 * Header view that shows a tip text below a square-ish area whose height is four thirds of the
 * screen width. The constructor inflates the layout into itself, binds the tip view, sets its top
 * margin and attaches a tag click listener built from this view. setData keeps the bean and shows
 * its content, or a default string when the content is empty.
 */
package com.dalvotix.bufu.challenge.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.ChallengeBean;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.tagView.TagTextView;

public class ChallengeHeader extends RelativeLayout {
    /**
     * Set by setData; null until then.
     */
    private ChallengeBean bean;
    @BindView(R.id.tipContent)
    TagTextView mTipTextView;

    public ChallengeHeader(Context context) {
        this(context, null);
    }

    public ChallengeHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChallengeHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_challenge_header, this);
        ButterKnife.bind(this);
        // The height is four thirds of the screen width; for example, a screen 1080px wide gives a
        // top margin of 1440px.
        int height= DensityUtils.getScreenWidth()*4/3;
        // The cast only succeeds if the tip's parent in the inflated layout is a LinearLayout.
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) mTipTextView.getLayoutParams();
        params.setMargins(0, height, 0, 0);
        mTipTextView.setLayoutParams(params);
        mTipTextView.setOnTagClickListener(ChallengeHeaderTagListener.create(this));
    }

    public void setData(ChallengeBean bean) {
        this.bean = bean;
        // TextUtils.isEmpty treats null and "" alike, so both show the default text.
        if(TextUtils.isEmpty(bean.getContent())){
            mTipTextView.setText(getContext().getResources().getString(R.string.myinfo_default));
        }else{
            mTipTextView.setText(bean.getContent());
        }
    }
}
