package ctrip.business.pic.album.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsLogApiProvider;
import ctrip.foundation.util.DeviceUtil;

/**
 * Base of the album's pages shown as fragments: the page builds its view in initView, may
 * handle the back key in onBack, is logged as a page view under getPageCode, and can show a
 * loading view over itself while it works.
 */
public abstract class AlbumBaseFragment extends Fragment {

    private Dialog mProcessDialog;

    /**
     * Builds the page's view.
     */
    public abstract View initView(View rootView, ViewGroup container, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is always null here, so initView must build the whole view itself.
        return initView(null, container, savedInstanceState);
    }

    public LayoutInflater layoutInflater() {
        return LayoutInflater.from(getContext());
    }

    /**
     * Handles the back key; true when the page has dealt with it.
     */
    public boolean onBack() {
        return false;
    }

    /**
     * The code the page's views are logged under; none by default, and then nothing is logged.
     */
    public String getPageCode() {
        return null;
    }

    public Map<String, Object> generatePageInfo() {
        return new HashMap<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        String pageCode = getPageCode();
        // Logs on every resume, with generatePageInfo's map. A page without a code is never
        // logged.
        if (!TextUtils.isEmpty(pageCode)) {
            CTMediaToolsLogApiProvider.logPageView(pageCode, generatePageInfo());
        }
    }

    /**
     * Shows a loading view (a spinner, with the text when there is one) over the page.
     *
     * @param cancelable   whether the user may close it
     * @param tag          names the loading view; unused when only one is shown
     * @param backable     whether the back key closes it (when cancelable)
     * @param spaceable    whether a touch outside closes it (when cancelable)
     * @param dimBehind    whether the page behind is dimmed
     * @param text         the text under the spinner, none when empty
     * @param cancelListener told when the user closes it
     */
    public void showProcessView(boolean cancelable, String tag, boolean backable, boolean spaceable, boolean dimBehind, String text,
                                DialogInterface.OnCancelListener cancelListener) {
        Context context = getActivity();
        // A detached page has no activity to show the dialog in, so nothing is shown.
        if (context == null) {
            return;
        }
        // Only one loading view at a time: a new one replaces the old.
        removeProcessView();
        mProcessDialog = createProcessDialog(context, cancelable, backable, spaceable, dimBehind, text, cancelListener);
        mProcessDialog.show();
    }

    /**
     * Gives the view standing in for the status bar the status bar's height and the color (when the page
     * draws under a transparent status bar).
     */
    public void setStatusBarHeight(View statusBar, int color) {
        // When transparent status bars are not supported, the view keeps its own height. The view
        // must already have layout params.
        if (null != statusBar && CtripStatusBarUtil.isTransparentStatusBarSupported()) {
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = DeviceUtil.getStatusBarHeight(getContext());
            statusBar.setLayoutParams(layoutParams);
            statusBar.setBackgroundColor(color);
        }
    }

    /**
     * Closes the activity the page is in.
     */
    public void finishCurrentActivity() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    public void removeProcessView() {
        if (mProcessDialog != null) {
            if (mProcessDialog.isShowing()) {
                mProcessDialog.dismiss();
            }
            mProcessDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed with the page's view so it does not stay over the next page.
        removeProcessView();
        super.onDestroyView();
    }

    /**
     * Shared with AlbumBaseActivity so both show the same loading view.
     */
    static Dialog createProcessDialog(Context context, boolean cancelable, boolean backable, boolean spaceable, boolean dimBehind, String text,
                                      DialogInterface.OnCancelListener cancelListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new TextView(context);
            textView.setText(text);
            // White text, since the window background is transparent.
            textView.setTextColor(Color.WHITE);
            content.addView(textView);
        }
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the spinner and text visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!dimBehind) {
                // The dialog dims what is behind it unless this flag is cleared.
                window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        // Back closes the dialog only when cancelable and backable are both true. A touch outside
        // closes it only when cancelable and spaceable are both true. cancelListener is told only
        // on such a cancel, not on removeProcessView.
        dialog.setCancelable(cancelable && backable);
        dialog.setCanceledOnTouchOutside(cancelable && spaceable);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
