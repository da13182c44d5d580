/*
 * A result typed as BaseNewResultBean over UpdateAppBody, which holds a url, a version_explain
 * text, and the int values version, is_patch and size. The class declares no body field of its
 * own.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;

public class UpdateAppResult extends BaseNewResultBean<UpdateAppResult.UpdateAppBody> {
    /**
     * A static nested class; the three int fields default to 0 and the two strings to null when
     * absent.
     */
    public static class UpdateAppBody {
        private String url;
        private String version_explain;
        private int version;
        private int is_patch;
        private int size;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVersion_explain() {
            return version_explain;
        }

        public void setVersion_explain(String version_explain) {
            this.version_explain = version_explain;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getIs_patch() {
            return is_patch;
        }

        public void setIs_patch(int is_patch) {
            this.is_patch = is_patch;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and ints are printed bare, so url "a"
            // with version 5 yields url='a', version=5, while a null url shows as url='null'.
            return "UpdateAppBody{" +
                    "url='" + url + '\'' +
                    ", version_explain='" + version_explain + '\'' +
                    ", version=" + version +
                    ", is_patch=" + is_patch +
                    ", size=" + size +
                    '}';
        }
    }
}
