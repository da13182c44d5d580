/*
 * Shows a total ticket count and up to three giver rows, each with avatar, optional badge,
 * nickname, sex icon and contributed ticket count. All constructors end in the three-argument one,
 * which inflates the layout into this view and caches every child in initViews. bindGifts then
 * fills rows by list position, so list entry 0 goes to the first row. Each avatar click opens that
 * giver's user space.
 */
package com.dalvotix.bufu.space.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.space.bean.results.GiftItemBean;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.UserUtils;

import java.util.List;

public class GiftHeaderView extends LinearLayout {
	
	/**
	 * Kept for image loading and for the avatar click handlers created in bindGifts.
	 */
	private Context context;
	
	private TextView ticketNumView;
	
	private RelativeLayout firstLayout;
	private ImageView firstHeadView;
	private ImageView firstAuthIcon;
	private TextView firstNameView;
	private ImageView firstSexIcon;
	private TextView firstTicketNumView;
	private View firstLine;
	
	private RelativeLayout secondLayout;
	private ImageView secondHeadView;
	private ImageView secondAuthIcon;
	private TextView secondNameView;
	private ImageView secondSexIcon;
	private TextView secondTicketNumView;
	private View secondLine;
	
	private RelativeLayout thirdLayout;
	private ImageView thirdHeadView;
	private ImageView thirdAuthIcon;
	private TextView thirdNameView;
	private ImageView thirdSexIcon;
	private TextView thirdTicketNumView;
	
	public GiftHeaderView(Context context) {
		this(context, null);
	}
	
	public GiftHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * Inflating with this view as root attaches the layout's children directly, so initViews must
	 * run afterwards for findViewById to find them.
	 */
	public GiftHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.myspace_gift_header, this);
		initViews();
	}
	
	private void initViews() {
		ticketNumView = (TextView) findViewById(R.id.ticketNum);
		firstLayout = (RelativeLayout) findViewById(R.id.first);
		firstHeadView = (ImageView) findViewById(R.id.firstHead);
		firstAuthIcon = (ImageView) findViewById(R.id.authIcon1);
		firstNameView = (TextView) findViewById(R.id.firstName);
		firstSexIcon = (ImageView) findViewById(R.id.firstSex);
		firstTicketNumView = (TextView) findViewById(R.id.firstTicketNum);
		firstLine = findViewById(R.id.firstLine);
		
		secondLayout = (RelativeLayout) findViewById(R.id.second);
		secondHeadView = (ImageView) findViewById(R.id.secondHead);
		secondAuthIcon = (ImageView) findViewById(R.id.authIcon2);
		secondNameView = (TextView) findViewById(R.id.secondName);
		secondSexIcon = (ImageView) findViewById(R.id.secondSex);
		secondTicketNumView = (TextView) findViewById(R.id.secondTicketNum);
		secondLine = findViewById(R.id.secondLine);
		
		thirdLayout = (RelativeLayout) findViewById(R.id.third);
		thirdHeadView = (ImageView) findViewById(R.id.thirdHead);
		thirdAuthIcon = (ImageView) findViewById(R.id.authIcon3);
		thirdNameView = (TextView) findViewById(R.id.thirdName);
		thirdSexIcon = (ImageView) findViewById(R.id.thirdSex);
		thirdTicketNumView = (TextView) findViewById(R.id.thirdTicketNum);
	}
	
	/**
	 * Fills one row per list entry, up to three; entries past the third are ignored, and an empty
	 * list changes nothing, not even the total. gifts must not be null, since its size is read
	 * directly. ticketNum is shown as given, e.g. "345" becomes "总票数 345".
	 */
	public void bindGifts(String ticketNum, List<GiftItemBean> gifts) {
		
		final int size = gifts.size();
		
		if(size > 0) {
			// Set total ticket num
			ticketNumView.setText("总票数 " + ticketNum);
			ticketNumView.setVisibility(View.VISIBLE);
			
			// Show the first
			firstLayout.setVisibility(View.VISIBLE);
			
			final GiftItemBean first = gifts.get(0);
			
			ImageLoader.loadAvatar(context, first.getAvatars_url(), firstHeadView);
			// A missing or empty badge URL hides the icon instead of leaving an earlier image in
			// place.
			if(first.getAuth_image() != null && !TextUtils.isEmpty(first.getAuth_image())) {
				ImageLoader.loadDefault(context, first.getAuth_image(), firstAuthIcon);
				firstAuthIcon.setVisibility(View.VISIBLE);
			} else {
				firstAuthIcon.setVisibility(View.GONE);
			}
			firstNameView.setText(first.getNick_name());
			// Sex 0 selects the man icon; every other value, including unexpected ones, selects
			// the woman icon.
			if(first.getSex() == 0) {
				firstSexIcon.setImageResource(R.drawable.man_icon);
			} else {
				firstSexIcon.setImageResource(R.drawable.woman_icon);
			}
			// e.g. a send_fu_sum of 12 reads "贡献12票".
			firstTicketNumView.setText("贡献" + first.getSend_fu_sum() + "票");
			
			// The handler captures this entry, so a later bindGifts call replaces it with a
			// listener for the new first entry.
			firstHeadView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					UserUtils.openUserSpace(context, first.getFrom_uid());
				}
			});
		}
		
		// The first divider appears only once a second row exists, so a single giver shows no
		// trailing line.
		if(size > 1) {
			// Show the second
			firstLine.setVisibility(View.VISIBLE);
			secondLayout.setVisibility(View.VISIBLE);
			
			final GiftItemBean second = gifts.get(1);
			
			ImageLoader.loadAvatar(context, second.getAvatars_url(), secondHeadView);
			if(second.getAuth_image() != null && !TextUtils.isEmpty(second.getAuth_image())) {
				ImageLoader.loadDefault(context, second.getAuth_image(), secondAuthIcon);
				secondAuthIcon.setVisibility(View.VISIBLE);
			} else {
				secondAuthIcon.setVisibility(View.GONE);
			}
			secondNameView.setText(second.getNick_name());
			if(second.getSex() == 0) {
				secondSexIcon.setImageResource(R.drawable.man_icon);
			} else {
				secondSexIcon.setImageResource(R.drawable.woman_icon);
			}
			secondTicketNumView.setText("贡献" + second.getSend_fu_sum() + "票");
			
			secondHeadView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					UserUtils.openUserSpace(context, second.getFrom_uid());
				}
			});
		}
		
		// Likewise the second divider appears only with a third row; the third row has no divider
		// of its own.
		if(size > 2) {
			// Show the third
			secondLine.setVisibility(View.VISIBLE);
			thirdLayout.setVisibility(View.VISIBLE);
			
			final GiftItemBean third = gifts.get(2);
			
			ImageLoader.loadAvatar(context, third.getAvatars_url(), thirdHeadView);
			if(third.getAuth_image() != null && !TextUtils.isEmpty(third.getAuth_image())) {
				ImageLoader.loadDefault(context, third.getAuth_image(), thirdAuthIcon);
				thirdAuthIcon.setVisibility(View.VISIBLE);
			} else {
				thirdAuthIcon.setVisibility(View.GONE);
			}
			thirdNameView.setText(third.getNick_name());
			if(third.getSex() == 0) {
				thirdSexIcon.setImageResource(R.drawable.man_icon);
			} else {
				thirdSexIcon.setImageResource(R.drawable.woman_icon);
			}
			thirdTicketNumView.setText("贡献" + third.getSend_fu_sum() + "票");
			
			thirdHeadView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					UserUtils.openUserSpace(context, third.getFrom_uid());
				}
			});
		}
	}
}
