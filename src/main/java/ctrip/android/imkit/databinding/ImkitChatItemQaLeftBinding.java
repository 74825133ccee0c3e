/*
 * Holds typed references to the five child views of the imkit_chat_item_qa_left layout under its
 * frame layout root: an answer text, a holder frame, a MaskLongClickLayout, a recycler list and a
 * list title. The inflate overloads inflate the layout and hand the root to bind. Bind resolves
 * every child by id in a fixed order and either builds the binding or throws, naming the first
 * child it could not find. All fields are final, so a binding stays tied to the one view tree it
 * was bound to.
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

public final class ImkitChatItemQaLeftBinding implements ViewBinding {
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

  private ImkitChatItemQaLeftBinding(@NonNull FrameLayout rootView,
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
  public static ImkitChatItemQaLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitChatItemQaLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the parent supplies layout params without receiving the view; the explicit
    // addView below does the attach, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.imkit_chat_item_qa_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitChatItemQaLeftBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labeled block sends any failed lookup straight to the throw after it, so the constructor
    // is reached only when all five finds succeed.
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
      // The cast needs the view with this id to be a MaskLongClickLayout; a view of another class
      // ends in a ClassCastException rather than the missing-view message.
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

      // The root is cast to FrameLayout, so bind accepts only a root of that type or a subclass.
      return new ImkitChatItemQaLeftBinding((FrameLayout) rootView, chatQaAnswer, chatQaHolder,
          chatQaLayout, chatQaList, chatQaListTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
