/*
 * Binds the hotel_college_item layout: an image, a title and three tag text views under a
 * LinearLayout root. The inflate methods produce the root and delegate to bind, which checks the
 * five children one after another and builds the instance only when all exist. Each lookup keeps
 * its id in its own local, and only the failing branch copies it into id, so the final exception
 * names the first view that was missing. PatchProxy is consulted at the start of each static
 * method and of getRoot, and a supported result short-circuits the normal code.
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
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HotelCollegeItemBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView collegeImage;

    @NonNull
    public final TextView collegeTitleText;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tag1Text;

    @NonNull
    public final TextView tag2Text;

    @NonNull
    public final TextView tag3Text;

    /**
     * Called only from bind, with the five children in lookup order; every argument is expected to
     * be non-null.
     */
    private HotelCollegeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView collegeImage, @NonNull TextView collegeTitleText, @NonNull TextView tag1Text, @NonNull TextView tag2Text, @NonNull TextView tag3Text) {
        this.rootView = rootView;
        this.collegeImage = collegeImage;
        this.collegeTitleText = collegeTitleText;
        this.tag1Text = tag1Text;
        this.tag2Text = tag2Text;
        this.tag3Text = tag3Text;
    }

    @NonNull
    public static HotelCollegeItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 1033, new Class[]{LayoutInflater.class}, HotelCollegeItemBinding.class);
        return result.isSupported ? (HotelCollegeItemBinding) result.result : inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must not be null, because the root is added to it
     * with addView.
     */
    @NonNull
    public static HotelCollegeItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1034, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HotelCollegeItemBinding.class);
        if (result.isSupported) {
            return (HotelCollegeItemBinding) result.result;
        }
        // False here: the parent only shapes layout params, and the explicit addView below decides
        // attachment.
        View root = layoutInflater.inflate(R.layout.hotel_college_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotelCollegeItemBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 1035, new Class[]{View.class}, HotelCollegeItemBinding.class);
        if (result.isSupported) {
            return (HotelCollegeItemBinding) result.result;
        }
        // Starts as the first lookup's id and stays so when collegeImage is null, since that case
        // has no else branch.
        int id = R.id.college_image;
        ImageView collegeImage = (ImageView) view.findViewById(id);
        if (collegeImage != null) {
            // Each later lookup has its own local. For example, if tag2 is missing, the else
            // branch sets id = tag2Id, and the ids of views found earlier never reach the message.
            int titleId = R.id.college_title_tv;
            TextView collegeTitleText = (TextView) view.findViewById(titleId);
            if (collegeTitleText != null) {
                int tag1Id = R.id.tag1;
                TextView tag1Text = (TextView) view.findViewById(tag1Id);
                if (tag1Text != null) {
                    int tag2Id = R.id.tag2;
                    TextView tag2Text = (TextView) view.findViewById(tag2Id);
                    if (tag2Text != null) {
                        int tag3Id = R.id.tag3;
                        TextView tag3Text = (TextView) view.findViewById(tag3Id);
                        if (tag3Text != null) {
                            return new HotelCollegeItemBinding((LinearLayout) view, collegeImage, collegeTitleText, tag1Text, tag2Text, tag3Text);
                        }
                        // Only tag3 is missing here: image, title, tag1 and tag2 were all found.
                        id = tag3Id;
                    } else {
                        id = tag2Id;
                    }
                } else {
                    id = tag1Id;
                }
            } else {
                id = titleId;
            }
        }
        // Throws when any of the five is absent; the message joins the fixed prefix with the entry
        // name getResourceName returns for id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the patched result if it is supported, otherwise the stored LinearLayout root.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1036, new Class[0], View.class);
        return result.isSupported ? (View) result.result : getRootLayout();
    }
}
