/*
 * Connects WorkTableActivity's view fields to its layout and disconnects them. A constructor
 * searches a source view for twenty-one ids and writes each view found into the matching activity
 * field. The shorter constructor passes the window's decor view as that source. unbind nulls the
 * same twenty-one fields and clears the target, so a second call throws instead of running again.
 */
package com.ctrip.minotro.aphone.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.view.SwitchButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class WorkTableActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until unbind; unbind relies on this to reject a repeated call.
     */
    private WorkTableActivity target;

    @UiThread
    public WorkTableActivity_ViewBinding(WorkTableActivity target) {
        // Delegation must come first, so the trace markers follow it around an empty body.
        this(target, target.getWindow().getDecorView());
        AppMethodBeat.i(3173);
        AppMethodBeat.o(3173);
    }

    /**
     * Every lookup is required: a missing id or a view of another type makes
     * findRequiredViewAsType throw, and the quoted field name shows which binding failed.
     */
    @UiThread
    public WorkTableActivity_ViewBinding(WorkTableActivity target, View source) {
        AppMethodBeat.i(3195);
        this.target = target;
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", LinearLayout.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        // The three SwitchButton fields are bound as the project's own view class, so the layout
        // must declare that class at these ids.
        target.todoSb = Utils.findRequiredViewAsType(source, R.id.todo_sb, "field 'todoSb'", SwitchButton.class);
        target.todoChildLl = Utils.findRequiredViewAsType(source, R.id.todo_child_ll, "field 'todoChildLl'", LinearLayout.class);
        target.orderLl = Utils.findRequiredViewAsType(source, R.id.order_ll, "field 'orderLl'", LinearLayout.class);
        target.orderIv = Utils.findRequiredViewAsType(source, R.id.order_iv, "field 'orderIv'", ImageView.class);
        target.commentLl = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'commentLl'", LinearLayout.class);
        target.commentIv = Utils.findRequiredViewAsType(source, R.id.comment_iv, "field 'commentIv'", ImageView.class);
        target.notifyLl = Utils.findRequiredViewAsType(source, R.id.notify_ll, "field 'notifyLl'", LinearLayout.class);
        target.notifyIv = Utils.findRequiredViewAsType(source, R.id.notify_iv, "field 'notifyIv'", ImageView.class);
        target.auditLl = Utils.findRequiredViewAsType(source, R.id.audit_ll, "field 'auditLl'", LinearLayout.class);
        target.auditSb = Utils.findRequiredViewAsType(source, R.id.audit_sb, "field 'auditSb'", SwitchButton.class);
        target.learnLl = Utils.findRequiredViewAsType(source, R.id.learn_ll, "field 'learnLl'", LinearLayout.class);
        target.learnSb = Utils.findRequiredViewAsType(source, R.id.learn_sb, "field 'learnSb'", SwitchButton.class);
        target.todoTv = Utils.findRequiredViewAsType(source, R.id.todo_tv, "field 'todoTv'", TextView.class);
        target.orderTv = Utils.findRequiredViewAsType(source, R.id.order_tv, "field 'orderTv'", TextView.class);
        target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
        target.notifyTv = Utils.findRequiredViewAsType(source, R.id.notify_tv, "field 'notifyTv'", TextView.class);
        target.auditTv = Utils.findRequiredViewAsType(source, R.id.audit_tv, "field 'auditTv'", TextView.class);
        target.learnTv = Utils.findRequiredViewAsType(source, R.id.learn_tv, "field 'learnTv'", TextView.class);
        AppMethodBeat.o(3195);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A patch reported as supported by PatchProxy replaces the whole release.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8361, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3208);
        WorkTableActivity target = this.target;
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            // The trace exit is recorded before throwing so it still pairs with the entry.
            AppMethodBeat.o(3208);
            throw illegalStateException;
        }
        // The target is dropped before its fields are nulled, so the views are released once and
        // any later call stops at the null check.
        this.target = null;
        target.mRoot = null;
        target.mTitleBar = null;
        target.mBack = null;
        target.todoSb = null;
        target.todoChildLl = null;
        target.orderLl = null;
        target.orderIv = null;
        target.commentLl = null;
        target.commentIv = null;
        target.notifyLl = null;
        target.notifyIv = null;
        target.auditLl = null;
        target.auditSb = null;
        target.learnLl = null;
        target.learnSb = null;
        target.todoTv = null;
        target.orderTv = null;
        target.commentTv = null;
        target.notifyTv = null;
        target.auditTv = null;
        target.learnTv = null;
        AppMethodBeat.o(3208);
    }
}
