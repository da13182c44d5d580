/*
 * Sends a file name and a file error string for a live id to the path
 * '/ugc/updateLiveFileName.action' given by requestModelUrl. All three values are Strings that the
 * constructor sets together, and any of them may be null. The setters change one value at a time.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class LiveStartRecordRequest extends BaseParamBean {
    private String live_id;
    private String file_name;
    private String file_error;

    public LiveStartRecordRequest(String live_id, String file_name, String file_error) {
        this.live_id = live_id;
        this.file_name = file_name;
        this.file_error = file_error;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_error() {
        return file_error;
    }

    public void setFile_error(String file_error) {
        this.file_error = file_error;
    }

    @Override
    public String requestModelUrl() {
        return "/ugc/updateLiveFileName.action";
    }
}
