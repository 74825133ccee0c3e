package com.ctrip.minotro.aphone.ui.group.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.EbkOrderFactory;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.OrderDetailInfo;

/**
 * 处理团购订单: the group order ("order") and what to do with it ("process": 0 refuse, 1 accept, 2 confirm the
 * cancellation, as the detail screen sends them). Accepting and confirming take the accept remarks, refusing the
 * refuse remarks. A handled order closes the screen with RESULT_OK, on which the detail and list screens reload.
 */
@EbkTitle(R.string.order_process_title)
public class GroupOrderProcessActivity extends EbkBaseActivity {
    public static final int PROCESS_REFUSE = 0;
    public static final int PROCESS_ACCEPT = 1;
    public static final int PROCESS_CONFIRM_CANCEL = 2;

    private OrderDetailInfo order;
    private int process;
    private EditText acceptRemarks;
    private EditText refuseRemarks;
    private ProcessLoader loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_order_process_activity);
        order = (OrderDetailInfo) getIntent().getSerializableExtra("order");
        // A missing extra gives an empty order, so the bindings below still run.
        if (order == null) {
            order = new OrderDetailInfo();
        }
        // Without "process" the screen accepts.
        process = getIntent().getIntExtra("process", PROCESS_ACCEPT);

        ((TextView) findViewById(R.id.order_formType)).setText(EbkOrderFactory.getOrderTypeStringRes(order.FormType));
        ViewUtils.setText(findViewById(R.id.order_orderID), order.OrderID);
        ViewUtils.setText(findViewById(R.id.order_quantity), order.Quantity);
        ViewUtils.setText(findViewById(R.id.order_roomName), order.RoomName);
        ViewUtils.setText(findViewById(R.id.order_clientName), order.ClientName);
        ViewUtils.setText(findViewById(R.id.order_time), getString(R.string.order_detail_stay_date, order.Arrival, order.Departure));
        acceptRemarks = findViewById(R.id.order_process_accept_remarks);
        refuseRemarks = findViewById(R.id.order_process_refuse_remarks);

        // Any value other than 0, including 2 for confirming a cancellation, shows the accept
        // remarks.
        boolean refuse = process == PROCESS_REFUSE;
        ViewUtils.setVisibility(findViewById(R.id.order_process_refuse_view), refuse);
        ViewUtils.setVisibility(findViewById(R.id.order_process_accept_view), !refuse);

        findViewById(R.id.order_process_confirm).setOnClickListener(this::onConfirm);
        findViewById(R.id.order_process_cancel).setOnClickListener(v -> finish());
    }

    private void onConfirm(View v) {
        // A tap while the previous request still runs is ignored.
        if (loader != null && loader.isRunning()) {
            return;
        }
        EditText remarksEdit = process == PROCESS_REFUSE ? refuseRemarks : acceptRemarks;
        // Trimmed; an empty string is sent when nothing was typed.
        String remarks = remarksEdit.getText() == null ? "" : remarksEdit.getText().toString().trim();
        loader = new ProcessLoader(this);
        // The order FormID, process, remarks must match the casts in doInBackground.
        loader.execute(order.FormID, process, remarks);
    }

    public class ProcessLoader extends MinoTroLoader<Object, ApiResult> {

        public ProcessLoader(Activity activity) {
            super(activity, R.string.log_group_order_detail);
        }

        @Override
        public ApiResult doInBackground(Object... params) {
            // Types must match execute (String, Integer, String), or the casts throw.
            return MinoTroApi.processGroupOrder(GroupOrderProcessActivity.this, (String) params[0], (Integer) params[1],
                    (String) params[2]);
        }

        @Override
        public boolean onPostExecute(ApiResult result) {
            // The base class shows a failed result; only a handled order closes the screen.
            if (super.onPostExecute(result)) {
                return true;
            }
            setResult(RESULT_OK);
            finish();
            return true;
        }
    }
}
