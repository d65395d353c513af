/*
 * Shows a remote page in a WebView with the back and share buttons hidden. It picks the cache mode
 * from network availability and shows a progress bar while pages load. It also exposes a
 * JavaScript object named "more", whose openApp method lets the page launch an installed app or
 * open a download page for it. onCreate must set model and pb before calling showWebView, because
 * showWebView and its clients use both.
 */
package net.lorvilio.olivedream.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import net.lorvilio.olivedream.BaseActivity;
import net.lorvilio.olivedream.R;
import net.lorvilio.olivedream.mgr.ActivityMgr;
import net.lorvilio.olivedream.util.Network;

public class MoreHomeActivity extends BaseActivity{
	WebView mWebView;
	/**
	 * WebSettings cache mode chosen in onCreate and applied by showWebView, so it must be set
	 * before the first load.
	 */
	private int model;
	private ProgressBar pb;
	
	@Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.act_more);
		
		setTitle(R.string.title_more);
		setBackBtnInvisiable();
		setShareBtnInvisiable();
		
		// Online, content is always fetched fresh; offline, cached copies are used first so a page
		// loaded earlier can still show.
		if(Network.isNetworkAvailable(this)){
			model = WebSettings.LOAD_NO_CACHE;
		}else{
			model = WebSettings.LOAD_CACHE_ELSE_NETWORK;
		}
		
		pb = (ProgressBar)findViewById(R.id.pbLoading);
		
		// Runs last in onCreate because the WebView clients write to pb and showWebView reads
		// model.
		showWebView("https://www.appsite.example/more/android/more.htm"); 
	}
	
	/**
	 * Shows the bar when a page starts and hides it when the page finishes; every navigation,
	 * including links inside the page, toggles it again.
	 */
	WebViewClient mWebViewClient=new WebViewClient(){   
        @Override   
        public void onPageStarted(WebView view, String url,Bitmap favicon) {   
        	super.onPageStarted(view, url, favicon);
        	pb.setVisibility(View.VISIBLE); 
        }   
        @Override   
        public void onPageFinished(WebView view, String url) {   
        	super.onPageFinished(view, url);
        	pb.setVisibility(View.GONE);
        }            
    };
      
    /**
     * Passes the 0 to 100 load progress straight to the bar.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {   
        @Override   
        public void onProgressChanged(WebView view, int newProgress) {   
        	pb.setProgress(newProgress);   
        }   
           
    };
    
	public void showWebView(String url) { 
        mWebView = (WebView)findViewById(R.id.more_webview); 
        mWebView.requestFocus(); 
        
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(model); 
        mWebView.getSettings().setSupportZoom(false);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//加上这个属性让js的window.open方法起作用
        mWebView.getSettings().setPluginsEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(false);  
        
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        
        //JS调用Android 设置
        mWebView.addJavascriptInterface(new Object(){
	            // Page scripts call this as more.openApp(name, type). An installed package is
	            // launched directly; otherwise opentype 0 opens its app-market listing, 1 the app
	            // site's download page and 2 the partner's download page, and any other value does
	            // nothing. Example: openApp("a.b", 2) with a.b not installed opens the partner
	            // page with id=a.b.
	            public void openApp(String packagename,int opentype) {
	            	if(ActivityMgr.getInstance().checkApkExist(MoreHomeActivity.this, packagename)){
	            		
	            		PackageManager pm = getPackageManager();
	            		Intent intent= pm.getLaunchIntentForPackage(packagename);
	            		startActivity(intent);
	            	}else{	
	            		if(opentype == 0){
	            			//打开应用市场
	            			ActivityMgr.getInstance().openUrl("https://market.android.com/details?id="+packagename+"&feature=search_result"); 
	            		}
	            		if(opentype == 1){
	            			//应用下载页入口
	            			ActivityMgr.getInstance().openUrl("http://www.appsite.example/m/android.aspx?id="+packagename); 
	            		}
	            		if(opentype ==2){
	            			//合作方下载页入口
	            			ActivityMgr.getInstance().openUrl("http://www.partnersite.example/me/android.aspx?id="+packagename); 
	            		}
	            	}
	            }
        	}, "more");
        // Loading starts only after both clients and the "more" interface are attached, so the
        // first page already has them.
        mWebView.loadUrl(url); 
    }

	@Override
	public void clearInstance() {
	}
	@Override
	public Activity setupInstance() {
		return null;
	}
	@Override
	public void onBackPressed() {
		// Runs the base class's onBack hook first, then the default back handling.
		onBack(null);
		super.onBackPressed();
	}
}
