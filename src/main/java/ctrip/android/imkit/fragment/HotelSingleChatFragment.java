/*
 * Runs a hotel chat screen on top of SingleChatFragment. onCreate reads a hotel title, id and
 * order id from the JSON string stored under "extraJsonStr" in the arguments. onActivityCreated
 * then shows that title, puts the input bar into robot mode, hides the settings view and shows an
 * announcement banner. The banner's collapsed flag is read from shared preferences before
 * initAnnounceState applies it. Each tap on the close icon runs setAnnounceState, which switches
 * the text between one line and full length and turns the icon.
 */
package ctrip.android.imkit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.ShowAnnounceConfig;
import ctrip.android.imlib.sdk.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelSingleChatFragment extends SingleChatFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView announceContent;
    private ImageView announceClose;
    private boolean announceClosed;
    private String hotelTitle;
    private String hotelId;
    private String hotelOrderId;
    /**
     * Preference key for the banner's collapsed flag; setAnnounceState writes true here when the
     * banner collapses, and onActivityCreated reads it with a default of false.
     */
    private String ANNOUNCE_CLOSED = "hotel_announce_closed";

    public static HotelSingleChatFragment newInstance(Bundle bundle) {
        // When a runtime patch is registered for this method, its result is returned and the body
        // is skipped; every method in this class opens with the same guard.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 18469, new Class[]{Bundle.class});
        if (result.isSupported) {
            return (HotelSingleChatFragment) result.result;
        }
		// The paired AppMethodBeat i/o calls bracket the method body, and each early return also
		// closes its pair.
		AppMethodBeat.i(13820);
        HotelSingleChatFragment chatSingleFragment = new HotelSingleChatFragment();
        chatSingleFragment.setArguments(bundle);
		AppMethodBeat.o(13820);
        return chatSingleFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18470, new Class[]{Bundle.class}).isSupported) {
            return;
        }
		AppMethodBeat.i(13823);
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The "" default sends a missing key down the isEmpty path. A JSON parse failure
            // leaves all three fields null, while optString gives "" for keys absent from valid
            // JSON.
            String extraJson = bundle.getString("extraJsonStr", "");
            if (!TextUtils.isEmpty(extraJson)) {
                try {
                    JSONObject extraObject = new JSONObject(extraJson);
                    hotelTitle = extraObject.optString("hotelTitle");
                    hotelId = extraObject.optString("hotelId");
                    hotelOrderId = extraObject.optString("orderId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
		AppMethodBeat.o(13823);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18471, new Class[]{Bundle.class}).isSupported) {
            return;
        }
		AppMethodBeat.i(13825);
        super.onActivityCreated(savedInstanceState);
        // hotelTitle is still null here when the arguments held no usable extras.
        updateTitleText(hotelTitle);

        if (chatMessageInputBar != null) {
            chatMessageInputBar.setRobotMode(true);
        }
        settingView.setVisibility(View.GONE);

        View hotelAnnounceView = $(getView(),
                R.id.hotel_announce_stub);
        // The announcement view is made visible before its children are looked up and wired.
        hotelAnnounceView.setVisibility(View.VISIBLE);
        announceContent = (TextView) hotelAnnounceView
                .findViewById(R.id.announce_content);
        announceClose = (ImageView) hotelAnnounceView
                .findViewById(R.id.announce_close);
        // Read before initAnnounceState, which sizes the text and turns the icon from this flag.
        announceClosed = SharedPreferencesUtil.getCPBoolean(ANNOUNCE_CLOSED,
                false);
        initAnnounceState();

        announceClose.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18475, new Class[]{View.class}).isSupported) {
                    return;
                }
				AppMethodBeat.i(13817);
                setAnnounceState();
				AppMethodBeat.o(13817);
            }
        });

        LogUtil.d("HotelSingle",
                "hasOnclickListener = " + hotelAnnounceView.hasOnClickListeners());
		AppMethodBeat.o(13825);
    }

    /**
     * Avatar taps have no effect in this screen.
     */
    public void onAvatarClick(ImkitChatMessage message, boolean isLeft,
                              ImageView imageView) {
        // noop
    }

    private void initAnnounceState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18472, new Class[0]).isSupported) {
            return;
        }
		AppMethodBeat.i(13829);
        // bizType comes from the parent class and is turned into a string key by concatenation; an
        // empty result leaves the layout's own text in place.
        String hotelAnnounce = ShowAnnounceConfig.checkAnnouncement(bizType + "");
        if (!TextUtils.isEmpty(hotelAnnounce)) {
            announceContent.setText(hotelAnnounce);
        }
        // Collapsed (true) gives one line with the icon at 180 degrees; expanded (false) gives
        // unlimited lines with the icon at 0 degrees.
        announceContent.setMaxLines(announceClosed ? 1 : Integer.MAX_VALUE);
        announceClose.setRotation(announceClosed ? 180 : 0);
		AppMethodBeat.o(13829);
    }

    private void setAnnounceState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18473, new Class[0]).isSupported) {
            return;
        }
		AppMethodBeat.i(13832);
        // Trace from expanded: announceClosed is false, so the text drops to one line and true is
        // stored; the flag then flips to true and the icon turns to 180. From collapsed, the text
        // expands and the flag flips to false with no write to preferences.
        if (announceClosed) {
            announceContent.setMaxLines(Integer.MAX_VALUE);
        } else {
            announceContent.setMaxLines(1);
            SharedPreferencesUtil.putCPBoolean(ANNOUNCE_CLOSED, !announceClosed);
        }
        announceClosed = !announceClosed;
        announceClose.setRotation(announceClosed ? 180 : 0);
		AppMethodBeat.o(13832);
    }

    @Override
    public boolean needOrderEntrance() {
        return false;
    }

    @Override
    public boolean needVoIPEntrance() {
        return false;
    }
}
