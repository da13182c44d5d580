/*
 * Request for a page of comments on one PK group, paged by cursor: pkgroupId picks the group,
 * commentCursorId marks where the page starts and pageSize caps its length. The fields are plain
 * values read and written through getters and setters, and requestModelUrl gives the action path
 * for this request.
 */
package com.dalvotix.bufu.pk.bean.http;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class PkCommentPJRequest extends BaseRequest {

    private long pkgroupId;
    private long commentCursorId;
    private int pageSize;

    public PkCommentPJRequest() {
    }

    /**
     * The argument order differs from the field order: pageSize comes first, then the group id,
     * then the cursor id.
     */
    public PkCommentPJRequest(int pageSize, long pkgroupId, long commentCursorId) {
        this.pageSize = pageSize;
        this.pkgroupId = pkgroupId;
        this.commentCursorId = commentCursorId;
    }

    public long getPkgroupId() {
        return pkgroupId;
    }

    public void setPkgroupId(long pkgroupId) {
        this.pkgroupId = pkgroupId;
    }

    public long getCommentCursorId() {
        return commentCursorId;
    }

    public void setCommentCursorId(long commentCursorId) {
        this.commentCursorId = commentCursorId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String requestModelUrl() {
        // The path is fixed and does not depend on any field.
        return "/pkCommentPJ.action";
    }
}
