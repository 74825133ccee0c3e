/*
 * Binds the imkit_item_oversea_hotel_announce layout: a RelativeLayout root with announceClose,
 * announceContent and announceLayout as required children. Both inflate methods inflate the layout
 * and pass it to bind, which looks the three up in that order and throws for the first one
 * missing.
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

public final class ImkitItemOverseaHotelAnnounceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView announceClose;

  @NonNull
  public final TextView announceContent;

  @NonNull
  public final RelativeLayout announceLayout;

  private ImkitItemOverseaHotelAnnounceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView announceClose, @NonNull TextView announceContent,
      @NonNull RelativeLayout announceLayout) {
    this.rootView = rootView;
    this.announceClose = announceClose;
    this.announceContent = announceContent;
    this.announceLayout = announceLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitItemOverseaHotelAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitItemOverseaHotelAnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root rather than the
    // parent; any attaching is left to the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.imkit_item_oversea_hotel_announce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitItemOverseaHotelAnnounceBinding bind(@NonNull View rootView) {
    String missingId;
    // Because missingId is set just before each search, an absent announce_content gives a message
    // ending in announceContent, and announce_layout is then never searched.
    missingId: {
      missingId = "announceClose";
      ImageView announceClose = rootView.findViewById(R.id.announce_close);
      if (announceClose == null) {
        break missingId;
      }

      missingId = "announceContent";
      TextView announceContent = rootView.findViewById(R.id.announce_content);
      if (announceContent == null) {
        break missingId;
      }

      missingId = "announceLayout";
      RelativeLayout announceLayout = rootView.findViewById(R.id.announce_layout);
      if (announceLayout == null) {
        break missingId;
      }

      // The root cast happens last, after all three children are found.
      return new ImkitItemOverseaHotelAnnounceBinding((RelativeLayout) rootView, announceClose,
          announceContent, announceLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
