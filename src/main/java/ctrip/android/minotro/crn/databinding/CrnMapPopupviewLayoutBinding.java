/*
 * Binds the crn_map_popupview_layout tree, whose root is a SlidingUpPanelLayout. The binding
 * exposes seven required descendants: two LinearLayouts, two FrameLayouts, an ImageView, a
 * RelativeLayout and another SlidingUpPanelLayout. Both inflate paths end in bind. bind resolves
 * the children one by one in field order and stops at the first one missing, which it reports by
 * field name in a NullPointerException. Only when all seven are found does it build the holder, so
 * each public field is non-null and no partial binding is ever returned.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;
import ctrip.android.map.slidingPanel.SlidingUpPanelLayout;

@SuppressWarnings("all")
public final class CrnMapPopupviewLayoutBinding implements ViewBinding {
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final LinearLayout detailMapPanelView;

  @NonNull
  public final FrameLayout fillContentView;

  @NonNull
  public final ImageView mapCardArrowView;

  @NonNull
  public final LinearLayout mapCustomContent;

  @NonNull
  public final FrameLayout mapDragContentView;

  @NonNull
  public final RelativeLayout mapHeightChangeView;

  @NonNull
  public final SlidingUpPanelLayout mapSlidingPanel;

  /**
   * Private, and in the shown code called only from bind, so every argument has already been
   * checked for null.
   */
  private CrnMapPopupviewLayoutBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull LinearLayout detailMapPanelView, @NonNull FrameLayout fillContentView,
      @NonNull ImageView mapCardArrowView, @NonNull LinearLayout mapCustomContent,
      @NonNull FrameLayout mapDragContentView, @NonNull RelativeLayout mapHeightChangeView,
      @NonNull SlidingUpPanelLayout mapSlidingPanel) {
    this.rootView = rootView;
    this.detailMapPanelView = detailMapPanelView;
    this.fillContentView = fillContentView;
    this.mapCardArrowView = mapCardArrowView;
    this.mapCustomContent = mapCustomContent;
    this.mapDragContentView = mapDragContentView;
    this.mapHeightChangeView = mapHeightChangeView;
    this.mapSlidingPanel = mapSlidingPanel;
  }

  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrnMapPopupviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrnMapPopupviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets a given parent shape the root's layout params without adding the
    // root yet; adding happens only on the attachToParent branch.
    View root = inflater.inflate(R.layout.crn_map_popupview_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; with a null parent this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrnMapPopupviewLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    String missingId;
    missingId: {
      // Lookups run in the same order as the fields, so when several views are missing, only the
      // first one in this order is reported. For example, if both mapCardArrowView and
      // mapSlidingPanel are absent, the error names mapCardArrowView.
      missingId = "detailMapPanelView";
      LinearLayout detailMapPanelView = rootView.findViewById(R.id.detail_map_panel_view);
      if (detailMapPanelView == null) {
        break missingId;
      }

      missingId = "fillContentView";
      FrameLayout fillContentView = rootView.findViewById(R.id.fillContentView);
      if (fillContentView == null) {
        break missingId;
      }

      missingId = "mapCardArrowView";
      // Each typed lookup also casts its result, so a view with the right id but the wrong class
      // fails with a ClassCastException rather than the missing-view message.
      ImageView mapCardArrowView = rootView.findViewById(R.id.mapCardArrowView);
      if (mapCardArrowView == null) {
        break missingId;
      }

      missingId = "mapCustomContent";
      LinearLayout mapCustomContent = rootView.findViewById(R.id.mapCustomContent);
      if (mapCustomContent == null) {
        break missingId;
      }

      missingId = "mapDragContentView";
      FrameLayout mapDragContentView = rootView.findViewById(R.id.mapDragContentView);
      if (mapDragContentView == null) {
        break missingId;
      }

      missingId = "mapHeightChangeView";
      RelativeLayout mapHeightChangeView = rootView.findViewById(R.id.mapHeightChangeView);
      if (mapHeightChangeView == null) {
        break missingId;
      }

      missingId = "mapSlidingPanel";
      // findViewById includes the root itself, so if the root carries this id, mapSlidingPanel is
      // the same object as rootView.
      SlidingUpPanelLayout mapSlidingPanel = rootView.findViewById(R.id.mapSlidingPanel);
      if (mapSlidingPanel == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a SlidingUpPanelLayout; otherwise a
      // ClassCastException is thrown after all the lookups have passed.
      return new CrnMapPopupviewLayoutBinding((SlidingUpPanelLayout) rootView, detailMapPanelView,
          fillContentView, mapCardArrowView, mapCustomContent, mapDragContentView,
          mapHeightChangeView, mapSlidingPanel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
