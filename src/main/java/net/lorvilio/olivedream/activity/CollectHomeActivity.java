/*
 * Collect tab home screen: it lists the saved dreams and opens the tapped one in the detail screen
 * inside the tab group. It reloads the whole list whenever a detail screen broadcasts that a
 * collect flag changed, so uncollecting from here removes the row when the user returns.
 */
package net.lorvilio.olivedream.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;
import java.util.Map;

import net.lorvilio.Config;
import net.lorvilio.olivedream.BaseActivity;
import net.lorvilio.olivedream.BaseGroup;
import net.lorvilio.olivedream.R;
import net.lorvilio.olivedream.dao.OliveDreamDao;
import net.lorvilio.olivedream.view.ExpandListAdapter;

/**
 * 收藏首页,收藏变化时重新读取
 */
public class CollectHomeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	ListView collectList;
	/**
	 * The same list that the current adapter shows, so a row position indexes straight into it for
	 * the dream's id.
	 */
	List<Map<String, String>> collectData;

	/**
	 * Any broadcast that matches the filter causes a full reload from the database.
	 */
	BroadcastReceiver collectReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showCollect();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_collect);

		setTitle(R.string.title_collect);
		setBackBtnInvisiable();
		setShareBtnInvisiable();

		collectList = (ListView) findViewById(R.id.classify_list);
		collectList.setOnItemClickListener(this);
		// The list is filled before the receiver is registered, and later changes arrive through
		// the broadcast.
		showCollect();
		registerReceiver(collectReceiver, new IntentFilter(Config.BROADCAST_COLLECT_CHANGED));
	}

	private void showCollect() {
		// Each reload replaces collectData and sets a new adapter over it, so positions and data
		// stay in step.
		collectData = new OliveDreamDao().getCollectData();
		collectList.setAdapter(new ExpandListAdapter(this, collectData, R.layout.act_classify_list_item,
				new String[]{"title"}, new int[]{R.id.classify_list_txt}, false, ""));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ClassifyContentActivity.class);
		intent.putExtra("id", collectData.get(position).get("id"));
		((BaseGroup) getParent()).switchActivity("ClassifyContentActivity", intent, R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, matching the registration in onCreate.
		unregisterReceiver(collectReceiver);
		super.onDestroy();
	}

	@Override
	public Activity setupInstance() {
		return null;
	}

	@Override
	public void clearInstance() {}
}
