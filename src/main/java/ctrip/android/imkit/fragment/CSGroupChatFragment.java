/*
 * Group chat fragment built on AIGroupChatFragment that chooses robot mode at start and may switch
 * to robot mode just before a send. onActivityCreated reads "chatCurrentAI" from the arguments,
 * defaulting to true, and passes it to setChatRobotMode together with the inherited hasAgent.
 * preSendMessage inspects only the first UI message from the presenter, and startCommonChat routes
 * to startCounsel.
 */
package ctrip.android.imkit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMMessage;

import java.util.List;

public class CSGroupChatFragment extends AIGroupChatFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CSGroupChatFragment() {
    }

    public static CSGroupChatFragment newInstance(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 18310, new Class[]{Bundle.class});
        if (result.isSupported) {
            return (CSGroupChatFragment) result.result;
        }
        AppMethodBeat.i(13433);
        CSGroupChatFragment fragment = new CSGroupChatFragment();
        fragment.setArguments(bundle);
        AppMethodBeat.o(13433);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18311, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13435);
        super.onActivityCreated(savedInstanceState);
        Log.e("CSGroupChatFragment", "CSGroupChatFragment");
        Bundle bundle = getArguments();
        // The default of true applies both when there are no arguments and when the key is absent.
        boolean chatCurrentAI = true;
        if (bundle != null) {
            chatCurrentAI = bundle.getBoolean("chatCurrentAI", chatCurrentAI);
            // entranceAIMode is updated only when arguments exist, and it is true only if robots
            // are also supported.
            entranceAIMode = chatCurrentAI && supportRobot;
        }
        // Called even without arguments, in which case it is called with true.
        setChatRobotMode(chatCurrentAI, hasAgent);
        AppMethodBeat.o(13435);
    }

    private void startCounsel() {
    }

    @Override
    public void preSendMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18312, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13443);
        // Already in robot mode, so no check is made before sending.
        if (isRobotMode) {
            AppMethodBeat.o(13443);
            return;
        }
        List<ImkitChatMessage> mList = ((ChatDetailContact.IPresenter) mPresenter).getUIMessages();
        if (mList != null && mList.size() > 0) {
            // Only the first element of getUIMessages is checked. If it is a custom system message
            // with action "NBZ12" or "NBZ24", robot mode is turned on with a second argument of
            // false when robots are supported; otherwise startCounsel runs.
            final IMMessage message = mList.get(0);
            if (message != null && message.getContent() != null && message.getContent() instanceof IMCustomSysMessage) {
                String action = ((IMCustomSysMessage) message.getContent()).getAction();
                if ((TextUtils.equals("NBZ12", action) || TextUtils.equals("NBZ24", action))) {
                    if (supportRobot) {
                        setChatRobotMode(true, false);
                    } else {
                        startCounsel();
                    }
                }
            }
        }
        AppMethodBeat.o(13443);
    }

    @Override
    public void startCommonChat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18313, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13444);
        startCounsel();
        AppMethodBeat.o(13444);
    }
}
