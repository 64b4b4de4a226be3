// Replacement for the cachewebviewlib library (not served here): http(s) GETs through OkHttp's disk cache.
package ren.yale.android.cachewebviewlib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WebViewCacheInterceptorInst {

	private static final WebViewCacheInterceptorInst instance = new WebViewCacheInterceptorInst();
	private OkHttpClient client;

	public static WebViewCacheInterceptorInst getInstance() {
		return instance;
	}

	public void init(WebViewCacheInterceptor.Builder builder) {
		client = new OkHttpClient.Builder().cache(new Cache(new File(builder.context.getCacheDir(), "webview"), 100L << 20)).build();
	}

	public WebResourceResponse interceptRequest(WebResourceRequest request) {
		return interceptRequest(request.getMethod(), request.getUrl().toString(), request.getRequestHeaders());
	}

	public WebResourceResponse interceptRequest(String url) {
		return interceptRequest("GET", url, Map.of());
	}

	private WebResourceResponse interceptRequest(String method, String url, Map<String, String> requestHeaders) {
		if (!"GET".equals(method) || !url.matches("https?://.*")) {
			return null;
		}
		try (Response response = client.newCall(new Request.Builder().url(url).headers(Headers.of(requestHeaders)).build()).execute()) {
			int code = response.code();
			if (code / 100 == 3) {
				return null;
			}
			Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
			response.headers().forEach(h -> headers.put(h.getFirst(), h.getSecond()));
			MediaType type = response.body().contentType();
			String charset = type == null || type.charset() == null ? null : type.charset().name();
			String reason = response.message().isEmpty() ? "" + code : response.message();
			return new WebResourceResponse(type == null ? null : type.type() + "/" + type.subtype(), charset, code, reason,
					headers, new ByteArrayInputStream(response.body().bytes()));
		} catch (Exception e) {
			return null;
		}
	}
}
