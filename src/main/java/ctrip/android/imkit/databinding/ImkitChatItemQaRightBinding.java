/*
 * Gives typed access to the imkit_chat_item_qa_right layout: a frame layout root holding an answer
 * text, a holder frame, a MaskLongClickLayout, a recycler list and a list title. Calls flow from
 * either inflate overload into bind, which finds each child by id, checks it is present and then
 * stores all of them in the final fields. If a child cannot be found, bind throws a
 * NullPointerException carrying that child's field name, and no binding is returned.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.chat.MaskLongClickLayout;

public final class ImkitChatItemQaRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chatQaAnswer;

  @NonNull
  public final FrameLayout chatQaHolder;

  @NonNull
  public final MaskLongClickLayout chatQaLayout;

  @NonNull
  public final RecyclerView chatQaList;

  @NonNull
  public final TextView chatQaListTitle;

  private ImkitChatItemQaRightBinding(@NonNull FrameLayout rootView,
      @NonNull TextView chatQaAnswer, @NonNull FrameLayout chatQaHolder,
      @NonNull MaskLongClickLayout chatQaLayout, @NonNull RecyclerView chatQaList,
      @NonNull TextView chatQaListTitle) {
    this.rootView = rootView;
    this.chatQaAnswer = chatQaAnswer;
    this.chatQaHolder = chatQaHolder;
    this.chatQaLayout = chatQaLayout;
    this.chatQaList = chatQaList;
    this.chatQaListTitle = chatQaListTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitChatItemQaRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitChatItemQaRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so layout params still come from the parent; adding it
    // happens only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.imkit_chat_item_qa_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitChatItemQaRightBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order; if several ids are missing, e.g. chat_qa_list and
    // chat_qa_list_title, the message names chatQaList because it is checked first.
    missingId: {
      id = R.id.chat_qa_answer;
      missingId = "chatQaAnswer";
      TextView chatQaAnswer = (TextView) rootView.findViewById(id);
      if (chatQaAnswer == null) {
        break missingId;
      }

      id = R.id.chat_qa_holder;
      missingId = "chatQaHolder";
      FrameLayout chatQaHolder = (FrameLayout) rootView.findViewById(id);
      if (chatQaHolder == null) {
        break missingId;
      }

      id = R.id.chat_qa_layout;
      missingId = "chatQaLayout";
      // Casting requires this id to belong to a MaskLongClickLayout in the layout; a plain view
      // here throws ClassCastException.
      MaskLongClickLayout chatQaLayout = (MaskLongClickLayout) rootView.findViewById(id);
      if (chatQaLayout == null) {
        break missingId;
      }

      id = R.id.chat_qa_list;
      missingId = "chatQaList";
      RecyclerView chatQaList = (RecyclerView) rootView.findViewById(id);
      if (chatQaList == null) {
        break missingId;
      }

      id = R.id.chat_qa_list_title;
      missingId = "chatQaListTitle";
      TextView chatQaListTitle = (TextView) rootView.findViewById(id);
      if (chatQaListTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ImkitChatItemQaRightBinding((FrameLayout) rootView, chatQaAnswer, chatQaHolder,
          chatQaLayout, chatQaList, chatQaListTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
