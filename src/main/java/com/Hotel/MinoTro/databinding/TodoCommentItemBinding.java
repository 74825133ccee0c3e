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
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.ui.home.view.ExpandableTextView;
import com.ctrip.minotro.aphone.view.EbkNewButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class TodoCommentItemBinding implements ViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView clientNameTv;

    /**
     * The view under ID content must really be an ExpandableTextView, because bind assigns the
     * lookup result to this type and a different class fails that cast with ClassCastException.
     */
    @NonNull
    public final ExpandableTextView contentTv;

    @NonNull
    public final EbkNewButton replyBtn;

    @NonNull
    public final TextView roomTv;

    @NonNull
    public final TextView scoreTv;

    @NonNull
    public final ImageView scoreImg;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView timeTv;

    /**
     * Private; bind is the only caller and supplies all eight views already checked non-null, in
     * the same order as the fields.
     */
    private TodoCommentItemBinding(@NonNull LinearLayout rootView,
                                   @NonNull TextView clientNameTv, @NonNull ExpandableTextView contentTv,
                                   @NonNull EbkNewButton replyBtn, @NonNull TextView roomTv,
                                   @NonNull TextView scoreTv, @NonNull ImageView scoreImg,
                                   @NonNull TextView scoreText, @NonNull TextView timeTv) {
        this.rootView = rootView;
        this.clientNameTv = clientNameTv;
        this.contentTv = contentTv;
        this.replyBtn = replyBtn;
        this.roomTv = roomTv;
        this.scoreTv = scoreTv;
        this.scoreImg = scoreImg;
        this.scoreText = scoreText;
        this.timeTv = timeTv;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 886,
                new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Typed root widened to View for the ViewBinding interface.
        return getRootView();
    }

    @NonNull
    public static TodoCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
                883, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (TodoCommentItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(3139);
        // Null parent and no attach, so the root comes back detached and without parent layout
        // params.
        TodoCommentItemBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(3139);
        return binding;
    }

    @NonNull
    public static TodoCommentItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 884,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (proxyResult.isSupported) {
            return (TodoCommentItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(3143);
        // The parent only supplies layout params. Attaching happens in the addView below, which
        // throws NullPointerException when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.todo_comment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        TodoCommentItemBinding binding = bind(root);
        AppMethodBeat.o(3143);
        return binding;
    }

    @NonNull
    public static TodoCommentItemBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
                true, 885, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (TodoCommentItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(3159);
        // Look up each child in turn; the first one missing leaves its ID in id for the error.
        int id;
        missingId:
        {
            // Lookup order decides the error: if both reply and time are missing, the message
            // names reply, since the break happens at the first failure.
            id = R.id.client_name;
            TextView clientNameTv = ViewBindings.findChildViewById(rootView, id);
            if (clientNameTv == null) {
                break missingId;
            }

            id = R.id.content;
            ExpandableTextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.reply;
            // A view found under this ID but of another class fails the implicit cast with
            // ClassCastException rather than producing the missing-view error.
            EbkNewButton replyBtn = ViewBindings.findChildViewById(rootView, id);
            if (replyBtn == null) {
                break missingId;
            }

            id = R.id.room;
            TextView roomTv = ViewBindings.findChildViewById(rootView, id);
            if (roomTv == null) {
                break missingId;
            }

            id = R.id.score;
            TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
            if (scoreTv == null) {
                break missingId;
            }

            id = R.id.score_img;
            ImageView scoreImg = ViewBindings.findChildViewById(rootView, id);
            if (scoreImg == null) {
                break missingId;
            }

            id = R.id.score_tx;
            TextView scoreText = ViewBindings.findChildViewById(rootView, id);
            if (scoreText == null) {
                break missingId;
            }

            // Last lookup: getting past it means all eight views are present.
            id = R.id.time;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after every child is found, so missing
            // children are reported first.
            TodoCommentItemBinding binding = new TodoCommentItemBinding((LinearLayout) rootView, clientNameTv,
                    contentTv, replyBtn, roomTv, scoreTv, scoreImg, scoreText, timeTv);
            AppMethodBeat.o(3159);
            return binding;
        }
        // Example: a root holding all views except the time view leaves id at R.id.time, so the
        // message ends in id/time.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Recording the exit trace before throwing keeps the i/o pair closed on failure.
        AppMethodBeat.o(3159);
        throw exception;
    }
}
