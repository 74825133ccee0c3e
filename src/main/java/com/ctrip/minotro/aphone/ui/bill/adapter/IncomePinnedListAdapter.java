/*
 * Feeds a pinned-section list with settlement batches grouped under title strings, and runs the
 * two-step withdrawal for batches awaiting withdrawal. Titles live in a list and each section's
 * batches in a map keyed by section index, so title i should pair with key i. setData replaces
 * both, appendData extends them for paging, and the list framework reads them back through the
 * count and view callbacks. A row's withdraw button sends a prepare request, shows its reply in a
 * reconfirm dialog, and on confirm sends the final request and signals the income list to refresh.
 */
package com.ctrip.minotro.aphone.ui.bill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.settlement.ApplyWithdrawForAppRequest;
import com.Hotel.MinoTro.sender.model.response.settlement.ApplyWithdrawForAppResponse;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.rx.bus.EbkRxBus;
import com.android.common.dialog.EbkDialogHelper;
import com.android.common.dialog.app.EbkDialogCallBackContainer;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.model.exchangeModel.EbkDialogExchangeModel;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.aphone.ui.bill.fragment.BillListIncomePinnedListFragment;
import com.ctrip.minotro.aphone.ui.settlement.SettlementApplyWithdrawReconfirmView;
import com.ctrip.minotro.common.model.BookingStateBatchs;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.model.IRetResponse;
import common.android.ui.myxlistview.libraries.PinnedSectionedListAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncomePinnedListAdapter extends PinnedSectionedListAdapter{
    private final EbkBaseActivity activity;
    private List<String> sectionTitles;
    /**
     * Batches per section, keyed by the section's position in sectionTitles; a missing key is
     * treated as an empty section by the lookup methods.
     */
    private Map<Integer, List<BookingStateBatchs>> sectionItems;

    /**
     * Both region flags are read once at construction and are final, so a change of current hotel
     * needs a new adapter.
     */
    private final boolean overseas;
    private final boolean hongKongOrMacaoOrTaiwan;

    public IncomePinnedListAdapter(EbkBaseActivity ctx) {
        this.activity = ctx;
        sectionTitles = new ArrayList<>();
        sectionItems = new HashMap<>();
        overseas = EbkHotelInfoHelper.isOverseasHotel();
        hongKongOrMacaoOrTaiwan = EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan();
    }

    /**
     * Always clears first, so null or empty tags leave the adapter empty and any details are
     * ignored. putAll copies the map itself, but the batch lists inside it stay shared with the
     * caller.
     */
    public void setData(List<String> sectionTags, Map<Integer, List<BookingStateBatchs>> sectionDetails) {
        try {
            clearData();
            if (sectionTags == null || sectionTags.isEmpty()) return;
            if (sectionTitles == null) sectionTitles = new ArrayList<>();
            if (sectionItems == null) sectionItems = new HashMap<>();
            sectionTitles.addAll(sectionTags);
            if (sectionDetails != null && !sectionDetails.isEmpty()) sectionItems.putAll(sectionDetails);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * A section with no map entry makes get return null and size throw; the catch turns that into
     * 0, so such a title shows only its header.
     */
    @Override
    public int getCountForSection(int section) {
        try {
            return sectionItems != null ? sectionItems.get(section).size() : 0;
        } catch (Exception e) {
            Logger.d(e);
        }
        return 0;
    }

    @Override
    public Object getItem(int section, int position) {
        return getBatch(section,position);
    }

    @Override
    public int getSectionCount() {
        return sectionTitles != null? sectionTitles.size():0;
    }

    /**
     * The header layout is only inflated here and never filled with the section title; a recycled
     * convertView is returned unchanged.
     */
    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = LayoutInflater.from(activity).inflate(R.layout.bill_list_income_item_section, null);
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a new row gets a ViewHolder stored in its tag, and a reused row reads
        // it back, so every bind below must reset each visibility, text and listener it may have
        // changed earlier.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.bill_list_income_item_content, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BookingStateBatchs orderDetailModel = getBatch(section, position);
        // A missing batch (unknown section or position out of range) leaves a recycled row showing
        // its previous content.
        if (orderDetailModel == null) return convertView;

        holder.durationTxt.setText(orderDetailModel.getSingleBatchName());
        holder.payStateTxt.setText(orderDetailModel.PrepayCashStatusDesc);

        //海外酒店不显示“申请提现”
        if (!overseas && orderDetailModel.PrepayCashStatusDesc.equalsIgnoreCase("待提现")) {
            ViewUtils.setVisibility(holder.applyWithdrawTv, true);
        } else {
            ViewUtils.setVisibility(holder.applyWithdrawTv, false);
        }
        // The listener is reassigned on every bind, even when the button is hidden, so a reused
        // row never acts on the batch it showed before.
        ViewUtils.setOnClickListener(holder.applyWithdrawTv, v -> onApplyWithdrawClick(orderDetailModel, v));

        holder.prePayMoneyTxt.setText(orderDetailModel.getDisplaySettlementAmount(activity));

        //海外酒店不维护部门tag
        //如果maintainingDepartment是hpp，则不显示部门名称
        if (!overseas && !StringUtils.isEquals("HPP", orderDetailModel.getDepartmentTag())) {
            holder.maintainingDepartmentTxt.setVisibility(View.VISIBLE);
            // Every batch that is neither overseas nor HPP gets the same HTL label; the tag value
            // itself is never displayed.
            String departmentTag = activity.getString(R.string.department_HTL);
            holder.maintainingDepartmentTxt.setText(departmentTag);
        } else {
            // Clearing the text as well as hiding it keeps a recycled row from carrying an old
            // label.
            holder.maintainingDepartmentTxt.setText("");
            holder.maintainingDepartmentTxt.setVisibility(View.GONE);
        }

        // The detail screen is opened from the globally current activity, not from the adapter's
        // own activity.
        holder.viewDetailTxt.setOnClickListener(v -> EbkActivityFactory.openDetailForBillIncome(EbkAppGlobal.currentActivity(), orderDetailModel));
        return convertView;
    }

    /**
     * Headers and items each have a single view type, so any convertView handed back already has
     * the layout its callback inflates.
     */
    @Override
    public int getSectionHeaderViewType(int section) {
        return 0;
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int section, int position) {
        return 0;
    }

    @Override
    public int getItemViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public Object getSectionItem(int section) {
        return getSectionTitle(section);
    }

    @Override
    public void notifyDataSetChanged() {
        // Both notify methods hop onto the Android main thread through subscribeOn, so a refresh
        // can be triggered from a background thread; errors are only logged. Even on the main
        // thread, the notification may run after this method returns.
        Observable.just(0).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::notifyDataSetChangedOnMain, Logger::d);
    }

    @Override
    public void notifyDataSetInvalidated() {
        Observable.just(1).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::notifyDataSetInvalidatedOnMain, Logger::d);
    }

    /**
     * The Integer argument only satisfies the Consumer signature and is ignored.
     */
    private void notifyDataSetChangedOnMain(Integer ignored) throws Exception {
        super.notifyDataSetChanged();
    }

    private void notifyDataSetInvalidatedOnMain(Integer ignored) throws Exception {
        super.notifyDataSetInvalidated();
    }

    /**
     * 添加数据：若新数据的第一个标题与当前最后一个标题相同，则合并该组数据，其余分组追加至末尾。
     */
    public void appendData(List<String> sectionTags, Map<Integer, List<BookingStateBatchs>> sectionDetails) {
        try {
            // With nothing shown yet, appending behaves exactly like setData.
            int currSize = sectionTitles == null ? 0 : sectionTitles.size();
            if (currSize == 0) {//直接添加到当前列表
                setData(sectionTags, sectionDetails);
                return;
            } else if (sectionTitles == null || sectionTitles.isEmpty()) {
                return;
            }

            //补齐缺少内容的分组，群组内容为空
            for (int i = 0; i < currSize; i++) {
                // Filling each missing key from 0 to currSize-1 makes sectionItems.size() equal
                // the title count. The merge and append steps below rely on this when they use
                // size()-1 as the last section and size() as the next free key.
                if (!sectionItems.containsKey(i)) {
                    sectionItems.put(i, new ArrayList<>());
                }
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        //复制待添加的数据
        List<String> tmpSectionTitles = new ArrayList<>();
        Map<Integer, List<BookingStateBatchs>> tmpSectionItems = new HashMap<>();
        try {
            if (sectionTags != null && !sectionTags.isEmpty()) tmpSectionTitles.addAll(sectionTags);
            if (sectionDetails != null && !sectionDetails.isEmpty()) tmpSectionItems.putAll(sectionDetails);
        } catch (Exception e) {
            Logger.d(e);
        }
        // Working on copies lets the merged first group be dropped without touching the caller's
        // list and map. If there are no new titles, nothing changes even when details were given.
        if (tmpSectionTitles.isEmpty()) return;

        //处理相同部分逻辑
        //如果header是一样的，则合并后数据
        if (sectionTags != null && !sectionTags.isEmpty()) {
            //处理相同部分逻辑,如果header是一样的，则合并后数据
            try {
                //是否有header是一样的
                if (!sectionTitles.isEmpty() && StringUtils.isEquals(sectionTitles.get(sectionTitles.size() - 1), sectionTags.get(0))) {//只需要判断第一个就可以了
                    // Example: titles [A, B] with items at keys 0 and 1, appending tags [B, C]
                    // with details {0: x, 1: y}. B matches, so x is added to the list at key 1,
                    // the copies shrink to [C] and {1: y}, and the loop below stores y at key 2
                    // beside title C.
                    List<BookingStateBatchs> currSectionList = sectionItems.get(sectionItems.size() - 1);
                    if (currSectionList == null) currSectionList = new ArrayList<>();
                    // Only key 0 of the new details belongs to the matching title; if it is
                    // absent, the last section keeps its items. addAll changes the stored list in
                    // place.
                    List<BookingStateBatchs> addSectionList = (sectionDetails != null && !sectionDetails.isEmpty()) == true ? sectionDetails.get(0) : null;
                    if (addSectionList != null) currSectionList.addAll(addSectionList);

                    //移除已经合并的item
                    tmpSectionTitles.remove(0);
                    tmpSectionItems.remove(0);
                    // Putting the list back is what stores the new empty list when the last
                    // section had none.
                    sectionItems.put(sectionItems.size() - 1, currSectionList);
                }
            } catch (Exception e) {
                Logger.d(e);
            }

            //处理group逻辑
            try {
                //直接添加的部分
                if (tmpSectionTitles.isEmpty()) return;
                // Titles and item lists are appended separately. Each remaining value gets the
                // next free key, and a null value becomes an empty section, so the map size keeps
                // pace with the titles.
                sectionTitles.addAll(tmpSectionTitles);
                for (List<BookingStateBatchs> itemList : tmpSectionItems.values()) {
                    if (itemList == null) {
                        sectionItems.put(sectionItems.size(), new ArrayList<>());
                    } else {
                        sectionItems.put(sectionItems.size(), itemList);
                    }
                }
            } catch (Exception e) {
                Logger.d(e);
            }
        }
    }

    /**
     * Recreates the containers if they are null, then empties them. Nothing is redrawn here, so
     * the caller must still notify the list.
     */
    public void clearData() {
        try {
            if (sectionTitles == null) sectionTitles = new ArrayList<>();
            if (sectionItems == null) sectionItems = new HashMap<>();
            sectionTitles.clear();
            sectionItems.clear();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Returns null instead of throwing for an empty map, an unknown section, or a position out of
     * range; the IndexOutOfBoundsException is caught and logged.
     */
    public BookingStateBatchs getBatch(int section, int position) {
        try {
            if (sectionItems.isEmpty()) return null;
            List<BookingStateBatchs> batchList = sectionItems.get(section);
            return batchList != null?batchList.get(position):null;
        } catch (Exception e) {
            Logger.d(e);
        }
        return null;
    }

    /**
     * An out-of-range section yields an empty string, which is also what getSectionItem returns
     * for it.
     */
    public String getSectionTitle(int section) {
        try {
            return sectionTitles.get(section);
        } catch (Exception e) {
            Logger.d(e);
        }
        return "";
    }

    private void onApplyWithdrawClick(BookingStateBatchs batch, View v) {
        EbkAppGlobal.ubtTriggerClick(R.string.click_settlement_bill_apply_withdraw);
        prepareWithdraw(batch);
    }

    /**
     * First step of the withdrawal: with isPrepareWithdraw true, the service returns a preview.
     * That reply both fills the reconfirm view and supplies the deduction list the final request
     * sends back.
     */
    private void prepareWithdraw(BookingStateBatchs batch) {
        if(null == batch) return;

        ApplyWithdrawForAppRequest request = new ApplyWithdrawForAppRequest();
        request.isPrepareWithdraw = true;
        request.hotel = NumberUtils.parseInt(batch.getCompanyId());
        request.batchId = batch.BatchId;
        request.deductList = null;

        EbkSender.sendApplyWithdrawForAppService(EbkAppGlobal.currentActivity(), request, new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse model) {
                return showReconfirmDialog(context, (ApplyWithdrawForAppResponse)model);
            }

            //展示二次确认提现对话框
            private boolean showReconfirmDialog(Context context, @NonNull ApplyWithdrawForAppResponse model) {
                // The dialog attaches to whichever app activity is current when the reply arrives;
                // if that activity is finishing or destroyed, nothing is shown and the flow stops.
                EbkBaseActivity activity = EbkAppGlobal.currAppActivity();
                if (activity == null || activity.isFinishingOrDestroyed()) return false;
                // The dialog cannot be dismissed with back and has no title, so the user leaves it
                // through its buttons; the positive label comes from the reconfirm string.
                EbkDialogExchangeModel dialogExchangeModel = new EbkDialogExchangeModel
                        .DialogExchangeModelBuilder(EbkDialogType.EXCUTE_CUSTOMER_CONTENT, "SettlementApplyWithdrawReconfirm")
                        .setPositiveText(ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.settlement_ApplyWithdrawInfo_Reconfirm))
                        .setBackable(false)
                        .setSpaceable(false)
                        .setHasTitle(false)
                        .create();
                EbkDialogCallBackContainer callBackContainer = new EbkDialogCallBackContainer();
                callBackContainer.customView = new SettlementApplyWithdrawReconfirmView(activity, batch, model, null);
                // The prepare reply is captured here so the confirm step can reuse its deductList.
                callBackContainer.positiveClickCallBack = () -> confirmApplyWithdraw(batch, model);
                EbkDialogHelper.showDialogFragment(activity.getSupportFragmentManager(),dialogExchangeModel, callBackContainer, null,activity);
                return false;
            }
        });
    }

    //确认提现，创建提现单
    private void confirmApplyWithdraw(BookingStateBatchs batch, ApplyWithdrawForAppResponse model) {
        EbkAppGlobal.ubtTriggerClick(R.string.click_settlement_bill_apply_withdraw_sure);
        sendApplyWithdraw(batch, model);
    }

    //发起提现请求
    private void sendApplyWithdraw(BookingStateBatchs batch, ApplyWithdrawForAppResponse model) {
        // Both the batch and the prepare reply are required; without either, no request is sent.
        if (null == batch || null == model) return;

        ApplyWithdrawForAppRequest request = new ApplyWithdrawForAppRequest();
        request.hotel = NumberUtils.parseInt(batch.getCompanyId());
        request.batchId = batch.BatchId;
        request.deductList = model.deductList;
        request.isPrepareWithdraw=false;
        EbkSender.sendApplyWithdrawForAppService(EbkAppGlobal.currentActivity(), request, new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse model) {
                return handleApplyWithdrawSuccess(context, (ApplyWithdrawForAppResponse) model);
            }

            private boolean handleApplyWithdrawSuccess(Context context, @NonNull ApplyWithdrawForAppResponse model) {
                // On success the user sees a toast, and an event for
                // BillListIncomePinnedListFragment with code 20 and true is posted on EbkRxBus to
                // ask the income list to refresh. This adapter's own data is not touched here.
                ToastUtils.show(context, R.string.settlement_ApplyWithdrawInfo_Successful);
                //通知收入列表刷新
                EbkRxBus.Instance().post(BillListIncomePinnedListFragment.class, 20, true);
                return false;
            }
        });
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. The fields are
     * package-private because the ViewBinding class assigns them directly, and construction binds
     * all seven views at once.
     */
    public class ViewHolder {
        @BindView(R.id.duration_txt)
        TextView durationTxt;
        @BindView(R.id.buttom_space_llayout)
        View buttomSpaceLLayout;
        @BindView(R.id.pre_pay_money_txt)
        TextView prePayMoneyTxt;
        @BindView(R.id.pay_state_txt)
        TextView payStateTxt;
        @BindView(R.id.view_detail_txt)
        View viewDetailTxt;
        @BindView(R.id.maintaining_department_txt)
        TextView maintainingDepartmentTxt;
        @BindView(R.id.applyWithdraw_tv)
        TextView applyWithdrawTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
