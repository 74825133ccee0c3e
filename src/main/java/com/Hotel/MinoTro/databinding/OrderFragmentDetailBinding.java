/*
 * Binds the views of the order_fragment_detail layout to typed, final fields, so callers can reach
 * each view without doing their own lookups. Callers either call an inflate overload, which
 * inflates R.layout.order_fragment_detail and passes the new tree to bind, or call bind directly
 * on a tree they already hold. bind finds every required child by its ID, stops at the first one
 * that is absent and throws, and otherwise hands all of them to the private constructor in one
 * fixed order. bind, both inflate overloads and getRoot first offer the call to PatchProxy through
 * the shared static changeQuickRedirect field, and return the proxy's value instead when it
 * reports isSupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.NoScrollListView;
import com.ctrip.minotro.aphone.ui.order.EbkOrderTagsFrameLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.xrecyclerview.XRecyclerView;

/**
 * Implements ViewBinding, and getRoot is the method that generic binding code calls. The
 * constructor sets the public final fields once, so an instance points at the same views for its
 * whole life. The class holds view references only: nothing here registers listeners, sets
 * adapters, reads order data or changes visibility. Filling and showing the views is left to
 * whatever code obtains the binding, and any such work has to happen after bind or inflate has
 * returned.
 */
public final class OrderFragmentDetailBinding implements ViewBinding {
    /**
     * Static and not final, so every instance and every static factory shares one value, and it
     * can be reassigned from outside at any moment. Each proxied method passes it to
     * PatchProxy.proxy along with its arguments, their declared types and a number that differs
     * from method to method. Assigning it therefore affects bind, both inflate overloads and
     * getRoot together. getRootLayout never reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The root of the bound tree. It is kept private and exposed twice: as a LinearLayoutCompat by
     * getRootLayout and as a plain View by getRoot. bind fills it by casting the view it was
     * given, and that cast happens in the constructor call only after all 77 child lookups have
     * succeeded. A tree whose top view is not a LinearLayoutCompat therefore passes every lookup
     * and still fails with ClassCastException at the very end.
     */
    @NonNull
    private final LinearLayoutCompat rootView;
    /**
     * The first ID bind looks up. If it is absent, the thrown message names achieveTimeContentTv
     * and none of the other lookups run. This is the usual outcome when bind is handed a view that
     * is not this layout at all. A view with this ID that is not an AppCompatTextView, or a
     * subclass of it, fails the cast with ClassCastException rather than producing the
     * missing-view message.
     */
    @NonNull
    public final AppCompatTextView achieveTimeContentTv;
    /**
     * Found second, right after achieveTimeContentTv. bind never checks that one view sits inside
     * another: each lookup starts from the view passed to bind and searches all of its
     * descendants. Moving achieveTimeContentTv out of this container in the layout would still
     * bind without error, as long as both IDs stay somewhere under the root with the expected view
     * classes.
     */
    @NonNull
    public final LinearLayoutCompat achieveTimeContentView;
    @NonNull
    public final LinearLayoutCompat actionContentView;
    /**
     * The field is named actionTipsTv but is bound from R.id.actionTips_tv. When this view is
     * missing, the message quotes the resource spelling with the underscore, not the field name,
     * so search the layout for actionTips_tv. Its type is a plain TextView, so the cast in bind
     * accepts any TextView subclass the layout declares at that ID.
     */
    @NonNull
    public final TextView actionTipsTv;
    /**
     * Also bound from an ID spelled with an underscore, R.id.actionTopTips_tv, and a failure
     * message quotes that spelling. Both tips fields are typed TextView while most other text
     * fields are AppCompatTextView. The looser type only widens what the cast accepts, and callers
     * get the TextView API and nothing more specific.
     */
    @NonNull
    public final TextView actionTopTipsTv;
    @NonNull
    public final LinearLayoutCompat actionView;
    /**
     * The first of many pairs made of a ...CellView container (LinearLayoutCompat) and a ...Tv
     * text view (AppCompatTextView). Because the names sort that way, bind looks up the container
     * before its text view in each such pair. If a whole pair is removed from the layout, the
     * error therefore names the CellView ID, not the Tv ID.
     */
    @NonNull
    public final LinearLayoutCompat additionalServicesCellView;
    @NonNull
    public final AppCompatTextView additionalServicesTv;
    @NonNull
    public final LinearLayoutCompat bedRemarksCellView;
    @NonNull
    public final AppCompatTextView bedRemarksTv;
    @NonNull
    public final LinearLayoutCompat bookingNoCellView;
    @NonNull
    public final AppCompatTextView bookingNoTv;
    @NonNull
    public final LinearLayoutCompat cancelPolicyCellView;
    /**
     * Cast to XRecyclerView from the common.xrecyclerview package, the same type used for
     * orderHistoryRecyclerView and salesPromotionFeeDetailListView. The layout must declare that
     * class, or a subclass of it, at cancelPolicyRecyclerView, or the cast in bind throws
     * ClassCastException. Swapping in another list class means changing this field, the
     * constructor parameter and the cast in bind together.
     */
    @NonNull
    public final XRecyclerView cancelPolicyRecyclerView;
    @NonNull
    public final AppCompatTextView cancelPolicyTv;
    /**
     * Content comes before Label here, and customerInfoContentTv before customerInfoLabelTv,
     * because bind visits the IDs in ascending order of the field names. That order decides which
     * ID the missing-view message names. For example, if both check-in views are absent, the
     * message names checkInToOutTimeContentTv.
     */
    @NonNull
    public final AppCompatTextView checkInToOutTimeContentTv;
    @NonNull
    public final AppCompatTextView checkInToOutTimeLabelTv;
    @NonNull
    public final LinearLayoutCompat commonRemarkCellView;
    @NonNull
    public final AppCompatTextView commonRemarkTv;
    @NonNull
    public final LinearLayoutCompat confirmByCellView;
    @NonNull
    public final AppCompatTextView confirmByTv;
    @NonNull
    public final LinearLayoutCompat confirmInfoContentView;
    /**
     * Sorting by name puts confirmResultRemarksCellView and confirmResultRemarksTv between
     * confirmResultCellView and confirmResultTv in bind's chain. If the layout loses both the
     * remarks pair and confirmResultTv, the error names confirmResultRemarksCellView.
     * confirmResultTv goes unreported until the remarks views are restored.
     */
    @NonNull
    public final LinearLayoutCompat confirmResultCellView;
    @NonNull
    public final LinearLayoutCompat confirmResultRemarksCellView;
    @NonNull
    public final AppCompatTextView confirmResultRemarksTv;
    @NonNull
    public final AppCompatTextView confirmResultTv;
    @NonNull
    public final LinearLayoutCompat ctripHintCellView;
    @NonNull
    public final AppCompatTextView ctripHintTv;
    @NonNull
    public final AppCompatTextView customerInfoContentTv;
    @NonNull
    public final LinearLayoutCompat customerInfoContentView;
    @NonNull
    public final AppCompatTextView customerInfoLabelTv;
    @NonNull
    public final LinearLayoutCompat customerRequirementsCellView;
    @NonNull
    public final AppCompatTextView customerRequirementsTv;
    @NonNull
    public final LinearLayoutCompat detailContentView;
    /**
     * Not a view but the binding of a nested layout. bind finds the view with ID detailTitle,
     * passes it to PromotionDetailItemBinding.bind and keeps only the binding that call returns.
     * Callers reach that part of the screen through detailTitle's own fields. The wrapping view
     * itself is not stored as a separate field here.
     */
    @NonNull
    public final PromotionDetailItemBinding detailTitle;
    /**
     * A plain TextView, looked up right after the detailTitle binding is built. The id variable
     * moves on to detailsTv only after PromotionDetailItemBinding.bind has returned. The
     * missing-view message from this method can therefore name detailsTv only when that nested
     * bind completed normally.
     */
    @NonNull
    public final TextView detailsTv;
    @NonNull
    public final LinearLayoutCompat giftBoxInfoCellView;
    @NonNull
    public final AppCompatTextView giftBoxInfoTv;
    @NonNull
    public final LinearLayoutCompat hintInfoContentView;
    @NonNull
    public final AppCompatTextView hotelNameTv;
    @NonNull
    public final LinearLayoutCompat invoiceCellView;
    /**
     * One of three AppCompatImageView fields, with orderDidImg and salesPromotionFeeDetailImg.
     * bind casts each of them, so a view of another class at one of these IDs throws
     * ClassCastException straight from the cast. It does not reach the null test or the
     * NullPointerException with the resource name.
     */
    @NonNull
    public final AppCompatImageView invoiceDetailImg;
    /**
     * Typed LinearLayout, unlike invoiceCellView, which is a LinearLayoutCompat.
     * LinearLayoutCompat does not extend LinearLayout, so the two classes cannot stand in for each
     * other. If the layout switches this view's class, the field type, the constructor parameter
     * and the cast in bind must all change together.
     */
    @NonNull
    public final LinearLayout invoiceDetailView;
    /**
     * Cast to NoScrollListView from com.android.common.widget, the only field of that type. It is
     * looked up between invoiceDetailView and invoiceTv. invoiceCellView is the first invoice ID
     * in the chain, so if every invoice view is removed from the layout, the error names
     * invoiceCellView.
     */
    @NonNull
    public final NoScrollListView invoiceListView;
    @NonNull
    public final AppCompatTextView invoiceTv;
    /**
     * Bound from R.id.orderDid_img, another ID whose spelling differs from the field name, and
     * failure messages quote that spelling. It sorts right after invoiceTv and before the
     * orderHistory views, which fixes its place in bind's chain.
     */
    @NonNull
    public final AppCompatImageView orderDidImg;
    @NonNull
    public final LinearLayoutCompat orderHistoryContentView;
    @NonNull
    public final XRecyclerView orderHistoryRecyclerView;
    /**
     * Cast to the custom EbkOrderTagsFrameLayout. A layout that declares a plain FrameLayout, or
     * any other class, at orderTagsLayout passes the ID lookup but fails this cast with
     * ClassCastException. bind sets nothing on it, so any tags it shows must be supplied by the
     * caller after binding.
     */
    @NonNull
    public final EbkOrderTagsFrameLayout orderTagsLayout;
    /**
     * Declared as TextView rather than AppCompatTextView, so the cast accepts any TextView. It is
     * one of five such fields, with actionTipsTv, actionTopTipsTv, detailsTv and paymentMethodTv.
     * Code that needs AppCompatTextView behaviour from one of these must cast again itself, or the
     * field type must be changed along with the cast in bind.
     */
    @NonNull
    public final TextView originAmountTv;
    @NonNull
    public final LinearLayoutCompat otherOrderDetailContentView;
    @NonNull
    public final AppCompatTextView otherOrderDetailTv;
    @NonNull
    public final TextView paymentMethodTv;
    @NonNull
    public final AppCompatTextView paymentText;
    @NonNull
    public final LinearLayoutCompat paymentWayContentView;
    /**
     * The only RelativeLayout field. The layout must declare a RelativeLayout, or a subclass of
     * it, at paymentWayLayout. In bind it is the last of the four payment IDs, after
     * paymentMethodTv, paymentText and paymentWayContentView, in that order.
     */
    @NonNull
    public final RelativeLayout paymentWayLayout;
    @NonNull
    public final LinearLayoutCompat promotionInfoCellView;
    @NonNull
    public final AppCompatTextView promotionInfoTv;
    @NonNull
    public final LinearLayoutCompat remarksInfoContentView;
    @NonNull
    public final AppCompatTextView roomCountTv;
    @NonNull
    public final AppCompatTextView roomNameLabelTv;
    @NonNull
    public final AppCompatTextView roomNameTv;
    @NonNull
    public final LinearLayoutCompat roomNoContentContentView;
    @NonNull
    public final AppCompatTextView roomNoContentTv;
    @NonNull
    public final LinearLayoutCompat roomPriceContentView;
    @NonNull
    public final LinearLayoutCompat roomPriceInfoContentView;
    @NonNull
    public final LinearLayout salesPromotionFeeDetailExcel;
    @NonNull
    public final AppCompatImageView salesPromotionFeeDetailImg;
    /**
     * Despite the ListView in its name, the field is typed and cast as XRecyclerView, the same
     * class as cancelPolicyRecyclerView and orderHistoryRecyclerView. Code that drives it must use
     * that class's API, not a ListView adapter.
     */
    @NonNull
    public final XRecyclerView salesPromotionFeeDetailListView;
    @NonNull
    public final LinearLayout salesPromotionFeeDetailView;
    /**
     * The five salesPromotionFee fields are bound in a row: DetailExcel, DetailImg,
     * DetailListView, DetailView, then Layout. salesPromotionFeeLayout comes last because Layout
     * sorts after every Detail name. If the whole group is missing, the error names
     * salesPromotionFeeDetailExcel, not this container.
     */
    @NonNull
    public final LinearLayout salesPromotionFeeLayout;
    @NonNull
    public final LinearLayoutCompat specialRequirementsCellView;
    @NonNull
    public final AppCompatTextView specialRequirementsTv;
    @NonNull
    public final AppCompatTextView stayDateNumTv;
    @NonNull
    public final LinearLayoutCompat supplierNameCellView;
    @NonNull
    public final AppCompatTextView supplierNameTv;
    /**
     * The last of the 77 IDs in bind's chain. The binding is built only inside its null check, so
     * a missing titleContentView is reported after all 76 other lookups, including the nested
     * detailTitle bind, have already succeeded.
     */
    @NonNull
    public final LinearLayout titleContentView;

    /**
     * Only bind calls this private constructor. It passes the root and then the 77 children in the
     * same ascending-name order as these parameters. Many parameters share a type, such as the
     * LinearLayoutCompat containers and the AppCompatTextView fields. Swapping two of those at the
     * call site still compiles, but each field would then point at the other's view. When adding a
     * view, keep the field, this parameter list, the assignments and the argument list in bind
     * aligned.
     */
    private OrderFragmentDetailBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView achieveTimeContentTv, @NonNull LinearLayoutCompat achieveTimeContentView, @NonNull LinearLayoutCompat actionContentView, @NonNull TextView actionTipsTv, @NonNull TextView actionTopTipsTv, @NonNull LinearLayoutCompat actionView, @NonNull LinearLayoutCompat additionalServicesCellView, @NonNull AppCompatTextView additionalServicesTv, @NonNull LinearLayoutCompat bedRemarksCellView, @NonNull AppCompatTextView bedRemarksTv, @NonNull LinearLayoutCompat bookingNoCellView, @NonNull AppCompatTextView bookingNoTv, @NonNull LinearLayoutCompat cancelPolicyCellView, @NonNull XRecyclerView cancelPolicyRecyclerView, @NonNull AppCompatTextView cancelPolicyTv, @NonNull AppCompatTextView checkInToOutTimeContentTv, @NonNull AppCompatTextView checkInToOutTimeLabelTv, @NonNull LinearLayoutCompat commonRemarkCellView, @NonNull AppCompatTextView commonRemarkTv, @NonNull LinearLayoutCompat confirmByCellView, @NonNull AppCompatTextView confirmByTv, @NonNull LinearLayoutCompat confirmInfoContentView, @NonNull LinearLayoutCompat confirmResultCellView, @NonNull LinearLayoutCompat confirmResultRemarksCellView, @NonNull AppCompatTextView confirmResultRemarksTv, @NonNull AppCompatTextView confirmResultTv, @NonNull LinearLayoutCompat ctripHintCellView, @NonNull AppCompatTextView ctripHintTv, @NonNull AppCompatTextView customerInfoContentTv, @NonNull LinearLayoutCompat customerInfoContentView, @NonNull AppCompatTextView customerInfoLabelTv, @NonNull LinearLayoutCompat customerRequirementsCellView, @NonNull AppCompatTextView customerRequirementsTv, @NonNull LinearLayoutCompat detailContentView, @NonNull PromotionDetailItemBinding detailTitle, @NonNull TextView detailsTv, @NonNull LinearLayoutCompat giftBoxInfoCellView, @NonNull AppCompatTextView giftBoxInfoTv, @NonNull LinearLayoutCompat hintInfoContentView, @NonNull AppCompatTextView hotelNameTv, @NonNull LinearLayoutCompat invoiceCellView, @NonNull AppCompatImageView invoiceDetailImg, @NonNull LinearLayout invoiceDetailView, @NonNull NoScrollListView invoiceListView, @NonNull AppCompatTextView invoiceTv, @NonNull AppCompatImageView orderDidImg, @NonNull LinearLayoutCompat orderHistoryContentView, @NonNull XRecyclerView orderHistoryRecyclerView, @NonNull EbkOrderTagsFrameLayout orderTagsLayout, @NonNull TextView originAmountTv, @NonNull LinearLayoutCompat otherOrderDetailContentView, @NonNull AppCompatTextView otherOrderDetailTv, @NonNull TextView paymentMethodTv, @NonNull AppCompatTextView paymentText, @NonNull LinearLayoutCompat paymentWayContentView, @NonNull RelativeLayout paymentWayLayout, @NonNull LinearLayoutCompat promotionInfoCellView, @NonNull AppCompatTextView promotionInfoTv, @NonNull LinearLayoutCompat remarksInfoContentView, @NonNull AppCompatTextView roomCountTv, @NonNull AppCompatTextView roomNameLabelTv, @NonNull AppCompatTextView roomNameTv, @NonNull LinearLayoutCompat roomNoContentContentView, @NonNull AppCompatTextView roomNoContentTv, @NonNull LinearLayoutCompat roomPriceContentView, @NonNull LinearLayoutCompat roomPriceInfoContentView, @NonNull LinearLayout salesPromotionFeeDetailExcel, @NonNull AppCompatImageView salesPromotionFeeDetailImg, @NonNull XRecyclerView salesPromotionFeeDetailListView, @NonNull LinearLayout salesPromotionFeeDetailView, @NonNull LinearLayout salesPromotionFeeLayout, @NonNull LinearLayoutCompat specialRequirementsCellView, @NonNull AppCompatTextView specialRequirementsTv, @NonNull AppCompatTextView stayDateNumTv, @NonNull LinearLayoutCompat supplierNameCellView, @NonNull AppCompatTextView supplierNameTv, @NonNull LinearLayout titleContentView) {
        // Plain assignments with no null checks. The non-null promise behind every @NonNull field
        // comes from bind, which reaches this constructor only after each lookup has returned a
        // view.
        this.rootView = rootView;
        this.achieveTimeContentTv = achieveTimeContentTv;
        this.achieveTimeContentView = achieveTimeContentView;
        this.actionContentView = actionContentView;
        this.actionTipsTv = actionTipsTv;
        this.actionTopTipsTv = actionTopTipsTv;
        this.actionView = actionView;
        this.additionalServicesCellView = additionalServicesCellView;
        this.additionalServicesTv = additionalServicesTv;
        this.bedRemarksCellView = bedRemarksCellView;
        this.bedRemarksTv = bedRemarksTv;
        this.bookingNoCellView = bookingNoCellView;
        this.bookingNoTv = bookingNoTv;
        this.cancelPolicyCellView = cancelPolicyCellView;
        this.cancelPolicyRecyclerView = cancelPolicyRecyclerView;
        this.cancelPolicyTv = cancelPolicyTv;
        this.checkInToOutTimeContentTv = checkInToOutTimeContentTv;
        this.checkInToOutTimeLabelTv = checkInToOutTimeLabelTv;
        this.commonRemarkCellView = commonRemarkCellView;
        this.commonRemarkTv = commonRemarkTv;
        this.confirmByCellView = confirmByCellView;
        this.confirmByTv = confirmByTv;
        this.confirmInfoContentView = confirmInfoContentView;
        this.confirmResultCellView = confirmResultCellView;
        this.confirmResultRemarksCellView = confirmResultRemarksCellView;
        this.confirmResultRemarksTv = confirmResultRemarksTv;
        this.confirmResultTv = confirmResultTv;
        this.ctripHintCellView = ctripHintCellView;
        this.ctripHintTv = ctripHintTv;
        this.customerInfoContentTv = customerInfoContentTv;
        this.customerInfoContentView = customerInfoContentView;
        this.customerInfoLabelTv = customerInfoLabelTv;
        this.customerRequirementsCellView = customerRequirementsCellView;
        this.customerRequirementsTv = customerRequirementsTv;
        this.detailContentView = detailContentView;
        this.detailTitle = detailTitle;
        this.detailsTv = detailsTv;
        this.giftBoxInfoCellView = giftBoxInfoCellView;
        this.giftBoxInfoTv = giftBoxInfoTv;
        this.hintInfoContentView = hintInfoContentView;
        this.hotelNameTv = hotelNameTv;
        this.invoiceCellView = invoiceCellView;
        this.invoiceDetailImg = invoiceDetailImg;
        this.invoiceDetailView = invoiceDetailView;
        this.invoiceListView = invoiceListView;
        this.invoiceTv = invoiceTv;
        this.orderDidImg = orderDidImg;
        this.orderHistoryContentView = orderHistoryContentView;
        this.orderHistoryRecyclerView = orderHistoryRecyclerView;
        this.orderTagsLayout = orderTagsLayout;
        this.originAmountTv = originAmountTv;
        this.otherOrderDetailContentView = otherOrderDetailContentView;
        this.otherOrderDetailTv = otherOrderDetailTv;
        this.paymentMethodTv = paymentMethodTv;
        this.paymentText = paymentText;
        this.paymentWayContentView = paymentWayContentView;
        this.paymentWayLayout = paymentWayLayout;
        this.promotionInfoCellView = promotionInfoCellView;
        this.promotionInfoTv = promotionInfoTv;
        this.remarksInfoContentView = remarksInfoContentView;
        this.roomCountTv = roomCountTv;
        this.roomNameLabelTv = roomNameLabelTv;
        this.roomNameTv = roomNameTv;
        this.roomNoContentContentView = roomNoContentContentView;
        this.roomNoContentTv = roomNoContentTv;
        this.roomPriceContentView = roomPriceContentView;
        this.roomPriceInfoContentView = roomPriceInfoContentView;
        this.salesPromotionFeeDetailExcel = salesPromotionFeeDetailExcel;
        this.salesPromotionFeeDetailImg = salesPromotionFeeDetailImg;
        this.salesPromotionFeeDetailListView = salesPromotionFeeDetailListView;
        this.salesPromotionFeeDetailView = salesPromotionFeeDetailView;
        this.salesPromotionFeeLayout = salesPromotionFeeLayout;
        this.specialRequirementsCellView = specialRequirementsCellView;
        this.specialRequirementsTv = specialRequirementsTv;
        this.stayDateNumTv = stayDateNumTv;
        this.supplierNameCellView = supplierNameCellView;
        this.supplierNameTv = supplierNameTv;
        this.titleContentView = titleContentView;
    }

    /**
     * Takes the top view of an order_fragment_detail tree and returns a binding, or throws.
     * findViewById searches the given view and all of its descendants, so bind must receive the
     * layout's own root, not a parent of it. A parent would pass every lookup and then fail the
     * final cast unless it is itself a LinearLayoutCompat. In that case the parent, not the
     * layout's root, would become rootView.
     */
    @NonNull
    public static OrderFragmentDetailBinding bind(@NonNull View view) {
        // A static call, so the receiver passed is null and the static flag is true. The view is
        // the only argument, and View.class is its declared type. When the returned result reports
        // isSupported, none of the lookups below run.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 1355, new Class[]{View.class}, OrderFragmentDetailBinding.class);
        // The proxy's value is cast to OrderFragmentDetailBinding without a check. A value of any
        // other non-null type would throw ClassCastException here instead of being returned.
        if (result.isSupported) {
            return (OrderFragmentDetailBinding) result.result;
        }
        // id keeps the last looked-up view so a missing one can be reported by name
        int id = R.id.achieveTimeContentTv;
        // Every lookup follows the same pattern: set id, call findViewById, cast, then go one
        // level deeper only on a non-null result. The 77 lookups run in ascending order of the
        // field names. To add a view, insert its id assignment, lookup, null test and closing
        // brace into this chain, and add it to the constructor call. Its position decides when it
        // is reported relative to the others.
        AppCompatTextView achieveTimeContentTv = (AppCompatTextView) view.findViewById(R.id.achieveTimeContentTv);
        if (achieveTimeContentTv != null) {
            id = R.id.achieveTimeContentView;
            // The cast is applied before the null test. Java allows casting null, so a missing
            // view still reaches the null test and the missing-view message. A view that is
            // present but of the wrong class throws ClassCastException immediately, and id then
            // holds the ID of that wrong view.
            LinearLayoutCompat achieveTimeContentView = (LinearLayoutCompat) view.findViewById(R.id.achieveTimeContentView);
            if (achieveTimeContentView != null) {
                id = R.id.actionContentView;
                LinearLayoutCompat actionContentView = (LinearLayoutCompat) view.findViewById(R.id.actionContentView);
                if (actionContentView != null) {
                    id = R.id.actionTips_tv;
                    TextView actionTipsTv = (TextView) view.findViewById(R.id.actionTips_tv);
                    if (actionTipsTv != null) {
                        id = R.id.actionTopTips_tv;
                        TextView actionTopTipsTv = (TextView) view.findViewById(R.id.actionTopTips_tv);
                        if (actionTopTipsTv != null) {
                            id = R.id.actionView;
                            LinearLayoutCompat actionView = (LinearLayoutCompat) view.findViewById(R.id.actionView);
                            if (actionView != null) {
                                id = R.id.additionalServicesCellView;
                                LinearLayoutCompat additionalServicesCellView = (LinearLayoutCompat) view.findViewById(R.id.additionalServicesCellView);
                                if (additionalServicesCellView != null) {
                                    id = R.id.additionalServicesTv;
                                    AppCompatTextView additionalServicesTv = (AppCompatTextView) view.findViewById(R.id.additionalServicesTv);
                                    if (additionalServicesTv != null) {
                                        id = R.id.bedRemarksCellView;
                                        LinearLayoutCompat bedRemarksCellView = (LinearLayoutCompat) view.findViewById(R.id.bedRemarksCellView);
                                        if (bedRemarksCellView != null) {
                                            id = R.id.bedRemarksTv;
                                            AppCompatTextView bedRemarksTv = (AppCompatTextView) view.findViewById(R.id.bedRemarksTv);
                                            if (bedRemarksTv != null) {
                                                id = R.id.bookingNoCellView;
                                                LinearLayoutCompat bookingNoCellView = (LinearLayoutCompat) view.findViewById(R.id.bookingNoCellView);
                                                if (bookingNoCellView != null) {
                                                    id = R.id.bookingNoTv;
                                                    AppCompatTextView bookingNoTv = (AppCompatTextView) view.findViewById(R.id.bookingNoTv);
                                                    if (bookingNoTv != null) {
                                                        id = R.id.cancelPolicyCellView;
                                                        LinearLayoutCompat cancelPolicyCellView = (LinearLayoutCompat) view.findViewById(R.id.cancelPolicyCellView);
                                                        if (cancelPolicyCellView != null) {
                                                            id = R.id.cancelPolicyRecyclerView;
                                                            XRecyclerView cancelPolicyRecyclerView = (XRecyclerView) view.findViewById(R.id.cancelPolicyRecyclerView);
                                                            if (cancelPolicyRecyclerView != null) {
                                                                id = R.id.cancelPolicyTv;
                                                                AppCompatTextView cancelPolicyTv = (AppCompatTextView) view.findViewById(R.id.cancelPolicyTv);
                                                                if (cancelPolicyTv != null) {
                                                                    id = R.id.checkInToOutTimeContentTv;
                                                                    AppCompatTextView checkInToOutTimeContentTv = (AppCompatTextView) view.findViewById(R.id.checkInToOutTimeContentTv);
                                                                    if (checkInToOutTimeContentTv != null) {
                                                                        id = R.id.checkInToOutTimeLabelTv;
                                                                        AppCompatTextView checkInToOutTimeLabelTv = (AppCompatTextView) view.findViewById(R.id.checkInToOutTimeLabelTv);
                                                                        if (checkInToOutTimeLabelTv != null) {
                                                                            id = R.id.commonRemarkCellView;
                                                                            LinearLayoutCompat commonRemarkCellView = (LinearLayoutCompat) view.findViewById(R.id.commonRemarkCellView);
                                                                            if (commonRemarkCellView != null) {
                                                                                id = R.id.commonRemarkTv;
                                                                                AppCompatTextView commonRemarkTv = (AppCompatTextView) view.findViewById(R.id.commonRemarkTv);
                                                                                if (commonRemarkTv != null) {
                                                                                    id = R.id.confirmByCellView;
                                                                                    LinearLayoutCompat confirmByCellView = (LinearLayoutCompat) view.findViewById(R.id.confirmByCellView);
                                                                                    if (confirmByCellView != null) {
                                                                                        id = R.id.confirmByTv;
                                                                                        AppCompatTextView confirmByTv = (AppCompatTextView) view.findViewById(R.id.confirmByTv);
                                                                                        if (confirmByTv != null) {
                                                                                            id = R.id.confirmInfoContentView;
                                                                                            LinearLayoutCompat confirmInfoContentView = (LinearLayoutCompat) view.findViewById(R.id.confirmInfoContentView);
                                                                                            if (confirmInfoContentView != null) {
                                                                                                id = R.id.confirmResultCellView;
                                                                                                LinearLayoutCompat confirmResultCellView = (LinearLayoutCompat) view.findViewById(R.id.confirmResultCellView);
                                                                                                if (confirmResultCellView != null) {
                                                                                                    id = R.id.confirmResultRemarksCellView;
                                                                                                    LinearLayoutCompat confirmResultRemarksCellView = (LinearLayoutCompat) view.findViewById(R.id.confirmResultRemarksCellView);
                                                                                                    if (confirmResultRemarksCellView != null) {
                                                                                                        id = R.id.confirmResultRemarksTv;
                                                                                                        AppCompatTextView confirmResultRemarksTv = (AppCompatTextView) view.findViewById(R.id.confirmResultRemarksTv);
                                                                                                        if (confirmResultRemarksTv != null) {
                                                                                                            id = R.id.confirmResultTv;
                                                                                                            AppCompatTextView confirmResultTv = (AppCompatTextView) view.findViewById(R.id.confirmResultTv);
                                                                                                            if (confirmResultTv != null) {
                                                                                                                id = R.id.ctripHintCellView;
                                                                                                                LinearLayoutCompat ctripHintCellView = (LinearLayoutCompat) view.findViewById(R.id.ctripHintCellView);
                                                                                                                if (ctripHintCellView != null) {
                                                                                                                    id = R.id.ctripHintTv;
                                                                                                                    AppCompatTextView ctripHintTv = (AppCompatTextView) view.findViewById(R.id.ctripHintTv);
                                                                                                                    if (ctripHintTv != null) {
                                                                                                                        id = R.id.customerInfoContentTv;
                                                                                                                        AppCompatTextView customerInfoContentTv = (AppCompatTextView) view.findViewById(R.id.customerInfoContentTv);
                                                                                                                        if (customerInfoContentTv != null) {
                                                                                                                            id = R.id.customerInfoContentView;
                                                                                                                            LinearLayoutCompat customerInfoContentView = (LinearLayoutCompat) view.findViewById(R.id.customerInfoContentView);
                                                                                                                            if (customerInfoContentView != null) {
                                                                                                                                id = R.id.customerInfoLabelTv;
                                                                                                                                AppCompatTextView customerInfoLabelTv = (AppCompatTextView) view.findViewById(R.id.customerInfoLabelTv);
                                                                                                                                if (customerInfoLabelTv != null) {
                                                                                                                                    id = R.id.customerRequirementsCellView;
                                                                                                                                    LinearLayoutCompat customerRequirementsCellView = (LinearLayoutCompat) view.findViewById(R.id.customerRequirementsCellView);
                                                                                                                                    if (customerRequirementsCellView != null) {
                                                                                                                                        id = R.id.customerRequirementsTv;
                                                                                                                                        AppCompatTextView customerRequirementsTv = (AppCompatTextView) view.findViewById(R.id.customerRequirementsTv);
                                                                                                                                        if (customerRequirementsTv != null) {
                                                                                                                                            id = R.id.detailContentView;
                                                                                                                                            LinearLayoutCompat detailContentView = (LinearLayoutCompat) view.findViewById(R.id.detailContentView);
                                                                                                                                            if (detailContentView != null) {
                                                                                                                                                id = R.id.detailTitle;
                                                                                                                                                // Kept as a plain View because the field stores the
                                                                                                                                                // nested binding, not the view. No cast is applied
                                                                                                                                                // here, so any view class at detailTitle passes this
                                                                                                                                                // step. Whatever PromotionDetailItemBinding.bind
                                                                                                                                                // requires of it is decided by that call, not by
                                                                                                                                                // this method.
                                                                                                                                                View detailTitleView = view.findViewById(R.id.detailTitle);
                                                                                                                                                if (detailTitleView != null) {
                                                                                                                                                    // Runs before id is advanced, so while this call
                                                                                                                                                    // executes, id still holds R.id.detailTitle. The
                                                                                                                                                    // nested binding is created even though later
                                                                                                                                                    // lookups in this method may still fail, in which
                                                                                                                                                    // case it is simply dropped along with the partial
                                                                                                                                                    // results.
                                                                                                                                                    PromotionDetailItemBinding detailTitle = PromotionDetailItemBinding.bind(detailTitleView);
                                                                                                                                                    id = R.id.detailsTv;
                                                                                                                                                    TextView detailsTv = (TextView) view.findViewById(R.id.detailsTv);
                                                                                                                                                    if (detailsTv != null) {
                                                                                                                                                        id = R.id.giftBoxInfoCellView;
                                                                                                                                                        LinearLayoutCompat giftBoxInfoCellView = (LinearLayoutCompat) view.findViewById(R.id.giftBoxInfoCellView);
                                                                                                                                                        if (giftBoxInfoCellView != null) {
                                                                                                                                                            id = R.id.giftBoxInfoTv;
                                                                                                                                                            AppCompatTextView giftBoxInfoTv = (AppCompatTextView) view.findViewById(R.id.giftBoxInfoTv);
                                                                                                                                                            if (giftBoxInfoTv != null) {
                                                                                                                                                                id = R.id.hintInfoContentView;
                                                                                                                                                                LinearLayoutCompat hintInfoContentView = (LinearLayoutCompat) view.findViewById(R.id.hintInfoContentView);
                                                                                                                                                                if (hintInfoContentView != null) {
                                                                                                                                                                    id = R.id.hotelNameTv;
                                                                                                                                                                    AppCompatTextView hotelNameTv = (AppCompatTextView) view.findViewById(R.id.hotelNameTv);
                                                                                                                                                                    if (hotelNameTv != null) {
                                                                                                                                                                        id = R.id.invoiceCellView;
                                                                                                                                                                        LinearLayoutCompat invoiceCellView = (LinearLayoutCompat) view.findViewById(R.id.invoiceCellView);
                                                                                                                                                                        if (invoiceCellView != null) {
                                                                                                                                                                            id = R.id.invoiceDetailImg;
                                                                                                                                                                            AppCompatImageView invoiceDetailImg = (AppCompatImageView) view.findViewById(R.id.invoiceDetailImg);
                                                                                                                                                                            if (invoiceDetailImg != null) {
                                                                                                                                                                                id = R.id.invoiceDetailView;
                                                                                                                                                                                LinearLayout invoiceDetailView = (LinearLayout) view.findViewById(R.id.invoiceDetailView);
                                                                                                                                                                                if (invoiceDetailView != null) {
                                                                                                                                                                                    id = R.id.invoiceListView;
                                                                                                                                                                                    NoScrollListView invoiceListView = (NoScrollListView) view.findViewById(R.id.invoiceListView);
                                                                                                                                                                                    if (invoiceListView != null) {
                                                                                                                                                                                        id = R.id.invoiceTv;
                                                                                                                                                                                        AppCompatTextView invoiceTv = (AppCompatTextView) view.findViewById(R.id.invoiceTv);
                                                                                                                                                                                        if (invoiceTv != null) {
                                                                                                                                                                                            id = R.id.orderDid_img;
                                                                                                                                                                                            AppCompatImageView orderDidImg = (AppCompatImageView) view.findViewById(R.id.orderDid_img);
                                                                                                                                                                                            if (orderDidImg != null) {
                                                                                                                                                                                                id = R.id.orderHistoryContentView;
                                                                                                                                                                                                LinearLayoutCompat orderHistoryContentView = (LinearLayoutCompat) view.findViewById(R.id.orderHistoryContentView);
                                                                                                                                                                                                if (orderHistoryContentView != null) {
                                                                                                                                                                                                    id = R.id.orderHistoryRecyclerView;
                                                                                                                                                                                                    XRecyclerView orderHistoryRecyclerView = (XRecyclerView) view.findViewById(R.id.orderHistoryRecyclerView);
                                                                                                                                                                                                    if (orderHistoryRecyclerView != null) {
                                                                                                                                                                                                        id = R.id.orderTagsLayout;
                                                                                                                                                                                                        // Casting to the custom class is the only check bind
                                                                                                                                                                                                        // applies to this view beyond its presence. The cast
                                                                                                                                                                                                        // happens before the null test, so a FrameLayout of
                                                                                                                                                                                                        // another type at this ID ends bind with
                                                                                                                                                                                                        // ClassCastException rather than the missing-view
                                                                                                                                                                                                        // message.
                                                                                                                                                                                                        EbkOrderTagsFrameLayout orderTagsLayout = (EbkOrderTagsFrameLayout) view.findViewById(R.id.orderTagsLayout);
                                                                                                                                                                                                        if (orderTagsLayout != null) {
                                                                                                                                                                                                            id = R.id.originAmountTv;
                                                                                                                                                                                                            TextView originAmountTv = (TextView) view.findViewById(R.id.originAmountTv);
                                                                                                                                                                                                            if (originAmountTv != null) {
                                                                                                                                                                                                                id = R.id.otherOrderDetailContentView;
                                                                                                                                                                                                                LinearLayoutCompat otherOrderDetailContentView = (LinearLayoutCompat) view.findViewById(R.id.otherOrderDetailContentView);
                                                                                                                                                                                                                if (otherOrderDetailContentView != null) {
                                                                                                                                                                                                                    id = R.id.otherOrderDetailTv;
                                                                                                                                                                                                                    AppCompatTextView otherOrderDetailTv = (AppCompatTextView) view.findViewById(R.id.otherOrderDetailTv);
                                                                                                                                                                                                                    if (otherOrderDetailTv != null) {
                                                                                                                                                                                                                        id = R.id.paymentMethodTv;
                                                                                                                                                                                                                        TextView paymentMethodTv = (TextView) view.findViewById(R.id.paymentMethodTv);
                                                                                                                                                                                                                        if (paymentMethodTv != null) {
                                                                                                                                                                                                                            id = R.id.paymentText;
                                                                                                                                                                                                                            AppCompatTextView paymentText = (AppCompatTextView) view.findViewById(R.id.paymentText);
                                                                                                                                                                                                                            if (paymentText != null) {
                                                                                                                                                                                                                                id = R.id.paymentWayContentView;
                                                                                                                                                                                                                                LinearLayoutCompat paymentWayContentView = (LinearLayoutCompat) view.findViewById(R.id.paymentWayContentView);
                                                                                                                                                                                                                                if (paymentWayContentView != null) {
                                                                                                                                                                                                                                    id = R.id.paymentWayLayout;
                                                                                                                                                                                                                                    RelativeLayout paymentWayLayout = (RelativeLayout) view.findViewById(R.id.paymentWayLayout);
                                                                                                                                                                                                                                    if (paymentWayLayout != null) {
                                                                                                                                                                                                                                        id = R.id.promotionInfoCellView;
                                                                                                                                                                                                                                        LinearLayoutCompat promotionInfoCellView = (LinearLayoutCompat) view.findViewById(R.id.promotionInfoCellView);
                                                                                                                                                                                                                                        if (promotionInfoCellView != null) {
                                                                                                                                                                                                                                            id = R.id.promotionInfoTv;
                                                                                                                                                                                                                                            AppCompatTextView promotionInfoTv = (AppCompatTextView) view.findViewById(R.id.promotionInfoTv);
                                                                                                                                                                                                                                            if (promotionInfoTv != null) {
                                                                                                                                                                                                                                                id = R.id.remarksInfoContentView;
                                                                                                                                                                                                                                                LinearLayoutCompat remarksInfoContentView = (LinearLayoutCompat) view.findViewById(R.id.remarksInfoContentView);
                                                                                                                                                                                                                                                if (remarksInfoContentView != null) {
                                                                                                                                                                                                                                                    id = R.id.roomCountTv;
                                                                                                                                                                                                                                                    AppCompatTextView roomCountTv = (AppCompatTextView) view.findViewById(R.id.roomCountTv);
                                                                                                                                                                                                                                                    if (roomCountTv != null) {
                                                                                                                                                                                                                                                        id = R.id.roomNameLabelTv;
                                                                                                                                                                                                                                                        AppCompatTextView roomNameLabelTv = (AppCompatTextView) view.findViewById(R.id.roomNameLabelTv);
                                                                                                                                                                                                                                                        if (roomNameLabelTv != null) {
                                                                                                                                                                                                                                                            id = R.id.roomNameTv;
                                                                                                                                                                                                                                                            AppCompatTextView roomNameTv = (AppCompatTextView) view.findViewById(R.id.roomNameTv);
                                                                                                                                                                                                                                                            if (roomNameTv != null) {
                                                                                                                                                                                                                                                                id = R.id.roomNoContentContentView;
                                                                                                                                                                                                                                                                LinearLayoutCompat roomNoContentContentView = (LinearLayoutCompat) view.findViewById(R.id.roomNoContentContentView);
                                                                                                                                                                                                                                                                if (roomNoContentContentView != null) {
                                                                                                                                                                                                                                                                    id = R.id.roomNoContentTv;
                                                                                                                                                                                                                                                                    AppCompatTextView roomNoContentTv = (AppCompatTextView) view.findViewById(R.id.roomNoContentTv);
                                                                                                                                                                                                                                                                    if (roomNoContentTv != null) {
                                                                                                                                                                                                                                                                        id = R.id.roomPriceContentView;
                                                                                                                                                                                                                                                                        LinearLayoutCompat roomPriceContentView = (LinearLayoutCompat) view.findViewById(R.id.roomPriceContentView);
                                                                                                                                                                                                                                                                        if (roomPriceContentView != null) {
                                                                                                                                                                                                                                                                            id = R.id.roomPriceInfoContentView;
                                                                                                                                                                                                                                                                            LinearLayoutCompat roomPriceInfoContentView = (LinearLayoutCompat) view.findViewById(R.id.roomPriceInfoContentView);
                                                                                                                                                                                                                                                                            if (roomPriceInfoContentView != null) {
                                                                                                                                                                                                                                                                                id = R.id.salesPromotionFeeDetailExcel;
                                                                                                                                                                                                                                                                                LinearLayout salesPromotionFeeDetailExcel = (LinearLayout) view.findViewById(R.id.salesPromotionFeeDetailExcel);
                                                                                                                                                                                                                                                                                if (salesPromotionFeeDetailExcel != null) {
                                                                                                                                                                                                                                                                                    id = R.id.salesPromotionFeeDetailImg;
                                                                                                                                                                                                                                                                                    AppCompatImageView salesPromotionFeeDetailImg = (AppCompatImageView) view.findViewById(R.id.salesPromotionFeeDetailImg);
                                                                                                                                                                                                                                                                                    if (salesPromotionFeeDetailImg != null) {
                                                                                                                                                                                                                                                                                        id = R.id.salesPromotionFeeDetailListView;
                                                                                                                                                                                                                                                                                        XRecyclerView salesPromotionFeeDetailListView = (XRecyclerView) view.findViewById(R.id.salesPromotionFeeDetailListView);
                                                                                                                                                                                                                                                                                        if (salesPromotionFeeDetailListView != null) {
                                                                                                                                                                                                                                                                                            id = R.id.salesPromotionFeeDetailView;
                                                                                                                                                                                                                                                                                            LinearLayout salesPromotionFeeDetailView = (LinearLayout) view.findViewById(R.id.salesPromotionFeeDetailView);
                                                                                                                                                                                                                                                                                            if (salesPromotionFeeDetailView != null) {
                                                                                                                                                                                                                                                                                                id = R.id.salesPromotionFeeLayout;
                                                                                                                                                                                                                                                                                                LinearLayout salesPromotionFeeLayout = (LinearLayout) view.findViewById(R.id.salesPromotionFeeLayout);
                                                                                                                                                                                                                                                                                                if (salesPromotionFeeLayout != null) {
                                                                                                                                                                                                                                                                                                    id = R.id.specialRequirementsCellView;
                                                                                                                                                                                                                                                                                                    LinearLayoutCompat specialRequirementsCellView = (LinearLayoutCompat) view.findViewById(R.id.specialRequirementsCellView);
                                                                                                                                                                                                                                                                                                    if (specialRequirementsCellView != null) {
                                                                                                                                                                                                                                                                                                        id = R.id.specialRequirementsTv;
                                                                                                                                                                                                                                                                                                        AppCompatTextView specialRequirementsTv = (AppCompatTextView) view.findViewById(R.id.specialRequirementsTv);
                                                                                                                                                                                                                                                                                                        if (specialRequirementsTv != null) {
                                                                                                                                                                                                                                                                                                            id = R.id.stayDateNumTv;
                                                                                                                                                                                                                                                                                                            AppCompatTextView stayDateNumTv = (AppCompatTextView) view.findViewById(R.id.stayDateNumTv);
                                                                                                                                                                                                                                                                                                            if (stayDateNumTv != null) {
                                                                                                                                                                                                                                                                                                                id = R.id.supplierNameCellView;
                                                                                                                                                                                                                                                                                                                LinearLayoutCompat supplierNameCellView = (LinearLayoutCompat) view.findViewById(R.id.supplierNameCellView);
                                                                                                                                                                                                                                                                                                                if (supplierNameCellView != null) {
                                                                                                                                                                                                                                                                                                                    id = R.id.supplierNameTv;
                                                                                                                                                                                                                                                                                                                    AppCompatTextView supplierNameTv = (AppCompatTextView) view.findViewById(R.id.supplierNameTv);
                                                                                                                                                                                                                                                                                                                    if (supplierNameTv != null) {
                                                                                                                                                                                                                                                                                                                        id = R.id.titleContentView;
                                                                                                                                                                                                                                                                                                                        LinearLayout titleContentView = (LinearLayout) view.findViewById(R.id.titleContentView);
                                                                                                                                                                                                                                                                                                                        if (titleContentView != null) {
                                                                                                                                                                                                                                                                                                                            // Reached only when all 77 lookups returned views.
                                                                                                                                                                                                                                                                                                                            // The view passed in is cast to LinearLayoutCompat
                                                                                                                                                                                                                                                                                                                            // here, after every child check, and becomes
                                                                                                                                                                                                                                                                                                                            // rootView. This is the only return in the method
                                                                                                                                                                                                                                                                                                                            // apart from the proxy's early return.
                                                                                                                                                                                                                                                                                                                            return new OrderFragmentDetailBinding((LinearLayoutCompat) view, achieveTimeContentTv, achieveTimeContentView, actionContentView, actionTipsTv, actionTopTipsTv, actionView, additionalServicesCellView, additionalServicesTv, bedRemarksCellView, bedRemarksTv, bookingNoCellView, bookingNoTv, cancelPolicyCellView, cancelPolicyRecyclerView, cancelPolicyTv, checkInToOutTimeContentTv, checkInToOutTimeLabelTv, commonRemarkCellView, commonRemarkTv, confirmByCellView, confirmByTv, confirmInfoContentView, confirmResultCellView, confirmResultRemarksCellView, confirmResultRemarksTv, confirmResultTv, ctripHintCellView, ctripHintTv, customerInfoContentTv, customerInfoContentView, customerInfoLabelTv, customerRequirementsCellView, customerRequirementsTv, detailContentView, detailTitle, detailsTv, giftBoxInfoCellView, giftBoxInfoTv, hintInfoContentView, hotelNameTv, invoiceCellView, invoiceDetailImg, invoiceDetailView, invoiceListView, invoiceTv, orderDidImg, orderHistoryContentView, orderHistoryRecyclerView, orderTagsLayout, originAmountTv, otherOrderDetailContentView, otherOrderDetailTv, paymentMethodTv, paymentText, paymentWayContentView, paymentWayLayout, promotionInfoCellView, promotionInfoTv, remarksInfoContentView, roomCountTv, roomNameLabelTv, roomNameTv, roomNoContentContentView, roomNoContentTv, roomPriceContentView, roomPriceInfoContentView, salesPromotionFeeDetailExcel, salesPromotionFeeDetailImg, salesPromotionFeeDetailListView, salesPromotionFeeDetailView, salesPromotionFeeLayout, specialRequirementsCellView, specialRequirementsTv, stayDateNumTv, supplierNameCellView, supplierNameTv, titleContentView);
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
        // Reached only when some lookup returned null. id then holds that lookup's ID, because
        // each assignment precedes its lookup. For example, if the layout lacks invoiceListView,
        // every lookup through invoiceDetailView succeeds and id becomes R.id.invoiceListView. The
        // message then ends with that ID's full name in the package:type/entry form that
        // getResourceName returns. Throwing means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent. LayoutInflater then creates no LayoutParams for the root, so
     * whichever container later adds getRoot supplies them. Use the three-argument overload when
     * the parent is known.
     */
    @NonNull
    public static OrderFragmentDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // This overload consults PatchProxy with the inflater as its only argument. A supported
        // result returns before any inflation happens.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 1353, new Class[]{LayoutInflater.class}, OrderFragmentDetailBinding.class);
        if (result.isSupported) {
            return (OrderFragmentDetailBinding) result.result;
        }
        // Delegating to the three-argument overload means that overload's own proxy check, and
        // then bind's, also run on this path. A patch on either of them changes what this method
        // returns as well.
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false, because attaching calls
     * viewGroup.addView. With a non-null viewGroup and false, the parent only shapes the root's
     * LayoutParams, and adding the view is left to the caller.
     */
    @NonNull
    public static OrderFragmentDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean argument is passed as a Byte, 1 for true and 0 for false, while the declared
        // parameter types still list boolean.class for it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1354, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, OrderFragmentDetailBinding.class);
        if (result.isSupported) {
            return (OrderFragmentDetailBinding) result.result;
        }
        // Always inflates with attachToRoot false, even when attaching is requested. Passing the
        // parent still lets LayoutInflater build the root's LayoutParams from it. With false,
        // inflate returns the layout's own root rather than the parent, and bind needs that root.
        View inflate = layoutInflater.inflate(R.layout.order_fragment_detail, viewGroup, false);
        // Attaching by hand after inflation keeps inflate pointing at the new root. addView with a
        // single argument appends it after viewGroup's existing children.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView. If the layout lacks a required view, the exception
        // is thrown after the new tree has already become a child of viewGroup.
        return bind(inflate);
    }

    /**
     * Typed access to the root. It returns the view that was passed to bind, cast to
     * LinearLayoutCompat. Unlike getRoot, it is never routed through PatchProxy, so it returns the
     * stored root even when getRoot is patched.
     */
    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return this.rootView;
    }

    /**
     * The ViewBinding entry point. Code that holds the binding only as a ViewBinding reaches the
     * root through this method, never through getRootLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // An instance method, so it passes this as the receiver and false as the static flag. It
        // has no arguments, so both arrays are empty. A supported result replaces the root, and
        // its value is cast to View.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1356, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Without a patch result, this returns the same object as getRootLayout, widened to View
        // as the ViewBinding interface requires.
        return getRootLayout();
    }
}
