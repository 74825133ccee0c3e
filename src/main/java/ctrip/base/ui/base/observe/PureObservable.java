/*
 * Holds one current value and a list of Observer callbacks, and pushes values to them on the
 * calling thread. dispatchValue sets isIterating while it loops over the observers. While that
 * flag is set, observe, removeObserver, removeAllObserver and setValue are deferred and run after
 * the loop, so the ArrayList is never changed mid-loop, which would raise a
 * ConcurrentModificationException. setValue does not notify observers itself: it hands the value
 * to serviceImpl, which defaults to a DefaultServiceImpl built around this instance. The NOT_SET
 * sentinel separates "never set" from a stored null, and sticky observers get the current value as
 * soon as they subscribe.
 */
package ctrip.base.ui.base.observe;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PureObservable<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Changed only outside the dispatch loop; calls made while isIterating is true queue their
     * change in waitingRunnable instead.
     */
    @NonNull
    private List<Observer<T>> observers = new ArrayList<>();
    /**
     * Typed Object rather than T so it can hold the NOT_SET sentinel; it is cast back to T only
     * after a check against NOT_SET.
     */
    private Object value;
    /**
     * Receives every value passed to setValue; performSetValue creates it lazily when none has
     * been set.
     */
    private Observer<T> serviceImpl;
    /**
     * True only while the observer loop in dispatchValue runs; the public mutating methods read it
     * to decide whether to defer.
     */
    private boolean isIterating;
    /**
     * Null when nothing is queued; runWaittingRunnable runs the entries in the order they were
     * added.
     */
    private List<Runnable> waitingRunnable;// 等待队列执行的异步执行方法
    /**
     * Holds at most one deferred setValue, so when setValue is called again in the same dispatch,
     * only the last value is forwarded.
     */
    private Runnable setValueRunnable;// 等待队列执行的异步执行方法
    private boolean isSkicky; // 是否使用粘性事件

    public PureObservable() {
        // With NOT_SET stored, getValue returns null and sticky observers receive nothing on
        // subscribe.
        value = NOT_SET;
        isIterating = false;
        isSkicky = true; // 默认开启
    }

    public PureObservable(T value) {
        isIterating = false;
        isSkicky = true; // 默认开启
        // Any argument, null included, counts as a set value, so isValueNotSet is false and sticky
        // observers receive it at once.
        this.value = value;
    }

    // 收集异步执行方法
    private void addWaittingRunnalbe(Runnable runnable) {

        // Every method here asks PatchProxy first; when it reports the call as supported, the
        // method returns without running its own body.
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 29844, new Class[]{Runnable.class}).isSupported) {
            return;
        }
        if (waitingRunnable == null) {
            waitingRunnable = new ArrayList<>();
        }
        waitingRunnable.add(runnable);
    }

    private void performObserve(Observer<T> observer, boolean isSticky) {
        if (PatchProxy.proxy(new Object[]{observer, new Byte(isSticky ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29837, new Class[]{Observer.class, Boolean.TYPE}).isSupported) {
            return;
        }
        observers.add(observer);
        // Delivery depends only on whether a value was ever set, so an explicitly set null is
        // still delivered to a sticky observer.
        if (isSticky && value != NOT_SET) {
            observer.onChanged((T) value);
        }
    }

    private void performSetValue(T value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 29840, new Class[]{Object.class}).isSupported) {
            return;
        }
        try {
            // Lazy default: the first setValue with no custom serviceImpl installs a
            // DefaultServiceImpl built around this observable.
            if (serviceImpl == null)
                serviceImpl = new DefaultServiceImpl<>(this);

            serviceImpl.onChanged(value);
        } catch (Throwable throwable) {
            onExceptionHappen(throwable, value);
        }
    }

    // 执行异步等待执行的方法
    private void runWaittingRunnable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29843, new Class[0]).isSupported) {
            return;
        }
        // 执行等待中的观察者增删操作
        if (waitingRunnable != null) {
            // The list is detached before it runs, so if an entry throws, the entries after it are
            // dropped rather than kept for the next dispatch.
            List<Runnable> tempList = waitingRunnable;
            waitingRunnable = null;
            for (Runnable runnable : tempList) {
                runnable.run();
            }
        }

        // 执行setValue
        if (setValueRunnable != null) {
            // Observer additions and removals run before the deferred setValue, so an observer
            // added during the dispatch is already registered when the new value reaches
            // serviceImpl.
            Runnable runnable = setValueRunnable;
            setValueRunnable = null;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * 向所有观察者分发值
     *
     * @param value T
     */
    public void dispatchValue(T value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 29841, new Class[]{Object.class}).isSupported) {
            return;
        }
        try {
            isIterating = true;
            // Stored before notifying, so getValue inside an onChanged callback already returns
            // the new value.
            this.value = value;
            // A throw from one observer ends the loop, so observers after it in the list do not
            // get this value; the exception is passed to onExceptionHappen.
            for (Observer<T> item : observers) {
                item.onChanged(value);
            }
        } catch (Throwable throwable) {
            onExceptionHappen(throwable, value);
        }
        // Cleared before queued work runs, so the deferred observe, remove and setValue calls act
        // directly instead of queueing again.
        isIterating = false;
        try {
            runWaittingRunnable();
        } catch (Throwable throwable) {
            waitingRunnable = null;
            onExceptionHappen(throwable, value);
        }
    }

    public T getValue() {
        // Returns null both when nothing was set and when null was set; isValueNotSet tells the
        // two apart.
        return value != NOT_SET ? (T) value : null;
    }

    // 是否使用粘性事件
    public boolean isSkicky() {
        return isSkicky;
    }

    public boolean isValueNotSet() {
        return value == NOT_SET;
    }

    /**
     * 出现异常调用
     *
     * @param e     异常
     * @param value T
     */
    public void onExceptionHappen(@NonNull Throwable e, T value) {

    }

    /**
     * 使用observe(observer, isSticky)方法之后,用户设置和是否启动粘性事件不会起任何作用
     * 启动粘性事件之后，如果之前有值，会把值分发给个人
     * Observe
     *
     * @param observer Observer<T>
     */
    @MainThread
    public void observe(@NonNull final Observer<T> observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 29835, new Class[]{Observer.class}).isSupported) {
            return;
        }
        // Reads isSkicky at call time; a later setSkicky does not affect observers that are
        // already subscribed.
        observe(observer, isSkicky);
    }

    public void removeAllObserver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29842, new Class[0]).isSupported) {
            return;
        }
        // Example: an observer that calls removeAllObserver from its own onChanged only queues the
        // clear, so every observer still gets that value and then the list is emptied.
        if (isIterating) {
            addWaittingRunnalbe(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29848, new Class[0]).isSupported) {
                        return;
                    }
                    observers.clear();
                }
            });
        } else {
            observers.clear();
        }
    }

    @MainThread
    public void removeObserver(@NonNull final Observer<T> observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 29838, new Class[]{Observer.class}).isSupported) {
            return;
        }
        if (isIterating) {
            addWaittingRunnalbe(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29846, new Class[0]).isSupported) {
                        return;
                    }
                    observers.remove(observer);
                }
            });
        } else {
            // Removes one occurrence; performObserve does not check for duplicates, so an observer
            // added twice must be removed twice.
            observers.remove(observer);
        }
    }

    /**
     * 改变设置下的行为，当设置时直接执行而不通知用户
     *
     * @param observer Observer<T>
     */
    public void setServiceImpl(Observer<T> observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 29834, new Class[]{Observer.class}).isSupported) {
            return;
        }
        // The new handler is given the current value right away, if one exists, so it starts in
        // step with the observable.
        this.serviceImpl = observer;
        if (value != NOT_SET) {
            observer.onChanged((T) value);
        }
    }

    /**
     * 设置值，分发过程中调用时会延后到分发结束后执行
     *
     * @param value T
     */
    @MainThread
    public void setValue(final T value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 29839, new Class[]{Object.class}).isSupported) {
            return;
        }
        if (isIterating) {
            // Example: setValue(a) then setValue(b) during one dispatch keeps only b's runnable,
            // which runs once the loop finishes.
            setValueRunnable = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29847, new Class[0]).isSupported) {
                        return;
                    }
                    performSetValue(value);
                }
            };
        } else {
            performSetValue(value);
        }

    }

    /**
     * @param observer Observer<T>
     * @param isSticky isSticky 是否使用粘性事件
     */
    @MainThread
    public void observe(@NonNull final Observer<T> observer, final boolean isSticky) {
        if (PatchProxy.proxy(new Object[]{observer, new Byte(isSticky ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29836, new Class[]{Observer.class, Boolean.TYPE}).isSupported) {
            return;
        }
        // Deferred subscriptions keep the isSticky chosen now; their sticky delivery uses whatever
        // value the finished dispatch stored.
        if (isIterating) {
            addWaittingRunnalbe(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29845, new Class[0]).isSupported) {
                        return;
                    }
                    performObserve(observer, isSticky);
                }
            });
        } else {
            performObserve(observer, isSticky);
        }

    }


    public static class WaittingRunnable {
        private WaittingRunnable() {
        }
    }

    /**
     * Compared by identity only, and distinct from null, so a null value can still be stored and
     * delivered.
     */
    static final Object NOT_SET = new Object();

    /**
     * Affects only later calls to the one-argument observe.
     */
    public void setSkicky(boolean skicky) {
        isSkicky = skicky;
    }
}
