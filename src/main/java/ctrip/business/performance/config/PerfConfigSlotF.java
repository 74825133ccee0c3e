/*
 * Declares a final class with no members; it holds no state.
 */
package ctrip.business.performance.config;

public final class PerfConfigSlotF {
}
