package net.lorvilio.olivedream.mgr;

import android.content.Context;

/**
 * ClassName: InstancesMgr
 * Function: 管理所有实例，主要是解耦
 * 
 */
public class InstancesMgr {
	
	/**
	 * A public and mutable field, so callers can bypass getInstance.
	 */
	public static InstancesMgr instance = new InstancesMgr();

	public static InstancesMgr getInstance() {
		return instance;
	}

	/**
	 * 始化各种对象
	 * 
	 * @param ctx
	 * @return
	 */		
	public boolean InitializeInstances(Context ctx) {
		
	    /***
	     * 配置文件初始化
	     */
	    PreferencesMgr.getInstance().initialize(ctx);
	    // The update alert is reset on every call; music, effects and vibration keep the user's
	    // choice, and are written as on (true) only while unset.
	    PreferencesMgr.getInstance().putInt(PreferencesMgr.HASUPDATEALERT, 0);
	    PreferencesMgr.getInstance().putBoolean(PreferencesMgr.SHOW_MUSIC, PreferencesMgr.getInstance().getBoolean(PreferencesMgr.SHOW_MUSIC, true));
	    PreferencesMgr.getInstance().putBoolean(PreferencesMgr.SHOW_EFFECT, PreferencesMgr.getInstance().getBoolean(PreferencesMgr.SHOW_EFFECT, true));
	    PreferencesMgr.getInstance().putBoolean(PreferencesMgr.VIBRATE, PreferencesMgr.getInstance().getBoolean(PreferencesMgr.VIBRATE, true));       
        return true;
		
	}
	
	/**
	 * 释放资源
	 */	
	public void FreeInstancesData(){


	}		
		
}
