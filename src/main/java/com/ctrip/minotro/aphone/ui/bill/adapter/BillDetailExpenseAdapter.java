/*
 * Supplies expense rows to a list view. Callers fill the internal list with appendExpenses or
 * replaceExpenses, or empty it with clearExpenses; none of these calls notifyDataSetChanged
 * itself. getView recycles row views through a ViewHolder kept in each view's tag. It fills room
 * name, order id, quantity and commission amount from the SettleDataExpense at that position.
 * Whether the room name is shown in Chinese or English is decided once, in the constructor.
 */
package com.ctrip.minotro.aphone.ui.bill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Hotel.MinoTro.R;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.ui.settlement.SettlementFactoryKt;
import com.ctrip.minotro.common.model.SettleDataExpense;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class BillDetailExpenseAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * Never reassigned after the constructor; incoming lists are copied in with addAll, so later
     * changes to a caller's list do not show up here.
     */
    private List<SettleDataExpense> expenses;
    /**
     * Fixed at construction, so a later language switch is only seen by a newly built adapter.
     */
    private boolean isChinese;

    public BillDetailExpenseAdapter(Context context) {
        AppMethodBeat.i(3734);
        this.context = context;
        expenses = new ArrayList<>();
        isChinese=EbkLanguage.isDefaultLanguage(context);
        AppMethodBeat.o(3734);
    }

    /**
     * Adds to the end of the list; null or empty input leaves it unchanged. Example: 3 rows held
     * plus 2 appended gives a getCount of 5.
     */
    public void appendExpenses(List<SettleDataExpense> expenses) {
        if (PatchProxy.proxy(new Object[]{expenses}, this, changeQuickRedirect, false, 8239, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3767);
        if ((expenses == null) || (expenses.isEmpty())) {
            AppMethodBeat.o(3767);
            return;
        }
        this.expenses.addAll(expenses);
        AppMethodBeat.o(3767);
    }

    public void clearExpenses() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8237, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3745);
        if (expenses == null) {
            AppMethodBeat.o(3745);
            return;
        }
        expenses.clear();
        AppMethodBeat.o(3745);
    }

    /**
     * An out-of-range position, such as 5 when 5 rows are held, throws inside get and comes back
     * as null instead of propagating.
     */
    public SettleDataExpense getExpense(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8243, new Class[]{Integer.TYPE});
        if (proxy.isSupported) {
            return (SettleDataExpense) proxy.result;
        }
        AppMethodBeat.i(3795);
        try {
            SettleDataExpense settleDataExpense = this.expenses.get(position);
            AppMethodBeat.o(3795);
            return settleDataExpense;
        } catch (Exception e) {
            AppMethodBeat.o(3795);
            return null;
        }
    }

    /**
     * Clears first, so a null or empty argument leaves the adapter empty rather than keeping the
     * old rows.
     */
    public void replaceExpenses(List<SettleDataExpense> expenses) {
        if (PatchProxy.proxy(new Object[]{expenses}, this, changeQuickRedirect, false, 8238, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3756);
        clearExpenses();
        if ((expenses == null) || (expenses.isEmpty())) {
            AppMethodBeat.o(3756);
            return;
        }
        this.expenses.addAll(expenses);
        AppMethodBeat.o(3756);
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8242, new Class[0]);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        AppMethodBeat.i(3787);
        try {
            int size = this.expenses.size();
            AppMethodBeat.o(3787);
            return size;
        } catch (Exception e) {
            AppMethodBeat.o(3787);
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8245, new Class[]{Integer.TYPE});
        if (proxy.isSupported) {
            return (Object) proxy.result;
        }
        // Delegates to getExpense, so an invalid position yields null here too.
        return getExpense(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 8244, new Class[]{Integer.TYPE, View.class, ViewGroup.class});
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppMethodBeat.i(3824);
        ViewHolder holder;
        // Inflates only when no recycled view is offered; otherwise the holder stored in the tag
        // is reused, which skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bill_detail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SettleDataExpense item = getExpense(position);
        // With no item at this position, the row is returned without its texts being set.
        if (item == null) {
            AppMethodBeat.o(3824);
            return convertView;
        }
        // RoomName is used when isChinese is true and RoomNameEn otherwise, either one passed
        // through StringUtils.changeNull.
        holder.roomTypeTxt.setText(StringUtils.changeNull(isChinese ? item.RoomName : item.RoomNameEn));
        holder.orderIdTxt.setText(String.valueOf(item.OrderId));
        holder.jianyeTxt.setText(item.getQuantity());
        // The currency and CommissionAmount go to setAmountText, which writes the text into
        // moneyTxt.
        SettlementFactoryKt.setAmountText(context, holder.moneyTxt, item.Currency, item.CommissionAmount);
        AppMethodBeat.o(3824);
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8240, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(3774);
        // BaseAdapter.isEmpty tests getCount() == 0, so an exception caught in getCount also reads
        // as empty.
        boolean isEmpty = super.isEmpty();
        AppMethodBeat.o(3774);
        return isEmpty;
    }

    @Override
    public void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8241, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3780);
        super.notifyDataSetChanged();
        AppMethodBeat.o(3780);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter; the fields are
     * package-private so that the binding class can assign them.
     */
    public class ViewHolder {
        @BindView(R.id.room_type_txt)
        TextView roomTypeTxt;
        @BindView(R.id.order_id_txt)
        TextView orderIdTxt;
        @BindView(R.id.jianye_txt)
        TextView jianyeTxt;
        @BindView(R.id.money_txt)
        TextView moneyTxt;

        public ViewHolder(View view) {
            AppMethodBeat.i(3722);
            // Runs the row's binding once per inflated row; recycled rows reuse the four fields
            // already filled.
            ButterKnife.bind(this, view);
            AppMethodBeat.o(3722);
        }
    }
}
