/*
 * A monitor-based gate: lock() raises a flag, waitWhileLocked() parks the caller on the shared
 * monitor for up to 500 ms while the flag is set, and unlock() clears the flag and wakes every
 * waiter. Writes to the flag happen inside the monitor.
 */
package ctrip.base.launcher.rocket4j;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.base.launcher.rocket4j.exception.ExceptionData;
import ctrip.base.launcher.rocket4j.exception.LauncherExceptionHelper;

public class RocketLock {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final Object monitor = new Object();
  private boolean locked;

  // Waits at most 500 ms for an unlock; returns right away when not locked.
  void waitWhileLocked() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29651, new Class[0])
        .isSupported) {
      return;
    }
    synchronized (monitor) {
      if (locked) {
        try {
          monitor.wait(500L);
        } catch (InterruptedException e) {
          // An interrupt ends the wait early; it is logged and the method simply returns.
          LauncherExceptionHelper.log(
              ExceptionData.builder("RocketLock", "ibu.rocket.lock.wait.fail")
                  .withCause(e)
                  .build());
        }
      }
    }
  }

  boolean isLocked() {
    return locked;
  }

  void lock() {
    synchronized (monitor) {
      locked = true;
    }
  }

  void unlock() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29650, new Class[0])
        .isSupported) {
      return;
    }
    synchronized (monitor) {
      locked = false;
      // Wakes all threads parked in waitWhileLocked so none sits out its full 500 ms timeout.
      monitor.notifyAll();
    }
  }
}
