/*
 * Exposes native logging to JavaScript under the name LocalLog. Each of its three methods passes
 * the module tag and message to CTLogUtil at the matching level (info, error or warning), unless
 * PatchProxy reports that the call was handled.
 */
package ctrip.android.reactnative.modules;

import androidx.annotation.NonNull;

import com.facebook.fbreact.specs.NativeLocalLogSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.foundation.util.CTLogUtil;

/**
 * The registered name and getName both use NAME, so JavaScript finds the module under one name.
 */
@ReactModule(name = NativeLocalLogModule.NAME)
public class NativeLocalLogModule extends NativeLocalLogSpec {

  public static final String NAME = "LocalLog";
  public static ChangeQuickRedirect changeQuickRedirect;

  public NativeLocalLogModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @NonNull
  public String getName() {
    return NAME;
  }

  /**
   * Capitalised method names must match the spec's declared methods to override them.
   */
  @Override
  public void LogInfo(String module, String message) {
    if (PatchProxy.proxy(new Object[]{module, message}, this, changeQuickRedirect, false, 25006, new Class[]{String.class, String.class}).isSupported) {
      return;
    }
    CTLogUtil.logInfo(module, message);
  }

  @Override
  public void LogError(String module, String message) {
    if (PatchProxy.proxy(new Object[]{module, message}, this, changeQuickRedirect, false, 25007, new Class[]{String.class, String.class}).isSupported) {
      return;
    }
    CTLogUtil.logError(module, message);
  }

  @Override
  public void LogWarning(String module, String message) {
    if (PatchProxy.proxy(new Object[]{module, message}, this, changeQuickRedirect, false, 25008, new Class[]{String.class, String.class}).isSupported) {
      return;
    }
    CTLogUtil.logWarning(module, message);
  }
}
