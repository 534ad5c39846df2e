/*
 * Starts payment orders against several pay/ endpoints and reads the payment on/off switch,
 * passing each parsed result to subscribers through the default EventBus. Most order methods
 * follow one pattern: sign version, timestamp, the pt flag, the IMEI and usually is_test into the
 * query string, send uid and price as POST form fields through getParams, and add the request to
 * the application's shared Volley queue. What reaches subscribers differs by method. zfbAppPay and
 * wxAppPay post their bean for any integer status; ScanPay, zfbWapPay and checkPaySwitcher post
 * only on status 1; jdPay only logs. A network failure posts nothing.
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
import com.dz.qiangwan.bean.PayOnoffBean;
import com.dz.qiangwan.bean.ScanPayBean;
import com.dz.qiangwan.bean.WXAppPayBean;
import com.dz.qiangwan.bean.ZFBAppPayBean;
import com.dz.qiangwan.bean.ZFBWapPayBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.google.gson.Gson;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PayModel {

    /**
     * Creates an order at tp=pay/alipay and posts a ZFBAppPayBean; the amount is forwarded exactly
     * as the price string given.
     */
    public void zfbAppPay(final String uid, final String price, final String is_test) {

        final String version = HttpConstants.VERSION;
        final String timeStamp = TimeStampUtil.getTimeStamp();
        final String imei = MyApplication.getApp().getImei();

        // is_test is signed as the literal "0", the same literal the URL below carries, so the
        // signed value and the query value match.
        TreeMap<String,String> params = new TreeMap<>();
        params.put("version",version);
        params.put("timeStamp",timeStamp);
        params.put("pt","1");
        params.put("imei",imei);
        params.put("is_test","0");
        final String sign = RequestUtils.getRequestParamString(params);

        // uid and price are in neither the signature nor the query; they reach the server only as
        // form fields from getParams.
        String url="https://api.example/index.php?version="+version+"&is_test=0&timeStamp="+timeStamp+"&pt=1&imei="+imei+"&tp=pay/alipay&sign="+sign;
        Log.e(VolleyLog.TAG, "pay:url------->"+url );

        // POST makes Volley take the body from getParams, while the query string still carries the
        // signed fields.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e(VolleyLog.TAG, "onResponse: -----------pay-------->"+response );
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    // Fails with JSONException when the response has no status
                    jsonObject.getInt("status");
                    // The status value itself is never compared, so a response with status 0 is
                    // parsed and posted just like one with status 1, and subscribers have to
                    // inspect the bean.
                    ZFBAppPayBean zfbAppPayBean = gson.fromJson(response, ZFBAppPayBean.class);
                    EventBus.getDefault().post(zfbAppPayBean);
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
                // Volley asks for this map only when it writes the POST body, after zfbAppPay has
                // returned, so uid and price are captured as final arguments. TreeMap order puts
                // price before uid.
                Map<String,String> map=new TreeMap<>();
                map.put("uid",uid);
                map.put("price",price);
                Log.e(VolleyLog.TAG, "getParams: map---->"+map.toString() );
                return map;
            }
        };
        // Adding to the shared queue returns immediately; the listener runs later when the
        // response arrives.
        MyApplication.getApp().getmQueue().add(stringRequest);
    }


    /**
     * Same flow as zfbAppPay, aimed at tp=pay/wxapppay and ending in a posted WXAppPayBean.
     */
    public void wxAppPay(final String uid,final String price, final String is_test) {
        final String version = HttpConstants.VERSION;
        final String timeStamp = TimeStampUtil.getTimeStamp();
        final String imei = MyApplication.getApp().getImei();

        TreeMap<String,String> params = new TreeMap<>();
        params.put("version",version);
        params.put("timeStamp",timeStamp);
        params.put("pt","1");
        params.put("imei",imei);
        params.put("is_test","0");
        // The signed map repeats zfbAppPay's fields. Only the tp value in the URL differs, and tp
        // is not part of the signed map.
        final String sign = RequestUtils.getRequestParamString(params);

        String url="https://api.example/index.php?version="+version+"&is_test=0&timeStamp="+timeStamp+"&pt=1&imei="+imei+"&tp=pay/wxapppay&sign="+sign;
        Log.e(VolleyLog.TAG, "wxAppPay:url------->"+url );

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e(VolleyLog.TAG, "onResponse: -----------wxAppPay-------->"+response );
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    // Fails with JSONException when the response has no status
                    jsonObject.getInt("status");
                    // As in zfbAppPay, any integer status leads to a posted WXAppPayBean.
                    WXAppPayBean wxAppPayBean = gson.fromJson(response, WXAppPayBean.class);
                    EventBus.getDefault().post(wxAppPayBean);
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
                Map<String,String> map=new TreeMap<>();
                map.put("uid",uid);
                map.put("price",price);
                Log.e(VolleyLog.TAG, "getParams: map---->"+map.toString() );
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(stringRequest);
    }

    /**
     * Places an order at tp=pay/jdpay. The response is only logged, so this method delivers no
     * result to EventBus subscribers.
     */
    public void jdPay(final String uid, final String price, final String is_test) {
        final String version = HttpConstants.VERSION;
        final String timeStamp = TimeStampUtil.getTimeStamp();
        final String imei = MyApplication.getApp().getImei();

        TreeMap<String,String> params = new TreeMap<>();
        params.put("version",version);
        params.put("timeStamp",timeStamp);
        params.put("pt","1");
        params.put("imei",imei);
        params.put("is_test","0");
        final String sign = RequestUtils.getRequestParamString(params);

        String url="https://api.example/index.php?version="+version+"&is_test=0&timeStamp="+timeStamp+"&pt=1&imei="+imei+"&tp=pay/jdpay&sign="+sign;
        Log.e(VolleyLog.TAG, "jdPay:url------->"+url );

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(VolleyLog.TAG, "onResponse: -----------jdPay-------->"+response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map=new TreeMap<>();
                map.put("uid",uid);
                map.put("price",price);
                Log.e(VolleyLog.TAG, "getParams: map---->"+map.toString() );
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(stringRequest);
    }

    /**
     * Requests a scan-to-pay order at tp=pay/lc_scanpay. Unlike the other order methods, is_test
     * is neither signed nor in the query; it goes in the body with uid, price and type.
     */
    public void ScanPay(final String uid, final String price, final String type, final String is_test) {

        final String version = HttpConstants.VERSION;
        final String timeStamp = TimeStampUtil.getTimeStamp();
        final String imei = MyApplication.getApp().getImei();

        TreeMap<String,String> params = new TreeMap<>();
        params.put("version",version);
        params.put("timeStamp",timeStamp);
        params.put("pt","1");
        params.put("imei",imei);
        final String sign = RequestUtils.getRequestParamString(params);

        String url="https://api.example/index.php?version="+version+"&timeStamp="+timeStamp+"&pt=1&imei="+imei+"&tp=pay/lc_scanpay&sign="+sign;
        Log.e(VolleyLog.TAG, "wxAppPay:url------->"+url );

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e(VolleyLog.TAG, "onResponse: -----------wxAppPay-------->"+response );
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    // Only status 1 posts a ScanPayBean; other statuses, and bodies the JSON
                    // parser rejects, produce no event.
                    int status = jsonObject.getInt("status");
                    if(status==1){
                        ScanPayBean scanPayBean = gson.fromJson(response, ScanPayBean.class);
                        EventBus.getDefault().post(scanPayBean);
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
                // Four form fields in sorted key order: is_test, price, type, uid. is_test is the
                // literal "0" here as well.
                Map<String,String> map=new TreeMap<>();
                map.put("uid",uid);
                map.put("price",price);
                map.put("type",type);
                map.put("is_test","0");
                Log.e(VolleyLog.TAG, "getParams: map---->"+map.toString() );
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(stringRequest);
    }

    public void wxWapPay(final String uid,final String price,final String is_test) {
    }

    /**
     * Creates an order at tp=pay/epay and posts a ZFBWapPayBean only when status is 1.
     */
    public void zfbWapPay(final String uid, final String price, final String is_test) {
        final String version = HttpConstants.VERSION;
        final String timeStamp = TimeStampUtil.getTimeStamp();
        final String imei = MyApplication.getApp().getImei();

        TreeMap<String,String> params = new TreeMap<>();
        params.put("version",version);
        params.put("timeStamp",timeStamp);
        params.put("pt","1");
        params.put("imei",imei);
        params.put("is_test","0");
        final String sign = RequestUtils.getRequestParamString(params);

        // The signed map and the query carry the same values, including is_test=0, while uid and
        // price again travel only in the body.
        String url="https://api.example/index.php?version="+version+"&is_test=0&timeStamp="+timeStamp+"&pt=1&imei="+imei+"&tp=pay/epay&sign="+sign;
        Log.e(VolleyLog.TAG, "jdPay:url------->"+url );

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if(status==1){
                        Gson gson = new Gson();
                        ZFBWapPayBean zfbWapPayBean = gson.fromJson(response, ZFBWapPayBean.class);
                        EventBus.getDefault().post(zfbWapPayBean);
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
                Map<String,String> map=new TreeMap<>();
                map.put("uid",uid);
                map.put("price",price);
                Log.e(VolleyLog.TAG, "getParams: map---->"+map.toString() );
                return map;
            }
        };
        MyApplication.getApp().getmQueue().add(stringRequest);
    }

    /**
     * Reads the payment switch from tp=pay/onoff with a signed GET that has no body, so every
     * input is in the query string. Status 1 posts a PayOnoffBean, and anything else posts
     * nothing.
     */
    public void checkPaySwitcher() {
        TreeMap<String,String> params = new TreeMap<>();
        params.put("version", HttpConstants.VERSION);
        params.put("timeStamp", TimeStampUtil.getTimeStamp());
        params.put("pt","1");
        // Appending "" makes a null IMEI the text null in the signed map, matching what the URL
        // concatenation below writes.
        params.put("imei",MyApplication.getApp().getImei()+"");
        String tp ="pay/onoff";
        String sign = RequestUtils.getRequestParamString(params);
        // The timestamp is read back from params so the query carries the exact value that was
        // signed.
        String url = "https://api.example/index.php?version="+HttpConstants.VERSION +"&tp="+tp+"&pt=1&imei="+MyApplication.getApp().getImei() +"&timeStamp="+params.get("timeStamp")+"&sign="+sign;
        Log.e("aaa", "checkPaySwitcher: sign_error--url->"+url );
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("aaa", "onResponse: response----->"+response );
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if(status==1) {
                        Gson gson = new Gson();
                        // Gson maps the whole response body onto PayOnoffBean, not only a nested
                        // data object.
                        PayOnoffBean payOnoffBean = gson.fromJson(response, PayOnoffBean.class);
                        EventBus.getDefault().post(payOnoffBean);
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
        MyApplication.getApp().getmQueue().add(stringRequest);
    }
}
