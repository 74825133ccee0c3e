/*
 * Declares an empty final class with no fields, methods or state.
 */
package ctrip.android.service.exposure;

public final class ExposureHelper {
}
