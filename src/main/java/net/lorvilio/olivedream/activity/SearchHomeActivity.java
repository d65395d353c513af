/*
 * Search screen hosted in a tab group. The button runs a title search against the local database
 * and fills the list, and tapping a result opens its content screen inside the same tab group.
 * expandSearchData is filled only by a search, so item clicks depend on an earlier search with
 * non-empty text.
 */
package net.lorvilio.olivedream.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;
import java.util.Map;

import net.lorvilio.olivedream.BaseActivity;
import net.lorvilio.olivedream.R;
import net.lorvilio.olivedream.dao.OliveDreamDao;
import net.lorvilio.olivedream.group.TabSearchGroup;
import net.lorvilio.olivedream.mgr.ActivityMgr;
import net.lorvilio.olivedream.view.ExpandListAdapter;

public class SearchHomeActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener{
	EditText search;
	ExpandListAdapter mExpandListApapter;
	ListView expandSearchList;
	/**
	 * Rows from OliveDreamDao.getSearchData, each holding "id" and "title"; it stays null until
	 * the first search with non-empty text.
	 */
	List<Map<String, String>> expandSearchData;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.act_search);

		setTitle(R.string.title_search);
		setBackBtnInvisiable();
		setShareBtnInvisiable();
		
		search = (EditText)this.findViewById(R.id.edittext_search);
		Button btn_search = (Button)this.findViewById(R.id.btn_search01);
		btn_search.setOnClickListener(this);
		
		expandSearchList = (ListView)this.findViewById(R.id.classify_list);
		expandSearchList.setOnItemClickListener(this);
	}
	
	//处理展开List，主要显示内容
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Zero rows means nothing is done; otherwise position indexes straight into the rows
		// behind the current adapter.
		if(expandSearchData.size() != 0){
			ActivityMgr.getInstance().showProgressDialog(R.string.dlg_loading_data);
			// The parent activity must be a TabSearchGroup or this cast throws; the group swaps in
			// the content screen with a left-push animation.
			TabSearchGroup searchGroup = (TabSearchGroup)this.getParent();
			Intent intent = new Intent(this, ClassifyContentActivity.class);
			// The result's database id is passed under the extra key "id".
			intent.putExtra("id", expandSearchData.get(position).get("id"));
			searchGroup.switchActivity("ClassifyContentActivity", intent, R.anim.push_left_in, R.anim.push_left_out);
		}
	}
	
	@Override  
    public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_search01:
				String search_value = search.getText().toString();
				// Only the exact empty string is rejected with a toast; whitespace-only text is
				// sent to the query as typed.
				if(!search_value.equals("")){
					// A fresh DAO is created for every search, because each DAO method closes its
					// database when it returns.
					expandSearchData = new OliveDreamDao().getSearchData(search_value);
					
					//有数据则显示，无数据则提示
					if(expandSearchData.size() != 0){
						mExpandListApapter = new ExpandListAdapter(this, 
								expandSearchData, R.layout.act_classify_list_item, 
								new String[]{"title"}, new int[]{R.id.classify_list_txt}, true, search_value);
						expandSearchList.setAdapter(mExpandListApapter);
						
						// Hides the soft keyboard once results are shown so the list is not
						// covered.
						InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);			
					}else{
						ActivityMgr.getInstance().showToast(R.string.toast_search_empty);
					}
				}else{
					ActivityMgr.getInstance().showToast(R.string.toast_search_value_empty);
				}
				
			break;
		}	
	}
	
	@Override
	public Activity setupInstance() {
		return null;
	}
	@Override
	public void clearInstance() {}
}
