package common.android.sender.retrofit2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import common.android.sender.retrofit2.lang.RetGMTCalendar;
import common.android.sender.retrofit2.lang.RetGMTCalendarTypeAdapter;
import common.android.sender.retrofit2.lang.SafeTypeAdapterFactory;

/**
 * The Gson the senders parse and write bodies with: a value that fails to parse is read as null
 * (SafeTypeAdapterFactory) and RetGMTCalendar fields use RetGMTCalendarTypeAdapter.
 */
public class RetJsonFactory {

    /**
     * Each call builds a new Gson. Gson consults the registered factories in the order they were
     * registered.
     */
    public static Gson create() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(new SafeTypeAdapterFactory())
                .registerTypeAdapter(RetGMTCalendar.class, new RetGMTCalendarTypeAdapter())
                .create();
    }
}
