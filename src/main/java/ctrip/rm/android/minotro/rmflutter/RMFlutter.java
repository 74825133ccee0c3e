/*
 * Initializes the Flutter engine and launches RMFlutterActivity, optionally passing Options values
 * as Intent extras.
 */
package ctrip.rm.android.minotro.rmflutter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import io.flutter.facade.Flutter;

public class RMFlutter {
    /**
     * 在Application中调用
     */
    public static void initFlutter(Application application) {
        Flutter.startInitialization(application);
    }

    public static void openFlutter(Context context) {
        // With null options, the activity starts from a bare Intent that has no action, type or
        // extras.
        openFlutterWithOptions(context, null);
    }


    public static void openFlutterWithOptions(Context context, Options options) {
        Intent intent = new Intent(context, RMFlutterActivity.class);
        if (options != null) {
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            //将扩展参数用Intent传入
            intent.putExtra(Intent.EXTRA_TEXT, options.text);
            // The handler is stored as a Serializable extra under the EXTRA_QUIET_MODE key; the
            // text is put even when it is null.
            if (options.invokeHandler != null) {
                intent.putExtra(Intent.EXTRA_QUIET_MODE, options.invokeHandler);
            }
        }
        context.startActivity(intent);
    }
}
