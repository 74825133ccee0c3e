package com.ctrip.minotro.aphone.ui.message;

import android.view.View;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.HotelFAQEntity;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;

/**
 * 问答详情: one guest question handed in under "Extra_Data" (HotelFAQEntity), with its id, time,
 * text and reply state as the list row shows them. A replied question shows the reply area, an
 * unreplied one the reply box.
 */
@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_ask_details)
@EbkTitle(R.string.ask_title)
public class AskDetailsActivity extends EbkBaseActivity {

    @Override
    public void initViews() {
        super.initViews();
        HotelFAQEntity entity = (HotelFAQEntity) getIntent().getSerializableExtra("Extra_Data");
        // Without the question there is nothing to show, so the screen closes.
        if (entity == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.askId_tv)).setText(entity.getAskId());
        ((TextView) findViewById(R.id.askTime_tv)).setText(entity.getqDate());
        ((TextView) findViewById(R.id.askContent_tv)).setText(entity.getqTitle());
        // hasReply decides which area shows; exactly one of the two is visible.
        findViewById(R.id.detail_layout).setVisibility(entity.hasReply() ? View.VISIBLE : View.GONE);
        findViewById(R.id.edit_layout).setVisibility(entity.hasReply() ? View.GONE : View.VISIBLE);
        TextView replyStatusTv = findViewById(R.id.replyStatus_tv);
        // replyStatus 2, 1 and 3 map to the audit, replied and deleted strings; any other value
        // leaves the layout's own text.
        if (entity.replyStatus == 2) {
            replyStatusTv.setText(R.string.ask_reply_audit);
        } else if (entity.replyStatus == 1) {
            replyStatusTv.setText(R.string.ask_replied);
        } else if (entity.replyStatus == 3) {
            replyStatusTv.setText(R.string.ask_reply_del);
        }
    }
}
