/*
 * Binds the imagepicker_activity_photoselector layout, a RelativeLayout root and fourteen views
 * found under it, to typed final fields, so callers read views from fields instead of looking each
 * one up. Callers enter through inflate or bind. The one-argument inflate forwards to the
 * three-argument one with no parent. That one inflates the layout, may attach it, and hands the
 * root to bind, which finds every view and builds the instance through the private constructor.
 * Each inflate, bind and getRoot method first offers its call to PatchProxy with the shared static
 * changeQuickRedirect, and returns the proxy's result when the proxy reports support.
 */
package com.android.common.universalimageloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.android.common.universalimageloader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Instances come only from bind, since the constructor is private, so every field of a built
 * binding points into the same inflated view tree.
 */
public final class ImagepickerActivityPhotoselectorBinding implements ViewBinding {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; when the returned
     * isSupported flag is set, the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 根部布局
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public view field here, set once by the constructor from a lookup in bind that
     * must not come back null, so code holding a binding can use it without null checks.
     */
    @NonNull
    public final TextView btnRightLh;

    @NonNull
    public final LinearLayout bvBackLh;
    /**
     * gridview
     */
    @NonNull
    public final GridView gvPhotosAr;

    @NonNull
    public final RelativeLayout hlHeadAr;

    @NonNull
    public final LinearLayout hlHeadLL;

    @NonNull
    public final AppCompatImageView ivBackVb;
    /**
     * 相册
     */
    @NonNull
    public final RelativeLayout layoutAlbumAr;

    @NonNull
    public final RelativeLayout layoutToolbarAr;

    @NonNull
    public final ListView lvAblumAr;
    /**
     * 相册
     */
    @NonNull
    public final TextView tvAlbumAr;

    @NonNull
    public final TextView tvLineAr;
    /**
     * 预览
     */
    @NonNull
    public final TextView tvPreviewAr;

    @NonNull
    public final TextView tvTitleLh;

    @NonNull
    public final TextView tvTitleVb;

    /**
     * Takes the views in the same order bind looks them up and only stores them; checking that
     * each one exists is left entirely to bind.
     */
    private ImagepickerActivityPhotoselectorBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnRightLh,
            @NonNull LinearLayout bvBackLh,
            @NonNull GridView gvPhotosAr,
            @NonNull RelativeLayout hlHeadAr,
            @NonNull LinearLayout hlHeadLL,
            @NonNull AppCompatImageView ivBackVb,
            @NonNull RelativeLayout layoutAlbumAr,
            @NonNull RelativeLayout layoutToolbarAr,
            @NonNull ListView lvAblumAr,
            @NonNull TextView tvAlbumAr,
            @NonNull TextView tvLineAr,
            @NonNull TextView tvPreviewAr,
            @NonNull TextView tvTitleLh,
            @NonNull TextView tvTitleVb) {
        this.rootView = rootView;
        this.btnRightLh = btnRightLh;
        this.bvBackLh = bvBackLh;
        this.gvPhotosAr = gvPhotosAr;
        this.hlHeadAr = hlHeadAr;
        this.hlHeadLL = hlHeadLL;
        this.ivBackVb = ivBackVb;
        this.layoutAlbumAr = layoutAlbumAr;
        this.layoutToolbarAr = layoutToolbarAr;
        this.lvAblumAr = lvAblumAr;
        this.tvAlbumAr = tvAlbumAr;
        this.tvLineAr = tvLineAr;
        this.tvPreviewAr = tvPreviewAr;
        this.tvTitleLh = tvTitleLh;
        this.tvTitleVb = tvTitleVb;
    }

    /**
     * Shortcut that forwards to the three-argument inflate with a null parent and false, so the
     * root comes back detached. With no parent, the inflater creates no layout parameters for the
     * root.
     */
    @NonNull
    public static ImagepickerActivityPhotoselectorBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5790, new Class[]{LayoutInflater.class}, ImagepickerActivityPhotoselectorBinding.class);
        if (proxy.isSupported) {
            return (ImagepickerActivityPhotoselectorBinding) proxy.result;
        }
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Satisfies ViewBinding by returning, typed as View, the same RelativeLayout that getRoot_2
     * returns; getRoot_2 gives callers the narrower type without the patch check.
     */
    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5793, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRoot_2();
    }

    /**
     * Inflates against parent but never lets the inflater attach, so the parent can supply layout
     * parameters while attaching stays under this method's control. When attachToParent is true,
     * parent must be non-null, because addView is then called on it.
     */
    @NonNull
    public static ImagepickerActivityPhotoselectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean goes into the argument array as a Byte of 1 or 0, while the type list names
        // Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5791, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ImagepickerActivityPhotoselectorBinding.class);
        if (proxy.isSupported) {
            return (ImagepickerActivityPhotoselectorBinding) proxy.result;
        }
        View root = inflater.inflate(R.layout.imagepicker_activity_photoselector, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so the returned binding already sits in the parent's
            // hierarchy.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by ID under rootView in a fixed order and stops at the first one that is
     * absent. rootView itself must be a RelativeLayout, since it is cast to one when the binding
     * is built. Each lookup is also cast to its field type, so a view of another class under one
     * of these IDs fails with ClassCastException.
     */
    @NonNull
    public static ImagepickerActivityPhotoselectorBinding bind(@NonNull View rootView) {
        String missingId;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 5792, new Class[]{View.class}, ImagepickerActivityPhotoselectorBinding.class);
        if (proxy.isSupported) {
            return (ImagepickerActivityPhotoselectorBinding) proxy.result;
        }
        // The nested checks run in field order, so a layout missing several IDs reports only the
        // first. For example, if tv_line_ar and tv_title_vb are both absent, the lookups stop
        // after tv_line_ar and the message ends in tvLineAr.
        TextView id = (TextView) rootView.findViewById(R.id.btn_right_lh);
        if (id != null) {
            LinearLayout id2 = (LinearLayout) rootView.findViewById(R.id.bv_back_lh);
            if (id2 != null) {
                GridView id3 = (GridView) rootView.findViewById(R.id.gv_photos_ar);
                if (id3 != null) {
                    RelativeLayout id4 = (RelativeLayout) rootView.findViewById(R.id.hl_head_ar);
                    if (id4 != null) {
                        LinearLayout id5 = (LinearLayout) rootView.findViewById(R.id.hl_head_LL);
                        if (id5 != null) {
                            AppCompatImageView id6 = (AppCompatImageView) rootView.findViewById(R.id.iv_back_vb);
                            if (id6 != null) {
                                RelativeLayout id7 = (RelativeLayout) rootView.findViewById(R.id.layout_album_ar);
                                if (id7 != null) {
                                    RelativeLayout id8 = (RelativeLayout) rootView.findViewById(R.id.layout_toolbar_ar);
                                    if (id8 != null) {
                                        ListView id9 = (ListView) rootView.findViewById(R.id.lv_ablum_ar);
                                        if (id9 != null) {
                                            TextView id10 = (TextView) rootView.findViewById(R.id.tv_album_ar);
                                            if (id10 != null) {
                                                TextView id11 = (TextView) rootView.findViewById(R.id.tv_line_ar);
                                                if (id11 != null) {
                                                    TextView id12 = (TextView) rootView.findViewById(R.id.tv_preview_ar);
                                                    if (id12 != null) {
                                                        TextView id13 = (TextView) rootView.findViewById(R.id.tv_title_lh);
                                                        if (id13 != null) {
                                                            TextView id14 = (TextView) rootView.findViewById(R.id.tv_title_vb);
                                                            if (id14 != null) {
                                                                // Reached only when all fourteen lookups returned a
                                                                // view.
                                                                return new ImagepickerActivityPhotoselectorBinding((RelativeLayout) rootView, id, id2, id3, id4, id5, id6, id7, id8, id9, id10, id11, id12, id13, id14);
                                                            }
                                                            missingId = "tvTitleVb";
                                                        } else {
                                                            missingId = "tvTitleLh";
                                                        }
                                                    } else {
                                                        missingId = "tvPreviewAr";
                                                    }
                                                } else {
                                                    missingId = "tvLineAr";
                                                }
                                            } else {
                                                missingId = "tvAlbumAr";
                                            }
                                        } else {
                                            missingId = "lvAblumAr";
                                        }
                                    } else {
                                        missingId = "layoutToolbarAr";
                                    }
                                } else {
                                    missingId = "layoutAlbumAr";
                                }
                            } else {
                                missingId = "ivBackVb";
                            }
                        } else {
                            missingId = "hlHeadLL";
                        }
                    } else {
                        missingId = "hlHeadAr";
                    }
                } else {
                    missingId = "gvPhotosAr";
                }
            } else {
                missingId = "bvBackLh";
            }
        } else {
            missingId = "btnRightLh";
        }
        // The message names the field, not the resource ID; for example, it reads Missing required
        // view with ID: btnRightLh when the very first lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root with its concrete RelativeLayout type, with no patch check; getRoot wraps
     * this call behind one.
     */
    @NonNull
    public RelativeLayout getRoot_2() {
        return this.rootView;
    }
}
