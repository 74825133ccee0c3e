/*
 * Binds the recommend_article_card layout, a LinearLayout root containing a LinearLayout, a
 * TextView and an XRecyclerView, and exposes the three children as public final fields. inflate
 * forwards to inflateWithParent, which inflates the layout, attaches it only on request and passes
 * it to bind. bind resolves the children in a fixed order and either builds the binding or throws
 * naming the first view it could not find. Each public method except getRootLayout checks
 * PatchProxy through the static changeQuickRedirect first and returns the patched result when one
 * is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.xrecyclerview.XRecyclerView;

public final class RecommendArticleCardBinding implements ViewBinding {
    /**
     * Private root of the bound tree, returned by getRootLayout and getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout exchangeArticleLayout;

    @NonNull
    public final TextView moreArticleText;

    @NonNull
    public final XRecyclerView recommendArticleList;

    /**
     * Reached only from bind, once all three children are non-null.
     */
    private RecommendArticleCardBinding(@NonNull LinearLayout rootView,
                                        @NonNull LinearLayout exchangeArticleLayout, @NonNull TextView moreArticleText,
                                        @NonNull XRecyclerView recommendArticleList) {
        this.rootView = rootView;
        this.exchangeArticleLayout = exchangeArticleLayout;
        this.moreArticleText = moreArticleText;
        this.recommendArticleList = recommendArticleList;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Uses the instance-call form of the proxy, with this and a false static flag.
        PatchProxyResult ps = PatchProxy.proxy(new Object[0], this, RecommendArticleCardBinding.changeQuickRedirect, false, 1560, new Class[0], View.class);
        if (ps.isSupported) {
            return (View) ps.result;
        }
        return getRootLayout();
    }
    /**
     * One static hook for the whole class; every proxied method reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public static RecommendArticleCardBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult ps = PatchProxy.proxy(new Object[]{inflater}, null, RecommendArticleCardBinding.changeQuickRedirect, true, 1557, new Class[]{LayoutInflater.class}, RecommendArticleCardBinding.class);
        if (ps.isSupported) {
            return (RecommendArticleCardBinding) ps.result;
        }
        // No parent is given, so nothing is attached and no container layout params apply.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static RecommendArticleCardBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is packed as a Byte of 1 or 0 into the Object argument array.
        PatchProxyResult ps = PatchProxy.proxy(new Object[]{inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)}, null, RecommendArticleCardBinding.changeQuickRedirect, true, 1558, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, RecommendArticleCardBinding.class);
        if (ps.isSupported) {
            return (RecommendArticleCardBinding) ps.result;
        }
        // attachToRoot is false so the returned view is the card root, letting bind cast it and
        // search its children.
        View root = inflater.inflate(R.layout.recommend_article_card, parent, false);
        if (attachToParent) {
            // Attaching requires a non-null parent, because addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendArticleCardBinding bind(@NonNull View rootView) {
        PatchProxyResult ps = PatchProxy.proxy(new Object[]{rootView}, null, RecommendArticleCardBinding.changeQuickRedirect, true, 1559, new Class[]{View.class}, RecommendArticleCardBinding.class);
        if (ps.isSupported) {
            return (RecommendArticleCardBinding) ps.result;
        }
        // Checks run in order exchange_article, more_article, recommend_article_recyclerview, and
        // id is updated before each, so a failure leaves id on the first view not found.
        int id = R.id.exchange_article;
        LinearLayout exchangeArticleLayout = (LinearLayout) rootView.findViewById(id);
        if (exchangeArticleLayout != null) {
            id = R.id.more_article;
            TextView moreArticleText = (TextView) rootView.findViewById(id);
            if (moreArticleText != null) {
                id = R.id.recommend_article_recyclerview;
                // The cast requires the view with this id to be an XRecyclerView; another view
                // class throws ClassCastException.
                XRecyclerView recommendArticleList = (XRecyclerView) rootView.findViewById(id);
                if (recommendArticleList != null) {
                    // The root must be a LinearLayout for this cast to succeed.
                    return new RecommendArticleCardBinding((LinearLayout) rootView,
                            exchangeArticleLayout, moreArticleText, recommendArticleList);
                }
            }
        }
        // For example, if both earlier views are found but the list is absent, the message carries
        // the resource name of recommend_article_recyclerview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
