/*
 * Requests the user's list from the ucenter/collectactive endpoint and hands the result to the
 * default EventBus instead of returning it. getMyActiveInfo signs version, timestamp, the pt flag
 * and the IMEI into a query string, sends uid in the POST body through getParams, and adds the
 * request to the application's shared Volley queue. A response with status 1 is parsed whole into
 * a MyActiveBean and posted. Any other status posts a VoidDataEvent tagged with TAG_MYACTIVE, and
 * a network failure posts nothing.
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
import com.dz.qiangwan.bean.MyActiveBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.VoidDataEvent;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.google.gson.Gson;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyActiveModel {
    /**
     * Stored in VoidDataEvent.from so a subscriber can tell this model's empty result from
     * MyGameModel's, which uses 2.
     */
    public static final int TAG_MYACTIVE = 3;
    public void getMyActiveInfo(final String uid) {

        final String version = HttpConstants.VERSION;
        // Taken once and reused for both the signed map and the URL, so the two always carry the
        // same timestamp.
        final String timeStamp = TimeStampUtil.getTimeStamp();
        final String imei = MyApplication.getApp().getImei();

        // TreeMap iterates its keys in sorted order, so the signer sees imei, pt, timeStamp,
        // version in that order however the puts are arranged.
        TreeMap<String,String> params = new TreeMap<>();
        params.put("version",version);
        params.put("timeStamp",timeStamp);
        params.put("pt","1");
        params.put("imei",imei);

        final String sign = RequestUtils.getRequestParamString(params);

        String url="https://api.example/index.php?version="+version+"&timeStamp="+timeStamp+"&pt=1&imei="+imei+"&tp=ucenter/collectactive&sign="+sign;



        Log.e(VolleyLog.TAG, "getMyActiveInfo:rul------->"+url );
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(VolleyLog.TAG, "onResponse: ------>"+response );
                try {
                    // This constructor throws JSONException for a body that is not JSON, and
                    // getInt throws it for a missing or non-numeric status. The catch only prints
                    // the trace, so no event is posted in either case.
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if(status==1){
                        Gson gson = new Gson();
                        MyActiveBean myActiveBean = gson.fromJson(response, MyActiveBean.class);
                        EventBus.getDefault().post(myActiveBean);
                    }else {
                        VoidDataEvent voidDataEvent= new VoidDataEvent();
                        voidDataEvent.setFrom(TAG_MYACTIVE);
                        EventBus.getDefault().post(voidDataEvent);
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
                Map<String,String> map=new TreeMap<>();

                map.put("uid",uid);

                Log.e(VolleyLog.TAG, "getParams: map---->"+map.toString() );
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(stringRequest);
    }
}
