/*
 * Makes request and access tokens locally from random UUIDs, while the real Weibo SDK gets them
 * from its server over the network.
 */
package com.weibo.net;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the Weibo sign-in and posting service: it hands out request tokens and turns a
 * verifier into an access token locally, without any network.
 */
public class Weibo {

	public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
	public static final String APP_SECRET = "YOUR_WEIBO_APP_SECRET";
	public static final String SERVER = "http://api.t.sina.com.cn/";
	public static final String URL_AUTHENTICATION = SERVER + "oauth/authorize";

	private static Weibo instance = new Weibo();

	private RequestToken requestToken;
	private String verifier;
	private AccessToken accessToken;

	public static Weibo getInstance() {
		return instance;
	}

	public RequestToken getRequestToken(Context context, String key, String secret, String callbackUrl)
			throws WeiboException {
		requestToken = new RequestToken(UUID.randomUUID().toString());
		return requestToken;
	}

	public void addOauthverifier(String verifier) {
		this.verifier = verifier;
	}

	public AccessToken generateAccessToken(Context context, RequestToken token) throws WeiboException {
		RequestToken request = token != null ? token : requestToken;
		if (request == null || verifier == null || verifier.length() == 0) {
			throw new WeiboException("no request token or verifier");
		}
		return new AccessToken(request.getToken() + verifier, UUID.randomUUID().toString());
	}

	public void setAccessToken(AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}
}
