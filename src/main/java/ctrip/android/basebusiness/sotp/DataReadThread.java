package ctrip.android.basebusiness.sotp;

import android.os.Handler;
import android.os.Message;

/**
 * Waits for the response of one business request (by its token) and then hands the token to the
 * page's handler, which reads the response. A page that goes away drops its handler and stops the
 * wait, so the request ends without calling back into it.
 */
public class DataReadThread {
    private final String token;
    private final Message message;
    private volatile Handler handler;
    private volatile boolean wait = true;

    DataReadThread(String token, Handler handler, Message message) {
        this.token = token;
        this.handler = handler;
        // Falls back to a fresh message, so responseReady always has one to send.
        this.message = message != null ? message : Message.obtain();
    }

    public String getToken() {
        return token;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }

    /** The response of the token is there: the handler (if still waited for) is told. */
    public void responseReady() {
        // Removed first, so the token can no longer be found even when nobody is told.
        ThreadPool.getInstance().removeDataThread(token);
        // Read once into a local, so a concurrent setHandler(null) cannot clear it between the
        // check and the send.
        Handler target = handler;
        if (wait && target != null) {
            message.obj = token;
            target.sendMessage(message);
        }
    }
}
