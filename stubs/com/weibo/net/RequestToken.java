package com.weibo.net;

/**
 * Stand-in for the Weibo service's request token.
 */
public class RequestToken {

	private String token;

	public RequestToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
