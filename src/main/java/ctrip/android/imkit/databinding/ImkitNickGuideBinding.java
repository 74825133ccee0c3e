/*
 * Builds a typed holder for the imkit_nick_guide layout, whose root is a ChatNickSettingLayout
 * holding eighteen named views: text views, image views, an edit text, linear and relative
 * layouts, a second ChatNickSettingLayout and a plain View. inflate creates the tree from the
 * layout resource and passes the root to bind. bind looks up each child in a fixed order, then
 * either returns a binding with every field set or throws, naming the first view it could not
 * find. Callers then reach each view through the public final fields and the root through getRoot.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.ChatNickSettingLayout;

/**
 * @noinspection all
 */
public final class ImkitNickGuideBinding implements ViewBinding {
    /**
     * Set from the cast in bind and returned unchanged by getRoot.
     */
    @NonNull
    private final ChatNickSettingLayout rootView;

    @NonNull
    public final TextView guideChange;

    @NonNull
    public final ImageView guideClose;

    @NonNull
    public final ImageView guideLoadImg;

    @NonNull
    public final TextView guideLoadText;

    /**
     * The only EditText here; bind's assignment requires an EditText or a subclass under this id,
     * not just any TextView.
     */
    @NonNull
    public final EditText guideNick;

    @NonNull
    public final ImageView guideNickClear;

    @NonNull
    public final TextView guideSubmit;

    @NonNull
    public final LinearLayout guideSuggest;

    @NonNull
    public final LinearLayout guideSuggestion1;

    @NonNull
    public final LinearLayout guideSuggestion2;

    @NonNull
    public final TextView guideTitle;

    @NonNull
    public final RelativeLayout nickGuideLoading;

    @NonNull
    public final RelativeLayout nickGuideRemind;

    @NonNull
    public final RelativeLayout nickGuideSetting;

    /**
     * Same type as the root. findViewById tests the view it is called on before its children, so
     * if the root carried this id, the root object would fill this field too.
     */
    @NonNull
    public final ChatNickSettingLayout nickGuideShadow;

    /**
     * Declared as a plain View, so any widget under this id satisfies bind, but only View methods
     * are reachable without a cast.
     */
    @NonNull
    public final View remindDivider;

    @NonNull
    public final TextView remindOk;

    @NonNull
    public final TextView remindTip;

    private ImkitNickGuideBinding(@NonNull ChatNickSettingLayout rootView,
            @NonNull TextView guideChange, @NonNull ImageView guideClose,
            @NonNull ImageView guideLoadImg, @NonNull TextView guideLoadText,
            @NonNull EditText guideNick, @NonNull ImageView guideNickClear,
            @NonNull TextView guideSubmit, @NonNull LinearLayout guideSuggest,
            @NonNull LinearLayout guideSuggestion1, @NonNull LinearLayout guideSuggestion2,
            @NonNull TextView guideTitle, @NonNull RelativeLayout nickGuideLoading,
            @NonNull RelativeLayout nickGuideRemind, @NonNull RelativeLayout nickGuideSetting,
            @NonNull ChatNickSettingLayout nickGuideShadow, @NonNull View remindDivider,
            @NonNull TextView remindOk, @NonNull TextView remindTip) {
        this.rootView = rootView;
        this.guideChange = guideChange;
        this.guideClose = guideClose;
        this.guideLoadImg = guideLoadImg;
        this.guideLoadText = guideLoadText;
        this.guideNick = guideNick;
        this.guideNickClear = guideNickClear;
        this.guideSubmit = guideSubmit;
        this.guideSuggest = guideSuggest;
        this.guideSuggestion1 = guideSuggestion1;
        this.guideSuggestion2 = guideSuggestion2;
        this.guideTitle = guideTitle;
        this.nickGuideLoading = nickGuideLoading;
        this.nickGuideRemind = nickGuideRemind;
        this.nickGuideSetting = nickGuideSetting;
        this.nickGuideShadow = nickGuideShadow;
        this.remindDivider = remindDivider;
        this.remindOk = remindOk;
        this.remindTip = remindTip;
    }

    @Override
    @NonNull
    public ChatNickSettingLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImkitNickGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the root gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImkitNickGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the view is added by hand afterwards, so
        // bind runs on the inflated root in both cases. A true flag with a null parent throws from
        // addView.
        View root = inflater.inflate(R.layout.imkit_nick_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImkitNickGuideBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        int id;
        String missingId;
        missingId: {
            id = R.id.guide_change;
            missingId = "guideChange";
            // Each lookup searches the whole subtree from the root. A view of another type under
            // the id throws ClassCastException here, not the missing-view exception.
            TextView guideChange = rootView.findViewById(id);
            if (guideChange == null) {
                break missingId;
            }

            id = R.id.guide_close;
            missingId = "guideClose";
            ImageView guideClose = rootView.findViewById(id);
            if (guideClose == null) {
                break missingId;
            }

            id = R.id.guide_load_img;
            missingId = "guideLoadImg";
            ImageView guideLoadImg = rootView.findViewById(id);
            if (guideLoadImg == null) {
                break missingId;
            }

            id = R.id.guide_load_text;
            missingId = "guideLoadText";
            TextView guideLoadText = rootView.findViewById(id);
            if (guideLoadText == null) {
                break missingId;
            }

            id = R.id.guide_nick;
            missingId = "guideNick";
            // Must be an EditText to pass this assignment, unlike the TextView lookups around it.
            EditText guideNick = rootView.findViewById(id);
            if (guideNick == null) {
                break missingId;
            }

            id = R.id.guide_nick_clear;
            missingId = "guideNickClear";
            ImageView guideNickClear = rootView.findViewById(id);
            if (guideNickClear == null) {
                break missingId;
            }

            id = R.id.guide_submit;
            missingId = "guideSubmit";
            TextView guideSubmit = rootView.findViewById(id);
            if (guideSubmit == null) {
                break missingId;
            }

            id = R.id.guide_suggest;
            missingId = "guideSuggest";
            LinearLayout guideSuggest = rootView.findViewById(id);
            if (guideSuggest == null) {
                break missingId;
            }

            id = R.id.guide_suggestion_1;
            missingId = "guideSuggestion1";
            LinearLayout guideSuggestion1 = rootView.findViewById(id);
            if (guideSuggestion1 == null) {
                break missingId;
            }

            id = R.id.guide_suggestion_2;
            missingId = "guideSuggestion2";
            LinearLayout guideSuggestion2 = rootView.findViewById(id);
            if (guideSuggestion2 == null) {
                break missingId;
            }

            id = R.id.guide_title;
            missingId = "guideTitle";
            TextView guideTitle = rootView.findViewById(id);
            if (guideTitle == null) {
                break missingId;
            }

            id = R.id.nick_guide_loading;
            missingId = "nickGuideLoading";
            RelativeLayout nickGuideLoading = rootView.findViewById(id);
            if (nickGuideLoading == null) {
                break missingId;
            }

            id = R.id.nick_guide_remind;
            missingId = "nickGuideRemind";
            RelativeLayout nickGuideRemind = rootView.findViewById(id);
            if (nickGuideRemind == null) {
                break missingId;
            }

            id = R.id.nick_guide_setting;
            missingId = "nickGuideSetting";
            RelativeLayout nickGuideSetting = rootView.findViewById(id);
            if (nickGuideSetting == null) {
                break missingId;
            }

            id = R.id.nick_guide_shadow;
            missingId = "nickGuideShadow";
            // Could match the root itself, since findViewById checks the calling view first.
            ChatNickSettingLayout nickGuideShadow = rootView.findViewById(id);
            if (nickGuideShadow == null) {
                break missingId;
            }

            id = R.id.remind_divider;
            missingId = "remindDivider";
            // Assigned to View, so this lookup fails only when no view has the id, never on type.
            View remindDivider = rootView.findViewById(id);
            if (remindDivider == null) {
                break missingId;
            }

            id = R.id.remind_ok;
            missingId = "remindOk";
            TextView remindOk = rootView.findViewById(id);
            if (remindOk == null) {
                break missingId;
            }

            id = R.id.remind_tip;
            missingId = "remindTip";
            TextView remindTip = rootView.findViewById(id);
            if (remindTip == null) {
                break missingId;
            }

            // The cast of the root runs only after all eighteen lookups succeed. A root that is
            // not a ChatNickSettingLayout throws ClassCastException here.
            return new ImkitNickGuideBinding((ChatNickSettingLayout) rootView, guideChange,
                    guideClose, guideLoadImg, guideLoadText, guideNick, guideNickClear, guideSubmit,
                    guideSuggest, guideSuggestion1, guideSuggestion2, guideTitle, nickGuideLoading,
                    nickGuideRemind, nickGuideSetting, nickGuideShadow, remindDivider, remindOk,
                    remindTip);
        }
        // For example, if guideChange through guideSubmit are found but guideSuggest is absent,
        // the later ids are never looked up and the message ends in "guideSuggest".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
