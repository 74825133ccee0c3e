/*
 * Delivers the result of a server request to a list of listeners on the main thread. A message
 * whose obj is the request token comes in, and handleMessage looks up the response through the
 * shared static provider. It then calls success, fail or cancel on each non-null listener, or logs
 * a trace when no response exists for the token. The listener list must be set through
 * setServerInterfaceList or setWeakReference before a message is handled. The list is emptied
 * after every message, so it has to be filled again before the next delivery.
 */
package ctrip.android.sotp;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class CtripViewDataHandler extends Handler {
    /**
     * Static and replaceable through setSOTPProvider, so every handler instance shares one lookup;
     * the default one asks the business layer for the response stored under the token.
     */
    static CtripSOTPProvider ctripSOTPProvider = new CtripSOTPProvider() {
        @Override
        public ResponseModel getResponseModel(String token) {
            AppMethodBeat.i(10581);
            ResponseModel responseModel = CtripBusiness.getResponseModel(token);
            AppMethodBeat.o(10581);
            return responseModel;
        }
    };
    public ArrayList<BaseServerInterface> weakReferenceList;
    public String token;
    /**
     * Passed only to the success and fail callbacks; it stays false until setmIsGoback is called.
     */
    private boolean mIsGoback;

    public CtripViewDataHandler(String token) {
        // Bound to the main looper, so handleMessage and every listener callback run on the UI
        // thread whichever thread sends the message.
        super(Looper.getMainLooper());
        AppMethodBeat.i(10582);
        this.token = token;
        AppMethodBeat.o(10582);
    }

    @Override
    public void handleMessage(Message msg) {
        AppMethodBeat.i(10585);
        // The token is read from msg.obj, not from the token field set in the constructor; a
        // sender must put the token string there or this cast throws.
        String token = (String) msg.obj;
        ResponseModel repModel = ctripSOTPProvider.getResponseModel(token);
        if (repModel != null) {
            // Cancel is checked before success, so a canceled response goes only to
            // bussinessCancel even if it also reports success.
            if (!repModel.isCanceled()) {
                if (repModel.isSuccess()) {
                    for (BaseServerInterface serverInterface : weakReferenceList) {
                        if (serverInterface != null) {
                            serverInterface.bussinessSuccess(token, repModel, mIsGoback);
                        }
                    }
                } else {
                    for (BaseServerInterface serverInterface : weakReferenceList) {
                        if (serverInterface != null) {
                            serverInterface.bussinessFail(token, repModel, mIsGoback);
                        }
                    }
                }
            } else {
                for (BaseServerInterface serverInterface : weakReferenceList) {
                    if (serverInterface != null) {
                        serverInterface.bussinessCancel(token, repModel);
                    }
                }
            }
        } else {
            // With no response for the token, no listener gets a callback; only a trace carrying
            // the token is logged.
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "1005");
            map.put("token", token);
            LogUtil.logTrace("o_sender_task_fail_code", map);
        }
        // Runs after every branch, including the no-response case, so a second message sent
        // without setting the list again reaches no listener.
        weakReferenceList.clear();
        AppMethodBeat.o(10585);
    }

    public void setServerInterfaceList(ArrayList<BaseServerInterface> serverInterfaceList) {
        AppMethodBeat.i(10583);
        // Copies into a fresh list, so later adds or removes on the caller's list do not change
        // who is notified.
        weakReferenceList = new ArrayList<>();
        for (BaseServerInterface serverInterface :
                serverInterfaceList) {
            weakReferenceList.add(serverInterface);
        }
        AppMethodBeat.o(10583);
    }

    /**
     * Same effect as setServerInterfaceList; the elements are copied with addAll into a new list.
     */
    public void setWeakReference(ArrayList<BaseServerInterface> weakReferenceList) {
        AppMethodBeat.i(10584);
        this.weakReferenceList = new ArrayList<>();
        this.weakReferenceList.addAll(weakReferenceList);
        AppMethodBeat.o(10584);
    }

    /**
     * Because the field is static, this replaces the lookup for all handlers, including ones
     * already created.
     */
    public static void setSOTPProvider(CtripSOTPProvider provider) {
        ctripSOTPProvider = provider;
    }

    public void setmIsGoback(boolean mIsGoback) {
        this.mIsGoback = mIsGoback;
    }
}
