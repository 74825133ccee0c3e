/*
 * Fills one audit card in the home list with an AuditItem's room, order, stay dates, guest and
 * check-in state, and opens a check-in dialog when its button is tapped. The constructor looks up
 * each child view once. bind casts the model and passes it to bindItem, which rewrites the fields
 * on every call because the holder is recycled across items. bindItem also reads the shared audit
 * list from MainHelper to decide whether to show the arrival-time header, so the adapter's
 * positions must match that list.
 */
package com.ctrip.minotro.aphone.ui.home.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;

import com.android.app.helper.EbkSharkHelper;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.home.helper.MainHelper;
import com.ctrip.minotro.aphone.ui.home.model.AuditItem;
import com.ctrip.minotro.aphone.ui.home.view.AuditCheckFGDialog;
import com.ctrip.minotro.aphone.ui.home.view.AuditCheckPPDialog;
import com.ctrip.minotro.aphone.view.EbkNewButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.DateUtil;

public class AuditCardViewHolder extends MainBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
	EbkNewButton submitButton;
    TextView roomNameText;
    TextView orderIdText;
    TextView creditTagText;
    TextView prepayTagText;
    TextView inDayText;
    TextView inDayWeekText;
    TextView outDayText;
    TextView outDayWeekText;
    TextView roomNumText;
    TextView dayNumText;
    TextView clientNameText;
    TextView roomNumLabelText;
    TextView dayNumLabelText;
    ImageView postmarkImage;
    TextView timeLabel;
    View ovalDot;
    View ovalHead;

    public AuditCardViewHolder(View itemView, Context context) {
        super(itemView, context);
        AppMethodBeat.i(3206);

        timeLabel = itemView.findViewById(R.id.time);
        ovalDot = itemView.findViewById(ctrip.android.ai.R.id.oval);
        ovalHead = itemView.findViewById(com.Hotel.MinoTro.R.id.oval_head);
        roomNameText = itemView.findViewById(com.Hotel.MinoTro.R.id.room_name);
        orderIdText = itemView.findViewById(com.Hotel.MinoTro.R.id.order_id);
        inDayText = itemView.findViewById(com.Hotel.MinoTro.R.id.in_day);
        inDayWeekText = itemView.findViewById(com.Hotel.MinoTro.R.id.in_day_week);
        outDayText = itemView.findViewById(com.Hotel.MinoTro.R.id.out_day);
        outDayWeekText = itemView.findViewById(com.Hotel.MinoTro.R.id.out_day_week);
        roomNumText = itemView.findViewById(com.Hotel.MinoTro.R.id.room_num);
        dayNumText = itemView.findViewById(com.Hotel.MinoTro.R.id.day_num);
        prepayTagText = itemView.findViewById(com.Hotel.MinoTro.R.id.tag_prepay);
        creditTagText = itemView.findViewById(com.Hotel.MinoTro.R.id.tag_credit);
        clientNameText = itemView.findViewById(com.Hotel.MinoTro.R.id.client_name);
        roomNumLabelText = itemView.findViewById(com.Hotel.MinoTro.R.id.room_num_tx);
        dayNumLabelText = itemView.findViewById(com.Hotel.MinoTro.R.id.day_num_tx);
        submitButton = itemView.findViewById(com.Hotel.MinoTro.R.id.submit);
        postmarkImage = itemView.findViewById(com.Hotel.MinoTro.R.id.postmark);

        AppMethodBeat.o(3206);
    }

    /**
     * A paymentType of "PP" in any letter case opens the PP dialog; every other value, null
     * included, opens the FG dialog. Both dialogs get the item and its position. The context is
     * cast to Activity, so the holder must be built with an Activity context.
     */
    private void onCheckInClick(AuditItem item, int position, View view) {
        if(PatchProxy.proxy(new Object[]{item,position,view}, this,changeQuickRedirect,false, 8420, new Class[]{AuditItem.class,int.class,View.class}).isSupported) {
            return;
        }
        if ("PP".equalsIgnoreCase(item.paymentType)) {
            AuditCheckPPDialog.showDialog((Activity) context, item, position);
        } else {
            AuditCheckFGDialog.showDialog((Activity) context, item, position);
        }

        EbkAppGlobal.homeUbtClickNew("Card_Audit_Checkin");
    }

    @Override
    public void bind(Object model, int position) {
        // If a Robust patch handles this call, isSupported is true and the original body is
        // skipped; the same guard opens each method here.
        if(PatchProxy.proxy(new Object[]{model, position},this, changeQuickRedirect,false, 8419, new Class[]{Object.class, int.class}).isSupported) {
            return;
        }
        // The cast throws ClassCastException for any model that is not an AuditItem.
        bindItem((AuditItem) model, position);
    }


    public void bindItem(final AuditItem item, final int position) {
        if(PatchProxy.proxy(new Object[]{item, position},this, changeQuickRedirect,false, 8418, new Class[]{AuditItem.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3251);
        super.bind(item, position);

		submitButton.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.hasArrived",
			"已入住"));
        roomNameText.setText(item.roomName);
        // Concatenating with an empty string passes setText a CharSequence; a bare int would
        // instead be looked up as a string resource id.
        orderIdText.setText(item.orderId + "");
        roomNumText.setText(item.roomCount + "");
        dayNumText.setText(item.nights + "");
        clientNameText.setText(item.clientName);
        prepayTagText.setText("PP".equalsIgnoreCase(item.paymentType) ? context.getString(com.Hotel.MinoTro.R.string.order_label_prepay_single) : context.getString(com.Hotel.MinoTro.R.string.order_label_now_single));
        ViewUtils.setVisibility(creditTagText, item.isCreditOrder);
		roomNumLabelText.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.order_quantity", "间"));
		dayNumLabelText.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.order_localNights", "晚"));

        // If the arrival fields format but departure throws, the in-day fields show this item
        // while the out-day fields keep the previous item's text.
        try {
            inDayText.setText(item.arrival.getFormatterDate(null, "MM-dd"));
            inDayWeekText.setText(DateUtil.getShowWeekByCalendar2(item.arrival.getCalendar()));

            outDayText.setText(item.departure.getFormatterDate(null, "MM-dd"));
            outDayWeekText.setText(DateUtil.getShowWeekByCalendar2(item.departure.getCalendar()));

        } catch (Exception ex) {
            // dates that cannot be formatted are left as they are
        }

        // The header and dot appear only on the first card of a run that shares the same earliest
        // arrival. With earliest arrivals 14:00, 14:00 and 18:00 at positions 0 to 2, positions 0
        // and 2 show the header. The comparison reads position - 1 from MainHelper's audit list,
        // not from the adapter.
        if (position > 0 && item.arrivalEarliest.equals(((AuditItem) MainHelper.getInstance().getAuditItems().get(position - 1)).arrivalEarliest)) {
            timeLabel.setVisibility(View.GONE);
            ovalDot.setVisibility(View.GONE);

        } else {
            timeLabel.setVisibility(View.VISIBLE);
			timeLabel.setText(item.arrivalEarliest + " " + EbkSharkHelper.getNativeString("key" +
				".ebk.native.homePage.expectedArrive", "预计到店"));
            ovalDot.setVisibility(View.VISIBLE);

        }

        // Only the first card hides the top connector, and INVISIBLE keeps its space in the
        // layout.
        if(position == 0) {
            ovalHead.setVisibility(View.INVISIBLE);

        } else {
            ovalHead.setVisibility(View.VISIBLE);
        }

        // Status 0 hides the postmark but keeps its space, and 1, 2 and 3 each pick one stamp
        // image. Any other value keeps whatever an earlier bound item left on this recycled view.
        switch (item.checkInStatus) {
            case 0:
                postmarkImage.setVisibility(View.INVISIBLE);
                break;

            case 1:
                postmarkImage.setVisibility(View.VISIBLE);
                postmarkImage.setImageResource(com.Hotel.MinoTro.R.mipmap.unarrival_postmark);
                break;

            case 2:
                postmarkImage.setVisibility(View.VISIBLE);
                postmarkImage.setImageResource(com.Hotel.MinoTro.R.mipmap.arrival_postmark);
                break;

            case 3:
                postmarkImage.setVisibility(View.VISIBLE);
                postmarkImage.setImageResource(com.Hotel.MinoTro.R.mipmap.leave_postmark);
                break;

            default:
                break;
        }

        // The button shows only for an auditable item at status 0. An auditable item at any other
        // status hides the button but keeps its space, and a non-auditable item removes it from
        // the layout.
        if (item.enableAudit) {
            if (item.checkInStatus == 0) {
                submitButton.setVisibility(View.VISIBLE);

            } else {
                submitButton.setVisibility(View.INVISIBLE);
            }

        } else {
            submitButton.setVisibility(View.GONE);
        }

		// The listener is replaced on every bind, so a tap acts on the item shown now and not on
		// one bound earlier.
		submitButton.setOnClickListener(v -> onCheckInClick(item, position, v));

        AppMethodBeat.o(3251);
    }
}
