/*
 * Exposes a native DateTimePicker to React Native under the name DatePickerAndroid. React creates
 * the view through createViewInstance, then pushes JS props into the @ReactProp setters, which
 * forward them to the picker. Date props arrive as strings and are parsed to longs first. Setting
 * mode also installs the change listener and shows the picker, so each mode update re-registers
 * the listener and shows it again. Selections return to JS as onDateChange events, whose name is
 * registered in the direct-event map.
 */
package ctrip.android.component.picker;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.reactnative.events.OnDateChangeEvent;
import ctrip.android.reactnative.utils.RNUtils;
import ctrip.foundation.util.StringUtil;

import java.util.Map;

public class DateTimePickerManager extends SimpleViewManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getName() {
        // JS code looks up this view manager by this name, so it must match the name the JS side
        // requests.
        return "DatePickerAndroid";
    }

    @Override
    public DateTimePicker createViewInstance(ThemedReactContext reactContext) {
        // When the patch proxy reports the call as supported, its result is returned and no new
        // picker is built here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reactContext}, this, changeQuickRedirect, false, 16171,
                new Class[]{ThemedReactContext.class});
        if (result.isSupported) {
            return (DateTimePicker) result.result;
        }
        AppMethodBeat.i(10097);
        DateTimePicker picker = new DateTimePicker(reactContext);
        AppMethodBeat.o(10097);
        return picker;
    }

    @ReactProp(name = "mode")
    public void setMode(final DateTimePicker dateTimePicker, String mode) {
        if (PatchProxy.proxy(new Object[]{dateTimePicker, mode}, this, changeQuickRedirect, false, 16172,
                new Class[]{DateTimePicker.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10099);
        // Any mode other than "date" or "time" falls back to DATE_TIME.
        if (StringUtil.equals("date", mode)) {
            dateTimePicker.setType(DateTimePicker.Type.DATE);
        } else if (StringUtil.equals("time", mode)) {
            dateTimePicker.setType(DateTimePicker.Type.TIME);
        } else{
            dateTimePicker.setType(DateTimePicker.Type.DATE_TIME);
        }
        // The listener is installed here rather than in createViewInstance, so no change events
        // are sent until the mode prop has been set.
        dateTimePicker.setOnDateChangeListener(new DateTimePicker.OnDateChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDateChange(long calendar) {
                if (PatchProxy.proxy(new Object[]{calendar}, this, changeQuickRedirect, false, 16180,
                        new Class[]{long.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(10095);
                // The dispatcher is looked up by the view's React tag on each change; if none is
                // found, the change is dropped without an event.
                EventDispatcher dispatcher = UIManagerHelper.getEventDispatcherForReactTag(
                        UIManagerHelper.getReactContext(dateTimePicker), dateTimePicker.getId());
                if (dispatcher != null) {
                    // The event carries the view id and the selected time as a long; its name must
                    // match the onDateChange key exported below.
                    dispatcher.dispatchEvent(new OnDateChangeEvent(dateTimePicker.getId(), calendar));
                }
                AppMethodBeat.o(10095);
            }
        });
        // show runs after the type and listener are set.
        dateTimePicker.show();

        AppMethodBeat.o(10099);
    }

    @ReactProp(name = "displayPast")
    public void setDisplayPast(DateTimePicker picker, boolean past) {
        if (PatchProxy.proxy(new Object[]{picker, new Byte(past ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                16173, new Class[]{DateTimePicker.class, boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10100);
        picker.enableDisplayPast(past);
        AppMethodBeat.o(10100);
    }

    @ReactProp(name = "date")
    public void setDate(DateTimePicker picker, String date) {
        if (PatchProxy.proxy(new Object[]{picker, date}, this, changeQuickRedirect, false, 16174,
                new Class[]{DateTimePicker.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10102);
        // The date string is parsed with RNUtils.parseLong, and the resulting long becomes the
        // picker's current date.
        picker.setCurrentDate(RNUtils.parseLong(date));
        AppMethodBeat.o(10102);
    }

    @ReactProp(name = "maximumDate")
    public void setMaximumDate(DateTimePicker picker, String date) {
        if (PatchProxy.proxy(new Object[]{picker, date}, this, changeQuickRedirect, false, 16175,
                new Class[]{DateTimePicker.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10103);
        picker.setMaxDate(RNUtils.parseLong(date));
        AppMethodBeat.o(10103);
    }

    @ReactProp(name = "minimumDate")
    public void setMinimumDate(DateTimePicker picker, String date) {
        if (PatchProxy.proxy(new Object[]{picker, date}, this, changeQuickRedirect, false, 16176,
                new Class[]{DateTimePicker.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10104);
        picker.setMinDate(RNUtils.parseLong(date));
        AppMethodBeat.o(10104);
    }

    @ReactProp(name = "minuteInterval")
    public void setMinimumDate(DateTimePicker picker, int interval) {
        if (PatchProxy.proxy(new Object[]{picker, interval}, this, changeQuickRedirect, false, 16177,
                new Class[]{DateTimePicker.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10106);
        picker.setMinuteInterval(interval);
        AppMethodBeat.o(10106);
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16178, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }
        AppMethodBeat.i(10107);
        // Maps the native event name onDateChange to the JS prop onDateChange, so a handler passed
        // as that prop receives the events dispatched above.
        Map map = MapBuilder.of(
                    "onDateChange",
                    MapBuilder.of("registrationName", "onDateChange"));
        AppMethodBeat.o(10107);
        return map;
    }
}
