/*
 * Lists the runtime permission the app requests and checks whether a given permission is still
 * denied.
 */
package com.dz.qiangwan.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.dz.qiangwan.app.MyApplication;

public class PermissionUtil {
    //动态申请权限的数组
    public static String[] PERMISSION ={
            Manifest.permission.READ_PHONE_STATE
    };


    //判断是否有没有动态的加权限
    public static boolean isLacksOfPermission(String permission){
        // Below API 23 this always reports nothing missing; from API 23 on, only a DENIED check
        // result returns true.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if (ContextCompat.checkSelfPermission(MyApplication.getApp(),permission)== PackageManager.PERMISSION_DENIED){
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }
}
