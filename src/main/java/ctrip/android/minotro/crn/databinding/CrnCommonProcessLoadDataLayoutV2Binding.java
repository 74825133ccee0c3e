/*
 * Gives typed access to the six child views of the process-load-data v2 layout, including a
 * LottieAnimationView, a ProgressBar and a tip TextView. inflate builds
 * R.layout.crn_common_process_load_data_layout_v2 and passes the root to bind. bind resolves each
 * ID in turn and calls the private constructor only after all six are found. The root must be a
 * FrameLayout.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ctrip.android.minotro.crn.R;

public final class CrnCommonProcessLoadDataLayoutV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under btn_cancel, and only View methods
   * are available on it.
   */
  @NonNull
  public final View btnCancel;

  @NonNull
  public final LottieAnimationView gifIvLoad;

  @NonNull
  public final RelativeLayout processMainLayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final FrameLayout progressbarContent;

  @NonNull
  public final TextView tip;

  /**
   * Every argument is non-null by the time bind reaches this constructor, which just stores the
   * references.
   */
  private CrnCommonProcessLoadDataLayoutV2Binding(@NonNull FrameLayout rootView,
      @NonNull View btnCancel, @NonNull LottieAnimationView gifIvLoad,
      @NonNull RelativeLayout processMainLayout, @NonNull ProgressBar progressbar,
      @NonNull FrameLayout progressbarContent, @NonNull TextView tip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.gifIvLoad = gifIvLoad;
    this.processMainLayout = processMainLayout;
    this.progressbar = progressbar;
    this.progressbarContent = progressbarContent;
    this.tip = tip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrnCommonProcessLoadDataLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A binding made this way is detached; the caller must add getRoot() to a parent before it
    // shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrnCommonProcessLoadDataLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crn_common_process_load_data_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrnCommonProcessLoadDataLayoutV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_cancel;
      missingId = "btnCancel";
      View btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.gif_iv_load;
      missingId = "gifIvLoad";
      // The generic findViewById casts the result to LottieAnimationView at this assignment. A
      // different view class under gif_iv_load therefore throws ClassCastException here rather
      // than the NullPointerException below.
      LottieAnimationView gifIvLoad = rootView.findViewById(id);
      if (gifIvLoad == null) {
        break missingId;
      }

      id = R.id.process_main_layout;
      missingId = "processMainLayout";
      RelativeLayout processMainLayout = rootView.findViewById(id);
      if (processMainLayout == null) {
        break missingId;
      }

      id = R.id.progressbar;
      missingId = "progressbar";
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.progressbar_content;
      missingId = "progressbarContent";
      FrameLayout progressbarContent = rootView.findViewById(id);
      if (progressbarContent == null) {
        break missingId;
      }

      id = R.id.tip;
      missingId = "tip";
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      return new CrnCommonProcessLoadDataLayoutV2Binding((FrameLayout) rootView, btnCancel,
          gifIvLoad, processMainLayout, progressbar, progressbarContent, tip);
    }
    // For instance, a tree that lacks progressbar_content fails here with "Missing required view
    // with ID: progressbarContent" after the first four lookups have succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
