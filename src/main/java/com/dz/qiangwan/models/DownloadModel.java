/*
 * Makes two GET calls keyed by game_id. getGameUrl asks "game/getdownurl" and, on status 1, posts
 * the reply parsed into GameDowUrlBean on EventBus. addDownnum calls "game/adddownnum" and ignores
 * the reply. Both add game_id to the sign map alongside the four common fields and repeat it in
 * the query. Both read the timestamp back from the map, so the sent value is the one that was
 * signed.
 */
package com.dz.qiangwan.models;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.GameDowUrlBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadModel {
    public void getGameUrl(String game_id) {
        // TreeMap sorts the keys (game_id, imei, pt, timeStamp, version), giving RequestUtils a
        // fixed order regardless of the order of the puts.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("version", HttpConstants.VERSION);
        treeMap.put("timeStamp", TimeStampUtil.getTimeStamp());
        treeMap.put("pt", "1");
        treeMap.put("imei", MyApplication.getApp().getImei() + "");
        treeMap.put("game_id",game_id);

        String tp = "game/getdownurl";
        String sign = RequestUtils.getRequestParamString(treeMap);
        String url = "https://api.example/index.php?&version=" + HttpConstants.VERSION + "&game_id=" + game_id + "&tp=" + tp + "&pt=1&imei="
                + MyApplication.getApp().getImei() + "&timeStamp=" + treeMap.get("timeStamp") + "&sign=" + sign;

        StringRequest request = new StringRequest(Request.Method.GET, url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            // The body is parsed twice: first as a JSONObject to check status, then with Gson into
            // the bean, and the second parse happens only when status is 1. Replies with any other
            // status are never converted or posted.
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws if status is missing or not numeric. The catch only prints, so
                // nothing is posted for that reply.
                int status = jsonObject.getInt("status");
                if(status==1){
                    Gson gson = new Gson();
                    GameDowUrlBean gameDowUrlBean = gson.fromJson(response, GameDowUrlBean.class);
                    EventBus.getDefault().post(gameDowUrlBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            }
        }, new Response.ErrorListener() {
            // Failures post nothing, so a subscriber waiting for GameDowUrlBean gets no signal.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        MyApplication.getApp().getmQueue().add(request);
    }

    /**
     * Signs and sends like getGameUrl, but the reply and any error are both ignored, so the caller
     * never learns whether the call succeeded.
     */
    public void addDownnum(String game_id) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("version", HttpConstants.VERSION);
        treeMap.put("timeStamp", TimeStampUtil.getTimeStamp());
        treeMap.put("pt", "1");
        treeMap.put("imei", MyApplication.getApp().getImei() + "");
        // Because game_id is in the sign map, the game_id written into the query below must be the
        // same string or the sign will not match it.
        treeMap.put("game_id",game_id);

        String tp = "game/adddownnum";
        String sign = RequestUtils.getRequestParamString(treeMap);
        String url = "https://api.example/index.php?version=" + HttpConstants.VERSION + "&game_id=" + game_id + "&tp=" + tp + "&pt=1&imei="
                + MyApplication.getApp().getImei() + "&timeStamp=" + treeMap.get("timeStamp") + "&sign=" + sign;

        StringRequest request = new StringRequest(Request.Method.GET, url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        MyApplication.getApp().getmQueue().add(request);
    }
}
