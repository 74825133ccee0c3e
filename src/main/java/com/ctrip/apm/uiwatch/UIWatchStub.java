/*
 * Declares an empty final class with no members or behavior.
 */
package com.ctrip.apm.uiwatch;

public final class UIWatchStub {
}
