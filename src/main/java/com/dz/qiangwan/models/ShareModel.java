/*
 * Sends two POST requests through the app's Volley queue. Each method signs only version,
 * timeStamp, pt=1 and imei, collected in a TreeMap and passed to RequestUtils, and puts those
 * values, the route tp and the sign in the URL query; the method's own arguments go in the form
 * body from getParams, outside the sign. share posts a ShareBean event when status is 1 and a
 * MsgEvent with the server's msg otherwise. shareReward only logs the answer. Network errors and
 * malformed JSON post no event, so a screen waiting for one receives nothing.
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
import com.dz.qiangwan.bean.ShareBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.google.gson.Gson;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享：share 取分享内容（type 2 礼包、3 活动、4 邀请助力，id 为对应的礼包 id、活动 id 或 uid），
 * shareReward 在分享成功后领取分享奖励
 */
public class ShareModel {

    public void share(final String shareType, final String id) {
        final String version = HttpConstants.VERSION;
        final String timeStamp = TimeStampUtil.getTimeStamp();
        final String imei = MyApplication.getApp().getImei();
        // TreeMap keeps keys sorted, so the four entries always iterate as imei, pt, timeStamp,
        // version, whatever order they are put in.
        final TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version", version);
        signMap.put("timeStamp", timeStamp);
        signMap.put("pt", "1");
        signMap.put("imei", imei);
        // Only these four values are signed; type and id travel in the body and are not part of
        // the sign.
        final String sign = RequestUtils.getRequestParamString(signMap);
        String tp = "share/getshare";
        // The query repeats the four signed values, adds tp to select the share content route, and
        // carries the sign.
        String url = "https://api.example/index.php?version=" + version + "&timeStamp=" + timeStamp +
                "&pt=1&imei=" + imei + "&tp=" + tp + "&sign=" + sign;
        Log.e(VolleyLog.TAG, "share:rul------->" + url);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(VolleyLog.TAG, "onResponse: ----share---->" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws JSONException when status is missing or not numeric; the catch
                    // below only prints it, so no event is posted.
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        // Gson parses the full response a second time to fill ShareBean.
                        ShareBean shareBean = new Gson().fromJson(response, ShareBean.class);
                        EventBus.getDefault().post(shareBean);
                    } else {
                        // getString throws JSONException when msg is absent, which also ends with
                        // no event.
                        EventBus.getDefault().post(new MsgEvent(jsonObject.getString("msg")));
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
                // Volley calls getParams when it builds the form-encoded body; the TreeMap puts id
                // before type.
                Map<String, String> map = new TreeMap<>();
                map.put("type", shareType);
                map.put("id", id);
                Log.e(VolleyLog.TAG, "getParams: map---->" + map.toString());
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(request);
    }

    /**
     * Claims the share reward for uid and shareId; the server's answer is only logged, so callers
     * learn nothing about success.
     */
    public void shareReward(final String uid, final String shareId) {
        final String version = HttpConstants.VERSION;
        final String timeStamp = TimeStampUtil.getTimeStamp();
        final String imei = MyApplication.getApp().getImei();
        final TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version", version);
        signMap.put("timeStamp", timeStamp);
        signMap.put("pt", "1");
        signMap.put("imei", imei);
        final String sign = RequestUtils.getRequestParamString(signMap);
        String tp = "share/sharereward";
        String url = "https://api.example/index.php?version=" + version + "&timeStamp=" + timeStamp +
                "&pt=1&imei=" + imei + "&tp=" + tp + "&sign=" + sign;
        Log.e(VolleyLog.TAG, "shareReward:rul------->" + url);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // No parsing or event here; the reward result is only written to the log.
                Log.e(VolleyLog.TAG, "onResponse: ----shareReward---->" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new TreeMap<>();
                // uid and share_id go in the body and are not covered by the sign.
                map.put("uid", uid);
                map.put("share_id", shareId);
                Log.e(VolleyLog.TAG, "getParams: map---->" + map.toString());
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(request);
    }
}
