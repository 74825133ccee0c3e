/*
 * Stand-in for Meituan Robust's runtime: not the vendor's code. Instrumented methods ask it first; it dispatches to
 * the class's ChangeQuickRedirect when one is set, and answers "not supported" when none is, so the method runs as
 * written.
 */
package com.meituan.robust;

public class PatchProxy {

    public static PatchProxyResult proxy(Object[] paramsArray, Object current, ChangeQuickRedirect changeQuickRedirect,
                                         boolean isStatic, int methodNumber, Class[] paramsClassTypes) {
        return proxy(paramsArray, current, changeQuickRedirect, isStatic, methodNumber, paramsClassTypes, Object.class);
    }

    public static PatchProxyResult proxy(Object[] paramsArray, Object current, ChangeQuickRedirect changeQuickRedirect,
                                         boolean isStatic, int methodNumber, Class[] paramsClassTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (isSupport(paramsArray, current, changeQuickRedirect, isStatic, methodNumber, paramsClassTypes)) {
            result.isSupported = true;
            result.result = accessDispatch(paramsArray, current, changeQuickRedirect, isStatic, methodNumber, paramsClassTypes);
        }
        return result;
    }

    public static boolean isSupport(Object[] paramsArray, Object current, ChangeQuickRedirect changeQuickRedirect,
                                    boolean isStatic, int methodNumber, Class[] paramsClassTypes) {
        return changeQuickRedirect != null
                && changeQuickRedirect.isSupport(methodName(isStatic, methodNumber), args(paramsArray, current, isStatic));
    }

    public static boolean isSupport(Object[] paramsArray, Object current, ChangeQuickRedirect changeQuickRedirect,
                                    boolean isStatic, int methodNumber, Class[] paramsClassTypes, Class returnType) {
        return isSupport(paramsArray, current, changeQuickRedirect, isStatic, methodNumber, paramsClassTypes);
    }

    public static Object accessDispatch(Object[] paramsArray, Object current, ChangeQuickRedirect changeQuickRedirect,
                                        boolean isStatic, int methodNumber, Class[] paramsClassTypes) {
        if (changeQuickRedirect == null) {
            return null;
        }
        return changeQuickRedirect.accessDispatch(methodName(isStatic, methodNumber), args(paramsArray, current, isStatic));
    }

    public static Object accessDispatch(Object[] paramsArray, Object current, ChangeQuickRedirect changeQuickRedirect,
                                        boolean isStatic, int methodNumber, Class[] paramsClassTypes, Class returnType) {
        return accessDispatch(paramsArray, current, changeQuickRedirect, isStatic, methodNumber, paramsClassTypes);
    }

    public static void accessDispatchVoid(Object[] paramsArray, Object current, ChangeQuickRedirect changeQuickRedirect,
                                          boolean isStatic, int methodNumber, Class[] paramsClassTypes, Class returnType) {
        accessDispatch(paramsArray, current, changeQuickRedirect, isStatic, methodNumber, paramsClassTypes);
    }

    /** The patch keys its methods by number; an instance method's receiver comes last in the arguments. */
    private static String methodName(boolean isStatic, int methodNumber) {
        // A patch here sees only the kind and the number, such as "instance:3"; the real Robust
        // key also names the calling class and method.
        return (isStatic ? "static:" : "instance:") + methodNumber;
    }

    private static Object[] args(Object[] paramsArray, Object current, boolean isStatic) {
        Object[] params = paramsArray == null ? new Object[0] : paramsArray;
        if (isStatic) {
            return params;
        }
        Object[] all = new Object[params.length + 1];
        System.arraycopy(params, 0, all, 0, params.length);
        all[params.length] = current;
        return all;
    }
}
