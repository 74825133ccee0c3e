/*
 * Declares an empty class with no fields or methods.
 */
package com.ctrip.apm.lib.util;

public class ThreadUtil {
}
