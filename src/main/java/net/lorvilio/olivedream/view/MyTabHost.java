/*
 * Main tab screen: a bottom GridView of five image buttons drives a TabHost that holds five tab
 * groups. onCreate builds the grid, registers the tabs with their tags and selects position 0.
 * Each grid click passes its position to SwitchActivity, which moves the adapter's focus and shows
 * the tab with the matching tag. Button images, label strings, tab order and switch cases all
 * share one index order, so a button's position picks the tab at the same index.
 */
package net.lorvilio.olivedream.view;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TabHost;

import net.lorvilio.olivedream.R;
import net.lorvilio.olivedream.group.TabAboutGroup;
import net.lorvilio.olivedream.group.TabClassifyGroup;
import net.lorvilio.olivedream.group.TabCollectGroup;
import net.lorvilio.olivedream.group.TabMoreGroup;
import net.lorvilio.olivedream.group.TabSearchGroup;

/**
 * 主窗体,含底部button和五个子tabgroup
 */
public class MyTabHost extends TabActivity implements OnItemClickListener{
	
	private GridView tabGridView;
	private TabBtnAdapter tabImgAdapter;
	private TabHost mHost; 
	
	//底部按钮
	int[] imgIds ={R.drawable.btn_classify, R.drawable.btn_collect, R.drawable.btn_search, R.drawable.btn_more, R.drawable.btn_about};
	//底部标题
	int[] strIds ={R.string.title_classify, R.string.title_collect, R.string.title_search, R.string.title_more, R.string.title_about};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//窗口初始化之前调用
		setContentView(R.layout.group_tabhost);
		
		// fillViews and setupIntent have to run before SwitchActivity(0), since it uses
		// tabImgAdapter and mHost.
		fillViews();
		
		setupIntent();
		SwitchActivity(0);
	}
	
	private void fillViews() {
		//底部标签按钮
		tabGridView=(GridView)findViewById(R.tab.gridview);
		// One column per button keeps all five buttons on a single row, so the click position
		// equals the button index.
		tabGridView.setNumColumns(imgIds.length);//列数
		// A transparent selector hides the grid's default highlight, and the adapter is given the
		// pressed background used for the focused button.
		tabGridView.setSelector(new ColorDrawable(0));
		tabGridView.setGravity(Gravity.CENTER);
		tabGridView.setVerticalSpacing(0);//设置垂直间隔
		tabImgAdapter=new TabBtnAdapter(this,imgIds,R.drawable.bg_bottom_pressed);
		tabGridView.setAdapter(tabImgAdapter);
		tabGridView.setOnItemClickListener(this);
	}
		
	private void setupIntent() {  
        mHost = this.getTabHost();  
        
        // These tags are the keys SwitchActivity uses to select a tab, so both places must spell
        // them identically.
        mHost.addTab(buildTabSpec("TabClassifyGroup", strIds[0], new Intent(this,TabClassifyGroup.class)));  
        mHost.addTab(buildTabSpec("TabCollectGroup", strIds[1], new Intent(this,TabCollectGroup.class)));  
        mHost.addTab(buildTabSpec("TabSearchGroup", strIds[2], new Intent(this,TabSearchGroup.class))); 
        mHost.addTab(buildTabSpec("TabMoreGroup", strIds[3], new Intent(this,TabMoreGroup.class)));
        mHost.addTab(buildTabSpec("TabAboutGroup", strIds[4], new Intent(this,TabAboutGroup.class)));

    }
	
	private TabHost.TabSpec buildTabSpec(String tag, int resLabel, final Intent content) {  
        return this.mHost.newTabSpec(tag).setIndicator(this.getString(resLabel)).setContent(content);  
    }  
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		SwitchActivity(position);
	}
	
	protected void SwitchActivity(int id) {
		tabImgAdapter.SetFocus(id);
		// Positions outside 0 to 4 still move the adapter focus, but they fall to default and
		// leave the current tab unchanged.
		switch (id) {
		case 0:
			mHost.setCurrentTabByTag("TabClassifyGroup");
			break;
		case 1:
			mHost.setCurrentTabByTag("TabCollectGroup");
			break;
		case 2:
			mHost.setCurrentTabByTag("TabSearchGroup");
			break;
		case 3:
			mHost.setCurrentTabByTag("TabMoreGroup");
			break;
		case 4:	
			mHost.setCurrentTabByTag("TabAboutGroup");
			break;
		default:
			break;
		}
	}
	
}
