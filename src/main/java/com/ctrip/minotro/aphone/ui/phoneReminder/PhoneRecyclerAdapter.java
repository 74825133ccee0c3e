/*
 * Shows contact phone numbers in a RecyclerView adapter based on EbkRecyclerAdapter, with rows
 * inflated from reminder_phone_item. Both onBindViewHolder overloads forward to bindPhoneItem, and
 * onCreateViewHolder forwards to createPhoneViewHolder. The public deleteMode flag shows a delete
 * button on each row. A tap asks for confirmation before removing that row, and the last remaining
 * number cannot be deleted.
 */
package com.ctrip.minotro.aphone.ui.phoneReminder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelDepartmentContactInfo;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.dialog.EbkDialogHelper;
import com.android.common.dialog.app.EbkDialogCallBackContainer;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.model.exchangeModel.EbkDialogExchangeModel;
import com.android.common.utils.GUIDUtils;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 联系方式列表adapter
 */
public class PhoneRecyclerAdapter extends EbkRecyclerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only while binding, so rows must be rebound after it changes before the buttons show or
     * hide.
     */
    public boolean deleteMode = false;

    /**
     * Used for the toast; createPhoneViewHolder uses the inherited context field instead.
     */
    Context hostContext;

    public PhoneRecyclerAdapter(Context context) {
        super(context);
        this.hostContext = context;
    }

    public void bindPhoneItem(ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 12528, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Calls the base binding through super rather than this, because the overrides below call
        // back into this method and would recurse.
        super.onBindViewHolder(holder, position);
        // A null item or holder leaves the row unbound.
        final HotelDepartmentContactInfo phoneItem = (HotelDepartmentContactInfo) getItem(position);
        if (phoneItem != null && holder != null) {
            holder.mPhoneTv.setText(phoneItem.contactNo);
            holder.mDeleteBtn.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
            // The listener is attached only in delete mode. Outside it the button is GONE, so an
            // older listener cannot be tapped.
            if (deleteMode) {
                holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12532, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // getAdapter() is needed here because this inside the anonymous class is
                        // the listener. With one item left, deletion is refused with a toast.
                        if (getAdapter().getData().size() == 1) {
                            ToastUtils.show(hostContext, R.string.toast_at_least_add_telephone_number_count);
                        } else {
                            EbkDialogExchangeModel.DialogExchangeModelBuilder builder = new EbkDialogExchangeModel.DialogExchangeModelBuilder(EbkDialogType.EXCUTE, GUIDUtils.guid());
                            EbkDialogExchangeModel exchangeModel = builder
                                    .setDialogContext(ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.toast_check_delect_telephone_number))
                                    .setSpaceable(false).setBackable(true).setHasTitle(false).create();
                            EbkDialogCallBackContainer callBackContainer = new EbkDialogCallBackContainer();
                            // position is captured at bind time. Since removeItem calls
                            // notifyDataSetChanged, every row is rebound and its listener gets the
                            // new position.
                            callBackContainer.positiveClickCallBack = () -> removeItem(position);
                            EbkDialogHelper.showDialogFragment(exchangeModel, callBackContainer);
                        }
                    }

                    private void removeItem(int position) {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 12533, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }

                        remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * The fields are package-private so the generated binding class can assign them directly.
     */
    public class ViewHolder extends EbkBaseRecyclerViewHolder {

        @BindView(R.id.phone)
        TextView mPhoneTv;
        @BindView(R.id.delete_btn)
        ImageButton mDeleteBtn;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public ViewHolder createPhoneViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 12527, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }

        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.reminder_phone_item, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 12530, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

            // The cast requires every holder to come from createPhoneViewHolder.
            bindPhoneItem((ViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 12531, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

            return createPhoneViewHolder(parent, viewType);

    }

    /**
     * Overload for the base adapter's holder type; it binds the same way as the
     * RecyclerView.ViewHolder overload above.
     */
    @Override
    public void onBindViewHolder(EbkBaseRecyclerViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 12529, new Class[]{EbkBaseRecyclerViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

            bindPhoneItem((ViewHolder) holder, position);

    }
    

    /**
     * Returns this so the anonymous click listener can reach the adapter's data.
     */
    public PhoneRecyclerAdapter getAdapter() {
        return this;
    }
}
