/*
 * Turns a service interface into a callable object. The constructor records the interface;
 * getProxy looks up its implementation class in the static IMServieRegist map, creates an instance
 * with the no-argument constructor, and returns a JDK dynamic proxy that routes every call through
 * invoke to that instance. Each getProxy call creates a new instance and replaces the target held
 * by this handler, so all proxies from one handler call the latest instance.
 */
package ctrip.android.imlib.sdk;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.manager.IMChatManager;
import ctrip.android.imlib.sdk.manager.IMConnectManager;
import ctrip.android.imlib.sdk.manager.IMConversationManager;
import ctrip.android.imlib.sdk.manager.IMGroupManager;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.imlib.sdk.manager.IMUserManager;
import ctrip.android.imlib.sdk.msg.IMChatService;
import ctrip.android.imlib.sdk.socket.IMConnectionService;
import ctrip.android.imlib.sdk.user.IMUserService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * IM的动态代理实现、所有对外提供的业务接口都通过动态代理完成
 */
@Keep
public class IMInvocationHandler<T> implements InvocationHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Class<T>  service;

    /**
     * Target that invoke calls on. It is null until getProxy runs, and stays null when the
     * interface has no registered implementation.
     */
    private Object    object;


    public IMInvocationHandler(Class<T> service) {
        this.service = service;
    }

    @SuppressWarnings("unchecked")
    public <T> T getProxy() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19907, new Class[0]);
        if (result.isSupported) {
            return (T) result.result;
        }
        AppMethodBeat.i(11372);
        //真正生成object的地方
        Class serviceImpl = IMServieRegist.serviceMap.get(service);
        if (serviceImpl != null) {
            // newInstance needs an accessible no-argument constructor and throws otherwise;
            // getProxy passes that exception on to its caller.
            object = serviceImpl.newInstance();
        }

        // The proxy implements only the requested interface, is defined in that interface's class
        // loader, and uses this handler for every call.
        T proxyObj = (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, this);

        AppMethodBeat.o(11372);
        return proxyObj;

    }


    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proxy, method, args}, this, changeQuickRedirect, false, 19908,
                new Class[]{Object.class, Method.class, Object[].class});
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(11373);
        //对任何方法的调用都通过这个进行
        Object ret = method.invoke(object, args);
        AppMethodBeat.o(11373);
        return ret;

    }


    public static class IMServieRegist {
        public static ChangeQuickRedirect changeQuickRedirect;
        // 服务接口到实现类的映射
        private static final Map<Class, Class> serviceMap = new HashMap<>();

        static {
            AppMethodBeat.i(11369);
            serviceMap.put(IMConversationService.class, IMConversationManager.class);
            serviceMap.put(IMChatService.class, IMChatManager.class);
            serviceMap.put(IMGroupService.class, IMGroupManager.class);
            serviceMap.put(IMUserService.class, IMUserManager.class);
            serviceMap.put(IMLoginService.class, IMLoginManager.class);
            serviceMap.put(IMConnectionService.class, IMConnectManager.class);
            AppMethodBeat.o(11369);
        }

        /**
         * Private constructor: the registry is used only through its static map.
         */
        private IMServieRegist() {
        }
    }

}
