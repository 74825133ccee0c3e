/*
 * Wraps an object in a dynamic proxy whose handler forwards each call by reflection to that
 * object, so a subclass of InterceptionHandler can override invoke to change calls before or after
 * they reach the target. The proxy methods store the target in the handler and then build the
 * proxy. A handler therefore holds one delegatee at a time: reusing it for a second proxy makes
 * the first proxy forward to the second target.
 */
package ctrip.android.bundle.hack;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class Interception {
    public static ChangeQuickRedirect changeQuickRedirect;
    
	private Interception() {}
	
	public interface Intercepted {
	}
	
	public abstract static class InterceptionHandler<T> implements InvocationHandler {
	    public static ChangeQuickRedirect changeQuickRedirect;

	    @SuppressWarnings("unchecked")
        public T delegatee() {
	        return mDelegatee;
	    }
	    
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

            // When a loaded hot patch claims this method, its result is returned and none of the
            // forwarding below runs; every method in both files opens with the same check.
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proxy, method, args}, this, changeQuickRedirect, false, 15151, new Class[]{Object.class, Method.class, Object[].class}, Object.class);
            if (patchResult.isSupported) {
                return patchResult.result;
            }
            AppMethodBeat.i(20213);
            Object result = null;
            try {
                // An argument or access failure is only printed, so the call returns null.
                result = method.invoke(delegatee(), args);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                // The delegatee's own exception is rethrown instead of the reflection wrapper, and
                // the trace is closed first because the normal exit below is skipped.
                Throwable target = e.getTargetException();
                AppMethodBeat.o(20213);
                throw target;
            }
            AppMethodBeat.o(20213);
            return result;
        }
	    
        void setDelegatee(T delegatee) {
            mDelegatee = delegatee;
        }

        private T mDelegatee;
	}
	
    public static <T> T proxy(Object target, Class<T> what, InterceptionHandler<T> handler) throws IllegalArgumentException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target, what, handler}, null, changeQuickRedirect, true, 15149, new Class[]{Object.class, Class.class, InterceptionHandler.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        AppMethodBeat.i(20222);
        // Only proxies built by the overload below carry the Intercepted marker, so an object
        // already wrapped is returned as is and not proxied twice; in that case the handler's
        // delegatee is left unchanged.
        if (target instanceof Intercepted) {
            AppMethodBeat.o(20222);
            return (T) target;
        }
        handler.setDelegatee((T) target);
        // The interfaces are resolved through this class's loader, so newProxyInstance rejects
        // `what` if it is not an interface visible from that loader.
        T newProxyInstance = (T) Proxy.newProxyInstance(Interception.class.getClassLoader(), new Class<?>[] { what, Intercepted.class }, handler);
        AppMethodBeat.o(20222);
        return newProxyInstance;
    }
	
    public static <T> T proxy(Object target, InterceptionHandler<T> handler, Class<?>... what) throws IllegalArgumentException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target, handler, what}, null, changeQuickRedirect, true, 15150, new Class[]{Object.class, InterceptionHandler.class, Class[].class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        AppMethodBeat.i(20226);
        handler.setDelegatee((T) target);
        // No Intercepted marker is added here, so the other overload will wrap this result again;
        // every entry in `what` must be an interface.
        T newProxyInstance = (T) Proxy.newProxyInstance(Interception.class.getClassLoader(), what, handler);
        AppMethodBeat.o(20226);
        return newProxyInstance;
    }
}
