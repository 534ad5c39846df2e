/*
 * Sends phone-binding requests to four ucenter routes, each as a Volley POST. The query string
 * carries version, timestamp, the platform flag "1", the IMEI, the route in tp and a signature;
 * the form body carries the phone data. Nothing is returned to the caller: results come back on
 * the default EventBus as a MsgEvent or a BindPhoneBean. Each network failure posts a
 * BindPhoneBean built from HttpConstants.NET_ERROR. The methods share no fields, but each relies
 * on MyApplication already holding the IMEI and the request queue.
 */
package com.dz.qiangwan.models;

import android.util.Log;
import android.widget.Toast;

import com.acmenxd.logger.Logger;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.BindPhoneBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.dz.qiangwan.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EditPhoneModel {

    /**
     * Binds phone to uid at ucenter/editphone, sending uid, phone and code as form fields. On a
     * reply with status 1 it posts a MsgEvent with fixed text. Any other status hands the whole
     * reply to Gson and posts the resulting BindPhoneBean, so subscribers see the server's own
     * answer.
     */
    public void editPhone(final String uid, final String phone, final String code) {
        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String imei = MyApplication.getApp().getImei();
        // The signature covers only these four entries; tp and the body fields are not in it.
        // TreeMap keeps keys in ascending order (imei, pt, timeStamp, version), so the signing
        // helper always receives them in that order whatever the insertion order.
        TreeMap<String, String> treeMap = new TreeMap<String, String>();

        treeMap.put("version", version);
        treeMap.put("timeStamp", timeStamp);
        treeMap.put("pt", "1");
        treeMap.put("imei", imei);

        String tp = "ucenter/editphone";
        // sign is built from the timeStamp captured above, and the URL below reuses that same
        // local variable, so the value sent is exactly the one that was signed.
        String sign = RequestUtils.getRequestParamString(treeMap);

        // Values are joined into the query without URL encoding, so each goes out exactly as its
        // source produced it.
        String postParasUrl = "https://api.example/index.php?" +
                "version=" + version +
                "&timeStamp=" + timeStamp +
                "&pt=" + "1" +
                "&imei=" + imei +
                "&tp=" + tp +
                "&sign=" + sign;

        Log.e("xzz", "editphone:rul------->" + postParasUrl);

        StringRequest requestEditPhone = new StringRequest(Request.Method.POST, postParasUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("xzz", "onResponse: ----editphone---->" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            Gson gson = new Gson();
                            // getInt throws JSONException when status is missing or not an
                            // integer; the catch below only prints the trace, so no event is
                            // posted for such a reply.
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                EventBus.getDefault().post(new MsgEvent("绑定成功！"));
                            } else {
                                // The full reply text is mapped by Gson, so BindPhoneBean's fields
                                // must match the server's JSON names for subscribers to read
                                // anything from it.
                                BindPhoneBean bindPhoneBean = gson.fromJson(s, BindPhoneBean.class);
                                EventBus.getDefault().post(bindPhoneBean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Volley routes timeouts, connection failures and HTTP error codes here.
                        // Subscribers receive the same BindPhoneBean type as for a server
                        // rejection, distinguished only by the NET_ERROR value it carries.
                        EventBus.getDefault().post(new BindPhoneBean(HttpConstants.NET_ERROR));
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new TreeMap<String, String>();
                map.put("uid", uid);
                map.put("phone", phone);
                map.put("code", code);

                Log.e(VolleyLog.TAG, "getParams: map---->" + map.toString());
                return map;
            }
        };

        // Adding the request to the shared queue starts it asynchronously; editPhone returns
        // before any reply arrives.
        MyApplication.getApp().getmQueue().add(requestEditPhone);
    }

    /**
     * Uses the same signed URL and form body as editPhone, but for ucenter/unbindphone. The raw
     * reply is shown in a long toast before parsing. The success listener posts an event only when
     * status is 1: a MsgEvent with fixed text.
     */
    public void unbindPhone(final String uid, final String phone, final String code) {
        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String imei = MyApplication.getApp().getImei();
        TreeMap<String, String> treeMap = new TreeMap<String, String>();

        treeMap.put("version", version);
        treeMap.put("timeStamp", timeStamp);
        treeMap.put("pt", "1");
        treeMap.put("imei", imei);

        String tp = "ucenter/unbindphone";
        String sign = RequestUtils.getRequestParamString(treeMap);

        String postParasUrl = "https://api.example/index.php?" +
                "version=" + version +
                "&timeStamp=" + timeStamp +
                "&pt=" + "1" +
                "&imei=" + imei +
                "&tp=" + tp +
                "&sign=" + sign;

        Log.e("xzz", "editphone:rul------->" + postParasUrl);

        StringRequest requestUnbindPhone = new StringRequest(Request.Method.POST, postParasUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("xzz", "onResponse: ----editphone---->" + s);
                        // The toast uses the application context, so it needs no activity; its
                        // text is the unparsed reply string.
                        ToastUtil.showToast(MyApplication.getApp(),s,Toast.LENGTH_LONG);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            Gson gson = new Gson();
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                EventBus.getDefault().post(new MsgEvent("解绑成功！"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        EventBus.getDefault().post(new BindPhoneBean(HttpConstants.NET_ERROR));
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new TreeMap<String, String>();
                map.put("uid", uid);
                map.put("phone", phone);
                map.put("code", code);

                Log.e(VolleyLog.TAG, "getParams: map---->" + map.toString());
                return map;
            }
        };

        MyApplication.getApp().getmQueue().add(requestUnbindPhone);
    }


    /**
     * Sends oldPhone and oldCode to ucenter/verifyphone. Any reply that parses as JSON with an
     * integer status is turned into a BindPhoneBean and posted whatever the status, so subscribers
     * must read the result from the bean itself.
     */
    public void verifyphone(final String uid, final String oldPhone, final String oldCode) {
        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String imei = MyApplication.getApp().getImei();
        TreeMap<String, String> treeMap = new TreeMap<String, String>();

        treeMap.put("version", version);
        treeMap.put("timeStamp", timeStamp);
        treeMap.put("pt", "1");
        treeMap.put("imei", imei);

        String tp = "ucenter/verifyphone";
        String sign = RequestUtils.getRequestParamString(treeMap);

        String postParasUrl = "https://api.example/index.php?" +
                "version=" + version +
                "&timeStamp=" + timeStamp +
                "&pt=" + "1" +
                "&imei=" + imei +
                "&tp=" + tp +
                "&sign=" + sign;

        StringRequest requestVerifyPhone = new StringRequest(Request.Method.POST, postParasUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            Log.e("xzz", "onResponse: ----verifyphone---->" + jsonObject.toString());
                            // Reading status means a reply without an integer status throws
                            // JSONException and posts nothing; every other reply reaches the Gson
                            // step below.
                            int status = jsonObject.getInt("status");
                                Gson gson = new Gson();
                                BindPhoneBean bindPhoneBean = gson.fromJson(s, BindPhoneBean.class);
                                EventBus.getDefault().post(bindPhoneBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        EventBus.getDefault().post(new BindPhoneBean(HttpConstants.NET_ERROR));
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new TreeMap<String, String>();
                map.put("oldPhone", oldPhone);
                map.put("oldCode", oldCode);

                Log.e(VolleyLog.TAG, "getParams: map---->" + map.toString());
                return map;
            }
        };

        MyApplication.getApp().getmQueue().add(requestVerifyPhone);
    }

    /**
     * Sends uid plus both the old and the new phone/code pairs to ucenter/changebind. Every reply
     * that parses as a JSON object is posted as a BindPhoneBean, so deciding success is left
     * entirely to subscribers.
     */
    public void changebind(final String uid, final String oldPhone, final String oldCode,
                           final String newPhone, final String newCode) {
        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String imei = MyApplication.getApp().getImei();
        TreeMap<String, String> treeMap = new TreeMap<String, String>();

        treeMap.put("version", version);
        treeMap.put("timeStamp", timeStamp);
        treeMap.put("pt", "1");
        treeMap.put("imei", imei);

        String tp = "ucenter/changebind";
        String sign = RequestUtils.getRequestParamString(treeMap);

        String postParasUrl = "https://api.example/index.php?" +
                "version=" + version +
                "&timeStamp=" + timeStamp +
                "&pt=" + "1" +
                "&imei=" + imei +
                "&tp=" + tp +
                "&sign=" + sign;

        StringRequest requestChangeBind = new StringRequest(Request.Method.POST, postParasUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            // The JSONObject is used for validation and the log line. A reply that
                            // is not a JSON object throws here and skips the post.
                            JSONObject jsonObject = new JSONObject(s);
                            Logger.e("onResponse: ----changebind---->" + jsonObject.toString());
                            Gson gson = new Gson();
                            BindPhoneBean bindPhoneBean = gson.fromJson(s, BindPhoneBean.class);
                            EventBus.getDefault().post(bindPhoneBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        EventBus.getDefault().post(new BindPhoneBean(HttpConstants.NET_ERROR));
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The form body follows TreeMap key order, since Volley iterates the map when
                // encoding: newCode, newPhone, oldCode, oldPhone, uid, because 'n' < 'o' < 'u'.
                Map<String, String> map = new TreeMap<String, String>();
                map.put("uid", uid);
                map.put("oldPhone", oldPhone);
                map.put("oldCode", oldCode);
                map.put("newPhone", newPhone);
                map.put("newCode", newCode);

                Log.e(VolleyLog.TAG, "getParams: map---->" + map.toString());
                return map;
            }
        };

        MyApplication.getApp().getmQueue().add(requestChangeBind);

    }

}
