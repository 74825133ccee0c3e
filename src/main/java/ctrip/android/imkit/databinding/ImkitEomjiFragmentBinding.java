/*
 * Binds the layout imkit_eomji_fragment, rooted in a RelativeLayout, to typed fields for an
 * EmoIndicatorView, a ViewStub, a guide TextView and an EmotionViewPager. inflate builds the tree,
 * and bind resolves the four children by ID in a fixed order, throwing NullPointerException with
 * the field name of the first one that is absent. The binding holds the ViewStub itself, not what
 * it inflates. Once the stub is inflated it replaces itself in its parent, so the view it produces
 * has to be reached through what ViewStub.inflate returns.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.emoji.EmoIndicatorView;
import ctrip.android.imkit.widget.emoji.EmotionViewPager;

public final class ImkitEomjiFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmoIndicatorView chatEmojiIndicator;

  @NonNull
  public final ViewStub chatEmojiPreload;

  @NonNull
  public final TextView emotionLongClickGuide;

  @NonNull
  public final EmotionViewPager vpChatEmojiLayout;

  private ImkitEomjiFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull EmoIndicatorView chatEmojiIndicator, @NonNull ViewStub chatEmojiPreload,
      @NonNull TextView emotionLongClickGuide, @NonNull EmotionViewPager vpChatEmojiLayout) {
    this.rootView = rootView;
    this.chatEmojiIndicator = chatEmojiIndicator;
    this.chatEmojiPreload = chatEmojiPreload;
    this.emotionLongClickGuide = emotionLongClickGuide;
    this.vpChatEmojiLayout = vpChatEmojiLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitEomjiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitEomjiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root as the RelativeLayout that bind casts, while a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.imkit_eomji_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitEomjiFragmentBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that could not be found.
    String missingName;
    missingId: {
      missingName = "chatEmojiIndicator";
      EmoIndicatorView chatEmojiIndicator = (EmoIndicatorView) rootView.findViewById(R.id.chat_emoji_indicator);
      if (chatEmojiIndicator == null) {
        break missingId;
      }

      // bind expects the stub to still be in place, so it should run before chatEmojiPreload is
      // inflated.
      missingName = "chatEmojiPreload";
      ViewStub chatEmojiPreload = (ViewStub) rootView.findViewById(R.id.chat_emoji_preload);
      if (chatEmojiPreload == null) {
        break missingId;
      }

      missingName = "emotionLongClickGuide";
      TextView emotionLongClickGuide = (TextView) rootView.findViewById(R.id.emotion_long_click_guide);
      if (emotionLongClickGuide == null) {
        break missingId;
      }

      missingName = "vpChatEmojiLayout";
      EmotionViewPager vpChatEmojiLayout = (EmotionViewPager) rootView.findViewById(R.id.vp_chat_emoji_layout);
      if (vpChatEmojiLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a root of any other type makes this cast throw
      // ClassCastException.
      return new ImkitEomjiFragmentBinding((RelativeLayout) rootView, chatEmojiIndicator,
          chatEmojiPreload, emotionLongClickGuide, vpChatEmojiLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
