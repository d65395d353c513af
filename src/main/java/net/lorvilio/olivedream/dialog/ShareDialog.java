/*
 * Dialog that lets the user edit a text and post it as a status update to Weibo through
 * AsyncWeiboRunner. The result comes back through this dialog's own listener methods, each of
 * which dismisses the dialog and shows a toast. Call one of the init methods before the dialog is
 * first shown, because onCreate copies mStr into the edit box only when the dialog is created.
 */
package net.lorvilio.olivedream.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.weibo.net.AsyncWeiboRunner;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboException;
import com.weibo.net.WeiboParameters;

import java.io.IOException;

import net.lorvilio.olivedream.R;
import net.lorvilio.olivedream.mgr.ActivityMgr;
import net.lorvilio.olivedream.util.DebugUtil;

public class ShareDialog extends Dialog implements View.OnClickListener, AsyncWeiboRunner.RequestListener {
	
	Context context;
	Button mSubmit;
	Button mCancle;
	EditText mContent;
	/**
	 * Initial text for the edit box, set by init and read once in onCreate.
	 */
	String mStr;
	  
	Weibo mWeibo;

	ProgressDialog mProgressDialog;
	  
	public ShareDialog(Context context) 
	{   
		super(context,R.style.dialog_share);   
		   
		this.context = context;
	}  
	
	protected void onCreate(Bundle savedInstanceState) 
	{   
		super.onCreate(savedInstanceState);   
		this.setContentView(R.layout.dialog_share);   
		  
		mContent = (EditText)this.findViewById(R.id.share_content);
		mContent.setText(mStr);
		mSubmit  = (Button)this.findViewById(R.id.share_submit);
		mCancle = (Button)this.findViewById(R.id.share_cancle);
		
		mSubmit.setOnClickListener(this);
		mCancle.setOnClickListener(this);
		
		mWeibo = Weibo.getInstance();
	}  
	
	/**
	 * Uses the default share text from the string resources.
	 */
	public void init(){
		mStr = context.getString(R.string.share_content);
	}
	
	public void init(String shareContent){
		mStr = shareContent;
	}
	
	public void onClick(View v) 
	{   
		switch(v.getId())   
		{   
			case R.id.share_cancle: 
				dismiss();
				break;  
				  
			case R.id.share_submit: 
				// Empty text shows a toast and sends nothing; text made only of spaces is still
				// posted.
				if(mContent.getText().toString().length() != 0){
					WeiboParameters bundle = new WeiboParameters();  
					// The request carries the app key as source and the edited text as status, and
					// is POSTed to statuses/update.json on Weibo.SERVER; its outcome arrives in
					// onComplete, onIOException or onError.
					bundle.add("source", Weibo.APP_KEY); 
					bundle.add("status", mContent.getText().toString());
					String url = Weibo.SERVER + "statuses/update.json";  
					AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(mWeibo);  
					weiboRunner.request(context, url, bundle, "POST", this);  
				}else{
					ActivityMgr.getInstance().showToast(R.string.toast_share_empty);
				}
			break;
		}   
	}

	@Override
	public void onComplete(String response) {
		// The response body is not read; any completed request counts as success.
		dismiss();
		ActivityMgr.getInstance().showToast(R.string.toast_share_success);
	}

	@Override
	public void onIOException(IOException e) {
		dismiss();
		// IO failures and API errors are handled alike: the message is logged, the dialog is
		// dismissed and a failure toast is shown.
		DebugUtil.debug("分享失败:%s", e.getMessage());
		ActivityMgr.getInstance().showToast(R.string.toast_share_fail);
	}

	@Override
	public void onError(WeiboException e) {
		dismiss();
		DebugUtil.debug("分享失败:%s", e.getMessage());
		ActivityMgr.getInstance().showToast(R.string.toast_share_fail);
	}    
}
