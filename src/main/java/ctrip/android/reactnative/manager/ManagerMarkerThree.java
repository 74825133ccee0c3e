/*
 * Empty final class with no members, state or behaviour.
 */
package ctrip.android.reactnative.manager;

public final class ManagerMarkerThree {

}
