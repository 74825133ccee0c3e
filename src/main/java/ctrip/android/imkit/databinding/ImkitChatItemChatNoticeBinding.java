/*
 * Binds the imkit_chat_item_chat_notice layout so its notice container, close image, notice image
 * and notice text are held in typed final fields. Both inflate overloads feed the new tree to
 * bind, which resolves the four children once in order and refuses to build a binding if any is
 * absent.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitChatItemChatNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findViewById also checks the root itself, so if the root carries chat_group_notice, this field
   * and rootView refer to the same view.
   */
  @NonNull
  public final RelativeLayout chatGroupNotice;

  @NonNull
  public final ImageView chatGroupNoticeClose;

  @NonNull
  public final ImageView chatNoticeImage;

  @NonNull
  public final TextView chatNoticeText;

  private ImkitChatItemChatNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatGroupNotice, @NonNull ImageView chatGroupNoticeClose,
      @NonNull ImageView chatNoticeImage, @NonNull TextView chatNoticeText) {
    this.rootView = rootView;
    this.chatGroupNotice = chatGroupNotice;
    this.chatGroupNoticeClose = chatGroupNoticeClose;
    this.chatNoticeImage = chatNoticeImage;
    this.chatNoticeText = chatNoticeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitChatItemChatNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are built for the root, so its layout width and height
    // attributes wait until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitChatItemChatNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params, and attaching is done separately below. A
    // true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.imkit_chat_item_chat_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitChatItemChatNoticeBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by field name.
    String missingId;
    missingView: {
      missingId = "chatGroupNotice";
      RelativeLayout chatGroupNotice = (RelativeLayout) rootView.findViewById(R.id.chat_group_notice);
      if (chatGroupNotice == null) {
        break missingView;
      }

      missingId = "chatGroupNoticeClose";
      ImageView chatGroupNoticeClose = (ImageView) rootView.findViewById(R.id.chat_group_notice_close);
      if (chatGroupNoticeClose == null) {
        break missingView;
      }

      missingId = "chatNoticeImage";
      ImageView chatNoticeImage = (ImageView) rootView.findViewById(R.id.chat_notice_image);
      if (chatNoticeImage == null) {
        break missingView;
      }

      missingId = "chatNoticeText";
      TextView chatNoticeText = (TextView) rootView.findViewById(R.id.chat_notice_text);
      if (chatNoticeText == null) {
        break missingView;
      }

      // Throws ClassCastException if the view handed to bind is not a RelativeLayout.
      return new ImkitChatItemChatNoticeBinding((RelativeLayout) rootView, chatGroupNotice,
          chatGroupNoticeClose, chatNoticeImage, chatNoticeText);
    }
    // For example, a tree without chat_notice_text reports chatNoticeText after three successful
    // lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
