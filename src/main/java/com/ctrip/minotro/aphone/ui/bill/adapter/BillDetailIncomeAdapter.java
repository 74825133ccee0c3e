package com.ctrip.minotro.aphone.ui.bill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.ui.settlement.SettlementFactoryKt;
import com.ctrip.minotro.common.model.SettleDataIncome;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over the income rows of a settlement batch, the counterpart of
 * BillDetailExpenseAdapter: room name (Chinese or English by the language at construction), order
 * id, quantity and amount.
 */
public class BillDetailIncomeAdapter extends BaseAdapter {

    private final Context context;
    private final List<SettleDataIncome> incomes = new ArrayList<>();
    private final boolean isChinese;

    public BillDetailIncomeAdapter(Context context) {
        this.context = context;
        // Read once, so a later language change shows only in an adapter built after it.
        isChinese = EbkLanguage.isDefaultLanguage(context);
    }

    /**
     * Replaces the rows; null or an empty list leaves the adapter empty.
     */
    public void setIncomes(List<SettleDataIncome> incomes) {
        clearIncomes();
        addIncomes(incomes);
    }

    /**
     * Adds to the existing rows; callers refresh the list with notifyDataSetChanged.
     */
    public void addIncomes(List<SettleDataIncome> incomes) {
        if (incomes == null || incomes.isEmpty()) {
            return;
        }
        // The elements are copied into this adapter's own list, so later adds or removals on the
        // caller's list do not show here.
        this.incomes.addAll(incomes);
    }

    public void clearIncomes() {
        incomes.clear();
    }

    public SettleDataIncome getIncome(int position) {
        // An out-of-range position gives null instead of throwing; getView then returns the row
        // without binding it.
        return position >= 0 && position < incomes.size() ? incomes.get(position) : null;
    }

    @Override
    public int getCount() {
        return incomes.size();
    }

    @Override
    public Object getItem(int position) {
        return getIncome(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows are added or cleared.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout_* attributes on the root of
            // bill_detail_item are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.bill_detail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SettleDataIncome item = getIncome(position);
        if (item == null) {
            // Returned as it is, so a recycled row keeps the texts of the row it showed before.
            return convertView;
        }
        holder.roomTypeTxt.setText(StringUtils.changeNull(isChinese ? item.RoomName : item.RoomNameEn));
        holder.orderIdTxt.setText(StringUtils.changeNull(item.OrderId));
        holder.jianyeTxt.setText(item.getQuantity());
        SettlementFactoryKt.setAmountText(context, holder.moneyTxt, item.Currency, item.Amount);
        return convertView;
    }

    public class ViewHolder {
        final TextView roomTypeTxt;
        final TextView orderIdTxt;
        final TextView jianyeTxt;
        final TextView moneyTxt;

        public ViewHolder(View view) {
            roomTypeTxt = view.findViewById(R.id.room_type_txt);
            orderIdTxt = view.findViewById(R.id.order_id_txt);
            jianyeTxt = view.findViewById(R.id.jianye_txt);
            moneyTxt = view.findViewById(R.id.money_txt);
        }
    }
}
