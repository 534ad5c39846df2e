/*
 * Fetches the user-center summary from ucenter/index and hands the parsed PersonalCenterBean to
 * EventBus subscribers. Only the version, timestamp, platform flag and IMEI are signed, and uid
 * rides in the POST body from getParams. The status field is never checked: any parseable JSON is
 * mapped onto the bean and posted, so subscribers must inspect the bean themselves.
 */
package com.dz.qiangwan.models;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.PersonalCenterBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class PersonalCenterModel {

    public void getPersonalCenterInfo(final String uid) {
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
                "&timeStamp=" + timeStamp + "&pt=1" +
                "&imei=" + imei + "&tp=ucenter/index&sign=" + sign;
        Log.e(VolleyLog.TAG, "getPersonalCenterInfo:rul------->" + url);
        StringRequest postRequest = new StringRequest(com.android.volley.Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        try {
                            // A body that Gson cannot parse throws JsonSyntaxException, which is
                            // caught here, so no event is posted for it. The response is still
                            // logged afterwards.
                            PersonalCenterBean personalCenterBean = gson.fromJson(response, PersonalCenterBean.class);
                            EventBus.getDefault().post(personalCenterBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        Log.e(VolleyLog.TAG, "onResponse: " + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure is wrapped in a MsgEvent that carries the shared NET_ERROR
                // value. This is a different event type from the bean posted on success, so
                // screens must subscribe to both.
                EventBus.getDefault().post(new MsgEvent(HttpConstants.NET_ERROR));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as a form field of the POST body and not included in the sign computed
                // above.
                Map<String, String> map = new TreeMap<>();
                map.put("uid", uid);
                Log.e(VolleyLog.TAG, "getParams: map---->" + map.toString());
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(postRequest);
    }
}
