/*
 * Shows the hotel's contact page with three parts. The first is a fixed hotline and mail section,
 * whose layout depends on whether the hotel is overseas. The second is a contact list fetched from
 * the server, and the third, for onland hotels only, is a pair of settlement person rows. Tapping
 * a phone entry opens a confirm dialog tagged with one of the tag fields. The dialog's positive
 * button comes back through onPositiveBtnClick, which maps the tag to a number resource and hands
 * dialling to the CALL_PHONE permission helper. Long presses on mail entries copy text to the
 * clipboard. lazyLoad starts both requests, and their callbacks fill views only while the fragment
 * still has a view.
 */
package com.ctrip.minotro.aphone.ui.contact;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.util.Pair;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.ContactsDtoEntity;
import com.Hotel.MinoTro.sender.model.entity.settlement.SettlementPersonDto;
import com.Hotel.MinoTro.sender.model.response.FetchContactsResponse;
import com.Hotel.MinoTro.sender.model.response.GetSettlementPersonResponse;
import com.android.app.permission.PermissionHelper;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.EbkBaseAdapter;
import com.android.common.app.EbkBaseViewHolder;
import com.android.common.dialog.EbkDialogHelper;
import com.android.common.dialog.app.EbkDialogCallBackContainer;
import com.android.common.dialog.app.EbkHandleDialogFragmentEvent;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.model.exchangeModel.EbkDialogExchangeModel;
import com.android.common.utils.AppUtils;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.collection.CollectionUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.NoScrollListView;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.aphone.language.EbkDisplayLanguage;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.aphone.ui.home.activity.HomeActivity;
import com.ctrip.minotro.aphone.ui.home.fragment.MainBaseFragment;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import java.util.Calendar;
import java.util.List;

/**
 * Implements EbkHandleDialogFragmentEvent so that dialogs opened with showDialogBackable report
 * their button presses back here, identified by the tag string they were opened with.
 */
public class ContactCtripFragment extends MainBaseFragment implements EbkHandleDialogFragmentEvent {
    /**
     * Dialog tags: every tag passed to showDialogBackable needs a matching branch in
     * onPositiveBtnClick, or its positive button dials nothing.
     */
    private final String hotlineCallEbkTag = "HotlineCallEBK";
    private final String hotlineCallRoomTag = "HotlineCallRoom";
    private final String hotlineCallOrderTag = "HotlineCallOrder";
    private final String hotlineCallAuditTag = "HotlineCallAudit";
    private final String hotlineCallSettleTag = "HotlineCallSettle";
    private final String hotlineCallFastCheckInTag = "HotlineCallFastCheckIn";
    private final String hotlineCallOverseasSpecialLineTag = "HotlineCallOverseasSpecialLine";
    private final String callOverseasSpecialLineJpTag = "CALL_OVERSEAS_SPECIAL_LINE_JP";
    private final String callOverseasSpecialLineJp2Tag = "CALL_OVERSEAS_SPECIAL_LINE_JP_2";
    /**
     * Created on the first non-empty contact result and reused afterwards, so later results only
     * replace its data.
     */
    private ContactItemAdapter contactAdapter;
    /**
     * Settlement container and its first two child rows, kept in fields because the settlement
     * click and long-press handlers read the displayed tel and mail text from these views after
     * binding.
     */
    private LinearLayoutCompat settlementPersonLayout;
    private View fgPersonView;
    private View ppPersonView;

    public ContactCtripFragment() {
        super();
    }

    public static ContactCtripFragment newInstance() {
        Bundle args = new Bundle();
        ContactCtripFragment fragment = new ContactCtripFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHomeActivityAttached(@NonNull HomeActivity homeActivity) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView;
        if (EbkHotelInfoHelper.isOverseasHotel()) {
            rootView = inflater.inflate(R.layout.fragment_contact_ctrip_oversea, container, false);
            bindOverseasListeners(rootView);
        } else {
            rootView = inflater.inflate(R.layout.fragment_contact_ctrip_onland, container, false);
            bindOnlandListeners(rootView);
        }

        //当前年份设置
        int year = Calendar.getInstance().get(Calendar.YEAR);
        TextView copyright_tv = rootView.findViewById(R.id.tv_copyright);
        // home_bottom_text2 is a format string whose placeholder receives the current calendar
        // year as text.
        copyright_tv.setText(String.format(getString(R.string.home_bottom_text2), String.valueOf(year)));

        rootView.findViewById(R.id.ceoEmail_tv).setOnLongClickListener(this::onCeoEmailLongClick);
        return rootView;
    }

    /**
     * Copies the CEO mail resource; returning false leaves the long press unconsumed, as every
     * long-click handler here does.
     */
    private boolean onCeoEmailLongClick(View view) {
        copyResourceText(R.string.service_hotel_ceo_email_addr);
        return false;
    }

    /*region Onland Events Binding*/

    /**
     * 绑定国内酒店的事件监听器
     *
     * @param rootView 根View
     */
    public void bindOnlandListeners(View rootView) {
        // Every id looked up here must exist in fragment_contact_ctrip_onland; a missing one makes
        // findViewById return null and the listener call throws.
        rootView.findViewById(R.id.ebkEmail_tv).setOnLongClickListener(this::onEbkEmailLongClick);
        rootView.findViewById(R.id.hotline_order_phone_tv).setOnClickListener(this::onOrderPhoneClick);
        rootView.findViewById(R.id.hotline_room_phone_tv).setOnClickListener(this::onRoomPhoneClick);
        rootView.findViewById(R.id.audit_phone_extension_tv).setOnClickListener(this::onAuditPhoneClick);
        rootView.findViewById(R.id.fast_CheckingIn_phone_tv).setOnClickListener(this::onFastCheckInPhoneClick);
        rootView.findViewById(R.id.ebk_hotline_phone_tv).setOnClickListener(this::onEbkHotlinePhoneClick);
    }

    private boolean onEbkEmailLongClick(View view) {
        copyResourceText(R.string.service_hotline_email_addr);
        return false;
    }

    /**
     * Builds the dialog message from the part of the order label before its tips text plus the
     * extension resource, then opens a confirm dialog tagged hotlineCallOrderTag.
     */
    private void onOrderPhoneClick(View view) {
        String prefix = getString(R.string.service_hotline_order_label);
        // Example: with label "Orders (24h)" and tips "(24h)", indexOf gives 7 and label becomes
        // "Orders ". The tips text must occur in the label, since indexOf returns -1 otherwise and
        // substring(0, -1) throws StringIndexOutOfBoundsException.
        String label = prefix.substring(0, prefix.indexOf(getString(R.string.service_hotline_order_label_tips)));
        String extension= getString(R.string.service_hotline_order_phone_extension);
        // service_hotline_call_arg2 takes the label and extension as its two arguments; the number
        // actually dialled is chosen later in onPositiveBtnClick from the tag alone.
        showDialogBackable(EbkDialogType.EXCUTE, hotlineCallOrderTag, getString(R.string.cancel)
                , getString(R.string.call), "", getString(R.string.service_hotline_call_arg2, label, extension));
    }

    /**
     * Same label trimming as the order handler, with the room label, tips and extension resources.
     */
    private void onRoomPhoneClick(View view) {
        String prefix = getString(R.string.service_hotline_room_label);
        String label = prefix.substring(0, prefix.indexOf(getString(R.string.service_hotline_room_label_tips)));
        String extension=getString(R.string.service_hotline_room_phone_extension);
        showDialogBackable(EbkDialogType.EXCUTE, hotlineCallRoomTag, getString(R.string.cancel)
                , getString(R.string.call), "", getString(R.string.service_hotline_call_arg2, label, extension));
    }

    /**
     * Same label trimming as the order handler, with the audit resources; the tips text must again
     * occur in the label.
     */
    private void onAuditPhoneClick(View view) {
        String prefix = getString(R.string.service_hotline_audit_label);
        String label = prefix.substring(0, prefix.indexOf(getString(R.string.service_hotline_audit_label_tips)));
        String extension= getString(R.string.service_hotline_audit_extension);
        showDialogBackable(EbkDialogType.EXCUTE, hotlineCallAuditTag, getString(R.string.cancel)
                , getString(R.string.call), "", getString(R.string.service_hotline_call_arg2, label, extension));
    }

    /**
     * Fast check-in uses one fixed message with no label or extension.
     */
    private void onFastCheckInPhoneClick(View view) {
        String msg = getString(R.string.service_hotline_call);
        showDialogBackable(EbkDialogType.EXCUTE, hotlineCallFastCheckInTag, getString(R.string.cancel)
                , getString(R.string.call), "", msg);
    }

    private void onEbkHotlinePhoneClick(View view) {
        String prefix = getString(R.string.service_hotline_ebkHotline_label);
        // Same trimming as the order handler; the extension shown here is the same text that
        // onPositiveBtnClick cuts off the ebk hotline number before dialling.
        String label = prefix.substring(0, prefix.indexOf(getString(R.string.service_hotline_ebkHotline_label_tips)));
        String extension= getString(R.string.service_hotline_ebkHotline_phone_extension);
        showDialogBackable(EbkDialogType.EXCUTE, hotlineCallEbkTag, getString(R.string.cancel)
                , getString(R.string.call), "", getString(R.string.service_hotline_call_arg2, label, extension));
    }

    /*endregion Onland Events Binding*/

    /*region Overseas Events Binding*/

    /**
     * 绑定海外酒店的事件监听
     *
     * @param rootView 根View
     */
    public void bindOverseasListeners(View rootView) {
        EbkDisplayLanguage language = EbkLanguage.getDisplayLanguage();

        // overseas_jp_layout is made visible only when the display language name equals the third
        // entry of language_select_arr; otherwise it keeps the visibility set in the layout. The
        // array needs at least three entries or the index throws.
        if (StringUtils.isEquals(EbkAppGlobal.getContext()
                .getResources()
                .getStringArray(R.array.language_select_arr)[2], language.displayName)) {
            rootView.findViewById(R.id.overseas_jp_layout).setVisibility(View.VISIBLE);
        }

        // Each long-press handler below copies one fixed string resource through copyResourceText.
        rootView.findViewById(R.id.ebkEmail_over_label_tv).setOnLongClickListener(this::onOverseasEbkEmailLabelLongClick);
        rootView.findViewById(R.id.overseas_SpecialLine_email_tv).setOnLongClickListener(this::onOverseasSpecialLineEmailLongClick);
        rootView.findViewById(R.id.overseas_room_email_tv).setOnLongClickListener(this::onOverseasRoomEmailLongClick);

        // A view holds a single long-click listener, so this registration replaces the one set on
        // the same view above; both copy the same resource.
        rootView.findViewById(R.id.overseas_SpecialLine_email_tv).setOnLongClickListener(this::onOverseasSpecialLineEmailAltLongClick);

        rootView.findViewById(R.id.overseas_payAtHotel_layout).setOnLongClickListener(this::onOverseasPayAtHotelLongClick);
        rootView.findViewById(R.id.overseas_Prepay_layout).setOnLongClickListener(this::onOverseasPrepayLongClick);

        rootView.findViewById(R.id.ebkEmail_tv).setOnLongClickListener(this::onEbkEmailAltLongClick);

        // The special-line and room phone entries use the same message and tag, so both dial the
        // special-line number.
        rootView.findViewById(R.id.overseas_SpecialLine_phone_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = getString(R.string.service_hotline_overseas_SpecialLine_CallInfo);
                showDialogBackable(EbkDialogType.EXCUTE, hotlineCallOverseasSpecialLineTag, getString(R.string.cancel)
                        , getString(R.string.call), "", msg);
            }
        });
        rootView.findViewById(R.id.overseas_room_phone_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = getString(R.string.service_hotline_overseas_SpecialLine_CallInfo);
                showDialogBackable(EbkDialogType.EXCUTE, hotlineCallOverseasSpecialLineTag, getString(R.string.cancel)
                        , getString(R.string.call), "", msg);
            }
        });

        // The two jp entries share a message but have separate tags, so onPositiveBtnClick dials a
        // different number resource for each.
        rootView.findViewById(R.id.overseas_jp_phone_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = getString(R.string.service_hotline_call_arg1, getString(R.string.service_hotline_overseas_jp));
                showDialogBackable(EbkDialogType.EXCUTE, callOverseasSpecialLineJpTag, getString(R.string.cancel)
                        , getString(R.string.call), "", msg);
            }
        });

        rootView.findViewById(R.id.overseas_jp_phone2_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = getString(R.string.service_hotline_call_arg1, getString(R.string.service_hotline_overseas_jp));
                showDialogBackable(EbkDialogType.EXCUTE, callOverseasSpecialLineJp2Tag, getString(R.string.cancel)
                        , getString(R.string.call), "", msg);
            }
        });
    }

    private boolean onOverseasEbkEmailLabelLongClick(View view) {
        copyResourceText(R.string.service_hotline_overseas_email_addr);
        return false;
    }

    private boolean onOverseasSpecialLineEmailLongClick(View view) {
        copyResourceText(R.string.service_hotline_overseas_email);
        return false;
    }

    private boolean onOverseasRoomEmailLongClick(View view) {
        copyResourceText(R.string.service_hotline_overseas_room_email);
        return false;
    }

    private boolean onOverseasSpecialLineEmailAltLongClick(View view) {
        copyResourceText(R.string.service_hotline_overseas_email);
        return false;
    }

    private boolean onOverseasPayAtHotelLongClick(View view) {
        copyResourceText(R.string.service_hotline_overseas_PayAtHotel_email);
        return false;
    }

    private boolean onOverseasPrepayLongClick(View view) {
        copyResourceText(R.string.service_hotline_overseas_Prepay_email);
        return false;
    }

    private boolean onEbkEmailAltLongClick(View view) {
        copyResourceText(R.string.service_hotline_email_addr);
        return false;
    }

    /*endregion Overseas Events Binding*/

    @Override
    public String getTitle() {
        return getString(R.string.main_tab_contactCtrip);
    }

    //------call number start------

    private void dialWithPermission(String input) {
        // Passes openDialer to PermissionHelper as the job for CALL_PHONE instead of calling it
        // directly.
        PermissionHelper.startJobWithPermission(() -> openDialer(input), Manifest.permission.CALL_PHONE);
    }

    private void openDialer(String input) {
        // Uses whatever host activity the fragment has at the moment the job runs.
        AppUtils.openDialView(getActivity(), input);
    }

    //------number end----

    //------copy start------

    private void copyResourceText(@StringRes int id) {
        // getString throws when the fragment is not attached or the id does not resolve; such an
        // exception is logged and nothing is copied.
        try {
            String text = getString(id);
            copyText(text);
        } catch (Exception ex) {
            Logger.d(ex);
        }
    }

    /**
     * Null text is ignored. After writing, the clipboard is read back, and the toast shows only
     * when the read-back equals the text; any exception on the way is logged.
     */
    private void copyText(String text) {
        if (null == text) {
            return;
        }

        try {
            //复制到剪贴板
            AppUtils.copyToClipboard(getApplicationContext(), text);
            if (text.equals(AppUtils.getText4Clipboard(getApplicationContext()))) {
                ToastUtils.show(getApplicationContext(), R.string.copy_successful);
            }
        } catch (Exception ex) {
            Logger.d(ex);
        }
    }

    //------copy end----

    @Override
    public void onPositiveBtnClick(String tag) {
        // Order, room and audit all dial the same minotro hotline. Their dialogs differ only in
        // the label and extension shown.
        if (hotlineCallOrderTag.equals(tag) || hotlineCallRoomTag.equals(tag) || hotlineCallAuditTag.equals(tag)) {
            //电话
            dialWithPermission(ResourceUtils.getString(EbkApplicationImpl.mContext
                    , R.string.service_hotline_minotro));
        } else if (hotlineCallOverseasSpecialLineTag.equals(tag)) {
            // Each tag maps to one number resource, read through EbkApplicationImpl.mContext
            // rather than the fragment.
            dialWithPermission(ResourceUtils.getString(EbkApplicationImpl.mContext
                    , R.string.service_hotline_overseas_SpecialLine_phone));
        } else if (callOverseasSpecialLineJpTag.equals(tag)) {
            dialWithPermission(ResourceUtils.getString(EbkApplicationImpl.mContext
                    , R.string.service_hotline_overseas_jp_phone));
        } else if (callOverseasSpecialLineJp2Tag.equals(tag)) {
            dialWithPermission(ResourceUtils.getString(EbkApplicationImpl.mContext
                    , R.string.service_hotline_overseas_jp_phone2));
        } else if (hotlineCallFastCheckInTag.equals(tag)) {
            dialWithPermission(ResourceUtils.getString(EbkApplicationImpl.mContext
                    , R.string.service_hotline_fast_CheckingIn_phone_num));
        } else if (hotlineCallEbkTag.equals(tag)) {
            //电话
            String string = ResourceUtils.getString(EbkApplicationImpl.mContext
                    , R.string.service_hotline_ebkHotline_phone);
            String extension=ResourceUtils.getString(EbkApplicationImpl.mContext
                    ,R.string.service_hotline_ebkHotline_phone_extension);

            // The ebk hotline resource holds the number followed by the extension, and only the
            // part before the extension is dialled. Example: with "N1 ext 8" and extension "ext
            // 8", indexOf is 3, so "N1 " goes through changeNullOrWhiteSpace. If the extension
            // does not occur in the string, substring(0, -1) throws.
            String phoneNum=StringUtils.changeNullOrWhiteSpace(string.substring(0,string.indexOf(extension)));
            dialWithPermission(phoneNum);

        } else if (hotlineCallSettleTag.equals(tag)) {
            // Both settlement rows share this tag and dial the same bill settlement number; the
            // transfer extension shown in their dialog is not part of the dialled number.
            dialWithPermission(ResourceUtils.getString(EbkApplicationImpl.mContext
                    , R.string.service_hotline_bill_settlement_phonenumber));
        }

    }

    /**
     * Cancel needs no action for any tag.
     */
    @Override
    public void onNegativeBtnClick(String tag) {

    }

    private void showContacts(List<ContactsDtoEntity> contacts) {
        // Guards against a response arriving after the view is gone or the fragment is detached.
        if (getView() == null || isDestroy() || !isAdded()) {
            return;
        }

        final List<ContactsDtoEntity> contactList = CollectionUtils.cleanNull4List(contacts);
        LinearLayoutCompat contactsContentLayout = getView().findViewById(R.id.contactsContent_ll);
        NoScrollListView contactsContentListView = getView().findViewById(R.id.contactsContentItems_lv);
        // Input that cleanNull4List turns into null or an empty list, or a missing list view,
        // clears any existing adapter and hides the whole contacts section.
        if (contactsContentListView == null || contactList == null || contactList.isEmpty()) {
            if (contactAdapter != null) {
                contactAdapter.clear(true);
            }
            ViewUtils.setVisibility(contactsContentLayout, View.GONE);
            return;
        }

        // The adapter is created once and attached to the list view; later calls swap in new data
        // with reAddData, so the list view keeps the same adapter.
        if (contactAdapter == null) {
            contactAdapter = new ContactItemAdapter(getApplicationContext(), contactList);
            contactsContentListView.setAdapter(contactAdapter);
        } else {
            contactAdapter.reAddData(contactList);
        }
        contactAdapter.notifyDataSetChanged();
        // The section is shown only when the adapter still holds items after the refresh.
        ViewUtils.setVisibility(contactsContentLayout, !contactAdapter.isEmpty());
    }

    private void showSettlementPersons(GetSettlementPersonResponse response) {
        if (getView() == null || isDestroy() || !isAdded()) {
            return;
        }
        if (response.settlementPersonGroup == null) {
            return;
        }
        // Rows are read by index, not id: child 0 is the row labelled with the PayAtHotel label
        // and child 1 the row labelled Prepay, so the layout must keep that order.
        settlementPersonLayout = getView().findViewById(R.id.settlement_person_list_layout);
        fgPersonView = settlementPersonLayout.getChildAt(0);
        ppPersonView = settlementPersonLayout.getChildAt(1);
        if (response.settlementPersonGroup.fGPerson != null) {
            final SettlementPersonDto fgPerson = response.settlementPersonGroup.fGPerson;
            TextView fgNameTv = fgPersonView.findViewById(R.id.contactName_tv);
            TextView fgMobileTv = fgPersonView.findViewById(R.id.contactMobile_tv);
            TextView fgTelTv = fgPersonView.findViewById(R.id.contactTel_tv);
            TextView fgMailTv = fgPersonView.findViewById(R.id.contactMail_tv);
            TextView typeTv = fgPersonView.findViewById(R.id.type_tv);

            fgNameTv.setText(fgPerson.name);
            // The mobile field always shows the bill settlement hotline resource, not a value from
            // the person; the person's ccdesk goes into the tel field instead.
            fgMobileTv.setText(R.string.service_hotline_bill_settlement_phonenumber);
            // Without a ccdesk, the tel field and its separator are hidden, leaving the hotline
            // number and the mail.
            if (fgPerson.ccdesk == null || StringUtils.isEmptyOrNull(fgPerson.ccdesk)) {
                fgPersonView.findViewById(R.id.separator_tv).setVisibility(View.GONE);
                fgTelTv.setVisibility(View.GONE);
            } else {
                fgTelTv.setText(fgPerson.ccdesk);
            }
            fgMailTv.setText(fgPerson.email);
            typeTv.setVisibility(View.VISIBLE);
            typeTv.setText("(" + getResources().getString(R.string.service_hotline_overseas_PayAtHotel_label) + ")");
        } else {
            // A missing person hides its whole row.
            fgPersonView.setVisibility(View.GONE);
        }
        if (response.settlementPersonGroup.pPPerson != null) {
            final SettlementPersonDto ppPerson = response.settlementPersonGroup.pPPerson;
            TextView ppNameTv = ppPersonView.findViewById(R.id.contactName_tv);
            TextView ppMobileTv = ppPersonView.findViewById(R.id.contactMobile_tv);
            TextView ppTelTv = ppPersonView.findViewById(R.id.contactTel_tv);
            TextView ppMailTv = ppPersonView.findViewById(R.id.contactMail_tv);
            TextView typeTv = ppPersonView.findViewById(R.id.type_tv);

            ppNameTv.setText(ppPerson.name);
            ppMobileTv.setText(R.string.service_hotline_bill_settlement_phonenumber);
            if (ppPerson.ccdesk == null || StringUtils.isEmptyOrNull(ppPerson.ccdesk)) {
                ppPersonView.findViewById(R.id.separator_tv).setVisibility(View.GONE);
                ppTelTv.setVisibility(View.GONE);
            } else {
                ppTelTv.setText(ppPerson.ccdesk);
            }
            ppMailTv.setText(ppPerson.email);
            typeTv.setVisibility(View.VISIBLE);
            typeTv.setText("(" + getResources().getString(R.string.service_hotline_overseas_Prepay_label) + ")");
        } else {
            ppPersonView.setVisibility(View.GONE);
        }
        // Listeners are attached to both rows even when a row was hidden; a GONE view receives no
        // touches, so those listeners stay idle.
        fgPersonView.setOnClickListener(this::onFgPersonPhoneClick);
        fgPersonView.findViewById(R.id.contactMail_tv).setOnLongClickListener(this::onFgPersonMailLongClick);
        ppPersonView.setOnClickListener(this::onPpPersonPhoneClick);
        // For the prepay row, the mail copy is triggered by a long press on the whole row view.
        ppPersonView.setOnLongClickListener(this::onPpPersonMailLongClick);
    }

    private void onFgPersonPhoneClick(View view) {
        String prefix = getString(R.string.service_hotline_bill_settlement_label);
        String label = prefix.substring(0, prefix.indexOf(getString(R.string.service_hotline_bill_settlement_label_tips)));
        // The extension is the transfer text followed by whatever text the row's tel field holds
        // at click time, so the dialog matches the ccdesk set in showSettlementPersons.
        String extension=getString(R.string.contactCtrip_transfer) + ((TextView) (fgPersonView.findViewById(R.id.contactTel_tv))).getText();
        showDialogBackable(EbkDialogType.EXCUTE, hotlineCallSettleTag, getString(R.string.cancel)
                , getString(R.string.call), "", getString(R.string.service_hotline_call_arg2, label, extension));
    }

    private boolean onFgPersonMailLongClick(View view) {
        // Copies the mail as currently displayed in the row, through copyText with its read-back
        // check.
        String mailAddr = ((TextView) (fgPersonView.findViewById(R.id.contactMail_tv))).getText().toString();
        copyText(mailAddr);
        return false;
    }

    private void onPpPersonPhoneClick(View view) {
        String prefix = getString(R.string.service_hotline_bill_settlement_label);
        String label = prefix.substring(0, prefix.indexOf(getString(R.string.service_hotline_bill_settlement_label_tips)));
        String extension=getString(R.string.contactCtrip_transfer) + ((TextView) (ppPersonView.findViewById(R.id.contactTel_tv))).getText();
        showDialogBackable(EbkDialogType.EXCUTE, hotlineCallSettleTag, getString(R.string.cancel)
                , getString(R.string.call), "", getString(R.string.service_hotline_call_arg2, label, extension));
    }

    private boolean onPpPersonMailLongClick(View view) {
        // Reads the prepay row's mail field, whatever the long-pressed view is.
        String mailAddr = ((TextView) (ppPersonView.findViewById(R.id.contactMail_tv))).getText().toString();

        copyText(mailAddr);
        return false;
    }

    @Override
    public void lazyLoad() {
        // Skips both requests when the fragment is not attached.
        if (!isAdded()) {
            return;
        }

        // The contacts request runs for every hotel, overseas or not.
        EbkSender.INSTANCE.sendFetchContactsService(getApplicationContext(), new EbkSenderCallback<FetchContactsResponse>() {

            @Override
            public boolean onSuccess(Context context, @NonNull FetchContactsResponse response) {
                // Fills the list only while the fragment is alive and has a view; otherwise it
                // returns true instead of false.
                if (!isDestroy() && getView() != null) {
                    showContacts(((FetchContactsResponse) response).contacts);
                    return false;
                }
                return true;
            }

            @Override
            public boolean onFail(Context context, RetApiException exception) {
                // A failed request goes through the empty-input path of showContacts, which clears
                // the adapter and hides the contacts section.
                showContacts(null);
                return true;
            }
        });
        // Settlement persons are requested only for onland hotels.
        if (!EbkHotelInfoHelper.isOverseasHotel()) {
            EbkSender.INSTANCE.sendSettlementPersonService(getApplicationContext(), new EbkSenderCallback<GetSettlementPersonResponse>() {
                /**
                 * 通信成功
                 */
                @Override
                public boolean onSuccess(Context context, @NonNull GetSettlementPersonResponse response) {
                    // A response without a settlement group hides the settlement section instead
                    // of calling showSettlementPersons.
                    if (!isDestroy() && response != null && ((GetSettlementPersonResponse) response).settlementPersonGroup!=null) {
                        showSettlementPersons(((GetSettlementPersonResponse) response));
                        return false;
                    } else {
                        if (getView() != null) {
                            getView().findViewById(R.id.settlement_person_layout).setVisibility(View.GONE);
                        }
                    }

                    return true;
                }

                /**
                 * 业务处理失败时
                 */
                @Override
                public boolean onFail(Context context, RetApiException exception) {
                    if (getView() != null) {
                        getView().findViewById(R.id.settlement_person_layout).setVisibility(View.GONE);
                    }
                    // After hiding the section, failure handling continues in the default
                    // EbkSenderCallback.onFail.
                    return super.onFail(context, exception);
                }
            });
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    /**
     * Static, so it keeps no reference to the fragment; its dial dialogs are shown on the activity
     * that EbkAppGlobal reports as current.
     */
    public static class ContactItemAdapter extends EbkBaseAdapter {

        public ContactItemAdapter(Context context, List<ContactsDtoEntity> contactsDtoEntity) {
            super(context, contactsDtoEntity);
        }

        /**
         * A null mail leaves the clipboard untouched. Unlike copyText in the fragment, the toast
         * shows without reading the clipboard back, and every path returns false.
         */
        private static boolean copyMail(ContactsDtoEntity contact, View view) {
            if (contact.mail == null) {
                return false;
            }
            try {
                //复制邮箱
                AppUtils.copyToClipboard(EbkAppGlobal.getApplicationContext(), contact.mail);
                ToastUtils.show(EbkAppGlobal.getApplicationContext(), R.string.copy_successful);
            } catch (Exception ex) {
                Logger.d(ex);
            }
            return false;
        }

        @Override
        public Pair<View, ContactItemViewHolder> onCreateViewHolder(int position, ViewGroup parent) {
            // Each row inflates contact_ctrip_item and pairs it with a holder built on that same
            // view.
            View root = LayoutInflater.from(getContext()).inflate(R.layout.contact_ctrip_item, parent, false);
            return new Pair<>(root, new ContactItemViewHolder(root));
        }

        @Override
        public void onBindViewHolder(int position, View view, ViewGroup viewGroup, Object contactsDtoEntity, EbkBaseViewHolder ebkBaseViewHolder) {
            // Casts the item and holder to the types this adapter creates; anything else throws
            // ClassCastException.
            bindItem(position, view, viewGroup, (ContactsDtoEntity) contactsDtoEntity, (ContactItemViewHolder) ebkBaseViewHolder);
        }

        protected void bindItem(
                int position
                , View view
                , ViewGroup viewGroup
                , ContactsDtoEntity contactsDtoEntity
                , ContactItemViewHolder viewHolder) {

            // The contact is read by position from the adapter's own data rather than taken from
            // the passed entity.
            final ContactsDtoEntity contact = (ContactsDtoEntity) this.getItem(position);

            if (contact == null || viewHolder == null) return;

            ViewUtils.setText(viewHolder.contactNameTv, contact.name);
            ViewUtils.setText(viewHolder.contactTelTv, contact.tel);
            ViewUtils.setText(viewHolder.contactMobileTv, contact.mobile);
            // Tel and mobile fields are shown only when their value has non-whitespace text.
            ViewUtils.setVisibility(viewHolder.contactTelTv, !StringUtils.isNullOrWhiteSpace(contact.tel));
            ViewUtils.setVisibility(viewHolder.contactMobileTv, !StringUtils.isNullOrWhiteSpace(contact.mobile));

            // The separator shows only when both values are present; for example, a tel with a
            // blank mobile hides it.
            ViewUtils.setVisibility(viewHolder.separatorView, !StringUtils.isNullOrWhiteSpace(contact.mobile) && !StringUtils.isNullOrWhiteSpace(contact.tel));

            ViewUtils.setText(viewHolder.contactMailTv, contact.mail);
            ViewUtils.setVisibility(viewHolder.contactMailTv, !StringUtils.isNullOrWhiteSpace(contact.mail));
            // Listeners are set on every bind, so a reused row view always acts on the contact now
            // at its position.
            ViewUtils.setOnLongClickListener(viewHolder.contactMailTv, (showKeyView) -> copyMail(contact, showKeyView));

            ViewUtils.setOnClickListener(viewHolder.contactTelTv, v -> dialTel(contact, v));
            ViewUtils.setOnClickListener(viewHolder.contactMobileTv, v -> dialMobile(contact, v));
        }

        private void dialTel(ContactsDtoEntity info, View view) {
            showDialConfirm(info.tel);
        }

        private void dialMobile(ContactsDtoEntity info, View view) {
            showDialConfirm(info.mobile);
        }

        /**
         * Does nothing without a live current activity. The same number is the dialog content and
         * the number dialled on the positive button.
         */
        private void showDialConfirm(String number) {
            @Nullable EbkBaseActivity ctxt = EbkAppGlobal.currAppActivity();

            if (ctxt == null || ctxt.isFinishingOrDestroyed()) {
                return;
            }

            EbkDialogExchangeModel.DialogExchangeModelBuilder modelBuilder =
                    new EbkDialogExchangeModel.DialogExchangeModelBuilder(EbkDialogType.EXCUTE, number);
            modelBuilder.setDialogContext(number);
            EbkDialogCallBackContainer dialogCallBack = new EbkDialogCallBackContainer();
            // The positive callback captures this activity and number, and dialling then waits on
            // the CALL_PHONE permission job.
            dialogCallBack.positiveClickCallBack = () -> dialFromActivity(ctxt, number);

            EbkDialogHelper.showDialogFragment(ctxt.getSupportFragmentManager(), modelBuilder.create(), dialogCallBack, null, ctxt);
        }

        private static void dialFromActivity(EbkBaseActivity activity, String number) {
            PermissionHelper.startJobWithPermission(() -> dialNumberNow(activity, number), Manifest.permission.CALL_PHONE);
        }

        private static void dialNumberNow(EbkBaseActivity activity, String number) {
            AppUtils.openDialView(activity, number);
        }

    }

    /**
     * These fields are assigned by the companion _ViewBinding class and set back to null by its
     * unbind, so they are null once unbinding has run.
     */
    public static class ContactItemViewHolder extends EbkBaseViewHolder {
        @BindView(R.id.contactName_tv)
        TextView contactNameTv;
        @BindView(R.id.contactMail_tv)
        TextView contactMailTv;
        @BindView(R.id.contactTel_tv)
        TextView contactTelTv;
        @BindView(R.id.contactMobile_tv)
        TextView contactMobileTv;
        @BindView(R.id.separator_tv)
        View separatorView;

        public ContactItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
