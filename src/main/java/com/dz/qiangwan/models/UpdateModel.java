/*
 * Asks the server whether a newer version exists with a single GET. All parameters, including the
 * signed version, timeStamp, pt and imei, are in the URL. A status of 1 is posted as a
 * VersionUpdateBean event, and any other status as a MsgEvent carrying the server's msg.
 */
package com.dz.qiangwan.models;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.VersionUpdateBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查更新：服务器拿 version 与最新版本比较，有新版本时 status 为 1 并带新版本信息
 */
public class UpdateModel {

    public void checkUpdate() {
        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String imei = MyApplication.getApp().getImei();
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version", version);
        signMap.put("timeStamp", timeStamp);
        signMap.put("pt", "1");
        signMap.put("imei", imei);
        // The sign covers the same four values as the other models; version is also the value the
        // server compares.
        String sign = RequestUtils.getRequestParamString(signMap);
        String url = "https://api.example/index.php?version=" + version + "&timeStamp=" + timeStamp +
                "&pt=1&imei=" + imei + "&tp=api/checkupdate&sign=" + sign;
        Log.e("xzz", "checkUpdate:rul------->" + url);
        // GET with no getParams override, so the query string is the whole request.
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("xzz", "onResponse: ----checkUpdate---->" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        VersionUpdateBean versionUpdateBean = new Gson().fromJson(response, VersionUpdateBean.class);
                        EventBus.getDefault().post(versionUpdateBean);
                    } else {
                        // A non-1 status still posts an event, so the caller can show the server's
                        // msg, for example when no update exists.
                        EventBus.getDefault().post(new MsgEvent(jsonObject.getString("msg")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        MyApplication.getApp().getmQueue().add(request);
    }
}
