/*
 * Copies the "classverify.zip" asset into a "classverify" folder under the app's files directory
 * and then installs it through BundlePathLoader.installBundleDexs with the application class
 * loader. attchClassVerify is the entry point. verify checks whether the folder and file already
 * exist, installClassVerify copies the asset only when they do not, and optDexFile installs the
 * file. Both verify and installClassVerify set storageDir and hotFixFile, which optDexFile reads,
 * so one of them must run before it. Errors along this path are logged rather than thrown.
 */
package ctrip.android.bundle.hotpatch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.bundle.loader.BundlePathLoader;
import ctrip.android.bundle.log.Logger;
import ctrip.android.bundle.log.Logger.LogLevel;
import ctrip.android.bundle.log.LoggerFactory;
import ctrip.android.bundle.runtime.RuntimeArgs;
import ctrip.android.bundle.util.APKUtil;

import java.io.File;
import java.io.InputStream;

public class ClassVerifyLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Logger log;
    
    /**
     * Used both as the asset name and as the file name inside storageDir.
     */
    private static final String CLASSVERIFY_PATH = "classverify.zip";
    
    /**
     * Set by verify and again by installClassVerify, and read by optDexFile as the target
     * directory.
     */
    private File storageDir;
    private File hotFixFile;
    
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static ClassVerifyLoader instance;
    
    static {
        AppMethodBeat.i(20459);
        log = LoggerFactory.getLogcatLogger("ClassVerifyLoader");
        AppMethodBeat.o(20459);
    }
    
    private ClassVerifyLoader(){
        
    }
    
    public static ClassVerifyLoader getInstance(){
        // When a redirect registered in changeQuickRedirect handles the call, its result is
        // returned and the body below is skipped; every method here follows the same pattern.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 15180, new Class[]{}, ClassVerifyLoader.class);
        if (proxy.isSupported) {
        	return (ClassVerifyLoader) proxy.result;
        }
        AppMethodBeat.i(20448);
        if (instance == null) {
            synchronized (ClassVerifyLoader.class) {
                // Checked again under the lock, so two threads racing past the first check still
                // create only one instance.
                if (instance == null) {
                    instance = new ClassVerifyLoader();
                }
            }
        }
        AppMethodBeat.o(20448);
        return instance;
    }
    
    /**
     * Any failure, such as a missing asset or a failed copy, is logged and swallowed, so
     * attchClassVerify still goes on to optDexFile.
     */
    private void installClassVerify(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15182, new Class[]{}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        AppMethodBeat.i(20451);
        try {
            File rootDir = RuntimeArgs.androidApplication.getFilesDir();
            storageDir = new File(rootDir, "classverify");
            // The folder is created only when missing, and the mkdirs result is not checked.
            if (!storageDir.exists()) {
            	storageDir.mkdirs();
            }
            hotFixFile = new File(storageDir, CLASSVERIFY_PATH);
            InputStream fis = RuntimeArgs.androidApplication.getAssets().open(CLASSVERIFY_PATH);
            APKUtil.copyInputStreamToFile(fis, hotFixFile);
        } catch (Exception e) {
            log.log("error:" + e.getMessage(), LogLevel.ERROR);
        }
        AppMethodBeat.o(20451);
    }
    
    private void optDexFile() throws Exception{
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15184, new Class[]{}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        AppMethodBeat.i(20457);
        // Installs from storageDir and hotFixFile as they were last set, which is why verify or
        // installClassVerify has to run first.
        BundlePathLoader.installBundleDexs(RuntimeArgs.androidApplication.getClassLoader(), storageDir, hotFixFile, true, "");
        AppMethodBeat.o(20457);
    }
    
    /**
     * Returns true only when both the folder and the zip exist; the file's content is not checked.
     */
    private boolean verify() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15183, new Class[]{}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        AppMethodBeat.i(20455);
        File rootDir = RuntimeArgs.androidApplication.getFilesDir();
        storageDir = new File(rootDir, "classverify");
        if (!storageDir.exists()) {
            // Each early return closes the trace with the matching AppMethodBeat.o call first.
            AppMethodBeat.o(20455);
            return false;
        }
        hotFixFile = new File(storageDir, CLASSVERIFY_PATH);
        if (!hotFixFile.exists()) {
            AppMethodBeat.o(20455);
            return false;
        }
        AppMethodBeat.o(20455);
        return true;
    }
    
    public void attchClassVerify() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15181, new Class[]{}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        AppMethodBeat.i(20449);
        try {
            // The asset is copied only when the file is missing, so an existing copy is reused as
            // is.
            if(!verify()){
                installClassVerify();
            }
            optDexFile();
        } catch (Exception e) {
            log.log("error:" + e.getMessage(), LogLevel.ERROR);
        }
        AppMethodBeat.o(20449);
    }
}
