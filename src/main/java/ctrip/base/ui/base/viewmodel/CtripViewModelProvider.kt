/*
 * Defines how BaseViewModel subclasses are created and supplies a default factory that builds them
 * through Class.newInstance, so a no-argument constructor is needed. getInstance hands out one
 * shared NewInstanceFactory that is created lazily. Each method body here first calls
 * PatchProxy.proxy and returns its result when isSupported is true.
 */
package ctrip.base.ui.base.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 框架配型工厂代理类
 */
class CtripViewModelProvider {
    interface Factory {
        fun <T : BaseViewModel> create(modelClass: Class<T>): T
    }

    open class NewInstanceFactory : Factory {
        override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
            PatchProxy.proxy(arrayOf<Any>(modelClass), this, changeQuickRedirect, false, 29882, arrayOf(
                    Class::class.java))
                    .run {
                        if (isSupported) {
                            return result as T
                        }
                    }
            try {
                // Class.newInstance needs an accessible no-argument constructor. Instantiation and
                // access failures become a RuntimeException naming the class, while exceptions
                // thrown by the constructor itself pass through unchanged.
                return modelClass.newInstance()
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }

        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
            /**
             * The default lazy is synchronized, so the instance is built once on first access and
             * reused after that.
             */
            private val instanceDelegate: NewInstanceFactory by lazy {
                PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 29883, arrayOf()).run {
                    if (isSupported) {
                        return@lazy result as NewInstanceFactory
                    }
                }
                NewInstanceFactory()
            }

            fun getInstance(): NewInstanceFactory {
                PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 29884, arrayOf()).run {
                    if (isSupported) {
                        return result as NewInstanceFactory
                    }
                }
                return instanceDelegate
            }
        }
    }
}
