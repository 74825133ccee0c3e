/*
 * Gives the image-selector screen typed access to its button, two radio groups, four radio
 * buttons, a number field and a result text, all under a LinearLayout root. inflate loads the
 * layout and hands the root to bind. bind looks up the nine child views in a fixed order and
 * builds the binding only when every one is present. The first view that cannot be found stops the
 * lookup and raises a NullPointerException naming its id. Each method first lets PatchProxy with
 * the static changeQuickRedirect supply a result, and falls back to its own body only when the
 * proxy reports no support.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GalleryUseImageSelectorActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Found under R.id.choice_mode. bind fetches multi and single straight from the root, not
   * through this group.
   */
  @NonNull
  public final RadioGroup choiceMode;

  @NonNull
  public final RadioButton multi;

  @NonNull
  public final RadioButton noShow;

  /**
   * bind only checks that this EditText exists. It does not read or validate its text.
   */
  @NonNull
  public final EditText requestNum;

  @NonNull
  public final TextView result;

  @NonNull
  public final RadioButton show;

  /**
   * Found under R.id.show_camera. show and noShow are fetched separately from the root.
   */
  @NonNull
  public final RadioGroup showCamera;

  @NonNull
  public final RadioButton single;

  private GalleryUseImageSelectorActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull RadioGroup choiceMode, @NonNull RadioButton multi,
      @NonNull RadioButton noShow, @NonNull EditText requestNum, @NonNull TextView result,
      @NonNull RadioButton show, @NonNull RadioGroup showCamera, @NonNull RadioButton single) {
    this.rootView = rootView;
    this.button = button;
    this.choiceMode = choiceMode;
    this.multi = multi;
    this.noShow = noShow;
    this.requestNum = requestNum;
    this.result = result;
    this.show = show;
    this.showCamera = showCamera;
    this.single = single;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static GalleryUseImageSelectorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported proxy result wins. Otherwise this form delegates with a null parent and
    // attachToParent false.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 961, new Class[]{LayoutInflater.class}, GalleryUseImageSelectorActivityBinding.class);
    if (proxyResult.isSupported) {
      return (GalleryUseImageSelectorActivityBinding) proxyResult.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryUseImageSelectorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean reaches PatchProxy boxed as a Byte of 1 or 0, while the type array still lists
    // it as Boolean.TYPE.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 962, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, GalleryUseImageSelectorActivityBinding.class);
    if (proxyResult.isSupported) {
      return (GalleryUseImageSelectorActivityBinding) proxyResult.result;
    }
    // The layout is inflated unattached and added afterwards only when asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_use_image_selector_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryUseImageSelectorActivityBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 963, new Class[]{View.class}, GalleryUseImageSelectorActivityBinding.class);
    if (proxyResult.isSupported) {
      return (GalleryUseImageSelectorActivityBinding) proxyResult.result;
    }
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Each break leaves the labeled block at the first null lookup and skips the constructor. For
    // example, if request_num is absent, button through no_show are found, id is left as
    // R.id.request_num, and the thrown message names that id.
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.choice_mode;
      RadioGroup choiceMode = rootView.findViewById(id);
      if (choiceMode == null) {
        break missingId;
      }

      id = R.id.multi;
      RadioButton multi = rootView.findViewById(id);
      if (multi == null) {
        break missingId;
      }

      id = R.id.no_show;
      RadioButton noShow = rootView.findViewById(id);
      if (noShow == null) {
        break missingId;
      }

      id = R.id.request_num;
      EditText requestNum = rootView.findViewById(id);
      if (requestNum == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = rootView.findViewById(id);
      if (result == null) {
        break missingId;
      }

      id = R.id.show;
      RadioButton show = rootView.findViewById(id);
      if (show == null) {
        break missingId;
      }

      id = R.id.show_camera;
      RadioGroup showCamera = rootView.findViewById(id);
      if (showCamera == null) {
        break missingId;
      }

      id = R.id.single;
      RadioButton single = rootView.findViewById(id);
      if (single == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the root to be a
      // LinearLayout.
      return new GalleryUseImageSelectorActivityBinding((LinearLayout) rootView, button, choiceMode,
          multi, noShow, requestNum, result, show, showCamera, single);
    }
    // Resolving the name here, after the block, keeps resource lookups off the success path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as getRootView, typed as View to satisfy ViewBinding.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 964, new Class[0], View.class);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootView();
  }

  /**
   * Static, so one redirect value governs every instance and every static factory of this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
