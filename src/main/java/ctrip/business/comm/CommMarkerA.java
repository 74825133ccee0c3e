/*
 * An empty final class with no fields, methods or constructors.
 */
package ctrip.business.comm;

public final class CommMarkerA {
}
