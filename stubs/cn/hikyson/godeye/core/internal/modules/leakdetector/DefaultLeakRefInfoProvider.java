// Stand-in for AndroidGodEye: not the vendor's code; gives a plain leak record for each watched page.
package cn.hikyson.godeye.core.internal.modules.leakdetector;

import android.app.Activity;
import android.app.Fragment;

public class DefaultLeakRefInfoProvider {

    public LeakRefInfo getInfoByActivity(Activity activity) {
        return new LeakRefInfo();
    }

    public LeakRefInfo getInfoByFragment(Fragment fragment) {
        return new LeakRefInfo();
    }

    public LeakRefInfo getInfoByV4Fragment(androidx.fragment.app.Fragment fragment) {
        return new LeakRefInfo();
    }
}
