package ctrip.base.ui.ctcalendar;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ctrip.android.reactnative.CRNBaseFragment;

/**
 * A full-screen, transparent layer over the calendar page that shows a CRN page (the calendar's
 * "CTCalendarTopViewShow" event names its url).
 */
public class OverlayDialogFragment extends DialogFragment {

    private static final String KEY_CRN_URL = "crnUrl";

    public static OverlayDialogFragment newInstance(String crnUrl) {
        OverlayDialogFragment fragment = new OverlayDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CRN_URL, crnUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame and a translucent full-screen theme, so the calendar stays visible beneath.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // A generated id gives the CRN fragment a container to be added into.
        root.setId(View.generateViewId());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String crnUrl = getArguments() != null ? getArguments().getString(KEY_CRN_URL) : null;
        // No url means nothing to show. On recreation the fragment manager restores the CRN
        // fragment itself, and adding it again would make a second copy.
        if (crnUrl == null || savedInstanceState != null) {
            return;
        }
        CRNBaseFragment crnFragment = new CRNBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CRNBaseFragment.CRNURL_KEY, crnUrl);
        crnFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().add(view.getId(), crnFragment).commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // Done in onStart, once the dialog window exists; the transparent background and
            // match-parent size make the layer full-screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
