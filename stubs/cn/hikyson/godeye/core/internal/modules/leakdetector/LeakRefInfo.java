// Stand-in for AndroidGodEye: not the vendor's code; what the leak detector records about a watched object.
package cn.hikyson.godeye.core.internal.modules.leakdetector;

public class LeakRefInfo {
}
