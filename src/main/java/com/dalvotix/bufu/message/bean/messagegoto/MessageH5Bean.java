/*
 * Jump target for a web page. Beside the inherited type2, it holds the page URL, share URL, share
 * title, content and image, and a need_call_js string.
 */
package com.dalvotix.bufu.message.bean.messagegoto;

public class MessageH5Bean extends MessageGotoBean {

    private String href_url;
    private String share_url;
    private String share_title;
    private String share_content;
    /**
     * share_image is an int, while the other share fields are strings.
     */
    private int share_image;
    /**
     * need_call_js is kept as a String, so any flag value it carries is interpreted by callers and
     * not parsed here.
     */
    private String need_call_js;

    public String getHref_url() {
        return href_url;
    }

    public void setHref_url(String href_url) {
        this.href_url = href_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public int getShare_image() {
        return share_image;
    }

    public void setShare_image(int share_image) {
        this.share_image = share_image;
    }

    public String getNeed_call_js() {
        return need_call_js;
    }

    public void setNeed_call_js(String need_call_js) {
        this.need_call_js = need_call_js;
    }
}
