/*
 * Loads game lists from the game/gamelist endpoint with GET requests whose query fields are all
 * signed. getRankList pages through a ranking chosen by op. getGameTypeMore pages through the
 * games of one category, with op fixed to "1". A reply is posted to EventBus only when its status
 * is 1. Any other status, unparseable JSON or a network failure posts nothing, so callers get no
 * event in those cases. Both methods run asynchronously on the application's shared Volley queue.
 */
package com.dz.qiangwan.models;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.GameMoreBean;
import com.dz.qiangwan.bean.RankList2pageBean;
import com.dz.qiangwan.bean.RankListBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RankListModel {

    /**
     * page is final because the listener reads it later, after the method has returned, to choose
     * which bean type to build.
     */
    public void getRankList(String type, final int page) {
        TreeMap<String, String> treeMap = new TreeMap<>();

        treeMap.put("version", HttpConstants.VERSION);
        treeMap.put("timeStamp", TimeStampUtil.getTimeStamp());
        treeMap.put("pt", "1");
        treeMap.put("op", type);
        treeMap.put("page", page + "");
        // Concatenating with "" turns a null IMEI into the text "null". The URL concatenation
        // produces the same text, so the signed value and the query value stay consistent.
        treeMap.put("imei", "" + MyApplication.getApp().getImei());

        // tp is left out of the signed map and appears only in the URL.
        String tp = "game/gamelist";

        String sign = RequestUtils.getRequestParamString(treeMap);

        // The timestamp is read back from the map instead of calling TimeStampUtil again, so the
        // URL carries exactly the value that was signed.
        String url = "https://api.example/index.php?version=" + HttpConstants.VERSION + "&page=" + page + "&tp=" + tp + "&pt=1&op=" + type + "&imei=" + MyApplication.getApp().getImei() + "&timeStamp=" + treeMap.get("timeStamp") + "&sign=" + sign;
        Log.i("qw", "getRankList: url------------->" + url);
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("qw", "onResponse: response----->" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        Gson gson = new Gson();
                        // The first page and later pages map to different bean types. For example,
                        // page 1 yields a RankListBean and page 2 yields a RankList2pageBean, so
                        // subscribers can tell a fresh list from an appended page.
                        if (page == 1) {
                            RankListBean rankListBean = gson.fromJson(response, RankListBean.class);
                            EventBus.getDefault().post(rankListBean);
                        } else {
                            RankList2pageBean rankList2pageBean = gson.fromJson(response, RankList2pageBean.class);
                            EventBus.getDefault().post(rankList2pageBean);
                        }
                        Log.e("xz", "onResponse:------> ");
                    }
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        MyApplication.getApp().getmQueue().add(stringRequest);
    }

    public void getGameTypeMore(String type_id, final int page) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("version", HttpConstants.VERSION);
        treeMap.put("timeStamp", TimeStampUtil.getTimeStamp());
        treeMap.put("pt", "1");
        // op is pinned to "1" here and must match the literal "op=1" in the URL below, because
        // both the signed map and the query carry it.
        treeMap.put("op", "1");
        treeMap.put("type_id", type_id);
        treeMap.put("imei", "" + MyApplication.getApp().getImei());
        treeMap.put("page", page + "");
        String tp = "game/gamelist";
        String sign = RequestUtils.getRequestParamString(treeMap);
        String url = "https://api.example/index.php?version=" + HttpConstants.VERSION + "&tp=" + tp + "&op=1&pt=1&type_id=" + type_id + "&page=" + page + "&imei=" + MyApplication.getApp().getImei() + "&timeStamp=" + treeMap.get("timeStamp") + "&sign=" + sign;
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // Only status 1 is posted, as a GameMoreBean. Any other status is dropped
                    // without an event.
                    if (status == 1) {
                        Gson gson = new Gson();
                        GameMoreBean gameMoreBean = gson.fromJson(response, GameMoreBean.class);
                        EventBus.getDefault().post(gameMoreBean);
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
        MyApplication.getApp().getmQueue().add(stringRequest);
    }
}
