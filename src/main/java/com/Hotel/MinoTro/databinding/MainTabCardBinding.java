/*
 * Binds the main_tab_card layout to one field per required child view: a card, a hotel tips row, a
 * grid list and four numbered market slots. Each slot has a key label, a count value, a rank value
 * and two layouts. An instance exists only after bind has found every child. The two inflate
 * methods inflate the layout and then call bind, and a caller that already holds an inflated view
 * may call bind directly. The root must be a LinearLayout. The object keeps no state beyond final
 * view references set once in the private constructor.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.ui.home.view.CountNumberView;

import common.xrecyclerview.XRecyclerView;

public final class MainTabCardBinding implements ViewBinding {
    /**
     * The view that bind received, returned by getRoot; it is private, so callers reach it only
     * through that method.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView hotelTipsImg;

    @NonNull
    public final LinearLayout hotelTipsLayout;

    @NonNull
    public final TextView hotelTipsTv;

    /**
     * This binding only finds the list view; it sets no adapter or data on it.
     */
    @NonNull
    public final XRecyclerView mainGrid;

    @NonNull
    public final LinearLayout marketData;

    /**
     * Fields ending in the same digit from 1 to 4 belong to one market slot, and the digit matches
     * the ID suffix, so marketKey2 is looked up by R.id.market_key2.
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
    public final LinearLayout marketLl1;

    @NonNull
    public final LinearLayout marketLl2;

    @NonNull
    public final LinearLayout marketLl3;

    @NonNull
    public final LinearLayout marketLl4;

    @NonNull
    public final LinearLayout marketRankLl1;

    @NonNull
    public final LinearLayout marketRankLl2;

    @NonNull
    public final LinearLayout marketRankLl3;

    @NonNull
    public final LinearLayout marketRankLl4;

    @NonNull
    public final TextView marketRankValue1;

    @NonNull
    public final TextView marketRankValue2;

    @NonNull
    public final TextView marketRankValue3;

    @NonNull
    public final TextView marketRankValue4;

    @NonNull
    public final CountNumberView marketValue1;

    /**
     * Only slot 1 has a unit view; slots 2 to 4 have no matching field, so this binding gives no
     * access to a unit for them.
     */
    @NonNull
    public final TextView marketValue1Unit;

    @NonNull
    public final CountNumberView marketValue2;

    @NonNull
    public final CountNumberView marketValue3;

    @NonNull
    public final CountNumberView marketValue4;

    /**
     * Bound from R.id.root; this is a separate field from rootView, which is whatever view was
     * passed to bind.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Private, so instances come only from bind, which passes each argument only after its lookup
     * returned non-null; the parameters follow the order of the lookups.
     */
    private MainTabCardBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
            @NonNull ImageView hotelTipsImg, @NonNull LinearLayout hotelTipsLayout,
            @NonNull TextView hotelTipsTv, @NonNull XRecyclerView mainGrid,
            @NonNull LinearLayout marketData, @NonNull TextView marketKey1,
            @NonNull TextView marketKey2, @NonNull TextView marketKey3,
            @NonNull TextView marketKey4, @NonNull LinearLayout marketLl1,
            @NonNull LinearLayout marketLl2, @NonNull LinearLayout marketLl3,
            @NonNull LinearLayout marketLl4, @NonNull LinearLayout marketRankLl1,
            @NonNull LinearLayout marketRankLl2, @NonNull LinearLayout marketRankLl3,
            @NonNull LinearLayout marketRankLl4, @NonNull TextView marketRankValue1,
            @NonNull TextView marketRankValue2, @NonNull TextView marketRankValue3,
            @NonNull TextView marketRankValue4, @NonNull CountNumberView marketValue1,
            @NonNull TextView marketValue1Unit, @NonNull CountNumberView marketValue2,
            @NonNull CountNumberView marketValue3, @NonNull CountNumberView marketValue4,
            @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
        this.card = card;
        this.hotelTipsImg = hotelTipsImg;
        this.hotelTipsLayout = hotelTipsLayout;
        this.hotelTipsTv = hotelTipsTv;
        this.mainGrid = mainGrid;
        this.marketData = marketData;
        this.marketKey1 = marketKey1;
        this.marketKey2 = marketKey2;
        this.marketKey3 = marketKey3;
        this.marketKey4 = marketKey4;
        this.marketLl1 = marketLl1;
        this.marketLl2 = marketLl2;
        this.marketLl3 = marketLl3;
        this.marketLl4 = marketLl4;
        this.marketRankLl1 = marketRankLl1;
        this.marketRankLl2 = marketRankLl2;
        this.marketRankLl3 = marketRankLl3;
        this.marketRankLl4 = marketRankLl4;
        this.marketRankValue1 = marketRankValue1;
        this.marketRankValue2 = marketRankValue2;
        this.marketRankValue3 = marketRankValue3;
        this.marketRankValue4 = marketRankValue4;
        this.marketValue1 = marketValue1;
        this.marketValue1Unit = marketValue1Unit;
        this.marketValue2 = marketValue2;
        this.marketValue3 = marketValue3;
        this.marketValue4 = marketValue4;
        this.rootLayout = rootLayout;
    }

    /**
     * Narrows the View returned by ViewBinding.getRoot to LinearLayout, the type that bind casts
     * the root to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainTabCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result stays detached and the caller must add getRoot
        // to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainTabCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so root is the inflated layout root that bind
        // searches; with attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.main_tab_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainTabCardBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Each of the 28 lookups records a name and breaks out of this block at the first missing
        // child, skipping the rest. For example, if market_key3 is absent, card through marketKey2
        // are found and the message ends in marketKey3.
        missingId: {
            id = R.id.card;
            // findViewById searches rootView and its descendants, and the typed assignment throws
            // ClassCastException if the view with this ID has a different type.
            CardView card = rootView.findViewById(id);
            if (card == null) {
                missingId = "card";
                break missingId;
            }

            id = R.id.hotel_tips_img;
            ImageView hotelTipsImg = rootView.findViewById(id);
            if (hotelTipsImg == null) {
                missingId = "hotelTipsImg";
                break missingId;
            }

            id = R.id.hotel_tips_layout;
            LinearLayout hotelTipsLayout = rootView.findViewById(id);
            if (hotelTipsLayout == null) {
                missingId = "hotelTipsLayout";
                break missingId;
            }

            id = R.id.hotel_tips_tv;
            TextView hotelTipsTv = rootView.findViewById(id);
            if (hotelTipsTv == null) {
                missingId = "hotelTipsTv";
                break missingId;
            }

            id = R.id.main_grid;
            XRecyclerView mainGrid = rootView.findViewById(id);
            if (mainGrid == null) {
                missingId = "mainGrid";
                break missingId;
            }

            id = R.id.market_data;
            LinearLayout marketData = rootView.findViewById(id);
            if (marketData == null) {
                missingId = "marketData";
                break missingId;
            }

            id = R.id.market_key1;
            TextView marketKey1 = rootView.findViewById(id);
            if (marketKey1 == null) {
                missingId = "marketKey1";
                break missingId;
            }

            id = R.id.market_key2;
            TextView marketKey2 = rootView.findViewById(id);
            if (marketKey2 == null) {
                missingId = "marketKey2";
                break missingId;
            }

            id = R.id.market_key3;
            TextView marketKey3 = rootView.findViewById(id);
            if (marketKey3 == null) {
                missingId = "marketKey3";
                break missingId;
            }

            id = R.id.market_key4;
            TextView marketKey4 = rootView.findViewById(id);
            if (marketKey4 == null) {
                missingId = "marketKey4";
                break missingId;
            }

            id = R.id.market_ll1;
            LinearLayout marketLl1 = rootView.findViewById(id);
            if (marketLl1 == null) {
                missingId = "marketLl1";
                break missingId;
            }

            id = R.id.market_ll2;
            LinearLayout marketLl2 = rootView.findViewById(id);
            if (marketLl2 == null) {
                missingId = "marketLl2";
                break missingId;
            }

            id = R.id.market_ll3;
            LinearLayout marketLl3 = rootView.findViewById(id);
            if (marketLl3 == null) {
                missingId = "marketLl3";
                break missingId;
            }

            id = R.id.market_ll4;
            LinearLayout marketLl4 = rootView.findViewById(id);
            if (marketLl4 == null) {
                missingId = "marketLl4";
                break missingId;
            }

            // These four IDs are spelled with an uppercase L (market_rank_Ll1), unlike market_ll1
            // above, while the error names follow the field names.
            id = R.id.market_rank_Ll1;
            LinearLayout marketRankLl1 = rootView.findViewById(id);
            if (marketRankLl1 == null) {
                missingId = "marketRankLl1";
                break missingId;
            }

            id = R.id.market_rank_Ll2;
            LinearLayout marketRankLl2 = rootView.findViewById(id);
            if (marketRankLl2 == null) {
                missingId = "marketRankLl2";
                break missingId;
            }

            id = R.id.market_rank_Ll3;
            LinearLayout marketRankLl3 = rootView.findViewById(id);
            if (marketRankLl3 == null) {
                missingId = "marketRankLl3";
                break missingId;
            }

            id = R.id.market_rank_Ll4;
            LinearLayout marketRankLl4 = rootView.findViewById(id);
            if (marketRankLl4 == null) {
                missingId = "marketRankLl4";
                break missingId;
            }

            id = R.id.market_rank_value1;
            TextView marketRankValue1 = rootView.findViewById(id);
            if (marketRankValue1 == null) {
                missingId = "marketRankValue1";
                break missingId;
            }

            id = R.id.market_rank_value2;
            TextView marketRankValue2 = rootView.findViewById(id);
            if (marketRankValue2 == null) {
                missingId = "marketRankValue2";
                break missingId;
            }

            id = R.id.market_rank_value3;
            TextView marketRankValue3 = rootView.findViewById(id);
            if (marketRankValue3 == null) {
                missingId = "marketRankValue3";
                break missingId;
            }

            id = R.id.market_rank_value4;
            TextView marketRankValue4 = rootView.findViewById(id);
            if (marketRankValue4 == null) {
                missingId = "marketRankValue4";
                break missingId;
            }

            // Slot 1's unit is checked right after its value, before slots 2 to 4, and this order
            // decides which name is reported when several views are missing.
            id = R.id.market_value1;
            CountNumberView marketValue1 = rootView.findViewById(id);
            if (marketValue1 == null) {
                missingId = "marketValue1";
                break missingId;
            }

            id = R.id.market_value1_unit;
            TextView marketValue1Unit = rootView.findViewById(id);
            if (marketValue1Unit == null) {
                missingId = "marketValue1Unit";
                break missingId;
            }

            id = R.id.market_value2;
            CountNumberView marketValue2 = rootView.findViewById(id);
            if (marketValue2 == null) {
                missingId = "marketValue2";
                break missingId;
            }

            id = R.id.market_value3;
            CountNumberView marketValue3 = rootView.findViewById(id);
            if (marketValue3 == null) {
                missingId = "marketValue3";
                break missingId;
            }

            id = R.id.market_value4;
            CountNumberView marketValue4 = rootView.findViewById(id);
            if (marketValue4 == null) {
                missingId = "marketValue4";
                break missingId;
            }

            // The name reported here is root, the ID name, not the field name rootLayout, so the
            // failure message reads "Missing required view with ID: root".
            id = R.id.root;
            LinearLayout rootLayout = rootView.findViewById(id);
            if (rootLayout == null) {
                missingId = "root";
                break missingId;
            }

            // Reached only when all 28 lookups succeeded; the LinearLayout cast comes last, so a
            // root of another type fails with ClassCastException rather than the missing-view
            // error.
            return new MainTabCardBinding((LinearLayout) rootView, card, hotelTipsImg, hotelTipsLayout,
                    hotelTipsTv, mainGrid, marketData, marketKey1, marketKey2, marketKey3, marketKey4,
                    marketLl1, marketLl2, marketLl3, marketLl4, marketRankLl1, marketRankLl2,
                    marketRankLl3, marketRankLl4, marketRankValue1, marketRankValue2, marketRankValue3,
                    marketRankValue4, marketValue1, marketValue1Unit, marketValue2, marketValue3,
                    marketValue4, rootLayout);
        }
        // Reached only through a break, and each break assigns missingId first, so the message
        // always names the first child that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
