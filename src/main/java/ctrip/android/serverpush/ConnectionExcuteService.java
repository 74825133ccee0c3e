/*
 * Provides one cached thread pool for the whole process, created when the class loads, and callers
 * hand it background work through runOn.
 */
package ctrip.android.serverpush;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConnectionExcuteService {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ConnectionExcuteService instance;
    private ExecutorService executor;

    static {
        AppMethodBeat.i(8850);
        instance = new ConnectionExcuteService();
        AppMethodBeat.o(8850);
    }

    private ConnectionExcuteService() {
        AppMethodBeat.i(8848);
        // A cached pool makes threads on demand and reuses idle ones, so a submitted task does not
        // wait behind earlier tasks.
        this.executor = Executors.newCachedThreadPool();
        AppMethodBeat.o(8848);
    }

    public void runOn(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 27012, new Class[]{Runnable.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8849);
        // Returns at once; an exception thrown by the task stays on its pool thread and does not
        // reach the caller.
        this.executor.execute(runnable);
        AppMethodBeat.o(8849);
    }
}
