/*
 * Submits feedback text to ucenter/feedback as a signed Volley POST, with uid and content in the
 * form body. The outcome is reported on the default EventBus as a MsgEvent. Status 1 posts one
 * fixed message; any other status, and any network error, post a second fixed message. A reply
 * that cannot be read as JSON with an integer status posts nothing.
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

public class FeedbackModel {

    public void feedBack(final String uid, final String content) {

        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String imei = MyApplication.getApp().getImei();
        TreeMap<String, String> treeMap = new TreeMap<String, String>();

        treeMap.put("version", version);
        treeMap.put("timeStamp", timeStamp);
        treeMap.put("pt", "1");
        treeMap.put("imei", imei);

        String tp = "ucenter/feedback";
        // Only version, timeStamp, pt and imei feed the signature; content travels in the body and
        // is not covered by sign.
        String sign = RequestUtils.getRequestParamString(treeMap);

        String feedBackUrl = "https://api.example/index.php?" +
                "version=" + version +
                "&timeStamp=" + timeStamp +
                "&pt=" + "1" +
                "&imei=" + imei +
                "&tp=" + tp +
                "&sign=" + sign;

        Log.e(VolleyLog.TAG, "feedBack:rul------->" + feedBackUrl);


        StringRequest stringRequestFeedBack = new StringRequest(Request.Method.POST, feedBackUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e(VolleyLog.TAG, "onResponse: response---->" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A reply without an integer status throws here. The catch prints the
                            // trace and posts no MsgEvent, unlike the network-error path, which
                            // always posts one.
                            int status = jsonObject.getInt("status");
                            Log.e(VolleyLog.TAG, "onResponse: status---->"+status);
                            if (status == 1) {
                                EventBus.getDefault().post(new MsgEvent("提交成功！"));
                                Log.e(VolleyLog.TAG, "onResponse: --post---->"+"提交成功");
                            } else {
                                EventBus.getDefault().post(new MsgEvent("提交失败！"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network failures reuse the same failure text as a non-1 status, so
                        // subscribers cannot tell the two apart from the event alone.
                        EventBus.getDefault().post(new MsgEvent("提交失败！"));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new TreeMap<String, String>();
                map.put("uid", uid);
                map.put("content", content);
                Log.e(VolleyLog.TAG, "getParams: map---->"+map.toString());
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(stringRequestFeedBack);
    }

}
