package ctrip.flipper.appconsole;

import java.util.Collection;
import java.util.LinkedList;

/**
 * 端控台数据队列，最多保留 maxSize 条，超出时丢弃最早的数据。
 */
public class DevClientDataQueue<E> extends LinkedList<E> {
  private final int maxSize;

  public DevClientDataQueue(int maxSize) {
    this.maxSize = maxSize;
  }

  @Override
  public boolean add(E e) {
    boolean added = super.add(e);
    // Trim after inserting, so only the newest maxSize items stay: with maxSize 3, a fourth add
    // drops the oldest and still returns true.
    trim();
    return added;
  }

  @Override
  public boolean addAll(Collection<? extends E> c) {
    boolean added = super.addAll(c);
    // A batch larger than maxSize keeps only its own last items.
    trim();
    return added;
  }

  private void trim() {
    while (size() > maxSize) {
      removeFirst();
    }
  }
}
