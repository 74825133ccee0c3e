/*
 * One-shot completion signal: onComplete counts down a latch of one, and await blocks until that
 * has happened, returning at once if it already has. The latch is never reset, so each instance
 * serves a single run.
 */
package ctrip.base.launcher.rocket4j;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.CountDownLatch;

public class TaskCompleteEmitterImpl implements TaskCompleteEmitter {
  public static ChangeQuickRedirect changeQuickRedirect;
  private CountDownLatch latch = new CountDownLatch(1);

  void await() throws InterruptedException {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29664, new Class[0])
        .isSupported) {
      this.latch.await();
    }
  }

  public void onComplete() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29663, new Class[0])
        .isSupported) {
      this.latch.countDown();
    }
  }
}
