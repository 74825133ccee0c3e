/*
 * Binds the views of a MineFragment layout to the fragment and routes each row's click to one of
 * its handler methods. The constructor looks up two layout fields and ten clickable views in the
 * source view, keeps each clickable view in a field and attaches a debounced listener that calls
 * the matching handler. unbind undoes this once: it clears the fragment's fields and detaches
 * every listener, and a second call throws.
 */
package com.ctrip.minotro.aphone.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Static hook read by Robust's PatchProxy; while it holds no patch, every guarded method runs
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the bound fragment until unbind, where null marks that bindings were already cleared.
     */
    private MineFragment target;
    /**
     * Each clickable view is kept only so unbind can remove its listener and drop the reference.
     */
    private View avatarLayout;
    private View orderSettingView;
    private View questionnaireView;
    private View mySettingsView;
    private View contactCtripView;
    private View locationView;
    private View updateView;
    private View aboutView;
    private View helpCenterView;
    private View languageView;

    /**
     * The source must contain every id used here, because each lookup is a required one; a missing
     * view or a wrong type throws during construction and leaves the fragment partly bound.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // The quoted description only names the field in the exception message if the lookup
        // fails.
        target.mTitleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'mTitleLl'", LinearLayout.class);
        target.mCardRl = Utils.findRequiredViewAsType(source, R.id.card_rl, "field 'mCardRl'", RelativeLayout.class);
        // One local is reused for every lookup, and each result is copied to its own field before
        // the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.avator_layout, "method 'onClickAvator'");
        avatarLayout = view;
        // Butter Knife's DebouncingOnClickListener drops clicks that arrive before the main thread
        // re-enables it, so a fast double tap calls onClickAvator once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // When a loaded patch handles this call, isSupported is true and the patched code
                // has already run, so the original handler is skipped.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11374, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Uses the captured constructor argument rather than this.target, so the call does
                // not depend on the field that unbind clears.
                target.onClickAvator();
            }
        });
        // The remaining rows repeat the same steps: look up, store, then attach a patch-guarded
        // debounced listener for one handler.
        view = Utils.findRequiredView(source, R.id.orderSetting_view, "method 'onClickPhoneReminderSetting'");
        orderSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11376, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClickPhoneReminderSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.questionnaire_view, "method 'onClickQuestionnaire'");
        questionnaireView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11377, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClickQuestionnaire();
            }
        });
        view = Utils.findRequiredView(source, R.id.mySettings_view, "method 'onClickMySettings'");
        mySettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11378, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClickMySettings();
            }
        });
        // This row calls onClickContactCtrip and is bound the same way as the rows before it.
        view = Utils.findRequiredView(source, R.id.contact_ctrip, "method 'onClickContactCtrip'");
        contactCtripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11379, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClickContactCtrip();
            }
        });
        view = Utils.findRequiredView(source, R.id.location_view, "method 'onClickLocation'");
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11380, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClickLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.update_view, "method 'onClickCheckUpdate'");
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11381, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClickCheckUpdate();
            }
        });
        view = Utils.findRequiredView(source, R.id.about_view, "method 'onClickAbout'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11382, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClickAbout();
            }
        });
        view = Utils.findRequiredView(source, R.id.help_center_view, "method 'onClickHelpCenter'");
        helpCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11383, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClickHelpCenter();
            }
        });
        // The language row is the last one bound, but its patch id sits between those of the
        // avatar and order-setting listeners.
        view = Utils.findRequiredView(source, R.id.language_view, "method 'onClickLanguage'");
        languageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11375, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClickLanguage();
            }
        });
    }

    /**
     * Callers must call this at most once per binding, for example when the fragment's view is
     * destroyed, and subclasses overriding it must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The same patch guard as in the listeners; if a patch handles unbind, none of the
        // clearing below runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MineFragment target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first and a local copy is used to null the fragment's view fields
        // below.
        this.target = null;

        target.mTitleLl = null;
        target.mCardRl = null;

        // Each anonymous listener holds the fragment through its captured target, so removing it
        // breaks the reference from a surviving view back to the fragment.
        avatarLayout.setOnClickListener(null);
        avatarLayout = null;
        orderSettingView.setOnClickListener(null);
        orderSettingView = null;
        questionnaireView.setOnClickListener(null);
        questionnaireView = null;
        mySettingsView.setOnClickListener(null);
        mySettingsView = null;
        contactCtripView.setOnClickListener(null);
        contactCtripView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        updateView.setOnClickListener(null);
        updateView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        helpCenterView.setOnClickListener(null);
        helpCenterView = null;
        // Each view is detached and then nulled in the same order it was bound.
        languageView.setOnClickListener(null);
        languageView = null;
    }
}
