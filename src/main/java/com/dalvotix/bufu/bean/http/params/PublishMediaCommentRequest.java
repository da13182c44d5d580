/*
 * Holds the fields of a "/publishMediaComment.action" request: uid and uname, a media ID, the
 * content text, the string values type and atid, another user ID in buid, and a comment ID. Only
 * the implicit constructor exists, so each field is set through its own setter.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class PublishMediaCommentRequest extends BaseRequest {

    private long uid;
    private String uname;
    private long media_id;
    private String content;
    /**
     * type and atid are strings while the IDs are longs, so unset long fields read 0 and unset
     * string fields read null.
     */
    private String type;
    private String atid;
    private long buid;
    private long comment_id;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public long getMedia_id() {
        return media_id;
    }

    public void setMedia_id(long media_id) {
        this.media_id = media_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAtid() {
        return atid;
    }

    public void setAtid(String atid) {
        this.atid = atid;
    }

    public long getBuid() {
        return buid;
    }

    public void setBuid(long buid) {
        this.buid = buid;
    }

    public long getComment_id() {
        return comment_id;
    }

    public void setComment_id(long comment_id) {
        this.comment_id = comment_id;
    }

    @Override
    public String requestModelUrl() {
        return "/publishMediaComment.action";
    }
}
