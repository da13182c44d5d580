/*
 * Shows a ranked list of vote candidates and lets the current user vote for one. createViewHolder
 * inflates each row and caches its views in a VoteViewHolder. bindItem fills the row from a
 * PgcVoteBean and wires up the vote button. vote then sends a signed request, and its success
 * callback marks the bean as supported and updates the row in place. Because the bean is the one
 * held in the list, a successful vote also changes what later binds show and blocks a second vote
 * from the same row.
 */
package com.dalvotix.bufu.pgc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.BaseViewHolderAdapter;
import com.dalvotix.bufu.bean.http.bean.PgcVoteBean;
import com.dalvotix.bufu.bean.http.params.PgcVoteRequest;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PgcVoteAdapter extends BaseViewHolderAdapter {

	/**
	 * Live id sent with every vote request; fixed when the adapter is constructed.
	 */
	private String liveId;

	@Override
	public void bind(BaseViewHolder holder, int position) {
		bindItem((VoteViewHolder) holder, position);
	}

	public PgcVoteAdapter(Context context,String liveId) {
		super(context);
		this.liveId=liveId;
	}

	@Override
	public VoteViewHolder createViewHolder(ViewGroup parent, View view) {
		// The view passed in is ignored; each row is inflated here from pgc_vote_item without
		// attaching it, so the list decides where it goes.
		view=inflater.inflate(R.layout.pgc_vote_item,parent,false);
		VoteViewHolder viewHolder=new VoteViewHolder(view);

		viewHolder.blankView=view.findViewById(R.id.blankView);
		viewHolder.userNameView=(TextView) view.findViewById(R.id.userName);
		viewHolder.userRankView=(TextView) view.findViewById(R.id.userRank);
		viewHolder.userHeadView=(ImageView) view.findViewById(R.id.userHead);
		viewHolder.userSignView=(TextView) view.findViewById(R.id.userSign);
		viewHolder.voteNumView=(TextView) view.findViewById(R.id.vote_num);
		viewHolder.voteButtonView=(TextView) view.findViewById(R.id.vote_btn);

		return viewHolder;
	}

	public void bindItem(final VoteViewHolder holder, int position) {
		final PgcVoteBean bean=(PgcVoteBean) getItem(position);

		// Only the top row shows the blank spacer; rows are recycled, so the GONE branch is needed
		// to hide it again when a reused row lands lower down.
		if(position==0){
			holder.blankView.setVisibility(View.VISIBLE);
		}else{
			holder.blankView.setVisibility(View.GONE);
		}
		holder.userNameView.setText(bean.getNick_name());
		// Rank is the 1-based list position, e.g. position 0 shows 1, so the order the server
		// returns is the ranking displayed.
		holder.userRankView.setText(""+(position+1));
		ImageLoader.loadAvatar(context, bean.getAvatars_url(), holder.userHeadView);
		holder.userSignView.setText(bean.getSignature());
		holder.voteNumView.setText(bean.getVote_num()+"票");
		if(bean.getIs_support()==1){
			holder.voteButtonView.setSelected(true);
			holder.voteButtonView.setText("已投票");
		}else{
			holder.voteButtonView.setSelected(false);
			holder.voteButtonView.setText("投票");
		}

		// The tag carries the bean to vote, which reads it back so the success callback can update
		// that bean's support flag and count.
		holder.voteButtonView.setTag(bean);
		holder.voteButtonView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// is_support of 1 marks an existing vote; the check reads the bean at click time,
				// so a vote that succeeded earlier blocks repeats even before the row is rebound.
				if(bean.getIs_support()!=1){
					vote(bean.getUid(),holder.voteButtonView,holder.voteNumView,bean.getVote_num());
				}else{
					ToastHelper.showShort("不能重复投票");
				}
			}
		});
	}

    private void vote(long uid,final TextView voteButton,final TextView voteNum,final int currentVotes){
        // The nonce is the MD5 of the current time in milliseconds; uppercasing a string of digits
        // leaves it unchanged.
        String nonce_str=Md5Utils.digestString(String.valueOf(System.currentTimeMillis()).toUpperCase(Locale.getDefault()));
        StringBuffer sb=new StringBuffer()
                .append("uid="+UserUtils.getUserId())
                .append("&xykj&nonce_str="+nonce_str);
        // Locale.US keeps the date digits ASCII whatever the device locale is.
        final SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd",Locale.US);
        // The signed string joins the user id, the nonce, the config value stored under k14 and
        // today's date as yyyyMMdd, so the signature differs per nonce and per day; its uppercase
        // MD5 is sent as the sign.
        String str=sb.append("&bufukey=" + ConfigManager.getInstance().getString("k14") + sdf.format(new Date())).toString();
        String sin= Md5Utils.digestString(str).toUpperCase(Locale.getDefault());
        final PgcVoteBean votedBean=(PgcVoteBean) voteButton.getTag();
        PgcVoteRequest request=new PgcVoteRequest(liveId,UserUtils.getUserId(),uid,nonce_str ,sin);
        ObjectRequest<NullResult> objectRequest = new ObjectRequest<NullResult>(request, NullResult.class, new OnRequestListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult result) {
                handleResult(result);
            }
            private void handleResult(NullResult result) {
                if(votedBean!=null){
                    votedBean.setIs_support(1);
                    votedBean.setVote_num(currentVotes+1);
                }
                voteButton.setSelected(true);
                voteButton.setText("已投票");
				// The new count comes from currentVotes captured at click time, e.g. 12 becomes
				// 13, not from the bean, which is updated to the same value above.
				voteNum.setText(currentVotes+1+"票");
            }
            @Override
            public void onRequestError(int errorCode, String msg) {
                ToastHelper.showShort(msg);
            }

            @Override
            public void onRequestFail(int errorCode, String msg) {
                ToastHelper.showShort(msg);
            }
        },context);
		VolleyClient.getInstance().addRequest(objectRequest);
    }

	public class VoteViewHolder extends BaseViewHolder{
		private View blankView;
		private TextView userNameView;
		private TextView userRankView;
		private ImageView userHeadView;
		private TextView userSignView;
		private TextView voteNumView;
		private TextView voteButtonView;

		public VoteViewHolder(View itemView) {
			super(itemView);
		}

	}
}
