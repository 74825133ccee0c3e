/*
 * Wraps Gson for parsing JSON from readers and strings and for turning objects into JSON, with
 * Joda DateTime handled by the two nested adapters. Every call builds a new Gson from
 * createGsonBuilder, where needExpose limits both directions to @Expose fields; the shorter
 * overloads pass true. DateTime values are written as a numeric timestamp and read back from a
 * "/Date(...)/" string, one of several date patterns, or a plain number. Null or empty strings
 * parse to null, and a null object becomes an empty string.
 */
package com.ctrip.ibu.localization.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

public class LocalizationJsonUtil {


    /**
     * The serializer and deserializer are registered separately for DateTime, one for each
     * direction.
     */
    private static GsonBuilder createGsonBuilder(boolean needExpose) {
        AppMethodBeat.i(17004);GsonBuilder gsonBuilder = new GsonBuilder();
        if (needExpose) {
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        }

        gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeJsonDeserializer());
        gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeJsonSerializer());

        gsonBuilder.disableHtmlEscaping();AppMethodBeat.o(17004);
        return gsonBuilder;
    }

    /**
     * Unlike the Type-based reader overload, this one lets the caller choose needExpose.
     */
    public static <T> T parseReader(Reader reader, Class<T> clazz, boolean needExpose) {
        AppMethodBeat.i(17010);Gson gson = createGsonBuilder(needExpose).create();
        T t = gson.fromJson(reader, clazz);
        AppMethodBeat.o(17010);
        return t;
    }

    public static <T> T parseReaderType(Reader reader, Type type) {
        AppMethodBeat.i(17016);T t= parseReaderTypeWithOptions(reader, type, true);AppMethodBeat.o(17016);
        return t;
    }

    private static <T> T parseReaderTypeWithOptions(Reader reader, Type type, boolean needExpose) {
        AppMethodBeat.i(17019);Gson gson = createGsonBuilder(needExpose).create();
        T t = gson.fromJson(reader, type);
        AppMethodBeat.o(17019);
        return t;
    }

    @Nullable
    public static <T> T parseString(String jsonString, Class<T> clazz) {
        AppMethodBeat.i(17011);T t= parseStringWithOptions(jsonString, clazz, true);AppMethodBeat.o(17011);
        return t;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so both give null. Malformed JSON is not
     * caught here, so Gson's parse exception reaches the caller.
     */
    @Nullable
    public static <T> T parseStringWithOptions(String jsonString, Class<T> clazz, boolean needExpose) {
        AppMethodBeat.i(17008);
        if (TextUtils.isEmpty(jsonString)) {
            AppMethodBeat.o(17008);
            return null;
        }

        Gson gson = createGsonBuilder(needExpose).create();
        T t = gson.fromJson(jsonString, clazz);
        AppMethodBeat.o(17008);
        return t;
    }

    public static <T> T parseStringType(String jsonString, Type type) {
        AppMethodBeat.i(17020);T t= parseStringTypeWithOptions(jsonString, type, true);AppMethodBeat.o(17020);
        return t;
    }

    @Nullable
    public static <T> T parseStringTypeWithOptions(String jsonString, Type type, boolean needExpose) {
        AppMethodBeat.i(17014);
        if (TextUtils.isEmpty(jsonString)) {
            AppMethodBeat.o(17014);
            return null;
        }

        Gson gson = createGsonBuilder(needExpose).create();
        T t = gson.fromJson(jsonString, type);
        AppMethodBeat.o(17014);
        return t;
    }

    public static String toJsonString(Object object) {
        AppMethodBeat.i(17005);String jsonText= toJsonStringWithOptions(object, true);AppMethodBeat.o(17005);
        return jsonText;
    }

    /**
     * A null object gives "" here instead of the "null" text that Gson would write.
     */
    public static String toJsonStringWithOptions(Object object, boolean needExpose) {
        AppMethodBeat.i(17002);
        if (object == null) {
            AppMethodBeat.o(17002);
            return "";
        }

        Gson gson = createGsonBuilder(needExpose).create();
        String jsonText = gson.toJson(object);
        AppMethodBeat.o(17002);
        return jsonText;
    }

    /**
     * The constructor is private, so only the enclosing class creates instances, in
     * createGsonBuilder.
     */
    public static class DateTimeJsonDeserializer implements JsonDeserializer<DateTime> {

        private DateTimeJsonDeserializer() {
        }

        @Nullable
        private DateTime parseDateTimeString(String data) {
            // "/Date(<timestamp><+/-hh><mm>)/" form; only the hour part of the offset is applied
            AppMethodBeat.i(16995);Pattern pattern = Pattern.compile("/Date\\((.*)([\\+-]\\d{2})(\\d{2})\\)/");
            Matcher m = pattern.matcher(data);
            if (m.find()) {
                long ts = Long.parseLong(m.group(1)) / 1000;
                // replaceFirst removes only a leading plus; a minus sign stays, so "-05" subtracts
                // five hours.
                int tmz = Integer.parseInt(m.group(2).replaceFirst("\\+", ""));
                DateTime dt = SharkDateTimeUtil.fromTimestamp(ts).plusHours(tmz);

                DateTime d=dt;AppMethodBeat.o(16995);
                return d;
            } else if (data.matches("^\\d{1,2}/\\d{1,2}/\\d{4} \\d{1,2}:\\d{1,2}:\\d{1,2}$")) {
                DateTime d=SharkDateTimeUtil.parseDateTime(data, "MM/dd/yyyy HH:mm:ss");AppMethodBeat.o(16995);
                return d;
            } else if (data.matches("^\\d{1,2}/\\d{1,2}/\\d{4}$")) {
                DateTime d=SharkDateTimeUtil.parseDateTime(data, "MM/dd/yyyy");AppMethodBeat.o(16995);
                return d;
            } else if (data.matches("^\\d{4}/\\d{1,2}/\\d{1,2} \\d{1,2}:\\d{1,2}:\\d{1,2}$")) {
                DateTime d=SharkDateTimeUtil.parseDateTime(data, "yyyy/MM/dd HH:mm:ss");AppMethodBeat.o(16995);
                return d;
            } else if (data.matches("^\\d{4}/\\d{1,2}/\\d{1,2}$")) {
                DateTime d=SharkDateTimeUtil.parseDateTime(data, "yyyy/MM/dd");AppMethodBeat.o(16995);
                return d;
            } else if (data.matches("^\\d{4}-\\d{1,2}-\\d{1,2}$")) {
                DateTime d=SharkDateTimeUtil.parseDateTime(data, "yyyy-MM-dd");AppMethodBeat.o(16995);
                return d;
            } else if (data.matches("^\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}:\\d{1,2}$")) {
                DateTime d=SharkDateTimeUtil.parseDateTime(data, "yyyy-MM-dd HH:mm");AppMethodBeat.o(16995);
                return d;
            } else if (data.matches("^\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}:\\d{1,2}:\\d{1,2}$")) {
                DateTime d=SharkDateTimeUtil.parseDateTime(data, "yyyy-MM-dd HH:mm:ss");AppMethodBeat.o(16995);
                return d;
            }
            // No form matched; null tells deserialize to read the value as a number instead.
            AppMethodBeat.o(16995);
            return null;
        }

        @Override
        public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A numeric JSON value such as 1600000000000 comes back as "1600000000000" here,
            // matches none of the patterns, and is read by the getAsLong fallback; an unmatched
            // non-numeric string makes that fallback throw NumberFormatException.
            AppMethodBeat.i(16985);String data = json.getAsString();
            DateTime dateTime = parseDateTimeString(data);
            if (dateTime == null) {
                dateTime = SharkDateTimeUtil.fromTimestamp(json.getAsJsonPrimitive().getAsLong());
            }
            AppMethodBeat.o(16985);
            return dateTime;
        }
    }

    public static class DateTimeJsonSerializer implements JsonSerializer<DateTime> {

        private DateTimeJsonSerializer() {
        }

        @Override
        public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
            AppMethodBeat.i(16998);
            org.joda.time.DateTime dateTime = src;
            long timestamp = SharkDateTimeUtil.toTimestamp(dateTime);
            JsonPrimitive primitive = new JsonPrimitive(timestamp);AppMethodBeat.o(16998);
            return primitive;
        }
    }
}
