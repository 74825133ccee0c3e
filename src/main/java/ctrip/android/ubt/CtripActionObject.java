/*
 * Wraps a UBT trace object so callers can attach custom data and send it later. Both attachData
 * and sendData do nothing when the wrapped object is null, so callers need no null check.
 */
package ctrip.android.ubt;

import com.ctrip.ubt.mobile.common.UBTObject;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

public class CtripActionObject {
    private UBTObject ubtObject;

    public CtripActionObject(UBTObject ubtObject) {
        this.ubtObject = ubtObject;
    }

    public void attachData(Map<String, String> customData) {
        AppMethodBeat.i(10613);
        if (ubtObject != null) ubtObject.attach(customData);
        AppMethodBeat.o(10613);
    }

    public void sendData() {
        AppMethodBeat.i(10614);
        if (ubtObject != null) ubtObject.send();
        AppMethodBeat.o(10614);
    }
}
