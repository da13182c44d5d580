/*
 * Custom LinearLayout that inflates the challenge prize-pool header and fills its pool amount and
 * up to three ranked winner slots from ChallengeBonusBean data. The constructor inflates the
 * layout once and caches every child view in fields, and the setters later write into those cached
 * views. setRanks decides how many slots to fill from the list size, each per-slot setter fills
 * text, a sex icon and an avatar that opens the user's space when tapped, and setIsShowCold
 * switches the header into a compact variant.
 */
package com.dalvotix.bufu.challenge.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.results.ChallengeBonusResult;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.UserUtils;

import java.util.List;
import java.util.Locale;

public class ChallengePoolHeader extends LinearLayout {
    private TextView poolMoney;
    private View header;
   /**
    * The top, content and rank containers are resized or shown and hidden only by setIsShowCold.
    */
   private View topLayout,contentLayout,rankLayout;
   private TextView coinFirst,supportFirst;
   private TextView nameFirst;
   private ImageView sexFirst;
   private ImageView avatarFirst;

   private TextView coinSecond,supportSecond;
   private TextView nameSecond;
   private ImageView sexSecond;
   private ImageView avatarSecond;

   private TextView coinThird,supportThird;
   private TextView nameThird;
   private ImageView sexThird;
   private ImageView avatarThird;
    /**
     * Holds the last value given to setIsShowCold; nothing else reads it.
     */
    private int showCold;
    private Context context;

    public ChallengePoolHeader(Context context) {
        this(context, null);
        this.context=context;
    }

    public ChallengePoolHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChallengePoolHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a root and no attach flag, inflate attaches the layout's children to this view and
        // returns this view, which is why the findViewById calls below, made on this, find them.
        header = inflater.inflate(R.layout.challenge_pool_header, this);
        poolMoney= (TextView) findViewById(R.id.num);
        topLayout=findViewById(R.id.topLay);
        contentLayout=findViewById(R.id.contentLay);
        rankLayout=findViewById(R.id.rank);
        coinFirst= (TextView) findViewById(R.id.coin);
        supportFirst= (TextView) findViewById(R.id.support);
        nameFirst= (TextView) findViewById(R.id.user_name1);
        sexFirst= (ImageView) findViewById(R.id.user_sex_first);
        avatarFirst= (ImageView) findViewById(R.id.head);

        coinSecond= (TextView) findViewById(R.id.coin_second);
        supportSecond= (TextView) findViewById(R.id.support_second);
        nameSecond= (TextView) findViewById(R.id.user_name2);
        sexSecond= (ImageView) findViewById(R.id.user_sex_second);
        avatarSecond= (ImageView) findViewById(R.id.head_second);

        coinThird= (TextView) findViewById(R.id.coin_third);
        supportThird= (TextView) findViewById(R.id.support_third);
        nameThird= (TextView) findViewById(R.id.user_name3);
        sexThird= (ImageView) findViewById(R.id.user_sex_third);
        avatarThird= (ImageView) findViewById(R.id.head_third);
    }

    public void setPoolMoney(float money){
        // %f always prints six decimals, so 12.5 shows as 12.500000, and the default locale may
        // turn the decimal point into a comma.
        poolMoney.setText(String.format(Locale.getDefault(),"奖金:%f",money));
    }
    /**
     * A size of 3 fills all three slots and 2 fills the first two; any other size fills only the
     * first, so a list of five shows one winner and an empty list throws IndexOutOfBoundsException
     * at get(0). Slots that are not filled keep whatever an earlier call wrote into them.
     */
    public void setRanks(List<ChallengeBonusResult.ChallengeBonusBean> ranks){

        if (ranks.size()==3){
            setRankFirst(ranks.get(0));
            setRankSecond(ranks.get(1));
            setRankThird(ranks.get(2));
        }else if (ranks.size()==2){
            setRankFirst(ranks.get(0));
            setRankSecond(ranks.get(1));
        }else {
            setRankFirst(ranks.get(0));
        }

    }
    /**
     * A sex value of 0 picks the man icon and every other value picks the women icon.
     */
    private void setRankFirst(final ChallengeBonusResult.ChallengeBonusBean  challengeBonusBean){
        coinFirst.setText(String.valueOf(challengeBonusBean.getCoin()));
        supportFirst.setText("收获 "+ StringHelper.formatCount(challengeBonusBean.getVote_num())+" 票");
        nameFirst.setText(challengeBonusBean.getNick_name());
        if (challengeBonusBean.getSex() == 0) {
            sexFirst.setBackgroundResource(R.drawable.challenge_man);
        } else {
            sexFirst.setBackgroundResource(R.drawable.challenge_women);
        }
        ImageLoader.loadAvatar(getContext(), challengeBonusBean.getAvatars_url(), avatarFirst);
        // The uid is read back from the view tag at click time, so a later call that retags the
        // avatar makes the same listener open the new user's space.
        avatarFirst.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                UserUtils.openSpace(context,(Long)v.getTag());
            }
        });
        avatarFirst.setTag(challengeBonusBean.getUid());
    }

    /**
     * Same steps as setRankFirst, applied to the second slot's views.
     */
    private void setRankSecond(final ChallengeBonusResult.ChallengeBonusBean  challengeBonusBean){
        coinSecond.setText(String.valueOf(challengeBonusBean.getCoin()));
        supportSecond.setText("收获 "+ StringHelper.formatCount(challengeBonusBean.getVote_num())+" 票");
        nameSecond.setText(challengeBonusBean.getNick_name());
        if (challengeBonusBean.getSex() == 0) {
            sexSecond.setBackgroundResource(R.drawable.challenge_man);
        } else {
            sexSecond.setBackgroundResource(R.drawable.challenge_women);
        }
        ImageLoader.loadAvatar(getContext(), challengeBonusBean.getAvatars_url(), avatarSecond);
        avatarSecond.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                UserUtils.openSpace(context,(Long)v.getTag());
            }
        });
        avatarSecond.setTag(challengeBonusBean.getUid());
    }
    /**
     * Same steps as setRankFirst, applied to the third slot's views.
     */
    private void setRankThird(final ChallengeBonusResult.ChallengeBonusBean  challengeBonusBean){
        coinThird.setText(String.valueOf(challengeBonusBean.getCoin()));
        supportThird.setText("收获 "+ StringHelper.formatCount(challengeBonusBean.getVote_num())+" 票");
        nameThird.setText(challengeBonusBean.getNick_name());
        if (challengeBonusBean.getSex() == 0) {
            sexThird.setBackgroundResource(R.drawable.challenge_man);
        } else {
            sexThird.setBackgroundResource(R.drawable.challenge_women);
        }
        ImageLoader.loadAvatar(getContext(), challengeBonusBean.getAvatars_url(), avatarThird);
        avatarThird.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                UserUtils.openSpace(context,(Long)v.getTag());
            }
        });
        avatarThird.setTag(challengeBonusBean.getUid());
    }
    /**
     * Only 0 changes anything: the top area shrinks to 43.5dp, the three coin labels are hidden,
     * and the rank layout replaces the content layout. Any other value leaves the views as they
     * are and does not undo an earlier 0.
     */
    public  void setIsShowCold(int is_show){
        this.showCold=is_show;
        if (showCold==0){
            ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
            layoutParams.height= DensityUtils.dp2px(getContext(),43.5f);
            // The params are set back on the view so that the new height takes effect in the next
            // layout pass.
            topLayout.setLayoutParams(layoutParams);
            coinFirst.setVisibility(GONE);
            coinSecond.setVisibility(GONE);
            coinThird.setVisibility(GONE);
            rankLayout.setVisibility(VISIBLE);
            contentLayout.setVisibility(GONE);
        }
    }

}
