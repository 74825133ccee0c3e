/*
 * Gson adapter that reads a string like /Date(1481126400000+0000)/ into a RetGMTCalendar and
 * writes one as its toString text, which is a formatted date rather than the /Date(...)/ form.
 * Reading returns a wrapper rather than null: a JSON null or an unparseable string gives a wrapper
 * with a null calendar. Writing emits JSON null when the wrapper or its calendar is null.
 */
package common.android.sender.retrofit2.lang;

import androidx.annotation.Nullable;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import common.android.sender.retrofit2.utils.RetUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * <p>时间格式
 */
public class RetGMTCalendarTypeAdapter extends TypeAdapter<RetGMTCalendar> {

    /**
     * 将形如 /Date(1481126400000+0000)/ 的格式转为 Calendar
     */
    private Calendar convertCalendarFromGMTDate(@Nullable String source) {
        if (RetUtils.isNullOrWhiteSpace(source)) {
            return null;
        }
        if (!(source.startsWith("/Date(") && source.endsWith(")/"))) {
            return null;
        }
        try {
            source = source.replace("/Date(", "").replace(")/", "");
            String at = null;
            TimeZone time = TimeZone.getDefault();

            // For /Date(1481126400000+0800)/, the wrapper is stripped, the + splits off +0800, the
            // millis 1481126400000 are set, and the zone becomes GMT+0800.
            if (source.contains("+")) {
                at = "+";
                int s = source.indexOf(at);
                String timeZoneStr = source.substring(s);
                source = source.substring(0, s);
                time = TimeZone.getTimeZone("GMT" + timeZoneStr);
            } else if (source.contains("-")) {
                at = "-";
                int n = source.indexOf(at);
                String timeZoneStr = source.substring(n);
                source = source.substring(0, n);
                time = TimeZone.getTimeZone("GMT" + timeZoneStr);
            }

            Calendar c = Calendar.getInstance();
            // The instant is set before the zone, so the zone changes only how the fields are
            // read, not the time itself.
            c.setTimeInMillis(RetUtils.parseLong(source, 0L));
            c.setTimeZone(time);
            return c;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void write(JsonWriter out, RetGMTCalendar value) throws IOException {
        if (value == null || value.calendar == null) {
            out.nullValue();
        } else {
            out.value(value.toString());
        }
    }

    @Override
    public RetGMTCalendar read(JsonReader in) throws IOException {
        String source;
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return new RetGMTCalendar();
        }
        source = in.nextString();
        return new RetGMTCalendar(convertCalendarFromGMTDate(source));
    }
}
