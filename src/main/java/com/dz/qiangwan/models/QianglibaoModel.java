/*
 * Claims a gift package for a user through the package/getpackage endpoint. The query carries the
 * signed version, timestamp, platform and IMEI fields, while uid and giftid go in the POST body.
 * The reply's status picks the event. A status of -2 becomes a MsgEvent with a fixed prompt to
 * download the game and log in first. Every other status is parsed into a GetGiftBean and posted
 * as is, so both successes and other failures reach subscribers through that bean.
 */
package com.dz.qiangwan.models;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.GetGiftBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.google.gson.Gson;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class QianglibaoModel {

   public void qingLibao(final String uid,final String giftid){
       String version = HttpConstants.VERSION;
       String timeStamp = TimeStampUtil.getTimeStamp();
       String imei = MyApplication.getApp().getImei();
       TreeMap<String,String> signMap = new TreeMap<>();
       signMap.put("version",version);
       signMap.put("timeStamp",timeStamp);
       signMap.put("pt","1");
       signMap.put("imei",imei);
       String  sign = RequestUtils.getRequestParamString(signMap);
       // "&pt="+1 concatenates the int 1, which gives the same "pt=1" text that was signed above.
       String url = "https://api.example/index.php"+"?version="+version+
               "&timeStamp="+timeStamp+"&pt="+1+
               "&imei="+imei+"&tp=package/getpackage&sign="+sign;
       Log.e(VolleyLog.TAG, "qingLibao:rul------->"+url );
       StringRequest postRequest = new StringRequest(com.android.volley.Request.Method.POST, url,
               new Response.Listener<String>() {
                   @Override
                   public void onResponse(String response) {
                       Log.e(VolleyLog.TAG, "onResponse: ----qingLibao---->"+response );
                       try {
                           JSONObject jsonObject = new JSONObject(response);
                           // A missing or non-numeric status throws JSONException, which the catch
                           // below only prints, so in that case no event is posted at all.
                           int status = jsonObject.getInt("status");
                           if (status==-2){
                               EventBus.getDefault().post(new MsgEvent("您尚下载该游戏，请下载登录后领取！"));
                           }else {
                               Gson gson = new Gson();
                               GetGiftBean  getGiftBean = gson.fromJson(response, GetGiftBean.class) ;
                               EventBus.getDefault().post(getGiftBean);
                           }
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }
                   }
               }, new Response.ErrorListener() {
           @Override
           public void onErrorResponse(VolleyError volleyError) {
           }
       }){
           @Override
           protected Map<String, String> getParams() throws AuthFailureError {
               // Volley reads these only when it builds the POST body. Neither field is part of
               // the sign, and TreeMap order puts giftid before uid.
               Map<String,String> map = new TreeMap<>();
               map.put("uid",uid);
               map.put("giftid",giftid);
               Log.e(VolleyLog.TAG, "getParams: map---->"+map.toString() );
               return map;
           }
       };
       MyApplication.getApp().getmQueue().add(postRequest);
   }
}
