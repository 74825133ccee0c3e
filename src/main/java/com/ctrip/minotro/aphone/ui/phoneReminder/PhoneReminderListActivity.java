/*
 * Routed screen listing the department contact entries and offering a title-bar "New" action that
 * opens PhoneReminderDetailActivity in create mode. The list is reloaded from the server on every
 * resume, so it refreshes after returning from the detail screen. After each load, initNewButton
 * decides from the row count whether the New action is offered, and passes it the names already in
 * use. The DialogInterface.OnClickListener method has an empty body.
 */
package com.ctrip.minotro.aphone.ui.phoneReminder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelDepartmentInfo;
import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetContactInfoResponseType;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.app.helper.RecyclerViewHelper;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;
import common.xrecyclerview.XRecyclerView;

import java.util.List;

@Route(path = "/setting/phoneRemind")
@EbkAddTitleBar
@EbkTitle(R.string.home_phone_reminder)
@EbkContentViewRes(R.layout.phone_reminder_setting)
public class PhoneReminderListActivity extends EbkBaseActivity implements DialogInterface.OnClickListener {
    @BindView(R.id.recyclerView) XRecyclerView recyclerView;
    @BindView(R.id.emptyTv) TextView mEmptyTv;
    /**
     * Latest list from the server. It is set in the load callback and read by initNewButton.
     */
    private List<HotelDepartmentInfo> departmentInfos;
    private PhoneReminderListAdapter adapter;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12554, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        adapter = new PhoneReminderListAdapter(this);
        RecyclerViewHelper.initRecyclerView4LinearLayout(getActivity(), recyclerView, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12555, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Runs on every resume, including the first, so the list is fetched after onCreate has set
        // up the adapter.
        loadContactInfo();
    }

    /**
     * Offers the New action only while fewer than 8 entries exist. With 8 or more, the menu text
     * is hidden and any listener attached earlier is removed.
     */
    private void initNewButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12557, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int size = departmentInfos.size();
        // Allocated empty and filled only after the listener is attached. The click handler
        // captures this same array, so by the time it is clicked it holds every loaded department
        // name.
        String[] hadDepartment = new String[size];
        // When there are 8 or more departments, the menu text is hidden and any listener attached
        // earlier is removed.
        if (adapter.getData().size() < 8) {
            getTitleBar().setMenuText(R.string.roomStatus_New);
            getTitleBar().getMenuTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12562, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), PhoneReminderDetailActivity.class);
                    intent.putExtra("isModifyPhoneReminderDetail", false);
                    // Tells the detail screen which department names to exclude from its chooser.
                    intent.putExtra("hadDepartmentList", hadDepartment);
                    startActivity(intent);
                }
            });
        } else {
            getTitleBar().getMenuTextView().setOnClickListener(null);
            getTitleBar().getMenuTextView().setVisibility(View.GONE);
        }

        // Copies each entry's name into the array the click handler will send.
        for (int index = 0; index < size; index++) {
            hadDepartment[index] = departmentInfos.get(index).departmentName;
        }
    }

    private void loadContactInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12556, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Empties the list before fetching, so rows from the previous load are not added twice.
        adapter.clear();
        // The request is sent with a null second argument.
        EbkSender.INSTANCE.getContactInfo(this, null, new EbkSenderCallback<GetContactInfoResponseType>() {
            public boolean onContactInfoLoaded(Context context, @NonNull GetContactInfoResponseType resp) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, resp}, this, changeQuickRedirect, false, 12559, new Class[]{Context.class, GetContactInfoResponseType.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
                departmentInfos = (List<HotelDepartmentInfo>) resp.data;
                // Any non-null list, including an empty one, hides the empty label and fills the
                // list. Only a null data field shows the label.
                if (departmentInfos != null && departmentInfos.size() >= 0) {
                    mEmptyTv.setVisibility(View.GONE);
                    adapter.addAll(departmentInfos);
                    adapter.notifyDataSetChanged();
                    // Runs only after departmentInfos is set, since it reads that list's size and
                    // names.
                    initNewButton();
                } else {
                    mEmptyTv.setVisibility(View.VISIBLE);
                }

                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException exp) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, exp}, this, changeQuickRedirect, false, 12560, new Class[]{Context.class, RetApiException.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
                // On a failed load the empty label is shown, and the rest is left to the base
                // callback's onFail.
                mEmptyTv.setVisibility(View.VISIBLE);
                return super.onFail(context, exp);
            }

            @Override
            public boolean onSuccess(Context context, @NonNull GetContactInfoResponseType response) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 12561, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
                // Delegates to onContactInfoLoaded with the response cast to its concrete type.
                return onContactInfoLoaded(context, (GetContactInfoResponseType) response);
            }
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
