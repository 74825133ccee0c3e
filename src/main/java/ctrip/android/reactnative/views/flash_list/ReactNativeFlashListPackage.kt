/*
 * Registers the flash-list views with React Native. It supplies no native modules and one instance
 * each of AutoLayoutViewManager and CellContainerManager, unless a patch set in
 * changeQuickRedirect answers either call with its own list.
 */
package ctrip.android.reactnative.views.flash_list

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReactNativeFlashListPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    val patchR = PatchProxy.proxy(arrayOf(reactContext), this, changeQuickRedirect, false, 25744, arrayOf<Class<*>>(ReactApplicationContext::class.java))
    if (patchR.isSupported) return patchR.result as List<NativeModule>
    return emptyList()
  }

  override fun createViewManagers(
      reactContext: ReactApplicationContext
  ): List<ViewManager<*, *>> {
    val patchR = PatchProxy.proxy(arrayOf(reactContext), this, changeQuickRedirect, false, 25745, arrayOf<Class<*>>(ReactApplicationContext::class.java))
    if (patchR.isSupported) return patchR.result as List<ViewManager<*, *>>
    // Each call builds fresh manager instances, so every returned list holds its own managers,
    // each with its own delegate.
    return listOf(
        AutoLayoutViewManager(),
        CellContainerManager(),
    )
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
