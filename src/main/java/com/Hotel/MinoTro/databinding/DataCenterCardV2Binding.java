/*
 * Gives typed access to the views of the data_center_card_v2 layout. Inflate builds the view tree,
 * bind finds each required child by id and passes them to the private constructor, and getRoot
 * returns the root LinearLayout. Every public method first asks PatchProxy for a result through
 * changeQuickRedirect, and returns that result without running its own body when isSupported is
 * set. Otherwise the body runs between AppMethodBeat.i and AppMethodBeat.o calls that carry the
 * same number. Bind can also be called alone on a view inflated elsewhere from the same layout.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DataCenterCardV2Binding implements ViewBinding {

  /**
   * Static and shared by every instance; each PatchProxy.proxy call in this class passes it, so
   * its content decides whether method bodies are bypassed.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Root of the layout; bind stores the same LinearLayout here and in mainLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout marketDataLayout;

  @NonNull
  public final LinearLayout marketTitleLayout;

  @NonNull
  public final TextView marketTitleText;

  @NonNull
  public final TextView refreshTimeText;

  /**
   * Never looked up by id: bind passes the root LinearLayout, so this is the same object as
   * rootLayout.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RecyclerView dataCenterList;

  /**
   * Private, so instances come only from bind, which finds every argument before construction.
   */
  private DataCenterCardV2Binding(@NonNull LinearLayout rootLayout,
      @NonNull CardView cardView, @NonNull LinearLayout marketDataLayout,
      @NonNull LinearLayout marketTitleLayout, @NonNull TextView marketTitleText,
      @NonNull TextView refreshTimeText, @NonNull LinearLayout mainLayout,
      @NonNull RecyclerView dataCenterList) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.marketDataLayout = marketDataLayout;
    this.marketTitleLayout = marketTitleLayout;
    this.marketTitleText = marketTitleText;
    this.refreshTimeText = refreshTimeText;
    this.mainLayout = mainLayout;
    this.dataCenterList = dataCenterList;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // An instance call passes this and false, where the static methods pass null and true; a
    // handled call returns the proxy's view and skips getRootLayout.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 248, new Class[]{});
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static DataCenterCardV2Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 245, new Class[]{LayoutInflater.class});
    if (proxyResult.isSupported) {
      return (DataCenterCardV2Binding) proxyResult.result;
    }
    AppMethodBeat.i(2651);

    // Delegates with no parent and no attachment, so the returned root gets no layout params from
    // a container.
    DataCenterCardV2Binding result = inflate(inflater, null, false);
    AppMethodBeat.o(2651);
    return result;
  }

  @NonNull
  public static DataCenterCardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0 to fit the proxy's Object argument array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 246, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (proxyResult.isSupported) {
      return (DataCenterCardV2Binding) proxyResult.result;
    }
    AppMethodBeat.i(2657);

    // Inflated with attach false so bind always receives the layout's own root rather than the
    // parent; attaching happens separately below, and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.data_center_card_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DataCenterCardV2Binding result = bind(root);
    AppMethodBeat.o(2657);
    return result;
  }

  @NonNull
  public static DataCenterCardV2Binding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 247, new Class[]{View.class});
    if (proxyResult.isSupported) {
      return (DataCenterCardV2Binding) proxyResult.result;
    }
    AppMethodBeat.i(2663);

    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's id; only the
    // path that finds every view returns from inside the block.
    missingId: {
      id = R.id.card;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.market_data;
      LinearLayout marketDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketDataLayout == null) {
        break missingId;
      }

      id = R.id.market_title_ll;
      LinearLayout marketTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketTitleLayout == null) {
        break missingId;
      }

      id = R.id.market_title_tv;
      TextView marketTitleText = ViewBindings.findChildViewById(rootView, id);
      if (marketTitleText == null) {
        break missingId;
      }

      id = R.id.refresh_time;
      TextView refreshTimeText = ViewBindings.findChildViewById(rootView, id);
      if (refreshTimeText == null) {
        break missingId;
      }

      // The root is taken by cast, not lookup; a root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view exception.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rvDataCenter;
      RecyclerView dataCenterList = ViewBindings.findChildViewById(rootView, id);
      if (dataCenterList == null) {
        break missingId;
      }

      // rootLayout fills both the rootLayout and mainLayout parameters.
      DataCenterCardV2Binding result = new DataCenterCardV2Binding(rootLayout,
          cardView, marketDataLayout, marketTitleLayout, marketTitleText, refreshTimeText,
          rootLayout, dataCenterList);

      AppMethodBeat.o(2663);
      return result;
    }
    // Turns the stored numeric id into its resource name; if refresh_time is absent, for example,
    // the message names R.id.refresh_time, and later views such as rvDataCenter are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit mark is recorded on this failure path as well, before the throw, so it stays paired
    // with the entry mark.
    AppMethodBeat.o(2663);
    throw nullPointerException;
  }
}
