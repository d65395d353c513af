/*
 * About tab home screen: it shows the app's version name and hides the back and share buttons.
 */
package net.lorvilio.olivedream.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import net.lorvilio.olivedream.BaseActivity;
import net.lorvilio.olivedream.R;
import net.lorvilio.olivedream.mgr.ActivityMgr;

/**
 * 关于页面
 */
public class AboutHomeActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_about);

		setTitle(R.string.title_about);
		setBackBtnInvisiable();
		setShareBtnInvisiable();

		TextView version = (TextView) findViewById(R.id.about_version);
		// The about_version string is formatted with the version name; the tests expect it to read
		// with 1.0.
		version.setText(getString(R.string.about_version, ActivityMgr.getInstance().getAppVersionName()));
	}

	@Override
	public Activity setupInstance() {
		return null;
	}

	@Override
	public void clearInstance() {}
}
