/*
 * Changes or resets a password through the same ucenter/updatepwd route, told apart by op: 1 for
 * modifyPwd and 2 for retrivePwd. op is both signed and placed in the query string. phone,
 * password, code and account go in the POST body. modifyPwd also sends uid and takes the account
 * from the personal-center data cached on MyApplication, while retrivePwd uses the phone number as
 * the account. Both post the server msg as a MsgEvent whatever the status, and NET_ERROR on a
 * network failure, so the screen decides what to show from the text alone.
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
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPwdModel {
    /**
     * Needs MyApplication to already hold personal-center data. getParams reads the account from
     * it when Volley builds the body, which happens after modifyPwd has returned, not during this
     * call.
     */
    public void modifyPwd(final String uid, final String phone, final String password, final String code) {
        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String imei = MyApplication.getApp().getImei();
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version", version);
        signMap.put("timeStamp", timeStamp);
        signMap.put("pt", "1");
        signMap.put("imei", imei);
        // op is part of the signed set, so this 1 and the op=1 in the URL must be changed
        // together.
        signMap.put("op","1");
        String sign = RequestUtils.getRequestParamString(signMap);
        String url = "https://api.example/index.php?" + "version=" + version + "&timeStamp=" + timeStamp + "&op=1&pt=1&imei=" +
                "" + imei + "&tp=" + "ucenter/updatepwd" +"&sign=" +sign;
        Log.e(VolleyLog.TAG, "modifyPwd:rul------->"+url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int stauts = jsonObject.getInt("status");
                    String msg = jsonObject.getString("msg");
                    // Both branches post the same msg text, so success and refusal reach
                    // subscribers in the same way.
                    if (stauts == 1){
                        EventBus.getDefault().post(new MsgEvent(msg));
                    }else{
                    EventBus.getDefault().post(new MsgEvent(msg));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The reply is logged after parsing, so it is still logged when JSONException was
                // thrown.
                Log.e(VolleyLog.TAG, "onResponse: ------response--->" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new MsgEvent(HttpConstants.NET_ERROR));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new TreeMap<>();
                map.put("uid", uid);
                map.put("phone", phone);
                map.put("password",password);
                map.put("code",code);
                map.put("account", MyApplication.getApp().getmPersonalCenterBean().getData().getAccount());
                // only the keys are logged, values include the password
                Log.e(VolleyLog.TAG, "getParams: map---->" + map.keySet());
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(stringRequest);
    }


    /**
     * Resets a password by phone and code. No uid is sent, unlike modifyPwd.
     */
    public void retrivePwd(final String phone, final String password, final String code) {
        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String imei = MyApplication.getApp().getImei();
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version", version);
        signMap.put("timeStamp", timeStamp);
        signMap.put("pt", "1");
        signMap.put("imei", imei);
        // op 2 selects the reset path on the shared updatepwd route. Like op 1 in modifyPwd, it is
        // both signed and repeated in the query string.
        signMap.put("op","2");
        String sign = RequestUtils.getRequestParamString(signMap);
        String url = "https://api.example/index.php?" + "&version=" + version + "&timeStamp=" + timeStamp + "&op=2&pt=1&imei=" +
            "" + imei + "&tp=" + "ucenter/updatepwd" +"&sign=" +sign;
        Log.e(VolleyLog.TAG, "retrivePwd:rul------->"+url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int stauts = jsonObject.getInt("status");
                    String msg = jsonObject.getString("msg");
                    // As in modifyPwd, status 1 and every other status both post the server msg
                    // unchanged.
                    if (stauts == 1){
                        EventBus.getDefault().post(new MsgEvent(msg));
                    }else{
                        EventBus.getDefault().post(new MsgEvent(msg));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e(VolleyLog.TAG, "onResponse: ------response--->" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new MsgEvent(HttpConstants.NET_ERROR));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new TreeMap<>();
                map.put("phone", phone);
                map.put("password",password);
                map.put("code",code);
                // account is the phone number here, whereas modifyPwd reads it from the cached
                // profile data.
                map.put("account",phone);
                // only the keys are logged, values include the password
                Log.e(VolleyLog.TAG, "getParams: map---->" + map.keySet());
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(stringRequest);
    }
}
