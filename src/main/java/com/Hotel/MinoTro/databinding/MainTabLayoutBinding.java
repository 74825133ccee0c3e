/*
 * Binds the nineteen views of the main_tab_layout layout to typed final fields: a LinearLayout
 * root plus eighteen children, among them three groups that each have a container, a text and an
 * indicator, and also counters, filter and paging containers, a dot view, a work tab container and
 * an edit image. inflate calls inflateWithParent with no parent. inflateWithParent inflates
 * R.layout.main_tab_layout, optionally adds it to the parent, and passes the root to bind. bind
 * checks the eighteen child ids one after another, so every id must exist before a binding is
 * built. Every public method except getRootLayout first calls PatchProxy.proxy with the shared
 * static changeQuickRedirect and returns that result instead when it reports isSupported.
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
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class MainTabLayoutBinding implements ViewBinding {
    /**
     * Read by every proxied method here as the third argument to PatchProxy.proxy; the shown code
     * never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView auditCurrent;
    /**
     * Bound from the id audit_filter_ll.
     */
    @NonNull
    public final LinearLayout auditFilterLayout;
    /**
     * Typed as plain View, so bind stores whatever view carries audit_indicator without a cast.
     */
    @NonNull
    public final View auditIndicator;
    /**
     * Bound from audit_last_ll; auditNextLayout below comes from audit_next_ll.
     */
    @NonNull
    public final LinearLayout auditLastLayout;
    @NonNull
    public final LinearLayout auditNextLayout;
    @NonNull
    public final TextView auditNum;
    @NonNull
    public final LinearLayout auditRoot;
    /**
     * Bound from the id audit_tx, not audit_text.
     */
    @NonNull
    public final TextView auditText;
    @NonNull
    public final ImageView editWorkTable;
    /**
     * Plain View like the indicators, so any view type with the id learn_dot is accepted.
     */
    @NonNull
    public final View learnDot;
    @NonNull
    public final View learnIndicator;
    @NonNull
    public final LinearLayout learnRoot;
    /**
     * Bound from the id learn_tx.
     */
    @NonNull
    public final TextView learnText;
    /**
     * Bound from the camel-case id llWorkTab, unlike the snake-case ids used by the other fields.
     */
    @NonNull
    public final LinearLayout workTabLayout;
    @NonNull
    public final View todoIndicator;
    @NonNull
    public final TextView todoNum;
    @NonNull
    public final LinearLayout todoRoot;
    @NonNull
    public final TextView todoText;

    /**
     * Parameters must follow the order bind passes its lookups; with eight LinearLayout, six
     * TextView and four plain View parameters, swapping two of the same type still compiles but
     * binds the wrong view to a field.
     */
    private MainTabLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull TextView auditCurrent, @NonNull LinearLayout auditFilterLayout, @NonNull View auditIndicator, @NonNull LinearLayout auditLastLayout, @NonNull LinearLayout auditNextLayout, @NonNull TextView auditNum, @NonNull LinearLayout auditRoot, @NonNull TextView auditText,  @NonNull ImageView editWorkTable, @NonNull View learnDot, @NonNull View learnIndicator, @NonNull LinearLayout learnRoot, @NonNull TextView learnText, @NonNull LinearLayout workTabLayout, @NonNull View todoIndicator, @NonNull TextView todoNum, @NonNull LinearLayout todoRoot, @NonNull TextView todoText) {
        this.rootLayout = rootLayout;
        this.auditCurrent = auditCurrent;
        this.auditFilterLayout = auditFilterLayout;
        this.auditIndicator = auditIndicator;
        this.auditLastLayout = auditLastLayout;
        this.auditNextLayout = auditNextLayout;
        this.auditNum = auditNum;
        this.auditRoot = auditRoot;
        this.auditText = auditText;
        this.editWorkTable = editWorkTable;
        this.learnDot = learnDot;
        this.learnIndicator = learnIndicator;
        this.learnRoot = learnRoot;
        this.learnText = learnText;
        this.workTabLayout = workTabLayout;
        this.todoIndicator = todoIndicator;
        this.todoNum = todoNum;
        this.todoRoot = todoRoot;
        this.todoText = todoText;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance call passing this and false; the static factories pass null and true.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 782, new Class[0]);
        // Without a proxy result, getRoot returns the same LinearLayout as getRootLayout, widened
        // to View for the ViewBinding interface.
        return proxyResult.isSupported ? (View)proxyResult.result : this.getRootLayout();
    }

    @NonNull
    public static MainTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 779, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (MainTabLayoutBinding)proxyResult.result;
        } else {
            // AppMethodBeat.i and AppMethodBeat.o share a number and bracket the body on every
            // exit.
            AppMethodBeat.i(3057);
            MainTabLayoutBinding localMainTabLayoutBinding = inflateWithParent(inflater, (ViewGroup)null, false);
            AppMethodBeat.o(3057);
            return localMainTabLayoutBinding;
        }
    }

    @NonNull
    public static MainTabLayoutBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachParent) {
        // attachParent is packed as a byte, 1 or 0, while the class array declares boolean.class.
        Object[] objArray = new Object[]{layoutInflater, parent, attachParent ? (byte)1 : (byte)0};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArray, null, changeQuickRedirect, true, 780, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (proxyResult.isSupported) {
            return (MainTabLayoutBinding)proxyResult.result;
        } else {
            AppMethodBeat.i(3068);
            // Inflating with attachToRoot false makes the inflater return the layout root itself
            // rather than parent; a non-null parent still supplies layout params, and the root is
            // attached below only when attachParent is true.
            View layoutResId = layoutInflater.inflate(R.layout.main_tab_layout, parent, false);
            if (attachParent) {
                parent.addView(layoutResId);
            }

            // bind can throw for a missing id after the root has already been added to parent,
            // leaving it attached without a binding.
            MainTabLayoutBinding localMainTabLayoutBinding = bind(layoutResId);
            AppMethodBeat.o(3068);
            return localMainTabLayoutBinding;
        }
    }

    @NonNull
    public static MainTabLayoutBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 781, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (MainTabLayoutBinding)proxyResult.result;
        } else {
            AppMethodBeat.i(3078);
            // requiredId is set just before each lookup, so on a null result it names the view
            // that was not found.
            int requiredId = R.id.audit_current;
            TextView auditCurrent = (TextView)ViewBindings.findChildViewById(rootView, R.id.audit_current);
            if (auditCurrent != null) {
                requiredId = R.id.audit_filter_ll;
                LinearLayout localLinearLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.audit_filter_ll);
                if (localLinearLayout != null) {
                    requiredId = R.id.audit_indicator;
                    // No cast here because the field is a plain View; the casts in the other
                    // lookups throw ClassCastException if the layout declares an incompatible view
                    // type for that id.
                    View auditIndicator = ViewBindings.findChildViewById(rootView, R.id.audit_indicator);
                    if (auditIndicator != null) {
                        requiredId = R.id.audit_last_ll;
                        LinearLayout auditLastLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.audit_last_ll);
                        if (auditLastLayout != null) {
                            requiredId = R.id.audit_next_ll;
                            LinearLayout auditNextLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.audit_next_ll);
                            if (auditNextLayout != null) {
                                requiredId = R.id.audit_num;
                                TextView auditNum = (TextView)ViewBindings.findChildViewById(rootView, R.id.audit_num);
                                if (auditNum != null) {
                                    requiredId = R.id.audit_root;
                                    LinearLayout auditRoot = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.audit_root);
                                    if (auditRoot != null) {
                                        requiredId = R.id.audit_tx;
                                        TextView auditTx = (TextView)ViewBindings.findChildViewById(rootView, R.id.audit_tx);
                                        if (auditTx != null) {
                                            requiredId = R.id.edit_work_table;
                                            ImageView editWorkTable = (ImageView)ViewBindings.findChildViewById(rootView, R.id.edit_work_table);
                                            if (editWorkTable != null) {
                                                requiredId = R.id.learn_dot;
                                                View learnDot = ViewBindings.findChildViewById(rootView, R.id.learn_dot);
                                                if (learnDot != null) {
                                                    requiredId = R.id.learn_indicator;
                                                    View learnIndicator = ViewBindings.findChildViewById(rootView, R.id.learn_indicator);
                                                    if (learnIndicator != null) {
                                                        requiredId = R.id.learn_root;
                                                        LinearLayout learnRoot = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.learn_root);
                                                        if (learnRoot != null) {
                                                            requiredId = R.id.learn_tx;
                                                            TextView learnTx = (TextView)ViewBindings.findChildViewById(rootView, R.id.learn_tx);
                                                            if (learnTx != null) {
                                                                // The id looked up is llWorkTab, which becomes the
                                                                // workTabLayout field.
                                                                requiredId = R.id.llWorkTab;
                                                                LinearLayout llWorkTab = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.llWorkTab);
                                                                if (llWorkTab != null) {
                                                                    requiredId = R.id.todo_indicator;
                                                                    View todoIndicator = ViewBindings.findChildViewById(rootView, R.id.todo_indicator);
                                                                    if (todoIndicator != null) {
                                                                        requiredId = R.id.todo_num;
                                                                        TextView todoNum = (TextView)ViewBindings.findChildViewById(rootView, R.id.todo_num);
                                                                        if (todoNum != null) {
                                                                            requiredId = R.id.todo_root;
                                                                            LinearLayout todoRoot = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.todo_root);
                                                                            if (todoRoot != null) {
                                                                                requiredId = R.id.todo_tx;
                                                                                TextView todoTx = (TextView)ViewBindings.findChildViewById(rootView, R.id.todo_tx);
                                                                                if (todoTx != null) {
                                                                                    // The root is cast to LinearLayout, so the layout's
                                                                                    // outermost view must be one.
                                                                                    MainTabLayoutBinding mainTabLayout = new MainTabLayoutBinding((LinearLayout)rootView, auditCurrent,
                                                                                        localLinearLayout, auditIndicator, auditLastLayout, auditNextLayout,
                                                                                        auditNum, auditRoot, auditTx, editWorkTable,
                                                                                        learnDot, learnIndicator, learnRoot, learnTx,
                                                                                        llWorkTab, todoIndicator, todoNum, todoRoot,
                                                                                        todoTx);
                                                                                    AppMethodBeat.o(3078);
                                                                                    return mainTabLayout;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Reached when any one lookup returns null. Example: if audit_num is missing, the five
            // lookups before it succeed, requiredId is R.id.audit_num, and the message ends with
            // the full resource name in package:id/audit_num form.
            String localResourceName = rootView.getResources().getResourceName(requiredId);
            NullPointerException localNullPointerException = new NullPointerException("Missing required view with ID: ".concat(localResourceName));
            // Closes the method beat before throwing so i and o stay paired on the failure path.
            AppMethodBeat.o(3078);
            throw localNullPointerException;
        }
    }
}
