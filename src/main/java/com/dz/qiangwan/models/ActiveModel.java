/*
 * Fetches one page from the "active/index" endpoint. getActiveInfo builds a signed GET URL, queues
 * it on the application's shared Volley queue and returns at once. The parsed ActiveBean reaches
 * callers later, and only through EventBus. The sign and the URL are built from the same map
 * values, so a parameter added to one must be added to the other.
 */
package com.dz.qiangwan.models;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.ActiveBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class ActiveModel {
    public void getActiveInfo(String page) {
        // TreeMap keeps keys sorted, so RequestUtils receives the parameters in key order (imei,
        // page, pt, timeStamp, version), whatever order they are put in.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("version", HttpConstants.VERSION);
        treeMap.put("timeStamp", TimeStampUtil.getTimeStamp());
        treeMap.put("pt", "1");
        // Appending "" turns a null IMEI into the text "null", which is the same text the URL
        // concatenation writes, so the signed and sent values match.
        treeMap.put("imei", MyApplication.getApp().getImei() + "");
        treeMap.put("page",page);

        String tp = "active/index";
        String sign = RequestUtils.getRequestParamString(treeMap);
        // The timestamp is read back from the map rather than fetched again, so the URL carries
        // exactly the value that was signed.
        String url = "https://api.example/index.php?version=" + HttpConstants.VERSION + "&page="+page+ "&tp=" + tp + "&pt=1&imei="
                + MyApplication.getApp().getImei() + "&timeStamp=" + treeMap.get("timeStamp") + "&sign=" + sign;

        StringRequest request = new StringRequest(Request.Method.GET, url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                    Gson gson = new Gson();
                    try {
                        // Gson returns null for an empty body, so the check keeps null from being
                        // posted. Malformed JSON throws and is only printed, so subscribers
                        // receive nothing.
                        ActiveBean activeBean = gson.fromJson(response, ActiveBean.class);
                        if(activeBean!=null){
                            EventBus.getDefault().post(activeBean);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

            }
        }, new Response.ErrorListener() {
            // Network and HTTP failures are dropped, so a waiting subscriber hears nothing.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        MyApplication.getApp().getmQueue().add(request);
    }
}
