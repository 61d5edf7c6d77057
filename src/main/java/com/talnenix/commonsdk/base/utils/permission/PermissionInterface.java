package com.talnenix.commonsdk.base.utils.permission;

/**
 * What PermissionHelper asks for, and where it reports the outcome.
 */
public interface PermissionInterface {

    int getPermissionsRequestCode();

    String[] getPermissions();

    void requestPermissionsSuccess();

    void requestPermissionsFail();
}
