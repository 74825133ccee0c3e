package ctrip.android.imlib.sdk.communication.xmpp;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log of the XMPP connection: lines go to the Android log and, once a folder is set, to a
 * daily file in it.
 */
public class Logger {

    private static final Logger instance = new Logger();
    private static final String TAG = "IMXmpp";
    private File directory;

    public static Logger getInstance() {
        return instance;
    }

    /**
     * A folder that can't be created is ignored, and any earlier folder is kept.
     */
    public synchronized void setLogDirectory(String path) {
        File dir = new File(path);
        if (dir.exists() || dir.mkdirs()) {
            directory = dir;
        }
    }

    /**
     * Synchronized, so lines from different threads don't interleave in the file.
     */
    public synchronized void log(String message, Throwable error) {
        if (error != null) {
            Log.w(TAG, message, error);
        } else {
            Log.i(TAG, String.valueOf(message));
        }
        if (directory == null) {
            return;
        }
        Date now = new Date();
        // One file per local day, named yyyyMMdd.log, which is appended to and never truncated
        // here. Each line opens and closes the file.
        File file = new File(directory, new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + message
                    + (error != null ? " : " + error : "") + "\n");
        } catch (IOException ignored) {
            // the log is best effort
        }
    }
}
