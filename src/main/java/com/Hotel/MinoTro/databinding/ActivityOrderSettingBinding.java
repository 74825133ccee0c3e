/*
 * Exposes the views of the activity_order_setting layout as public final fields. The LinearLayout
 * root holds a title, a divider, a summary and a description, plus the auto, phone reminder, push
 * and extra setting groups. inflate builds the tree unattached, optionally adds it to a parent,
 * and calls bind. bind looks up twenty children by id in declaration order and constructs the
 * binding only if every one exists; a missing view aborts bind with a NullPointerException naming
 * that id. Each method except getRootView first defers to PatchProxy.proxy and returns its result
 * when isSupported is true.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.view.SwitchButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@SuppressWarnings("all")
public final class ActivityOrderSettingBinding implements ViewBinding {

    /**
     * The layout root; getRoot returns it through getRootView unless a proxied result is
     * supported.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    /**
     * Typed as a plain View, so bind accepts any view class under the divider id.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final LinearLayout autoSettingLayout;

    /**
     * SwitchButton fields are cast at their assignment in bind, so a view of another class under
     * that id throws ClassCastException there rather than later.
     */
    @NonNull
    public final SwitchButton autoSettingSwitch;

    @NonNull
    public final TextView autoSettingText;

    @NonNull
    public final LinearLayout autoSettingDescLayout;

    @NonNull
    public final TextView autoSettingDescText;

    /**
     * The ids searched for this phone reminder group differ in form from the field names; for
     * example, phoneReminderAutoLabel_tv feeds phoneReminderAutoLabel. Renaming a field therefore
     * does not change its lookup.
     */
    @NonNull
    public final TextView phoneReminderAutoLabel;

    @NonNull
    public final SwitchButton phoneReminderAutoSwitch;

    @NonNull
    public final TextView phoneReminderAutoValue;

    @NonNull
    public final LinearLayout phoneReminderAutoLayout;

    @NonNull
    public final LinearLayout phoneReminderLayout;

    @NonNull
    public final LinearLayout pushSettingLayout;

    @NonNull
    public final SwitchButton pushSettingSwitch;

    @NonNull
    public final TextView pushSettingText;

    @NonNull
    public final LinearLayout pushSettingDescLayout;

    @NonNull
    public final TextView pushSettingDescText;

    /**
     * The last lookup in bind; reaching it means the nineteen views before it were found.
     */
    @NonNull
    public final LinearLayout extraSettingLayout;

    /**
     * Private and called only from bind, with twenty checked views in the same order as the
     * fields. Swapping two same-typed arguments would still compile but bind the wrong views.
     */
    private ActivityOrderSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull View divider, @NonNull TextView summaryText, @NonNull TextView descriptionText,
            @NonNull LinearLayout autoSettingLayout, @NonNull SwitchButton autoSettingSwitch,
            @NonNull TextView autoSettingText, @NonNull LinearLayout autoSettingDescLayout,
            @NonNull TextView autoSettingDescText, @NonNull TextView phoneReminderAutoLabel,
            @NonNull SwitchButton phoneReminderAutoSwitch, @NonNull TextView phoneReminderAutoValue,
            @NonNull LinearLayout phoneReminderAutoLayout,
            @NonNull LinearLayout phoneReminderLayout, @NonNull LinearLayout pushSettingLayout,
            @NonNull SwitchButton pushSettingSwitch, @NonNull TextView pushSettingText,
            @NonNull LinearLayout pushSettingDescLayout, @NonNull TextView pushSettingDescText,
            @NonNull LinearLayout extraSettingLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.divider = divider;
        this.summaryText = summaryText;
        this.descriptionText = descriptionText;
        this.autoSettingLayout = autoSettingLayout;
        this.autoSettingSwitch = autoSettingSwitch;
        this.autoSettingText = autoSettingText;
        this.autoSettingDescLayout = autoSettingDescLayout;
        this.autoSettingDescText = autoSettingDescText;
        this.phoneReminderAutoLabel = phoneReminderAutoLabel;
        this.phoneReminderAutoSwitch = phoneReminderAutoSwitch;
        this.phoneReminderAutoValue = phoneReminderAutoValue;
        this.phoneReminderAutoLayout = phoneReminderAutoLayout;
        this.phoneReminderLayout = phoneReminderLayout;
        this.pushSettingLayout = pushSettingLayout;
        this.pushSettingSwitch = pushSettingSwitch;
        this.pushSettingText = pushSettingText;
        this.pushSettingDescLayout = pushSettingDescLayout;
        this.pushSettingDescText = pushSettingDescText;
        this.extraSettingLayout = extraSettingLayout;
    }

    /**
     * Static and shared by all instances; every PatchProxy.proxy call in the class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Proxied as an instance call with this and false, unlike the static methods, which pass
        // null and true.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 100, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static ActivityOrderSettingBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 97, new Class[]{LayoutInflater.class}, ActivityOrderSettingBinding.class);
        if (result.isSupported) {
            return (ActivityOrderSettingBinding) result.result;
        }
        // A null parent and false inflate a standalone view with no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is boxed as a Byte of 1 or 0 for the argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 98, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityOrderSettingBinding.class);
        if (result.isSupported) {
            return (ActivityOrderSettingBinding) result.result;
        }
        // Inflated unattached so that the root, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.activity_order_setting, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderSettingBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 99, new Class[]{View.class}, ActivityOrderSettingBinding.class);
        if (result.isSupported) {
            return (ActivityOrderSettingBinding) result.result;
        }
        // Tracks the id currently being searched, so the error path can report which lookup
        // failed.
        int id;
        // A break anywhere in this block skips the constructor call and falls through to the
        // exception.
        missingId:
        {
            // Lookups run in field order, each searching rootView and its descendants; the first
            // null ends bind.
            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.summary_text;
            TextView summaryText = rootView.findViewById(id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView descriptionText = rootView.findViewById(id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.auto_setting_layout;
            LinearLayout autoSettingLayout = rootView.findViewById(id);
            if (autoSettingLayout == null) {
                break missingId;
            }

            id = R.id.auto_setting_switch;
            // The generic findViewById result is cast to SwitchButton on assignment.
            SwitchButton autoSettingSwitch = rootView.findViewById(id);
            if (autoSettingSwitch == null) {
                break missingId;
            }

            id = R.id.auto_setting_text;
            TextView autoSettingText = rootView.findViewById(id);
            if (autoSettingText == null) {
                break missingId;
            }

            id = R.id.auto_setting_desc_layout;
            LinearLayout autoSettingDescLayout = rootView.findViewById(id);
            if (autoSettingDescLayout == null) {
                break missingId;
            }

            id = R.id.auto_setting_desc_text;
            TextView autoSettingDescText = rootView.findViewById(id);
            if (autoSettingDescText == null) {
                break missingId;
            }

            // The phone reminder lookups start here, after the auto setting description text is
            // found.
            id = R.id.phoneReminderAutoLabel_tv;
            TextView phoneReminderAutoLabel = rootView.findViewById(id);
            if (phoneReminderAutoLabel == null) {
                break missingId;
            }

            id = R.id.phoneReminderAutoSwitch;
            SwitchButton phoneReminderAutoSwitch = rootView.findViewById(id);
            if (phoneReminderAutoSwitch == null) {
                break missingId;
            }

            id = R.id.phoneReminderAutoValue_tv;
            TextView phoneReminderAutoValue = rootView.findViewById(id);
            if (phoneReminderAutoValue == null) {
                break missingId;
            }

            // phoneReminderAutoLayout and phoneReminderLayout are separate ids with separate
            // checks; either one missing stops bind.
            id = R.id.phoneReminderAutoLayout;
            LinearLayout phoneReminderAutoLayout = rootView.findViewById(id);
            if (phoneReminderAutoLayout == null) {
                break missingId;
            }

            id = R.id.phoneReminderLayout;
            LinearLayout phoneReminderLayout = rootView.findViewById(id);
            if (phoneReminderLayout == null) {
                break missingId;
            }

            id = R.id.push_setting_layout;
            LinearLayout pushSettingLayout = rootView.findViewById(id);
            if (pushSettingLayout == null) {
                break missingId;
            }

            id = R.id.push_setting_switch;
            SwitchButton pushSettingSwitch = rootView.findViewById(id);
            if (pushSettingSwitch == null) {
                break missingId;
            }

            id = R.id.push_setting_text;
            TextView pushSettingText = rootView.findViewById(id);
            if (pushSettingText == null) {
                break missingId;
            }

            id = R.id.push_setting_desc_layout;
            LinearLayout pushSettingDescLayout = rootView.findViewById(id);
            if (pushSettingDescLayout == null) {
                break missingId;
            }

            id = R.id.push_setting_desc_text;
            TextView pushSettingDescText = rootView.findViewById(id);
            if (pushSettingDescText == null) {
                break missingId;
            }

            id = R.id.extra_setting_layout;
            LinearLayout extraSettingLayout = rootView.findViewById(id);
            if (extraSettingLayout == null) {
                break missingId;
            }

            // Reached only with all twenty views found; the cast requires the root itself to be a
            // LinearLayout.
            return new ActivityOrderSettingBinding((LinearLayout) rootView, titleText, divider,
                    summaryText, descriptionText, autoSettingLayout, autoSettingSwitch,
                    autoSettingText, autoSettingDescLayout, autoSettingDescText, phoneReminderAutoLabel,
                    phoneReminderAutoSwitch, phoneReminderAutoValue, phoneReminderAutoLayout, phoneReminderLayout,
                    pushSettingLayout, pushSettingSwitch, pushSettingText, pushSettingDescLayout, pushSettingDescText,
                    extraSettingLayout);
        }
        // For example, with every view up to push_setting_layout found and push_setting_switch
        // absent, id is R.id.push_setting_switch and the message ends with its full resource name.
        // The last four lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so callers never get a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
