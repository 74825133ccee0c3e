/*
 * Binds the imkit_chat_item_base_left layout so its seven child views, from the avatar and content
 * frames to the status views and title text, are held in typed final fields. Either inflate
 * overload creates the tree and passes it to bind, which can also take a tree built elsewhere.
 * bind runs the lookups once, in declaration order, and builds the object only after all of them
 * succeed.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.RoundImageView;

public final class ImkitChatItemBaseLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final FrameLayout chatContentLayout;

  /**
   * Declared with the module's RoundImageView type, so the view at chat_image must be that class
   * or a subclass for bind's cast to pass.
   */
  @NonNull
  public final RoundImageView chatImage;

  @NonNull
  public final ImageView chatImageAvatarDirectorImage;

  @NonNull
  public final ImageView chatMessageStatus;

  @NonNull
  public final ProgressBar chatMessageStatusProgress;

  @NonNull
  public final TextView chatTitle;

  private ImkitChatItemBaseLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout avatarLayout, @NonNull FrameLayout chatContentLayout,
      @NonNull RoundImageView chatImage, @NonNull ImageView chatImageAvatarDirectorImage,
      @NonNull ImageView chatMessageStatus, @NonNull ProgressBar chatMessageStatusProgress,
      @NonNull TextView chatTitle) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.chatContentLayout = chatContentLayout;
    this.chatImage = chatImage;
    this.chatImageAvatarDirectorImage = chatImageAvatarDirectorImage;
    this.chatMessageStatus = chatMessageStatus;
    this.chatMessageStatusProgress = chatMessageStatusProgress;
    this.chatTitle = chatTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitChatItemBaseLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout width and height attributes stay unused
    // until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitChatItemBaseLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching is done separately below. A
    // true flag together with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.imkit_chat_item_base_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitChatItemBaseLeftBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by field name.
    String missingId;
    missingView: {
      missingId = "avatarLayout";
      FrameLayout avatarLayout = (FrameLayout) rootView.findViewById(R.id.avatar_layout);
      if (avatarLayout == null) {
        break missingView;
      }

      missingId = "chatContentLayout";
      FrameLayout chatContentLayout = (FrameLayout) rootView.findViewById(R.id.chat_content_layout);
      if (chatContentLayout == null) {
        break missingView;
      }

      missingId = "chatImage";
      // A plain ImageView at this ID is found but fails this cast with ClassCastException rather
      // than the missing-view exception.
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

      missingId = "chatTitle";
      TextView chatTitle = (TextView) rootView.findViewById(R.id.chat_title);
      if (chatTitle == null) {
        break missingView;
      }

      // Throws ClassCastException if the root handed to bind is not a RelativeLayout.
      return new ImkitChatItemBaseLeftBinding((RelativeLayout) rootView, avatarLayout,
          chatContentLayout, chatImage, chatImageAvatarDirectorImage, chatMessageStatus,
          chatMessageStatusProgress, chatTitle);
    }
    // For example, a tree missing only chat_title passes six lookups and then reports chatTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
