/*
 * Routes log messages through printLog, which adds the calling thread id and a [File:line] prefix
 * taken from the stack. It then sends error-priority messages to logcat and, when saving is
 * enabled, appends every message to a per-day text file. The print and save switches come from
 * CommonUtils and are read on each call. The log folder is fetched from CommonUtils once and
 * cached in filePath for later writes.
 */
package com.ctrip.lib.speechrecognizer.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtils {
    
    private final static String DEFAULT_TAG = "SpeechRecognizer";
    
    /**
     * Cached log folder. It stays null or empty until a write finds a non-null context and a
     * non-empty folder, so the lookup repeats until then.
     */
    private static String filePath = null;
    
    public static void d(String s) {
        d(DEFAULT_TAG, s);
    }
    
    public static void e(String s) {
        e(DEFAULT_TAG, s);
    }
    
    private static String fromatMessage(String message) {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        // Frame 6 is the one whose file and line are reported. With a shorter stack the message is
        // returned without thread id or location, and an empty message becomes a placeholder text.
        if (sts == null || sts.length - 1 < 6 || sts[6] == null) {
            if (!TextUtils.isEmpty(message)) {
                return message;
            } else {
                return " Information is not available ";
            }
        }
        if (message == null || message.trim().length() == 0) {
            message = " Information is not available ";
        }
        message = " ThreadID:" + Thread.currentThread().getId() + " " + message;
        int line = sts[6].getLineNumber();
        String lineStr = "";
        if (line > 0) {
            lineStr = ":" + line + "] " + message;
        } else {
            lineStr = "]" + message;
        }
        String file = sts[6].getFileName();
        if (!TextUtils.isEmpty(file)) {
            message = "[" + file.replace(".java", "") + lineStr;
        } else {
            message = "[" + lineStr;
        }
        return message;
    }
    
    public static void i(String s) {
        i(DEFAULT_TAG, s);
    }
    
    private static void printLog(int priority, String tag, String message) {
        try {
            // Formatting is skipped entirely when neither printing nor saving is on.
            if (CommonUtils.isPrintLog() || CommonUtils.isSaveLog()) {
                message = fromatMessage(message);
                if (CommonUtils.isPrintLog()) {
                    // Only error priority reaches logcat. Debug, info, verbose and warn messages
                    // appear only in the saved file.
                    if (priority == Log.ERROR) {
                        Log.e(tag, message);
                    } 
                }
                if (CommonUtils.isSaveLog()) {
                    writeFile(message);
                }
            }
        } catch (Exception e) {
            // Any failure while formatting or logging is reported here and never thrown to the
            // caller.
            Log.e(DEFAULT_TAG, "logutils throw exception, message = " + e.getMessage());
        }
    }
    
    public static void v(String s) {
        v(DEFAULT_TAG, s);
    }
    
    public static void w(String s) {
        w(DEFAULT_TAG, s);
    }
    
    private static void writeFile(String message) {
        try {
            String logFolder = "";
            if (TextUtils.isEmpty(filePath)) {
                // Without a context the message is dropped silently, and the folder lookup is
                // tried again on the next write.
                if (CommonUtils.getContext() == null) {
                    return;
                }
                logFolder = CommonUtils.getLogFolder();
                filePath = logFolder;
            }
            if (!TextUtils.isEmpty(filePath)) {
                File folder = new File(filePath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // Each calendar day gets one file named yyyy-MM-dd-log.txt inside the folder. It
                // is created on first use and appended to after that, with each entry prefixed by
                // a readable timestamp.
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date curDate = new Date(System.currentTimeMillis());
                String currentDate = formatter.format(curDate);
                String fileName = filePath + File.separator + currentDate + "-log.txt";
                File txtFile = new File(fileName);
                if (!txtFile.exists()) {
                    txtFile.createNewFile();
                }
                android.text.format.DateFormat df = new android.text.format.DateFormat();
                CharSequence ss = df.format("EEEE, MMMM dd, yyyy kk:mm", System.currentTimeMillis()); 
                String s = ("time: " + ss.toString() + ";  info:" + message + "\n");
                // The file is opened in append mode so earlier entries of the day are kept. A new
                // stream is opened and closed for each message.
                FileOutputStream fos = new FileOutputStream(fileName, true);
                fos.write(s.getBytes());
                fos.close();
            }
        } catch (Exception e) {
            Log.e("imlib", "writeFile throw exception; message = " + e.getMessage());
        }
    }
    
    public static void d(String tag, String s) {
        printLog(Log.DEBUG, tag, s);
    }
    
    public static void e(String tag, String s) {
        printLog(Log.ERROR, tag, s);
    }
    
    public static void i(String tag, String s) {
        printLog(Log.INFO, tag, s);
    }
    
    public static void v(String tag, String s) {
        printLog(Log.VERBOSE, tag, s);
    }
    
    public static void w(String tag, String s) {
        printLog(Log.WARN, tag, s);
    }
    
}
