package com.ctrip.ubt.mobile.metric.worm;

import android.content.Context;
import android.text.TextUtils;

import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.service.ConfigService;
import com.ctrip.ubt.mobile.util.UBTFileUtil;
import com.ctrip.ubt.mobile.util.UBTThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores GPS samples as text lines in a file in the app's files directory and checks how far apart
 * they are. saveGPS records at most one sample per five hours on a background thread and keeps the
 * newest ten lines. check parses the saved lines and fails as soon as any two samples are at least
 * configDistance apart. It also records the largest pair distance it has seen. The static lastTs
 * gate and the maxDistance field are shared through the single holder instance.
 */
public class GPSCheck {
    private static final String tag = "UBTMobileAgent-GPSCheck";

    private static final String GPSFILENAME = "gps_file_ubt";
    private static final String GPSTS_KEY = "gps_ts";//配置里保存GPS上报时间

    /**
     * Compared against GPSModel.getDistance, so its unit follows that method.
     */
    private static final double configDistance = 3000.0;

    //每隔5小时采集一次
    private static final long interval = 5 * 60 * 60 * 1000;

    private static long lastTs = 0;

    private String getGPSSaveFilePath() {
        Context context = DispatcherContext.getInstance().getContext();
        if (context != null) {
            return context.getFilesDir().getAbsolutePath() + File.separator + GPSFILENAME;
        }
        return "";
    }

    /**
     * Never reset in this class, so it holds the largest pair distance found by any check call so
     * far, including the pair that made a check fail.
     */
    private double maxDistance = 0.0;

    public double getMaxDistance() {
        return maxDistance;
    }

    public static class GPSCheckHolder {
        private static GPSCheck INSTANCE = new GPSCheck();

        private GPSCheckHolder() {}
    }

    public static GPSCheck getInstance() {
        return GPSCheckHolder.INSTANCE;
    }

    /**
     * 检查已保存的GPS采集数据，任意2次之间的距离不能达到configDistance，通过返回true。
     */
    public boolean check() {
        try {
            String fileContent = UBTFileUtil.readFile(getGPSSaveFilePath());
            String[] modelStrArr = fileContent.split("\n");
            // split never returns null, and empty content yields one empty element, so an empty
            // file reaches the model-count test below and returns true there.
            if (modelStrArr == null || modelStrArr.length < 1) {
                return true;
            } else {
                //开始解析详情
                List<GPSModel> modelList = new ArrayList<>();
                boolean result = true;
                for (int i = 0; i < modelStrArr.length; i++) {
                    if (!TextUtils.isEmpty(modelStrArr[i]) && modelStrArr[i].contains(",")) {
                        String[] modelArr = modelStrArr[i].split(",");
                        if (modelArr != null && modelArr.length >= 3) {
                            // A field that is not a number throws here, and the outer catch then
                            // makes check return true.
                            GPSModel model = new GPSModel(Double.valueOf(modelArr[0]), Double.valueOf(modelArr[1]
                            ),Long.valueOf(modelArr[2]));
                            modelList.add(model);
                        }
                    }
                }
                if (modelList.size() < 2) {
                    return true;
                }
                for (int i = 0; i < modelList.size(); i++) {
                    for (int j = i + 1; j < modelList.size(); j++) {
                        double sub = modelList.get(i).getDistance(modelList.get(j));
                        if (sub > maxDistance) {
                            maxDistance = sub;
                        }
                        // Pairs are compared in order and the method stops at the first pair at or
                        // over the limit, so later pairs do not update maxDistance.
                        if (sub >= configDistance) {
                            return false;
                        }
                    }
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 存GPS数据,最多只保留10次记录
     */
    public void saveGPS(final String longitude, final String latitude) {
        // Blank coordinates or a missing context skip the sample entirely, with no background task
        // queued.
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude) && DispatcherContext.getInstance()
                .getContext() != null) {
            //判断lastTs
            UBTThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The last sample time is read from settings on every call, and the later
                        // of it and the in-memory value carries the gate between calls.
                        lastTs = Math.max(lastTs, ConfigService.getSettingsLongValue(DispatcherContext.getInstance()
                                .getContext(), GPSTS_KEY, 0));
                        long currentTs = System.currentTimeMillis();
                        // The difference must exceed five hours; at exactly 18,000,000 ms since
                        // the last sample nothing is saved.
                        if ((currentTs - lastTs) > interval) {
                            double lon = 0;
                            double lat = 0;
                            // If either coordinate fails to parse, both keep their zero defaults
                            // and a sample at 0,0 is still written.
                            try {
                                lon = Double.valueOf(longitude);
                                lat = Double.valueOf(latitude);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            GPSModel gpsModel = new GPSModel(lon, lat,currentTs);
                            String fileContent = UBTFileUtil.readFile(getGPSSaveFilePath());
                            String[] modelStrArr = fileContent.split("\n");
                            if (modelStrArr != null && modelStrArr.length >= 10) {
                                StringBuilder sb = new StringBuilder();
                                for (int i = 1; i < modelStrArr.length; i++) {
                                    if (!TextUtils.isEmpty(modelStrArr[i])) {
                                        sb.append(modelStrArr[i]);
                                        sb.append("\n");
                                    }
                                }
                                sb.append(gpsModel.toString());
                                UBTFileUtil.writeToFile(sb.toString(), getGPSSaveFilePath(), false);
                            } else {
                                UBTFileUtil.writeToFile(gpsModel.toString(), getGPSSaveFilePath(), true);
                            }
                            //更新 lastTs
                            lastTs = currentTs;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
