/*
 * Binds the ebk_chat_message_extend_header layout, a RelativeLayout root holding an ExpendPoint, a
 * RecyclerView and a second RelativeLayout, and also exposes the root itself as headerLayout. The
 * inflate overloads end in bind, which looks up expend_point, list and quick_entry in that order
 * and builds the binding only when all three are found. The first one missing stops the lookups,
 * and its resource name goes into a NullPointerException. Public methods let PatchProxy.proxy
 * supply a result first, and each remaining body sits between AppMethodBeat.i and o with one
 * number.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.chat.widget.pullextend.ExpendPoint;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatMessageExtendHeaderBinding implements ViewBinding {
    // Hot-patch hook; when a patch is installed, PatchProxy may redirect the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ExpendPoint expendPoint;

    /**
     * Looked up under the ID list, not under a name matching the field.
     */
    @NonNull
    public final RecyclerView messageList;

    /**
     * Same object as rootView; bind takes it from the root cast.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final RelativeLayout quickEntry;

    private EbkChatMessageExtendHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull ExpendPoint expendPoint, @NonNull RecyclerView messageList,
            @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout quickEntry) {
        this.rootView = rootView;
        this.expendPoint = expendPoint;
        this.messageList = messageList;
        this.headerLayout = headerLayout;
        this.quickEntry = quickEntry;
    }

    @NonNull
    public static com.Hotel.MinoTro.databinding.EbkChatMessageExtendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 357, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (com.Hotel.MinoTro.databinding.EbkChatMessageExtendHeaderBinding) proxyResult.result;
        }
        AppMethodBeat.i(2733);
        // Delegates with no parent and no attach; the caller must add the returned root to a view
        // tree.
        com.Hotel.MinoTro.databinding.EbkChatMessageExtendHeaderBinding ebkChatMessageExtendHeaderBinding = inflate(inflater, null, false);
        AppMethodBeat.o(2733);
        return ebkChatMessageExtendHeaderBinding;
    }

    @NonNull
    public static com.Hotel.MinoTro.databinding.EbkChatMessageExtendHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent goes to PatchProxy as a Byte of 1 or 0, with Boolean.TYPE as its declared
        // type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 358, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (com.Hotel.MinoTro.databinding.EbkChatMessageExtendHeaderBinding) proxyResult.result;
        }
        AppMethodBeat.i(2741);
        // false makes inflate return the layout's RelativeLayout root instead of parent, so bind
        // receives the right view to cast.
        View root = inflater.inflate(R.layout.ebk_chat_message_extend_header, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        com.Hotel.MinoTro.databinding.EbkChatMessageExtendHeaderBinding ebkChatMessageExtendHeaderBinding = bind(root);
        AppMethodBeat.o(2741);
        return ebkChatMessageExtendHeaderBinding;
    }

    @NonNull
    public static com.Hotel.MinoTro.databinding.EbkChatMessageExtendHeaderBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 359, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (com.Hotel.MinoTro.databinding.EbkChatMessageExtendHeaderBinding) proxyResult.result;
        }
        AppMethodBeat.i(2751);
        // id is reassigned before each lookup, so on failure it holds the first ID that was not
        // found.
        int id = R.id.expend_point;

        ExpendPoint expendPoint = ViewBindings.findChildViewById(rootView, id);
        if (expendPoint != null) {
            id = R.id.list;

            RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
            if (messageList != null) {
                // Cast only after expend_point and list are found; a root of another type throws
                // ClassCastException here, before quick_entry is checked.
                RelativeLayout headerLayout = (RelativeLayout) rootView;

                id = R.id.quick_entry;

                RelativeLayout quickEntry = ViewBindings.findChildViewById(rootView, id);
                if (quickEntry != null) {
                    // rootView and headerLayout are the same object, passed in two constructor
                    // slots.
                    com.Hotel.MinoTro.databinding.EbkChatMessageExtendHeaderBinding ebkChatMessageExtendHeaderBinding = new com.Hotel.MinoTro.databinding.EbkChatMessageExtendHeaderBinding((RelativeLayout) rootView, expendPoint, messageList, headerLayout, quickEntry);
                    AppMethodBeat.o(2751);
                    return ebkChatMessageExtendHeaderBinding;
                }
            }
        }

        // Example: expend_point and list are found and quick_entry is absent, so id is
        // R.id.quick_entry and the message ends with the name ending in id/quick_entry.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(2751);
        throw nullPointerException;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Without a patch result, this returns the RelativeLayout from getRootView typed as View.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 360, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootView();
    }
}
