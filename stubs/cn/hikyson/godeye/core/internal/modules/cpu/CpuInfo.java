// Stand-in for AndroidGodEye: not the vendor's code; one CPU usage sample, in percent.
package cn.hikyson.godeye.core.internal.modules.cpu;

public class CpuInfo {

    public double totalUseRatio;
    public double appCpuRatio;

    @Override
    public String toString() {
        return "CpuInfo{totalUseRatio=" + totalUseRatio + ", appCpuRatio=" + appCpuRatio + "}";
    }
}
