/*
 * Screen for creating or editing one department's contact entry, which holds a department name, a
 * list of work-time schedules and a list of phone numbers. onCreate first reads the intent extras:
 * edit mode receives the entry as index-aligned arrays, and create mode receives the department
 * names already in use. It then fills the department label and the two recycler lists from those
 * fields, so readIntentData must run before the init methods. Schedules are added through a
 * PhoneReminderSchedule dialog callback and numbers through AddTelephoneNumberActivity's result.
 * Saving checks that both lists are non-empty, sends a HotelDepartmentInfo through EbkSender, and
 * on success returns RESULT_OK and closes.
 */
package com.ctrip.minotro.aphone.ui.phoneReminder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelDepartmentContactInfo;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelDepartmentInfo;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelDepartmentWorkTimeInfo;
import com.Hotel.MinoTro.sender.model.response.hotelinfo.SaveContactInfoResponseType;
import com.android.app.helper.RecyclerViewHelper;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.dialog.ActionSheet.ActionSheetChooseDialog;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;
import common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

@EbkAddTitleBar
@EbkContentViewRes(R.layout.phone_reminder_detail_activity)
public class PhoneReminderDetailActivity extends EbkBaseActivity {
    /**
     * True when an existing entry is being edited. Set from the intent extra before any init
     * method reads it.
     */
    private boolean isModify;
    /**
     * Set only in edit mode and sent as departmentID. New entries send 0 instead.
     */
    private Integer departmentId;
    /**
     * weekList, workOnList and workOffList are index-aligned. Element i of each forms one schedule
     * row, so the two time arrays must be at least as long as weekList.
     */
    private String[] weekList;
    private String[] workOnList;
    private String[] workOffList;
    /**
     * Index-aligned with categoryList. Element i of each forms one phone row, so categoryList must
     * be at least as long.
     */
    private String[] telephoneList;
    private String departmentName;
    private int[] categoryList;
    /**
     * Receives each edit-mode week code parsed to an int.
     */
    private List<Integer> weekCodes = new ArrayList<>();
    /**
     * Names of departments that already have an entry, received only in create mode and excluded
     * from the chooser.
     */
    private String[] hadDepartmentList;
    /**
     * Built on the first open and reused afterwards, so its list and item listener stay those from
     * the first call.
     */
    private ActionSheetChooseDialog departmentDialog;
    private ScheduleDetailAdapter scheduleAdapter;
    @BindView(R.id.departmentLayout) LinearLayoutCompat mDepartmentLayout;
    @BindView(R.id.department) TextView mDepartmentTv;
    @BindView(R.id.add_contract_btn) View mAddContractBtn;
    @BindView(R.id.add_schdule_btn) View mAddSchduleBtn;
    @BindView(R.id.contract_phone_list) XRecyclerView mPhoneRecyclerView;
    @BindView(R.id.schdule_list) XRecyclerView mSchduleRecyclerView;
    @BindView(butterknife.R.id.right_icon) View mRightIcon;
    @BindView(R.id.save) View mSaveBtn;
    private ScheduleDialog scheduleDialog;
    private PhoneRecyclerAdapter phoneAdapter;
    /**
     * Matched in onActivityResult to pick out results from the add-number screen.
     */
    public int REQUEST_CODE_SAVE_PHONENUM = 202;
    /**
     * Checked by every PatchProxy.proxy call in this class. When the proxy reports the call as
     * supported, the method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12535, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra defaults to false, which means create mode.
        isModify = intent.getBooleanExtra("isModifyPhoneReminderDetail", false);
        readIntentData(intent);
        initDepartment();
        initScheduleList();
        initPhoneList();

        // Appends the schedule returned by the dialog and refreshes the list. A null schedule is
        // ignored and no toast is shown.
        PhoneReminderSchedule.ScheduleCallback scheduleCallback = new PhoneReminderSchedule.ScheduleCallback() {
            @Override
            public void onScheduleAdded(HotelDepartmentWorkTimeInfo module) {
                if (PatchProxy.proxy(
                        new Object[]{module},
                        this,
                        changeQuickRedirect,
                        false,
                        12546,
                        new Class[]{HotelDepartmentWorkTimeInfo.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                if (module != null) {
                    scheduleAdapter.add(module);
                    scheduleAdapter.notifyDataSetChanged();
                    ToastUtils
                            .show(getActivity(), R.string.add_success);
                }
            }
        };

        mAddContractBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12547, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The check is "> 5", so a click at 5 rows still opens the add screen and can make
                // a 6th row. At 6 rows only the limit toast appears. The schedule button below
                // uses the same rule.
                if (phoneAdapter.getData().size() > 5) {
                    ToastUtils.show(getActivity(), R.string.toast_at_most_add_count);
                } else {
                    Intent intent = new Intent(getActivity(), AddTelephoneNumberActivity.class);
                    // The chosen number comes back through onActivityResult under this request
                    // code.
                    startActivityForResult(intent, REQUEST_CODE_SAVE_PHONENUM);
                }
            }
        });

        mAddSchduleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12548, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (scheduleAdapter.getData().size() > 5) {
                    ToastUtils.show(getActivity(), R.string.toast_at_most_add_count);
                } else {
                    // A new dialog is built on every click. Its result reaches scheduleCallback.
                    new PhoneReminderSchedule(getActivity(), scheduleCallback)
                            .create()
                            .show();
                }
            }
        });

        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12549, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                saveContactInfo();
            }
        });
    }

    /**
     * Opens the department picker. In edit mode the current name is pre-checked, and indexOf gives
     * -1 when that name is not in the list.
     */
    private void showDepartmentChooser(boolean isModify, List<String> remainDepartmentList) {
        if (PatchProxy.proxy(new Object[]{new Byte(isModify ? (byte) 1 : (byte) 0), remainDepartmentList}, this, changeQuickRedirect, false, 12541, new Class[]{boolean.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skips showing a dialog while the activity is finishing, since its window may already be
        // going away.
        if (isFinishing()) {
            return;
        }
        if (departmentDialog == null) {
            departmentDialog = new ActionSheetChooseDialog(this, false, "", remainDepartmentList);
            if (isModify) {
                int index = remainDepartmentList.indexOf(departmentName);
                departmentDialog.setCheckedPosition(index);
            }
            // The picked index is looked up in the same list the dialog was built from.
            departmentDialog.setOnClickItem((index, value) -> onDepartmentPicked(remainDepartmentList, index, value));
        }
        departmentDialog.show();
    }

    /**
     * In create mode the choices are all department types minus those already in use. For example,
     * types [A, B, C] with [B] used give [A, C] and default to A, with the right icon shown and
     * the row made clickable. In edit mode the name from the intent is shown and no picker is
     * attached.
     */
    private void initDepartment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String[] departmentTypes = getResources().getStringArray(R.array.department_types);
        if (!isModify) {
            List<String> remainDepartmentList = new ArrayList<>();
            Collections.addAll(remainDepartmentList, departmentTypes);
            List<String> hadDepartmentList = new ArrayList<>();
            // Create mode needs the hadDepartmentList extra, because Collections.addAll
            // dereferences the array.
            Collections.addAll(hadDepartmentList, this.hadDepartmentList);

            remainDepartmentList.removeAll(hadDepartmentList);

            mRightIcon.setVisibility(View.VISIBLE);

            // When every type is already used, get(0) throws. The exception is logged and
            // departmentName stays as it was, null in create mode.
            try {
                departmentName = remainDepartmentList.get(0);
            } catch (Exception e) {
                Logger.d(e);
            }

            mDepartmentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12550, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    showDepartmentChooser(isModify, remainDepartmentList);
                }
            });
        }
        ViewUtils.setText(mDepartmentTv, departmentName);
    }

    private void initScheduleList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12539, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scheduleAdapter = new ScheduleDetailAdapter(this);
        RecyclerViewHelper.initRecyclerView4LinearLayout(getActivity(), mSchduleRecyclerView, false);
        mSchduleRecyclerView.setLoadingMoreEnabled(false);
        // In edit mode the existing schedules are rebuilt from the three parallel arrays before
        // the adapter is attached.
        if (isModify) {
            int size = weekList.length;
            List<HotelDepartmentWorkTimeInfo> list = new LinkedList<>();
            for (int index = 0; index < size; index++) {
                HotelDepartmentWorkTimeInfo info = new HotelDepartmentWorkTimeInfo();
                info.weekCode = weekList[index];
                // parseInt throws NumberFormatException if a week code is not a plain integer.
                weekCodes.add(Integer.parseInt(info.weekCode));
                info.workOnTime = workOnList[index];
                info.workOffTime = workOffList[index];
                list.add(info);
            }
            scheduleAdapter.addAll(list);
        }
        mSchduleRecyclerView.setAdapter(scheduleAdapter);
    }

    private void initPhoneList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        phoneAdapter = new PhoneRecyclerAdapter(this);
        RecyclerViewHelper.initRecyclerView4LinearLayout(getActivity(), mPhoneRecyclerView, false);
        mPhoneRecyclerView.setLoadingMoreEnabled(false);
        // In edit mode the existing numbers are rebuilt from the telephone and category arrays.
        if (isModify) {
            int size = telephoneList.length;
            List<HotelDepartmentContactInfo> list = new LinkedList<>();
            for (int index = 0; index < size; index++) {
                HotelDepartmentContactInfo info = new HotelDepartmentContactInfo();
                info.category = categoryList[index];
                info.contactNo = telephoneList[index];
                list.add(info);
            }
            phoneAdapter.addAll(list);
        }
        phoneAdapter.deleteMode = true;
        mPhoneRecyclerView.setAdapter(phoneAdapter);
    }

    public ScheduleDetailAdapter getScheduleAdapter() {
        return scheduleAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 12536, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results from the add-number screen are handled. Those results are expected to
        // carry a data Intent.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SAVE_PHONENUM) {
            String phoneNumber = data.getStringExtra("addPhoneNumber");
            // When the result carries no category, the category defaults to 1.
            Integer category = data.getIntExtra("addCategory", 1);
            HotelDepartmentContactInfo info = new HotelDepartmentContactInfo();
            info.category = category;
            info.contactNo = phoneNumber;
            phoneAdapter.add(info);
        }
    }

    /**
     * Copies the entry being edited into fields in edit mode, or only the used department names in
     * create mode. It also sets the matching title.
     */
    private void readIntentData(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 12537, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isModify) {
            // A missing departmentId extra yields 0, the same ID a new entry sends.
            departmentId = intent.getIntExtra("departmentId", 0);
            departmentName = intent.getStringExtra("department");
            weekList = intent.getStringArrayExtra("weekList");
            workOnList = intent.getStringArrayExtra("workOnList");
            workOffList = intent.getStringArrayExtra("workOffList");
            telephoneList = intent.getStringArrayExtra("telephoneList");
            categoryList = intent.getIntArrayExtra("categoryList");
            setTitle(R.string.home_modify_contact_way);
        } else {
            hadDepartmentList = intent.getStringArrayExtra("hadDepartmentList");
            setTitle(R.string.home_new_contact_way);
        }
    }

    /**
     * Takes the name from the list at the picked index rather than from the value argument.
     */
    private void onDepartmentPicked(List departmentList, int index, String value) {
        if (PatchProxy.proxy(new Object[]{departmentList, index, value}, this, changeQuickRedirect, false, 12543, new Class[]{List.class, int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        departmentName = (String) departmentList.get(index);
        ViewUtils.setText(mDepartmentTv, (CharSequence) departmentList.get(index));
    }

    private void saveContactInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12542, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Schedules are checked before phones, so only the first missing list is reported.
        if (scheduleAdapter.getData().size() <= 0) {
            ToastUtils
                    .show(getActivity(), R.string.toast_please_add_schedule);
            return;
        }
        if (phoneAdapter.getData().size() <= 0) {
            ToastUtils
                    .show(getActivity(), R.string.toast_please_add_telephone);
            return;
        }

        HotelDepartmentInfo departmentInfo = new HotelDepartmentInfo();
        if (isModify) {
            departmentInfo.departmentID = departmentId;
        } else {
            departmentInfo.departmentID = 0;
        }
        departmentInfo.departmentName = departmentName;
        // The adapters' current lists, as returned by getData(), are sent as the entry's contacts
        // and work times.
        departmentInfo.contactInfos = phoneAdapter.getData();
        departmentInfo.workTimeInfos = scheduleAdapter.getData();
        // Uses the application context for the request.
        EbkSender.INSTANCE.saveContactInfo(getApplicationContext(), departmentInfo, new EbkSenderCallback<SaveContactInfoResponseType>() {
            // Called on success. It reports RESULT_OK to the launching screen and closes this one.
            public boolean onSaveResult(Context context, @NonNull SaveContactInfoResponseType resp) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, resp}, this, changeQuickRedirect, false, 12551, new Class[]{Context.class, SaveContactInfoResponseType.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
                getActivity().setResult(RESULT_OK);
                finish();
                return false;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull SaveContactInfoResponseType response) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 12552, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
                return onSaveResult(context, (SaveContactInfoResponseType) response);
            }

            @Override
            public boolean onFail(Context context, RetApiException exp) {
                return false;
            }
        });
    }

}
