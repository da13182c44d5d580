/*
 * Handles the outcome of a Tinker patch attempt by first ending the patch service process. On
 * success it records the raw patch path with Hawk and deletes that raw file; on failure it clears
 * all patch files through Tinker. A null result is only logged.
 */
package com.dalvotix.bufu.tinker.service;

import com.dalvotix.bufu.utils.log.Logger;
import com.orhanobut.hawk.Hawk;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import java.io.File;

public class SampleResultService extends DefaultTinkerResultService {
    private static final String TAG = "tinker";

    /**
     * Handles the result of a patch attempt.
     * @param result the patch result
     */
    @Override
    public void onPatchResult(PatchResult result) {
        if (result == null) {
            Logger.error(TAG, "SampleResultService received null result!!!!");
            return;
        }
        Logger.logInfo(TAG, "SampleResultService receive result: %s", result.toString());

        //first, we want to kill the recover process
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

        if (result.isSuccess) {
            // Stores the raw patch path under the "tinkerPath" key before the file at that same
            // path is deleted just below.
            Hawk.put("tinkerPath", result.rawPatchFilePath);
            File file = new File(result.rawPatchFilePath);
            // Deletes only when the raw file is still present at that path.
            if (file.exists()) {
                Logger.info(TAG, "save delete raw patch file");
                SharePatchFileUtil.safeDeleteFile(file);
            }
        }

        // Complements the success branch above, so exactly one of the two cleanups runs for each
        // non-null result.
        if (!result.isSuccess) {
            // fail using new patch, cleanPatch all patch file
            Tinker.with(getApplicationContext()).cleanPatch();
        }
    }
}
