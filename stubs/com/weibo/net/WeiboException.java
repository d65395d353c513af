package com.weibo.net;

/**
 * Stand-in for the Weibo service's error.
 */
public class WeiboException extends Exception {

	public WeiboException(String message) {
		super(message);
	}
}
