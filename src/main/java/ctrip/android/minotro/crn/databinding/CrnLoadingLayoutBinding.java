/*
 * Binds the crn_loading_layout tree: a LinearLayout root holding a Lottie animation view, a
 * loading text, a back image and a tips description text. The inflate overloads delegate to bind.
 * bind resolves the four children one at a time in a fixed order, and the first lookup that fails
 * stops the search and raises a NullPointerException with that field's name. The holder is built
 * only after all four lookups succeed, so each public field is non-null.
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

import com.airbnb.lottie.LottieAnimationView;

import ctrip.android.minotro.crn.R;

@SuppressWarnings("all")
public final class CrnLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView gifIvLoad;

  @NonNull
  public final TextView loadLayoutLoadingText;

  @NonNull
  public final ImageView loadingBack;

  @NonNull
  public final TextView loadingTipsDescript;

  private CrnLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView gifIvLoad, @NonNull TextView loadLayoutLoadingText,
      @NonNull ImageView loadingBack, @NonNull TextView loadingTipsDescript) {
    this.rootView = rootView;
    this.gifIvLoad = gifIvLoad;
    this.loadLayoutLoadingText = loadLayoutLoadingText;
    this.loadingBack = loadingBack;
    this.loadingTipsDescript = loadingTipsDescript;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrnLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrnLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attaching is requested, so that the parent's addView
    // call is the one place where attachment happens. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.crn_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrnLoadingLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "gifIvLoad";
      // The lookup casts to LottieAnimationView, so a view with this id but a different type fails
      // with a ClassCastException, not with the missing-view error.
      LottieAnimationView gifIvLoad = rootView.findViewById(R.id.gif_iv_load);
      if (gifIvLoad == null) {
        break missingId;
      }

      // Each step first records the field name and then looks it up, so after a break missingId
      // holds exactly the view that was not found. For example, if only loading_back is missing,
      // the message ends in "loadingBack".
      missingId = "loadLayoutLoadingText";
      TextView loadLayoutLoadingText = rootView.findViewById(R.id.load_layout_loading_text);
      if (loadLayoutLoadingText == null) {
        break missingId;
      }

      missingId = "loadingBack";
      ImageView loadingBack = rootView.findViewById(R.id.loading_back);
      if (loadingBack == null) {
        break missingId;
      }

      missingId = "loadingTipsDescript";
      TextView loadingTipsDescript = rootView.findViewById(R.id.loadingTipsDescript);
      if (loadingTipsDescript == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root; a different root type fails here even when
      // every child was found.
      return new CrnLoadingLayoutBinding((LinearLayout) rootView, gifIvLoad, loadLayoutLoadingText,
          loadingBack, loadingTipsDescript);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
