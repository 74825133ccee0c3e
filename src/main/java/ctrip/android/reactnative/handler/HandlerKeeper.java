/*
 * Declares a final class in the handler package with no fields, methods or behavior.
 */
package ctrip.android.reactnative.handler;

public final class HandlerKeeper {
}
