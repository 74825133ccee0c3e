/*
 * Tracks the client IP reported to it and keeps a rolling file of recent IPs with their timestamps
 * in the app's files directory. Each change rebuilds the file from the last 100 lines and drops
 * entries older than three hours, then appends the new IP. The resulting list is passed to
 * UBTBusinessManager before the file is rewritten. One shared instance from the holder keeps the
 * in-memory current IP, so repeated calls with the same IP do no work.
 */
package com.ctrip.ubt.mobile.metric.worm;

import android.content.Context;
import android.text.TextUtils;

import com.ctrip.ubt.mobile.UBTBusinessManager;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.util.LogCatUtil;
import com.ctrip.ubt.mobile.util.UBTFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ClientIPCheck {
    private static final String tag = "UBTMobileAgent-ClientIPCheck";
    private static final String CLIENTIPFILENAME = "clientip_file_ubt";
    /**
     * Only the last 100 lines of the file are read back; for example, 150 stored lines give a
     * start index of 50.
     */
    private static final int IP_COUNT_LIMIT = 100; //在文件中存最新的IP个数
    /**
     * 3 × 60 × 60 × 1000 = 10,800,000 ms, which still fits in int arithmetic.
     */
    private static final long IP_CHECK_TIME_LIMIT = 3 * 60 * 60 * 1000; //只保留3小时内的IP
    private String currentIp = "";

    /**
     * Returns an empty path when the dispatcher context is not yet set.
     */
    private String getClientIpSaveFilePath() {
        Context context = DispatcherContext.getInstance().getContext();
        if (context != null) {
            return context.getFilesDir().getAbsolutePath() + File.separator + CLIENTIPFILENAME;
        }
        return "";
    }

    public static class ClientIPCheckHolder {
        /**
         * The instance is created when the holder class is first initialised, which getInstance
         * triggers.
         */
        private static ClientIPCheck INSTANCE = new ClientIPCheck();

        private ClientIPCheckHolder() {}
    }

    public static ClientIPCheck getInstance() {
        return ClientIPCheckHolder.INSTANCE;
    }

    public void saveClientIP(String ip) {
        // currentIp is updated before any file work, so a failure later in the try still marks
        // this IP as seen and a retry with it is skipped.
        if (!TextUtils.isEmpty(ip) && !this.currentIp.equals(ip)) {
            try {
                this.currentIp = ip;
                long currentTs = System.currentTimeMillis();
                ClientIPModel clientIPModel = new ClientIPModel(this.currentIp, currentTs);
                List<ClientIPModel> modelList = new ArrayList<>();
                String fileContent = UBTFileUtil.readFile(getClientIpSaveFilePath());
                String[] modelStrArr = fileContent.split("\n");
                if (modelStrArr != null && modelStrArr.length > 0) {
                    int beginIndex = 0;
                    if (modelStrArr.length > IP_COUNT_LIMIT) {
                        beginIndex = modelStrArr.length - IP_COUNT_LIMIT;
                    }
                    for (int i = beginIndex; i < modelStrArr.length; i++) {
                        if (!TextUtils.isEmpty(modelStrArr[i])) {
                            String[] modelArr = modelStrArr[i].split(",");
                            if (modelArr != null && modelArr.length >= 2) {
                                long ts = 0;
                                try {
                                    // An unparsable timestamp leaves ts at 0, and the line is then
                                    // dropped by the age filter below.
                                    ts = Long.parseLong(modelArr[1]);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //排除掉超过时间限制的IP
                                if (ts > 0 && (currentTs - ts) <= IP_CHECK_TIME_LIMIT) {
                                    modelList.add(new ClientIPModel(modelArr[0], ts));
                                }
                            }
                        }
                    }
                }
                // The new entry is appended after the filtered old ones, so the written file can
                // hold 101 lines; the next read trims it back to 100.
                modelList.add(clientIPModel);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < modelList.size(); i++) {
                    if (modelList.get(i) != null) {
                        sb.append(modelList.get(i).toString());
                        sb.append("\n");
                    }
                }
                //先上报后保存IP
                UBTBusinessManager.getInstance().triggerClientIPChangeAction(modelList);
                UBTFileUtil.writeToFile(sb.toString(), getClientIpSaveFilePath(), false);
            } catch (Exception e) {
                LogCatUtil.d(tag, "saveClientIP exception..");
                e.printStackTrace();
            }
        }
    }
}
