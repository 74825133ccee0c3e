package ctrip.foundation.schema;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's URL schema handlers: each one opens the URLs it knows (CommonSchemaHandler opens CRN
 * URLs) and answers whether it did. The app adds its handlers at start.
 */
public class CtripSchemaUtil {
    /**
     * Kept in the order added. Copy-on-write lets handlers be added while the list is being read.
     */
    private static final List<SchemaHandler> schemaHandlers = new CopyOnWriteArrayList<>();

    public interface SchemaHandler {
        boolean openUrl(Context context, String url, String paramJsonStr);
    }

    public static void addSchemaHandler(SchemaHandler handler) {
        // Null and already-added handlers are ignored.
        if (handler != null && !schemaHandlers.contains(handler)) {
            schemaHandlers.add(handler);
        }
    }
}
