/*
 * Uploads the map as a multipart body built by hand in getBody. The URL is signed over version,
 * timeStamp, pt=1 and imei like the other models, while the map entries are sent only in the body.
 * The request subclasses Request<String> directly, so it supplies its own response parsing,
 * delivery and content type; the Content-Type header and the body use the same BOUNDARY. The
 * server's answer is only logged.
 */
package com.dz.qiangwan.models;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

/**
 * 上传头像: map里的File作为文件, 其余作为表单字段, 以multipart/form-data提交
 */
public class UploadImgModel {
    /**
     * Computed once when the class loads, so every upload in the process shares this boundary; it
     * must not appear inside any part's bytes.
     */
    private static final String BOUNDARY = "----QWUploadBoundary" + System.currentTimeMillis();

    public void upLoadFile(final Map<String, Object> map) {
        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String imei = MyApplication.getApp().getImei();
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version", version);
        signMap.put("timeStamp", timeStamp);
        signMap.put("pt", "1");
        signMap.put("imei", imei);
        String sign = RequestUtils.getRequestParamString(signMap);
        String url = "https://api.example/index.php?" + "version=" + version + "&timeStamp=" + timeStamp + "&pt=1&imei=" +
                imei + "&tp=ucenter/uploadimg&sign=" + sign;
        Log.e(VolleyLog.TAG, "upLoadFile:rul------->" + url);
        // A plain Request is used because the body is raw multipart bytes, which requires the
        // parseNetworkResponse and deliverResponse overrides below.
        Request<String> request = new Request<String>(Request.Method.POST, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // The charset comes from the response's Content-Type header; Volley's parseCharset
                // falls back to ISO-8859-1 when none is given.
                String parsed = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)));
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(String response) {
                // The upload result is only logged; no event tells the UI whether it succeeded.
                Log.e(VolleyLog.TAG, "onResponse: -----upLoadFile----->" + response);
            }

            @Override
            public String getBodyContentType() {
                // The boundary named here must match the delimiter lines written in getBody, or
                // the server cannot split the parts.
                return "multipart/form-data; boundary=" + BOUNDARY;
            }

            @Override
            public byte[] getBody() {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try {
                    // Each map entry becomes one part, in the map's iteration order; an empty map
                    // yields only the closing delimiter.
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        body.write(("--" + BOUNDARY + "\r\n").getBytes("UTF-8"));
                        if (entry.getValue() instanceof File) {
                            File file = (File) entry.getValue();
                            // The type is guessed from the file extension, e.g. a.jpg gives
                            // image/jpeg; an unknown extension gives null and falls back to
                            // application/octet-stream.
                            String type = URLConnection.guessContentTypeFromName(file.getName());
                            body.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file.getName() + "\"\r\n"
                                    + "Content-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes("UTF-8"));
                            InputStream in = new FileInputStream(file);
                            byte[] buffer = new byte[8192];
                            // Copies the file in 8192-byte chunks until read returns -1 at the end
                            // of the file.
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                body.write(buffer, 0, n);
                            }
                            in.close();
                        } else {
                            // A non-File value is written through string concatenation, so it is
                            // sent as its toString text, and a null value as the text null.
                            body.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                                    + entry.getValue()).getBytes("UTF-8"));
                        }
                        // The CRLF ends this part's data before the next delimiter line. For a
                        // single field uid=5 the body is "--B\r\nContent-Disposition: form-data;
                        // name=\"uid\"\r\n\r\n5\r\n--B--\r\n".
                        body.write("\r\n".getBytes("UTF-8"));
                    }
                    // The trailing "--" after the boundary marks the end of the multipart body.
                    body.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
                } catch (IOException e) {
                    // On an IOException, for example a missing file, the bytes written so far are
                    // still returned and sent.
                    e.printStackTrace();
                }
                return body.toByteArray();
            }
        };
        // The request runs on the app's shared Volley queue, like the other models.
        MyApplication.getApp().getmQueue().add(request);
    }
}
