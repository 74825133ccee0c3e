package common.android.sender.retrofit2.converter;

import com.google.gson.Gson;

import common.android.sender.retrofit2.model.IRetResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converters of the senders: bodies are written as JSON with the given Gson and responses
 * are read by RetGsonResponseBodyConverter.
 */
public class RetGsonConverterFactory extends Converter.Factory {
    /**
     * Every request body is sent with this content type.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private final Gson gson;

    private RetGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static RetGsonConverterFactory create(Gson gson) {
        return new RetGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Every response type is claimed here. Retrofit uses the first factory that returns a
        // converter, so response converters added after this factory are never reached.
        return new RetGsonResponseBodyConverter<IRetResponse>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        // The declared type is passed so that generic values are written with their full type.
        return value -> RequestBody.create(gson.toJson(value, type), MEDIA_TYPE);
    }
}
