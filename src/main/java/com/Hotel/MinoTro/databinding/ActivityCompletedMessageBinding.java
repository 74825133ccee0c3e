/*
 * Wraps the activity_completed_message layout, whose root is a FrameLayout, in a typed holder for
 * its single XRecyclerView. inflate calls inflateAttach with no parent. inflateAttach inflates the
 * layout, optionally adds it to a parent, and passes the root to bind. bind looks up the list view
 * and builds the holder through the private constructor. Each static entry point and getRoot first
 * asks PatchProxy whether a patch set in changeQuickRedirect handles the call; if it does, that
 * result is returned and the body is skipped.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.xrecyclerview.XRecyclerView;

public final class ActivityCompletedMessageBinding implements ViewBinding {
    /**
     * Static and shared by every instance of this class; PatchProxy reads it on each proxied call
     * below, and it is null until something assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final XRecyclerView completedMessageList;

    private ActivityCompletedMessageBinding(@NonNull FrameLayout rootView, @NonNull XRecyclerView completedMessageList) {
        this.rootView = rootView;
        this.completedMessageList = completedMessageList;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ActivityCompletedMessageBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 33, new Class[]{LayoutInflater.class}, ActivityCompletedMessageBinding.class);
        if (proxy.isSupported) {
            return (ActivityCompletedMessageBinding) proxy.result;
        }
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static ActivityCompletedMessageBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean flag reaches the patch lookup boxed as a Byte of 1 or 0, while the class
        // array declares the parameter as boolean.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 34, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityCompletedMessageBinding.class);
        if (proxy.isSupported) {
            return (ActivityCompletedMessageBinding) proxy.result;
        }
        // Passing the parent with attach set to false lets the root take layout params from the
        // parent without being added to it. The add happens below, so parent must be non-null
        // whenever attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.activity_completed_message, parent, false);
        if (attachToParent) {
            parent.addView((View) root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCompletedMessageBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 35, new Class[]{View.class}, ActivityCompletedMessageBinding.class);
        if (proxy.isSupported) {
            return (ActivityCompletedMessageBinding) proxy.result;
        }
        XRecyclerView completedMessageList = rootView.findViewById(R.id.completed_message_list_view);
        if (completedMessageList == null) {
            // getResourceName turns the numeric id into its resource name, so a layout without the
            // list fails here with a readable message rather than later with a null field.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.completed_message_list_view)));
        }
        // The cast requires the layout root to be a FrameLayout; any other root type throws
        // ClassCastException.
        return new ActivityCompletedMessageBinding((FrameLayout) rootView, completedMessageList);
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Returns the same object as getRootView, typed as View to satisfy the ViewBinding
        // contract.
        return getRootView();
    }
}
