/*
 * Calls "duobao/getdburl" for a uid with a signed GET. When the reply's status is 1, it posts the
 * reply parsed into GetDbUrlBean on EventBus. Other statuses, unparseable replies and network
 * failures post nothing.
 */
package com.dz.qiangwan.models;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.GetDbUrlBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DuobaoModel {

    public void getDuobaoUrl(String uid) {
        // uid joins the four common fields in the sorted sign map (imei, pt, timeStamp, uid,
        // version), so it is covered by the sign and must also appear unchanged in the query.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("version", HttpConstants.VERSION);
        treeMap.put("timeStamp", TimeStampUtil.getTimeStamp());
        treeMap.put("pt", "1");
        treeMap.put("imei", MyApplication.getApp().getImei() + "");
        treeMap.put("uid",uid);


        String tp = "duobao/getdburl";
        String sign = RequestUtils.getRequestParamString(treeMap);
        // The timestamp is read back from the map, so the query carries exactly the signed value.
        String url = "https://api.example/index.php?version=" + HttpConstants.VERSION + "&uid=" + uid + "&tp=" + tp + "&pt=1&imei="
                + MyApplication.getApp().getImei() + "&timeStamp=" + treeMap.get("timeStamp") + "&sign=" + sign;

        StringRequest request = new StringRequest(Request.Method.GET, url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int status = jsonObject.getInt("status");
                // Status acts as a gate before Gson runs. For example, {"status":0} is dropped
                // silently, while {"status":1,...} is converted and posted.
                if(status==1){
                    Gson gson = new Gson();
                    GetDbUrlBean getDbUrlBean = gson.fromJson(response, GetDbUrlBean.class);
                    EventBus.getDefault().post(getDbUrlBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            }
        }, new Response.ErrorListener() {
            // Errors are ignored, so a subscriber waiting for GetDbUrlBean receives nothing on
            // failure.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        MyApplication.getApp().getmQueue().add(request);
    }
}
