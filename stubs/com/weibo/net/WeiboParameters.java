package com.weibo.net;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Weibo service's request parameters.
 */
public class WeiboParameters {

	private Map<String, String> values = new HashMap<String, String>();

	public void add(String key, String value) {
		values.put(key, value);
	}

	public String getValue(String key) {
		return values.get(key);
	}
}
