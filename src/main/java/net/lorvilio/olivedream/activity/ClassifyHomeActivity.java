/*
 * Classify tab home screen: a grid of the nine dream categories. Each cell shows an icon and the
 * category name, and tapping a cell opens that category's list inside the same tab group.
 */
package net.lorvilio.olivedream.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lorvilio.olivedream.BaseActivity;
import net.lorvilio.olivedream.BaseGroup;
import net.lorvilio.olivedream.R;
import net.lorvilio.olivedream.mgr.AstroDataMgr;

/**
 * 分类首页,九个分类的表格
 */
public class ClassifyHomeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Parallel to imgIds: the index i names the category whose icon is imgIds[i] and whose label
	 * comes from getClassifyCn(this, i).
	 */
	String[] names = {"nature", "love", "goods", "spirits", "build", "live", "biont", "body", "figure"};
	/**
	 * Must keep the same length and order as names, since the loop below reads both arrays with
	 * one index.
	 */
	int[] imgIds = {R.drawable.img_nature, R.drawable.img_love, R.drawable.img_goods, R.drawable.img_spirits,
			R.drawable.img_build, R.drawable.img_live, R.drawable.img_biont, R.drawable.img_body, R.drawable.img_figure};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_grid);

		setTitle(R.string.title_classify);
		setBackBtnInvisiable();
		setShareBtnInvisiable();

		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < names.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			// The SimpleAdapter binds the int under "image" as an image resource and the string
			// under "text" as the label.
			item.put("image", imgIds[i]);
			item.put("text", AstroDataMgr.getInstance().getClassifyCn(this, i));
			data.add(item);
		}
		GridView grid = (GridView) findViewById(R.id.gridView_classify);
		grid.setAdapter(new SimpleAdapter(this, data, R.layout.grid_row, new String[]{"image", "text"},
				new int[]{R.id.imageview_resource, R.id.textview_resource}));
		grid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid position equals the array index, so, for example, tapping the first cell sends
		// name "nature".
		Intent intent = new Intent(this, ClassifyListActivity.class);
		intent.putExtra("name", names[position]);
		((BaseGroup) getParent()).switchActivity("ClassifyListActivity", intent, R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public Activity setupInstance() {
		return null;
	}

	@Override
	public void clearInstance() {}
}
