/*
 * Stand-in for the Zego live-room SDK (live video service, not available here): holds only the
 * members the app calls. No video, no audio, no network: logins, publishing and playing answer
 * their callbacks with success; camera and preview settings are only kept. Room messages go to the
 * others logged into the room in this process (each screen's IM callback stands for one user's
 * device); the app's server may send into a room and ask for a stream's HLS address, as the
 * service's server API lets it (the address names no reachable host: there is no video).
 */
package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;

import android.content.Context;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ZegoLiveRoom {

    /** Streams being published in each room in this process. */
    private static final Map<String, Set<String>> PUBLISHED = new HashMap<>();
    /** How long a room message takes to reach the others in the room, in ms. */
    public static final long LATENCY_MS = 100;
    /** The IM callbacks logged into each room in this process, one for each user's screen. */
    private static final Map<String, Set<IZegoIMCallback>> MEMBERS = new HashMap<>();

    private static String userId;
    private static String userName;
    private static boolean testEnv;

    private boolean initialized;
    private ZegoAvConfig avConfig;
    private String roomId;
    private String publishingStreamId;
    private final List<String> playingStreams = new ArrayList<>();
    private long lastMessageId;
    private boolean frontCam = true;
    private boolean cameraEnabled = true;
    private boolean speakerEnabled = true;
    private boolean torchEnabled;
    private int beautifyFeature;
    private View previewView;
    private int previewViewMode;
    private boolean previewing;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoRoomCallback roomCallback;
    private IZegoIMCallback imCallback;

    public static void setUser(String id, String name) {
        userId = id;
        userName = name;
    }

    public static void setTestEnv(boolean enabled) {
        testEnv = enabled;
    }

    public static void enableCheckPoc(boolean enabled) {
    }

    public static void requireHardwareDecoder(boolean required) {
    }

    public static void requireHardwareEncoder(boolean required) {
    }

    public boolean initSDK(long appId, byte[] appSign, Context context) {
        initialized = true;
        return true;
    }

    public boolean unInitSDK() {
        logoutRoom();
        initialized = false;
        return true;
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        this.avConfig = config;
        return true;
    }

    /**
     * @param role 1 anchor, 2 audience
     */
    public boolean loginRoom(String roomId, int role, IZegoLoginCompletionCallback callback) {
        this.roomId = roomId;
        List<ZegoStreamInfo> streams = new ArrayList<>();
        synchronized (MEMBERS) {
            if (imCallback != null) {
                Set<IZegoIMCallback> members = MEMBERS.get(roomId);
                if (members == null) {
                    members = new LinkedHashSet<>();
                    MEMBERS.put(roomId, members);
                }
                members.add(imCallback);
            }
        }
        synchronized (PUBLISHED) {
            Set<String> ids = PUBLISHED.get(roomId);
            if (ids != null) {
                for (String id : ids) {
                    ZegoStreamInfo info = new ZegoStreamInfo();
                    info.streamID = id;
                    streams.add(info);
                }
            }
        }
        if (callback != null) {
            callback.onLoginCompletion(0, streams.toArray(new ZegoStreamInfo[0]));
        }
        return true;
    }

    public boolean logoutRoom() {
        stopPublishing();
        playingStreams.clear();
        synchronized (MEMBERS) {
            Set<IZegoIMCallback> members = roomId == null ? null : MEMBERS.get(roomId);
            if (members != null) {
                members.remove(imCallback);
            }
        }
        roomId = null;
        return true;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        this.publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        this.playerCallback = callback;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        this.roomCallback = callback;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        this.imCallback = callback;
    }

    public boolean startPublishing(String streamId, String title, int flag) {
        publishingStreamId = streamId;
        if (roomId != null) {
            synchronized (PUBLISHED) {
                Set<String> ids = PUBLISHED.get(roomId);
                if (ids == null) {
                    ids = new LinkedHashSet<>();
                    PUBLISHED.put(roomId, ids);
                }
                ids.add(streamId);
            }
        }
        // Like the service, the state comes back later on the main thread, not inside this call.
        final IZegoLivePublisherCallback callback = publisherCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onPublishStateUpdate(0, streamId, new HashMap<String, Object>()));
        }
        return true;
    }

    public boolean stopPublishing() {
        if (publishingStreamId != null && roomId != null) {
            synchronized (PUBLISHED) {
                Set<String> ids = PUBLISHED.get(roomId);
                if (ids != null) {
                    ids.remove(publishingStreamId);
                }
            }
        }
        publishingStreamId = null;
        return true;
    }

    public boolean startPlayingStream(String streamId, View view) {
        playingStreams.add(streamId);
        final IZegoLivePlayerCallback callback = playerCallback;
        if (callback != null) {
            Handler main = new Handler(Looper.getMainLooper());
            main.post(() -> callback.onPlayStateUpdate(0, streamId));
            // Then the first picture's size, as the service reports it (no picture is decoded here).
            main.post(() -> callback.onVideoSizeChangedTo(streamId, 540, 960));
        }
        return true;
    }

    public boolean stopPlayingStream(String streamId) {
        playingStreams.remove(streamId);
        return true;
    }

    public boolean setViewMode(int mode, String streamId) {
        return true;
    }

    /**
     * Answers the callback with success and hands the message, on the main thread a moment later
     * (as over the network), to the others logged into the room.
     */
    public boolean sendRoomMessage(int type, int category, int priority, String content,
                                   IZegoRoomMessageCallback callback) {
        long messageId = ++lastMessageId;
        deliver(roomId, content, imCallback);
        if (callback != null) {
            callback.onSendRoomMessage(0, roomId, messageId);
        }
        return true;
    }

    /**
     * The service's server API: the HLS address a stream published in the room goes out on, or
     * null when none is published there (the host's stream id is the room id).
     */
    public static String hlsUrlOf(String roomId, String streamId) {
        synchronized (PUBLISHED) {
            Set<String> ids = PUBLISHED.get(roomId);
            return ids != null && ids.contains(streamId)
                    ? "http://hls.zego.invalid/zegolive/" + streamId + "/index.m3u8" : null;
        }
    }

    /**
     * The service's server API: a message from the app's server to everyone logged into the room.
     */
    public static void sendRoomMessageFromServer(String roomId, String content) {
        deliver(roomId, content, null);
    }

    private static void deliver(String roomId, String content, IZegoIMCallback sender) {
        List<IZegoIMCallback> receivers = new ArrayList<>();
        synchronized (MEMBERS) {
            Set<IZegoIMCallback> members = roomId == null ? null : MEMBERS.get(roomId);
            if (members != null) {
                receivers.addAll(members);
            }
        }
        receivers.remove(sender);
        ZegoRoomMessage message = new ZegoRoomMessage();
        message.content = content;
        for (IZegoIMCallback receiver : receivers) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> receiver.onRecvRoomMessage(roomId, new ZegoRoomMessage[]{message}), LATENCY_MS);
        }
    }

    public boolean setPreviewView(View view) {
        this.previewView = view;
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        this.previewViewMode = mode;
        return true;
    }

    public boolean startPreview() {
        previewing = true;
        return true;
    }

    public boolean stopPreview() {
        previewing = false;
        return true;
    }

    public boolean setFrontCam(boolean front) {
        this.frontCam = front;
        return true;
    }

    public boolean enableCamera(boolean enabled) {
        this.cameraEnabled = enabled;
        return true;
    }

    public boolean enableSpeaker(boolean enabled) {
        this.speakerEnabled = enabled;
        return true;
    }

    public boolean enableTorch(boolean enabled) {
        this.torchEnabled = enabled;
        return true;
    }

    public boolean enableBeautifying(int feature) {
        this.beautifyFeature = feature;
        return true;
    }
}
