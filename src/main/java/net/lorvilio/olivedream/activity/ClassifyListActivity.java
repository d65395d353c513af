/*
 * Category list screen: an expandable list whose groups are the category's groups of related
 * dreams and whose children are the dreams in each group. Tapping a dream opens its detail screen
 * in the same tab group.
 */
package net.lorvilio.olivedream.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lorvilio.olivedream.BaseActivity;
import net.lorvilio.olivedream.BaseGroup;
import net.lorvilio.olivedream.R;
import net.lorvilio.olivedream.dao.OliveDreamDao;
import net.lorvilio.olivedream.mgr.AstroDataMgr;

/**
 * 分类列表,每组展开后是该组的梦
 */
public class ClassifyListActivity extends BaseActivity implements ExpandableListView.OnChildClickListener {
	/**
	 * Outer index equals group position and inner index equals child position, which is how
	 * onChildClick finds the tapped dream's id.
	 */
	List<List<Map<String, String>>> childData = new ArrayList<List<Map<String, String>>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_classify_list);

		// The name extra from the grid picks the title resource, and the text of that resource is
		// also the key for the database query.
		int titleId = AstroDataMgr.getInstance().getClassifyTitle(getIntent().getStringExtra("name"));
		setTitle(titleId);
		setShareBtnInvisiable();

		List<Map<String, String>> parentData = new OliveDreamDao().getParentList(getString(titleId));
		for (Map<String, String> parent : parentData) {
			// Children are loaded for every group up front, one query per group, so the lists line
			// up with parentData.
			childData.add(new OliveDreamDao().getListChild(parent.get("pid")));
		}
		ExpandableListView list = (ExpandableListView) findViewById(R.id.classify_list);
		list.setAdapter(new SimpleExpandableListAdapter(this,
				parentData, R.layout.act_classify_list_item, new String[]{"content"}, new int[]{R.id.classify_list_txt},
				childData, R.layout.act_classify_list_item, new String[]{"title"}, new int[]{R.id.classify_list_txt}));
		list.setOnChildClickListener(this);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Intent intent = new Intent(this, ClassifyContentActivity.class);
		intent.putExtra("id", childData.get(groupPosition).get(childPosition).get("id"));
		((BaseGroup) getParent()).switchActivity("ClassifyContentActivity", intent, R.anim.push_left_in, R.anim.push_left_out);
		// Returning true marks the click as handled.
		return true;
	}

	@Override
	public Activity setupInstance() {
		return null;
	}

	@Override
	public void clearInstance() {}
}
