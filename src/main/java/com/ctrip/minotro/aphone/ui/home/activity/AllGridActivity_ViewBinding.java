/*
 * Binds AllGridActivity's view fields to views in a layout and releases them later. Either
 * constructor looks up twelve views by id inside a source view and assigns each one straight into
 * an activity field. The one-argument form uses the window's decor view as that source. unbind
 * drops the binding's own reference, then nulls every field it set, and it may succeed only once
 * per binding.
 */
package com.ctrip.minotro.aphone.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.xrecyclerview.XRecyclerView;

public class AllGridActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and cleared by unbind; a null here means the views were already
     * released.
     */
    private AllGridActivity target;

    @UiThread
    public AllGridActivity_ViewBinding(AllGridActivity target) {
        // this(...) has to be the first statement, so the trace calls come after it and bracket an
        // empty body.
        this(target, target.getWindow().getDecorView());
        AppMethodBeat.i(3174);
        AppMethodBeat.o(3174);
    }

    /**
     * source must already hold the inflated layout; findRequiredViewAsType throws when an id is
     * absent or the view has another type, naming the field string in its message.
     */
    @UiThread
    public AllGridActivity_ViewBinding(AllGridActivity target, View source) {
        AppMethodBeat.i(3190);
        this.target = target;
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", LinearLayout.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        // The cancel and title ids come from other modules' R classes, but the lookup still
        // searches source for them.
        target.mCancel = Utils.findRequiredViewAsType(source, ctrip.android.ai.R.id.cancel, "field 'mCancel'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
        target.mDone = Utils.findRequiredViewAsType(source, R.id.done, "field 'mDone'", TextView.class);
        target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRvHome'", XRecyclerView.class);
        target.mRvMore = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'mRvMore'", XRecyclerView.class);
        target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
        target.clNewTabTips = Utils.findRequiredViewAsType(source, R.id.clNewTabTips, "field 'clNewTabTips'", ConstraintLayout.class);
        target.tvBackToView = Utils.findRequiredViewAsType(source, R.id.tvBackToView, "field 'tvBackToView'", AppCompatTextView.class);
        target.tvNewTabTips = Utils.findRequiredViewAsType(source, R.id.tvNewTabTips, "field 'tvNewTabTips'", AppCompatTextView.class);
        AppMethodBeat.o(3190);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When PatchProxy reports the call as supported, a patch has handled it and the body is
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8347, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3199);
        AllGridActivity target = this.target;
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            // The trace exit runs before the throw so that it still pairs with the entry above.
            AppMethodBeat.o(3199);
            throw illegalStateException;
        }
        // The reference is cleared before the fields, so any later call fails on the null check
        // above.
        this.target = null;
        target.mRoot = null;
        target.mTitleBar = null;
        target.mBack = null;
        target.mCancel = null;
        target.mTitle = null;
        target.mDone = null;
        target.mRvHome = null;
        target.mRvMore = null;
        target.mTips = null;
        target.clNewTabTips = null;
        target.tvBackToView = null;
        target.tvNewTabTips = null;
        AppMethodBeat.o(3199);
    }
}
