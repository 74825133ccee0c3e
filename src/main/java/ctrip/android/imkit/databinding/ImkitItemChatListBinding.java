/*
 * Binds the views of the imkit_item_chat_list layout into one object that holds a typed, non-null
 * field for each of five child views, so callers look each view up only once. Both inflate methods
 * build the view tree and pass it to bind, which finds the children by ID and either returns the
 * binding or throws, naming the first view it could not find. The root must be a LinearLayout,
 * because bind casts it to one.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.swipe.SwipeLayout;

public final class ImkitItemChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatListItem;

  @NonNull
  public final View chatListLineDivider;

  @NonNull
  public final View chatListTopDivider;

  @NonNull
  public final TextView rlChatListDelete;

  @NonNull
  public final SwipeLayout slChatList;

  private ImkitItemChatListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatListItem, @NonNull View chatListLineDivider,
      @NonNull View chatListTopDivider, @NonNull TextView rlChatListDelete,
      @NonNull SwipeLayout slChatList) {
    this.rootView = rootView;
    this.chatListItem = chatListItem;
    this.chatListLineDivider = chatListLineDivider;
    this.chatListTopDivider = chatListTopDivider;
    this.rlChatListDelete = rlChatListDelete;
    this.slChatList = slChatList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitItemChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitItemChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always left false here and is done by the addView below when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.imkit_item_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitItemChatListBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step records the name of the view it is about to look up before searching, so a break
    // leaves missingId holding that name; for example, with no chat_list_top_divider in the tree
    // the message ends in chatListTopDivider.
    missingId: {
      missingId = "chatListItem";
      LinearLayout chatListItem = rootView.findViewById(R.id.chat_list_item);
      if (chatListItem == null) {
        break missingId;
      }

      missingId = "chatListLineDivider";
      View chatListLineDivider = rootView.findViewById(R.id.chat_list_line_divider);
      if (chatListLineDivider == null) {
        break missingId;
      }

      missingId = "chatListTopDivider";
      View chatListTopDivider = rootView.findViewById(R.id.chat_list_top_divider);
      if (chatListTopDivider == null) {
        break missingId;
      }

      missingId = "rlChatListDelete";
      TextView rlChatListDelete = rootView.findViewById(R.id.rl_chat_list_delete);
      if (rlChatListDelete == null) {
        break missingId;
      }

      missingId = "slChatList";
      SwipeLayout slChatList = rootView.findViewById(R.id.sl_chat_list);
      if (slChatList == null) {
        break missingId;
      }

      return new ImkitItemChatListBinding((LinearLayout) rootView, chatListItem, chatListLineDivider,
          chatListTopDivider, rlChatListDelete, slChatList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
