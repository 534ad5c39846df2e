/*
 * Sends a gift-package detail request to package/packagedetail as a Volley POST, using the shared
 * signed query string with uid and giftid in the form body. The success listener only writes the
 * reply text to the log, the error listener is empty, and no event is posted.
 */
package com.dz.qiangwan.models;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;

import java.util.Map;
import java.util.TreeMap;

public class GiftDetailModel {

    /**
     * The request is only queued; the method returns before any reply arrives.
     */
    public void getGiftDetail(final String uid, final String giftid) {

        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String imei = MyApplication.getApp().getImei();
        TreeMap<String, String> treeMap = new TreeMap<String, String>();

        treeMap.put("version", version);
        treeMap.put("timeStamp", timeStamp);
        treeMap.put("pt", "1");
        treeMap.put("imei", imei);

        String tp = "package/packagedetail";
        // The sign covers version, timeStamp, pt and imei only; uid and giftid go in the body and
        // are not signed.
        String sign = RequestUtils.getRequestParamString(treeMap);

        String postParasUrl = "https://api.example/index.php?" +
                "version=" + version +
                "&timeStamp=" + timeStamp +
                "&pt=" + "1" +
                "&imei=" + imei +
                "&tp=" + tp +
                "&sign=" + sign;

        // Logs the full query string, including the sign and IMEI.
        Log.e(VolleyLog.TAG, "getGiftDetail:rul------->" + postParasUrl);


        StringRequest stringRequestGiftDetail = new StringRequest(Request.Method.POST, postParasUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e(VolleyLog.TAG, "onResponse: ----getGiftDetail---->" + s);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map as the POST body in TreeMap key order, giftid
                // before uid.
                Map<String, String> map = new TreeMap<String, String>();
                map.put("uid", uid);
                map.put("giftid", giftid);
                Log.e(VolleyLog.TAG, "getParams: map---->" + map.toString());
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(stringRequestGiftDetail);
    }
}
