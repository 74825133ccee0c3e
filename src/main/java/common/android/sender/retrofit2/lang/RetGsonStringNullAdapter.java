package common.android.sender.retrofit2.lang;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * String adapter of RetGsonNullStringToEmptyAdapterFactory: a null string is read and written as
 * "".
 */
public class RetGsonStringNullAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        // A null string is written as "", so string fields never carry a JSON null.
        out.value(value == null ? "" : value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // The null token must be consumed, or the reader would stay on it.
            in.nextNull();
            return "";
        }
        // nextString also returns a JSON number as its text.
        return in.nextString();
    }
}
