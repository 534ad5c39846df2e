/*
 * Requests one page of the user's recharge history and reports the outcome only through EventBus,
 * never through a return value. The query fields are signed, the uid travels in the POST body, and
 * the application's shared Volley queue runs the request asynchronously. If the response text
 * holds "paylist", it is posted as a PayRecordSuccessBean. Any other parsed response, or a network
 * error, is posted as a VoidDataEvent, so subscribers read that event as nothing to show.
 */
package com.dz.qiangwan.models;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.PayRecordSuccessBean;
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

public class PayRecordModel {

    public void getPayRecord(final String uid, int page) {
        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String imei = MyApplication.getApp().getImei();
        // TreeMap keeps its keys in alphabetical order, so the signer sees the same sequence
        // whatever order the puts run in. tp and uid are never put here, so the sign does not
        // cover them.
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version", version);
        signMap.put("timeStamp", timeStamp);
        signMap.put("pt", "1");
        signMap.put("imei", imei);
        // The page number becomes text by concatenation, e.g. page 3 becomes "3". The same number
        // is repeated in the URL so the signed value and the sent value match.
        signMap.put("page", page + "");
        String sign = RequestUtils.getRequestParamString(signMap);
        String url = "https://api.example/index.php" + "?version=" + version +
                "&timeStamp=" + timeStamp + "&pt=1" +
                "&page=" + page +
                "&imei=" + imei + "&tp=ucenter/rechargerecord&sign=" + sign;
        Log.e("xzz", "getPayRecord:rul------->" + url);
        StringRequest postRequest = new StringRequest(com.android.volley.Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("xzz", "onResponse: ------getPayRecord--->" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws JSONException when status is missing or not numeric,
                            // and that skips both posts below. The value itself is only logged.
                            int status = jsonObject.getInt("status");
                            Log.e(VolleyLog.TAG, "onResponse: status--->" + status);
                            // The branch tests the raw response text, not the parsed JSON, so
                            // "paylist" anywhere in the body picks the success path.
                            if (!response.contains("paylist")) {
                                EventBus.getDefault().post(new VoidDataEvent());
                            } else {
                                Gson gson = new Gson();
                                PayRecordSuccessBean payRecordSuccessBean = gson.fromJson(response, PayRecordSuccessBean.class);
                                Log.e("xc", "onResponse: xc");
                                EventBus.getDefault().post(payRecordSuccessBean);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(new VoidDataEvent());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this while building the POST body, so uid is sent as a form field
                // rather than in the query string.
                Map<String, String> map = new TreeMap<>();
                map.put("uid", uid);
                Log.e(VolleyLog.TAG, "getParams: map---->" + map.toString());
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(postRequest);
    }
}
