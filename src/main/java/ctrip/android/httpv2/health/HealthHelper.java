/*
 * Declares an empty final class with no fields or methods.
 */
package ctrip.android.httpv2.health;

public final class HealthHelper {
}
