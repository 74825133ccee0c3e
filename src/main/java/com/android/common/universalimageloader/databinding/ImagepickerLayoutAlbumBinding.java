/*
 * Binds the imagepicker_layout_album layout: its RelativeLayout root and five views found under
 * it, held in final fields. inflate creates the view tree, optionally adds it to a parent, and
 * passes the root to bind. bind finds the views in a fixed order and calls the private
 * constructor, or throws naming the first absent one. Both inflate methods, bind and getRoot first
 * try PatchProxy with the static changeQuickRedirect, and return the proxy's result when it is
 * supported.
 */
package com.android.common.universalimageloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.common.universalimageloader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImagepickerLayoutAlbumBinding implements ViewBinding {
    /**
     * Hook passed to each PatchProxy.proxy call in this class; a supported result replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootView;
    /**
     * 封面
     */
    @NonNull
    public final ImageView ivAlbumLa;

    /**
     * This field and the others are never null once constructed, because bind refuses to build the
     * binding unless each lookup succeeds.
     */
    @NonNull
    public final ImageView ivIndexLa;

    @NonNull
    public final RelativeLayout layoutLeftLa;
    /**
     * 数量
     */
    @NonNull
    public final TextView tvCountLa;
    /**
     * 名字
     */
    @NonNull
    public final TextView tvNameLa;

    /**
     * Only stores the views; reachable solely from bind, which has already checked them.
     */
    private ImagepickerLayoutAlbumBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivAlbumLa,
            @NonNull ImageView ivIndexLa,
            @NonNull RelativeLayout layoutLeftLa,
            @NonNull TextView tvCountLa,
            @NonNull TextView tvNameLa) {
        this.rootView = rootView;
        this.ivAlbumLa = ivAlbumLa;
        this.ivIndexLa = ivIndexLa;
        this.layoutLeftLa = layoutLeftLa;
        this.tvCountLa = tvCountLa;
        this.tvNameLa = tvNameLa;
    }

    /**
     * Forwards with a null parent and false, so the root comes back unattached and without layout
     * parameters.
     */
    @NonNull
    public static ImagepickerLayoutAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5794, new Class[]{LayoutInflater.class}, ImagepickerLayoutAlbumBinding.class);
        if (proxy.isSupported) {
            return (ImagepickerLayoutAlbumBinding) proxy.result;
        }
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Returns the same object as getRoot_2, widened to View for the ViewBinding contract.
     */
    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5797, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRoot_2();
    }

    /**
     * Inflation never attaches by itself. When attachToParent is true, the root is added with
     * addView, so parent must then be non-null. Passing false with a parent still lets the parent
     * shape the layout parameters.
     */
    @NonNull
    public static ImagepickerLayoutAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5795, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ImagepickerLayoutAlbumBinding.class);
        if (proxy.isSupported) {
            return (ImagepickerLayoutAlbumBinding) proxy.result;
        }
        View root = inflater.inflate(R.layout.imagepicker_layout_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is ivAlbumLa, ivIndexLa, layoutLeftLa, tvCountLa, tvNameLa. If tv_count_la is
     * missing, the method throws with tvCountLa and never looks up tv_name_la. The root must be a
     * RelativeLayout because of the cast in the constructor call.
     */
    @NonNull
    public static ImagepickerLayoutAlbumBinding bind(@NonNull View rootView) {
        String missingId;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 5796, new Class[]{View.class}, ImagepickerLayoutAlbumBinding.class);
        if (proxy.isSupported) {
            return (ImagepickerLayoutAlbumBinding) proxy.result;
        }
        ImageView id = (ImageView) rootView.findViewById(R.id.iv_album_la);
        if (id != null) {
            ImageView id2 = (ImageView) rootView.findViewById(R.id.iv_index_la);
            if (id2 != null) {
                RelativeLayout id3 = (RelativeLayout) rootView.findViewById(R.id.layout_left_la);
                if (id3 != null) {
                    TextView id4 = (TextView) rootView.findViewById(R.id.tv_count_la);
                    if (id4 != null) {
                        TextView id5 = (TextView) rootView.findViewById(R.id.tv_name_la);
                        if (id5 != null) {
                            return new ImagepickerLayoutAlbumBinding((RelativeLayout) rootView, id, id2, id3, id4, id5);
                        }
                        missingId = "tvNameLa";
                    } else {
                        missingId = "tvCountLa";
                    }
                } else {
                    missingId = "layoutLeftLa";
                }
            } else {
                missingId = "ivIndexLa";
            }
        } else {
            missingId = "ivAlbumLa";
        }
        // Reached only when some lookup failed; the message carries the field name recorded in
        // that branch.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Typed accessor for the root, with no patch check.
     */
    @NonNull
    public RelativeLayout getRoot_2() {
        return this.rootView;
    }
}
