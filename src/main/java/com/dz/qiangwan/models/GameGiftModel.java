/*
 * Loads gift-package data with two signed Volley GETs: the carousel list from
 * package/packagescroll, and a paged list from package/index filtered by giftbagType. Both build
 * the common signed query and reuse its timeStamp in the URL. Both parse a status-1 reply with
 * Gson and post the bean on the default EventBus. The paged call also tags its bean with the
 * requested type and posts a VoidDataEvent for any other status. Network errors post nothing from
 * either call.
 */
package com.dz.qiangwan.models;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.GameGiftBean;
import com.dz.qiangwan.bean.HotGiftCarouselBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.VoidDataEvent;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GameGiftModel {

    /**
     * Requests the carousel list; a reply with status 1 is posted as a HotGiftCarouselBean, and
     * other statuses post nothing.
     */
    public void getPackageScroll() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("version", HttpConstants.VERSION);
        treeMap.put("timeStamp", TimeStampUtil.getTimeStamp());
        treeMap.put("pt", "1");
        treeMap.put("imei", "" + MyApplication.getApp().getImei());
        String tp = "package/packagescroll";
        String sign = RequestUtils.getRequestParamString(treeMap);
        String url = "https://api.example/index.php?"
                + "version=" + HttpConstants.VERSION
                + "&tp=" + tp
                + "&pt=" + "1"
                + "&imei=" + MyApplication.getApp().getImei()
                + "&timeStamp=" + treeMap.get("timeStamp")
                + "&sign=" + sign;
        Log.e("aaa", "getGameGiftModel: ---------------url---------------->" + url);
        final StringRequest gameGiftRequest =
                new StringRequest(Request.Method.GET,
                        url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                Log.e("aaa", "onResponse: " + s);
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // A missing or non-integer status throws JSONException, and
                                    // the catch leaves the request without any event.
                                    int status = jsonObject.getInt("status");
                                    if (status == 1) {
                                        Gson gson = new Gson();
                                        HotGiftCarouselBean hotGiftCarouselBean = gson.fromJson(s, HotGiftCarouselBean.class);
                                        Log.e("aaa", "onResponse: size---->" + hotGiftCarouselBean.getData().size());
                                        EventBus.getDefault().post(hotGiftCarouselBean);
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
        MyApplication.getApp().getmQueue().add(gameGiftRequest);
    }

    /**
     * Requests one page of gifts of type op. page and giftbagType go into the signed map as well
     * as the URL, so the sign covers them. The map then holds six sorted entries: giftbagType,
     * imei, page, pt, timeStamp, version ("page" sorts before "pt" because 'a' < 't').
     */
    public void getGameGiftInfo(String op, int page) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("version", HttpConstants.VERSION);
        treeMap.put("timeStamp", TimeStampUtil.getTimeStamp());
        treeMap.put("pt", "1");
        treeMap.put("imei", "" + MyApplication.getApp().getImei());
        // page is turned into text here, and the URL appends the same int, so both read alike; for
        // example 3 becomes "3" in each.
        treeMap.put("page", "" + page);
        treeMap.put("giftbagType", op);
        String tp = "package/index";
        String sign = RequestUtils.getRequestParamString(treeMap);
        String url = "https://api.example/index.php?"
                + "version=" + HttpConstants.VERSION
                + "&page=" + page
                + "&tp=" + tp
                + "&pt=" + "1"
                + "&imei=" + MyApplication.getApp().getImei()
                + "&timeStamp=" + treeMap.get("timeStamp")
                + "&giftbagType=" + op
                + "&sign=" + sign;
        final StringRequest gameGiftRequest =
                new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                Gson gson = new Gson();
                                GameGiftBean gameGiftBean =  gson.fromJson(s,GameGiftBean.class);
                                // Copies op onto the bean so each posted GameGiftBean carries the
                                // gift-bag type it was requested for. op can be read inside the
                                // listener because it is never reassigned.
                                gameGiftBean.setOp(op);
                                EventBus.getDefault().post(gameGiftBean);
                            }else {
                                // Any status other than 1 posts an empty VoidDataEvent instead of
                                // a bean, so subscribers still get a signal when no GameGiftBean
                                // is produced.
                                EventBus.getDefault().post(new VoidDataEvent());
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
        MyApplication.getApp().getmQueue().add(gameGiftRequest);
    }
}
