/*
 * Sends JSON requests to AppState.serverUrl through one shared pooled HttpClient and turns replies
 * into beans with Gson. Each post method adds the logged-in uId to the caller's map, serializes it
 * and signs the URL with buildSignedUrl. It returns the body on HTTP 200, or null otherwise.
 * postJson alone also checks the reply's status field. On 403 or 505 it wipes the login state in
 * AppState, static fields and the "register" preferences, then opens RegisterActivity.
 */
package com.zx.hwotc.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.bean.BaseResponseBean;
import com.zx.hwotc.ui.PersonalInformationActivity;
import com.zx.hwotc.ui.RegisterActivity;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.http.HttpHost;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {

	/** HttpClient */
	public static HttpClient client;

	/**
	 * json 转 Bean
	 */
	public static <T extends BaseResponseBean> T parseBean(String json,
			Class<T> cls) {
		// Returns null for blank input or for JSON that Gson cannot map to cls; parse failures are
		// logged with the raw text.
		T t = null;
		if (!StringUtil.isBlank(json)) {
			Gson gson = new Gson();
			try {
				t = gson.fromJson(json, cls);
			} catch (Exception ex) {
				LogUtil.logInfo("HttpManager", "json解析异常:\n" + json);
				ex.printStackTrace();
			}
		}
		return t;
	}

	@SuppressWarnings("deprecation")
	public static String postJson(Context context, Map<String, Object> params) {
		Gson gson = new Gson();
		String className = context.getClass().getName();
		HttpPost httppost = null;
		org.apache.http.HttpResponse response = null;
		String responseBody = null;
		try {
			// Mutates the caller's map, so the same map reused for a later request already carries
			// uId.
			if (AppState.userId != -1) {
				params.put("uId", AppState.userId);
			}
			Set<String> keys = params.keySet();
			for (String key : keys) {
				LogUtil.logInfo("HttpManager", key + "=" + params.get(key));
			}
			String field = (String) params.get("inCode");
			String requestBody = gson.toJson(params);
			if ("".equals(requestBody)
					&& "api.example".contains("192.168.1.250")) {
				AppUtils.showToast(className + "传入空请求",
						context);
			}
			StringEntity requestEntity = new StringEntity(requestBody, "UTF-8");
			LogUtil.logInfo("HttpManager", "requestBody:" + requestBody);
			// The signature covers the exact body string sent, so requestBody must not change
			// after this call.
			String uri = buildSignedUrl(requestBody);
			httppost = new HttpPost(uri);
			httppost.setHeader("User-Agent", "App(Linux; U; Android)");
			if (requestEntity != null) {
				httppost.setEntity(requestEntity);
			}
			response = getClient().execute(httppost);
			int code = response.getStatusLine().getStatusCode();
			// Only a 200 reply is read; any other code leaves responseBody null, and that null is
			// returned.
			if (code == 200) {
				responseBody = EntityUtils.toString(response.getEntity());
				LogUtil.logInfo("HttpManager", "返回内容" + responseBody);
				try {
					JSONObject object = new JSONObject(responseBody);
					// A reply without an integer status throws JSONException, which is caught, so
					// the body is still returned.
					int status = object.getInt("status");
					// On session expiry the body is still returned after cleanup, so callers also
					// see the failed reply.
					if (status == 403 || status == 505) {
						AppState.isLoggedIn = false;
						AppState.tokenId = "";
						AppState.billId="";
						AppState.userId = -1;
						PersonalInformationActivity.modifiedName = "";
						PersonalInformationActivity.modifiedPhoto = "";
						clearLoginInfo(context);
						AppUtils.showToast("您的登陆已经失效,请重新登陆!", AppUtils.getContext());
						AppUtils.startActivitySafely( new Intent(context, RegisterActivity.class));
						// Clears phoneNumber, a key clearLoginInfo does not touch, in the same
						// "register" file.
						SharedPreferences.Editor editor_acountTokenIncode = context.getSharedPreferences("register",
								Context.MODE_PRIVATE).edit();
						editor_acountTokenIncode.putString("tokenId", "");
						editor_acountTokenIncode.putString("phoneNumber",
								"");
						editor_acountTokenIncode.commit();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Returning here still runs the finally block.
				return responseBody;
			} else {
				LogUtil.logInfo("HttpManager", "请求失败，错误码" + code);
			}
		} catch (Exception ex) {
			if ("api.example".contains("192.168.1.250")) {
				AppUtils.showToast(className + "请求错误",
						context);
			}
			ex.printStackTrace();
		} finally {
			// Consuming the entity and aborting the request give the connection back to the pool
			// manager. Without this, connections stay leased, and later requests wait up to the 15
			// s pool timeout for a free one.
			if (response != null && response.getEntity() != null) {
				try {
					response.getEntity().consumeContent();
				} catch (Exception e) {
				}
			}
			if (httppost != null) {
				httppost.abort();
			}
		}
		return responseBody;
	}

	/**
	 * post方式上传多媒体和json文件
	 */
	public static String postJsonWithFile(Context context,
			Map<String, Object> params, File file) {
		// File.length() is 0 for both an empty and a missing file. In that case the literal "没有文件"
		// is returned instead of null, so callers must check for it before parsing.
		if (file.length() == 0) {
			return "没有文件";
		} else {
			Gson gson = new Gson();
			HttpPost httppost = null;
			org.apache.http.HttpResponse response = null;
			String responseBody = null;
			try {
				// The multipart text parts are encoded as GBK, unlike the UTF-8 body of postJson.
				Charset charset = Charset.forName("GBK");
				if (AppState.userId != -1) {
					params.put("uId", AppState.userId);
				}
				Set<String> keys = params.keySet();
				for (String key : keys) {
					LogUtil.logInfo("HttpManager", key + "=" + params.get(key));
				}
				String requestBody = gson.toJson(params);
				MultipartEntityBuilder builder = MultipartEntityBuilder.create();
				builder.setCharset(charset);
				builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
				// The server receives the JSON under the part name "json" and the file under
				// "file".
				builder.addPart("json", new StringBody(requestBody, charset));
				builder.addPart("file", new FileBody(file));
				LogUtil.logInfo("HttpManager", "requestBody:" + requestBody);
				String uri = buildSignedUrl(requestBody);
				httppost = new HttpPost(uri);
				httppost.setHeader("User-Agent", "App(Linux; U; Android)");
				httppost.setEntity(builder.build());
				response = getClient().execute(httppost);
				int code = response.getStatusLine().getStatusCode();
				if (code == 200) {
					responseBody = EntityUtils.toString(response.getEntity());
					LogUtil.logInfo("HttpManager", "请求成功，返回responseBody："
							+ responseBody);
				} else {
					LogUtil.logInfo("HttpManager", "请求失败，错误码" + code);
					httppost.abort();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return responseBody;
		}
	}

	/**
	 * Same multipart request as postJsonWithFile, but with only the "json" part.
	 */
	public static String postMultipart(Context context,
			Map<String, Object> params) {
		Gson gson = new Gson();
		HttpPost httppost = null;
		org.apache.http.HttpResponse response = null;
		String responseBody = null;
		try {
			Charset charset = Charset.forName("GBK");
			if (AppState.userId != -1) {
				params.put("uId", AppState.userId);
			}
			Set<String> keys = params.keySet();
			for (String key : keys) {
				LogUtil.logInfo("HttpManager", key + "=" + params.get(key));
			}
			String requestBody = gson.toJson(params);
			MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			builder.setCharset(charset);
			builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
			builder.addPart("json", new StringBody(requestBody, charset));
			LogUtil.logInfo("HttpManager", "requestBody:" + requestBody);
			String uri = buildSignedUrl(requestBody);
			httppost = new HttpPost(uri);
			httppost.setHeader("User-Agent", "App(Linux; U; Android)");
			httppost.setEntity(builder.build());
			response = getClient().execute(httppost);
			int code = response.getStatusLine().getStatusCode();
			if (code == 200) {
				responseBody = EntityUtils.toString(response.getEntity());
				LogUtil.logInfo("HttpManager", "请求成功，返回responseBody："
						+ responseBody);
			} else {
				LogUtil.logInfo("HttpManager", "请求失败，错误码" + code);
				httppost.abort();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseBody;
	}

	/**
	 * 构造HTTP请求的路径参数
	 */
	private static String buildSignedUrl(String requestBody) {
		DigestUtil.getInstance();
		// rd lies between 0 and 999 inclusive.
		String rd = String.valueOf(new Random().nextInt(1000));
		String time = String.valueOf(System.currentTimeMillis());
		// The four values are sorted as strings so the server can rebuild the same order. With
		// tokenId "abc", time "1000", rd "42" and body "{}", the hashed text is "[1000, 42, abc,
		// {}]". When logged out, tokenId is still included as it stands.
		String[] arry = { AppState.tokenId, time, rd, requestBody };
		Arrays.sort(arry);
		LogUtil.logDebug("HttpManager",
				"Arrays.toString(arry):" + Arrays.toString(arry));
		String sign = DigestUtil.hash(Arrays.toString(arry));
		String uri = AppState.serverUrl + "?time=" + time + "&rd=" + rd
				+ "&sign=" + sign;
		LogUtil.logDebug("HttpManager", "uri:" + uri);
		return uri;
	}

	/**
	 * 获取HttpClient
	 * 
	 * @return HttpClient
	 */
	@SuppressWarnings("deprecation")
	public static synchronized HttpClient getClient() {
		// Built lazily once; synchronized so that concurrent first calls cannot create two
		// clients. Because client is public, assigning null forces a rebuild on the next call.
		if (client == null) {
			HttpParams params = new BasicHttpParams();
			// 连接建立超时
			int CONN_TIMEOUT = 30 * 1000;
			// 数据接收超时
			int SO_TIMEOUT = 20 * 1000;
			// 从连接池获取连接超时
			int KEEP_ALIVE_TIMEOUT = 15 * 1000;
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");
			HttpProtocolParams.setUseExpectContinue(params, true);
			ConnManagerParams.setTimeout(params, KEEP_ALIVE_TIMEOUT);
			// Allows up to 500 connections overall and 20 per route, with 50 for the route built
			// from serverUrl on port 8088.
			ConnManagerParams.setMaxTotalConnections(params, 500);
			ConnPerRouteBean connPerRoute = new ConnPerRouteBean(20);
			HttpHost h = new HttpHost(AppState.serverUrl, 8088);
			connPerRoute.setMaxForRoute(new HttpRoute(h), 50);
			ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
			HttpConnectionParams.setConnectionTimeout(params, CONN_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", SSLSocketFactory
					.getSocketFactory(), 443));
			ClientConnectionManager manager = new ThreadSafeClientConnManager(
					params, schemeRegistry);
			client = new DefaultHttpClient(manager, params);
		}
		return client;
	}

	/**
	 * Clears tokenId, loginPhoneNumber and userId in the "register" preferences with a synchronous
	 * commit.
	 */
	private static void clearLoginInfo(Context context) {
		SharedPreferences.Editor editor_acountTokenIncode = context
				.getSharedPreferences(
						"register", Context.MODE_PRIVATE).edit();
		editor_acountTokenIncode.putString("tokenId", "");
		editor_acountTokenIncode.putString("loginPhoneNumber", "");
		editor_acountTokenIncode.putString("userId", "");
		editor_acountTokenIncode.commit();
	}

	/**
	 * 解析请求返回值
	 * 
	 * @return 接口返回数据类型实例
	 */
	public static <T> T parseObject(String result, Class<T> cls) {
		// Same as parseBean, but for any type and without logging the input.
		T t = null;
		if (!StringUtil.isBlank(result)) {
			Gson gson = new Gson();
			try {
				t = gson.fromJson(result, cls);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return t;
	}

}
