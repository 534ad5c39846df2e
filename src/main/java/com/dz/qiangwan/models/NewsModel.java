/*
 * Serves the news screens in two ways. getNewsList issues a signed GET for one page of the
 * news/index list filtered by op, then posts either a CommonNewsBean labelled with that op or a
 * NoNewsEvent. getNewsDetailUrl builds the signed news/detail URL the same way but makes no
 * request; it only posts the URL in a UrlEvent for a subscriber to load.
 */
package com.dz.qiangwan.models;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.CommonNewsBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.NoNewsEvent;
import com.dz.qiangwan.entity.UrlEvent;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsModel {
    /**
     * op is final because the response listener reads it later to label the parsed bean.
     */
    public void getNewsList(final String op,String page) {
        TreeMap<String,String> params = new TreeMap<>();
        params.put("version", HttpConstants.VERSION);
        params.put("timeStamp", TimeStampUtil.getTimeStamp());
        params.put("pt","1");
        params.put("op",op);
        params.put("page",page);
        // Concatenating "" turns a null IMEI into the text null, the same text the URL
        // concatenation below produces, so the signed value and the query value agree.
        params.put("imei",MyApplication.getApp().getImei()+"");
        String tp ="news/index";
        String sign = RequestUtils.getRequestParamString(params);
        // The timestamp is read back from params rather than fetched again, so the URL carries
        // exactly the value that was signed.
        String url = "https://api.example/index.php?version="+HttpConstants.VERSION +"&tp="+tp+"&pt=1&op="+op+"&page="+page+"&imei="+MyApplication.getApp().getImei() +"&timeStamp="+params.get("timeStamp")+"&sign="+sign;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if(status==1) {
                        Gson gson = new Gson();
                        CommonNewsBean commonNewsBean = gson.fromJson(response, CommonNewsBean.class);
                        // op does not come from the response; it is set on the bean so a
                        // subscriber can tell which op's list this page belongs to.
                        commonNewsBean.setOp(op);
                        EventBus.getDefault().post(commonNewsBean);
                        Log.e("xz", "onResponse:------> " );
                    }else {
                        // Any status other than 1 is reported as an empty result with a fixed
                        // message instead of a bean.
                        EventBus.getDefault().post(new NoNewsEvent("暂无资讯"));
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



    public void getNewsDetailUrl(String news_id) {
        TreeMap<String,String> params = new TreeMap<>();
        params.put("version", HttpConstants.VERSION);
        params.put("timeStamp", TimeStampUtil.getTimeStamp());
        params.put("pt","1");
        params.put("imei",MyApplication.getApp().getImei()+"");
        params.put("news_id",news_id);
        String tp ="news/detail";
        String sign = RequestUtils.getRequestParamString(params);
        String url = "https://api.example/index.php?version="+HttpConstants.VERSION +"&tp="+tp+"&pt=1&news_id="+news_id+"&imei="+MyApplication.getApp().getImei() +"&timeStamp="+params.get("timeStamp")+"&sign="+sign;
        // The URL is posted at once from the calling thread; no network request is made here.
        EventBus.getDefault().post(new UrlEvent(url));
    }
}
