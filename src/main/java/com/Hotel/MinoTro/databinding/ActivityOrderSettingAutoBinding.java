/*
 * Binds the activity_order_setting_auto layout, rooted in a RelativeLayout, to twelve typed child
 * views: two ImageViews, four LinearLayouts, three TextViews, a RecyclerView, a NestedScrollView
 * and a Button. inflate(LayoutInflater) passes a null parent to the three-argument inflate, which
 * inflates the layout, optionally attaches it, and hands the root to bind. bind looks up the
 * twelve ids in order and either builds the binding or throws NullPointerException naming the
 * first absent id. getRoot, both inflate overloads and bind first consult PatchProxy.proxy with
 * the static changeQuickRedirect and return its result when isSupported is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ActivityOrderSettingAutoBinding implements ViewBinding {
    /**
     * Static and shared by all calls in this class; each PatchProxy.proxy call receives it, and
     * the methods act only on the isSupported flag of the result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returned by getRoot and getRootLayout; bind casts the root to RelativeLayout, so a different
     * root type fails there with ClassCastException.
     */
    private final RelativeLayout rootView;

    public final ImageView firstImage;

    public final LinearLayout firstLayout;

    public final ImageView secondImage;

    public final LinearLayout secondLayout;

    public final LinearLayout thirdLayout;

    public final TextView thirdText;

    public final LinearLayout fourthLayout;

    public final TextView fourthText;

    public final TextView fifthText;

    public final RecyclerView recyclerView;

    /**
     * Found by the id scroll_layout; it is a NestedScrollView nested inside the RelativeLayout
     * root, not the root itself.
     */
    public final NestedScrollView scrollView;

    public final Button button;

    /**
     * Private, so bind is the only caller; its twelve child parameters follow the same order as
     * the lookups in bind, and a reordering here must be mirrored in the call there.
     */
    private ActivityOrderSettingAutoBinding(@NonNull RelativeLayout rootView,
                                            @NonNull ImageView firstImage,
                                            @NonNull LinearLayout firstLayout,
                                            @NonNull ImageView secondImage,
                                            @NonNull LinearLayout secondLayout,
                                            @NonNull LinearLayout thirdLayout,
                                            @NonNull TextView thirdText,
                                            @NonNull LinearLayout fourthLayout,
                                            @NonNull TextView fourthText,
                                            @NonNull TextView fifthText,
                                            @NonNull RecyclerView recyclerView,
                                            @NonNull NestedScrollView scrollView,
                                            @NonNull Button button) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.firstLayout = firstLayout;
        this.secondImage = secondImage;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.thirdText = thirdText;
        this.fourthLayout = fourthLayout;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.button = button;
    }

    @NonNull
    @Override
    public View getRoot() {
        // A supported PatchProxy result replaces the root from getRootLayout.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88, new Class[]{}, View.class);
        if(proxyResult.isSupported){
            return (View)proxyResult.result;
        }
        return getRootLayout();
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderSettingAutoBinding inflate(@NonNull LayoutInflater inflater) {
        // Static method, so null is passed where getRoot passes this.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 85, new Class[]{LayoutInflater.class}, ActivityOrderSettingAutoBinding.class);
        if(proxyResult.isSupported){
            return (ActivityOrderSettingAutoBinding)proxyResult.result;
        }
        // A null parent means the inflated root gets no parent layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderSettingAutoBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent?(byte)1:0)}, null, changeQuickRedirect, true, 86, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityOrderSettingAutoBinding.class);
        if(proxyResult.isSupported){
            return (ActivityOrderSettingAutoBinding)proxyResult.result;
        }
        // attachToRoot is false so the returned view is the layout root that bind expects, while a
        // non-null parent still shapes its layout params.
        View root = inflater.inflate(R.layout.activity_order_setting_auto, parent, false);
        // True with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderSettingAutoBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 87, new Class[]{View.class}, ActivityOrderSettingAutoBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityOrderSettingAutoBinding)proxyResult.result;
        }
        // Leaves the block with the id of the first view that is missing
        int id;
        // Example: if first_image through third_layout are found but third_text is absent, the
        // sixth break fires with id equal to R.id.third_text, and the five views already found are
        // discarded.
        missingId: {
            id = R.id.first_image;
            ImageView firstImage = rootView.findViewById(id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.first_layout;
            LinearLayout firstLayout = rootView.findViewById(id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.second_image;
            ImageView secondImage = rootView.findViewById(id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.second_layout;
            LinearLayout secondLayout = rootView.findViewById(id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.third_layout;
            LinearLayout thirdLayout = rootView.findViewById(id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = R.id.third_text;
            TextView thirdText = rootView.findViewById(id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.fourth_layout;
            LinearLayout fourthLayout = rootView.findViewById(id);
            if (fourthLayout == null) {
                break missingId;
            }

            id = R.id.fourth_text;
            TextView fourthText = rootView.findViewById(id);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.fifth_text;
            TextView fifthText = rootView.findViewById(id);
            if (fifthText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Field name and id differ (scrollView versus scroll_layout), so match layout changes
            // by id.
            id = R.id.scroll_layout;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            // The root is cast only after all twelve lookups succeed, so a missing id is reported
            // before a root that is not a RelativeLayout.
            return new ActivityOrderSettingAutoBinding((RelativeLayout) rootView, firstImage,
                    firstLayout, secondImage, secondLayout, thirdLayout, thirdText,
                    fourthLayout, fourthText, fifthText, recyclerView, scrollView, button);
        }
        // The message gives the full package:type/entry name of the first missing id, as returned
        // by getResourceName.
        String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
