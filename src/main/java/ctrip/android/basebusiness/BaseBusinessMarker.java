/*
 * Empty final class with no members or behavior of its own.
 */
package ctrip.android.basebusiness;

public final class BaseBusinessMarker {
}
