/*
 * Holds one log event (type, id, value, description) read from JSON, given either as a raw string
 * or as a string resource. The resource overload loads the string and passes it to the string
 * overload, which builds a Gson reader limited to @Expose fields. Only the resource overload turns
 * failures into an empty bean. Each static method first calls the Robust PatchProxy with a method
 * number and returns that result when it is supported. Otherwise the body runs between
 * AppMethodBeat.i and AppMethodBeat.o trace calls that share one id.
 */
package com.ctrip.minotro.common.model.log;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.android.common.utils.StringUtils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class LogBean {

    /**
     * Never returns null. A non-positive resId returns a fresh bean at once. A missing resource,
     * an empty string, a parse exception or a null parse result all end in a fresh empty bean, and
     * exceptions are only printed.
     */
    @SuppressWarnings("Convert2Diamond")
    public static LogBean fromJson(@NonNull Context c, @StringRes int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{c, new Integer(resId)}, null, changeQuickRedirect, true, 10834, new Class[]{Context.class, Integer.TYPE});
        if (result.isSupported) {
            return (LogBean) result.result;
        } else {
            AppMethodBeat.i(8788);
            LogBean entity = null;
            // Zero or below counts as no resource; this early return must also close the trace
            // with AppMethodBeat.o.
            if (resId <= 0) {
                AppMethodBeat.o(8788);
                return new LogBean();
            }
            try {
                String json = c.getString(resId);
                if (!StringUtils.isEmptyOrNull(json)) {
                    entity = fromJson(json);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (entity == null) {
                entity = new LogBean();
            }

            AppMethodBeat.o(8788);
            return entity;
        }
    }

    @SuppressWarnings("Convert2Diamond")
    public static LogBean fromJson(String json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 10835, new Class[]{String.class});
        if (result.isSupported) {
            return (LogBean) result.result;
        } else {
            AppMethodBeat.i(8789);
            GsonBuilder gson = new GsonBuilder();
            gson.excludeFieldsWithoutExposeAnnotation();
            gson.enableComplexMapKeySerialization();
            gson.serializeNulls();
            gson.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
            gson.setPrettyPrinting();
            LogBean bean = gson.create().fromJson(json, new TypeToken<LogBean>() {}.getType());
            AppMethodBeat.o(8789);
            return bean;
        }
    }

    /**
     * The string getters replace a null field with "" and store it, so they never return null; a
     * key missing from the JSON reads as empty.
     */
    public String getEventDescription() {
        if (eventDescription == null) {
            eventDescription = "";
        }
        return eventDescription;
    }

    public String getEventId() {
        if (eventId == null) {
            eventId = "";
        }
        return eventId;
    }

    /**
     * Not defaulted lazily: a missing EventType key leaves the int at 0.
     */
    public int getEventType() {
        return eventType;
    }

    public String getEventValue() {
        if (eventValue == null) {
            eventValue = "";
        }
        return eventValue;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    @Expose
    @SerializedName("EventType") private int eventType;
    @Expose
    @SerializedName("EventId") private String eventId;
    @Expose
    @SerializedName("EventValue") private String eventValue;
    @Expose
    @SerializedName("EventDescription") private String eventDescription;
    public long duration;
    /**
     * Robust patch hook passed to every PatchProxy.proxy call above.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
