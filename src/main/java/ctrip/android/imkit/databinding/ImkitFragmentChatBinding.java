/*
 * Wraps the inflated chat screen layout and gives typed, non-null references to its views. Callers
 * either use one of the two inflate methods, which both end in bind, or pass a root inflated
 * elsewhere straight to bind. bind looks up each view by id in a fixed order and wraps the two
 * included layouts in their own binding classes. It builds the object only once every lookup has
 * succeeded; otherwise it throws, naming the first view it could not find. The fields are final,
 * so a binding always reflects the hierarchy it was built from.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.SingleLineFitTextView;
import ctrip.android.imkit.widget.chat.ChatMessageInputBar;
import ctrip.android.imkit.widget.gallery.GalleryView;

public final class ImkitFragmentChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatBack;

  @NonNull
  public final TextView chatBackText;

  @NonNull
  public final View chatDivider;

  @NonNull
  public final LinearLayout chatExtendGuide;

  @NonNull
  public final LinearLayout chatExtendNotice;

  /**
   * Holds a nested binding for the included notice layout rather than a plain view, so callers
   * reach its children through this object.
   */
  @NonNull
  public final ImkitChatItemChatNoticeBinding chatNoticeStub;

  @NonNull
  public final SingleLineFitTextView chatTitle;

  /**
   * Kept as the raw ViewStub: nothing here inflates it, and after ViewStub.inflate the stub leaves
   * the hierarchy, so this field keeps pointing at the stub rather than at the inflated content.
   */
  @NonNull
  public final ViewStub chatVoipGuideStub;

  @NonNull
  public final ImageView closeCustomer;

  @NonNull
  public final ImageView groupChatTitleImageRing;

  /**
   * Same pattern as chatNoticeStub: the included layout is exposed through its own binding class.
   */
  @NonNull
  public final ImkitItemOverseaHotelAnnounceBinding hotelAnnounceStub;

  @NonNull
  public final GalleryView imageGallery;

  @NonNull
  public final ChatMessageInputBar inputPan;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final LinearLayout titleLayout;

  private ImkitFragmentChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chatBack,
      @NonNull TextView chatBackText, @NonNull View chatDivider,
      @NonNull LinearLayout chatExtendGuide, @NonNull LinearLayout chatExtendNotice,
      @NonNull ImkitChatItemChatNoticeBinding chatNoticeStub,
      @NonNull SingleLineFitTextView chatTitle, @NonNull ViewStub chatVoipGuideStub,
      @NonNull ImageView closeCustomer, @NonNull ImageView groupChatTitleImageRing,
      @NonNull ImkitItemOverseaHotelAnnounceBinding hotelAnnounceStub,
      @NonNull GalleryView imageGallery, @NonNull ChatMessageInputBar inputPan,
      @NonNull RecyclerView recycler, @NonNull ImageView setting,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.chatBack = chatBack;
    this.chatBackText = chatBackText;
    this.chatDivider = chatDivider;
    this.chatExtendGuide = chatExtendGuide;
    this.chatExtendNotice = chatExtendNotice;
    this.chatNoticeStub = chatNoticeStub;
    this.chatTitle = chatTitle;
    this.chatVoipGuideStub = chatVoipGuideStub;
    this.closeCustomer = closeCustomer;
    this.groupChatTitleImageRing = groupChatTitleImageRing;
    this.hotelAnnounceStub = hotelAnnounceStub;
    this.imageGallery = imageGallery;
    this.inputPan = inputPan;
    this.recycler = recycler;
    this.setting = setting;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitFragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitFragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root take layout params from
    // parent while the inflater still returns the root itself; attaching is then done by hand. A
    // true attachToParent calls parent.addView directly, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.imkit_fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitFragmentChatBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently looked up, reported if it is missing.
    String missingId;
    // The labeled block lets every failed lookup jump straight to the throw below, and reaching
    // the return inside it means every lookup succeeded. Lookups run in field order, so the first
    // absent view is the one reported.
    missingId: {
      missingId = "chatBack";
      ImageView chatBack = rootView.findViewById(R.id.chat_back);
      if (chatBack == null) {
        break missingId;
      }

      missingId = "chatBackText";
      TextView chatBackText = rootView.findViewById(R.id.chat_back_text);
      if (chatBackText == null) {
        break missingId;
      }

      missingId = "chatDivider";
      View chatDivider = rootView.findViewById(R.id.chat_divider);
      if (chatDivider == null) {
        break missingId;
      }

      missingId = "chatExtendGuide";
      LinearLayout chatExtendGuide = rootView.findViewById(R.id.chat_extend_guide);
      if (chatExtendGuide == null) {
        break missingId;
      }

      missingId = "chatExtendNotice";
      LinearLayout chatExtendNotice = rootView.findViewById(R.id.chat_extend_notice);
      if (chatExtendNotice == null) {
        break missingId;
      }

      missingId = "chatNoticeStub";
      View chatNoticeStub = rootView.findViewById(R.id.chat_notice_stub);
      if (chatNoticeStub == null) {
        break missingId;
      }
      // Only the found include root is handed to the nested binding, and that binding, not the raw
      // view, becomes the chatNoticeStub field.
      ImkitChatItemChatNoticeBinding binding_chatNoticeStub = ImkitChatItemChatNoticeBinding.bind(chatNoticeStub);

      missingId = "chatTitle";
      SingleLineFitTextView chatTitle = rootView.findViewById(R.id.chat_title);
      if (chatTitle == null) {
        break missingId;
      }

      missingId = "chatVoipGuideStub";
      ViewStub chatVoipGuideStub = rootView.findViewById(R.id.chat_voip_guide_stub);
      if (chatVoipGuideStub == null) {
        break missingId;
      }

      missingId = "closeCustomer";
      ImageView closeCustomer = rootView.findViewById(R.id.close_customer);
      if (closeCustomer == null) {
        break missingId;
      }

      missingId = "groupChatTitleImageRing";
      ImageView groupChatTitleImageRing = rootView.findViewById(R.id.group_chat_title_image_ring);
      if (groupChatTitleImageRing == null) {
        break missingId;
      }

      missingId = "hotelAnnounceStub";
      View hotelAnnounceStub = rootView.findViewById(R.id.hotel_announce_stub);
      if (hotelAnnounceStub == null) {
        break missingId;
      }
      ImkitItemOverseaHotelAnnounceBinding binding_hotelAnnounceStub = ImkitItemOverseaHotelAnnounceBinding.bind(hotelAnnounceStub);

      missingId = "imageGallery";
      GalleryView imageGallery = rootView.findViewById(R.id.image_gallery);
      if (imageGallery == null) {
        break missingId;
      }

      missingId = "inputPan";
      ChatMessageInputBar inputPan = rootView.findViewById(R.id.input_pan);
      if (inputPan == null) {
        break missingId;
      }

      missingId = "recycler";
      RecyclerView recycler = rootView.findViewById(R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      missingId = "setting";
      ImageView setting = rootView.findViewById(R.id.setting);
      if (setting == null) {
        break missingId;
      }

      missingId = "titleLayout";
      LinearLayout titleLayout = rootView.findViewById(R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast assumes the passed root is a RelativeLayout; a root of any other type fails here
      // with a ClassCastException even when every id was found.
      return new ImkitFragmentChatBinding((RelativeLayout) rootView, chatBack, chatBackText,
          chatDivider, chatExtendGuide, chatExtendNotice, binding_chatNoticeStub, chatTitle,
          chatVoipGuideStub, closeCustomer, groupChatTitleImageRing, binding_hotelAnnounceStub,
          imageGallery, inputPan, recycler, setting, titleLayout);
    }
    // Reached only through a break. Example: if chat_back is found but chat_back_text is not,
    // missingId holds "chatBackText" and the message reads "Missing required view with ID:
    // chatBackText", naming the field rather than the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
