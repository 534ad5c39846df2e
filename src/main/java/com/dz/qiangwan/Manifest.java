/*
 * Declares the JPush message permission name as a string constant.
 */
package com.dz.qiangwan;

/**
 * 权限类
 */
public final class Manifest {

    //jpush权限
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.dz.qiangwan.permission.JPUSH_MESSAGE";
    }
}
