/*
 * Asks the server for a patch and installs it through Tinker. Creating an instance through
 * newInstance immediately queues a HotfixRequest on VolleyClient. On success, the returned path
 * goes to installPatch, which builds a local file path in the download temp folder. That path is
 * skipped when it matches the stored "tinkerPath" value; otherwise it is downloaded and handed to
 * TinkerInstaller once finished.
 */
package com.dalvotix.bufu.tools;

import android.text.TextUtils;

import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.bean.http.params.HotfixRequest;
import com.dalvotix.bufu.bean.http.results.HotfixResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.shooting.audio.DownloadManager;
import com.dalvotix.bufu.shooting.control.DownloadListener;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

/**
 * 补丁更新
 */
public class HotfixPatchLoader extends DownloadManager {

    public static HotfixPatchLoader newInstance() {
        return new HotfixPatchLoader();
    }

    /**
     * The request goes out as a side effect of construction, so each newInstance call triggers one
     * network check.
     */
    private HotfixPatchLoader() {
        super(null);
        HotfixRequest hotfixRequest = new HotfixRequest();
        ObjectRequest request = new ObjectRequest<>(hotfixRequest, HotfixResult.class, new OnRequestSimpleListener<HotfixResult>() {
            @Override
            public void onRequestSuccess(HotfixResult response) {
                handleResult(response);
            }

            public void handleResult(HotfixResult result) {
                installPatch(result.getBody().getPath());
            }
        });
        VolleyClient.getInstance().addRequest(request);
    }

    @Override
    protected String getCategory() {
        return "补丁";
    }

    private void installPatch(String patchUrl) {
        if(TextUtils.isEmpty(patchUrl)){
            return;
        }
        // The local name is the URL's last path segment. Example: ".../p/patch_1.apk" becomes
        // "<downloadTemp>/patch_1.apk".
        final String patchPath = AppFileUtils.getDownloadTempDir() + "/" + AppFileUtils.getFileName(patchUrl);
        // When the Hawk key "tinkerPath" already holds this exact local path, no download is
        // started.
        String oldPath = (String) com.orhanobut.hawk.Hawk.get("tinkerPath");
        if(patchPath.equals(oldPath)){
            return;
        }
        startDownloadWithCallback(patchPath, patchUrl, new DownloadListener() {
            @Override
            public void onFinished() {
                // Tinker receives the path only from onFinished, after the download listener
                // reports completion.
                TinkerInstaller.onReceiveUpgradePatch(CustomApplication.getAppContext(), patchPath);
            }
        });
    }

}
