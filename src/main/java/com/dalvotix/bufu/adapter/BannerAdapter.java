/*
 * Builds the pages of a looping banner pager from BannerBean items and picks one of three layouts
 * by the bean's type2 value. Video pages play their media muted and looped. They prefer a file in
 * the camera folder named by the MD5 of the media URL, and otherwise stream the URL while a silent
 * download runs. Every page carries its bean as a tag, and a tap turns that bean into JSON and
 * hands it to MessageRouter. The videoView field tracks only the most recently built video page,
 * and that page is the one pauseVideo and resumeVideo control.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.BannerBean;
import com.dalvotix.bufu.component.share.SilentVideoDownloader;
import com.dalvotix.bufu.message.navigation.MessageRouter;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.DeviceUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.banner.LoopViewPagerAdapter;

import java.io.File;

public class BannerAdapter extends LoopViewPagerAdapter<BannerBean> {

    /**
     * Last video view created by instantiateItem; pages without video leave it unchanged, so pause
     * and resume act on the latest video page only.
     */
    private VideoView videoView;
    public BannerAdapter(Context context) {
        super(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // Positions outside the item list yield no page, and nothing is added to the container.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        final BannerBean bean = getItem(position);
        // type2 of 1 with an empty media URL falls through to the plain image layout in the final
        // branch.
        if (bean.getType2()==1&&!TextUtils.isEmpty(bean.getMedia_url())) {
            videoView=null;
            view = inflater.inflate(R.layout.list_item_banner_video, container, false);
            view.setTag(bean);

            final TextView title = (TextView) view.findViewById(R.id.tv_title);
            final TextView content = (TextView) view.findViewById(R.id.tv_content);
            final ImageView coverBg = (ImageView) view.findViewById(R.id.iv_cover);
            ImageLoader.loadDefaultResult(context, bean.getCover_image(), coverBg);
            title.setText(bean.getShare_title());
            content.setText(bean.getShare_content());
            String fileUrl = Environment.getExternalStorageDirectory()+"/DCIM/Camera";
            if (!new File(fileUrl).exists()) {
                new File(fileUrl).mkdir();
            }
            // The same URL always maps to the same file name: the camera folder, the MD5 digest of
            // the URL, then an .mp4 suffix.
            String fileName = fileUrl+"/"+Md5Utils.digestString(bean.getMedia_url())+".mp4";

            videoView = (VideoView) view.findViewById(R.id.videoBanner);
            // Final local copy for the prepared listener, since a later page can replace the field
            // before preparation completes.
            final VideoView bannerVideo = videoView;

            // A file already at the derived path is played directly; otherwise the remote URL is
            // streamed and a background download of that URL begins.
            if(new File(fileName).exists()){
                videoView.setVideoURI(Uri.parse(fileName));
            }else{
                videoView.setVideoURI(Uri.parse(bean.getMedia_url()));
                SilentVideoDownloader videoDownloader=SilentVideoDownloader.create(context,bean.getMedia_url(),null,0,0,0,0);
                videoDownloader.startSilentDownload();
            }
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){

                    // 当prepare完成后，该方法触发，在该方法里播放视频
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The cover stays visible until the player is ready, so it hides the blank
                    // video area while loading.
                    coverBg.setVisibility(View.GONE);
                    //背景循环播放
                    mp.setLooping(true);
                    //背景静音
                    mp.setVolume(0, 0);
                    bannerVideo.start();
                }
           });
            // This warning appears each time a video page is built while the device is not on
            // Wi-Fi.
            if (!DeviceUtils.isWifi())
                ToastUtils.showToast("当前处于非wifi网络环境下，继续播放可能产生流量");
        } else if(bean.getType2() == 2){
            view = inflater.inflate(R.layout.list_item_banner_topic, container, false);
            view.setTag(bean);

            final TextView title = (TextView) view.findViewById(R.id.tv_title);
            final TextView content = (TextView) view.findViewById(R.id.tv_content);
            final ImageView coverBg = (ImageView) view.findViewById(R.id.iv_cover);

            ImageLoader.loadDefaultResult(context, bean.getImage(), coverBg);
            title.setText(bean.getShare_title());
            content.setText(bean.getShare_content());
        }
        else{
            view = inflater.inflate(R.layout.list_item_circle_header_banner, container, false);
            view.setTag(bean);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            ImageLoader.loadDefault(context, bean.getImage(), img);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the bean from the clicked view's tag, so the tag set when the page was
                // built decides what is opened.
                BannerBean bean = (BannerBean) v.getTag();
                String json = JSON.toJSONString(bean);
                MessageRouter.open(context, json);
            }
        });
        container.addView(view);
        return view;
    }

    public void pauseVideo(){
       if(videoView!=null){
           videoView.pause();
       }
    }
    public void resumeVideo(){
        if(videoView!=null){
            videoView.start();
        }
    }
}
