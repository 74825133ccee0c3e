package ctrip.android.basebusiness.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ctrip.android.basebusiness.permission.dialog.CTPermissionTipInfoMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests of pages and plugins. Permissions already granted are answered at
 * once; the others are asked for through a small fragment added to the page, optionally after a
 * dialog telling why the app needs them (the app's tips), and the callback gets one result per
 * permission.
 */
public class CTPermissionHelper {

    /**
     * grantResult holds PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static class PermissionResult {
        public String permissionName;
        public int grantResult;
        /**
         * Whether the system would still show its request dialog (false after "don't ask again").
         */
        public boolean isShow;

        public PermissionResult(String permissionName, int grantResult, boolean isShow) {
            this.permissionName = permissionName;
            this.grantResult = grantResult;
            this.isShow = isShow;
        }
    }

    public interface CTPermissionCallback {
        void onPermissionCallback(String[] permissions, PermissionResult[] results);

        void onPermissionsError(String errorCode, String[] permissions, PermissionResult[] results);
    }

    private static final String ERROR_NO_PAGE = "no page to request permissions from";
    private static final String SP_NAME = "ct_permission_requested";
    private static final String FRAGMENT_TAG = "ct_permission_request_fragment";

    /**
     * The helper keeps its own copy of the tips. The order of this list sets the order of the tip
     * lines.
     */
    private static final List<CTPermissionTipInfoMode> tipInfoModes = new ArrayList<>();
    private static boolean permissionTipDialogEnable = false;
    private static Context appContext;

    /**
     * This replaces the tips with a copy of the given list. A null list leaves no tips.
     */
    public static void setCTPermissionTipInfoMode(List<CTPermissionTipInfoMode> tips) {
        tipInfoModes.clear();
        if (tips != null) {
            tipInfoModes.addAll(tips);
        }
    }

    /**
     * Tips are off by default. Until they are enabled, showTip is ignored and requests go straight
     * to the system.
     */
    public static void setPermissionTipDialogEnable(boolean enable) {
        permissionTipDialogEnable = enable;
    }

    /**
     * Whether the app has asked the user for this permission before.
     */
    public static boolean permissionHasBeenRequested(String permission) {
        // appContext is set only inside request, so this returns false until a request has run in
        // this process. The stored flags persist between runs.
        return appContext != null && prefs(appContext).getBoolean(permission, false);
    }

    public static void requestPermissions(Activity activity, String[] permissions, CTPermissionCallback callback) {
        requestPermissions(activity, permissions, false, callback);
    }

    /**
     * @param showTip show the app's reason for these permissions before the system request
     */
    public static void requestPermissions(Activity activity, String[] permissions, boolean showTip, CTPermissionCallback callback) {
        // A FragmentActivity is needed to host the request fragment. Otherwise, or while the
        // activity is finishing, the callback gets an error with the current state of each
        // permission. A null activity gives empty results.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            if (callback != null) {
                callback.onPermissionsError(ERROR_NO_PAGE, permissions, currentResults(activity, permissions));
            }
            return;
        }
        request(activity, ((FragmentActivity) activity).getSupportFragmentManager(), permissions, showTip, callback);
    }

    public static void requestPermissionsByFragment(Fragment fragment, String[] permissions, CTPermissionCallback callback) {
        requestPermissionsByFragment(fragment, permissions, false, callback);
    }

    public static void requestPermissionsByFragment(Fragment fragment, String[] permissions, boolean showTip, CTPermissionCallback callback) {
        // A fragment that is detached or has no activity gets the error with empty results.
        if (fragment == null || fragment.getActivity() == null || !fragment.isAdded()) {
            if (callback != null) {
                callback.onPermissionsError(ERROR_NO_PAGE, permissions, new PermissionResult[0]);
            }
            return;
        }
        // The child fragment manager ties the request fragment to this fragment's lifecycle.
        request(fragment.getActivity(), fragment.getChildFragmentManager(), permissions, showTip, callback);
    }

    private static void request(final Activity activity, final FragmentManager fragmentManager, final String[] permissions,
                                boolean showTip, final CTPermissionCallback callback) {
        // The application context is kept for permissionHasBeenRequested.
        appContext = activity.getApplicationContext();
        // Null or empty permissions, and sets that are all granted, are answered at once through
        // onPermissionCallback rather than as an error. Null permissions give empty results.
        if (permissions == null || permissions.length == 0 || allGranted(activity, permissions)) {
            if (callback != null) {
                callback.onPermissionCallback(permissions, currentResults(activity, permissions));
            }
            return;
        }
        // A tip is shown only when the caller asks for one, tips are enabled, and some tip matches
        // a requested permission.
        String tip = showTip && permissionTipDialogEnable ? tipFor(permissions) : null;
        if (tip == null) {
            startRequest(fragmentManager, permissions, callback);
            return;
        }
        // The dialog cannot be cancelled and has only OK, so the system request starts only after
        // OK is pressed.
        new AlertDialog.Builder(activity)
                .setMessage(tip)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> startRequest(fragmentManager, permissions, callback))
                .show();
    }

    private static void startRequest(FragmentManager fragmentManager, String[] permissions, CTPermissionCallback callback) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        // The fragment is added without a view. Its onCreate makes the system request.
        fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * isShow is true only for a denied permission the system would still ask about. Granted
     * permissions always get false.
     */
    private static PermissionResult[] currentResults(Activity activity, String[] permissions) {
        if (permissions == null || activity == null) {
            return new PermissionResult[0];
        }
        PermissionResult[] results = new PermissionResult[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            int granted = ContextCompat.checkSelfPermission(activity, permissions[i]);
            results[i] = new PermissionResult(permissions[i], granted,
                    granted != PackageManager.PERMISSION_GRANTED && activity.shouldShowRequestPermissionRationale(permissions[i]));
        }
        return results;
    }

    /**
     * The result has one line per tip whose type matches any requested permission, in tipInfoModes
     * order. The break stops one tip from being added twice. For example, CAMERA plus
     * RECORD_AUDIO, with tips for both, gives two lines. The result is null when nothing matches.
     */
    private static String tipFor(String[] permissions) {
        StringBuilder builder = new StringBuilder();
        for (CTPermissionTipInfoMode mode : tipInfoModes) {
            for (String permission : permissions) {
                if (typeOf(permission) == mode.getPermissionType()) {
                    if (builder.length() > 0) {
                        builder.append('\n');
                    }
                    builder.append(mode.getTip());
                    break;
                }
            }
        }
        return builder.length() == 0 ? null : builder.toString();
    }

    /**
     * Permissions not listed here map to null and never match a tip. The old storage permissions
     * and the media read permissions share the STORAGE tip.
     */
    private static CTPermissionTipInfoMode.PermissionTypeEnum typeOf(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return CTPermissionTipInfoMode.PermissionTypeEnum.CAMERA;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case "android.permission.READ_MEDIA_IMAGES":
            case "android.permission.READ_MEDIA_VIDEO":
                return CTPermissionTipInfoMode.PermissionTypeEnum.STORAGE;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return CTPermissionTipInfoMode.PermissionTypeEnum.LOCATION;
            case Manifest.permission.RECORD_AUDIO:
                return CTPermissionTipInfoMode.PermissionTypeEnum.RECORD_AUDIO;
            case Manifest.permission.READ_PHONE_STATE:
                return CTPermissionTipInfoMode.PermissionTypeEnum.DEVICE_INFO;
            default:
                return null;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Asks the system once, hands the results to the callback and removes itself.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Only results that carry this request code are handled.
         */
        private static final int REQUEST_CODE = 0x5043;

        String[] permissions;
        CTPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fields are not saved, so a fragment recreated by the system has no permissions.
            // It then removes itself without asking.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Permissions are marked as requested before asking, so they count as requested even
            // if the user dismisses the system dialog.
            SharedPreferences.Editor editor = prefs(requireContext()).edit();
            for (String permission : permissions) {
                editor.putBoolean(permission, true);
            }
            editor.apply();
            // The answer arrives in onRequestPermissionsResult below.
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, names, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            PermissionResult[] results = new PermissionResult[names.length];
            for (int i = 0; i < names.length; i++) {
                // Entries missing from grantResults count as denied.
                int granted = i < grantResults.length ? grantResults[i] : PackageManager.PERMISSION_DENIED;
                results[i] = new PermissionResult(names[i], granted,
                        granted != PackageManager.PERMISSION_GRANTED && shouldShowRequestPermissionRationale(names[i]));
            }
            if (callback != null) {
                callback.onPermissionCallback(names, results);
            }
            // The fragment removes itself after answering, so each request fragment answers once.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
