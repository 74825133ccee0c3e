/*
 * Adjusts how Android accessibility services read and focus views: spoken announcements, focus
 * moves, the role reported for buttons and images, and content descriptions set at once or after a
 * delay. Each method that takes a nullable view does nothing when it is null. Each method also
 * first asks PatchProxy whether a patch registered through changeQuickRedirect takes over the
 * call, and skips its own body if so. The two role setters replace any accessibility delegate
 * already on the view, so applying both to one view leaves only the later role.
 * setViewContentDescriptionAsync clears the description and then restores it later through
 * setViewContentDescription.
 */
package ctrip.base.ui.mediatools.util

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.ImageView

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import ctrip.foundation.util.threadUtils.ThreadUtils

/**
 * 无障碍相关工具类
 */
object CTMediaToolsAccessibilityUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 同步无障碍提示
     * @param view 当前view
     * @param text 提示文案
     */
    @JvmStatic
    fun announceForAccessibility(view: View?, text: String?) {
        // This same PatchProxy check opens every method and runnable in this object. When a patch
        // handles the call, the normal body below is skipped.
        if (PatchProxy.proxy(arrayOf(view, text), null, changeQuickRedirect, true, 34175, arrayOf(View::class.java, String::class.java)).isSupported) {
            return
        }
        // The text is passed straight to the platform announcement, and a null view makes this a
        // no-op.
        view?.announceForAccessibility(text)
    }

    /**
     * 按序顺将无障碍焦点移动到目标view上面
     * 可以纠正无障碍焦点顺序错乱问题
     * @param view 目标view
     */
    @JvmStatic
    fun requestViewAccessibilityFocus(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), null, changeQuickRedirect, true, 34174, arrayOf(View::class.java)).isSupported) {
            return
        }
        if (view != null) {
            // A height above zero is treated as the view being laid out, so the focus event is
            // sent at once. Otherwise the send is posted to run later on the view's thread, which
            // gives layout a chance to size it first. The posted send does not check the height
            // again.
            if (view.height > 0) {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else {
                view.post(object : Runnable {
                    override fun run() {
                        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34176, arrayOf<Class<*>>()).isSupported) {
                            return
                        }
                        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                })
            }
        }
    }

    /**
     * 设置无障碍按钮
     * @param view 当前view
     */
    @JvmStatic
    fun setViewAccessibilityButton(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), null, changeQuickRedirect, true, 34171, arrayOf(View::class.java)).isSupported) {
            return
        }
        if (view != null) {
            // Keeps the default node info and then reports the class name as Button, so services
            // announce the view as a button. This replaces any delegate set earlier, including one
            // installed by setViewAccessibilityImageView.
            ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    if (PatchProxy.proxy(arrayOf(host, info), this, changeQuickRedirect, false, 34177, arrayOf(View::class.java, AccessibilityNodeInfoCompat::class.java)).isSupported) {
                        return
                    }
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.className = Button::class.java.name
                }
            })
        }
    }

    /**
     * 设置无障碍图片
     * @param view 当前view
     */
    @JvmStatic
    fun setViewAccessibilityImageView(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), null, changeQuickRedirect, true, 34173, arrayOf(View::class.java)).isSupported) {
            return
        }
        if (view != null) {
            // Same as the button role, but reports ImageView so the view is announced as an image.
            // It also replaces any earlier delegate on the view.
            ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    if (PatchProxy.proxy(arrayOf(host, info), this, changeQuickRedirect, false, 34178, arrayOf(View::class.java, AccessibilityNodeInfoCompat::class.java)).isSupported) {
                        return
                    }
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.className = ImageView::class.java.name
                }
            })
        }
    }

    /**
     * 设置无障碍朗读文案
     * @param view 当前view
     */
    @JvmStatic
    fun setViewContentDescription(view: View?, text: String?) {
        if (PatchProxy.proxy(arrayOf(view, text), null, changeQuickRedirect, true, 34169, arrayOf(View::class.java, String::class.java)).isSupported) {
            return
        }
        if (view != null) {
            // A null text clears the description.
            view.contentDescription = text
        }
    }

    /**
     * 异步设置无障碍朗读文案（用于状态切换，解决状态切换不触发朗读问题）
     * @param view 当前view
     */
    @JvmStatic
    fun setViewContentDescriptionAsync(view: View?, text: String?) {
        if (PatchProxy.proxy(arrayOf(view, text), null, changeQuickRedirect, true, 34170, arrayOf(View::class.java, String::class.java)).isSupported) {
            return
        }
        // Clearing the text first and setting it again after a delay makes services see a fresh
        // change, even when the new text equals the old one.
        setViewContentDescription(view, "")
        // Each call schedules its own restore with the view and text it captured. When several
        // calls overlap, the runnable that fires last decides the final description.
        ThreadUtils.runOnUiThread(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 34179, arrayOf<Class<*>>()).isSupported) {
                    return
                }
                setViewContentDescription(view, text)
            }
        }, 200)
    }

    /**
     * 设置多个无障碍按钮
     * @param views 包含多个view的可变数组
     */
    @JvmStatic
    fun setViewsAccessibilityButton(vararg views: View) {
        if (PatchProxy.proxy(arrayOf(views), null, changeQuickRedirect, true, 34172, arrayOf(Array<View>::class.java)).isSupported) {
            return
        }
        // Applies the button role to each view in turn, and an empty argument list does nothing.
        for (view in views) {
            setViewAccessibilityButton(view)
        }
    }
}
