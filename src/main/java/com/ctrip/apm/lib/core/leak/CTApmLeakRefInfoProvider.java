/*
 * Supplies leak reference info for activities, platform fragments and AndroidX fragments by
 * passing each lookup unchanged to DefaultLeakRefInfoProvider. Every call is wrapped in Matrix
 * AppMethodBeat entry and exit marks so the lookups appear in method traces.
 */
package com.ctrip.apm.lib.core.leak;

import android.app.Activity;
import android.app.Fragment;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import cn.hikyson.godeye.core.internal.modules.leakdetector.DefaultLeakRefInfoProvider;
import cn.hikyson.godeye.core.internal.modules.leakdetector.LeakRefInfo;

import com.tencent.matrix.trace.core.AppMethodBeat;

@Keep
public class CTApmLeakRefInfoProvider extends DefaultLeakRefInfoProvider {
    @Override
    @NonNull
    public LeakRefInfo getInfoByActivity(Activity activity) {
        // The entry and exit marks share one id. The result is held in a local so the exit mark is
        // recorded before the method returns.
        AppMethodBeat.i(31020);
        LeakRefInfo leakRefInfo = super.getInfoByActivity(activity);
        AppMethodBeat.o(31020);
        return leakRefInfo;
    }

    @Override
    @NonNull
    public LeakRefInfo getInfoByFragment(Fragment fragment) {
        AppMethodBeat.i(31022);
        LeakRefInfo leakRefInfo = super.getInfoByFragment(fragment);
        AppMethodBeat.o(31022);
        return leakRefInfo;
    }

    @Override
    @NonNull
    public LeakRefInfo getInfoByV4Fragment(androidx.fragment.app.Fragment fragment) {
        AppMethodBeat.i(31024);
        LeakRefInfo leakRefInfo = super.getInfoByV4Fragment(fragment);
        AppMethodBeat.o(31024);
        return leakRefInfo;
    }
}
