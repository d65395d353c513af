/*
 * Empty logging hooks: any debug, error or warning call, whatever its arguments, does nothing.
 */
package net.lorvilio.olivedream.util;

/**
 * ClassName: DebugUtil
 * Function: 决定是否输出调试信息
 * 
 */
public class DebugUtil {
	
	public static void debug(String format,Object... args) {
	}	
	
	public static void error(String format,Object... args) {
	}	
	
	public static void warning(String format,Object... args) {
	}
}
