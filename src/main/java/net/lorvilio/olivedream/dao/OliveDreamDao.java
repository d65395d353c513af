/*
 * Reads and updates a local SQLite database with two tables: classify, whose rows carry pid, title
 * and content, and classify_info, whose entries carry id, title, content, pid and a collect flag.
 * Rows come back as maps from column name to string. The database is opened when an instance is
 * built, using the activity that ActivityMgr holds as current, and every public method closes it
 * before returning. An instance therefore serves one call, and callers create a new one for each
 * query.
 */
package net.lorvilio.olivedream.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lorvilio.Config;
import net.lorvilio.olivedream.mgr.ActivityMgr;
import net.lorvilio.olivedream.util.OliveDBOpenHelper;

public class OliveDreamDao {
	/**
	 * The context is whichever activity ActivityMgr reports as current at construction time.
	 */
	OliveDBOpenHelper dbOpenHelper = new OliveDBOpenHelper(ActivityMgr.getInstance().getCurrActivity(), 
			Config.DB_NAME, null, Config.DB_VERSION);
	private SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
	
	/**
	 * 读取分类内容链表
	 * @return 分类内容的内容List
	 */
	public List<Map<String, String>> getParentList(String title){
		List<Map<String, String>> list = new ArrayList();
		String sql = "SELECT pid, content FROM classify WHERE title = ?";
		Cursor cur = db.rawQuery(sql, new String[]{title});
		cur.getCount();
		while(cur.moveToNext()){
			Map<String, String> data = new HashMap<String, String>();
			data.put("pid", cur.getString(cur.getColumnIndex("pid")));
			// Callers get the content wrapped in a fixed display phrase with padding spaces, not
			// the raw column value.
			data.put("content", "梦见与   " + cur.getString(cur.getColumnIndex("content")) + "  有关");
			list.add(data);
		}
		
		cur.close();
		close();
		return list;
	}
	
	/**
	 * 读取展开list的内容
	 * @param pid
	 * @return 展开list的内容List
	 */
	public List<Map<String, String>> getListChild(String pid){
		List<Map<String, String>> list = new ArrayList();
		// pid is spliced into the SQL text unquoted, so it must be a numeric string for the
		// statement to parse; getContent, alterCollectKey and getTitle follow the same rule for
		// their keys.
		String sql = "SELECT id, title, content, collect FROM classify_info WHERE pid = "+pid;
		Cursor cur = db.rawQuery(sql, null);
		while(cur.moveToNext()){
			Map<String, String> data = new HashMap<String, String>();
			data.put("id", cur.getString(cur.getColumnIndex("id")));
			data.put("title", cur.getString(cur.getColumnIndex("title")));
			data.put("content", cur.getString(cur.getColumnIndex("content")));
			data.put("collect", cur.getString(cur.getColumnIndex("collect")));
			list.add(data);
		}
		
		cur.close();
		close();
		return list;
	}
	
	/**
	 * 读取内容页面的数据
	 * @param id
	 * @return 显示内容页面的Map
	 */
	public Map<String, String> getContent(String id){
		Map<String, String> data = new HashMap<String, String>();
		String sql = "SELECT id, title, content, pid, collect FROM classify_info WHERE id = "+id;
		Cursor cur = db.rawQuery(sql, null);
		// With no match the map is returned empty; if several rows share the id, the last row read
		// overwrites the earlier ones.
		while(cur.moveToNext()){
			data.put("id", cur.getString(cur.getColumnIndex("id")));
			data.put("title", cur.getString(cur.getColumnIndex("title")));
			data.put("content", cur.getString(cur.getColumnIndex("content")));
			data.put("collect", cur.getString(cur.getColumnIndex("collect")));
			data.put("pid", cur.getString(cur.getColumnIndex("pid")));
		}
		
		cur.close();
		close();
		return data;
	}
	
	/**
	 * 读取收藏内容
	 * @return 收藏数据的List
	 */
	public List<Map<String, String>> getCollectData(){
		List<Map<String, String>> list = new ArrayList();
		String sql = "SELECT id, title, content, collect FROM classify_info WHERE collect = 1";
		Cursor cur = db.rawQuery(sql, null);
		while(cur.moveToNext()){
			Map<String, String> data = new HashMap<String, String>();
			data.put("id", cur.getString(cur.getColumnIndex("id")));
			data.put("title", cur.getString(cur.getColumnIndex("title")));
			data.put("content", cur.getString(cur.getColumnIndex("content")));
			data.put("collect", cur.getString(cur.getColumnIndex("collect")));
			list.add(data);
		}
		
		cur.close();
		close();
		return list;
	}
	
	/**
	 * 更新收藏内容
	 * @param id
	 * @param collect
	 */
	public void alterCollectKey(String id, String collect){
		// The caller passes the current flag and the opposite is stored: "1" becomes "0", and any
		// other value, including null, becomes "1".
		String tmp = "1".equals(collect)?"0":"1";
		String sql = "UPDATE classify_info SET collect = " + tmp + " WHERE id = " + id;
		db.execSQL(sql);
		
		close();
	}
	
	/**
	 * 搜索内容的读取
	 * @param search
	 * @return 搜索匹配的内容List
	 */
	public List<Map<String, String>> getSearchData(String search){
		List<Map<String, String>> list = new ArrayList();
		String sql = "SELECT id, title FROM classify_info WHERE title LIKE ?";
		// Wrapping the term in % gives a substring match. The term is bound as a parameter, but
		// any % or _ it contains still act as LIKE wildcards.
		Cursor cur = db.rawQuery(sql, new String[]{"%" + search + "%"});
		while(cur.moveToNext()){
			Map<String, String> data = new HashMap<String, String>();
			data.put("id", cur.getString(cur.getColumnIndex("id")));
			data.put("title", cur.getString(cur.getColumnIndex("title")));
			list.add(data);
		}
		
		cur.close();
		close();
		return list;
	}
	
	/**
	 * 读取分类标题
	 * @param pid
	 */
	public String getTitle(String pid){
		String title = "";
		String sql = "SELECT title from classify where pid ="+pid;
		Cursor cur = db.rawQuery(sql, null);
		// Only the first matching row is read; with no match the empty string is returned.
		if(cur.moveToNext()){
			title = cur.getString(cur.getColumnIndex("title"));
		}
		
		cur.close();
		close();
		return title;
	}
	
	/**
	 * Closes the database opened in the constructor; the instance cannot run further queries
	 * afterwards.
	 */
	public void close(){
		db.close();
	}
}
