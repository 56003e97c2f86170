package com.melsabex.chufang.Permissions;

/**
 * 权限申请监听接口
 */
public interface PermissionInterface {

    /**
     * 权限申请成功
     */
    void requestPermissionsSuccess();

    /**
     * 权限申请失败
     */
    void requestPermissionsFail();

    /**
     * 权限申请code
     *
     * @return code
     */
    int getPermissionsRequestCode();

    /**
     * 需要请求的权限
     *
     * @return 权限数组
     */
    String[] getPermissions();

}
