/*
 * Orders tasks for scheduling by readiness first and priority second through compareTasks; compare
 * casts both arguments to Task, so any other object type throws ClassCastException.
 */
package ctrip.base.launcher.rocket4j;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

public class TaskPriorityComparator implements Comparator {
  public static ChangeQuickRedirect changeQuickRedirect;

  public TaskPriorityComparator() {}

  // Ready tasks sort first; otherwise higher priority comes first.
  public int compareTasks(Task task1, Task task2) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(
            new Object[] {task1, task2},
            this,
            changeQuickRedirect,
            false,
            29667,
            new Class[] {Task.class, Task.class});
    if (proxyResult.isSupported) {
      return (Integer) proxyResult.result;
    } else if (task2.isReady() && !task1.isReady()) {
      // Returning the extreme int values takes priority out of play whenever exactly one of the
      // two tasks is ready.
      return Integer.MAX_VALUE;
    } else {
      return !task2.isReady() && task1.isReady()
          ? Integer.MIN_VALUE
          : task2.getPriority() - task1.getPriority();
    }
  }

  public int compare(Object o1, Object o2) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(
            new Object[] {o1, o2},
            this,
            changeQuickRedirect,
            false,
            29668,
            new Class[] {Object.class, Object.class});
    return proxyResult.isSupported
        ? (Integer) proxyResult.result
        : this.compareTasks((Task) o1, (Task) o2);
  }
}
