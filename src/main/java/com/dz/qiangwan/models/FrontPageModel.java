/*
 * Fetches front-page data from front/index with a signed Volley GET. When the reply's status is 1,
 * it parses the reply into a FrontPageBean and posts it on the default EventBus. Other statuses,
 * unreadable replies and network errors post nothing, so subscribers hear only of success.
 */
package com.dz.qiangwan.models;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.FrontPageBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FrontPageModel {
    private RequestQueue mQueue;

    public void getFrontPageInfo() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("version", HttpConstants.VERSION);
        treeMap.put("timeStamp", TimeStampUtil.getTimeStamp());
        treeMap.put("pt", "1");
        // The "" + prefix turns a null IMEI into the text null, the same text the URL
        // concatenation below produces, so the signed value and the sent value agree.
        treeMap.put("imei", "" + MyApplication.getApp().getImei());
        String tp = "front/index";
        String sign = RequestUtils.getRequestParamString(treeMap);
        String ulr = "https://api.example/index.php?"
                + "version=" + HttpConstants.VERSION
                + "&tp=" + tp
                + "&pt=" + "1"
                + "&imei=" + MyApplication.getApp().getImei()
                + "&timeStamp=" + treeMap.get("timeStamp")
                + "&sign=" + sign;
        Log.e("qw", "getFrontPageInfo: ____>" + ulr);
        // A GET has no body, so every parameter, tp included, travels in the query string.
        StringRequest frontPageRequest = new StringRequest(Request.Method.GET, ulr, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Log.e("qw", "getFrontPageInfo: ____response>" + jsonObject.toString());
                    // getInt throws when status is missing or not an integer; the catch then
                    // swallows it and no bean is posted.
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        Gson gson = new Gson();
                        FrontPageBean frontPageBean = gson.fromJson(s, FrontPageBean.class);
                        EventBus.getDefault().post(frontPageBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        MyApplication.getApp().getmQueue().add(frontPageRequest);
    }
}
