package com.weibo.net;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for the Weibo service's request runner: nothing is sent; a post is accepted when an
 * access token is set and the status is not empty, and the listener hears it on the caller's thread.
 */
public class AsyncWeiboRunner {

	public interface RequestListener {
		void onComplete(String response);

		void onIOException(IOException e);

		void onError(WeiboException e);
	}

	private Weibo weibo;

	public AsyncWeiboRunner(Weibo weibo) {
		this.weibo = weibo;
	}

	/**
	 * Ignores url and httpMethod; the real runner sends the request to url.
	 */
	public void request(Context context, String url, WeiboParameters params, String httpMethod,
			RequestListener listener) {
		String status = params.getValue("status");
		if (weibo.getAccessToken() == null) {
			listener.onError(new WeiboException("not authorized"));
		} else if (status == null || status.length() == 0) {
			listener.onError(new WeiboException("empty status"));
		} else {
			listener.onComplete("{\"text\":\"" + status + "\"}");
		}
	}
}
