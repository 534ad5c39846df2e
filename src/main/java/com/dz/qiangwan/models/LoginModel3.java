/*
 * Forwards a third-party account identity to the server to get back a user id, with one method per
 * route under login/otherLogin. Each method signs the same four common fields and puts its route
 * and sign in the query string. It sends the account id, icon and nickname in the form body
 * through getParams on the shared Volley queue. On status 1 the returned data string is wrapped in
 * a method-specific event (WeixinloginUid, QQloginUid or WeibologinUid) and posted on the default
 * EventBus, so a subscriber can tell which flow finished. Other statuses post nothing, and network
 * failures post a MsgEvent with NET_ERROR.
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
import com.dz.qiangwan.entity.QQloginUid;
import com.dz.qiangwan.entity.WeibologinUid;
import com.dz.qiangwan.entity.WeixinloginUid;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginModel3 {
    /**
     * Sends unionid, icon and nickname as form fields. Only a reply with status 1 produces an
     * event.
     */
    public void weixinLogin(final String unionid, final String icon, final String nickname) {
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
                imei + "&tp=" + "login/otherLogin/weixinlogin" + "&sign=" + sign;
        Log.e(VolleyLog.TAG, "weixinLogin:rul------->" + url);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(VolleyLog.TAG, "onResponse: ------>" + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // data is read before status is checked, so a reply without a data field
                    // throws JSONException and is dropped even when status is 1. On success the
                    // whole data value, read as text, is taken as the uid.
                    String uid = jsonObject.getString("data");
                    // Statuses other than 1 post no event at all. A subscriber waiting on this
                    // flow hears nothing for a refused login.
                    if (status == 1) {
                        EventBus.getDefault().post(new WeixinloginUid(uid));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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
                map.put("unionid", unionid);
                map.put("icon", icon);
                map.put("nickname", nickname);
                Log.e(VolleyLog.TAG, "getParams: map---->" + map.toString());
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(stringRequest);
    }

    //=============QQ登陆=================================================================================
    public void qqLogin(final String openid, final String icon, final String nickname, final String token) {
        // qqLogin differs from weixinLogin in also sending the token, under the form key
        // access_token. The signed set is still only the four common fields.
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
                imei + "&tp=" + "login/otherLogin/qqlogin" + "&sign=" + sign;
        Log.e("xz", "qqLogin:rul------->" + url);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("xz", "onResponse: ------>" + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String data = jsonObject.getString("data");
                    if (status == 1) {
                        // QQloginUid carries the data string, so subscribers can tell this result
                        // apart from the other two login routes.
                        EventBus.getDefault().post(new QQloginUid(data));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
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
                map.put("openid", openid);
                map.put("icon", icon);
                map.put("nickname", nickname);
                map.put("access_token", token);
                // only the keys are logged, values include the access token
                Log.e(VolleyLog.TAG, "getParams: map---->" + map.keySet());
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(stringRequest);
    }

    //========微博登陆========================================================================
    public void weiboLogin(final String userid, final String icon, final String nickname) {
        // weiboLogin sends the account id under the form key uid, where the other two methods use
        // unionid and openid.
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
                imei + "&tp=" + "login/otherLogin/weibologin" + "&sign=" + sign;
        Log.e("xz", "weiboLogin:rul------->" + url);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("xz", "onResponse: ------>" + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String data = jsonObject.getString("data");
                    if (status == 1) {
                        // As in the other two methods, only status 1 posts an event, here a
                        // WeibologinUid holding the data string.
                        EventBus.getDefault().post(new WeibologinUid(data));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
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
                map.put("uid", userid);
                map.put("icon", icon);
                map.put("nickname", nickname);
                Log.e(VolleyLog.TAG, "getParams: userid---->" + userid);
                Log.e(VolleyLog.TAG, "getParams: map---->" + map.toString());
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(stringRequest);
    }

}
