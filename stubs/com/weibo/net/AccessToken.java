package com.weibo.net;

/**
 * Stand-in for the Weibo service's access token.
 */
public class AccessToken {

	private String token;
	private String secret;

	public AccessToken(String token, String secret) {
		this.token = token;
		this.secret = secret;
	}

	public String getToken() {
		return token;
	}

	public String getSecret() {
		return secret;
	}
}
