/*
 * Routes block reports, leak reports and app memory sizes to the host callbacks set through
 * setCallbacks. Blocks are stored, then sent. A new block is saved next to any earlier saved
 * files, and every file is read back, parsed from UTF-8 JSON and handed to the block callback. A
 * file is deleted only when the callback returns true, so unsent files are tried again on the next
 * call. Each send attempt is logged as an ibu.apm.block.report event with result "success" or
 * "fail".
 */
package com.ctrip.apm.lib.report;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.ctrip.apm.lib.Log4Apm;
import com.ctrip.apm.lib.core.block.BlockStorage;
import com.ctrip.apm.lib.core.block.BlockWithBaseInfo;
import com.ctrip.apm.lib.core.leak.LeakWithBaseInfo;
import com.ctrip.apm.lib.util.FileIOUtils;
import com.ctrip.apm.lib.util.FileUtils;
import com.ctrip.apm.lib.util.GsonUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CTApmReport {
    /**
     * The single registered set of callbacks. If the set is null, or the callback inside it is
     * null, the matching send does nothing, though blocks are still saved.
     */
    private static ReportCallbacks callbacks;

    private static BlockWithBaseInfo parseBlockInfo(byte[] buf) {
        AppMethodBeat.i(31053);
        String json = new String(buf, StandardCharsets.UTF_8);
        BlockWithBaseInfo info = GsonUtil.getGson().fromJson(json, BlockWithBaseInfo.class);
        AppMethodBeat.o(31053);
        return info;
    }

    @WorkerThread
    public static void reportBlocks(Context context, BlockWithBaseInfo blockWithBaseInfo) {
        AppMethodBeat.i(31050);

        // Saved files are listed before the new block is saved, and the new file is then appended.
        // This way it is sent last and never appears twice.
        List<File> files = BlockStorage.listAllBlockFiles(context);

        if (blockWithBaseInfo != null) {
            File file = BlockStorage.saveBlock(context, blockWithBaseInfo);
            if (file != null) {
                files.add(file);
                Log4Apm.log("CTApmReport save block file success.");
            } else {
                Log4Apm.log("CTApmReport save block file fail.");
            }
        }

        for (File file : files) {
            Log4Apm.log("CTApmReport report block file:" + file.getAbsolutePath());
            byte[] buf = FileIOUtils.readFileToBytes(file);
            // With no block callback, files are read but never deleted, so they wait for a later
            // call.
            if (callbacks != null && callbacks.blockCallback != null) {
                BlockWithBaseInfo i = parseBlockInfo(buf);
                // Only a true return deletes the file; false leaves it on disk for the next
                // reportBlocks call.
                if (callbacks.blockCallback.onBlock(i)) {
                    FileUtils.delete(file);
                    reportBlockSuccess(i);
                } else {
                    reportBlockFailure(i, "上报失败，可能因为在后台或者网络问题");
                }
            }
        }

        AppMethodBeat.o(31050);
    }

    private static void reportBlockSuccess(BlockWithBaseInfo info) {
        AppMethodBeat.i(31058);

        Map<String, Object> map = new HashMap<>();

        // A null parse result still yields an event holding just the result field. clientCode and
        // deviceId default to empty strings when device info lacks them.
        if (info != null) {
            map.put("appId", info.appId);
            map.put("blockTimeMillis", info.blockTimeMillis);

            Map<String, Object> deviceInfo = info.deviceInfo;
            if (deviceInfo != null) {
                Object clientCode = deviceInfo.get("clientCode");
                Object deviceId = info.deviceInfo.get("deviceId");
                map.put("clientCode", clientCode == null ? "" : clientCode);
                map.put("deviceId", deviceId == null ? "" : deviceId);
            }
        }

        map.put("result", "success");

        Log4Apm.logEvent("ibu.apm.block.report", map);

        AppMethodBeat.o(31058);
    }

    /**
     * Logs the same event as reportBlockSuccess, plus the caller's message and result "fail". It
     * is public, so it can also be called from outside this class.
     */
    public static void reportBlockFailure(BlockWithBaseInfo info, String message) {
        AppMethodBeat.i(31066);

        Map<String, Object> map = new HashMap<>();

        if (info != null) {
            map.put("appId", info.appId);
            map.put("blockTimeMillis", info.blockTimeMillis);

            Map<String, Object> deviceInfo = info.deviceInfo;
            if (deviceInfo != null) {
                Object clientCode = deviceInfo.get("clientCode");
                Object deviceId = info.deviceInfo.get("deviceId");
                map.put("clientCode", clientCode == null ? "" : clientCode);
                map.put("deviceId", deviceId == null ? "" : deviceId);
            }
        }

        map.put("message", message);
        map.put("result", "fail");

        Log4Apm.logEvent("ibu.apm.block.report", map);

        AppMethodBeat.o(31066);
    }

    @WorkerThread
    public static void reportLeak(LeakWithBaseInfo leakWithBaseInfo) {
        AppMethodBeat.i(31067);
        // Leaks are passed straight to the callback and never saved, so a leak reported with no
        // callback is dropped.
        if (callbacks != null && callbacks.leakCallback != null) {
            callbacks.leakCallback.onLeak(leakWithBaseInfo);
        }
        AppMethodBeat.o(31067);
    }

    public static void setCallbacks(ReportCallbacks callbacks) {
        CTApmReport.callbacks = callbacks;
    }

    public static void notifyAppSize(long ramKb, long pssKb, long heapSizeKb) {
        AppMethodBeat.i(31069);
        // The sizes are forwarded unchanged, and dropped when no app size callback is set.
        if (callbacks != null && callbacks.appSizeCallback != null) {
            callbacks.appSizeCallback.onAppSize(ramKb, pssKb, heapSizeKb);
        }
        AppMethodBeat.o(31069);
    }
}
