/*
 * Exposes a native cell container to React Native: the manager builds one CellContainerImpl per JS
 * element and passes the "index" prop onto it. Every method first lets PatchProxy try a patch set
 * in changeQuickRedirect, and skips its own body when the patch reports that it handled the call.
 */
package ctrip.android.reactnative.views.flash_list

import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.viewmanagers.CellContainerManagerDelegate
import com.facebook.react.viewmanagers.CellContainerManagerInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@ReactModule(name = "AutoLayoutView")
class CellContainerManager : ViewGroupManager<CellContainerImpl>(), CellContainerManagerInterface<CellContainerImpl> {

  /**
   * Built once per manager and returned from getDelegate, so prop updates sent through the
   * generated delegate reach this manager's setIndex.
   */
  private val mDelegate: ViewManagerDelegate<CellContainerImpl> =
      CellContainerManagerDelegate(this)

  override fun getDelegate(): ViewManagerDelegate<CellContainerImpl> {
    return mDelegate
  }

  override fun getName(): String = REACT_CLASS

  override fun createViewInstance(context: ThemedReactContext): CellContainerImpl {
    val patchR = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 25740, arrayOf<Class<*>>(ThemedReactContext::class.java))
    // When a patch handles the call, its view is returned and no new CellContainerImpl is built.
    if (patchR.isSupported) return patchR.result as CellContainerImpl
    return CellContainerImpl(context)
  }

  @ReactProp(name = "index")
  override fun setIndex(view: CellContainerImpl, index: Int) {
    val patchR = PatchProxy.proxy(arrayOf(view, Integer.valueOf(index)), this, changeQuickRedirect, false, 25741, arrayOf<Class<*>>(CellContainerImpl::class.java, Int::class.javaPrimitiveType!!))
    // When a patch handles the call, the view's index is not set here.
    if (patchR.isSupported) return
    view.setIndex(index)
  }

  companion object {
    const val REACT_CLASS = "CellContainer"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
