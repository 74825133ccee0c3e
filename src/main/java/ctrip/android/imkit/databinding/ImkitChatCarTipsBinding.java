/*
 * Binds the imkit_chat_car_tips layout to typed fields for its car_tip text and
 * chat_car_tip_layout container. Both inflate overloads build the view tree and pass it to bind,
 * which looks each child up once and fails fast if one is absent.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitChatCarTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView carTip;

  @NonNull
  public final LinearLayout chatCarTipLayout;

  private ImkitChatCarTipsBinding(@NonNull RelativeLayout rootView, @NonNull TextView carTip,
      @NonNull LinearLayout chatCarTipLayout) {
    this.rootView = rootView;
    this.carTip = carTip;
    this.chatCarTipLayout = chatCarTipLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitChatCarTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout width and height attributes are ignored until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitChatCarTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below on request, so a
    // true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.imkit_chat_car_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitChatCarTipsBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by field name.
    String missingId;
    missingView: {
      missingId = "carTip";
      TextView carTip = (TextView) rootView.findViewById(R.id.car_tip);
      if (carTip == null) {
        break missingView;
      }

      missingId = "chatCarTipLayout";
      LinearLayout chatCarTipLayout = (LinearLayout) rootView.findViewById(R.id.chat_car_tip_layout);
      if (chatCarTipLayout == null) {
        break missingView;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ImkitChatCarTipsBinding((RelativeLayout) rootView, carTip, chatCarTipLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
