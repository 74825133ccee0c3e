/*
 * Keeps a process-wide setting for simulating location failures: an on/off flag and the name of
 * the failure type to simulate. getLocationFailTypeList offers the names to choose from,
 * setCurrentFailType stores one of them, and getCurrentLocationFailType turns the stored name back
 * into a CTLocationFailType. The flag and the name are stored separately, and resolving the type
 * does not read the flag.
 */
package ctrip.android.location.mock;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.location.CTLocation;

import java.util.ArrayList;
import java.util.List;

public class CTMockLocationManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String tag = "CTMockLocationManager";
    private boolean enableMock = false;//是否开启模拟失败
    private String currentFailType = "";//当前模拟失败类型

    public static class CTMockLocationManagerHolder {
        /**
         * The JVM initialises the holder class on the first getInstance call, so the single
         * instance is created lazily and without explicit locking.
         */
        private static final CTMockLocationManager INSTANCE = new CTMockLocationManager();

        private CTMockLocationManagerHolder() {
        }

        static CTMockLocationManager getInstance() {
            return INSTANCE;
        }
    }

    public static CTMockLocationManager getInstance() {
        return CTMockLocationManagerHolder.getInstance();
    }

    public CTLocation.CTLocationFailType getCurrentLocationFailType() {
        // When the Robust patch proxy reports the call as supported, its result is returned and
        // the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21822, new Class[0]);
        if (result.isSupported) {
            return (CTLocation.CTLocationFailType) result.result;
        }
        // TextUtils.isEmpty covers both null and "", so null, "" and the "NoFail" entry all mean
        // no simulated failure and give null.
        if (!TextUtils.isEmpty(this.currentFailType) && !"NoFail".equals(this.currentFailType)) {
            // match by name; unknown names yield null
            for (CTLocation.CTLocationFailType type : CTLocation.CTLocationFailType.values()) {
                if (type.name().equals(this.currentFailType)) {
                    return type;
                }
            }
        }
        return null;
    }

    public List<String> getLocationFailTypeList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21821, new Class[0]);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<String> arrayList = new ArrayList<>();
        // "NoFail" comes first, ahead of the enum names in declaration order. Choosing it makes
        // getCurrentLocationFailType return null.
        arrayList.add("NoFail");
        for (CTLocation.CTLocationFailType type : CTLocation.CTLocationFailType.values()) {
            arrayList.add(type.name());
        }
        return arrayList;
    }

    public void setCurrentFailType(String currentFailType) {
        // Any string is accepted. A name that matches no enum constant also ends up as null when
        // resolved.
        this.currentFailType = currentFailType;
    }

    public String getCurrentFailType() {
        return this.currentFailType;
    }

    public boolean isEnableMock() {
        return this.enableMock;
    }

    public void setEnableMock(boolean enableMock) {
        this.enableMock = enableMock;
    }
}
