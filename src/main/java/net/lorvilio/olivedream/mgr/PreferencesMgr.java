/*
 * Wraps one private SharedPreferences file, named by Config.PREFERENCE_NAME, behind a singleton,
 * together with the key names callers use. initialize must run with a Context before any get or
 * put, because those methods use the stored SharedPreferences. Later initialize calls keep the
 * file opened first. Each put commits at once, and the getters without a default return "", 0, 0L
 * or true.
 */
package net.lorvilio.olivedream.mgr;

import android.content.Context;
import android.content.SharedPreferences;

import net.lorvilio.Config;

/**
 * ClassName: PreferencesMgr
 * Function: 配置文件管理,每次添加key则在此处添加
 * 
 */
public class PreferencesMgr {


    private static PreferencesMgr instance = new PreferencesMgr();

    /**
     * These key constants are public and not final, so reads and writes use whatever value the
     * field holds at call time.
     */
    public static String PID = "pid";
    public static String SID = "sid";
    public static String MOBILE = "mobile";
    public static String BRAND = "brand";
    public static String MODEL = "model";
    public static String OSVER = "osver";
    public static String CH = "ch";
    public static String MAC = "mac";
    public static String UPDATEFILE = "updatefile";
    public static String UPDATEVER = "updatever";
    public static String UPDATENOTE = "updatenote";
    public static String UPDATEURL = "updateurl";
    public static String SENDINFOP = "sendinfoP";
    public static String SENDINFOBACK = "sendinfoback";
    public static String IS_FIRST_RUN = "isFirstRun";
    public static String HASSENDINFO = "hassendinfo";
    
    /**
     * InstancesMgr writes these three as true only when they are unset, keeping any existing
     * choice.
     */
    public static String SHOW_MUSIC = "show_music";
    public static String SHOW_EFFECT = "show_effect";
    public static String VIBRATE = "vibrate";
    
    public static String SHOW_TIP1 = "showtip1";
    public static String SHOW_TIP2 = "showtip2";
    public static String WIDTH = "width";
    public static String HEIGHT = "height";
    public static String VER = "ver";  
    public static String CONFIGVER = "configver";
    public static String DATAVER = "dataver";  
    public static String PT = "pt";  
    public static String UPDATEFLAG = "updateflag";   
    public static String HASUPDATEALERT = "hasupdatealert";     
    


    /**
     * Stays null until initialize runs.
     */
    private SharedPreferences sharePreferences = null;


    public static PreferencesMgr getInstance() {
        if (instance == null) {
            instance = new PreferencesMgr();
        }
        return instance;
    }

    /**
     * Only the first call opens the file, and the method always returns true.
     */
    public boolean initialize(Context context) {
        // create or open the file.
        if (sharePreferences == null) {
            sharePreferences = context.getSharedPreferences(
                    Config.PREFERENCE_NAME, Context.MODE_PRIVATE);
        }

        return true;
    }

    /***
     * get config string from file.
     * 
     * @param key
     * @return non null string
     */
    public String getString(String key) {
        // Returns "" when the key is absent; a value stored under another type throws
        // ClassCastException.
        return sharePreferences.getString(key, "");
    }
    
    public String getString(String key,String def) {
        return sharePreferences.getString(key, def);
    }

    /***
     * get config int from file.
     * 
     * @param key
     * @return
     */
    public int getInt(String key) {
        // Returns 0 when the key is absent.
        return sharePreferences.getInt(key, 0);
    }
    
    public int getInt(String key,int def) {
        return sharePreferences.getInt(key, def);
    }

    /***
     * get config long int from file.
     * 
     * @param key
     * @return
     */
    public long getLong(String key) {
        return sharePreferences.getLong(key, 0);
    }
    
    public long getLong(String key,long def) {
        return sharePreferences.getLong(key, def);
    }
    /***
     * get config boolean from file.
     * 
     * @param key
     * @return
     */
    public boolean getBoolean(String key) {
        // Defaults to true, unlike the other one-argument getters; for example, an unset SHOW_TIP1
        // reads as true.
        return sharePreferences.getBoolean(key, true);
    }
    
    public boolean getBoolean(String key,boolean def) {
        return sharePreferences.getBoolean(key, def);
    }

    /***
     * write string to file.
     * 
     * @param key
     * @param value
     */
    public void putString(String key, String value) {
        // A new editor per call with commit writes to disk at once, so N puts mean N separate
        // writes; commit's success flag is not returned to the caller.
        SharedPreferences.Editor ed = sharePreferences.edit();
        ed.putString(key, value);
        ed.commit();
    }

    /***
     * save config int into file.
     * 
     * @param key
     * @param value
     */
    public void putInt(String key, int value) {
        SharedPreferences.Editor ed = sharePreferences.edit();
        ed.putInt(key, value);
        ed.commit();
    }

    /***
     * save config long int into file.
     * 
     * @param key
     * @param value
     */
    public void putLong(String key, long value) {
        SharedPreferences.Editor ed = sharePreferences.edit();
        ed.putLong(key, value);
        ed.commit();
    }

    /***
     * write config boolean to file.
     * 
     * @param key
     * @param value
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor ed = sharePreferences.edit();
        ed.putBoolean(key, value);
        ed.commit();
    }

}
