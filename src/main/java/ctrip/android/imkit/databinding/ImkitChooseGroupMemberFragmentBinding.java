/*
 * Binds the imkit_choose_group_member_fragment layout, whose root is a LinearLayout, to five typed
 * child fields: a FrameLayout, an ImageView, a RecyclerView, a TextView and a RelativeLayout. The
 * inflate overloads only create the view tree, while bind does the id lookups and can also be
 * called directly on a view inflated elsewhere. Once bind has found all five children it passes
 * them to the private constructor, and the binding is fixed from then on.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitChooseGroupMemberFragmentBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chatGroupChooseBackButton;

  @NonNull
  public final ImageView chatGroupChooseMemberCancel;

  @NonNull
  public final RecyclerView chatGroupChooseRecycler;

  @NonNull
  public final TextView chatGroupChooseTitleText;

  @NonNull
  public final RelativeLayout chatGroupChooseTopRl;

  /**
   * Only bind calls this, after each child has been checked for null.
   */
  private ImkitChooseGroupMemberFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatGroupChooseBackButton,
      @NonNull ImageView chatGroupChooseMemberCancel,
      @NonNull RecyclerView chatGroupChooseRecycler, @NonNull TextView chatGroupChooseTitleText,
      @NonNull RelativeLayout chatGroupChooseTopRl) {
    this.rootView = rootView;
    this.chatGroupChooseBackButton = chatGroupChooseBackButton;
    this.chatGroupChooseMemberCancel = chatGroupChooseMemberCancel;
    this.chatGroupChooseRecycler = chatGroupChooseRecycler;
    this.chatGroupChooseTitleText = chatGroupChooseTitleText;
    this.chatGroupChooseTopRl = chatGroupChooseTopRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitChooseGroupMemberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching, so the root's layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitChooseGroupMemberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.imkit_choose_group_member_fragment, parent, false);
    // Attaching by hand after inflating keeps root pointing at the layout's own root view. A null
    // parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitChooseGroupMemberFragmentBinding bind(@NonNull View rootView) {
    String missingId;
    // A break from any step skips the constructor and lands on the throw, carrying the name set
    // just before that step.
    missingId: {
      missingId = "chatGroupChooseBackButton";
      FrameLayout chatGroupChooseBackButton = rootView.findViewById(R.id.chat_group_choose_back_button);
      if (chatGroupChooseBackButton == null) {
        break missingId;
      }

      missingId = "chatGroupChooseMemberCancel";
      ImageView chatGroupChooseMemberCancel = rootView.findViewById(R.id.chat_group_choose_member_cancel);
      if (chatGroupChooseMemberCancel == null) {
        break missingId;
      }

      missingId = "chatGroupChooseRecycler";
      RecyclerView chatGroupChooseRecycler = rootView.findViewById(R.id.chat_group_choose_recycler);
      if (chatGroupChooseRecycler == null) {
        break missingId;
      }

      missingId = "chatGroupChooseTitleText";
      TextView chatGroupChooseTitleText = rootView.findViewById(R.id.chat_group_choose_title_text);
      if (chatGroupChooseTitleText == null) {
        break missingId;
      }

      // This is the last check. If only chat_group_choose_top_rl is absent, the four earlier views
      // are found, yet no binding is made and the error names chatGroupChooseTopRl.
      missingId = "chatGroupChooseTopRl";
      RelativeLayout chatGroupChooseTopRl = rootView.findViewById(R.id.chat_group_choose_top_rl);
      if (chatGroupChooseTopRl == null) {
        break missingId;
      }

      return new ImkitChooseGroupMemberFragmentBinding((LinearLayout) rootView,
          chatGroupChooseBackButton, chatGroupChooseMemberCancel, chatGroupChooseRecycler,
          chatGroupChooseTitleText, chatGroupChooseTopRl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
