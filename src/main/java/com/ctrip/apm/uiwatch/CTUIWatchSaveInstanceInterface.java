/*
 * Declares one boolean query for whether an implementer was restored from a bundle.
 */
package com.ctrip.apm.uiwatch;

public interface CTUIWatchSaveInstanceInterface {
  boolean isRestoredFromBundle();
}
