/*
 * Binds the personal-center screen's nine tappable rows to click handlers on
 * PersonalCenterActivity, and later removes those bindings. The constructor looks up each row in
 * the given root view and keeps it in a field. It then installs a debouncing listener that
 * forwards the tap to the matching activity method. unbind() must run once afterwards: it clears
 * every listener and field, so the views stop referencing the activity. unbind() and every click
 * callback first ask Robust's PatchProxy whether a replacement exists, and they run their own body
 * only when none is reported.
 */
package com.ctrip.minotro.aphone.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
    /**
     * Robust redirect slot for this class. PatchProxy consults it to decide whether unbind() runs
     * a replacement instead of its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and nulled first in unbind(). A null value is how unbind() recognises
     * that it is being called a second time.
     */
    private PersonalCenterActivity activity;
    /**
     * Each of the nine view fields exists only so that unbind() can remove the listener installed
     * on it. Nothing else in this class reads them.
     */
    private View accountLayout;

    private View nameLayout;

    private View departmentLayout;

    private View mobilePhoneLayout;

    private View emailLayout;

    private View passwordLayout;

    private View telephoneLayout;

    private View genderLayout;

    private View exitAppView;

    /**
     * Uses the window's decor view as the search root. The rows must therefore already be in the
     * activity's content view when this constructor runs.
     */
    @UiThread
    public PersonalCenterActivity_ViewBinding(PersonalCenterActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity activity, View source) {
        this.activity = activity;

        View view = Utils.findRequiredView(source, R.id.personal_account_layout, "method 'onClickChangeAccount'");
        this.accountLayout = view;
        // Butterknife's debouncing listener drops clicks that arrive too soon after the last
        // accepted one. It calls doClick only for accepted clicks, so a rapid double tap opens the
        // account editor once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                // When PatchProxy reports the redirect as supported, the replacement has already
                // run. The empty branch then skips the activity call; otherwise the tap reaches
                // onClickChangeAccount().
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 11424, new Class[]{View.class}, Void.TYPE).isSupported)
                    ;
                else {
                    activity.onClickChangeAccount();
                }
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_name_layout, "method 'onClickChangeName'");
        this.nameLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 11425, new Class[]{View.class}, Void.TYPE).isSupported)
                    ;
                else {
                    activity.onClickChangeName();
                }
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_department_layout, "method 'onClickChangeDepartment'");
        this.departmentLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 11426, new Class[]{View.class}, Void.TYPE).isSupported)
                    ;
                else {
                    activity.onClickChangeDepartment();
                }
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_mobilePhone_layout, "method 'onClickChangeMobilePhone'");
        this.mobilePhoneLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 11427, new Class[]{View.class}, Void.TYPE).isSupported)
                    ;
                else {
                    activity.onClickChangeMobilePhone();
                }
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_email_layout, "method 'onClickChangeEMail'");
        this.emailLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 11428, new Class[]{View.class}, Void.TYPE).isSupported)
                    ;
                else {
                    activity.onClickChangeEMail();
                }
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_password_layout, "method 'onClickChangePassword'");
        this.passwordLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 11429, new Class[]{View.class}, Void.TYPE).isSupported)
                    ;
                else {
                    activity.onClickChangePassword();
                }
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_telephone_layout, "method 'onClickChangeTelephone'");
        this.telephoneLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 11430, new Class[]{View.class}, Void.TYPE).isSupported)
                    ;
                else {
                    activity.onClickChangeTelephone();
                }
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_gender_layout, "method 'onClickChangeGender'");
        this.genderLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 11431, new Class[]{View.class}, Void.TYPE).isSupported)
                    ;
                else {
                    activity.onClickChangeGender();
                }
            }
        });

        // The exit row is bound exactly like the profile rows, and its handler is the last of the
        // nine listeners installed here.
        view = Utils.findRequiredView(source, R.id.exitApp, "method 'onClickExitApp'");
        this.exitAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 11432, new Class[]{View.class}, Void.TYPE).isSupported)
                    ;
                else {
                    activity.onClickExitApp();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // If a Robust replacement for unbind() is supported, none of the clearing below happens.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11423, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            PersonalCenterActivity activity = this.activity;
            // A null activity means unbind() already ran. A second call throws here instead of
            // dereferencing view fields that were already nulled.
            if (activity == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // Cleared before the views, so any later unbind() call reaches the exception
                // above.
                this.activity = null;

                // Each anonymous listener captured the activity. Removing it stops a view that is
                // still attached from keeping the activity reachable; the field is then dropped as
                // well. The same two steps repeat for every row, in binding order.
                this.accountLayout.setOnClickListener(null);
                this.accountLayout = null;

                this.nameLayout.setOnClickListener(null);
                this.nameLayout = null;

                this.departmentLayout.setOnClickListener(null);
                this.departmentLayout = null;

                this.mobilePhoneLayout.setOnClickListener(null);
                this.mobilePhoneLayout = null;

                this.emailLayout.setOnClickListener(null);
                this.emailLayout = null;

                this.passwordLayout.setOnClickListener(null);
                this.passwordLayout = null;

                this.telephoneLayout.setOnClickListener(null);
                this.telephoneLayout = null;

                this.genderLayout.setOnClickListener(null);
                this.genderLayout = null;

                this.exitAppView.setOnClickListener(null);
                this.exitAppView = null;
            }
        }
    }
}
