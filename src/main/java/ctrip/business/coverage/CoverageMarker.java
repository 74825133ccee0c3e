/*
 * An empty final class with no fields, methods or constructors.
 */
package ctrip.business.coverage;

public final class CoverageMarker {
}
