/*
 * Registers three broadcast receivers on the application context in a single call. A network
 * receiver listens for connectivity changes, a message receiver listens for the online-message
 * action from Constants, and a push receiver listens for a fixed action string. A static flag
 * makes any later call return early, so each receiver is registered once per process. Nothing here
 * ever unregisters them.
 */
package ctrip.android.imkit.manager;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.receiver.MessageReceiver;
import ctrip.android.imkit.receiver.NetworkConnectReceiver;
import ctrip.android.imkit.receiver.PushReceiver;
import ctrip.android.imkit.utils.Constants;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;

public class ChatReceiverManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only after all three registrations. As a static field it is cleared only when the class
     * is loaded again, such as in a new process.
     */
    private static boolean receiverRegistered = false;

    public static void registerReceivers() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18668,
            new Class[0]).isSupported)
            return;
        AppMethodBeat.i(14385);
        // Without this guard a second call would register new receiver instances, and each
        // broadcast would then be handled twice.
        if (receiverRegistered) {
            AppMethodBeat.o(14385);
            return;
        }
        NetworkConnectReceiver networkReceiver = new NetworkConnectReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BaseContextUtil.getApplicationContext().registerReceiver(networkReceiver, filter);

        MessageReceiver messageReceiver = new MessageReceiver();
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(Constants.ACTION_ONLINE_MESSAGE);
        BaseContextUtil.getApplicationContext()
            .registerReceiver(messageReceiver, filter2);

        PushReceiver pushReceiver = new PushReceiver();
        IntentFilter filter3 = new IntentFilter();
        filter3.addAction("ctrip.business.push.receiver.1.2043");
        BaseContextUtil.getApplicationContext()
            .registerReceiver(pushReceiver, filter3);

        receiverRegistered = true;
        AppMethodBeat.o(14385);
    }
}
