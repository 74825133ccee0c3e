/*
 * Loads a class by name by trying up to two class loaders in turn. The first is a preferred loader
 * (the loader of a given class, of ClassUtils itself, or one the caller supplies), and the second
 * is the current thread's context loader. The private two-argument helper makes each attempt and
 * reports failure as null, and the public overloads turn a final null into a
 * ClassNotFoundException. Classes are loaded with initialize set to true, so a found class runs
 * its static initializers.
 */
package com.android.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ClassUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The private constructor keeps this a static-only helper.
     */
    private ClassUtils() {
    }

    public static Class<?> forName(String className) throws ClassNotFoundException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{className}, null, changeQuickRedirect, true, 4337, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Class) proxyResult.result;
        }
        AppMethodBeat.i(17098);
        // Uses the loader that loaded ClassUtils as the first choice.
        Class<?> forName = forName(ClassUtils.class, className);
        AppMethodBeat.o(17098);
        return forName;
    }

    public static Class<?> forName(Class<?> clz, String className) throws ClassNotFoundException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clz, className}, null, changeQuickRedirect, true, 4338, new Class[]{Class.class, String.class});
        if (proxyResult.isSupported) {
            return (Class) proxyResult.result;
        }
        AppMethodBeat.i(17100);
        // The argument order (String, ClassLoader) selects the private helper rather than the
        // public (ClassLoader, String) overload. A class whose loader is null skips straight to
        // the context loader.
        Class<?> foundClz = clz.getClassLoader() != null ? forName(className, clz.getClassLoader()) : null;
        if (foundClz == null && Thread.currentThread().getContextClassLoader() != null) {
            foundClz = forName(className, Thread.currentThread().getContextClassLoader());
        }
        if (foundClz != null) {
            AppMethodBeat.o(17100);
            return foundClz;
        }
        // The message has no space, so a missing "a.B" reads "Failed to load classa.B".
        ClassNotFoundException classNotFoundException = new ClassNotFoundException("Failed to load class" + className);
        AppMethodBeat.o(17100);
        throw classNotFoundException;
    }

    public static Class<?> forName(ClassLoader cl, String className) throws ClassNotFoundException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cl, className}, null, changeQuickRedirect, true, 4339, new Class[]{ClassLoader.class, String.class});
        if (proxyResult.isSupported) {
            return (Class) proxyResult.result;
        }
        AppMethodBeat.i(17103);
        // A null loader is allowed here and simply defers to the context loader.
        Class<?> foundClz = cl != null ? forName(className, cl) : null;
        if (foundClz == null && Thread.currentThread().getContextClassLoader() != null) {
            foundClz = forName(className, Thread.currentThread().getContextClassLoader());
        }
        if (foundClz != null) {
            AppMethodBeat.o(17103);
            return foundClz;
        }
        ClassNotFoundException classNotFoundException = new ClassNotFoundException("Failed to load class" + className);
        AppMethodBeat.o(17103);
        throw classNotFoundException;
    }

    private static Class<?> forName(String className, ClassLoader classLoader) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{className, classLoader}, null, changeQuickRedirect, true, 4340, new Class[]{String.class, ClassLoader.class});
        if (proxyResult.isSupported) {
            return (Class) proxyResult.result;
        }
        AppMethodBeat.i(17104);
        Class<?> c = null;
        // With a null loader or a null name no attempt is made, and the method returns null.
        if (!(classLoader == null || className == null)) {
            try {
                c = Class.forName(className, true, classLoader);
            } catch (ClassNotFoundException e) {
                // not found with this loader: caller falls back or reports the failure
            }
        }
        AppMethodBeat.o(17104);
        return c;
    }
}
