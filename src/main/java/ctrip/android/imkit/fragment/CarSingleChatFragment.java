/*
 * Single chat screen that fetches a list of tip phrases after the activity is created and shows
 * them as a row of tappable text views. The fetch callback posts its view work to the UI thread.
 * initTipLayout inflates a ViewStub, finds the tip layout inside it, and fills that layout with
 * one view per usable tip from generateTextView. Tapping a tip fills the chat input with that
 * tip's detail text. Outgoing messages are tagged with business type "108".
 */
package ctrip.android.imkit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.service.IMKitServiceManager;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.viewmodel.CarTipModel;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.model.IMMessage;

import java.util.List;

public class CarSingleChatFragment extends SingleChatFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in initTipLayout and null until tips have arrived and the layout is found.
     */
    private LinearLayout tipLayout;

    public CarSingleChatFragment() {
    }

    public static CarSingleChatFragment newInstance(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 18314, new Class[]{Bundle.class});
        if (result.isSupported) {
            return (CarSingleChatFragment) result.result;
        }
        AppMethodBeat.i(13459);
        CarSingleChatFragment fragment = new CarSingleChatFragment();
        fragment.setArguments(bundle);
        AppMethodBeat.o(13459);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18315, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13460);
        super.onActivityCreated(savedInstanceState);
        // The tips arrive asynchronously, so views are touched only inside a Runnable posted
        // through ThreadUtils.runOnUiThread, not in the callback itself.
        IMKitServiceManager.getCarTips(new IMResultCallBack<List<CarTipModel>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(ErrorCode code, final List<CarTipModel> carTipModels, Exception e) {
                if (PatchProxy.proxy(new Object[]{code, carTipModels, e}, this, changeQuickRedirect, false, 18320, new Class[]{ErrorCode.class, List.class, Exception.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(13451);
                // Only a success with a non-empty list builds the row; errors and empty results
                // show nothing and are not reported.
                if (code == ErrorCode.SUCCESS && carTipModels != null && carTipModels.size() > 0) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18322, new Class[0]).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(13447);
                            initTipLayout(carTipModels);
                            AppMethodBeat.o(13447);
                        }
                    });
                }
                AppMethodBeat.o(13451);
            }
        });
        AppMethodBeat.o(13460);
    }

    @Override
    public void setMessageParams(IMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 18318, new Class[]{IMMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13470);
        // Super fills the common parameters first, then the business type is overwritten with
        // "108".
        super.setMessageParams(message);
        if (message != null) {
            message.setBizType("108");
        }
        AppMethodBeat.o(13470);
    }

    private void initTipLayout(final List<CarTipModel> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 18316, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13466);
        // The null check covers the case where the stub is not found, such as after an earlier
        // inflate, because an inflated ViewStub removes itself from the hierarchy.
        ViewStub viewStub = (ViewStub) $(getView(), R.id.chat_tips_stub);
        if (viewStub != null) {
            viewStub.inflate();
        }
        tipLayout = (LinearLayout) $(getView(), R.id.chat_car_tip_layout);
        // If the layout cannot be found, the tips are dropped silently.
        if (tipLayout == null) {
            AppMethodBeat.o(13466);
            return;
        }
        // Models that are null or have an empty tip produce no view, because generateTextView
        // returns null for them.
        for (CarTipModel model : list) {
            TextView textView = generateTextView(model);
            if (textView != null) {
                tipLayout.addView(textView);
            }
        }
        AppMethodBeat.o(13466);
    }

    private TextView generateTextView(final CarTipModel model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 18317, new Class[]{CarTipModel.class});
        if (result.isSupported) {
            return (TextView) result.result;
        }
        AppMethodBeat.i(13469);
        // Returns null for a null model or an empty tip, so the caller can skip it.
        if (model == null || TextUtils.isEmpty(model.tip)) {
            AppMethodBeat.o(13469);
            return null;
        }
        TextView textView = new TextView(getContext());
        textView.setTextAppearance(getContext(), R.style.chat_text_14_666666);
        // 17 is Gravity.CENTER, which combines horizontal and vertical centering.
        textView.setGravity(17);
        textView.setMaxLines(1);
        textView.setIncludeFontPadding(false);
        textView.setBackgroundResource(R.drawable.imkit_car_tip_selector);
        // The width wraps the text and the height fills the row; 8 dp is converted to pixels for
        // the current density and used as a left margin between tips.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 8);
        textView.setLayoutParams(layoutParams);
        textView.setText(model.tip);
        // The listener captures this model, so each tip fills the input with its own detail text.
        textView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18323, new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(13455);
                // A tap puts the tip's detail text into the input and moves the cursor to its end;
                // a null detail leaves the input empty.
                chat_input.setText(model.detail);
                chat_input.setSelection(model.detail == null ? 0 : model.detail.length());
                AppMethodBeat.o(13455);
            }
        });
        AppMethodBeat.o(13469);
        return textView;
    }
}
