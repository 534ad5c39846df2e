/*
 * Sends a nickname change to "ucenter/childeditnickname" as a signed POST. The four common fields
 * are signed and placed in the query, and uid and nickname go in the form body. On status 1 it
 * posts MsgEvent("1"). Any other status, a parse failure or a network error posts nothing, so
 * silence is the caller's only sign of failure.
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

public class EditNicknameModel {
    public void editNickName(String uid,String nickname){
        final String version = HttpConstants.VERSION;
        final String timeStamp = TimeStampUtil.getTimeStamp();
        final String imei = MyApplication.getApp().getImei();
        final TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version",version);
        signMap.put("timeStamp",timeStamp);
        signMap.put("pt","1");
        signMap.put("imei",imei);
        // The nickname and uid are not in the sign map, so the sign depends only on version,
        // timeStamp, pt and imei.
        final String sign = RequestUtils.getRequestParamString(signMap);
        String tp = "ucenter/childeditnickname";
        final String url = "https://api.example/index.php?version="+version+ "&timeStamp="+ timeStamp + "&pt=1&imei="+imei + "&tp=" + tp + "&sign=" + sign;
        Log.e(VolleyLog.TAG, "editNickName:rul------->"+ url);

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(VolleyLog.TAG, "onResponse: -----editNickName----->"+response);
                try {
                    // A body that is not JSON, or lacks an integer status, throws here, and the
                    // catch only prints it.
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    Log.e(VolleyLog.TAG, "onResponse: status----->"+status);
                    // Only status 1 posts an event, and no "0" is sent for other statuses.
                    // MsgEvent("1") is the same event CollectModel.isCollect posts for its yes
                    // answer, so a subscriber registered during both calls sees identical events.
                    if(status==1){
                        EventBus.getDefault().post(new MsgEvent("1"));
                        Log.e(VolleyLog.TAG, "onResponse: post1--->");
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

                // Volley form-encodes this map into the POST body when it sends the request.
                // TreeMap orders the keys nickname, then uid.
                Map<String, String> map = new TreeMap<>();
                map.put("uid", uid);
                map.put("nickname",nickname);
                Log.e(VolleyLog.TAG, "getParams: map---->"+map.toString());
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(request);
    }
}
