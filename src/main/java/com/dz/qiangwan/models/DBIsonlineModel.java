/*
 * Asks the server two yes/no questions with signed GET requests, "api/isonline" and
 * "duobao/isopendb". Each answer is reported as the string "0" or "1", wrapped in its own event
 * type on EventBus: IsOnlineEvent or IsDbOpenEvent. Both methods sign only the four common fields
 * and put those same values in the query. They differ on network failure: DuoBaoisOnline posts
 * "1", while isDbOpen posts nothing. In both methods, a reply that cannot be parsed posts nothing.
 */
package com.dz.qiangwan.models;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.IsDbOpenEvent;
import com.dz.qiangwan.entity.IsOnlineEvent;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DBIsonlineModel {
    public void DuoBaoisOnline(){
        final String version = HttpConstants.VERSION;
        final String timeStamp = TimeStampUtil.getTimeStamp();
        final String imei = MyApplication.getApp().getImei();
        // TreeMap sorts the keys (imei, pt, timeStamp, version), so the sign input does not depend
        // on the order of the puts.
        final TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version",version);
        signMap.put("timeStamp",timeStamp);
        signMap.put("pt","1");
        signMap.put("imei",imei);
        final String sign = RequestUtils.getRequestParamString(signMap);
        String tp = "api/isonline";

        final String url = "https://api.example/index.php?version="+version+ "&timeStamp="+ timeStamp  +"&pt=1&imei="+imei + "&tp=" + tp + "&sign=" + sign;
        Log.e("xzz", "DuoBaoisOnline:rul------->"+ url);

        // This is a GET with no body, so every parameter must be in the query string built above.
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("xzz", "onResponse: ------DuoBaoisOnline--->"+response);
                // A missing or non-integer status throws and is only printed, so no IsOnlineEvent
                // is sent for that reply.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");

                    // Status 0 maps to "0" and every other integer maps to "1". For example,
                    // {"status":5} posts IsOnlineEvent("1"), the same as {"status":1}.
                    if(status==0){
                        EventBus.getDefault().post(new IsOnlineEvent("0"));

                    }else {
                        EventBus.getDefault().post(new IsOnlineEvent("1"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure is reported as "1", the same value as any non-zero
                // status, so subscribers cannot tell a failure from a genuine "1" answer.
                EventBus.getDefault().post(new IsOnlineEvent("1"));
            }
        });
        MyApplication.getApp().getmQueue().add(request);
    }

    /**
     * Same request shape as DuoBaoisOnline, sent to "duobao/isopendb", with the same
     * 0-versus-anything-else mapping onto IsDbOpenEvent.
     */
    public void isDbOpen(){
        final String version = HttpConstants.VERSION;
        final String timeStamp = TimeStampUtil.getTimeStamp();
        final String imei = MyApplication.getApp().getImei();
        final TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version",version);
        signMap.put("timeStamp",timeStamp);
        signMap.put("pt","1");
        signMap.put("imei",imei);
        final String sign = RequestUtils.getRequestParamString(signMap);
        String tp = "duobao/isopendb";

        final String url = "https://api.example/index.php?version="+version+ "&timeStamp="+ timeStamp  +"&pt=1&imei="+imei + "&tp=" + tp + "&sign=" + sign;
        Log.e("xzz", "isDbOpen:rul------->"+ url);

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("xzz", "onResponse: ------isDbOpen--->"+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // For example, {"status":0} posts IsDbOpenEvent("0") and {"status":3} posts
                    // IsDbOpenEvent("1").
                    if(status==0){
                        EventBus.getDefault().post(new IsDbOpenEvent("0"));
                    }else {
                        EventBus.getDefault().post(new IsDbOpenEvent("1"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Unlike DuoBaoisOnline, a failure here posts no event, so a subscriber waiting on
            // IsDbOpenEvent may never hear back.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        MyApplication.getApp().getmQueue().add(request);
    }
}
