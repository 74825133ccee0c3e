/*
 * Runs a process-wide event bus that calls the EbkSubscribe methods of objects marked with
 * EbkUseRxBus when matching messages arrive. register gives the subscriber's class a numeric
 * offset. registerInternal then finds those methods by reflection, and addSubscription ties each
 * one to a filtered view of a single serialized PublishSubject and stores the resulting Disposable
 * per subscriber. The post overloads funnel into the four-argument post, which wraps the payload
 * with a code, adds the target class's offset when a class is given, and emits it at once or after
 * a delay. unRegister disposes everything stored for a subscriber and must be called to stop
 * delivery and release the subscriber.
 */
package com.android.common.app.rx.bus;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.android.common.app.rx.bus.annotation.EbkSubscribe;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.android.common.app.rx.bus.event.EbkEventThread;
import com.android.common.app.rx.bus.pojo.EbkRxBusMsg;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

@Keep
public class EbkRxBus {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Message codes. TAG_DEFAULT (10) is the code that post(message) sends and tObservable(type)
     * listens on, and it is also the start value of the per-class offset counter.
     */
    public static final int TAG_UPDATE = 20;
    public static final int TAG_UPDATE_DETAILS = 40;
    public static final int TAG_DEFAULT = 10;
    public static final int TAG_NOTICE = 80;
    /**
     * 保存每个订阅者的订阅，取消注册时释放并移除。
     */
    private final Map<Object, CompositeDisposable> subscriptions;
    /**
     * Codes each subscriber listens on, one entry per annotated method with duplicates kept;
     * filled by addSubscriberCode and dropped in unRegister.
     */
    private final Map<Object, List<Integer>> subscriberCodes;
    /**
     * Last offset handed out by addTag4Class; it starts at TAG_DEFAULT and only grows.
     */
    private int tag;

    /**
     * Offset per subscriber class, shared statically; getTag reads it on both the subscribing and
     * the posting side.
     */
    private static final Map<Class<?>, Integer> tag4SubscriberClass;
    /**
     * Single stream that every message passes through. As a PublishSubject it replays nothing, so
     * a subscriber sees only messages posted after it subscribed; toSerialized lets post emit from
     * several threads.
     */
    private final Subject<EbkRxBusMsg<?>> bus;

    public static EbkRxBus Instance() {
        // When the proxy reports isSupported, its result replaces the method body; the same guard
        // opens most methods here. The AppMethodBeat i and o calls mark entry and exit for tracing
        // and do not change results.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1983, new Class[0]);
        if (result.isSupported) {
            return (EbkRxBus) result.result;
        } else {
            AppMethodBeat.i(8322);
            // SingletonHolder is initialised once by the JVM on first access, so all callers share
            // one bus.
            EbkRxBus instance = SingletonHolder.INSTANCE;
            AppMethodBeat.o(8322);
            return instance;
        }
    }

    private EbkRxBus() {
        AppMethodBeat.i(8323);
        this.subscriptions = Collections.synchronizedMap(new HashMap());
        this.subscriberCodes = Collections.synchronizedMap(new HashMap());
        this.tag = TAG_DEFAULT;
        this.bus = PublishSubject.<EbkRxBusMsg<?>>create().toSerialized();
        AppMethodBeat.o(8323);
    }

    /**
     * Appends the code to the subscriber's list and creates the list on first use; a null
     * subscriber is ignored. It is called from addSubscription, which already holds the bus lock.
     */
    private void addSubscriberCode(Object subscriber, int code) {
        if (PatchProxy.proxy(new Object[]{subscriber, new Integer(code)}, this, changeQuickRedirect, false, 1992, new Class[]{Object.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(8338);
        if (subscriber == null) {
            AppMethodBeat.o(8338);
            return;
        }
        List<Integer> codes = this.subscriberCodes.get(subscriber);
        if (codes == null) {
            codes = new ArrayList();
            this.subscriberCodes.put(subscriber, codes);
        }

        List<Integer> codeList = codes;
        codeList.add(code);
        AppMethodBeat.o(8338);
    }

    /**
     * Links one annotated method to the bus. The event type is the first parameter type, or Object
     * when there is none. The code is the annotation's code, plus the class offset when tagClass
     * is set: code 5 in a class with offset 1010 listens on 1015. A payload that cannot be cast to
     * the event type, or an exception from the invoked method, goes to the error handler, which
     * logs it and ends that method's subscription.
     */
    @Keep
    private synchronized void addSubscription(@NonNull final Method method, final Object subscriber) {
        if (PatchProxy.proxy(new Object[]{method, subscriber}, this, changeQuickRedirect, false, 1994, new Class[]{Method.class, Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8341);
        Class<?>[] parameterTypes = method.getParameterTypes();
        Class<?> eventType = parameterTypes != null && parameterTypes.length > 0 ? parameterTypes[0] : Object.class;
        EbkSubscribe annotation = method.getAnnotation(EbkSubscribe.class);
        int code = (!annotation.tagClass()) ? annotation.code() : getTag(subscriber.getClass(), annotation.code());
        addSubscriberCode(subscriber, code);
        // Delivery runs on the scheduler returned for the annotation's thread value, not
        // necessarily on the posting thread.
        Disposable disposable = tObservable(code, eventType).observeOn(EbkEventThread.getScheduler(annotation.thread())).subscribe(o -> {
            if (PatchProxy.proxy(new Object[]{method, subscriber, o}, null, changeQuickRedirect, true, 2000, new Class[]{Method.class, Object.class, Object.class}).isSupported) {
                return;
            }
            method.invoke(subscriber, o);
        }, Logger::d);
        putSubscriptionsData(subscriber, disposable);
        AppMethodBeat.o(8341);
    }

    /**
     * register calls this before registerInternal, so getTag already sees the new offset when
     * addSubscription computes codes.
     */
    private synchronized void addTag4Class(Class<?> clazz) {
        if (PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 1997, new Class[]{Class.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8345);
        // Each registered class gets an offset 1000 above the last one (the first 1010), so codes
        // within 500 of zero stay apart across classes and from the untagged codes such as the
        // default 10. This method runs on every new registration, so a class registered twice
        // gets a new, higher offset.
        this.tag += 1000;
        tag4SubscriberClass.put(clazz, this.tag);
        AppMethodBeat.o(8345);
    }

    /**
     * Returns a fresh empty list when the subscriber has none. That list is not stored, so adding
     * to it does not change the map.
     */
    private List<Integer> getSubscriberCodes(Object subscriber) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{subscriber}, this, changeQuickRedirect, false, 1993, new Class[]{Object.class});
        if (result.isSupported) {
            return (List) result.result;
        }
        AppMethodBeat.i(8339);
        List<Integer> subscriberCodes = this.subscriberCodes.get(subscriber);
        if (subscriberCodes == null) {
            subscriberCodes = new ArrayList();
        }

        List<Integer> codes = (List) subscriberCodes;
        AppMethodBeat.o(8339);
        return codes;
    }

    /**
     * Runs synchronously on the calling thread because Flowable.just has no scheduler. The first
     * filter skips a subscriber that already has subscriptions. getDeclaredMethods scans only the
     * subscriber's own class, not inherited methods, and each method is made accessible so private
     * handlers can be invoked.
     */
    @Keep
    private synchronized void registerInternal(@NonNull final Object subscriber) {
        if (PatchProxy.proxy(new Object[]{subscriber}, this, changeQuickRedirect, false, 1985, new Class[]{Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8326);
        Flowable.just(subscriber).filter(o -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2006, new Class[]{Object.class});
            if (result.isSupported) {
                return (Boolean) result.result;
            } else {
                return subscriptions.get(o) == null;
            }
        }).flatMap(o -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, null, changeQuickRedirect, true, 2005, new Class[]{Object.class});
            if (result.isSupported) {
                return (Publisher<Method>) result.result;
            } else {
                return Flowable.fromArray(o.getClass().getDeclaredMethods());
            }
        }).map(method -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{method}, null, changeQuickRedirect, true, 2004, new Class[]{Method.class});
            if (result.isSupported) {
                return (Method) result.result;
            } else {
                method.setAccessible(true);
                return method;
            }
        }).filter(method -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{method}, null, changeQuickRedirect, true, 2003, new Class[]{Method.class});
            if (result.isSupported) {
                return (Boolean) result.result;
            } else {
                return method.isAnnotationPresent(EbkSubscribe.class);
            }
        }).subscribe(method -> {
            if (PatchProxy.proxy(new Object[]{subscriber, method}, this, changeQuickRedirect, false, 2002, new Class[]{Object.class, Method.class}).isSupported) {
                return;
            }
            this.addSubscription(method, subscriber);
        }, Logger::d);
        AppMethodBeat.o(8326);
    }

    /**
     * Returns the code unchanged for a class that was never registered, so posting to such a class
     * behaves like posting with no class.
     */
    @Keep
    public int getTag(@NonNull Class<?> c, int code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{c, new Integer(code)}, this, changeQuickRedirect, false, 1998, new Class[]{Class.class, Integer.TYPE});
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            AppMethodBeat.i(8347);
            // 叠加订阅类的偏移量，区分不同类使用的同一 code
            Integer tag = tag4SubscriberClass.get(c);
            if (null != tag) {
                code += tag.intValue();
            }

            AppMethodBeat.o(8347);
            return code;
        }
    }

    /**
     * Sends with no delay; null messages are dropped here and again in the four-argument post.
     */
    @Keep
    public synchronized <Message> void post(Class targetClass, int code, Message message) {
        if (PatchProxy.proxy(new Object[]{targetClass, new Integer(code), message}, this, changeQuickRedirect, false, 1986, new Class[]{Class.class, Integer.TYPE, Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8328);
        if (null == message) {
            AppMethodBeat.o(8328);
            return;
        }
        this.post(targetClass, code, message, 0L);
        AppMethodBeat.o(8328);
    }

    /**
     * Adds the disposable to the subscriber's composite and stores a new composite on first use.
     * register and registerInternal check this map entry to treat a subscriber as already
     * registered.
     */
    @Keep
    public synchronized void putSubscriptionsData(Object subscriber, Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{subscriber, disposable}, this, changeQuickRedirect, false, 1995, new Class[]{Object.class, Disposable.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8342);
        CompositeDisposable disposables = this.subscriptions.get(subscriber);
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        CompositeDisposable composite = disposables;
        composite.add(disposable);
        this.subscriptions.put(subscriber, composite);
        AppMethodBeat.o(8342);
    }

    /**
     * Ignores null subscribers and classes without EbkUseRxBus, and returns early when the
     * subscriber already has subscriptions. Otherwise the class gets a new offset before its
     * methods are scanned. A subscriber with no annotated methods stores no subscriptions, so
     * calling register for it again gives its class yet another offset.
     */
    @Keep
    public synchronized void register(Object subscriber) {
        if (PatchProxy.proxy(new Object[]{subscriber}, this, changeQuickRedirect, false, 1984, new Class[]{Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8325);
        if (subscriber != null && subscriber.getClass().isAnnotationPresent(EbkUseRxBus.class)) {
            if (this.subscriptions.get(subscriber) != null) {
                AppMethodBeat.o(8325);
                return;
            }
            Flowable.just(subscriber).subscribe(o -> {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2007, new Class[]{Object.class}).isSupported) {
                    return;
                }
                this.addTag4Class(o.getClass());
                this.registerInternal(o);
            }, Logger::d);
        }
        AppMethodBeat.o(8325);
    }

    /**
     * Listens on TAG_DEFAULT with no class offset, matching post(message) and post(TAG_DEFAULT,
     * message).
     */
    @Keep
    public synchronized <T> Observable<T> tObservable(Class<T> type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 1990, new Class[]{Class.class});
        if (result.isSupported) {
            return (Observable) result.result;
        } else {
            AppMethodBeat.i(8336);
            Observable<T> observable = this.tObservable(TAG_DEFAULT, type);
            AppMethodBeat.o(8336);
            return observable;
        }
    }

    /**
     * Disposes all of the subscriber's subscriptions and removes both of its map entries, after
     * which register can add it again. For an unknown subscriber only the removals run. The class
     * offset stays in tag4SubscriberClass.
     */
    @Keep
    public synchronized void unRegister(final Object subscriber) {
        if (PatchProxy.proxy(new Object[]{subscriber}, this, changeQuickRedirect, false, 1996, new Class[]{Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8343);
        if (null == subscriber) {
            AppMethodBeat.o(8343);
            return;
        }
        Flowable.just(subscriber).subscribe(o -> {
            if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 1999, new Class[]{Object.class}).isSupported) {
                return;
            }
            CompositeDisposable disposables = this.subscriptions.get(o);
            if (disposables != null) {
                disposables.dispose();
            }

            this.subscriptions.remove(o);
        }, Logger::d);
        subscriberCodes.remove(subscriber);
        AppMethodBeat.o(8343);
    }

    /**
     * Builds a view of the bus that passes only messages with exactly this code, unwraps the
     * payload and casts it to type. Nothing is stored, so each call returns an independent
     * observable.
     */
    @Keep
    public synchronized <T> Observable<T> tObservable(int code, Class<T> type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code), type}, this, changeQuickRedirect, false, 1991, new Class[]{Integer.TYPE, Class.class});
        if (result.isSupported) {
            return (Observable) result.result;
        } else {
            AppMethodBeat.i(8337);
            Observable<T> cast = this.bus.filter(o -> o != null && o.code == code).map(o -> o.object).cast(type);
            AppMethodBeat.o(8337);
            return cast;
        }
    }

    /**
     * All sending goes through here. A null message is dropped, and a null targetClass sends the
     * code as given.
     */
    public synchronized <Message> void post(Class targetClass, int code, Message message, long delay) {
        if (PatchProxy.proxy(new Object[]{targetClass, new Integer(code), message, new Long(delay)}, this, changeQuickRedirect, false, 1987, new Class[]{Class.class, Integer.TYPE, Object.class, Long.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(8331);
        if (message == null) {
            AppMethodBeat.o(8331);
            return;
        }
        if (targetClass != null) {
            // The same offset as on the subscribing side is added. Code 5 sent to a class with
            // offset 1010 goes out as 1015. A class with no offset keeps the code unchanged.
            code = this.getTag(targetClass, code);
        }

        EbkRxBusMsg busMsg = new EbkRxBusMsg(code, message);
        // A positive delay emits after that many milliseconds on RxJava's computation scheduler. A
        // zero or negative delay emits at once on the calling thread, while the lock is still
        // held.
        if (delay > 0L) {
            Observable.just(delay).delay(delay, TimeUnit.MILLISECONDS).subscribe(o -> {
                if (PatchProxy.proxy(new Object[]{busMsg, o}, this, changeQuickRedirect, false, 2001, new Class[]{EbkRxBusMsg.class, Long.class}).isSupported) {
                    return;
                }
                this.bus.onNext(busMsg);
            }, Logger::d);
        } else {
            this.bus.onNext(busMsg);
        }
        AppMethodBeat.o(8331);
    }

    /**
     * Sends on TAG_DEFAULT with no target class.
     */
    @Keep
    public synchronized <Message> void post(@NonNull Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1988, new Class[]{Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8333);
        post(TAG_DEFAULT, message);
        AppMethodBeat.o(8333);
    }

    /**
     * Sends the raw code. It reaches subscriptions whose code was not offset, and also any whose
     * offset code happens to equal it.
     */
    @Keep
    public synchronized <Message> void post(int code, @NonNull Message message) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 1989, new Class[]{Integer.TYPE, Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8334);
        this.post(null, code, message, 0L);
        AppMethodBeat.o(8334);
    }

    static {
        AppMethodBeat.i(8356);
        // A synchronized map, so each single get and put is atomic.
        tag4SubscriberClass = Collections.synchronizedMap(new HashMap<>());
        AppMethodBeat.o(8356);
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialised, on the first access to
     * INSTANCE.
     */
    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final EbkRxBus INSTANCE;

        private SingletonHolder() {
        }

        static {
            AppMethodBeat.i(8318);
            INSTANCE = new EbkRxBus();
            AppMethodBeat.o(8318);
        }
    }
}
