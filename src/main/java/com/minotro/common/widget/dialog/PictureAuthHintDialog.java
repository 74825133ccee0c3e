/*
 * Shows a picture authorisation prompt built from a GetPictureAuthResponseType. initView fills the
 * title and body from the response data, picks one or two buttons by data.modalType, takes their
 * labels from data.buttons, and then logs an exposure event. Each button press logs a click event,
 * dismisses the dialog and then runs its callback. Both trace methods send a map with user, hotel,
 * subtab code, locale and a fixed page id to UBTMobileAgent. Back presses are ignored, so only a
 * button, or code calling dismiss, closes it.
 */
package com.minotro.common.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.response.main.GetPictureAuthResponseType;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.common.storage.CrnStorage;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片授权提示框
 */
public class PictureAuthHintDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String value = null;
    /**
     * Must be non-null with non-null data, which initView and the click handlers dereference; when
     * modalType is 1 or 2, data.buttons must also be non-null because initView calls size on it.
     */
    private final GetPictureAuthResponseType content;
    private final BaseRunnableInterface confirmRunnable;
    private final BaseRunnableInterface deleteRunnable;


    public PictureAuthHintDialog(Context context, GetPictureAuthResponseType content, BaseRunnableInterface confirmRunnable, BaseRunnableInterface deleteRunnable) {
        super(context);
        this.content = content;
        this.confirmRunnable = confirmRunnable;
        this.deleteRunnable = deleteRunnable;
    }

    /**
     * Logs one button press: selectItem goes to spmid and type to spmname, and modalType is added
     * only when StringUtils.isNotNullString accepts it. Unlike the exposure event, this one also
     * carries usertype.
     */
    private void pictureAuthTraceClick(String modalType, String selectItem, String type) {
        if (PatchProxy.proxy(new Object[]{modalType, selectItem, type}, this, changeQuickRedirect, false, 12224, new Class[]{String.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7219);
        Map<String, Object> m = new HashMap<>();
        m.put("huid", Storage.getHuid());
        m.put("usertype", CrnStorage.getLoginType());
        m.put("masterhotelid", Storage.getMasterHotelId());
        // Subtab code is "1" when isOverseasHotel() is true, else "3" when
        // isHongKongOrMacaoOrTaiwan() is true, else "0"; the first check wins when both hold.
        m.put("subtab", EbkHotelInfoHelper.isOverseasHotel() ? "1" : EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan() ? "3" : "0");
        m.put("language", EbkLanguage.getCurrentLocale().toString());
        m.put("pageid", "10650044800");
        m.put("spmid", selectItem);
        m.put("spmname", type);
        if (StringUtils.isNotNullString(modalType)) {
            m.put("modalType", modalType);
        }
        UBTMobileAgent.getInstance().trace("htl_b_app_ebk_htlpicuture_right_click", m, null);
        AppMethodBeat.o(7219);
    }

    /**
     * 图片授权曝光上报
     */
    private void pictureAuthTraceShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12223, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7212);
        Map<String, Object> m = new HashMap<>();
        m.put("huid", Storage.getHuid());
        m.put("masterhotelid", Storage.getMasterHotelId());
        m.put("subtab", EbkHotelInfoHelper.isOverseasHotel() ? "1" : EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan() ? "3" : "0");
        m.put("language", EbkLanguage.getCurrentLocale().toString());
        m.put("pageid", "10650044800");
        // Each entry is a key and a 0 or 1 flag. For modalType 2 the list is confirmAuth 0,
        // confirm 1, cancel 1; type 1 flips each flag; any other type sends an empty list.
        List<HashMap<String, Object>> scmNameList = new ArrayList<>();
        //模态类型：1-仅确认按钮，2-确认和取消按钮
        if (content.data.modalType == 1) {
            HashMap<String, Object> auth = new HashMap<>();
            auth.put("key", "confirmAuth");
            auth.put("value", 1);
            scmNameList.add(auth);
            HashMap<String, Object> confirm = new HashMap<>();
            confirm.put("key", "confirm");
            confirm.put("value", 0);
            scmNameList.add(confirm);
            HashMap<String, Object> cancel = new HashMap<>();
            cancel.put("key", "cancel");
            cancel.put("value", 0);
            scmNameList.add(cancel);
        } else if (content.data.modalType == 2) {
            HashMap<String, Object> auth = new HashMap<>();
            auth.put("key", "confirmAuth");
            auth.put("value", 0);
            scmNameList.add(auth);
            HashMap<String, Object> confirm = new HashMap<>();
            confirm.put("key", "confirm");
            confirm.put("value", 1);
            scmNameList.add(confirm);
            HashMap<String, Object> cancel = new HashMap<>();
            cancel.put("key", "cancel");
            cancel.put("value", 1);
            scmNameList.add(cancel);
        }
        m.put("scmname", scmNameList);
        UBTMobileAgent.getInstance().trace("htl_b_app_ebk_htlpicuture_right_show", m, null);
        AppMethodBeat.o(7212);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12222, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7200);
        // The layout must hold views with the ids looked up below, since each result is used
        // without a null check.
        setContentView(R.layout.dialog_picture_auth_hint);

        // A null title or content leaves the layout's own text in place.
        TextView tvTitle = findViewById(ctrip.android.ai.R.id.tv_title);
        String title = content.data.title;
        if (title != null) {
            tvTitle.setText(title);
        }

        TextView tvContent = findViewById(R.id.tv_content);
        String showContent = content.data.content;
        if (showContent != null) {
            tvContent.setText(showContent);
        }

        Button delete = findViewById(R.id.bt_delete);
        // Always logged with modalType "0", item "3" and type cancel, whatever the dialog's real
        // modalType; the button is visible only for type 2.
        delete.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12226, new Class[]{View.class}).isSupported) {
                return;
            }
            //上报
            pictureAuthTraceClick("0", "3", "cancel");
            dismiss();
            if (deleteRunnable != null) {
                deleteRunnable.click();
            }
        });

        Button confirm = findViewById(R.id.bt_confirm);
        confirm.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12225, new Class[]{View.class}).isSupported) {
                return;
            }
            // Type 1 is logged as item "2" with the fixed type confirmAuth. Other types log item
            // "1" with the fixed type confirm, whatever the order of the buttons.
            if (content.data.modalType == 1) {
                //上报
                pictureAuthTraceClick("" + content.data.modalType, "2", "confirmAuth");
            } else {
                //上报
                pictureAuthTraceClick("" + content.data.modalType, "1", "confirm");
            }
            // The callback runs after dismiss, and a null callback only closes the dialog.
            dismiss();
            if (confirmRunnable != null) {
                confirmRunnable.click();
            }
        });
        //默认隐藏双按钮
        delete.setVisibility(View.GONE);
        //模态类型：1-仅确认按钮，2-确认和取消按钮
        if (content.data.modalType == 1) {
            // The label is taken from data.buttons only when it holds exactly one entry; otherwise
            // the layout's text stays.
            confirm.setVisibility(View.VISIBLE);
            //只有确认按钮，操作属于授权
            if (content.data.buttons.size() == 1) {
                confirm.setText(content.data.buttons.get(0).text);
            }
            //隐藏双按钮
            delete.setVisibility(View.GONE);
        } else if (content.data.modalType == 2) {
            // For type 2 both buttons show; for any type other than 1 or 2, delete stays hidden
            // and confirm keeps its layout state and text.
            confirm.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            // Labels are set only when there are exactly two entries, each matched by its type
            // string, with the first entry winning if both share a type. Example: cancel with text
            // A, then confirm with text B, puts B on confirm and A on delete; no match leaves that
            // button's layout text.
            if (content.data.buttons.size() == 2) {
                GetPictureAuthResponseType.PictureAuthInf inf1 = content.data.buttons.get(0);
                GetPictureAuthResponseType.PictureAuthInf inf2 = content.data.buttons.get(1);
                if ("confirm".equals(inf1.type)) {
                    confirm.setText(inf1.text);
                } else if ("confirm".equals(inf2.type)) {
                    confirm.setText(inf2.text);
                }
                if ("cancel".equals(inf1.type)) {
                    delete.setText(inf1.text);
                } else if ("cancel".equals(inf2.type)) {
                    delete.setText(inf2.text);
                }
            }
        }
        //采集行为上报
        pictureAuthTraceShow();
        AppMethodBeat.o(7200);
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }
}
