/*
 * Binds the dialog layout imkit_dialog_multi_content to thirteen typed child-view fields plus its
 * RelativeLayout root. inflate forwards to inflateWithParent with no parent. inflateWithParent
 * inflates the layout, optionally attaches the root, and passes it to bind. bind looks up each
 * child by ID in a fixed order and constructs the binding only when every lookup succeeds. Each
 * public method first lets the Robust PatchProxy hook, keyed by the static changeQuickRedirect,
 * substitute a patched result. Unpatched bodies are wrapped in AppMethodBeat.i/o tracing calls.
 * Both button containers and all four buttons are required, so the layout must contain every one
 * of them for bind to succeed.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class ImkitDialogMultiContentBinding implements ViewBinding {
    /**
     * Consulted by every PatchProxy.proxy call below to decide whether a patch replaces that
     * method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView bottomButton;
    @NonNull
    public final TextView leftButton;
    @NonNull
    public final LinearLayout horizontalButtons;
    @NonNull
    public final LinearLayout verticalButtons;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout multiContent;
    @NonNull
    public final TextView rightButton;
    @NonNull
    public final TextView sendFileName;
    @NonNull
    public final ImageView sendImage;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout totalContent;
    @NonNull
    public final TextView topButton;

    /**
     * The parameter order follows the lookup order in bind, not the field declaration order. A new
     * view must therefore be added in the same slot in both this list and the constructor call in
     * bind. The constructor is reachable only from bind, after all lookups have succeeded.
     */
    private ImkitDialogMultiContentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout horizontalButtons2, @NonNull LinearLayout verticalButtons2, @NonNull TextView bottomButton2, @NonNull TextView leftButton2, @NonNull TextView rightButton2, @NonNull TextView topButton2, @NonNull View divider2, @NonNull RelativeLayout multiContent2, @NonNull TextView sendFileName2, @NonNull ImageView sendImage2, @NonNull TextView subTitle2, @NonNull TextView title2, @NonNull LinearLayout totalContent2) {
        this.rootLayout = rootView;
        this.horizontalButtons = horizontalButtons2;
        this.verticalButtons = verticalButtons2;
        this.bottomButton = bottomButton2;
        this.leftButton = leftButton2;
        this.rightButton = rightButton2;
        this.topButton = topButton2;
        this.divider = divider2;
        this.multiContent = multiContent2;
        this.sendFileName = sendFileName2;
        this.sendImage = sendImage2;
        this.subTitle = subTitle2;
        this.title = title2;
        this.totalContent = totalContent2;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 690, new Class[0]);
        return result.isSupported ? (View) result.result : getRootLayout();
    }

    @NonNull
    public static ImkitDialogMultiContentBinding inflate(@NonNull LayoutInflater inflater) {
        // If a patch is active for this method, its result is returned at once and neither tracing
        // call runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 687, new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (ImkitDialogMultiContentBinding) result.result;
        }
        AppMethodBeat.i(2993);
        // No parent means the root is returned detached and without parent-derived layout params.
        ImkitDialogMultiContentBinding bind = inflateWithParent(inflater, null, false);
        AppMethodBeat.o(2993);
        return bind;
    }

    @NonNull
    public static ImkitDialogMultiContentBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 688, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (result.isSupported) {
            return (ImkitDialogMultiContentBinding) result.result;
        }
        AppMethodBeat.i(3001);
        // attachToRoot stays false here so that inflate returns the layout root rather than the
        // parent. When parent is non-null, it is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.imkit_dialog_multi_content, parent, false);
        if (attachToParent) {
            // Attaching needs a real parent; calling with attachToParent true and a null parent
            // dereferences null here.
            parent.addView(root);
        }
        ImkitDialogMultiContentBinding bind = bind(root);
        AppMethodBeat.o(3001);
        return bind;
    }

    @NonNull
    public static ImkitDialogMultiContentBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 689, new Class[]{View.class});
        if (result.isSupported) {
            return (ImkitDialogMultiContentBinding) result.result;
        }
        AppMethodBeat.i(3022);
        // id is reassigned before each lookup so it names the view that failed when control drops
        // out of the nested ifs. For example, if the first six views are found but dialog_divider2
        // is not, id equals R.id.dialog_divider2 at that point.
        int id = R.id.btn_horizontal;
        LinearLayout horizontalButtons2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_horizontal);
        if (horizontalButtons2 != null) {
            id = R.id.btn_vertical;
            LinearLayout verticalButtons2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_vertical);
            if (verticalButtons2 != null) {
                id = R.id.button_bottom;
                TextView bottomButton2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.button_bottom);
                if (bottomButton2 != null) {
                    id = R.id.button_left;
                    TextView leftButton2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.button_left);
                    if (leftButton2 != null) {
                        id = R.id.button_right;
                        TextView rightButton2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.button_right);
                        if (rightButton2 != null) {
                            id = R.id.button_top;
                            TextView topButton2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.button_top);
                            if (topButton2 != null) {
                                id = R.id.dialog_divider2;
                                // Looked up as a plain View with no cast, so any view type under
                                // dialog_divider2 satisfies this lookup. The other lookups also
                                // require their cast to succeed.
                                View divider2 = ViewBindings.findChildViewById(rootView, R.id.dialog_divider2);
                                if (divider2 != null) {
                                    id = R.id.dialog_multi_content;
                                    RelativeLayout multiContent2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.dialog_multi_content);
                                    if (multiContent2 != null) {
                                        id = R.id.dialog_send_file_name;
                                        TextView sendFileName2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_send_file_name);
                                        if (sendFileName2 != null) {
                                            id = R.id.dialog_send_img;
                                            ImageView sendImage2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.dialog_send_img);
                                            if (sendImage2 != null) {
                                                id = R.id.dialog_text_sub_title;
                                                TextView subTitle2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_text_sub_title);
                                                if (subTitle2 != null) {
                                                    id = R.id.dialog_text_title;
                                                    TextView title2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_text_title);
                                                    if (title2 != null) {
                                                        id = R.id.dialog_total_content;
                                                        LinearLayout totalContent2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.dialog_total_content);
                                                        if (totalContent2 != null) {
                                                            // Casting the root to RelativeLayout means a layout
                                                            // whose top element is another type fails here with
                                                            // ClassCastException.
                                                            ImkitDialogMultiContentBinding imkitDialogMultiContentBinding = new ImkitDialogMultiContentBinding((RelativeLayout) rootView, horizontalButtons2, verticalButtons2, bottomButton2, leftButton2, rightButton2, topButton2, divider2, multiContent2, sendFileName2, sendImage2, subTitle2, title2, totalContent2);
                                                            AppMethodBeat.o(3022);
                                                            return imkitDialogMultiContentBinding;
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
        // The message carries the full resource name, e.g. one ending in ":id/dialog_divider2" for
        // the case traced above.
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        // Ends the trace bracket before throwing so the i/o pair stays balanced on the failure
        // path too.
        AppMethodBeat.o(3022);
        throw nullPointerException;
    }
}
