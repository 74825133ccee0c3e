/*
 * Records uncaught exceptions for the app. Once init installs the singleton as the default
 * handler, each crash is written to a trace file, optionally sent through a mailto intent, passed
 * to an ICrash callback, and then handed to the handler that was installed before it. getInstance
 * must be called first with a Context because it sets the static directory for the trace file.
 * init supplies the Context that dumpPhoneInfo and sendMile read. The thread and throwable of the
 * last crash are kept so that dealWithCrash can pass them on later, or end the process if there
 * was no earlier handler.
 */
package com.android.app.crash;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;

import ctrip.foundation.util.LogUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String FILE_NAME_SUFFIX = ".trace";
    /**
     * Directory for the trace file, ending in a separator. It is reassigned on every getInstance
     * call, so the Context passed most recently decides where the next crash is written.
     */
    private static String PATH = "";
    private static final String FILE_NAME = "crash";

    private Context mContext;
    /**
     * The default handler from before init, kept so crashes still reach it after this handler has
     * run.
     */
    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;
    private ICrash mICrash;
    /**
     * Thread and throwable of the most recent crash, kept for dealWithCrash. Both stay null until
     * uncaughtException runs.
     */
    private Thread crashThread;
    private Throwable crashThrowable;
    private String eMail;

    private String[] ccEmailArr;

    /**
     * False by default, so no mail intent is started unless setSendMail(true) was called and eMail
     * is non-empty.
     */
    private boolean isSendMail;
    private final String subject = "App for Android Phone exception report";
    private String mMailSubject = "App for Android Phone exception report";

    /**
     * Writes one crash to PATH + "crash.trace", creating the parent directories and the file if
     * needed. The file gets the time, the app and device lines, a blank line and the stack trace.
     * FileWriter is opened without append, so each crash replaces the previous content of the
     * file.
     */
    @SuppressLint("SimpleDateFormat")
    private void dumpExceptionToSDCard(Throwable ex) {
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            String time = dateFormat.format(new Date(System
                    .currentTimeMillis()));
            File file = new File(PATH + FILE_NAME
                    + FILE_NAME_SUFFIX);
            if (!file.exists()) {
                try {
                    File dir = new File(file.getParentFile().getPath());
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    file.createNewFile();
                } catch (IOException e) {
                    Logger.d(e);
                }
            }

            PrintWriter pw = null;
            try {
                pw = new PrintWriter(new BufferedWriter(
                        new FileWriter(file)));
                pw.println(time);
                dumpPhoneInfo(pw);
                pw.println();
                ex.printStackTrace(pw);
                pw.flush();
                pw.close();
            } catch (Exception e) {
                // Also reached when dumpPhoneInfo cannot find the package. By then the time line
                // is already written, and the finally block still closes, and so flushes, the
                // writer.
                LogUtil.e("dump crash info failed", e);
            } finally {
                if (pw != null) {
                    try {
                        pw.close();
                    } catch (Exception e) {
                        Logger.d(e);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints five lines: app version as versionName_versionCode, OS release_SDK level,
     * manufacturer, model and CPU ABI. For example, versionName 1.2.0 with versionCode 12 prints
     * as "App Version: 1.2.0_12".
     */
    private void dumpPhoneInfo(PrintWriter pw)
            throws PackageManager.NameNotFoundException {

        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(mContext
                .getPackageName(), PackageManager.GET_ACTIVITIES);
        pw.print("App Version: ");
        pw.print(pi.versionName);
        pw.print('_');
        pw.println(pi.versionCode);

        // Android version
        pw.print("OS Version: ");
        pw.print(Build.VERSION.RELEASE);
        pw.print("_");
        pw.println(Build.VERSION.SDK_INT);

        // Vendor
        pw.print("Vendor: ");
        pw.println(Build.MANUFACTURER);

        // Device model
        pw.print("Model: ");
        pw.println(Build.MODEL);
        pw.print("CPU ABI: ");
        pw.println(Build.CPU_ABI);
    }

    /**
     * Initialization-on-demand holder: the instance is built when getInstance first touches this
     * class, and JVM class initialization makes that happen once across threads.
     */
    public static class SingleInstanceHolder {
        private static final CrashHandler sInstance = new CrashHandler();

        private SingleInstanceHolder() {
        }
    }

    public static CrashHandler getInstance(Context context) {
        PATH = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/Ctrip_Crash/EBK/crash_log/";
        return SingleInstanceHolder.sInstance;
    }


    /**
     * Opens a mail composer with an ACTION_SENDTO mailto intent, adding the CC list when it is
     * non-empty and placeholder subject and body text when those are empty. An empty address or a
     * null context returns without doing anything. FLAG_ACTIVITY_NEW_TASK lets the intent start
     * from a non-Activity context, and a device with no mail app only logs
     * ActivityNotFoundException.
     */
    public static void sendMile(Context context, String eMail, String[] ccArr, String subject, String text) {
        if (TextUtils.isEmpty(eMail) || context == null) {//未填写邮箱
            return;
        }
        try {
            Uri uri = Uri.parse("mailto:" + eMail);
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (ccArr != null && ccArr.length > 0) {
                sendIntent.putExtra(Intent.EXTRA_CC, ccArr);
            }
            if (!TextUtils.isEmpty(subject)) {
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            } else {
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "The email subject text");
            }
            if (!TextUtils.isEmpty(text)) {
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            } else {
                sendIntent.putExtra(Intent.EXTRA_TEXT, "The email body text");
            }

            context.startActivity(sendIntent);//启动传送类型
        } catch (ActivityNotFoundException e) {
            Logger.d(e);
        }
    }

    /**
     * Continues crash handling with the thread and throwable saved by the last uncaughtException.
     * It forwards them to the earlier handler, or kills the current process when there was none.
     */
    public void dealWithCrash() {
        if (mDefaultCrashHandler != null) {
            mDefaultCrashHandler.uncaughtException(crashThread, crashThrowable);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Saves the current default handler before replacing it with this instance, so the chain to it
     * is kept. The Context is kept for package info and for starting the mail intent.
     */
    public void init(@NonNull Context context, ICrash ICrash) {
        this.mICrash = ICrash;
        mContext = context;
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void uncaughtException(Thread thread, final Throwable ex) {
        try {
            // The dump runs on the crashing thread, so the file is written before the process
            // ends.
            dumpExceptionToSDCard(ex);
            uploadExceptionToServer(ex);
        } catch (final Exception e) {
            LogUtil.e("dump io exception", e);
        }
        Logger.d(ex);
        crashThread = thread;
        crashThrowable = ex;
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        ex.printStackTrace(printWriter);
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String dateTime = format.format(new Date());
        // The formatted time, a newline, then the full stack trace. This text is the mail body and
        // is passed to ICrash together with the writer that holds only the trace.
        String content = dateTime + "\n";
        content += stringWriter.toString();
        if (isSendMail) {
            sendMile(mContext, eMail, ccEmailArr, mMailSubject, content);
        }
        if (mICrash != null) {
            mICrash.crash(stringWriter, content);
        }
        // The previous handler usually ends the process, so it is called last.
        if (null != mDefaultCrashHandler)
            mDefaultCrashHandler.uncaughtException(thread, ex);
    }

    private CrashHandler() {
    }

    private void uploadExceptionToServer(Throwable ex) {
    }

    public void setMailAddr(String mailAddr) {
        this.eMail = mailAddr;
    }


    public void setSendMail(boolean sendMail) {
        this.isSendMail = sendMail;
    }

    public void setSubject(String subject) {
        this.mMailSubject = subject;
    }

    public void setccEmailArr(String[] ccEmailArr) {
        this.ccEmailArr = ccEmailArr;
    }
}
