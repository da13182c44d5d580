/*
 * Acts as the platform Application for Tinker, enabling every patch type, naming CustomApplication
 * as delegate and TinkerLoader as loader, with load verification off.
 */
package com.dalvotix.bufu.activity;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class AnnotationApplication extends TinkerApplication {
    public AnnotationApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL,
                "com.dalvotix.bufu.activity.CustomApplication",
                "com.tencent.tinker.loader.TinkerLoader",
                false);
    }
}
