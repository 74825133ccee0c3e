/*
 * Turns the order_audit_item_done layout into an object whose public final fields hold its child
 * views, so callers read views from fields instead of searching the tree each time. The two
 * inflate overloads build the view tree from R.layout.order_audit_item_done and pass it to bind.
 * bind looks up 28 views by ID, one at a time, and throws as soon as one is missing. A view that
 * passes every lookup yields a binding whose fields are all set. Every method except getRootView
 * and the constructor first asks PatchProxy.proxy, with the shared static changeQuickRedirect;
 * when that call reports isSupported, its result is returned instead of running the method's own
 * body.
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

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Implements ViewBinding, so getRoot is the only method generic callers rely on; the typed fields
 * and getRootView are for callers that know this concrete class.
 */
public final class OrderAuditItemDoneBinding implements ViewBinding {
    /**
     * Shared by getRoot, both inflate overloads and bind, each of which hands it to
     * PatchProxy.proxy before running its own code; the integer each call passes alongside it
     * differs per method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The layout's root; when built through bind it is the same object as rootLayout, because both
     * come from casting the view bind received.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;

    /**
     * Every public view field below is non-null after construction, because bind calls the
     * constructor only once every lookup has returned a view.
     */
    @NonNull
    public final TextView arriveDateTv;

    @NonNull
    public final LinearLayout collapseView;

    @NonNull
    public final TextView confirmNoTv;

    @NonNull
    public final LinearLayout confirmNoView;

    @NonNull
    public final LinearLayout contactIm;

    @NonNull
    public final TextView customerTv;

    @NonNull
    public final LinearLayout detailsContentView;

    @NonNull
    public final LinearLayout expandView;

    @NonNull
    public final TextView extFeeTv;

    @NonNull
    public final LinearLayout extFeeView;

    /**
     * Not looked up by ID like the other fields: bind casts the root view itself, so this field
     * and rootView refer to one object.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    @NonNull
    public final TextView leaveDateTv;

    /**
     * A separate ID from leaveDateTv, so the layout must contain both views; bind fails if either
     * is absent.
     */
    @NonNull
    public final TextView leaveDateTvForPreExpand;

    @NonNull
    public final LinearLayout leaveDateView;

    /**
     * Like leaveDateTvForPreExpand, this has its own ID beside leaveDateView, and bind requires
     * both to be present.
     */
    @NonNull
    public final LinearLayout leaveDateViewForPreExpand;

    @NonNull
    public final ImageView messageImg;

    @NonNull
    public final TextView operateDateTv;

    @NonNull
    public final LinearLayout operateDateView;

    @NonNull
    public final TextView operateUserTv;

    @NonNull
    public final LinearLayout operateUserView;

    @NonNull
    public final TextView orderAuditStatusTv;

    @NonNull
    public final TextView orderIdTv;

    @NonNull
    public final TextView roomNoTv;

    @NonNull
    public final LinearLayout roomNoView;

    @NonNull
    public final TextView roomTypeTv;

    @NonNull
    public final TextView tagIconCreditTv;

    @NonNull
    public final TextView tagIconGuaranteedTv;

    @NonNull
    public final TextView tagIconMultiRoomTv;

    @NonNull
    public final TextView tagIconPPTv;

    /**
     * Private, so bind is the only way to get an instance. Many neighbouring parameters share a
     * type, so arguments swapped in the call inside bind would still compile and silently put the
     * wrong view in a field.
     */
    private OrderAuditItemDoneBinding(@NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
            @NonNull TextView arriveDateTv, @NonNull LinearLayout collapseView,
            @NonNull TextView confirmNoTv, @NonNull LinearLayout confirmNoView,
            @NonNull LinearLayout contactIm, @NonNull TextView customerTv,
            @NonNull LinearLayout detailsContentView, @NonNull LinearLayout expandView,
            @NonNull TextView extFeeTv, @NonNull LinearLayout extFeeView,
            @NonNull androidx.appcompat.widget.LinearLayoutCompat rootLayout,
            @NonNull TextView leaveDateTv, @NonNull TextView leaveDateTvForPreExpand,
            @NonNull LinearLayout leaveDateView, @NonNull LinearLayout leaveDateViewForPreExpand,
            @NonNull ImageView messageImg, @NonNull TextView operateDateTv,
            @NonNull LinearLayout operateDateView, @NonNull TextView operateUserTv,
            @NonNull LinearLayout operateUserView, @NonNull TextView orderAuditStatusTv,
            @NonNull TextView orderIdTv, @NonNull TextView roomNoTv,
            @NonNull LinearLayout roomNoView, @NonNull TextView roomTypeTv,
            @NonNull TextView tagIconCreditTv, @NonNull TextView tagIconGuaranteedTv,
            @NonNull TextView tagIconMultiRoomTv, @NonNull TextView tagIconPPTv) {
        // Each argument is stored as given; no view is checked or looked up again here.
        this.rootView = rootView;
        this.arriveDateTv = arriveDateTv;
        this.collapseView = collapseView;
        this.confirmNoTv = confirmNoTv;
        this.confirmNoView = confirmNoView;
        this.contactIm = contactIm;
        this.customerTv = customerTv;
        this.detailsContentView = detailsContentView;
        this.expandView = expandView;
        this.extFeeTv = extFeeTv;
        this.extFeeView = extFeeView;
        this.rootLayout = rootLayout;
        this.leaveDateTv = leaveDateTv;
        this.leaveDateTvForPreExpand = leaveDateTvForPreExpand;
        this.leaveDateView = leaveDateView;
        this.leaveDateViewForPreExpand = leaveDateViewForPreExpand;
        this.messageImg = messageImg;
        this.operateDateTv = operateDateTv;
        this.operateDateView = operateDateView;
        this.operateUserTv = operateUserTv;
        this.operateUserView = operateUserView;
        this.orderAuditStatusTv = orderAuditStatusTv;
        this.orderIdTv = orderIdTv;
        this.roomNoTv = roomNoTv;
        this.roomNoView = roomNoView;
        this.roomTypeTv = roomTypeTv;
        this.tagIconCreditTv = tagIconCreditTv;
        this.tagIconGuaranteedTv = tagIconGuaranteedTv;
        this.tagIconMultiRoomTv = tagIconMultiRoomTv;
        this.tagIconPPTv = tagIconPPTv;
    }

    /**
     * Returns the root with its concrete LinearLayoutCompat type and, unlike getRoot, runs no
     * PatchProxy check first.
     */
    @NonNull
    public androidx.appcompat.widget.LinearLayoutCompat getRootView() {
        return rootView;
    }

    /**
     * The ViewBinding entry point; it gives the same object as getRootView but typed as a plain
     * View.
     */
    @NonNull
    @Override
    public View getRoot() {
        // If the proxy reports isSupported, its result is returned as the root and getRootView is
        // skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1316, new Class[0], View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        return getRootView();
    }

    /**
     * Shorthand for inflating with no parent. Without a parent the layout's root gets no layout
     * params from its own XML, so the caller must set them or let the container it is added to
     * supply defaults.
     */
    @NonNull
    public static OrderAuditItemDoneBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1313, new Class[]{LayoutInflater.class}, OrderAuditItemDoneBinding.class);
        if (patchProxyResult.isSupported) {
            return (OrderAuditItemDoneBinding) patchProxyResult.result;
        }
        // Passing null with false is the only pairing this overload makes, so the attachToRoot
        // branch in the three-argument overload is never taken from here.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToRoot is true, root must be non-null, since it is used directly to add the new
     * view.
     */
    @NonNull
    public static OrderAuditItemDoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot goes into the argument array as a Byte of 1 or 0, while the type array
        // lists it as Boolean.TYPE.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1314, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, OrderAuditItemDoneBinding.class);
        if (patchProxyResult.isSupported) {
            return (OrderAuditItemDoneBinding) patchProxyResult.result;
        }
        // Always inflates with attachToRoot false, so root only supplies layout params. Inflating
        // with true would return the parent instead of the layout's own root, and bind needs the
        // layout root because it casts it to LinearLayoutCompat.
        View root1 = inflater.inflate(R.layout.order_audit_item_done, root, false);
        if (attachToRoot) {
            // Attaching by hand after inflation keeps root1 pointing at the new layout root while
            // still adding it to the parent when asked.
            root.addView(root1);
        }
        // The same lookups that apply to a view inflated elsewhere run here, so a layout lacking
        // any required ID throws at this point.
        return bind(root1);
    }

    /**
     * Accepts any view, but it must be a LinearLayoutCompat whose subtree holds every required ID.
     * Each lookup uses findViewById, which searches the view and its descendants and casts to the
     * field type, so a view of the wrong class under a known ID fails with ClassCastException
     * rather than the missing-view error.
     */
    @NonNull
    public static OrderAuditItemDoneBinding bind(@NonNull View rootView) {
        // When the proxy reports isSupported, the lookups below are skipped and its result is
        // returned as the binding.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1315, new Class[]{View.class}, OrderAuditItemDoneBinding.class);
        if (patchProxyResult.isSupported) {
            return (OrderAuditItemDoneBinding) patchProxyResult.result;
        }
        // Assigned only on the error path, after some lookup has returned null.
        String missingId;

        // Holds the ID of the view currently being looked up, reported if it is missing.
        int id;
        {
            // id is set before each lookup so that when one returns null it still holds that
            // view's ID. For example, if the first nine views are found and extFeeView is absent,
            // id holds R.id.extFeeView when control leaves the nested checks.
            id = R.id.arriveDateTv;
            TextView arriveDateTv = rootView.findViewById(R.id.arriveDateTv);
            if (arriveDateTv != null) {
                id = R.id.collapseView;
                LinearLayout collapseView = rootView.findViewById(R.id.collapseView);
                if (collapseView != null) {
                    id = R.id.confirmNoTv;
                    TextView confirmNoTv = rootView.findViewById(R.id.confirmNoTv);
                    if (confirmNoTv != null) {
                        id = R.id.confirmNoView;
                        LinearLayout confirmNoView = rootView.findViewById(R.id.confirmNoView);
                        if (confirmNoView != null) {
                            id = R.id.contactIm;
                            LinearLayout contactIm = rootView.findViewById(R.id.contactIm);
                            if (contactIm != null) {
                                id = R.id.customerTv;
                                TextView customerTv = rootView.findViewById(R.id.customerTv);
                                if (customerTv != null) {
                                    id = R.id.detailsContentView;
                                    LinearLayout detailsContentView = rootView.findViewById(R.id.detailsContentView);
                                    if (detailsContentView != null) {
                                        id = R.id.expandView;
                                        LinearLayout expandView = rootView.findViewById(R.id.expandView);
                                        if (expandView != null) {
                                            id = R.id.extFeeTv;
                                            TextView extFeeTv = rootView.findViewById(R.id.extFeeTv);
                                            if (extFeeTv != null) {
                                                id = R.id.extFeeView;
                                                LinearLayout extFeeView = rootView.findViewById(R.id.extFeeView);
                                                if (extFeeView != null) {
                                                    // The cast comes after the first ten lookups, so a
                                                    // root that is not a LinearLayoutCompat only throws
                                                    // ClassCastException here when those ten views
                                                    // exist; if arriveDateTv is missing, the
                                                    // missing-view error comes first.
                                                    androidx.appcompat.widget.LinearLayoutCompat rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) rootView;

                                                    // From here the lookups go on in the same pattern,
                                                    // one per remaining field, each nested inside the
                                                    // success of the one before, so the first missing
                                                    // view ends the search.
                                                    id = R.id.leaveDateTv;
                                                    TextView leaveDateTv = rootView.findViewById(R.id.leaveDateTv);
                                                    if (leaveDateTv != null) {
                                                        id = R.id.leaveDateTvForPreExpand;
                                                        TextView leaveDateTvForPreExpand = rootView.findViewById(R.id.leaveDateTvForPreExpand);
                                                        if (leaveDateTvForPreExpand != null) {
                                                            id = R.id.leaveDateView;
                                                            LinearLayout leaveDateView = rootView.findViewById(R.id.leaveDateView);
                                                            if (leaveDateView != null) {
                                                                id = R.id.leaveDateViewForPreExpand;
                                                                LinearLayout leaveDateViewForPreExpand = rootView.findViewById(R.id.leaveDateViewForPreExpand);
                                                                if (leaveDateViewForPreExpand != null) {
                                                                    id = R.id.messageImg;
                                                                    ImageView messageImg = rootView.findViewById(R.id.messageImg);
                                                                    if (messageImg != null) {
                                                                        id = R.id.operateDateTv;
                                                                        TextView operateDateTv = rootView.findViewById(R.id.operateDateTv);
                                                                        if (operateDateTv != null) {
                                                                            id = R.id.operateDateView;
                                                                            LinearLayout operateDateView = rootView.findViewById(R.id.operateDateView);
                                                                            if (operateDateView != null) {
                                                                                id = R.id.operateUserTv;
                                                                                TextView operateUserTv = rootView.findViewById(R.id.operateUserTv);
                                                                                if (operateUserTv != null) {
                                                                                    id = R.id.operateUserView;
                                                                                    LinearLayout operateUserView = rootView.findViewById(R.id.operateUserView);
                                                                                    if (operateUserView != null) {
                                                                                        id = R.id.orderAuditStatusTv;
                                                                                        TextView orderAuditStatusTv = rootView.findViewById(R.id.orderAuditStatusTv);
                                                                                        if (orderAuditStatusTv != null) {
                                                                                            id = R.id.orderIdTv;
                                                                                            TextView orderIdTv = rootView.findViewById(R.id.orderIdTv);
                                                                                            if (orderIdTv != null) {
                                                                                                id = R.id.roomNoTv;
                                                                                                TextView roomNoTv = rootView.findViewById(R.id.roomNoTv);
                                                                                                if (roomNoTv != null) {
                                                                                                    id = R.id.roomNoView;
                                                                                                    LinearLayout roomNoView = rootView.findViewById(R.id.roomNoView);
                                                                                                    if (roomNoView != null) {
                                                                                                        id = R.id.roomTypeTv;
                                                                                                        TextView roomTypeTv = rootView.findViewById(R.id.roomTypeTv);
                                                                                                        if (roomTypeTv != null) {
                                                                                                            id = R.id.tagIconCreditTv;
                                                                                                            TextView tagIconCreditTv = rootView.findViewById(R.id.tagIconCreditTv);
                                                                                                            if (tagIconCreditTv != null) {
                                                                                                                id = R.id.tagIconGuaranteedTv;
                                                                                                                TextView tagIconGuaranteedTv = rootView.findViewById(R.id.tagIconGuaranteedTv);
                                                                                                                if (tagIconGuaranteedTv != null) {
                                                                                                                    id = R.id.tagIconMultiRoomTv;
                                                                                                                    TextView tagIconMultiRoomTv = rootView.findViewById(R.id.tagIconMultiRoomTv);
                                                                                                                    if (tagIconMultiRoomTv != null) {
                                                                                                                        id = R.id.tagIconPPTv;
                                                                                                                        TextView tagIconPPTv = rootView.findViewById(R.id.tagIconPPTv);
                                                                                                                        if (tagIconPPTv != null) {
                                                                                                                            // Reached only when all 28 lookups succeeded. The
                                                                                                                            // root is cast again for rootView, and rootLayout
                                                                                                                            // from the earlier cast refers to the same object.
                                                                                                                            return new OrderAuditItemDoneBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView,
                                                                                                                                    arriveDateTv, collapseView, confirmNoTv, confirmNoView, contactIm, customerTv, detailsContentView, expandView, extFeeTv, extFeeView, rootLayout, leaveDateTv, leaveDateTvForPreExpand, leaveDateView, leaveDateViewForPreExpand, messageImg, operateDateTv, operateDateView, operateUserTv, operateUserView, orderAuditStatusTv, orderIdTv, roomNoTv, roomNoView, roomTypeTv, tagIconCreditTv, tagIconGuaranteedTv, tagIconMultiRoomTv, tagIconPPTv);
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
        // Reached only by falling out of the nested checks, so id names the first view that was
        // not found. getResourceName turns it into a readable name; for a missing roomNoView the
        // name ends in id/roomNoView.
        missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so inflate and bind declare nothing. Callers see this
        // as a runtime crash unless they catch it, and the message carries the resource name
        // rather than the raw integer ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
