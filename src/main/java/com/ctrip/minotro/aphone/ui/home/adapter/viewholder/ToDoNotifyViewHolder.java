package com.ctrip.minotro.aphone.ui.home.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.im.NotifyEntity;
import com.Hotel.MinoTro.sender.model.request.SetNotifyRead24889RequestType;
import com.Hotel.MinoTro.sender.model.request.enums.SetNotifyReadPositionEnum;
import com.Hotel.MinoTro.sender.model.response.main.SetPushNotifyReadResponseType;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.helper.MainHelper;
import com.ctrip.minotro.aphone.ui.home.model.ToDoItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.model.IRetResponse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ToDoNotifyViewHolder extends MainBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept so the click handlers can reach it. onDealClick casts it to Activity, so the holder
     * must be built with an Activity context.
     */
    Context context2;

    LinearLayout titleLayout;
    ImageView titleIcon;
    TextView titleView;
    TextView businessAdviceView;
    TextView contentView;
    ImageView closeButton;
    TextView timeView;
    TextView dealButton;

    public ToDoNotifyViewHolder(@NonNull View itemView, Context context2) {
        super(itemView, context2);
        AppMethodBeat.i(3209);
        this.context2 = context2;
        titleLayout = itemView.findViewById(R.id.title_ll);
        titleIcon = itemView.findViewById(R.id.title_iv);
        titleView = itemView.findViewById(R.id.title);
        businessAdviceView = itemView.findViewById(R.id.title_businessAdvice);
        contentView = itemView.findViewById(R.id.content);
        closeButton = itemView.findViewById(R.id.close);
        timeView = itemView.findViewById(R.id.time);
        dealButton = itemView.findViewById(R.id.deal);
        AppMethodBeat.o(3209);
    }

    @Override
    public void bind(Object data, int position) {
        // Every method here starts with a PatchProxy check. When that check reports the call as
        // supported, the method returns at once without running its own body.
        if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 8432, new Class[]{Object.class, Integer.TYPE}).isSupported) {
            return;
        }
        bindItem((ToDoItem)data, position);
    }

    public void bindItem(ToDoItem todo, int position) {
        if (PatchProxy.proxy(new Object[]{todo, new Integer(position)}, this, changeQuickRedirect, false, 8429, new Class[]{ToDoItem.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(3248);

        // The base holder applies its shared binding before this card's own fields are set.
        super.bind(todo, position);

        NotifyEntity notify = todo.notify;
        // A missing start time shows a fixed placeholder instead of a formatted date.
        timeView.setText(notify.starttime != null ? notify.starttime.getFormatterDate(null, "yyyy/MM/dd HH:mm") : "--:--");
        // Only levels 2, 1 and 0 change the look. Any other value leaves the background, icon and
        // title color that the view already shows.
        switch (notify.level) {
            case 2:     //P0
                titleLayout.setBackground(context2.getDrawable(R.drawable.todo_notify_p0_bg));
                titleIcon.setImageResource(R.mipmap.todo_notify_p0);
                titleView.setTextColor(Color.parseColor("#FF483C"));
                break;
            case 1:     //P1
                titleLayout.setBackground(context2.getDrawable(R.drawable.todo_notify_p1_bg));
                titleIcon.setImageResource(R.mipmap.todo_notify_p1);
                titleView.setTextColor(Color.parseColor("#1658DC"));
                break;
            case 0:     //P2
                titleLayout.setBackground(context2.getDrawable(R.drawable.todo_notify_p2_bg));
                titleIcon.setImageResource(R.mipmap.todo_notify_p2);
                titleView.setTextColor(Color.parseColor("#00B87A"));
                break;
        }

        try {
            String json = notify.content;
            // content must hold a JSON object. If it is null or not valid JSON, this constructor
            // throws, and the rest of the block is skipped with only a log entry. That skipped
            // part includes the title, the message and both click listeners.
            JSONObject contentJson = new JSONObject(json);
            titleView.setText(contentJson.optString("title", ""));
            contentView.setText(contentJson.optString("msg", ""));

            //经营建议
            if ("businessAdvice".equalsIgnoreCase(notify.category)) {
                titleView.setText("经营建议");
                titleIcon.setImageResource(R.mipmap.business_advice);
                businessAdviceView.setVisibility(View.VISIBLE);
                businessAdviceView.setText(contentJson.optString("title", ""));
                contentView.setTextColor(Color.parseColor("#8790A3"));
            } else {
                businessAdviceView.setVisibility(View.GONE);
                contentView.setTextColor(Color.parseColor("#102247"));
            }

            String btn = contentJson.optString("btn", "");
            // An empty or missing "btn" reads as a button without text, so the deal button is
            // hidden and both listeners are still set for this item.
            JSONObject buttonJson = new JSONObject(StringUtils.isEmptyOrNull(btn) ? "{}" : btn);
            dealButton.setVisibility(StringUtils.isEmptyOrNull(buttonJson.optString("text","")) ? View.GONE : View.VISIBLE);
            dealButton.setText(buttonJson.optString("text", ""));
            // The parsed button object is captured, so the later click reads its href without
            // parsing the JSON again.
            dealButton.setOnClickListener(v -> {
                onDealClick(buttonJson, notify, v);
            });
            closeButton.setOnClickListener(v -> onCloseClick(notify, v));

        } catch (Exception e) {
            Logger.d(e);
        }

        AppMethodBeat.o(3248);
    }

    private void onDealClick(JSONObject buttonJson, NotifyEntity notify, View view) {
        if (PatchProxy.proxy(new Object[]{buttonJson, notify, view}, this, changeQuickRedirect, false, 8434, new Class[]{JSONObject.class, NotifyEntity.class, View.class}).isSupported) {
            return;
        }
        // A missing href is passed on as an empty string.
        SchemeFilter.navScheme((Activity) context2, buttonJson.optString("href", ""));
        // Acting on the notice marks it read with readType false, while closing it uses true. Both
        // lead to the same removal when the request succeeds.
        setNotifyRead(notify.id, false);
        EbkAppGlobal.homeUbtClickNew("Card_Notify_Button", notify.biztype, buildTrackParams(notify));
    }

    private void onCloseClick(NotifyEntity notify, View view) {
        if (PatchProxy.proxy(new Object[]{notify, view}, this, changeQuickRedirect, false, 8433, new Class[]{NotifyEntity.class, View.class}).isSupported) {
            return;
        }
        setNotifyRead(notify.id, true);
        EbkAppGlobal.homeUbtClickNew("Card_Notify_Close", notify.biztype, buildTrackParams(notify));
    }

    /**
     * Sends a single id as a decimal string, with position home, and maps readType to 1 for true
     * and 0 for false. For example, closing id 42 gives notifyIDs ["42"] and readType 1. The
     * request is asynchronous, and only its success path is handled here.
     */
    public void  setNotifyRead(int notifyId, boolean readType) {
        if (PatchProxy.proxy(new Object[]{new Integer(notifyId), new Byte(readType ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 8431, new Class[]{Integer.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(3275);
        SetNotifyRead24889RequestType req = new SetNotifyRead24889RequestType();
        req.setPosition(SetNotifyReadPositionEnum.home);
        req.setNotifyIDs(Arrays.asList(notifyId+""));
        req.setReadType(readType ? 1 : 0);
        EbkSender.setNotifyRead24889(EbkAppGlobal.getApplicationContext(), req, new EbkSenderCallback<SetPushNotifyReadResponseType>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(Context context, @NonNull SetPushNotifyReadResponseType resp) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, resp}, this, changeQuickRedirect, false, 8436, new Class[]{Context.class, IRetResponse.class});
                if(result.isSupported) return (Boolean) result.result;
                return onReadResponse(context, resp);
            }

            public boolean onReadResponse(Context context, @NonNull SetPushNotifyReadResponseType resp) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, resp}, this, changeQuickRedirect, false, 8435, new Class[]{Context.class, SetPushNotifyReadResponseType.class});
                if(result.isSupported) return (Boolean) result.result;
                AppMethodBeat.i(3198);
                // Removes the card from the home list under list key 5, using the same id string
                // that was sent in the request.
                MainHelper.getInstance().removeItemByKey(5, notifyId + "");
                AppMethodBeat.o(3198);
                return false;
            }
        });
        AppMethodBeat.o(3275);
    }

    /**
     * Builds string values for the tracking event: id 42 and level 1 give notifyid "42" and level
     * "1". The puts run in order, so a null starttime or dataCreatetime throws and leaves the
     * later keys out. The partial map is still returned.
     */
    private Map<String, Object> buildTrackParams(NotifyEntity notify) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{notify}, this, changeQuickRedirect, false, 8430, new Class[]{NotifyEntity.class});
        if (result.isSupported) {
            return (Map) result.result;
        }
        AppMethodBeat.i(3261);
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("notifyid", notify.id + "");
            params.put("level", notify.level + "");
            params.put("starttime", notify.starttime.getFormatterDate(null, "yyyy/MM/dd HH:mm"));
            params.put("dataCreatetime", notify.dataCreatetime.getFormatterDate(null, "yyyy/MM/dd HH:mm"));
            params.put("content", notify.content);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        AppMethodBeat.o(3261);
        return params;
    }

}
