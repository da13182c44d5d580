/*
 * Stand-in for the Tencent IM SDK (live-room IM service, not available here): holds only the
 * members the app calls. No network: sign-in, sign-out and sends answer success.
 */
package com.tencent.av;

import com.tencent.TIMCallBack;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Recording and relay streaming of an AV room. Nothing is recorded or relayed here; the requests
 * answer success.
 */
public class TIMAvManager {

    private static final TIMAvManager INSTANCE = new TIMAvManager();

    private long lastChannelId;

    private TIMAvManager() {
    }

    public static TIMAvManager getInstance() {
        return INSTANCE;
    }

    public void requestMultiVideoRecorderStart(RoomInfo roomInfo, RecordParam param, TIMCallBack callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Answers the list of recorded files, which is empty here.
     */
    public void requestMultiVideoRecorderStop(RoomInfo roomInfo, TIMValueCallBack<List<String>> callback) {
        if (callback != null) {
            callback.onSuccess(new ArrayList<String>());
        }
    }

    public void requestMultiVideoStreamerStart(RoomInfo roomInfo, StreamParam param, TIMValueCallBack<StreamRes> callback) {
        StreamRes res = new StreamRes(++lastChannelId);
        if (callback != null) {
            callback.onSuccess(res);
        }
    }

    public void requestMultiVideoStreamerStop(RoomInfo roomInfo, List<Long> channelIds, TIMCallBack callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public enum StreamEncode {
        HLS
    }

    public class RoomInfo {

        private int roomId;
        private int relationId;

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setRelationId(int relationId) {
            this.relationId = relationId;
        }
    }

    public class RecordParam {

        private String filename;
        private int classId;
        private boolean transCode;
        private boolean screenShot;
        private boolean waterMark;

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String filename() {
            return filename;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public void setTransCode(boolean transCode) {
            this.transCode = transCode;
        }

        public void setSreenShot(boolean screenShot) {
            this.screenShot = screenShot;
        }

        public void setWaterMark(boolean waterMark) {
            this.waterMark = waterMark;
        }
    }

    public class StreamParam {

        private String channelName;
        private StreamEncode encode;

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setEncode(StreamEncode encode) {
            this.encode = encode;
        }
    }

    /**
     * The relay channel opened for a stream.
     */
    public class StreamRes {

        private final long chnlId;

        StreamRes(long chnlId) {
            this.chnlId = chnlId;
        }

        public long getChnlId() {
            return chnlId;
        }
    }
}
