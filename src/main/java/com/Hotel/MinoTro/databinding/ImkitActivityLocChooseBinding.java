/*
 * Binds the fourteen child views of the imkit_activity_loc_choose layout, a location screen with a
 * map area, a points list, a search bar and two empty-result texts, to public final fields. bind
 * looks up each child by id in a fixed order and stops at the first one that is missing, throwing
 * with that id's resource name. inflate creates the tree and always hands the root to bind. Each
 * public method first goes through PatchProxy.proxy with the shared static changeQuickRedirect,
 * and a supported proxy result replaces the method's own result.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.chat.widget.IMEditText;
import com.chat.widget.IMTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ImkitActivityLocChooseBinding implements ViewBinding {
    /**
     * Null by Java default and writable from outside. All five proxied methods read it, so one
     * assignment affects the whole class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * The status bar view, both dividers and locationTitle are typed as plain View, so bind stores
     * whatever view carries those ids without a cast. The other children are cast to the widget
     * types declared here.
     */
    @NonNull
    public final View chatStatusBarView;

    @NonNull
    public final View locationDivider0;

    @NonNull
    public final View locationDivider1;

    @NonNull
    public final RelativeLayout locationMap;

    @NonNull
    public final RecyclerView locationPois;

    @NonNull
    public final LinearLayout locationSearch;

    @NonNull
    public final IMTextView locationSearchCancel;

    @NonNull
    public final IMTextView locationSearchHint;

    /**
     * IMEditText and IMTextView come from com.chat.widget. bind casts to them directly, so the
     * views with these ids must be of those classes or their subclasses.
     */
    @NonNull
    public final IMEditText locationSearchInput;

    @NonNull
    public final RecyclerView locationSearchResult;

    @NonNull
    public final View locationTitle;

    @NonNull
    public final ImageView mapBaiduAddress;

    @NonNull
    public final IMTextView poiNoResult;

    @NonNull
    public final IMTextView searchNoResult;

    /**
     * Private and reachable only from bind, which passes fifteen already-checked views in
     * declaration order. The root is passed first and is kept apart from the fourteen public
     * children.
     */
    private ImkitActivityLocChooseBinding(@NonNull RelativeLayout rootLayout, @NonNull View chatStatusBarView,
                                          @NonNull View locationDivider0, @NonNull View locationDivider1, @NonNull RelativeLayout locationMap,
                                          @NonNull RecyclerView locationPois, @NonNull LinearLayout locationSearch,
                                          @NonNull IMTextView locationSearchCancel, @NonNull IMTextView locationSearchHint,
                                          @NonNull IMEditText locationSearchInput, @NonNull RecyclerView locationSearchResult,
                                          @NonNull View locationTitle, @NonNull ImageView mapBaiduAddress, @NonNull IMTextView poiNoResult,
                                          @NonNull IMTextView searchNoResult) {
        this.rootLayout = rootLayout;
        this.chatStatusBarView = chatStatusBarView;
        this.locationDivider0 = locationDivider0;
        this.locationDivider1 = locationDivider1;
        this.locationMap = locationMap;
        this.locationPois = locationPois;
        this.locationSearch = locationSearch;
        this.locationSearchCancel = locationSearchCancel;
        this.locationSearchHint = locationSearchHint;
        this.locationSearchInput = locationSearchInput;
        this.locationSearchResult = locationSearchResult;
        this.locationTitle = locationTitle;
        this.mapBaiduAddress = mapBaiduAddress;
        this.poiNoResult = poiNoResult;
        this.searchNoResult = searchNoResult;
    }

    @NonNull
    public static ImkitActivityLocChooseBinding bind(@NonNull View rootView) {
        Object[] args = {rootView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A patch that reports isSupported replaces the entire lookup, including the missing-view
        // check.
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 673, new Class[]{View.class});
        if (proxy.isSupported) {
            return (ImkitActivityLocChooseBinding) proxy.result;
        }
        AppMethodBeat.i(2998);
        // Lookups run in field order and stop at the first null, with the current id kept for the
        // error. For example, if both location_map and poi_no_result are absent, the message names
        // location_map and poi_no_result is never searched.
        int i = R.id.chat_status_bar_view;
        View chatStatusBarView = ViewBindings.findChildViewById(rootView, R.id.chat_status_bar_view);
        if (chatStatusBarView != null) {
            i = R.id.location_divider0;
            View locationDivider0 = ViewBindings.findChildViewById(rootView, R.id.location_divider0);
            if (locationDivider0 != null) {
                i = R.id.location_divider1;
                View locationDivider1 = ViewBindings.findChildViewById(rootView, R.id.location_divider1);
                if (locationDivider1 != null) {
                    i = R.id.location_map;
                    // Each cast throws ClassCastException if the found view is of another type. A
                    // wrong type is not reported through the missing-view message below.
                    RelativeLayout locationMap = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.location_map);
                    if (locationMap != null) {
                        i = R.id.location_pois;
                        RecyclerView locationPois = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.location_pois);
                        if (locationPois != null) {
                            i = R.id.location_search;
                            LinearLayout locationSearch = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.location_search);
                            if (locationSearch != null) {
                                i = R.id.location_search_cancel;
                                IMTextView locationSearchCancel = (IMTextView) ViewBindings.findChildViewById(rootView, R.id.location_search_cancel);
                                if (locationSearchCancel != null) {
                                    i = R.id.location_search_hint;
                                    IMTextView locationSearchHint = (IMTextView) ViewBindings.findChildViewById(rootView, R.id.location_search_hint);
                                    if (locationSearchHint != null) {
                                        i = R.id.location_search_input;
                                        IMEditText locationSearchInput = (IMEditText) ViewBindings.findChildViewById(rootView, R.id.location_search_input);
                                        if (locationSearchInput != null) {
                                            i = R.id.location_search_result;
                                            RecyclerView locationSearchResult = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.location_search_result);
                                            if (locationSearchResult != null) {
                                                i = R.id.location_title;
                                                View locationTitle = ViewBindings.findChildViewById(rootView, R.id.location_title);
                                                if (locationTitle != null) {
                                                    i = R.id.map_baidu_address;
                                                    ImageView mapBaiduAddress = (ImageView) ViewBindings.findChildViewById(rootView, R.id.map_baidu_address);
                                                    if (mapBaiduAddress != null) {
                                                        i = R.id.poi_no_result;
                                                        IMTextView poiNoResult = (IMTextView) ViewBindings.findChildViewById(rootView, R.id.poi_no_result);
                                                        if (poiNoResult != null) {
                                                            i = R.id.search_no_result;
                                                            IMTextView searchNoResult = (IMTextView) ViewBindings.findChildViewById(rootView, R.id.search_no_result);
                                                            // Passing this check means all fourteen lookups
                                                            // found a view.
                                                            if (searchNoResult != null) {
                                                                // rootView is cast to RelativeLayout only here,
                                                                // after every child was found. A root of another
                                                                // type fails with ClassCastException instead of the
                                                                // missing-view error.
                                                                ImkitActivityLocChooseBinding imkitActivityLocChooseBinding =
                                                                        new ImkitActivityLocChooseBinding((RelativeLayout) rootView, chatStatusBarView, locationDivider0, locationDivider1, locationMap, locationPois, locationSearch, locationSearchCancel, locationSearchHint, locationSearchInput, locationSearchResult, locationTitle, mapBaiduAddress, poiNoResult, searchNoResult);
                                                                AppMethodBeat.o(2998);
                                                                return imkitActivityLocChooseBinding;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check in the nest falls through to this single exit. getResourceName
        // turns the recorded id into its full package:type/entry name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        // Uses the same number as at the start of bind, matching the call made before the normal
        // return.
        AppMethodBeat.o(2998);
        throw nullPointerException;
    }

    @NonNull
    public static ImkitActivityLocChooseBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] args = {inflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 671, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (ImkitActivityLocChooseBinding) proxy.result;
        }
        AppMethodBeat.i(2976);
        // Passes a null parent and false, so the root is attached to nothing and its XML layout
        // params are not resolved against a parent. Callers that need a parent use the
        // three-argument form.
        ImkitActivityLocChooseBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2976);
        return inflate;
    }

    @NonNull
    public static ImkitActivityLocChooseBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag reaches PatchProxy boxed as a Byte holding 1 or 0.
        Object[] args = {inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 672, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (ImkitActivityLocChooseBinding) proxy.result;
        }
        AppMethodBeat.i(2984);
        // Inflates without attaching so that the returned View is the layout root, not the parent.
        // A non-null parent still provides layout params.
        View root = inflater.inflate(R.layout.imkit_activity_loc_choose, parent, false);
        if (attachToParent) {
            // Attachment happens before bind, so the root is already in the parent if bind then
            // throws. With a null parent and a true flag, this call throws NullPointerException.
            parent.addView(root);
        }
        ImkitActivityLocChooseBinding bind = bind(root);
        AppMethodBeat.o(2984);
        return bind;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Unless patched, this returns the same RelativeLayout that bind received as rootView.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 674, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }
}
