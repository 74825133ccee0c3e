/*
 * Binds the views of the data_center_card layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate overload creates the layout and passes its root to bind. bind
 * looks up each required child by id in a fixed order and throws a NullPointerException naming the
 * first one that is absent; otherwise it builds one binding whose view fields are final. getRoot,
 * both inflate overloads and bind first let a Robust patch answer the call and return its result
 * if it does. The inflate and bind paths are bracketed by AppMethodBeat.i and AppMethodBeat.o
 * calls that use a matching number.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.ui.home.view.CountNumberView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Holds one view per required id of the layout, plus the root. The constructor is private, so
 * instances come only from bind.
 */
public final class DataCenterCardBinding implements ViewBinding {
    // Hot-patch redirect set by Robust; when a patch supports a method, its result is returned instead.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every view field below is filled from the child with the matching R.id and is never null,
     * because bind throws before construction if any one is missing.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout marketData;

    /**
     * Each numbered group has six members indexed 1 to 6, matching ids with the same suffix. For
     * this group that is market_key1 to market_key6.
     */
    @NonNull
    public final TextView marketKey1;

    @NonNull
    public final TextView marketKey2;

    @NonNull
    public final TextView marketKey3;

    @NonNull
    public final TextView marketKey4;

    @NonNull
    public final TextView marketKey5;

    @NonNull
    public final TextView marketKey6;

    /**
     * LinearLayouts from market_ll1 to market_ll6.
     */
    @NonNull
    public final LinearLayout marketLl1;

    @NonNull
    public final LinearLayout marketLl2;

    @NonNull
    public final LinearLayout marketLl3;

    @NonNull
    public final LinearLayout marketLl4;

    @NonNull
    public final LinearLayout marketLl5;

    @NonNull
    public final LinearLayout marketLl6;

    /**
     * LinearLayouts from market_rank_Ll1 to market_rank_Ll6, with a capital L in the id names,
     * unlike market_ll1.
     */
    @NonNull
    public final LinearLayout marketRankLl1;

    @NonNull
    public final LinearLayout marketRankLl2;

    @NonNull
    public final LinearLayout marketRankLl3;

    @NonNull
    public final LinearLayout marketRankLl4;

    @NonNull
    public final LinearLayout marketRankLl5;

    @NonNull
    public final LinearLayout marketRankLl6;

    /**
     * TextViews from market_rank_value1 to market_rank_value6.
     */
    @NonNull
    public final TextView marketRankValue1;

    @NonNull
    public final TextView marketRankValue2;

    @NonNull
    public final TextView marketRankValue3;

    @NonNull
    public final TextView marketRankValue4;

    @NonNull
    public final TextView marketRankValue5;

    /**
     * The inflated root itself, cast to LinearLayout in bind rather than looked up by id. getRoot
     * and getRootLayout both return it.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView marketRankValue6;

    @NonNull
    public final LinearLayout marketTitleLl;

    @NonNull
    public final TextView marketTitleTv;

    /**
     * CountNumberViews from market_value1 to market_value6. Only slot 1 has a separate unit view.
     */
    @NonNull
    public final CountNumberView marketValue1;

    /**
     * Bound from market_value1_unit; no other slot has a matching unit field.
     */
    @NonNull
    public final TextView marketValue1Unit;

    @NonNull
    public final CountNumberView marketValue2;

    @NonNull
    public final CountNumberView marketValue3;

    @NonNull
    public final CountNumberView marketValue4;

    @NonNull
    public final CountNumberView marketValue5;

    @NonNull
    public final CountNumberView marketValue6;

    /**
     * Bound from refresh_time, the last id bind checks.
     */
    @NonNull
    public final TextView refreshTime;

    /**
     * Same object as rootLayout, because bind passes the one cast rootView for both parameters, so
     * it is not a separate child view.
     */
    @NonNull
    public final LinearLayout rootContainer;

    /**
     * Stores references only. The non-null guarantee of the fields rests on bind having checked
     * each argument first.
     */
    private DataCenterCardBinding(@NonNull LinearLayout rootLayout, @NonNull CardView cardView,
                                  @NonNull LinearLayout marketData, @NonNull TextView marketKey1,
                                  @NonNull TextView marketKey2, @NonNull TextView marketKey3,
                                  @NonNull TextView marketKey4, @NonNull TextView marketKey5,
                                  @NonNull TextView marketKey6, @NonNull LinearLayout marketLl1,
                                  @NonNull LinearLayout marketLl2, @NonNull LinearLayout marketLl3,
                                  @NonNull LinearLayout marketLl4, @NonNull LinearLayout marketLl5,
                                  @NonNull LinearLayout marketLl6, @NonNull LinearLayout marketRankLl1,
                                  @NonNull LinearLayout marketRankLl2, @NonNull LinearLayout marketRankLl3,
                                  @NonNull LinearLayout marketRankLl4, @NonNull LinearLayout marketRankLl5,
                                  @NonNull LinearLayout marketRankLl6, @NonNull TextView marketRankValue1,
                                  @NonNull TextView marketRankValue2, @NonNull TextView marketRankValue3,
                                  @NonNull TextView marketRankValue4, @NonNull TextView marketRankValue5,
                                  @NonNull TextView marketRankValue6, @NonNull LinearLayout marketTitleLl,
                                  @NonNull TextView marketTitleTv, @NonNull CountNumberView marketValue1,
                                  @NonNull TextView marketValue1Unit, @NonNull CountNumberView marketValue2,
                                  @NonNull CountNumberView marketValue3, @NonNull CountNumberView marketValue4,
                                  @NonNull CountNumberView marketValue5, @NonNull CountNumberView marketValue6,
                                  @NonNull TextView refreshTime, @NonNull LinearLayout rootContainer) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.marketData = marketData;
        this.marketKey1 = marketKey1;
        this.marketKey2 = marketKey2;
        this.marketKey3 = marketKey3;
        this.marketKey4 = marketKey4;
        this.marketKey5 = marketKey5;
        this.marketKey6 = marketKey6;
        this.marketLl1 = marketLl1;
        this.marketLl2 = marketLl2;
        this.marketLl3 = marketLl3;
        this.marketLl4 = marketLl4;
        this.marketLl5 = marketLl5;
        this.marketLl6 = marketLl6;
        this.marketRankLl1 = marketRankLl1;
        this.marketRankLl2 = marketRankLl2;
        this.marketRankLl3 = marketRankLl3;
        this.marketRankLl4 = marketRankLl4;
        this.marketRankLl5 = marketRankLl5;
        this.marketRankLl6 = marketRankLl6;
        this.marketRankValue1 = marketRankValue1;
        this.marketRankValue2 = marketRankValue2;
        this.marketRankValue3 = marketRankValue3;
        this.marketRankValue4 = marketRankValue4;
        this.marketRankValue5 = marketRankValue5;
        this.marketRankValue6 = marketRankValue6;
        this.marketTitleLl = marketTitleLl;
        this.marketTitleTv = marketTitleTv;
        this.marketValue1 = marketValue1;
        this.marketValue1Unit = marketValue1Unit;
        this.marketValue2 = marketValue2;
        this.marketValue3 = marketValue3;
        this.marketValue4 = marketValue4;
        this.marketValue5 = marketValue5;
        this.marketValue6 = marketValue6;
        this.refreshTime = refreshTime;
        this.rootContainer = rootContainer;
    }

    /**
     * Satisfies ViewBinding. Unless a patch answers first, it returns the same LinearLayout as
     * getRootLayout, widened to View.
     */
    @Override
    @NonNull
    public View getRoot() {
        // Instance call: passes this as the receiver and false for the static flag, with an empty
        // argument array and an empty type array.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 240, new Class[0]);
        // When a patch handled the call, isSupported is true and result holds its return value,
        // which is cast to the declared return type here.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    /**
     * Typed accessor for the root. Unlike getRoot, it has no patch check.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Convenience overload. The returned root has no parent until the caller adds it somewhere.
     */
    @NonNull
    public static DataCenterCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Static call, so the receiver is null and the static flag is true; the inflater is the
        // only argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 237,
                new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (DataCenterCardBinding) result.result;
        }
        // The i and o calls use the same number so they pair up. If the nested inflate throws, the
        // o call below is skipped.
        AppMethodBeat.i(2661);
        // Delegates with parent null and attachToParent false, so the attach branch in the
        // three-argument overload is never taken from here.
        DataCenterCardBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(2661);
        return binding;
    }

    /**
     * Inflates data_center_card and binds it. When attachToParent is true, parent must be
     * non-null, because the root is added to it with addView.
     */
    @NonNull
    public static DataCenterCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is boxed as a Byte, 1 for true and 0 for false, while the type array
        // still declares boolean.class.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 238, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (result.isSupported) {
            return (DataCenterCardBinding) result.result;
        }
        AppMethodBeat.i(2666);
        // Always inflates with attachToRoot false, so inflate returns the layout root itself
        // rather than the parent. A non-null parent still supplies the layout params the root
        // receives.
        View root = inflater.inflate(R.layout.data_center_card, parent, false);
        // Attaching by hand after inflation gives the same parent and child result as attachToRoot
        // true, while root keeps pointing at the new view.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a required view is missing, the exception is thrown
        // after the root is already inside parent.
        DataCenterCardBinding binding = bind(root);
        AppMethodBeat.o(2666);
        return binding;
    }

    /**
     * Takes a root inflated from data_center_card, or any view holding the same ids. The root must
     * be a LinearLayout, or the cast after the lookups throws ClassCastException.
     */
    @NonNull
    public static DataCenterCardBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 239,
                new Class[]{View.class});
        if (result.isSupported) {
            return (DataCenterCardBinding) result.result;
        }
        AppMethodBeat.i(2687);
        // Declared outside the labeled block so the throw path after it can read the last id
        // tried.
        int id;
        // Each lookup sets id first, then breaks out of this block on null. Reaching the end of
        // the block means every required view was found. Lookups run in this order and stop at the
        // first missing id, so later ids are not checked.
        missingId: {
            id = R.id.card;
            // findChildViewById searches the children of rootView and their descendants and
            // returns null when none has the id. The result is cast to the variable's type, so a
            // view of another class under this id throws ClassCastException instead of breaking
            // out.
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.market_data;
            LinearLayout marketData = ViewBindings.findChildViewById(rootView, id);
            if (marketData == null) {
                break missingId;
            }

            id = R.id.market_key1;
            TextView marketKey1 = ViewBindings.findChildViewById(rootView, id);
            if (marketKey1 == null) {
                break missingId;
            }

            id = R.id.market_key2;
            TextView marketKey2 = ViewBindings.findChildViewById(rootView, id);
            if (marketKey2 == null) {
                break missingId;
            }

            id = R.id.market_key3;
            TextView marketKey3 = ViewBindings.findChildViewById(rootView, id);
            if (marketKey3 == null) {
                break missingId;
            }

            id = R.id.market_key4;
            TextView marketKey4 = ViewBindings.findChildViewById(rootView, id);
            if (marketKey4 == null) {
                break missingId;
            }

            id = R.id.market_key5;
            TextView marketKey5 = ViewBindings.findChildViewById(rootView, id);
            if (marketKey5 == null) {
                break missingId;
            }

            id = R.id.market_key6;
            TextView marketKey6 = ViewBindings.findChildViewById(rootView, id);
            if (marketKey6 == null) {
                break missingId;
            }

            id = R.id.market_ll1;
            LinearLayout marketLl1 = ViewBindings.findChildViewById(rootView, id);
            if (marketLl1 == null) {
                break missingId;
            }

            id = R.id.market_ll2;
            LinearLayout marketLl2 = ViewBindings.findChildViewById(rootView, id);
            if (marketLl2 == null) {
                break missingId;
            }

            id = R.id.market_ll3;
            LinearLayout marketLl3 = ViewBindings.findChildViewById(rootView, id);
            if (marketLl3 == null) {
                break missingId;
            }

            id = R.id.market_ll4;
            LinearLayout marketLl4 = ViewBindings.findChildViewById(rootView, id);
            if (marketLl4 == null) {
                break missingId;
            }

            id = R.id.market_ll5;
            LinearLayout marketLl5 = ViewBindings.findChildViewById(rootView, id);
            if (marketLl5 == null) {
                break missingId;
            }

            id = R.id.market_ll6;
            LinearLayout marketLl6 = ViewBindings.findChildViewById(rootView, id);
            if (marketLl6 == null) {
                break missingId;
            }

            // The R.id names are case sensitive, so these lookups use market_rank_Ll with a
            // capital L.
            id = R.id.market_rank_Ll1;
            LinearLayout marketRankLl1 = ViewBindings.findChildViewById(rootView, id);
            if (marketRankLl1 == null) {
                break missingId;
            }

            id = R.id.market_rank_Ll2;
            LinearLayout marketRankLl2 = ViewBindings.findChildViewById(rootView, id);
            if (marketRankLl2 == null) {
                break missingId;
            }

            id = R.id.market_rank_Ll3;
            LinearLayout marketRankLl3 = ViewBindings.findChildViewById(rootView, id);
            if (marketRankLl3 == null) {
                break missingId;
            }

            id = R.id.market_rank_Ll4;
            LinearLayout marketRankLl4 = ViewBindings.findChildViewById(rootView, id);
            if (marketRankLl4 == null) {
                break missingId;
            }

            id = R.id.market_rank_Ll5;
            LinearLayout marketRankLl5 = ViewBindings.findChildViewById(rootView, id);
            if (marketRankLl5 == null) {
                break missingId;
            }

            id = R.id.market_rank_Ll6;
            LinearLayout marketRankLl6 = ViewBindings.findChildViewById(rootView, id);
            if (marketRankLl6 == null) {
                break missingId;
            }

            id = R.id.market_rank_value1;
            TextView marketRankValue1 = ViewBindings.findChildViewById(rootView, id);
            if (marketRankValue1 == null) {
                break missingId;
            }

            id = R.id.market_rank_value2;
            TextView marketRankValue2 = ViewBindings.findChildViewById(rootView, id);
            if (marketRankValue2 == null) {
                break missingId;
            }

            id = R.id.market_rank_value3;
            TextView marketRankValue3 = ViewBindings.findChildViewById(rootView, id);
            if (marketRankValue3 == null) {
                break missingId;
            }

            id = R.id.market_rank_value4;
            TextView marketRankValue4 = ViewBindings.findChildViewById(rootView, id);
            if (marketRankValue4 == null) {
                break missingId;
            }

            id = R.id.market_rank_value5;
            TextView marketRankValue5 = ViewBindings.findChildViewById(rootView, id);
            if (marketRankValue5 == null) {
                break missingId;
            }

            id = R.id.market_rank_value6;
            TextView marketRankValue6 = ViewBindings.findChildViewById(rootView, id);
            if (marketRankValue6 == null) {
                break missingId;
            }

            id = R.id.market_title_ll;
            LinearLayout marketTitleLl = ViewBindings.findChildViewById(rootView, id);
            if (marketTitleLl == null) {
                break missingId;
            }

            id = R.id.market_title_tv;
            TextView marketTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (marketTitleTv == null) {
                break missingId;
            }

            // The view under market_value1 to market_value6 must be a CountNumberView or a
            // subclass, because each assignment casts to that type.
            id = R.id.market_value1;
            CountNumberView marketValue1 = ViewBindings.findChildViewById(rootView, id);
            if (marketValue1 == null) {
                break missingId;
            }

            id = R.id.market_value1_unit;
            TextView marketValue1Unit = ViewBindings.findChildViewById(rootView, id);
            if (marketValue1Unit == null) {
                break missingId;
            }

            id = R.id.market_value2;
            CountNumberView marketValue2 = ViewBindings.findChildViewById(rootView, id);
            if (marketValue2 == null) {
                break missingId;
            }

            id = R.id.market_value3;
            CountNumberView marketValue3 = ViewBindings.findChildViewById(rootView, id);
            if (marketValue3 == null) {
                break missingId;
            }

            id = R.id.market_value4;
            CountNumberView marketValue4 = ViewBindings.findChildViewById(rootView, id);
            if (marketValue4 == null) {
                break missingId;
            }

            id = R.id.market_value5;
            CountNumberView marketValue5 = ViewBindings.findChildViewById(rootView, id);
            if (marketValue5 == null) {
                break missingId;
            }

            id = R.id.market_value6;
            CountNumberView marketValue6 = ViewBindings.findChildViewById(rootView, id);
            if (marketValue6 == null) {
                break missingId;
            }

            // Once this last lookup passes, every view the constructor needs is available.
            id = R.id.refresh_time;
            TextView refreshTime = ViewBindings.findChildViewById(rootView, id);
            if (refreshTime == null) {
                break missingId;
            }

            // The cast happens only after all lookups succeed. A root of another type that is also
            // missing a child therefore reports the missing id rather than a ClassCastException.
            LinearLayout rootContainer = (LinearLayout) rootView;

            // rootView is cast again for the rootLayout parameter, so rootLayout and rootContainer
            // refer to one object.
            DataCenterCardBinding binding = new DataCenterCardBinding((LinearLayout) rootView, cardView, marketData,
                    marketKey1, marketKey2, marketKey3, marketKey4, marketKey5, marketKey6, marketLl1, marketLl2,
                    marketLl3, marketLl4, marketLl5, marketLl6, marketRankLl1, marketRankLl2, marketRankLl3,
                    marketRankLl4, marketRankLl5, marketRankLl6, marketRankValue1, marketRankValue2,
                    marketRankValue3, marketRankValue4, marketRankValue5, marketRankValue6, marketTitleLl,
                    marketTitleTv, marketValue1, marketValue1Unit, marketValue2, marketValue3, marketValue4,
                    marketValue5, marketValue6, refreshTime, rootContainer);
            // o runs before the return so the trace closes on success, just as it does on the
            // throw path below.
            AppMethodBeat.o(2687);
            return binding;
        }
        // Reached only by a break, so id still holds the id whose lookup returned null. For
        // example, if market_key3 is absent, the four lookups before it succeed (card,
        // market_data, market_key1, market_key2), id is R.id.market_key3, and the name ends in
        // id/market_key3.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that resource name. The exception is built
        // first so o can run before it is thrown.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(2687);
        throw exception;
    }
}
