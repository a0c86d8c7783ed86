/*
 * App-wide constants: the build's debug flag, the network timeout in seconds, the WeChat app id
 * that the payment screens register and pay with, and a camera-plus-storage permission group.
 */
package com.norrotor.babyWeb.base;

import com.blankj.utilcode.constant.PermissionConstants;
import com.norrotor.babyWeb.BuildConfig;

public class BaseParam {

    public static final boolean isDebug = BuildConfig.DEBUG;

    //网络超时（秒）
    public static final long timeOut = 30;

    //微信开放平台的应用id
    public static final String WX_APP_ID = "wx0000000000000000";

    public static final String[] permission_camera_storage = {PermissionConstants.CAMERA, PermissionConstants.STORAGE};
}
