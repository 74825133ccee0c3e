/*
 * Binds the chat list screen layout to typed fields, one per view the code needs, among them a
 * pull-to-refresh container, a RecyclerView, a ViewStub and several text and image views. Both
 * inflate methods funnel into bind, which can also be called on a root inflated elsewhere. bind
 * resolves the twelve views in field order and throws on the first one missing, so a returned
 * binding never holds a null field.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.pulltorefresh.PullToRefreshLayout;

public final class ImkitFragmentChatListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatListBack;

  @NonNull
  public final LinearLayout chatListExtendLayout;

  @NonNull
  public final TextView chatListImTest;

  /**
   * Refers to the ViewStub itself, not to its content: nothing here inflates it, and once it is
   * inflated the stub is removed from the hierarchy while this field still points at the stub.
   */
  @NonNull
  public final ViewStub chatListNickGuide;

  /**
   * A custom container from the imkit widget package; here only its presence and type are checked.
   */
  @NonNull
  public final PullToRefreshLayout chatListPtrLayout;

  @NonNull
  public final TextView chatListSync;

  @NonNull
  public final LinearLayout chatListSyncLayout;

  @NonNull
  public final ProgressBar chatListSyncProgress;

  @NonNull
  public final TextView chatListTitle;

  @NonNull
  public final RecyclerView chatListView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvNoData;

  private ImkitFragmentChatListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatListBack, @NonNull LinearLayout chatListExtendLayout,
      @NonNull TextView chatListImTest, @NonNull ViewStub chatListNickGuide,
      @NonNull PullToRefreshLayout chatListPtrLayout, @NonNull TextView chatListSync,
      @NonNull LinearLayout chatListSyncLayout, @NonNull ProgressBar chatListSyncProgress,
      @NonNull TextView chatListTitle, @NonNull RecyclerView chatListView,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.chatListBack = chatListBack;
    this.chatListExtendLayout = chatListExtendLayout;
    this.chatListImTest = chatListImTest;
    this.chatListNickGuide = chatListNickGuide;
    this.chatListPtrLayout = chatListPtrLayout;
    this.chatListSync = chatListSync;
    this.chatListSyncLayout = chatListSyncLayout;
    this.chatListSyncProgress = chatListSyncProgress;
    this.chatListTitle = chatListTitle;
    this.chatListView = chatListView;
    this.rlTitle = rlTitle;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitFragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container: the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitFragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // yet return the inflated root; the manual addView then attaches it. With attachToParent true,
    // parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.imkit_fragment_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitFragmentChatListBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently looked up, reported if it is missing.
    String missingId;
    // Each step records the field name before searching, so a break carries the right name to the
    // throw. findViewById searches every descendant of rootView, not only its direct children.
    missingId: {
      missingId = "chatListBack";
      ImageView chatListBack = rootView.findViewById(R.id.chat_list_back);
      if (chatListBack == null) {
        break missingId;
      }

      missingId = "chatListExtendLayout";
      LinearLayout chatListExtendLayout = rootView.findViewById(R.id.chat_list_extend_layout);
      if (chatListExtendLayout == null) {
        break missingId;
      }

      missingId = "chatListImTest";
      TextView chatListImTest = rootView.findViewById(R.id.chat_list_im_test);
      if (chatListImTest == null) {
        break missingId;
      }

      missingId = "chatListNickGuide";
      ViewStub chatListNickGuide = rootView.findViewById(R.id.chat_list_nick_guide);
      if (chatListNickGuide == null) {
        break missingId;
      }

      missingId = "chatListPtrLayout";
      PullToRefreshLayout chatListPtrLayout = rootView.findViewById(R.id.chat_list_ptr_layout);
      if (chatListPtrLayout == null) {
        break missingId;
      }

      missingId = "chatListSync";
      TextView chatListSync = rootView.findViewById(R.id.chat_list_sync);
      if (chatListSync == null) {
        break missingId;
      }

      missingId = "chatListSyncLayout";
      LinearLayout chatListSyncLayout = rootView.findViewById(R.id.chat_list_sync_layout);
      if (chatListSyncLayout == null) {
        break missingId;
      }

      missingId = "chatListSyncProgress";
      ProgressBar chatListSyncProgress = rootView.findViewById(R.id.chat_list_sync_progress);
      if (chatListSyncProgress == null) {
        break missingId;
      }

      missingId = "chatListTitle";
      TextView chatListTitle = rootView.findViewById(R.id.chat_list_title);
      if (chatListTitle == null) {
        break missingId;
      }

      missingId = "chatListView";
      RecyclerView chatListView = rootView.findViewById(R.id.chat_list_view);
      if (chatListView == null) {
        break missingId;
      }

      missingId = "rlTitle";
      RelativeLayout rlTitle = rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }

      missingId = "tvNoData";
      TextView tvNoData = rootView.findViewById(R.id.tv_no_data);
      if (tvNoData == null) {
        break missingId;
      }

      // The RelativeLayout cast is unchecked, so a root of another type passes every lookup and
      // then fails here with a ClassCastException.
      return new ImkitFragmentChatListBinding((RelativeLayout) rootView, chatListBack,
          chatListExtendLayout, chatListImTest, chatListNickGuide, chatListPtrLayout, chatListSync,
          chatListSyncLayout, chatListSyncProgress, chatListTitle, chatListView, rlTitle, tvNoData);
    }
    // Example: with every view present except tv_no_data, the last of the twelve steps breaks and
    // the message ends in "tvNoData".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
