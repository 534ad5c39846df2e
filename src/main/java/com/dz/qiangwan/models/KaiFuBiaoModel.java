/*
 * Fetches the server-opening table for one day with a signed GET request on the shared Volley
 * queue and delivers the result through the default EventBus. Status 1 is parsed into a
 * KaifubiaoBean. Any other status posts a VoidDataEvent tagged with TAG_KAIFUBIAO, so subscribers
 * can tell which request came back empty.
 */
package com.dz.qiangwan.models;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.KaifubiaoBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.VoidDataEvent;
import com.dz.qiangwan.utils.MCLog;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class KaiFuBiaoModel {

    /**
     * Source tag set on the VoidDataEvent this model posts, letting a shared empty-data handler
     * tell this request apart from others.
     */
    public static final int TAG_KAIFUBIAO = 1;

    public void getKaiFuBiaoInfo(final String day){
        String tp = "servertab/index";
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("version", HttpConstants.VERSION);
        treeMap.put("timeStamp",TimeStampUtil.getTimeStamp());
        treeMap.put("pt","1");
        treeMap.put("imei",MyApplication.getApp().getImei()+"");
        // openDay is signed along with the common fields, and the same day value is appended to
        // the URL, so the two must match.
        treeMap.put("openDay", day);

        String sign = RequestUtils.getRequestParamString(treeMap);

        // The URL reads timeStamp back from treeMap instead of calling getTimeStamp again, so the
        // query carries exactly the value that was signed.
        String url = "https://api.example/index.php?" + "version=" + HttpConstants.VERSION +"&tp=" +tp+ "&pt=1&imei=" + MyApplication.getApp().getImei() +
            "&openDay=" + day +"&timeStamp=" + treeMap.get("timeStamp") + "&sign=" + sign ;

        MCLog.e("kaifu fragment","url-----"+url);

        // A GET request carries everything in the query string, so unlike the POST models there is
        // no getParams override.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    MCLog.e("kaifu fragment","data------>"+jsonObject);
                    int status = jsonObject.getInt("status");
                    if (status == 1){
                        Gson gson =new Gson();
                        KaifubiaoBean kaifubiaoBean = gson.fromJson(s, KaifubiaoBean.class);
                        EventBus.getDefault().post(kaifubiaoBean);
                    }else{
                        VoidDataEvent voidDataEvent = new VoidDataEvent();
                        voidDataEvent.setFrom(TAG_KAIFUBIAO);
                        EventBus.getDefault().post(voidDataEvent);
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
