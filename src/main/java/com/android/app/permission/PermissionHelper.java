/*
 * Runs a task only after the runtime permissions it needs are granted. startJobWithPermission runs
 * the task at once when nothing is missing. Otherwise it launches this Activity with the missing
 * permissions and starts a JobThread that waits on resultLock. The Activity requests the
 * permissions. If none was denied without a rationale, it finishes and notifies at once; otherwise
 * it shows a dialog, and cancelling that dialog or coming back from app settings notifies instead.
 * The woken JobThread checks every permission again and posts the task to the caller's Handler
 * only if all are granted; if not, the task is dropped silently.
 */
package com.android.app.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.core.content.PermissionChecker;

import com.android.common.R;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper extends Activity {

    /**
     * Static because the Activity, the dialog fragment and JobThread are separate objects that
     * must share the same monitor for notify and wait.
     */
    private static final Object resultLock = new Object();
    /**
     * Filled by collectDenied with the denied permissions for which
     * shouldShowRequestPermissionRationale returns false.
     */
    private final ArrayList<String> permanentlyDeniedPermissions = new ArrayList<>();
    private final ArrayList<String> deniedPermissions = new ArrayList<>();

    /**
     * Keeps the input order; an empty argument list yields an empty result.
     */
    private static ArrayList<String> getDeniedPermissions(Context context, String... permissions) {
        ArrayList<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    public static void startJobWithPermission(Runnable task, String... permissions) {
        if (task == null) return;

        Context context = FEbkBaseApplicationImpl.mContext;
        // A null permissions array skips all checks and runs the task on the caller's thread.
        if (permissions == null) {
            task.run();
            return;
        }

        // Example: CAMERA and RECORD_AUDIO are requested but only CAMERA is granted; the list
        // holds just RECORD_AUDIO, and only that permission is asked for.
        List<String> deniedPermissions = getDeniedPermissions(context, permissions);
        if (deniedPermissions.isEmpty()) {
            task.run();
            return;
        }

        try {
            Intent intent = new Intent(context, PermissionHelper.class);
            intent.putStringArrayListExtra("permissions", (ArrayList<String>) deniedPermissions);
            // A context that is not an Activity needs NEW_TASK to start an Activity.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // new Handler() binds to the caller's Looper, so the method must be called on a thread
        // that has one, such as the main thread. The task is later posted back to that thread. The
        // JobThread starts even when startActivity threw.
        JobThread jobThread = JobThread.newInstance(task, new Handler(), permissions);
        jobThread.start();
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void collectDenied(String[] permissions, int[] grantResults) {
        // grantResults[i] is the outcome for permissions[i], so both arrays are walked with one
        // index.
        int i = 0;
        int j = permissions.length;
        while (i < j) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
            i += 1;
        }

        if (deniedPermissions.size() > 0) {
            for (String perm : deniedPermissions) {
                if (!shouldShowRequestPermissionRationale(perm)) {
                    permanentlyDeniedPermissions.add(perm);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reached when the user comes back from the settings screen opened with request code 201.
        // Finishing and notifying wakes JobThread so it can check the permissions again.
        finish();
        synchronized (resultLock) {
            resultLock.notify();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        collectDenied(permissions, grantResults);

        // The settings dialog is shown only when some permission is denied without a rationale;
        // any other outcome finishes and wakes the waiting thread at once.
        if (permanentlyDeniedPermissions.size() > 0) {
            runOnUiThread(this::showPermanentDeniedDialog);
        } else {
            finish();
            synchronized (resultLock) {
                resultLock.notify();
            }
        }
    }

    private void requestPermission() {
        // Reads the list that startJobWithPermission stored under the key "permissions".
        ArrayList<String> deniedPermissions =
                getIntent().getStringArrayListExtra("permissions");

        String[] stringArray = new String[deniedPermissions.size()];
        deniedPermissions.toArray(stringArray);

        // Request code 1 is not checked in onRequestPermissionsResult.
        requestPermissions(stringArray, 1);
    }


    private void showPermanentDeniedDialog() {
        showSettingsDialog(permanentlyDeniedPermissions);
    }

    private void showSettingsDialog(List<String> permissions) {
        // PermissionsDispatcher builds the message text for the listed permissions.
        String permissionChinese = PermissionsDispatcher.getUnShowPermissionsMessage(permissions).toString();
        MyDialogFragment dialog = new MyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", permissionChinese);
        dialog.setArguments(bundle);

        try {
            dialog.show(getFragmentManager(), "");
        }catch (Exception e){
            Logger.d(e);
        }

    }

    public static class MyDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle arguments = getArguments();
            String message = "";
            if (arguments != null) {
                message = arguments.getString("message");
            }
            // The positive button opens app settings; the negative button finishes the host
            // Activity and wakes JobThread.
            return new AlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.setting),
                            (DialogInterface dialog, int which) -> onSettingsClicked(dialog, which))
                    .setNegativeButton(getString(R.string.cancel),
                            (DialogInterface dialog, int which) -> onCancelClicked(dialog, which)).create();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            // Dismissing the dialog with back or an outside touch is handled the same way as
            // pressing Cancel.
            onCancelClicked(dialog, DialogInterface.BUTTON_NEGATIVE);
        }

        private void onSettingsClicked(DialogInterface dialog, int which) {
            openAppSettings();
        }

        private void onCancelClicked(DialogInterface dialog, int which) {
            getActivity().finish();
            synchronized (resultLock) {
                resultLock.notify();
            }
        }

        private void openAppSettings() {
            try {


                Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                // Started from the host Activity so that its onActivityResult runs, finishing it
                // and notifying, when the user returns.
                getActivity().startActivityForResult(intent, 201);
            } catch (Exception e) {
                Logger.d(e);
            }

        }
    }

    public static class JobThread extends Thread {
        String[] permissions;
        Handler handler;
        Runnable task;

        private JobThread() {
        }

        public static JobThread newInstance(Runnable task, Handler handler, String... permissions) {
            JobThread thread = new JobThread();

            thread.task = task;
            thread.permissions = permissions;
            thread.handler = handler;

            return thread;
        }

        @Override
        public void run() {
            synchronized (resultLock) {
                try {
                    // Blocks until one of three points notifies: onRequestPermissionsResult with
                    // nothing permanently denied, onActivityResult, or the dialog's cancel path.
                    resultLock.wait();

                    Context context = FEbkBaseApplicationImpl.mContext;
                    // Checks the full original list again, not just the permissions that were
                    // requested, since a grant may also have come from settings.
                    List<String> permissions = getDeniedPermissions(context, this.permissions);
                    if (permissions.isEmpty()) {
                        // Posting to the Handler runs the task on the thread that called
                        // startJobWithPermission.
                        handler.post(task);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }

    }
}
