/*
 * Binds the imkit_chat_item_base_right layout so its nine child views, including avatar and
 * content containers, status indicators, a read label and a title, are held in typed final fields.
 * The two inflate overloads create the tree and pass it to bind, which can also wrap an existing
 * tree. bind resolves each child once, in declaration order, and builds the binding only when
 * every lookup succeeds.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.RoundImageView;

public final class ImkitChatItemBaseRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout avatarLayout;

  /**
   * chat_content is a LinearLayout while chat_content_layout below is a FrameLayout, and bind
   * checks each separately.
   */
  @NonNull
  public final LinearLayout chatContent;

  @NonNull
  public final FrameLayout chatContentLayout;

  /**
   * Typed as the module's RoundImageView, so whatever sits at chat_image must be that class or a
   * subclass for the cast in bind.
   */
  @NonNull
  public final RoundImageView chatImage;

  @NonNull
  public final ImageView chatImageAvatarDirectorImage;

  @NonNull
  public final ImageView chatMessageStatus;

  @NonNull
  public final ProgressBar chatMessageStatusProgress;

  /**
   * chat_read is required here; a tree without it is rejected after seven successful lookups, with
   * chatRead in the message.
   */
  @NonNull
  public final TextView chatRead;

  @NonNull
  public final TextView chatTitle;

  private ImkitChatItemBaseRightBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout avatarLayout, @NonNull LinearLayout chatContent,
      @NonNull FrameLayout chatContentLayout, @NonNull RoundImageView chatImage,
      @NonNull ImageView chatImageAvatarDirectorImage, @NonNull ImageView chatMessageStatus,
      @NonNull ProgressBar chatMessageStatusProgress, @NonNull TextView chatRead,
      @NonNull TextView chatTitle) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.chatContent = chatContent;
    this.chatContentLayout = chatContentLayout;
    this.chatImage = chatImage;
    this.chatImageAvatarDirectorImage = chatImageAvatarDirectorImage;
    this.chatMessageStatus = chatMessageStatus;
    this.chatMessageStatusProgress = chatMessageStatusProgress;
    this.chatRead = chatRead;
    this.chatTitle = chatTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitChatItemBaseRightBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container for layout params, so the root's XML width and
    // height are not applied until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitChatItemBaseRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params because attaching is forced off here. addView below
    // attaches on request, and a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.imkit_chat_item_base_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitChatItemBaseRightBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by field name.
    String missingId;
    missingView: {
      missingId = "avatarLayout";
      FrameLayout avatarLayout = (FrameLayout) rootView.findViewById(R.id.avatar_layout);
      if (avatarLayout == null) {
        break missingView;
      }

      missingId = "chatContent";
      LinearLayout chatContent = (LinearLayout) rootView.findViewById(R.id.chat_content);
      if (chatContent == null) {
        break missingView;
      }

      missingId = "chatContentLayout";
      FrameLayout chatContentLayout = (FrameLayout) rootView.findViewById(R.id.chat_content_layout);
      if (chatContentLayout == null) {
        break missingView;
      }

      missingId = "chatImage";
      // If a different view class carries chat_image, this cast throws ClassCastException, not the
      // missing-view exception.
      RoundImageView chatImage = (RoundImageView) rootView.findViewById(R.id.chat_image);
      if (chatImage == null) {
        break missingView;
      }

      missingId = "chatImageAvatarDirectorImage";
      ImageView chatImageAvatarDirectorImage = (ImageView) rootView.findViewById(R.id.chat_image_avatar_director_image);
      if (chatImageAvatarDirectorImage == null) {
        break missingView;
      }

      missingId = "chatMessageStatus";
      ImageView chatMessageStatus = (ImageView) rootView.findViewById(R.id.chat_message_status);
      if (chatMessageStatus == null) {
        break missingView;
      }

      missingId = "chatMessageStatusProgress";
      ProgressBar chatMessageStatusProgress = (ProgressBar) rootView.findViewById(R.id.chat_message_status_progress);
      if (chatMessageStatusProgress == null) {
        break missingView;
      }

      missingId = "chatRead";
      TextView chatRead = (TextView) rootView.findViewById(R.id.chat_read);
      if (chatRead == null) {
        break missingView;
      }

      missingId = "chatTitle";
      TextView chatTitle = (TextView) rootView.findViewById(R.id.chat_title);
      if (chatTitle == null) {
        break missingView;
      }

      // The root passed to bind must be a RelativeLayout or this cast throws ClassCastException.
      return new ImkitChatItemBaseRightBinding((RelativeLayout) rootView, avatarLayout, chatContent,
          chatContentLayout, chatImage, chatImageAvatarDirectorImage, chatMessageStatus,
          chatMessageStatusProgress, chatRead, chatTitle);
    }
    // The constructor runs only after all nine lookups succeed, so a failure leaves no partly
    // filled binding behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
