/*
 * Shortens a URL by posting it as the form field "url" to serviceUrl and reading "tinyurl" from
 * the JSON reply. On any failure the original URL comes back unchanged. On the main thread Android
 * throws NetworkOnMainThreadException, which the catch also turns into returning the input.
 */
package com.zx.hwotc.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ShortUrlUtil {
    /**
     * One client is shared by all calls and built when the class loads.
     */
    public static DefaultHttpClient httpClient = new DefaultHttpClient();
    /** 短网址服务地址 */
    public static String serviceUrl = "http://dwz.cn/create.php";

    public static String shortenUrl(String url) {
        LogUtil.logVerbose("url", url);
        try {
            HttpPost httppost = new HttpPost(serviceUrl);// 使用百度的短网址服务
            List<BasicNameValuePair> value = new ArrayList<BasicNameValuePair>();
            value.add(new BasicNameValuePair("url", url));
            httppost.setEntity(new UrlEncodedFormEntity(value, "utf-8"));
            HttpResponse response = httpClient.execute(httppost);
            HttpEntity entity = response.getEntity();
            String result = EntityUtils.toString(entity, "utf-8");
            LogUtil.logVerbose("GenerateShortUrlUtil", result);
            JSONObject jsonObject = new JSONObject(result);
            // A reply without "tinyurl" throws JSONException, which is caught below, so the input
            // URL is returned.
            String tinyUrl = jsonObject.getString("tinyurl");  // 返回json格式
            return tinyUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

}
