/*
 * Base for the app's screens. It registers each screen with an analytics agent and with
 * ActivityMgr as the current activity, initialises PreferencesMgr, and adds an ad banner if the
 * layout has advertising_bar. It also sends Back to a parent BaseGroup and offers a share menu for
 * Weibo, email or SMS. Subclasses supply setupInstance, which runs in onCreate and again in each
 * onResume, and clearInstance, which runs in onPause.
 */
package net.lorvilio.olivedream;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.mobclick.android.MobclickAgent;
import com.weibo.android.AuthorizeActivity;
import com.weibo.net.AccessToken;
import com.weibo.net.Weibo;

import net.lorvilio.olivedream.dialog.ShareDialog;
import net.lorvilio.olivedream.mgr.ActivityMgr;
import net.lorvilio.olivedream.mgr.PreferencesMgr;
import net.lorvilio.olivedream.util.DebugUtil;
import net.lorvilio.olivedream.util.Network;

public abstract class BaseActivity extends Activity {

	private AdView adView;

	/**
	 * Empty until setShareContent runs, so sharing before that sends an empty text.
	 */
	private String shareContent = "";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		 MobclickAgent.onError(this);

		// Runs before PreferencesMgr.initialize, so on first creation a subclass's setupInstance
		// cannot rely on initialised preferences.
		setupInstance();

		PreferencesMgr.getInstance().initialize(getApplicationContext());
		ActivityMgr.getInstance().setCurrActivity(this);
	}

	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
		DebugUtil.debug("%s onResume", getClass().getSimpleName());

		// The banner is built once per activity, but it is attached and loaded only when the
		// layout contains advertising_bar.
		if (null == adView) {
			adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			LinearLayout layout = (LinearLayout) findViewById(R.id.advertising_bar);
			if (null != layout) {
				layout.addView(adView);
				adView.loadAd(new AdRequest());
			}
		}

		// Runs on every resume as well as in onCreate, so subclasses must allow repeated calls.
		setupInstance();
		ActivityMgr.getInstance().setCurrActivity(this);
	}

	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);

		clearInstance();

		// The current activity is cleared only if it is still this one, so a screen that has
		// already registered itself is not erased.
		if (ActivityMgr.getInstance().getCurrActivity() == this) {
			ActivityMgr.getInstance().setCurrActivity(null);
		}
		DebugUtil.debug("%s onPause", getClass().getSimpleName());
	}

	protected void onDestroy() {
		if (null != adView) {
			adView.destroy();
		}
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Inside a group, Back goes to the parent, cast to BaseGroup, and the parent's answer is
		// returned; otherwise onBackPressed runs and false is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getParent() != null) {
				return ((BaseGroup) getParent()).onKeyDown(keyCode, event);
			}
			onBackPressed();

		}

		return false;
	}
	
	@Override
	public void setTitle(int resId){
		// Writes into the layout's top_title view, not the window title, so any layout that calls
		// this needs that view.
		TextView title = (TextView) findViewById(R.id.top_title);
		title.setText(resId);
	}
	
	public void setTitle(String titleId){
		TextView title = (TextView) findViewById(R.id.top_title);
		title.setText(titleId);
	}

	/**
	 * Assumes the activity is hosted in a BaseGroup parent.
	 */
	public void onBack(View v) {
		((BaseGroup) getParent()).onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
	
	public void setBackBtnInvisiable(){
		Button btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setVisibility(View.INVISIBLE);
	}
	
	public void onShare(View v){
		// The dialog is built on the parent of the current activity, so sharing requires the
		// current screen to be hosted in a group.
		final Activity curActivity = ActivityMgr.getInstance().getCurrActivity().getParent();
		AlertDialog dlg = new AlertDialog.Builder(curActivity)
		.setTitle(R.string.share_method)
		.setItems(R.array.share_weibo, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {
				case 0:
					if(Network.isNetworkAvailable(curActivity)){					
						String token = PreferencesMgr.getInstance().getString("token");
						// A missing or whitespace-only token counts as not bound and opens
						// AuthorizeActivity; after binding, the user has to choose share again.
						if(null != token && !"".equals(token.trim())){
							String secret = PreferencesMgr.getInstance().getString("secret");
							// Rebuilds the token pair saved by AuthorizeActivity before the share
							// dialog posts.
							AccessToken accessToken = new AccessToken(token, secret);
							Weibo.getInstance().setAccessToken(accessToken);
							
							ShareDialog shareDlg = new ShareDialog(curActivity);
							shareDlg.init(shareContent);
							shareDlg.show();
						} else{
							// 没有授权
							Intent intent = new Intent();
							intent.setClass(curActivity, AuthorizeActivity.class);
							startActivity(intent);
						}					
					} else{
						ActivityMgr.getInstance().showToast(R.string.toast_network_error);
					}				
					break;

				case 1:
					boolean emailAvaiable = ActivityMgr.getInstance().isEmailAvailable(curActivity, Intent.ACTION_VIEW);
					if(emailAvaiable){	
						Intent sendEmail = new Intent(android.content.Intent.ACTION_SEND); 
						//设置邮件格式
						sendEmail.setType("plain/text");  						
						//设置邮件默认标题
						sendEmail.putExtra(android.content.Intent.EXTRA_SUBJECT, curActivity.getString(R.string.share_title));
						//设置要默认发送的内容
						sendEmail.putExtra(android.content.Intent.EXTRA_TEXT, shareContent);
						//调用系统的邮件系统
						startActivity(sendEmail); 
					} else{
						ActivityMgr.getInstance().showToast(R.string.share_no_email);
					}						
					break;
					
				case 2:
					boolean smsAvaiable = ActivityMgr.getInstance().isSmsAvailable(curActivity, Intent.ACTION_VIEW);	
					if(smsAvaiable){	
						// "smsto:" has no recipient, so the user picks one in the SMS app.
						Uri smsToUri = Uri.parse("smsto:");  
						Intent sendSms = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
						sendSms.putExtra("sms_body", shareContent);  
						startActivity(sendSms); 
					} else{
						ActivityMgr.getInstance().showToast(R.string.share_no_sms);
					}	
					break;

				default:
					break;
				}
			}
		}).create();

		dlg.show();
	}
	
	public void setShareBtnInvisiable(){
		Button btnShare = (Button) findViewById(R.id.btn_share);
		btnShare.setVisibility(View.INVISIBLE);
	}

	public void setShareContent(int resId,  Object...astroName){
		// Formats the resource string with the arguments, for example "%s today" with "Leo" gives
		// "Leo today", using the current activity's resources.
		shareContent = String.format(ActivityMgr.getInstance().getCurrActivity().getString(resId), astroName);
	}
	
	/**
	 * Called from onPause to release whatever setupInstance set up.
	 */
	public abstract void clearInstance();

	/**
	 * Called in onCreate and every onResume; the returned value is ignored.
	 */
	public abstract Activity setupInstance();
}
