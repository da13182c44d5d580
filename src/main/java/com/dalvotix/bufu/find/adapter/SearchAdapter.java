/*
 * Feeds a multi-type search result list in which each item is a BaseValueTypeBean whose getType()
 * picks one of eleven row kinds: titles, dividers, a five-slot user strip, videos, events, a live
 * header, live cards and "more" rows. createViewHolder builds or inflates the row view for a type,
 * fills the holder's view fields and attaches click handlers once per holder. bind then casts the
 * item's value to the bean class for that type and pushes it into those views. Clicks on "more"
 * controls go to the listener from setMoreClickListener, and video start and stop events go to the
 * callback from setVideoListener. playVideo lets the caller mark one video item as playing and
 * redraw its row.
 */
package com.dalvotix.bufu.find.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.MultiTypeListAdapter;
import com.dalvotix.bufu.bean.BaseValueTypeBean;
import com.dalvotix.bufu.bean.SearchTextBean;
import com.dalvotix.bufu.bean.SearchUserItemBean;
import com.dalvotix.bufu.bean.ViewHolderVideo;
import com.dalvotix.bufu.bean.http.bean.LiveInfoBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.SearchUserBean;
import com.dalvotix.bufu.bean.http.results.LiveHotListResult;
import com.dalvotix.bufu.bean.http.results.MoreEventResult;
import com.dalvotix.bufu.component.LiveItemView;
import com.dalvotix.bufu.component.OnLiveHeader;
import com.dalvotix.bufu.component.VideoHeaderList;
import com.dalvotix.bufu.find.fragment.SearchFragment;
import com.dalvotix.bufu.interfaces.ValueCallback;
import com.dalvotix.bufu.interfaces.VideoViewListener;
import com.dalvotix.bufu.tools.ActivityInfoLauncher;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.tools.ViewUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.ScaleImageView;

import java.util.List;

public class SearchAdapter extends MultiTypeListAdapter<BaseValueTypeBean<Object>> {
    /**
     * Row kinds returned by getItemViewType; each bean's getType() must be one of these, since
     * createViewHolder and bind both switch on them.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_DIVIDER = 1;
    public static final int TYPE_USER = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_EVENT = 4;
    public static final int TYPE_LIVE_HEADER = 5;
    public static final int TYPE_MORE_EVENT = 6;
    public static final int TYPE_SMALL_DIVIDER = 7;
    public static final int TYPE_LIVE = 8;
    public static final int TYPE_LIVE_ITEM = 9;
    public static final int TYPE_MORE_LIVE = 10;

    /**
     * Gets onUpdate when a row's video starts and onSuccess when it stops, each time with that
     * row's holder; while it is null those events are dropped.
     */
    private ValueCallback<ViewHolderVideo> videoListener;
    /**
     * Receives a code from each "more" control: 1 from the user strip's arrow, 2 from the
     * more-events row and 3 from the more-live row. It is called without a null check, so it must
     * be set before such a control is clicked.
     */
    private SearchFragment.OnTypeSelectedListener moreClickListener;

    public SearchAdapter(Context context) {
        this(context, null);
    }

    public SearchAdapter(Context context, List<BaseValueTypeBean<Object>> list) {
        // The value 11 equals the number of TYPE_ constants, 0 through 10.
        super(context, list, 11);
    }

    /**
     * An unknown view type matches no case and leaves holder null. Listeners are attached here
     * once per holder, not in bind, so each one reads its data (tag, position or field) when it is
     * clicked rather than capturing it.
     */
    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        BaseViewHolder holder = null;
        View convertView;
        switch (viewType) {
            case TYPE_TITLE:
                convertView = inflater.inflate(R.layout.list_item_search_title, parent, false);
                TitleHolder titleHolder = new TitleHolder(convertView);
                titleHolder.titleView = (TextView) convertView.findViewById(R.id.text);
                holder = titleHolder;
                break;
            case TYPE_DIVIDER:
                // The divider view is built in code rather than inflated, so parent is not used
                // for this type.
                convertView = ViewUtils.createColoredDivider(context, "C", DensityUtils.dp2px(context, 5.0F));
                holder = new DividerHolder(convertView);
                break;
            case TYPE_USER:
                convertView = inflater.inflate(R.layout.list_item_search_user, parent, false);
                UserHolder userHolder = new UserHolder(convertView);
                userHolder.headViews[0] = (HeaderView) convertView.findViewById(R.id.img1);
                userHolder.headViews[1] = (HeaderView) convertView.findViewById(R.id.img2);
                userHolder.headViews[2] = (HeaderView) convertView.findViewById(R.id.img3);
                userHolder.headViews[3] = (HeaderView) convertView.findViewById(R.id.img4);
                userHolder.headViews[4] = (HeaderView) convertView.findViewById(R.id.img5);
                userHolder.nameViews[0] = (TextView) convertView.findViewById(R.id.text1);
                userHolder.nameViews[1] = (TextView) convertView.findViewById(R.id.text2);
                userHolder.nameViews[2] = (TextView) convertView.findViewById(R.id.text3);
                userHolder.nameViews[3] = (TextView) convertView.findViewById(R.id.text4);
                userHolder.nameViews[4] = (TextView) convertView.findViewById(R.id.text5);
                userHolder.arrowView = (ImageView) convertView.findViewById(R.id.arrow);
                // Each avatar opens the space of the user id that bind stores in its tag; the tag
                // must hold a Long by click time, because the unboxing cast fails otherwise.
                for (HeaderView img : userHolder.headViews) {
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            long id = (long) v.getTag();
                            UserUtils.openSpace(context, id);
                        }
                    });
                }
                // bind shows the arrow only when all five slots are filled.
                userHolder.arrowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moreClickListener.onTypeSelected(1);
                    }
                });
                holder = userHolder;
                break;
            case TYPE_VIDEO:
                // Video rows use a VideoHeaderList built in code as both the item view and the
                // holder's content.
                VideoHeaderList listItemVideoView
                        = new VideoHeaderList(context);
                ViewHolderVideo viewHolderVideo = new ViewHolderVideo(listItemVideoView);
                viewHolderVideo.content = listItemVideoView;
                // Forwards the video view's events to the listener with the view's holder
                viewHolderVideo.content.setOnVideoViewListener(new VideoViewListener() {
                    @Override
                    public void onVideoMessage(String str) {

                    }

                    @Override
                    public void onVideoStart(Object object) {
                        notifyStart((View) object);
                    }

                    @Override
                    public void onVideoStop(Object object) {
                        notifyStop((View) object);
                    }

                    // A stop event is reported through onSuccess and a start event through
                    // onUpdate. The holder is found through the view's tag, so the view passed
                    // with the event must carry its ViewHolderVideo as its tag.
                    public void notifyStop(View view) {
                        if (videoListener != null) {
                            videoListener.onSuccess(((ViewHolderVideo) view.getTag()));
                        }


                    }

                    public void notifyStart(View view) {
                        if (videoListener != null) {
                            videoListener.onUpdate(((ViewHolderVideo) view.getTag()));
                        }

                    }

                });
                holder = viewHolderVideo;
                break;
            case TYPE_EVENT:
                convertView = inflater.inflate(R.layout.list_item_search_activity, parent, false);
                EventHolder eventHolder = new EventHolder(convertView);
                eventHolder.imageView = (ScaleImageView) convertView.findViewById(R.id.img);
                eventHolder.msgView = (TextView) convertView.findViewById(R.id.msg);
                eventHolder.numView = (TextView) convertView.findViewById(R.id.num);
                // The position is read from the holder in the tag at click time, so a recycled row
                // opens the event it shows now rather than the one it showed first.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventHolder holder = (EventHolder) v.getTag();
                        MoreEventResult.MoreEvent event = (MoreEventResult.MoreEvent) getItem(holder.getPosition()).getValue();
                        new ActivityInfoLauncher(context, event.getId()).sendRequest();
                    }
                });
                holder = eventHolder;
                break;
            case TYPE_LIVE_HEADER:
                OnLiveHeader header = new OnLiveHeader(context);
                LiveHeaderHolder liveHeaderHolder = new LiveHeaderHolder(header);
                liveHeaderHolder.header = header;
                holder = liveHeaderHolder;
                break;
            case TYPE_MORE_EVENT:
                convertView = inflater.inflate(R.layout.list_item_more_activity, parent, false);
                MoreHolder mHolder = new MoreHolder(convertView);
                mHolder.layout = (LinearLayout) convertView.findViewById(R.id.lay);
                mHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moreClickListener.onTypeSelected(2);
                    }
                });
                holder = mHolder;
                break;
            case TYPE_SMALL_DIVIDER:
                convertView = ViewUtils.createColoredDivider(context, "C", DensityUtils.dp2px(context, 1.0F));
                holder = new DividerHolder(convertView);
                break;
            case TYPE_LIVE:
                LiveItemView liveView = new LiveItemView(context);
                LiveItemHolder liveHolder = new LiveItemHolder(liveView);
                liveHolder.liveView = liveView;
            case TYPE_LIVE_ITEM:
                LiveItemView liveItemView = new LiveItemView(context);
                LiveItemHolder liveItemHolder = new LiveItemHolder(liveItemView);
                liveItemHolder.liveView = liveItemView;
                holder = liveItemHolder;
                break;
            case TYPE_MORE_LIVE:
                // Reuses the more-events layout but replaces its label text, and reports code 3
                // instead of 2.
                convertView = inflater.inflate(R.layout.list_item_more_activity, parent, false);
                MoreHolder moreLiveHolder = new MoreHolder(convertView);
                moreLiveHolder.layout = (LinearLayout) convertView.findViewById(R.id.lay);
                moreLiveHolder.textView = (TextView) convertView.findViewById(R.id.text);
                moreLiveHolder.textView.setText("更多直播");
                moreLiveHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moreClickListener.onTypeSelected(3);
                    }
                });
                holder = moreLiveHolder;
                break;
        }
        return holder;
    }

    /**
     * Reads the item again by position and casts its value to the class that this view type
     * expects; a value of another class throws ClassCastException. The divider types have no case
     * because they carry no data.
     */
    @Override
    public void bind(BaseViewHolder holder, int position, int viewType) {
        BaseValueTypeBean<Object> bean = getItem(position);
        switch (viewType) {
            case TYPE_TITLE:
                TitleHolder titleHolder = (TitleHolder) holder;
                SearchTextBean textBean = (SearchTextBean) bean.getValue();
                titleHolder.titleView.setText(textBean.getText());
                break;
            case TYPE_USER:
                UserHolder userHolder = (UserHolder) holder;
                SearchUserItemBean searchUserItemBean = (SearchUserItemBean) bean.getValue();
                SearchUserBean[] users = searchUserItemBean.getData();
                // Slot i shows user i. A name longer than five characters is cut to five plus an
                // ellipsis, so "abcdefgh" shows as "abcde...".
                for (int i = 0; i < users.length; i++) {
                    userHolder.headViews[i].setHeadImg(users[i].getAvatars_url());
                    userHolder.headViews[i].setSub(users[i].getAuth_image());
                    String name = users[i].getNick_name();
                    if (name.length() > 5) {
                        name = name.substring(0, 5) + "...";
                    }
                    userHolder.nameViews[i].setText(name);
                    // Stores the id that the avatar click handler reads back.
                    userHolder.headViews[i].setTag(users[i].getId());
                    // Visibility is set on every bind because holders are recycled: a row that
                    // once showed three users may now show five.
                    userHolder.nameViews[i].setVisibility(View.VISIBLE);
                    userHolder.headViews[i].setVisibility(View.VISIBLE);
                }
                // Hides the unused slots; with three users, for example, slots 3 and 4 are hidden.
                // getData() must not return more than five users, the size of the slot arrays.
                for (int i = users.length; i < 5; i++) {
                    userHolder.nameViews[i].setVisibility(View.GONE);
                    userHolder.headViews[i].setVisibility(View.GONE);
                }
                // The arrow appears only for a full strip of five users.
                if (users.length < 5) {
                    userHolder.arrowView.setVisibility(View.GONE);
                } else {
                    userHolder.arrowView.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_VIDEO:
                ViewHolderVideo holderVideo = (ViewHolderVideo) holder;
                MediaInfoBean media = (MediaInfoBean) bean.getValue();
                holderVideo.content.setData(media);
                break;
            case TYPE_EVENT:
                EventHolder eventHolder = (EventHolder) holder;
                MoreEventResult.MoreEvent event = (MoreEventResult.MoreEvent) bean.getValue();
                eventHolder.msgView.setText(event.getContent_short());
                // Shows the view count after a fixed label.
                eventHolder.numView.setText("浏览数：" + event.getView_count());
                // Sets the image's proportions from the event's stated width and height before the
                // image is loaded into it.
                eventHolder.imageView.setAspectRatio(event.getWidth(), event.getHeight());
                ImageLoader.loadImage(context, event.getImage_url(), eventHolder.imageView);
                break;
            case TYPE_LIVE_HEADER:
                LiveHotListResult.LiveListBean liveList = (LiveHotListResult.LiveListBean) bean.getValue();
                LiveHeaderHolder headerHolder = (LiveHeaderHolder) holder;
                headerHolder.header.setData(liveList);
                break;
            // "More" rows carry no per-item data; their text and click handler are fixed when the
            // holder is created.
            case TYPE_MORE_EVENT:
                MoreHolder moreEventHolder = (MoreHolder) holder;
                break;
            case TYPE_LIVE:
                LiveItemHolder liveHolder = (LiveItemHolder) holder;
                LiveInfoBean liveInfo = (LiveInfoBean) bean.getValue();
                // Uses the same view class as TYPE_LIVE_ITEM; only the second argument differs, 1
                // here and 0 there.
                liveHolder.liveView.setData(liveInfo, 1);
                break;
            case TYPE_LIVE_ITEM:
                LiveItemHolder liveItemHolder = (LiveItemHolder) holder;
                LiveInfoBean live = (LiveInfoBean) bean.getValue();
                liveItemHolder.liveView.setData(live, 0);
                break;
            case TYPE_MORE_LIVE:
                MoreHolder moreLiveHolder = (MoreHolder) holder;
                break;
        }
    }

    /**
     * Ignores an index outside 0 to getCount()-1. Otherwise it sets the play flag of the item's
     * MediaInfoBean to 1 and rebinds the given row with it. The view must carry a ViewHolderVideo
     * as its tag, and the item at index must hold a MediaInfoBean.
     */
    public void playVideo(View view, int index) {
        if (index >= 0 && index < getCount()) {
            Logger.log("TTTTT", "index:" + index);
            ViewHolderVideo tag = (ViewHolderVideo) view.getTag();
            MediaInfoBean data = (MediaInfoBean) getItem(index).getValue();
            data.setIsPlay(1);
            tag.content.setData(data);
        }
    }

    public static class DividerHolder extends BaseViewHolder {
        public DividerHolder(View itemView) {
            super(itemView);
        }
    }

    public static class TitleHolder extends BaseViewHolder {
        public TextView titleView;

        public TitleHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The type comes straight from the item bean, and it chooses the case in both createViewHolder
     * and bind.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    public static class UserHolder extends BaseViewHolder {
        /**
         * Five fixed slots, one for each avatar and name pair that createViewHolder looks up in
         * the user layout.
         */
        public HeaderView[] headViews = new HeaderView[5];
        public TextView[] nameViews = new TextView[5];
        public ImageView arrowView;

        public UserHolder(View itemView) {
            super(itemView);
        }
    }

    public class EventHolder extends BaseViewHolder {
        public TextView msgView;
        public TextView numView;
        public ScaleImageView imageView;

        public EventHolder(View itemView) {
            super(itemView);
        }
    }

    public class LiveHeaderHolder extends BaseViewHolder {
        public OnLiveHeader header;

        public LiveHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public class MoreHolder extends BaseViewHolder {
        public LinearLayout layout;
        public TextView textView;

        public MoreHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The video event handlers read this field when an event arrives, so replacing it also affects
     * rows that already exist.
     */
    public void setVideoListener(ValueCallback<ViewHolderVideo> videoListener) {
        this.videoListener = videoListener;
    }

    public class LiveItemHolder extends BaseViewHolder {
        public LiveItemView liveView;

        public LiveItemHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Read at click time, so setting it after rows exist still takes effect.
     */
    public void setMoreClickListener(SearchFragment.OnTypeSelectedListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }
}
