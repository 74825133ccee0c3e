/*
 * Binds the imkit_chat_item_bnb_card layout to typed fields for a description text, an image, a
 * send text and a title text. inflate builds the tree and bind resolves the four children once,
 * throwing on the first absent one.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitChatItemBnbCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final ImageView cardImg;

  @NonNull
  public final TextView cardSend;

  @NonNull
  public final TextView cardTitle;

  private ImkitChatItemBnbCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardDescription, @NonNull ImageView cardImg, @NonNull TextView cardSend,
      @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.cardDescription = cardDescription;
    this.cardImg = cardImg;
    this.cardSend = cardSend;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitChatItemBnbCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout width and height attributes are ignored until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitChatItemBnbCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only feeds layout params here. Attaching happens below when requested, so a true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.imkit_chat_item_bnb_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitChatItemBnbCardBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by field name.
    String missingId;
    missingView: {
      missingId = "cardDescription";
      TextView cardDescription = (TextView) rootView.findViewById(R.id.card_description);
      if (cardDescription == null) {
        break missingView;
      }

      missingId = "cardImg";
      ImageView cardImg = (ImageView) rootView.findViewById(R.id.card_img);
      if (cardImg == null) {
        break missingView;
      }

      missingId = "cardSend";
      TextView cardSend = (TextView) rootView.findViewById(R.id.card_send);
      if (cardSend == null) {
        break missingView;
      }

      missingId = "cardTitle";
      TextView cardTitle = (TextView) rootView.findViewById(R.id.card_title);
      if (cardTitle == null) {
        break missingView;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ImkitChatItemBnbCardBinding((LinearLayout) rootView, cardDescription, cardImg,
          cardSend, cardTitle);
    }
    // If both card_send and card_title are absent, only cardSend is named, because the search
    // stops at the first miss.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
