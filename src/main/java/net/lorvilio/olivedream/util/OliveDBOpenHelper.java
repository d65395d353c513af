/*
 * Builds the dream database on first creation from a tab-separated text asset. Each line gives a
 * category name, a dream subject, a title and the interpretation. Consecutive lines with the same
 * category and subject share one classify row, whose generated pid links their classify_info rows.
 * Every entry starts with collect set to 0, the flag that the collect screens toggle.
 */
package net.lorvilio.olivedream.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * ClassName: OliveDBOpenHelper
 * Function: 创建解梦数据库,数据来自assets中的olivedream.txt
 * 每行: 分类名称\t梦见的事物\t标题\t解梦内容,相同分类和事物的行归为一组
 */
public class OliveDBOpenHelper extends SQLiteOpenHelper {

	private Context context;

	public OliveDBOpenHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE classify (pid INTEGER PRIMARY KEY, title TEXT, content TEXT)");
		db.execSQL("CREATE TABLE classify_info (id INTEGER PRIMARY KEY, pid INTEGER, title TEXT, content TEXT, collect INTEGER DEFAULT 0)");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open("olivedream.txt"), "UTF-8"));
			// Category and subject of the previous line, joined by a tab, used to notice when a
			// new group starts.
			String group = "";
			long pid = 0;
			String line;
			// Each line must have at least four tab-separated fields, because the first four are
			// read by index.
			while ((line = reader.readLine()) != null) {
				String[] fields = line.split("\t");
				// Only a change from the previous line starts a group, so two equal keys separated
				// by other lines make two separate classify rows.
				if (!group.equals(fields[0] + "\t" + fields[1])) {
					group = fields[0] + "\t" + fields[1];
					ContentValues classify = new ContentValues();
					classify.put("title", fields[0]);
					classify.put("content", fields[1]);
					// Insert returns the new row's id, which becomes the pid for this line and for
					// the following lines until the key changes.
					pid = db.insert("classify", null, classify);
				}
				ContentValues info = new ContentValues();
				info.put("pid", pid);
				info.put("title", fields[2]);
				info.put("content", fields[3]);
				db.insert("classify_info", null, info);
			}
			reader.close();
		} catch (IOException e) {
			// A read error is only logged, and the rows inserted before it are kept.
			DebugUtil.error(e.getMessage());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
