/*
 * Runs a keyword search on search/index with a signed GET request and posts the outcome to
 * EventBus. op picks the result shape: "1" maps to SearchGameBean, "2" to SearchGiftBean and "3"
 * to SearchMixBean. Any other op with status 1 posts nothing. A status other than 1, or a reply
 * that does not parse, posts a MsgEvent with a fixed no-data text. A network failure posts
 * nothing.
 */
package com.dz.qiangwan.models;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.SearchGameBean;
import com.dz.qiangwan.bean.SearchGiftBean;
import com.dz.qiangwan.bean.SearchMixBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchModel {

   public void search(String searchText, final String op){
       TreeMap<String,String> treeMap = new TreeMap<>();
       treeMap.put("version",HttpConstants.VERSION);
       treeMap.put("timeStamp", TimeStampUtil.getTimeStamp());
       treeMap.put("pt","1");
       treeMap.put("imei",""+MyApplication.getApp().getImei());
       // The raw search text goes into the signed map before it is encoded. The sign is therefore
       // computed over the unencoded text, while the URL carries the encoded form.
       treeMap.put("searchText",searchText);

        try {
            // Turns spaces into "+" and reserved characters into percent escapes, e.g. "a b&c"
            // becomes "a+b%26c", so the text cannot split the query string. If encoding throws,
            // the raw text stays in use.
            searchText = URLEncoder.encode(searchText);
        }catch (Exception e){
            e.printStackTrace();
        }

       // op is final so the listener can read it later when choosing the bean type. It is put into
       // the map after the encoding step, but TreeMap sorts the keys anyway.
       treeMap.put("op",op);
       String sign = RequestUtils.getRequestParamString(treeMap);
       String tp = "search/index";

       String url = "https://api.example/index.php" + "?version=" + HttpConstants.VERSION + "&tp=" + tp  + "&pt=1&searchText="+searchText + "&op=" + op + "&imei=" + MyApplication
               .getApp().getImei() + "&timeStamp=" + treeMap.get("timeStamp") +
               "&sign=" + sign;
       StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET,url, new Response.Listener<String>() {
           @Override
           public void onResponse(String response) {
               Log.e("qw","onResponse: ---->"+response );
               try {
                   JSONObject jsonObject = new JSONObject(response);
                   int status = jsonObject.getInt("status");
                   if (status==1){
                       Gson gson = new Gson();
                       // For op "1" and "2", a non-null bean is posted first. A no-data MsgEvent
                       // follows when the word "data" appears nowhere in the raw response, so one
                       // reply can produce both events.
                       if("1".equals(op)){
                           SearchGameBean searchGameBean = gson.fromJson(response, SearchGameBean.class);
                           if (searchGameBean!=null){
                               EventBus.getDefault().post(searchGameBean);
                           }
                           if (!response.contains("data")){
                             EventBus.getDefault().post(new MsgEvent("暂无数据"));
                           }
                       }else if("2".equals(op)){
                           SearchGiftBean searchGiftBean = gson.fromJson(response, SearchGiftBean.class);
                           if (searchGiftBean!=null){
                               EventBus.getDefault().post(searchGiftBean);
                           }
                           if (!response.contains("data")){
                               EventBus.getDefault().post(new MsgEvent("暂无数据"));
                           }
                       }else if("3".equals(op)){
                           Log.e("xzz", "onResponse: ---mixsearch----->"+response );
                           // The mixed result never triggers the no-data message, even when the
                           // reply lacks data.
                           SearchMixBean searchMixBean = gson.fromJson(response, SearchMixBean.class);
                           if (searchMixBean!=null){
                               EventBus.getDefault().post(searchMixBean);
                           }
                       }
                   }else{
                       // Any status other than 1 counts as an empty result.
                       EventBus.getDefault().post(new MsgEvent("暂无数据"));
                   }

               } catch (JSONException e) {
                   e.printStackTrace();
                   // A reply that is not JSON, or that has no numeric status, is also reported as
                   // no data rather than dropped.
                   EventBus.getDefault().post(new MsgEvent("暂无数据"));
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
