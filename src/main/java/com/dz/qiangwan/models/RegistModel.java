/*
 * Sends the phone verification, phone availability and account registration calls, with results
 * delivered over EventBus from the application's shared Volley queue. Each method signs the
 * version, timestamp, platform flag and IMEI, plus any phone and type fields. It then builds a URL
 * whose query repeats those same values alongside a tp endpoint that is not signed. The two code
 * senders post plain String events. Regist and isPhoneUsable post beans or a MsgEvent. Screens
 * therefore must subscribe to the matching types to see each result.
 */
package com.dz.qiangwan.models;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.IsPhoneUseBean;
import com.dz.qiangwan.bean.RegistResultBean;
import com.dz.qiangwan.bean.VerifyCodeBean;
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

public class RegistModel {

    /**
     * 注册页面的验证码
     *
     * @param phone
     */
    public void getVerifyCode(String phone) {

        // Calls common/sendcode with type always fixed at "4"; getLoginVerifyCode below is the
        // variant where the caller picks the type.
        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String imei = MyApplication.getApp().getImei();
        // The signed map and the URL are built from the same local variables, so every signed
        // value is sent unchanged. For this call, phone and type are the extra fields beyond the
        // four common ones.
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version", version);
        signMap.put("timeStamp", timeStamp);
        signMap.put("pt", "1");
        signMap.put("imei", imei);
        signMap.put("phone", phone);
        // type "4" must be both signed and sent, so it appears here and again at the end of the
        // URL below. Changing one without the other makes the signed and sent values differ.
        signMap.put("type","4");
        String sign = RequestUtils.getRequestParamString(signMap);
        String url = "https://api.example/index.php" + "?version=" + version +
                "&timeStamp=" + timeStamp + "&pt=1" +
                "&imei=" + imei + "&tp=common/sendcode&phone=" + phone + "&sign=" + sign+"&type=4";
        Log.e(VolleyLog.TAG, "getVerifyCode: url----->" + url);
        StringRequest postRequest = new StringRequest(com.android.volley.Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e(VolleyLog.TAG, "onResponse: " + response);
                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws JSONException when status is absent or not a number.
                            // The catch below then only prints the trace, and no message reaches
                            // the screen.
                            int status = jsonObject.getInt("status");
                            // Status 1 posts a fixed success message. Any other status posts the
                            // server's own msg text read through VerifyCodeBean. Either way
                            // subscribers receive a plain String.
                            if (status==1){
                                EventBus.getDefault().post("发送成功，请查看！");
                            }else {
                                Gson gson = new Gson();
                                VerifyCodeBean verifyCodeBean = gson.fromJson(response, VerifyCodeBean.class);
                                EventBus.getDefault().post(verifyCodeBean.getMsg());
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Posted as is, not wrapped in a MsgEvent as Regist and isPhoneUsable do, so it
                // reaches the same String subscribers as the messages above.
                EventBus.getDefault().post(HttpConstants.NET_ERROR);
            }
        }) ;
        MyApplication.getApp().getmQueue().add(postRequest);
    }

    /**
     * 登录页面的验证码
     *
     * @param phone
     */
    public void getLoginVerifyCode(String phone,String type) {

        // Follows the same flow as getVerifyCode, except that the caller's type is both signed and
        // placed in the URL, so the two carry the same value.
        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String imei = MyApplication.getApp().getImei();
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version", version);
        signMap.put("timeStamp", timeStamp);
        signMap.put("pt", "1");
        signMap.put("imei", imei);
        signMap.put("phone", phone);
        signMap.put("type",type);
        String sign = RequestUtils.getRequestParamString(signMap);
        String url = "https://api.example/index.php" + "?version=" + version +
                "&timeStamp=" + timeStamp + "&type="+type+"&pt=1" +
                "&imei=" + imei + "&tp=common/sendcode&phone=" + phone + "&sign=" + sign;
        Log.e(VolleyLog.TAG, "getVerifyCode: url----->" + url);
        StringRequest postRequest = new StringRequest(com.android.volley.Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e(VolleyLog.TAG, "onResponse: " + response);
                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            // Handled exactly like getVerifyCode: status 1 posts the fixed success
                            // text, and any other status posts the server's msg.
                            if (status==1){
                                EventBus.getDefault().post("发送成功，请查看！");
                            }else {
                                Gson gson = new Gson();
                                VerifyCodeBean verifyCodeBean = gson.fromJson(response, VerifyCodeBean.class);
                                EventBus.getDefault().post(verifyCodeBean.getMsg());
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Like the other code sender, a network failure posts the bare NET_ERROR value
                // instead of a MsgEvent.
                EventBus.getDefault().post(HttpConstants.NET_ERROR);
            }
        }) ;
        MyApplication.getApp().getmQueue().add(postRequest);
    }

    /**
     * 注册
     *
     * @param account
     * @param pwd
     */
    public void Regist(final String account, final String pwd, final String code ) {

        // Registers through login/register. Account, password and code go in the POST body. The
        // sign covers only the four query fields, not these three.
        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String imei = MyApplication.getApp().getImei();
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version", version);
        signMap.put("timeStamp", timeStamp);
        signMap.put("pt", "1");
        signMap.put("imei", imei);
        String sign = RequestUtils.getRequestParamString(signMap);
        String url = "https://api.example/index.php" + "?version=" + version +
                "&timeStamp=" + timeStamp + "&pt=1"  +
                "&imei=" + imei + "&tp=login/register&sign=" + sign;
        Log.e(VolleyLog.TAG, "Regist:rul------->" + url);
        StringRequest postRequest = new StringRequest(com.android.volley.Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(VolleyLog.TAG, "onResponse: --->" + response );
                        try {
                            // only checks that the response is valid JSON
                            JSONObject jsonObject = new JSONObject(response);
                            Gson gson = new Gson();
                            // Every reply that parses as JSON is posted as a RegistResultBean,
                            // whatever its status, so subscribers decide success from the bean's
                            // contents.
                            RegistResultBean registResultBean = gson.fromJson(response, RegistResultBean.class);
                            EventBus.getDefault().post(registResultBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure arrives as a MsgEvent here, unlike in the code senders, which
                // post the bare NET_ERROR value.
                EventBus.getDefault().post(new MsgEvent(HttpConstants.NET_ERROR));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley encodes these as form fields of the POST body, and TreeMap orders them
                // account, code, password.
                Map<String, String> map = new TreeMap<>();
                map.put("account", account);
                map.put("password", pwd);
                map.put("code", code);
                Log.e(VolleyLog.TAG, "getParams: account---->" + account);
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(postRequest);
    }


    /**
     * 手机号注册页面  去判断手机号是否可用
     * @param phone
     */
    public void isPhoneUsable(String phone) {
        // Asks common/exitphone whether the phone number can be used. The phone is both signed and
        // sent in the query.
        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String imei = MyApplication.getApp().getImei();
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version", version);
        signMap.put("timeStamp", timeStamp);
        signMap.put("pt", "1");
        signMap.put("imei", imei);
        signMap.put("phone", phone);
        String sign = RequestUtils.getRequestParamString(signMap);
        String url = "https://api.example/index.php" + "?version=" + version +
                "&timeStamp=" + timeStamp + "&pt=1" +
                "&imei=" + imei + "&tp=common/exitphone&phone=" + phone + "&sign=" + sign;
        Log.e(VolleyLog.TAG, "isPhoneUsable: url----->" + url);
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(VolleyLog.TAG, "onResponse: " + response);
                try {
                    // only checks that the response is valid JSON
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    // The answer is carried inside IsPhoneUseBean, which is posted for any valid
                    // JSON reply regardless of status.
                    IsPhoneUseBean isPhoneUseBean = gson.fromJson(response, IsPhoneUseBean.class);
                    EventBus.getDefault().post(isPhoneUseBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure surfaces as a MsgEvent carrying NET_ERROR, matching Regist.
                EventBus.getDefault().post(new MsgEvent(HttpConstants.NET_ERROR));
            }
        });
        MyApplication.getApp().getmQueue().add(stringRequest);
    }
}
