/*
 * Interface for a group whose child items of type Child are returned by getChildren.
 */
package com.android.common.app;

import java.util.List;

public interface ExGroup<Child> {
    List<Child> getChildren();
}
