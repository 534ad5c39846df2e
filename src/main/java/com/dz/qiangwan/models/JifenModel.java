/*
 * Sends signed POST requests to the points routes of the server on the application-wide Volley
 * queue. Results reach subscribers of the default EventBus instead of being returned. Each call
 * puts version, timeStamp, pt, imei and its own fields into a sorted map, builds a sign value from
 * that map with RequestUtils, and repeats the same values in the query string beside the route
 * name and sign. The user id travels separately in the form body built by getParams. Detail
 * replies become a JifenDetailBean or a VoidDataEvent, while addJifen posts no event.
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
import com.dz.qiangwan.bean.JifenDetailBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.VoidDataEvent;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.google.gson.Gson;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JifenModel {
    /**
     * Fetches one page of the points detail list for uid. page is both in the signed map and in
     * the query string, so any change to how it is sent has to be made in both places.
     */
    public void getJifenDetail(final String uid, final int page) {
        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String imei = MyApplication.getApp().getImei();
        // A TreeMap iterates in sorted key order (imei, page, pt, timeStamp, version), so
        // RequestUtils sees the values in that order whatever order the put calls run in.
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version", version);
        signMap.put("timeStamp", timeStamp);
        signMap.put("pt", "1");
        signMap.put("imei", imei);
        signMap.put("page", page + "");
        String sign = RequestUtils.getRequestParamString(signMap);
        String url = "https://api.example/index.php?" + "version=" + version + "&page=" + page + "&timeStamp=" + timeStamp + "&pt=1&imei=" +
                imei + "&tp=ucenter/jifendetail&sign=" + sign;
        Log.e("xzz", "getJifenDetail:rul------->" + url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("cxz", "onResponse: --page=---->" + page + "response----->" + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // Only status 1 is parsed into the bean, and any other number posts a
                    // VoidDataEvent. A body that is not JSON or has no integer status throws
                    // JSONException, which is only printed, and nothing is posted.
                    if (status == 1) {
                        //成功获取积分详情页数据,解析
                        Gson gson = new Gson();
                        // Gson maps the whole response text onto JifenDetailBean, not just one
                        // field of it.
                        JifenDetailBean jifenDetailBean = gson.fromJson(response, JifenDetailBean.class);
                        EventBus.getDefault().post(jifenDetailBean);
                    } else {//获取数据失败，无数据
                        EventBus.getDefault().post(new VoidDataEvent());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new TreeMap<>();
                map.put("uid", uid);

                Log.e(VolleyLog.TAG, "getParams: map---->" + map.toString());
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(stringRequest);
    }

    /**
     * Reports an op with the id it refers to for uid. Unlike getJifenDetail, the callback only
     * reads status and posts no event, so callers get no notice of the outcome.
     */
    public void addJifen(final String uid, final String op, final String id) {

        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String imei = MyApplication.getApp().getImei();
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version", version);
        signMap.put("timeStamp", timeStamp);
        signMap.put("pt", "1");
        signMap.put("imei", imei);
        signMap.put("op", op);
        // op and id are signed here and copied into the query string below, so both places must
        // carry the same values.
        signMap.put("id", id);

        String sign = RequestUtils.getRequestParamString(signMap);
        String url = "https://api.example/index.php?" + "version=" + version + "&timeStamp=" + timeStamp + "&op=" + op + "&id=" + id + "&pt=1&imei=" + imei + "&tp=ucenter/addjifen&sign=" + sign;
        Log.e(VolleyLog.TAG, "addJifen:rul------->" + url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("xzz", "onResponse: ---addJifen------>" + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int stauts = jsonObject.getInt("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new TreeMap<>();
                map.put("uid", uid);
                Log.e(VolleyLog.TAG, "getParams: map---->" + map.toString());
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(stringRequest);
    }
}
