// Stand-in for AndroidGodEye: not the vendor's code; reads heap, PSS and RAM figures from the runtime and the
// activity manager.
package cn.hikyson.godeye.core.internal.modules.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Process;

public class MemoryUtil {

    public static HeapInfo getAppHeapInfo() {
        Runtime runtime = Runtime.getRuntime();
        HeapInfo info = new HeapInfo();
        info.maxMemKb = runtime.maxMemory() / 1024;
        info.allocatedKb = (runtime.totalMemory() - runtime.freeMemory()) / 1024;
        return info;
    }

    public static PssInfo getAppPssInfo(Context context) {
        PssInfo info = new PssInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{Process.myPid()});
            if (infos != null && infos.length > 0 && infos[0] != null) {
                info.totalPssKb = infos[0].getTotalPss();
            }
        }
        return info;
    }

    public static RamInfo getRamInfo(Context context) {
        RamInfo info = new RamInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            info.availMemKb = memoryInfo.availMem / 1024;
            info.totalMemKb = memoryInfo.totalMem / 1024;
        }
        return info;
    }
}
