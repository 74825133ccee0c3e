/*
 * Gives typed access to the activity_personal_center layout. It has a RelativeLayout root, an
 * exitApp text, and eight rows (account, department, email, gender, mobile phone, name, password
 * and telephone), each a LinearLayout with its TextView. inflate builds the tree and passes it to
 * bind. bind checks all seventeen children by id in a fixed order before constructing the binding,
 * and throws NullPointerException naming the first id it cannot find. Each method except
 * getRootView first calls PatchProxy.proxy and returns its result when isSupported is true.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@SuppressWarnings("all")
public final class ActivityPersonalCenterBinding implements ViewBinding {

    /**
     * Root of the layout, cast from the view bind receives; getRoot returns it unless a proxied
     * result is supported.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * exitApp is looked up first in bind, so its absence is the first error reported.
     */
    @NonNull
    public final TextView exitApp;

    /**
     * Each row keeps its container and its text as separate fields, and bind checks the container
     * id before the text id.
     */
    @NonNull
    public final LinearLayout accountLayout;

    @NonNull
    public final TextView accountText;

    @NonNull
    public final LinearLayout departmentLayout;

    @NonNull
    public final TextView departmentText;

    @NonNull
    public final LinearLayout emailLayout;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final LinearLayout genderLayout;

    @NonNull
    public final TextView genderText;

    @NonNull
    public final LinearLayout mobilePhoneLayout;

    @NonNull
    public final TextView mobilePhoneText;

    @NonNull
    public final LinearLayout nameLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout passwordLayout;

    @NonNull
    public final TextView passwordText;

    @NonNull
    public final LinearLayout telephoneLayout;

    @NonNull
    public final TextView telephoneText;

    /**
     * Private; bind is the only caller and passes the root plus seventeen checked views in field
     * order, so the argument order must match the field list.
     */
    private ActivityPersonalCenterBinding(@NonNull RelativeLayout rootView, @NonNull TextView exitApp,
            @NonNull LinearLayout accountLayout, @NonNull TextView accountText,
            @NonNull LinearLayout departmentLayout, @NonNull TextView departmentText,
            @NonNull LinearLayout emailLayout, @NonNull TextView emailText,
            @NonNull LinearLayout genderLayout, @NonNull TextView genderText,
            @NonNull LinearLayout mobilePhoneLayout, @NonNull TextView mobilePhoneText,
            @NonNull LinearLayout nameLayout, @NonNull TextView nameText,
            @NonNull LinearLayout passwordLayout, @NonNull TextView passwordText,
            @NonNull LinearLayout telephoneLayout, @NonNull TextView telephoneText) {
        this.rootView = rootView;
        this.exitApp = exitApp;
        this.accountLayout = accountLayout;
        this.accountText = accountText;
        this.departmentLayout = departmentLayout;
        this.departmentText = departmentText;
        this.emailLayout = emailLayout;
        this.emailText = emailText;
        this.genderLayout = genderLayout;
        this.genderText = genderText;
        this.mobilePhoneLayout = mobilePhoneLayout;
        this.mobilePhoneText = mobilePhoneText;
        this.nameLayout = nameLayout;
        this.nameText = nameText;
        this.passwordLayout = passwordLayout;
        this.passwordText = passwordText;
        this.telephoneLayout = telephoneLayout;
        this.telephoneText = telephoneText;
    }

    /**
     * Read by every PatchProxy.proxy call in the class and never set here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Passes this and false as an instance method, where the static factories pass null and
        // true.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 105, new Class[]{LayoutInflater.class}, ActivityPersonalCenterBinding.class);
        if (result.isSupported) {
            return (ActivityPersonalCenterBinding) result.result;
        }
        // Delegates with a null parent and false, yielding a detached view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean flag is boxed into a Byte of 1 or 0 for the argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 106, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityPersonalCenterBinding.class);
        if (result.isSupported) {
            return (ActivityPersonalCenterBinding) result.result;
        }
        // Never attached by the inflater, so the returned view is the layout root that bind
        // expects.
        View root = inflater.inflate(R.layout.activity_personal_center, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonalCenterBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 107, new Class[]{View.class}, ActivityPersonalCenterBinding.class);
        if (result.isSupported) {
            return (ActivityPersonalCenterBinding) result.result;
        }
        // Carries the id of the current lookup into the error path after a break.
        int id;
        // Breaking out of this labelled block bypasses the constructor and lands on the exception
        // code.
        missingId:
        {
            // findViewById searches rootView and every descendant. The assignment casts to the
            // declared type, so a view of another class under this id throws ClassCastException.
            id = R.id.exitApp;
            TextView exitApp = rootView.findViewById(id);
            if (exitApp == null) {
                break missingId;
            }

            // The eight rows follow in alphabetical id order, each checking its layout and then
            // its text.
            id = R.id.personal_account_layout;
            LinearLayout accountLayout = rootView.findViewById(id);
            if (accountLayout == null) {
                break missingId;
            }

            id = R.id.personal_account_tv;
            TextView accountText = rootView.findViewById(id);
            if (accountText == null) {
                break missingId;
            }

            id = R.id.personal_department_layout;
            LinearLayout departmentLayout = rootView.findViewById(id);
            if (departmentLayout == null) {
                break missingId;
            }

            id = R.id.personal_department_tv;
            TextView departmentText = rootView.findViewById(id);
            if (departmentText == null) {
                break missingId;
            }

            id = R.id.personal_email_layout;
            LinearLayout emailLayout = rootView.findViewById(id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.personal_email_tv;
            TextView emailText = rootView.findViewById(id);
            if (emailText == null) {
                break missingId;
            }

            id = R.id.personal_gender_layout;
            LinearLayout genderLayout = rootView.findViewById(id);
            if (genderLayout == null) {
                break missingId;
            }

            id = R.id.personal_gender_tv;
            TextView genderText = rootView.findViewById(id);
            if (genderText == null) {
                break missingId;
            }

            id = R.id.personal_mobilePhone_layout;
            LinearLayout mobilePhoneLayout = rootView.findViewById(id);
            if (mobilePhoneLayout == null) {
                break missingId;
            }

            id = R.id.personal_mobilePhone_tv;
            TextView mobilePhoneText = rootView.findViewById(id);
            if (mobilePhoneText == null) {
                break missingId;
            }

            id = R.id.personal_name_layout;
            LinearLayout nameLayout = rootView.findViewById(id);
            if (nameLayout == null) {
                break missingId;
            }

            id = R.id.personal_name_tv;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.personal_password_layout;
            LinearLayout passwordLayout = rootView.findViewById(id);
            if (passwordLayout == null) {
                break missingId;
            }

            // bind stores only view references and reads no text from any of them, including this
            // one.
            id = R.id.personal_password_tv;
            TextView passwordText = rootView.findViewById(id);
            if (passwordText == null) {
                break missingId;
            }

            id = R.id.personal_telephone_layout;
            LinearLayout telephoneLayout = rootView.findViewById(id);
            if (telephoneLayout == null) {
                break missingId;
            }

            id = R.id.personal_telephone_tv;
            TextView telephoneText = rootView.findViewById(id);
            if (telephoneText == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed; the cast needs the root itself to
            // be a RelativeLayout.
            return new ActivityPersonalCenterBinding((RelativeLayout) rootView, exitApp,
                    accountLayout, accountText, departmentLayout, departmentText, emailLayout,
                    emailText, genderLayout, genderText, mobilePhoneLayout, mobilePhoneText,
                    nameLayout, nameText, passwordLayout, passwordText, telephoneLayout,
                    telephoneText);
        }
        // For example, if every view through personal_name_tv exists but personal_password_layout
        // does not, id is R.id.personal_password_layout and the message ends with its full
        // resource name. The three remaining lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing fast here means a returned binding never holds a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
