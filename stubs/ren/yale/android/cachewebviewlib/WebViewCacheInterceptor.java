// Part of the replacement for the cachewebviewlib library (see WebViewCacheInterceptorInst).
package ren.yale.android.cachewebviewlib;

import android.content.Context;

public class WebViewCacheInterceptor {

	public static class Builder {

		final Context context;

		public Builder(Context context) {
			this.context = context;
		}
	}
}
