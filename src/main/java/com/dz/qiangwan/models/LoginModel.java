/*
 * Runs two login flows, account with password and phone with code, as signed POST requests on the
 * shared Volley queue, and reports each result through the default EventBus. Only the common
 * fields version, timeStamp, pt and imei are signed and placed in the query string. The
 * credentials travel in the form body from getParams. Password login posts a LoginSuccessBean or a
 * MsgEvent with the server message, and code login posts a CodeLoginSuccessBean or a
 * CodeLoginFailBean. Network failures post the NET_ERROR text through those same event types, so
 * each screen needs subscribers only for them.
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
import com.dz.qiangwan.bean.CodeLoginFailBean;
import com.dz.qiangwan.bean.CodeLoginSuccessBean;
import com.dz.qiangwan.bean.LoginSuccessBean;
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

public class LoginModel {
    /**
     * Logs in with account and password. Status 0 and -3 both post the server msg as a MsgEvent
     * and stop. Every other status, including values not listed here, is parsed into a
     * LoginSuccessBean.
     */
    public void login(final String account, final String pwd) {

        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String imei = MyApplication.getApp().getImei();
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version", version);
        signMap.put("timeStamp", timeStamp);
        signMap.put("pt", "1");
        signMap.put("imei", imei);
        String sign = RequestUtils.getRequestParamString(signMap);
        String url = "https://api.example/index.php?" + "version=" + version + "&timeStamp=" + timeStamp + "&pt=1&imei=" +
                "" + imei + "&tp=login/login&sign=" + sign;
        Log.e("xzz", "login:rul------->" + url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("xzz", "onResponse: ----login---->" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    int status = jsonObject.getInt("status");
                    // msg is read before status is checked, so a reply without a msg field throws
                    // JSONException and posts nothing, even when the status would have meant
                    // success.
                    String msg = jsonObject.getString("msg");
                    if (status == 0) {
                        EventBus.getDefault().post(new MsgEvent(msg));
                        return;
                    } else if (status == -3) {
                        EventBus.getDefault().post(new MsgEvent(msg));
                        return;
                    } else {
                        LoginSuccessBean loginSuccessBean = gson.fromJson(response, LoginSuccessBean.class);
                        EventBus.getDefault().post(loginSuccessBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as a timeout, no connection or an HTTP error status,
                // becomes a MsgEvent with the fixed NET_ERROR text. It is the same event type the
                // server's refusals use.
                EventBus.getDefault().post(new MsgEvent(HttpConstants.NET_ERROR));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new TreeMap<>();
                map.put("account", account);
                map.put("password", pwd);
                // only the keys are logged, values include the password
                Log.e(VolleyLog.TAG, "getParams: map---->" + map.keySet());
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(stringRequest);
    }

    /**
     * Logs in with a phone number and a login code. It signs the same four common fields as login
     * and differs only in route and body fields.
     */
    public void codeLogin(final String phone, final String code) {
        String version = HttpConstants.VERSION;

        String timeStamp = TimeStampUtil.getTimeStamp();
        String imei = MyApplication.getApp().getImei();

        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version", version);
        signMap.put("timeStamp", timeStamp);
        signMap.put("pt", "1");
        signMap.put("imei", imei);
        String sign = RequestUtils.getRequestParamString(signMap);

        String url = "https://api.example/index.php?" + "version=" + version + "&timeStamp=" + timeStamp + "&pt=1&imei=" +
                "" + imei + "&tp=login/codelogin&sign=" + sign;
        Log.e("xzz", "codeLogin:rul------->" + url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("xzz", "onResponse: ----codeLogin---->" + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    // status is read as a string and compared to "1". JSONObject.getString also
                    // returns a number as its text, so a reply of 1 or "1" both count as success.
                    String status = jsonObject.getString("status");
                    if ("1".equals(status)) {
                        CodeLoginSuccessBean codeLoginSuccessBean = gson.fromJson(response, CodeLoginSuccessBean.class);
                        EventBus.getDefault().post(codeLoginSuccessBean);
                    } else {
                        // For every status other than "1", Gson fills CodeLoginFailBean from the
                        // full reply text.
                        CodeLoginFailBean codeLoginFailBean = gson.fromJson(response, CodeLoginFailBean.class);
                        EventBus.getDefault().post(codeLoginFailBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures reuse CodeLoginFailBean with the NET_ERROR text, so the
                // code-login screen sees every failure through one event type.
                EventBus.getDefault().post(new CodeLoginFailBean(HttpConstants.NET_ERROR));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new TreeMap<>();
                map.put("phone", phone);
                map.put("code", code);
                // only the keys are logged, values include the login code
                Log.e(VolleyLog.TAG, "getParams: map---->" + map.keySet());
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(stringRequest);
    }
}
