/*
 * Binds the data_center_card_item layout, whose root is a FrameLayout that must contain a key text
 * view, two LinearLayouts, a rank text view, a CountNumberView and a unit text view. The inflate
 * overloads create the layout and pass its root to bind. bind checks six ids in order and throws a
 * NullPointerException naming the first one missing. getRoot, both inflate overloads and bind
 * first let a Robust patch answer, and the inflate and bind paths are bracketed by AppMethodBeat
 * calls with matching numbers.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.ui.home.view.CountNumberView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Uses the unsuffixed ids market_key, market_ll, market_rank_Ll, market_rank_value, market_value
 * and market_value_unit. Instances come only from bind.
 */
public final class DataCenterCardItemBinding implements ViewBinding
{
    // Hot-patch redirect set by Robust; when a patch supports a method, its result is returned instead.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Same object as rootContainer, because bind passes the cast root for both.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout rootContainer;

    @NonNull
    public final TextView marketKey;

    @NonNull
    public final LinearLayout marketLl;

    @NonNull
    public final LinearLayout marketRankLl;

    @NonNull
    public final TextView marketRankValue;

    /**
     * Must be a CountNumberView, because bind casts the lookup result to that type.
     */
    @NonNull
    public final CountNumberView marketValue;

    @NonNull
    public final TextView marketValueUnit;

    /**
     * The private constructor
     */
    private DataCenterCardItemBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout rootContainer, @NonNull TextView marketKey,
                                      @NonNull LinearLayout marketLl, @NonNull LinearLayout marketRankLl, @NonNull TextView marketRankValue,
                                      @NonNull CountNumberView marketValue, @NonNull TextView marketValueUnit)
    {
        // No checks happen here; bind has already verified that every argument is non-null.
        this.rootLayout = rootLayout;
        this.rootContainer = rootContainer;
        this.marketKey = marketKey;
        this.marketLl = marketLl;
        this.marketRankLl = marketRankLl;
        this.marketRankValue = marketRankValue;
        this.marketValue = marketValue;
        this.marketValueUnit = marketValueUnit;
    }

    @Override
    public @NonNull
    View getRoot()
    {
        // Instance patch check with no arguments; if no patch handles it, the call falls through
        // to getRootLayout.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244, new Class[0]);
        if (result.isSupported)
        {
            return (View) result.result;
        }
        return getRootLayout();
    }
    /**
     * @return the view that is the root of the layout.
     */
    @NonNull
    public FrameLayout getRootLayout()
    {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attach by delegating to the three-argument overload.
     */
    @NonNull
    public static DataCenterCardItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 241,
                new Class[]{LayoutInflater.class});
        if (result.isSupported)
        {
            return (DataCenterCardItemBinding) result.result;
        }
        // If the nested inflate throws, the matching AppMethodBeat.o below is not reached.
        AppMethodBeat.i(2650);
        DataCenterCardItemBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(2650);
        return binding;
    }

    @NonNull
    public static DataCenterCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 242, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (result.isSupported)
        {
            return (DataCenterCardItemBinding) result.result;
        }
        AppMethodBeat.i(2656);
        // attachToRoot is false, so the item's own FrameLayout is returned and a non-null parent
        // only supplies its layout params. parent must be non-null when attachToParent is true,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.data_center_card_item, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        // Binding happens after attaching, so a bind failure leaves the root already added to
        // parent.
        DataCenterCardItemBinding binding = bind(root);
        AppMethodBeat.o(2656);
        return binding;
    }

    /**
     * Binds an already inflated item root and throws if any of the six ids is absent.
     */
    @NonNull
    public static DataCenterCardItemBinding bind(@NonNull View rootView)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 243,
                new Class[]{View.class});
        if (result.isSupported)
        {
            return (DataCenterCardItemBinding) result.result;
        }
        AppMethodBeat.i(2660);
        // Holds the id of the current lookup so the throw path can name it.
        int id;
        missingId:
        {
            // Unlike DataCenterCardBinding.bind, the cast comes first, so a root of another type
            // throws ClassCastException before any id is checked.
            FrameLayout rootContainer = (FrameLayout) rootView;

            id = R.id.market_key;
            TextView marketKey = ViewBindings.findChildViewById(rootView, id);
            if (marketKey == null)
            {
                break missingId;
            }

            id = R.id.market_ll;
            LinearLayout marketLl = ViewBindings.findChildViewById(rootView, id);
            if (marketLl == null)
            {
                break missingId;
            }

            // The id uses a capital L (market_rank_Ll), and R.id names are case sensitive.
            id = R.id.market_rank_Ll;
            LinearLayout marketRankLl = ViewBindings.findChildViewById(rootView, id);
            if (marketRankLl == null)
            {
                break missingId;
            }

            id = R.id.market_rank_value;
            TextView marketRankValue = ViewBindings.findChildViewById(rootView, id);
            if (marketRankValue == null)
            {
                break missingId;
            }

            id = R.id.market_value;
            CountNumberView marketValue = ViewBindings.findChildViewById(rootView, id);
            if (marketValue == null)
            {
                break missingId;
            }

            id = R.id.market_value_unit;
            TextView marketValueUnit = ViewBindings.findChildViewById(rootView, id);
            if (marketValueUnit == null)
            {
                break missingId;
            }

            // rootContainer is passed twice, which fills both rootLayout and rootContainer with
            // the same FrameLayout.
            DataCenterCardItemBinding binding = new DataCenterCardItemBinding(rootContainer, rootContainer, marketKey, marketLl,
                    marketRankLl, marketRankValue, marketValue, marketValueUnit);
            AppMethodBeat.o(2660);
            return binding;
        }
        // For example, if market_rank_value is missing, the three lookups before it pass, id is
        // R.id.market_rank_value, and the message ends with id/market_rank_value.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(2660);
        throw exception;
    }
}
