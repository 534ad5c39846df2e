/*
 * Sends collect actions and collect-state queries as Volley POST requests on the application's
 * shared queue. Both methods sign a sorted map with RequestUtils and put the signed values in the
 * URL query. uid, and for isCollect also the collect fields, travel in the form body returned by
 * getParams and are not part of the sign map. collect ignores the reply. isCollect turns the
 * reply's status into a MsgEvent of "1" or "0" on EventBus, so a caller registers for MsgEvent
 * before calling and reads the answer asynchronously.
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

public class CollectModel {
    /**
     * Here op, collect_type and collect_id go into both the sign map and the URL, so a change to
     * any of them must be made in both places or the sign stops matching the query.
     */
    public void collect(String uid,String op,String collect_type,String collect_id){

        final String version = HttpConstants.VERSION;
        final String timeStamp = TimeStampUtil.getTimeStamp();
        final String imei = MyApplication.getApp().getImei();
        final TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version",version);
        signMap.put("timeStamp",timeStamp);
        signMap.put("pt","1");
        signMap.put("imei",imei);
        signMap.put("op",op);
        signMap.put("collect_type",collect_type);
        signMap.put("collect_id",collect_id);
        // The sign is computed from the same version, timeStamp and imei locals that the URL then
        // uses, so the query carries exactly the signed values.
        final String sign = RequestUtils.getRequestParamString(signMap);
        String tp = "ucenter/collect";
        final String url = "https://api.example/index.php?version="+version+ "&timeStamp="+ timeStamp + "&op="+op+"&collect_type="+collect_type+ "&collect_id="
                + collect_id +"&pt=1&imei="+imei + "&tp=" + tp + "&sign=" + sign;

        // Both the reply and any error are ignored, so the caller gets no confirmation that the
        // collect took effect.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new TreeMap<>();
                map.put("uid",uid);

                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(request);

    }

    public void isCollect(String uid,String collect_type,String collect_id){
        final String version = HttpConstants.VERSION;
        final String timeStamp = TimeStampUtil.getTimeStamp();
        final String imei = MyApplication.getApp().getImei();
        final TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version",version);
        signMap.put("timeStamp",timeStamp);
        signMap.put("pt","1");
        signMap.put("imei",imei);
        final String sign = RequestUtils.getRequestParamString(signMap);
        String tp = "ucenter/getiscollect";
        final String url = "https://api.example/index.php?version=" +version + "&timeStamp=" + timeStamp + "&pt=1&imei="+imei+"&tp=" + tp  + "&sign=" + sign;
        Log.e(VolleyLog.TAG, "isCollect:rul------->"+ url);

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(VolleyLog.TAG, "onResponse: ------>"+response);
                // A body that is not JSON, or lacks an integer status, throws a JSONException that
                // is only printed, and no event is posted.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    Log.e(VolleyLog.TAG, "onResponse: ---isCollect-----status--->"+status);
                    // Any status other than 1 is reported as "0". For example, {"status":2} posts
                    // MsgEvent("0"), exactly like a real "not collected" answer.
                    if(status==1){

                        // CommentModel and EditNicknameModel post MsgEvent too, so every
                        // registered MsgEvent subscriber also receives these "1"/"0" messages.
                        EventBus.getDefault().post(new MsgEvent("1"));
                        Log.e(VolleyLog.TAG, "onResponse: post1");
                    }else {
                        EventBus.getDefault().post(new MsgEvent("0"));
                        Log.e(VolleyLog.TAG, "onResponse: post0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Failures post nothing, so a subscriber waiting for the collect state gets no answer
            // when the network call fails.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new TreeMap<>();
                map.put("uid",uid);
                map.put("collect_type",collect_type);
                map.put("collect_id",collect_id);
                Log.e(VolleyLog.TAG, "getParams: map---->"+map.toString());
                return map;
            }
        };

        MyApplication.getApp().getmQueue().add(request);
    }
}
