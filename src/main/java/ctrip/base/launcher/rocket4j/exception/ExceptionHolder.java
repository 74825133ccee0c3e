/*
 * Declares an empty final class with no members or behavior.
 */
package ctrip.base.launcher.rocket4j.exception;

public final class ExceptionHolder {
}
