/*
 * Describes one unit of work in a dependency-ordered run: a name, a priority that can be raised at
 * run time, and a set of task names it still depends on, each kept alongside its construction-time
 * original. removeDependency shrinks the working dependency set, while run records the current
 * thread, calls execute and signals the given emitter. Listeners receive onStart and onFinish
 * through notifyStarted and notifyFinished. Priority and dependency changes are guarded by
 * separate lock objects, and ready and status are volatile flags.
 */
package ctrip.base.launcher.rocket4j;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;

public class Task {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final int DEFAULT_PRIORITY = 0;
  private final Object priorityLock = new Object();
  private final Object dependsLock = new Object();
  /**
   * Vector keeps add and remove synchronized; the notify methods iterate over a toArray snapshot,
   * so listeners added or removed during a callback do not disturb the loop.
   */
  private final Vector<TaskListener> listeners = new Vector();
  protected Thread thread;
  private Rocket rocket;
  private String name;
  private int originPriority;
  private int priority;
  /**
   * Snapshot of the constructor's dependency set; nothing here modifies it, unlike dependsOn,
   * which removeDependency shrinks.
   */
  private Set<String> originDependsOn;
  private Set<String> dependsOn;
  /**
   * volatile so a ready flag or status set on one thread is seen by others without locking.
   */
  private volatile boolean ready;
  private volatile TaskRunStatus status;

  public Task() {}

  /**
   * The copy takes the current priority and remaining dependencies, which also become its origin
   * values, plus the current status; rocket, thread, ready flag and listeners are not carried
   * over. Example: a task built with priority 1 and raised twice copies as priority 3 with origin
   * priority 3.
   */
  public Task copy() {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29653, new Class[0]);
    // When PatchProxy reports the call as handled, its result replaces the body below; every
    // method guarded this way follows the same pattern.
    if (proxyResult.isSupported) {
      return (Task) proxyResult.result;
    } else {
      return new Task(this.name, this.priority, this.dependsOn, this.status);
    }
  }

  public Set<String> getDependsOn() {
    return this.dependsOn;
  }

  public Set<String> getOriginDependsOn() {
    return this.originDependsOn;
  }

  public int getOriginPriority() {
    return this.originPriority;
  }

  public int getPriority() {
    return this.priority;
  }

  public boolean equals(Object o) {
    Object[] proxyArgs = new Object[] {o};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    boolean mismatchResult = false;
    PatchProxyResult proxyResult =
        PatchProxy.proxy(proxyArgs, this, redirect, false, 29655, new Class[] {Object.class});
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    } else if (this == o) {
      return true;
    } else if (o != null && this.getClass() == o.getClass()) {
      Task task = (Task) o;
      // Equal only when origin priority, rocket, name, origin dependencies, running thread and
      // status all match; current priority, remaining dependencies and the ready flag are not
      // compared.
      return this.originPriority != task.originPriority
              || !Objects.equals(this.rocket, task.rocket)
              || !Objects.equals(this.name, task.name)
              || !Objects.equals(this.originDependsOn, task.originDependsOn)
              || !Objects.equals(this.thread, task.thread)
              || this.status != task.status
          ? mismatchResult
          : true;
    } else {
      return false;
    }
  }

  public Rocket getRocket() {
    return this.rocket;
  }

  public Thread getThread() {
    return this.thread;
  }

  public String getName() {
    return this.name;
  }

  public int hashCode() {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29656, new Class[0]);
    return proxyResult.isSupported
        ? (Integer) proxyResult.result
        : Objects.hash(
            this.rocket,
            this.name,
            this.originPriority,
            this.priority,
            this.originDependsOn,
            this.dependsOn,
            this.thread,
            this.status);
  }

  public TaskRunStatus getStatus() {
    return this.status;
  }

  public boolean isReady() {
    return this.ready;
  }

  void notifyFinished() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29662, new Class[0])
        .isSupported) {
      Object[] listenerArray = this.listeners.toArray();
      int count = listenerArray.length;

      for (int index = 0; index < count; ++index) {
        Object listener = listenerArray[index];
        ((Task.TaskListener) listener).onFinish(this);
      }
    }
  }

  void notifyStarted() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29661, new Class[0])
        .isSupported) {
      Object[] listenerArray = this.listeners.toArray();
      int count = listenerArray.length;

      for (int index = 0; index < count; ++index) {
        Object listener = listenerArray[index];
        ((Task.TaskListener) listener).onStart(this);
      }
    }
  }

  void incrementPriority() {
    // Guarded by priorityLock so concurrent increments are not lost.
    synchronized (this.priorityLock) {
      ++this.priority;
    }
  }

  /**
   * incValue may be negative, lowering the priority; for example priority 2 followed by
   * addPriority(3) gives 5.
   */
  void addPriority(int incValue) {
    synchronized (this.priorityLock) {
      this.priority += incValue;
    }
  }

  void addListener(Task.TaskListener listener) {
    if (!PatchProxy.proxy(
            new Object[] {listener},
            this,
            changeQuickRedirect,
            false,
            29659,
            new Class[] {Task.TaskListener.class})
        .isSupported) {
      this.listeners.add(listener);
    }
  }

  boolean removeDependency(String dependency) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(
            new Object[] {dependency},
            this,
            changeQuickRedirect,
            false,
            29654,
            new Class[] {String.class});
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    } else {
      synchronized (this.dependsLock) {
        // Returns true only if the name was still pending; removing the same name twice returns
        // false the second time.
        return this.dependsOn.remove(dependency);
      }
    }
  }

  /**
   * Empty by default; subclasses put their work here, and it runs on whatever thread calls run.
   */
  public void execute() {}

  public void run(TaskCompleteEmitter emitter) {
    if (!PatchProxy.proxy(
            new Object[] {emitter},
            this,
            changeQuickRedirect,
            false,
            29652,
            new Class[] {TaskCompleteEmitter.class})
        .isSupported) {
      // thread is set only while execute and onComplete run and reset to null afterwards, so
      // getThread reports the running thread; if execute throws, onComplete is skipped and thread
      // is left set.
      this.thread = Thread.currentThread();
      this.execute();
      // With TaskCompleteEmitterImpl this releases a thread blocked in await.
      emitter.onComplete();
      this.thread = null;
    }
  }

  public void setReady(boolean ready) {
    this.ready = ready;
  }

  void setRocket(Rocket rocket) {
    this.rocket = rocket;
  }

  public String toString() {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29658, new Class[0]);
    // Short form name:priority, for example "init:3".
    return proxyResult.isSupported
        ? (String) proxyResult.result
        : this.name + ":" + this.priority;
  }

  void setStatus(TaskRunStatus status) {
    this.status = status;
  }

  String toDebugString() {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29657, new Class[0]);
    return proxyResult.isSupported
        ? (String) proxyResult.result
        : "Task{mRocket="
            + this.rocket
            + ", mTaskName='"
            + this.name
            + '\''
            + ", mOriginPriority="
            + this.originPriority
            + ", mPriority="
            + this.priority
            + ", mOriginDependsOn="
            + this.originDependsOn
            + ", mDependsOn="
            + this.dependsOn
            + ", mRunningThread="
            + this.thread
            + ", mTaskStatus="
            + this.status
            + '}';
  }

  void removeListener(Task.TaskListener listener) {
    if (!PatchProxy.proxy(
            new Object[] {listener},
            this,
            changeQuickRedirect,
            false,
            29660,
            new Class[] {Task.TaskListener.class})
        .isSupported) {
      this.listeners.remove(listener);
    }
  }

  /**
   * Uses priority 0 and starts in status WAITING.
   */
  public Task(String taskName, Set<String> dependsOn) {
    this(taskName, 0, dependsOn, TaskRunStatus.WAITING);
  }

  public Task(String taskName, int priority, Set<String> dependsOn) {
    this(taskName, priority, dependsOn, TaskRunStatus.WAITING);
  }

  private Task(String taskName, int priority, Set<String> dependsOn, TaskRunStatus status) {
    this.name = taskName;
    this.originPriority = priority;
    this.priority = priority;
    // Both sets are fresh HashSet copies, so later changes to the caller's set do not reach the
    // task and removing from dependsOn leaves originDependsOn intact; a null set throws
    // NullPointerException.
    this.originDependsOn = new HashSet(dependsOn);
    this.dependsOn = new HashSet(dependsOn);
    this.status = status;
  }

  public interface TaskListener {
    void onStart(Task task);

    void onFinish(Task task);
  }

  /**
   * No-op listener that can be subclassed when only one of the two callbacks is needed.
   */
  public static class TaskSimpleListener implements Task.TaskListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TaskSimpleListener() {}

    @Override
    public void onStart(Task task) {}

    @Override
    public void onFinish(Task task) {}
  }
}
