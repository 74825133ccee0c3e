/*
 * Tracks two independent flags for an item, active and visible, and tells registered listeners
 * only when a flag actually changes. setActive and setVisible compare the requested value with the
 * stored flag. On a change they call the matching callback on each listener in registration order,
 * then store the new value, so repeating the same value does nothing. Listener callbacks default
 * to empty bodies, so implementers override only the ones they need. Both flags start false, so a
 * first setActive(false) or setVisible(false) notifies no one.
 */
package ctrip.android.basebusiness.ui.recyclerview.adapterv2.lifecycle

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class ItemStateManager {
    private var isActive = false
    private var isVisible = false
    /**
     * Keeps insertion order and allows duplicates: a listener added twice is called twice, and
     * removeListener drops only its first occurrence.
     */
    private val stateListeners = mutableListOf<ItemStateListener>()

    interface ItemStateListener {
        fun onActive() {}
        fun onInactive() {}
        fun onVisible() {}
        fun onInvisible() {}
    }

    /**
     * Applies action to each listener in order; setActive and setVisible use their own loops
     * rather than this helper.
     */
    private fun forEachListener(action: ItemStateListener.() -> Unit) {
        if (PatchProxy.proxy(
                arrayOf<Any>(action),
                this,
                changeQuickRedirect,
                false,
                14472,
                arrayOf<Class<*>>(Function1::class.java)
            ).isSupported
        ) {
            return
        }
        // Listeners must not add or remove listeners from inside a callback, since iteration runs
        // directly over this list.
        val iterator = stateListeners.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next()
            action(element)
        }
    }

    fun addListener(listener: ItemStateListener) {
        if (PatchProxy.proxy(
                arrayOf<Any>(listener),
                this,
                changeQuickRedirect,
                false,
                14475,
                arrayOf<Class<*>>(ItemStateListener::class.java)
            ).isSupported
        ) {
            return
        }
        stateListeners.add(listener)
    }

    fun removeListener(listener: ItemStateListener) {
        if (PatchProxy.proxy(
                arrayOf<Any>(listener),
                this,
                changeQuickRedirect,
                false,
                14476,
                arrayOf<Class<*>>(ItemStateListener::class.java)
            ).isSupported
        ) {
            return
        }
        stateListeners.remove(listener)
    }

    fun setActive(active: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(if (active) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                14473,
                arrayOf<Class<*>>(java.lang.Boolean.TYPE)
            ).isSupported
        ) {
            return
        }
        // Example: with isActive false, setActive(true) calls onActive on each listener and then
        // sets the flag; a second setActive(true) matches neither branch and changes nothing.
        if (active && !isActive) {
            val iterator = stateListeners.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                element.onActive()
            }
            // Set after the callbacks, so a listener calling isActive() inside onActive still sees
            // false.
            isActive = true
        } else if (!active && isActive) {
            val iterator = stateListeners.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                element.onInactive()
            }
            isActive = false
        }
    }

    fun setVisible(visible: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(if (visible) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                14474,
                arrayOf<Class<*>>(java.lang.Boolean.TYPE)
            ).isSupported
        ) {
            return
        }
        if (visible && !isVisible) {
            val iterator = stateListeners.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                element.onVisible()
            }
            // As in setActive, listeners reading isVisible() while being notified still get the
            // old value.
            isVisible = true
        } else if (!visible && isVisible) {
            val iterator = stateListeners.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                element.onInvisible()
            }
            isVisible = false
        }
    }

    fun isActive() = isActive

    fun isVisible() = isVisible

    companion object {
        /**
         * Shared by all instances; while it is null, every method takes its normal path.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
