/*
 * Declares a final class in the bus package with no fields, methods or behavior.
 */
package ctrip.android.reactnative.bus;

public final class BusKeeper {
}
