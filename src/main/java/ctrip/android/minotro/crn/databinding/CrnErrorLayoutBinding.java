/*
 * Gives typed access to an image, an error text and a refresh text view in
 * R.layout.crn_error_layout. inflate builds the tree and hands the root to bind. bind looks up
 * gif_iv, load_layout_error_text and load_layout_refreash_btn in that order. It builds the
 * instance only when all three are found under a LinearLayout root.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;

public final class CrnErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gifIv;

  @NonNull
  public final TextView loadLayoutErrorText;

  @NonNull
  public final TextView loadLayoutRefreashBtn;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only with three
   * non-null views.
   */
  private CrnErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView gifIv,
      @NonNull TextView loadLayoutErrorText, @NonNull TextView loadLayoutRefreashBtn) {
    this.rootView = rootView;
    this.gifIv = gifIv;
    this.loadLayoutErrorText = loadLayoutErrorText;
    this.loadLayoutRefreashBtn = loadLayoutRefreashBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrnErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrnErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the inflated root. Attaching, if asked for, happens
    // through addView, so the returned root stays the layout's own root.
    View root = inflater.inflate(R.layout.crn_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrnErrorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.gif_iv;
      missingId = "gifIv";
      ImageView gifIv = rootView.findViewById(id);
      if (gifIv == null) {
        break missingId;
      }

      id = R.id.load_layout_error_text;
      missingId = "loadLayoutErrorText";
      TextView loadLayoutErrorText = rootView.findViewById(id);
      if (loadLayoutErrorText == null) {
        break missingId;
      }

      id = R.id.load_layout_refreash_btn;
      missingId = "loadLayoutRefreashBtn";
      TextView loadLayoutRefreashBtn = rootView.findViewById(id);
      if (loadLayoutRefreashBtn == null) {
        break missingId;
      }

      return new CrnErrorLayoutBinding((LinearLayout) rootView, gifIv, loadLayoutErrorText,
          loadLayoutRefreashBtn);
    }
    // The message names the first missing view. With gif_iv present but load_layout_error_text
    // absent, it reads "Missing required view with ID: loadLayoutErrorText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
