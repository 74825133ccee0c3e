package ctrip.base.ui.mediatools.styleimpl.permission;

/**
 * Asks for the permissions of a RequestPermissionsParam on behalf of an Activity or a Fragment;
 * the callback is called when the request is over.
 */
public interface IRequestPermission {
    /**
     * object is an Activity or a Fragment, typed Object so one method serves both.
     */
    void doRequestPermissions(Object object, RequestPermissionsParam requestPermissionsParam, OnRequestPermissionsCallback onRequestPermissionsCallback);
}
