/*
 * Posts publishing events on the shared simple EventBus, matched by the EventBusActions tags or a
 * literal tag.
 */
package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.bean.SendVideoInfoBean;
import com.dalvotix.bufu.circle.bean.ImagesData;

import org.simple.eventbus.EventBus;

/**
 * 发布作品相关的事件
 */
public class EventPublisher {

    /**
     * 把上传好的视频（地址、缩略图）交给订阅 "sendVideoinfo" 的页面
     */
    public static void postVideoInfo(SendVideoInfoBean bean) {
        EventBus.getDefault().post(bean, EventBusActions.SEND_VIDEO_INFO);
    }

    /**
     * 把选好的图片交给订阅 "sendImage" 的页面
     */
    public static void post(ImagesData imagesData) {
        EventBus.getDefault().post(imagesData, EventBusActions.SEND_IMAGE);
    }

    /**
     * 选图页面的结果已返回，关闭还开着的相册列表（订阅 "photofolderlistfinish"）
     */
    public static void post() {
        // The 0 payload carries no meaning; receivers act on the tag alone.
        EventBus.getDefault().post(0, "photofolderlistfinish");
    }
}
