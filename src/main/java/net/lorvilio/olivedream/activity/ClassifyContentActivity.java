/*
 * Dream detail screen: it loads one entry by the id extra and shows its title and content under
 * its group's title. The collect button toggles the saved flag, and a broadcast then tells the
 * collect list to reload.
 */
package net.lorvilio.olivedream.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Map;

import net.lorvilio.Config;
import net.lorvilio.olivedream.BaseActivity;
import net.lorvilio.olivedream.R;
import net.lorvilio.olivedream.dao.OliveDreamDao;

/**
 * 解梦内容页
 */
public class ClassifyContentActivity extends BaseActivity implements View.OnClickListener {
	String id;
	/**
	 * Row of the entry with keys pid, title, content and collect; it is reloaded after each
	 * toggle, so it matches the database.
	 */
	Map<String, String> data;
	Button collect;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_content);

		id = getIntent().getStringExtra("id");
		data = new OliveDreamDao().getContent(id);
		// The page title is the title of the group, looked up by the entry's pid.
		setTitle(new OliveDreamDao().getTitle(data.get("pid")));
		((TextView) findViewById(R.id.textview_title)).setText(data.get("title"));
		((TextView) findViewById(R.id.textview_content)).setText(data.get("content"));
		setShareContent(R.string.share_showinfo, data.get("title"), data.get("content"));

		collect = (Button) findViewById(R.id.btn_collect);
		collect.setOnClickListener(this);
		showCollect();
	}

	private void showCollect() {
		// Only the value "1" counts as collected; any other value, null included, shows the plain
		// button.
		collect.setBackgroundResource("1".equals(data.get("collect")) ? R.drawable.btn_collect_pressed : R.drawable.btn_collect);
	}

	@Override
	public void onClick(View v) {
		// The current flag is passed so the DAO can flip it, and the row is read again rather than
		// changed in memory.
		new OliveDreamDao().alterCollectKey(id, data.get("collect"));
		data = new OliveDreamDao().getContent(id);
		showCollect();
		// CollectHomeActivity listens for this action and rebuilds its list.
		sendBroadcast(new Intent(Config.BROADCAST_COLLECT_CHANGED));
	}

	@Override
	public Activity setupInstance() {
		return null;
	}

	@Override
	public void clearInstance() {}
}
