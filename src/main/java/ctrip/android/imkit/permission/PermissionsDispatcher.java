package ctrip.android.imkit.permission;

public class PermissionsDispatcher {
}
