/*
 * Gson factory that wraps the adapter Gson would otherwise use for each type, so that a read
 * failure skips the bad value instead of aborting the whole parse.
 */
package common.android.sender.retrofit2.lang;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * <p>类型避错
 */
public class SafeTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public TypeAdapter create(final Gson gson, final TypeToken type) {
        // 读出默认的delegate
        final TypeAdapter delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter() {
            @Override
            public void write(JsonWriter out, Object value) throws IOException {
                try {
                    delegate.write(out, value);
                } catch (IOException e) {
                    // On a write IOException, retries by writing null through the same delegate.
                    delegate.write(out, null);
                }

            }

            @Override
            public Object read(JsonReader in) throws IOException {
                try {
                    return delegate.read(in);
                } catch (IOException e) {
                    // skipValue advances past the value so the enclosing parse can continue, and
                    // the result here is null.
                    in.skipValue();
                    return null;
                } catch (IllegalStateException e) {
                    in.skipValue();
                    return null;
                } catch (JsonSyntaxException e) {
                    // 忽略语法错误
                    in.skipValue();
                    // For a plain class, a syntax error yields a no-argument instance instead of
                    // null; parameterized types and failed instantiation return null.
                    if (type.getType() instanceof Class) {
                        try {
                            return ((Class<?>) type.getType()).newInstance();
                        } catch (Exception e1) {
                        }
                    }
                    //非class 不处理
                }
                return null;
            }
        };
    }
}
