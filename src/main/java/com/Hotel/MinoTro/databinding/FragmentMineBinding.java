/*
 * Binds the views of the fragment_mine layout, whose root is a RelativeLayout, to twenty final
 * typed fields. inflate hands off to inflateInto, which inflates the layout detached, adds it to a
 * parent on request, and passes the root to bind. bind resolves twenty required children by id in
 * a fixed order. It constructs the binding only when every one exists, and otherwise throws
 * NullPointerException carrying the resource name of the first absent id. getRoot, inflate,
 * inflateInto and bind each first offer the call to the shared changeQuickRedirect hook via
 * PatchProxy, and return the hook's result when it is marked supported.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.SettingsItemView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * One static hook for the whole class; setting it affects every proxied call on every instance,
   * since none of them keep their own copy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Root view; bind requires it to be a RelativeLayout and casts to that type.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final SettingsItemView aboutView;

  @NonNull
  public final LinearLayoutCompat avatorLayout;

  /**
   * Found under the id card_rl.
   */
  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final SettingsItemView contactCtrip;

  @NonNull
  public final TextView helpCenterText;

  @NonNull
  public final LinearLayout helpCenterView;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final LinearLayout languageView;

  @NonNull
  public final SettingsItemView locationView;

  @NonNull
  public final SettingsItemView mySettingsView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView newTagText;

  /**
   * Despite its name, this field holds the TextView with id orderSetting_tv, not a view with an
   * extra-text id.
   */
  @NonNull
  public final TextView extraText;

  /**
   * Holds the view with id orderSetting_view, the container paired with extraText's
   * orderSetting_tv id.
   */
  @NonNull
  public final LinearLayout orderSettingView;

  @NonNull
  public final TextView personalRedPointText;

  @NonNull
  public final TextView questionnaireRedPointText;

  @NonNull
  public final LinearLayout questionnaireView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout updateView;

  @NonNull
  public final TextView versionCodeText;

  /**
   * Private and reached only from bind, which has already null-checked all twenty views, so no
   * field of a built instance is null.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootLayout,
      @NonNull SettingsItemView aboutView, @NonNull LinearLayoutCompat avatorLayout,
      @NonNull RelativeLayout cardLayout, @NonNull SettingsItemView contactCtrip,
      @NonNull TextView helpCenterText, @NonNull LinearLayout helpCenterView,
      @NonNull TextView languageText, @NonNull LinearLayout languageView,
      @NonNull SettingsItemView locationView, @NonNull SettingsItemView mySettingsView,
      @NonNull TextView nameText, @NonNull TextView newTagText, @NonNull TextView extraText,
      @NonNull LinearLayout orderSettingView, @NonNull TextView personalRedPointText,
      @NonNull TextView questionnaireRedPointText, @NonNull LinearLayout questionnaireView,
      @NonNull LinearLayout titleLayout, @NonNull LinearLayout updateView,
      @NonNull TextView versionCodeText) {
    this.rootLayout = rootLayout;
    this.aboutView = aboutView;
    this.avatorLayout = avatorLayout;
    this.cardLayout = cardLayout;
    this.contactCtrip = contactCtrip;
    this.helpCenterText = helpCenterText;
    this.helpCenterView = helpCenterView;
    this.languageText = languageText;
    this.languageView = languageView;
    this.locationView = locationView;
    this.mySettingsView = mySettingsView;
    this.nameText = nameText;
    this.newTagText = newTagText;
    this.extraText = extraText;
    this.orderSettingView = orderSettingView;
    this.personalRedPointText = personalRedPointText;
    this.questionnaireRedPointText = questionnaireRedPointText;
    this.questionnaireView = questionnaireView;
    this.titleLayout = titleLayout;
    this.updateView = updateView;
    this.versionCodeText = versionCodeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // With a supported proxy result the hook's value is returned; otherwise the body falls through
    // to the stored root.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 924, new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    // Returns the same RelativeLayout as getRootLayout, typed as View for the ViewBinding
    // contract.
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 921, new Class[]{LayoutInflater.class}, FragmentMineBinding.class);
    if (result.isSupported) {
      return (FragmentMineBinding) result.result;
    }
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container.
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried as a Byte, 1 or 0, because the hook receives its arguments as an
    // Object[].
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 922, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentMineBinding.class);
    if (result.isSupported) {
      return (FragmentMineBinding) result.result;
    }
    // Passing false keeps the return value the layout root instead of the parent, so bind sees the
    // RelativeLayout it casts.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Adding happens after inflation; if this is true and parent is null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 923, new Class[]{View.class}, FragmentMineBinding.class);
    if (result.isSupported) {
      return (FragmentMineBinding) result.result;
    }
    // Reassigned before every lookup, so after a break it holds the id that produced null.
    int id;
    // The first null lookup exits this block, and any lookups after it are skipped. Example: if
    // about_view and avator_layout are found but card_rl is not, id equals R.id.card_rl at the
    // break, and the thrown message names card_rl even if later views are also missing.
    missingId: {
      id = R.id.about_view;
      SettingsItemView aboutView = rootView.findViewById(id);
      if (aboutView == null) {
        break missingId;
      }

      id = R.id.avator_layout;
      LinearLayoutCompat avatorLayout = rootView.findViewById(id);
      if (avatorLayout == null) {
        break missingId;
      }

      id = R.id.card_rl;
      RelativeLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.contact_ctrip;
      SettingsItemView contactCtrip = rootView.findViewById(id);
      if (contactCtrip == null) {
        break missingId;
      }

      id = R.id.help_center_tv;
      TextView helpCenterText = rootView.findViewById(id);
      if (helpCenterText == null) {
        break missingId;
      }

      id = R.id.help_center_view;
      LinearLayout helpCenterView = rootView.findViewById(id);
      if (helpCenterView == null) {
        break missingId;
      }

      id = R.id.language_tv;
      TextView languageText = rootView.findViewById(id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.language_view;
      LinearLayout languageView = rootView.findViewById(id);
      if (languageView == null) {
        break missingId;
      }

      id = R.id.location_view;
      SettingsItemView locationView = rootView.findViewById(id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.mySettings_view;
      SettingsItemView mySettingsView = rootView.findViewById(id);
      if (mySettingsView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.newTag_tv;
      TextView newTagText = rootView.findViewById(id);
      if (newTagText == null) {
        break missingId;
      }

      // This lookup uses orderSetting_tv and stores the view into the extraText field below.
      id = R.id.orderSetting_tv;
      TextView extraText = rootView.findViewById(id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.orderSetting_view;
      LinearLayout orderSettingView = rootView.findViewById(id);
      if (orderSettingView == null) {
        break missingId;
      }

      id = R.id.personal_red_point_tv;
      TextView personalRedPointText = rootView.findViewById(id);
      if (personalRedPointText == null) {
        break missingId;
      }

      id = R.id.questionnaire_red_point_tv;
      TextView questionnaireRedPointText = rootView.findViewById(id);
      if (questionnaireRedPointText == null) {
        break missingId;
      }

      id = R.id.questionnaire_view;
      LinearLayout questionnaireView = rootView.findViewById(id);
      if (questionnaireView == null) {
        break missingId;
      }

      id = R.id.title_ll;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.update_view;
      LinearLayout updateView = rootView.findViewById(id);
      if (updateView == null) {
        break missingId;
      }

      id = R.id.versionCode_tv;
      TextView versionCodeText = rootView.findViewById(id);
      if (versionCodeText == null) {
        break missingId;
      }

      // Runs only after all twenty lookups succeed; the RelativeLayout cast of the root happens
      // here, so a wrong root type surfaces here as ClassCastException.
      return new FragmentMineBinding((RelativeLayout) rootView, aboutView, avatorLayout, cardLayout,
          contactCtrip, helpCenterText, helpCenterView, languageText, languageView, locationView,
          mySettingsView, nameText, newTagText, extraText, orderSettingView, personalRedPointText,
          questionnaireRedPointText, questionnaireView, titleLayout, updateView, versionCodeText);
    }
    // Resolves the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
