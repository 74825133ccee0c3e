/*
 * Drives an expandable list of hotel room types grouped under basic room types, showing each
 * room's current price or cost and any pending price-change task. The base adapter creates rows
 * through onCreateGroupViewHolder and onCreateChildViewHolder. It then calls onBindGroupViewHolder
 * and onBindChildViewHolder, which cast the data and holders and delegate to bindGroupView and
 * bindChildView. A tap on a child row opens the room price calendar, a dialog of price request
 * details, or an action sheet for the task, which reports through the callback given to
 * setCallback. The create, bind and showActionSheet methods first let a registered patch handle
 * the call.
 */
package com.ctrip.minotro.aphone.ui.roomprice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.HotelRoomTypesEntity;
import com.Hotel.MinoTro.sender.model.entity.room.PriceReqDetail;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.EbkBaseExpandableListAdapter;
import com.android.common.app.EbkBaseViewHolder;
import com.android.common.app.ExGroup;
import com.android.common.app.FEbkBaseActivity;
import com.android.common.dialog.EbkDialogHelper;
import com.android.common.dialog.app.EbkBaseDialogFragment;
import com.android.common.dialog.app.EbkDialogCallBackContainer;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.model.exchangeModel.EbkDialogExchangeModel;
import com.android.common.utils.ScreenUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.aphone.ui.settlement.SettlementFactoryKt;
import com.ctrip.minotro.common.model.view.bean.HotelRoomTypesGroupBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.util.List;

public class RoomPriceExpandableListAdapter extends EbkBaseExpandableListAdapter {
    /**
     * Patch redirect consulted by the create, bind and action-sheet methods. When a patch reports
     * a call as supported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int screenWidth = ScreenUtils.getScreenWidth(EbkAppGlobal.getApplicationContext());
    /**
     * Handed to every action sheet opened from a child row. It is read at tap time, so a callback
     * set after binding still applies, and it is null until setCallback runs.
     */
    private RoomPriceActionSheet.Callback callback;
    /**
     * Fixed from the context at construction. It selects which room-name and basic-room-name
     * variant the rows display.
     */
    private final boolean isChineseLanguage;
    private final int maxItemWidth;
    private int selectedPosition = 0;
    /**
     * Read once when the adapter is created, and passed to extrainfo.isDisplayPrice to decide
     * whether rows show price or cost.
     */
    private final boolean overseasHotel = EbkHotelInfoHelper.isOverseasHotel();

    RoomPriceExpandableListAdapter(Context context) {
        super(context);
        this.isChineseLanguage = EbkLanguage.isChinese(context);
        this.maxItemWidth = context.getResources().getDimensionPixelSize(R.dimen.roomPriceItemMaxW);
    }

    /**
     * Opens the price-change action sheet for one room. It returns silently when the room or its
     * task is missing, or when no live current activity exists, so a tap during teardown shows
     * nothing.
     */
    private void showActionSheet(HotelRoomTypesEntity roomTypesEntity, View view) {
        if (PatchProxy.proxy(new Object[]{roomTypesEntity, view}, this, changeQuickRedirect, false, 13209, new Class[]{HotelRoomTypesEntity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        FEbkBaseActivity currentActivity = EbkAppGlobal.currAppActivity();
        if (roomTypesEntity == null || roomTypesEntity.taskPriceInfo == null || currentActivity == null || currentActivity.isFinishingOrDestroyed()) {
            return;
        }
        // The sheet is built on the adapter's context and gets the room and the current callback
        // before it is shown.
        RoomPriceActionSheet roomPriceActionSheet = new RoomPriceActionSheet(this.context);
        roomPriceActionSheet.setRoomType(roomTypesEntity).setCallback(this.callback).show();
    }

    public RoomPriceActionSheet.Callback getCallback() {
        return this.callback;
    }

    /**
     * Fills one room row. Rows are recycled, so each visibility and listener is set on every call,
     * and no state from the previous room survives. A null room gives an empty name, hides all
     * tags, the price and the choice area, and shows the empty-price text.
     */
    public void bindChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent, HotelRoomTypesEntity roomTypesEntity, ViewHolderChild holder) {
        if (PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent, roomTypesEntity, holder}, this, changeQuickRedirect, false, 13206, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class, HotelRoomTypesEntity.class, ViewHolderChild.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.contentView.invalidate();
        // The chosen name is also passed to the request-details view when that dialog opens.
        String roomName = roomTypesEntity != null ? roomTypesEntity.getDisplayRoomName(this.isChineseLanguage) : "";
        String hotelBelongTo = StringUtils.changeNull(roomTypesEntity != null ? roomTypesEntity.hotelBelongTo : "");
        //赋值
        ViewUtils.setText(holder.nameTv, roomName);
        // At most one of the three source tags shows, the one whose code equals hotelBelongTo; any
        // other value hides all three. The vendor tag is set independently.
        ViewUtils.setVisibility(holder.tagIconPPTv, "HPP".equals(hotelBelongTo));
        ViewUtils.setVisibility(holder.tagIconTradeTv, "COP".equals(hotelBelongTo));
        ViewUtils.setVisibility(holder.tagIconHolidayTv, "PKG".equals(hotelBelongTo));
        ViewUtils.setVisibility(holder.tagIconVendorTv, roomTypesEntity != null && roomTypesEntity.isVendor());
        // Only the first child of a group shows the top shadow instead of the divider; 8 and 0 are
        // View.GONE and View.VISIBLE.
        ViewUtils.setVisibility(holder.topDivider, childPosition == 0 ? 8 : 0);
        ViewUtils.setVisibility(holder.topShadow, childPosition == 0 ? 0 : 8);
        //变价任务赋值
        boolean hasPriceReqDetail = roomTypesEntity != null && roomTypesEntity.extrainfo != null && !roomTypesEntity.extrainfo.getReqList().isEmpty();
        // These flags are worked out before any branch so that visibility can be set even without
        // extrainfo. In that case showCustom stays null and price is null too.
        boolean hasTaskPriceInfo = roomTypesEntity != null && roomTypesEntity.taskPriceInfo != null;
        Boolean showCustom = roomTypesEntity != null && roomTypesEntity.extrainfo != null ? roomTypesEntity.extrainfo.isDisplayPrice(this.overseasHotel) : null;
        BigDecimal price = roomTypesEntity != null && roomTypesEntity.extrainfo != null ? roomTypesEntity.extrainfo.getDisplayPrice(showCustom) : null;

        // A row without a display price hides the price and its label and shows the empty-price
        // text instead. The choice area appears when either request details or a task exist.
        ViewUtils.setVisibility(holder.priceTv, price != null);
        ViewUtils.setVisibility(holder.priceTypeTv, price != null);
        ViewUtils.setVisibility(holder.priceDayEmptyTv, price == null);
        ViewUtils.setVisibility(holder.showingPriceDayTv, hasPriceReqDetail);
        ViewUtils.setVisibility(holder.priceChangeDetail, hasTaskPriceInfo);
        ViewUtils.setVisibility(holder.choiceLayout, hasPriceReqDetail || hasTaskPriceInfo);
        // Reset for recycled rows, and shown again below only when a task price is added to the
        // text.
        holder.suggestChangePrice.setVisibility(View.GONE);

        if (roomTypesEntity != null && roomTypesEntity.extrainfo != null) {
            // First set to the plain formatted price. The branch below overwrites it when a task
            // exists.
            ViewUtils.setText(holder.priceTv, SettlementFactoryKt.formatDecimalWithCurrency(this.context, roomTypesEntity.currency, price));
            // Example: a shown price of 100, showCustom true and a task price of 120 render as the
            // formatted 100, then " --> ", then the formatted 120, and the suggestion label
            // appears. With showCustom false, the task's cost is used instead. The null check lets
            // showCustom unbox safely.
            if (roomTypesEntity.taskPriceInfo != null && hasTaskPriceInfo && showCustom != null) {
                BigDecimal taskPrice = showCustom ? roomTypesEntity.taskPriceInfo.getPrice() : roomTypesEntity.taskPriceInfo.getCost();
                ViewUtils.setText(holder.priceTv, SettlementFactoryKt.formatDecimalWithCurrency(this.context, roomTypesEntity.currency, price) + " --> " + SettlementFactoryKt.formatDecimalWithCurrency(this.context, roomTypesEntity.currency, taskPrice));
                holder.suggestChangePrice.setVisibility(View.VISIBLE);
            }
            // A null or false showCustom gives the cost label.
            ViewUtils.setText(holder.priceTypeTv, showCustom != null && showCustom ? R.string.roomPrice_PriceLabel : R.string.roomPrice_CostLabel);
            List<PriceReqDetail> showingPriceDays = roomTypesEntity.extrainfo.getReqList();
            ViewUtils.setVisibility(holder.showingPriceDayTv, showingPriceDays != null && !showingPriceDays.isEmpty());
        }
        //监听事件
        convertView.setOnClickListener(v -> EbkActivityFactory.openRoomPriceCalenderActivity(EbkAppGlobal.currentActivity(), roomTypesEntity));

        // Like the calendar tap on the whole row, these listeners are reassigned on each bind, so
        // a tap acts on the room now in the row. This one builds a custom dialog listing the
        // room's price requests, and it checks the room and activity again at tap time because the
        // activity may have finished since binding.
        ViewUtils.setOnClickListener(holder.showingPriceDayTv, v -> {
            EbkBaseActivity activity = EbkAppGlobal.currAppActivity();
            if (roomTypesEntity == null || roomTypesEntity.extrainfo == null || activity == null || activity.isFinishingOrDestroyed()) {
                return;
            }
            EbkDialogExchangeModel.DialogExchangeModelBuilder exchangeBuilder = new EbkDialogExchangeModel.DialogExchangeModelBuilder(EbkDialogType.CUSTOMER, "ShowingPriceDayDialog");
            PriceReqDetailView priceReqDetailView = new PriceReqDetailView(activity);

            EbkDialogCallBackContainer ebkDialogCallBackContainer = new EbkDialogCallBackContainer();
            ebkDialogCallBackContainer.customView = priceReqDetailView;

            priceReqDetailView.setPriceReqDetail(roomName, roomTypesEntity.extrainfo.getReqList());

            // The close button needs the fragment returned here, so its listener is attached only
            // after the dialog is shown. If the fragment is null, close does nothing.
            EbkBaseDialogFragment dialogFragment = EbkDialogHelper.showDialogFragment(activity.getSupportFragmentManager(), exchangeBuilder.create(), ebkDialogCallBackContainer, null, activity);

            priceReqDetailView.setCloseClickListener(v1 -> {
                if (dialogFragment != null) {
                    dialogFragment.dismissSelf();
                }
            });
        });

        // The action sheet is built only on tap, and showActionSheet checks the task and the
        // activity again at that moment.
        ViewUtils.setOnClickListener(holder.priceChangeDetail, v -> showActionSheet(roomTypesEntity, v));
    }

    /**
     * Fills a group header: the spacer is hidden above the first group, the arrow points up while
     * expanded, and the master basic-room name is shown, with changeNull guarding a null name.
     */
    public void bindGroupView(int groupPosition, boolean isExpand, View convertView, ViewGroup parent, HotelRoomTypesGroupBean groupBean, ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpand ? (byte) 1 : (byte) 0), convertView, parent, groupBean, holder}, this, changeQuickRedirect, false, 13204, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class, HotelRoomTypesGroupBean.class, ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.topSpaceView.setVisibility(groupPosition == 0 ? View.GONE : View.VISIBLE);
        holder.arrowImg.setImageResource(isExpand ? R.mipmap.arrow_up : R.mipmap.arrow_down);

        holder.nameTv.setText(StringUtils.changeNull(groupBean.getBasicRoomType().getDisplayMasterBasicRoomName(this.isChineseLanguage)));
        //先隐藏，组内有房型存在变价任务时再展示
        holder.suggest_tv.setVisibility(View.GONE);
        // The suggestion hint was hidden just above and is shown when at least one room in the
        // group has a task. The scan stops at the first such room, and an empty list leaves the
        // hint hidden.
        for (HotelRoomTypesEntity entity : groupBean.roomTypeList) {
            if (entity.taskPriceInfo != null) {
                holder.suggest_tv.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    public void setCallback(RoomPriceActionSheet.Callback callback) {
        this.callback = callback;
    }

    /**
     * The casts rely on onCreateChildViewHolder having made a ViewHolderChild and on child data
     * being a HotelRoomTypesEntity. Any other type throws ClassCastException.
     */
    @Override
    public void onBindChildViewHolder(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent, Object data, EbkBaseViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent, data, holder}, this, changeQuickRedirect, false, 13207, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class, Object.class, EbkBaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        bindChildView(groupPosition, childPosition, isLastChild, convertView, parent, (HotelRoomTypesEntity) data, (ViewHolderChild) holder);
    }

    /**
     * The group data must be a HotelRoomTypesGroupBean, and the holder must come from
     * onCreateGroupViewHolder, or the casts throw.
     */
    @Override
    public void onBindGroupViewHolder(int groupPosition, boolean isExpand, View convertView, ViewGroup parent, ExGroup exGroup, EbkBaseViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpand ? (byte) 1 : (byte) 0), convertView, parent, exGroup, holder}, this, changeQuickRedirect, false, 13208, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class, ExGroup.class, EbkBaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        bindGroupView(groupPosition, isExpand, convertView, parent, (HotelRoomTypesGroupBean) exGroup, (ViewHolder) holder);
    }

    /**
     * Inflates a room row without attaching it to the parent, so the list can place it. The three
     * source tags start hidden, and bindChildView later sets all four tags on every bind.
     */
    @Override
    public Pair<View, ViewHolderChild> onCreateChildViewHolder(int positon, ViewGroup parent) {
        // When a patch handles the call, its returned pair is used as the row and its holder.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(positon), parent}, this, changeQuickRedirect, false, 13205, new Class[]{Integer.TYPE, ViewGroup.class}, Pair.class);
        if (proxyResult.isSupported) {
            return (Pair) proxyResult.result;
        }
        View convertView = this.layoutInflater.inflate(R.layout.room_price_item_child, parent, false);
        ViewHolderChild holder = new ViewHolderChild(convertView);
        ViewUtils.setVisibility(holder.tagIconPPTv, false);
        ViewUtils.setVisibility(holder.tagIconHolidayTv, false);
        ViewUtils.setVisibility(holder.tagIconTradeTv, false);
        return new Pair<>(convertView, holder);
    }

    /**
     * Group rows get a white background, the collapsed arrow and a visible spacer as defaults,
     * until bindGroupView adjusts them for each position.
     */
    @Override
    public Pair<View, ViewHolder> onCreateGroupViewHolder(int position, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), parent}, this, changeQuickRedirect, false, 13203, new Class[]{Integer.TYPE, ViewGroup.class}, Pair.class);
        if (proxyResult.isSupported) {
            return (Pair) proxyResult.result;
        }
        View convertView = this.layoutInflater.inflate(R.layout.room_price_item, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        holder.arrowImg.setImageResource(R.mipmap.arrow_down);
        holder.topSpaceView.setVisibility(View.VISIBLE);
        return new Pair<>(convertView, holder);
    }

    /**
     * Holder for a group header row. Its ids match the lookups in the ViewHolder binding class, so
     * a new field needs an entry in both.
     */
    public static class ViewHolder extends EbkBaseViewHolder {
        @BindView(R.id.arrow_img)
        ImageView arrowImg;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.top_space_view)
        View topSpaceView;
        @BindView(R.id.suggest_tv)
        TextView suggest_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for one room row. Its seventeen ids mirror the child binding class, which fills these
     * fields and nulls them again on unbind.
     */
    public static class ViewHolderChild extends EbkBaseViewHolder {
        @BindView(R.id.contentView)
        View contentView;
        @BindView(R.id.tagIconPPTv)
        View tagIconPPTv;
        @BindView(R.id.tagIconHolidayTv)
        View tagIconHolidayTv;
        @BindView(R.id.tagIconTradeTv)
        View tagIconTradeTv;
        @BindView(R.id.tagIconVendorTv)
        View tagIconVendorTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.arrow_img)
        ImageView arrowImg;
        @BindView(R.id.room_price_item_child_top_divider)
        View topDivider;
        @BindView(R.id.room_price_item_child_top_shadow)
        View topShadow;
        @BindView(R.id.price_ll)
        View priceLL;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.suggest_change_price)
        TextView suggestChangePrice;
        @BindView(R.id.priceType_tv)
        TextView priceTypeTv;
        @BindView(R.id.priceDayEmpty_Tv)
        View priceDayEmptyTv;
        @BindView(R.id.showingPriceDay_Tv)
        View showingPriceDayTv;
        @BindView(R.id.ll_choice)
        View choiceLayout;
        @BindView(R.id.priceChangeDetail)
        View priceChangeDetail;

        public ViewHolderChild(@NonNull View itemView) {
            super(itemView);
        }
    }
}
