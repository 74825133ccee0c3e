package ctrip.android.imkit.manager;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.constant.EnvType;

/**
 * EnvType 到 switch 分支序号的映射
 */
public class ChatDetailStartManager$3 {
    static final int[] $SwitchMap$ctrip$android$imlib$sdk$constant$EnvType;
    static {
        AppMethodBeat.i(14250);
        int[] switchMap = new int[EnvType.values().length];
        $SwitchMap$ctrip$android$imlib$sdk$constant$EnvType = switchMap;
        try {
            switchMap[EnvType.FAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ctrip$android$imlib$sdk$constant$EnvType[EnvType.UAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ctrip$android$imlib$sdk$constant$EnvType[EnvType.LPT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ctrip$android$imlib$sdk$constant$EnvType[EnvType.PRD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        AppMethodBeat.o(14250);
    }
}
