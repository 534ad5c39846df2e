/*
 * Fetches two game classification lists with signed Volley GETs: game/gametype into a GameTypeBean
 * and game/gettype into a GetTypeBean. Both methods build the same four-entry signed map, reuse
 * its timeStamp in the URL, and post the Gson-parsed bean on the default EventBus only when status
 * is 1. The two beans are different classes, so subscribers tell the replies apart by event type.
 * Other statuses, unreadable replies and network errors post nothing.
 */
package com.dz.qiangwan.models;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.GameTypeBean;
import com.dz.qiangwan.bean.GetTypeBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GameTypeModel {
    /**
     * Requests game/gametype. The reply text is parsed twice: once as a JSONObject to check
     * status, then by Gson into the bean.
     */
    public void getGameInfo() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("version", HttpConstants.VERSION);
        treeMap.put("timeStamp", TimeStampUtil.getTimeStamp());
        treeMap.put("pt", "1");
        treeMap.put("imei", "" + MyApplication.getApp().getImei());
        String tp = "game/gametype";
        // tp is not in the signed map, so the route name is carried only by the URL.
        String sign = RequestUtils.getRequestParamString(treeMap);
        String url = "https://api.example/index.php?"
                + "version=" + HttpConstants.VERSION
                + "&tp=" + tp
                + "&pt=" + "1"
                + "&imei=" + MyApplication.getApp().getImei()
                + "&timeStamp=" + treeMap.get("timeStamp")
                + "&sign=" + sign;
        StringRequest gameTypeRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getInt throws when status is absent or not an integer; the catch below
                    // swallows it and nothing is posted.
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        Gson gson = new Gson();
                        GameTypeBean gameTypeBean = gson.fromJson(s, GameTypeBean.class);
                        EventBus.getDefault().post(gameTypeBean);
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
        MyApplication.getApp().getmQueue().add(gameTypeRequest);
    }

    /**
     * Follows the same flow as getGameInfo but for game/gettype, posting a GetTypeBean. The two
     * methods share no fields, so they can be queued in any order.
     */
    public void getType() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("version", HttpConstants.VERSION);
        treeMap.put("timeStamp", TimeStampUtil.getTimeStamp());
        treeMap.put("pt", "1");
        treeMap.put("imei", "" + MyApplication.getApp().getImei());
        String tp = "game/gettype";
        String sign = RequestUtils.getRequestParamString(treeMap);
        String url = "https://api.example/index.php?"
                + "version=" + HttpConstants.VERSION
                + "&tp=" + tp
                + "&pt=" + "1"
                + "&imei=" + MyApplication.getApp().getImei()
                + "&timeStamp=" + treeMap.get("timeStamp")
                + "&sign=" + sign;
        StringRequest typeRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                Gson gson = new Gson();
                                // Gson maps the whole reply, so GetTypeBean's field names must
                                // match the server's JSON for the posted bean to carry data.
                                GetTypeBean getTypeBean =  gson.fromJson(s,GetTypeBean.class);
                                EventBus.getDefault().post(getTypeBean);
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
        MyApplication.getApp().getmQueue().add(typeRequest);
    }

}
