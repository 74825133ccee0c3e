/*
 * Hosts one bill detail page. onCreate reads a type, a hotel id, a batch id and a batch name from
 * the launching intent, then sets the toolbar title and subtitle and places an expense or an
 * income detail fragment in fl_content. Only the exact value "type_expense" selects the expense
 * path; any other value, including a missing one, selects income. The chosen fragment receives the
 * type, both ids and one batch string, keyed by the simple class name of the matching batch model.
 */
package com.ctrip.minotro.aphone.ui.bill;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.utils.StatusBarUtils;
import com.ctrip.minotro.aphone.ui.bill.fragment.BillDetailExpenseFragment;
import com.ctrip.minotro.aphone.ui.bill.fragment.BillDetailIncomeFragment;
import com.ctrip.minotro.common.model.BookingStateBatchs;
import com.ctrip.minotro.common.model.HotelCommissionBatch;
import com.ctrip.minotro.common.utils.EBKTrace;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class BillDetailActivity extends EbkBaseActivity{
    public static ChangeQuickRedirect changeQuickRedirect;

    private long hotelId;
    private long batchId;
    private String batchName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8203, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3727);
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("extra_type");
        // Both ids fall back to 0 when the intent lacks them, so the fragment can receive 0 as an
        // id.
        hotelId = getIntent().getLongExtra("HotelId", 0);
        batchId = getIntent().getLongExtra("BatchId", 0);
        batchName = getIntent().getStringExtra("BatchName");

        setContentView(R.layout.bill_detail_activity);
        // Must follow setContentView, because findViewById needs the inflated layout to find the
        // toolbar.
        StatusBarUtils.setTitleBarPadding(findViewById(R.id.toolbar));

        if ("type_expense".equals(type)) {
            ((TextView) findViewById(R.id.toolbar_title_txt)).setText(R.string.expense_detail);
        } else {
            ((TextView) findViewById(R.id.toolbar_title_txt)).setText(R.string.income_detail);
        }
        updateBatchName(batchName);

        Fragment fragment;
        Bundle bundle = new Bundle();
        if ("type_expense".equals(type)) {
            fragment = new BillDetailExpenseFragment();
            // The key is the class's simple name, so renaming HotelCommissionBatch changes the key
            // that the expense fragment has to read.
            bundle.putString(HotelCommissionBatch.class.getSimpleName(), getIntent().getStringExtra(HotelCommissionBatch.class.getSimpleName()));
        } else {
            fragment = new BillDetailIncomeFragment();
            bundle.putString(BookingStateBatchs.class.getSimpleName(), getIntent().getStringExtra(BookingStateBatchs.class.getSimpleName()));
        }

        bundle.putString("extra_type", type);
        bundle.putLong("HotelId", hotelId);
        bundle.putLong("BatchId", batchId);
        fragment.setArguments(bundle);
        // commit schedules the transaction, so the fragment is attached after this call returns
        // rather than at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
        EBKTrace.tracePageLoad(getClass());
        AppMethodBeat.o(3727);
    }

    /**
     * Stores the name and shows it as the toolbar subtitle; a null name is stored and shown as an
     * empty string, so the field never ends up null here.
     */
    public void updateBatchName(String batchName) {
        if (PatchProxy.proxy(new Object[]{batchName}, this, changeQuickRedirect, false, 8204, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3739);
        this.batchName = batchName;
        if (batchName == null) {
            this.batchName = "";
        }
        ((TextView) findViewById(R.id.toolbar_subTitle_txt)).setText(this.batchName);
        AppMethodBeat.o(3739);
    }
}
