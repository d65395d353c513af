/*
 * Binds a Weibo account through a three-step OAuth flow shown in a WebView. If the network is up,
 * onCreate shows a progress dialog and calls bindSina, which fetches a request token on a worker
 * thread and loads the authorization page. The WebViewClient watches page loads: when the page is
 * redirected to the callback URL, it reads oauth_verifier, exchanges it for an access token on
 * another thread and saves the token and secret in preferences. Worker threads report back only
 * through mHandler message codes, and the handler alone shows or dismisses the shared progress
 * dialog, shows the retry dialog, or finishes the activity.
 */
package com.weibo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weibo.net.AccessToken;
import com.weibo.net.RequestToken;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboException;

import net.lorvilio.olivedream.BaseActivity;
import net.lorvilio.olivedream.R;
import net.lorvilio.olivedream.mgr.ActivityMgr;
import net.lorvilio.olivedream.mgr.PreferencesMgr;
import net.lorvilio.olivedream.util.Network;

public class AuthorizeActivity extends BaseActivity {
    /**
     * The page is redirected to this URL once the user authorizes, and its query carries
     * oauth_verifier; onPageStarted compares it against the loaded URL with the query removed.
     */
    private static final String URL_ACTIVITY_CALLBACK = "sinaweiboclient://result";
    /**
     * Message codes handled by mHandler; the retry button sends the separate literal code 33.
     */
    private static final int REQUEST_BIND_ERROR = -1;
    private static final int REQUEST_BIND_PAGE_SUCCESS = 0;
    private static final int REQUEST_BINDING = 1;
    private static final int REQUEST_BIND_SUCCESS = 2;
    private static final int REQUEST_BIND_FAIL = 3;
    private static final String FROM = "demoApp";
    Weibo mWeibo = Weibo.getInstance();
    private WebView mWebView;
    private AlertDialog mAlertDialog;
    /**
     * Set by bindSina on a worker thread and read on the UI thread in onPageFinished; while it is
     * null, no page counts as the loaded bind page.
     */
    private String requestUrl;
    private ProgressDialog mProgressDialog;
    /**
     * Created along with the activity on the main thread, so the worker threads below can post
     * codes here and leave every dialog change to the main thread.
     */
    private Handler mHandler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {

            switch (msg.what) {
            // Sent by the retry button of the alert dialog, so each retry checks the network again
            // before binding again.
            case 33:
                networkCheck();// 检测网络异常
                break;
            case REQUEST_BINDING:
                mProgressDialog.setMessage("帐号绑定中，请稍候...");
                mProgressDialog.show();
                break;
            case REQUEST_BIND_SUCCESS:
                mProgressDialog.dismiss();
                ActivityMgr.getInstance().showToast("绑定成功");
                AuthorizeActivity.this.finish();
                break;
            case REQUEST_BIND_PAGE_SUCCESS:
                mProgressDialog.dismiss();
                break;
            case REQUEST_BIND_ERROR:
                mProgressDialog.dismiss();
                break;
            case REQUEST_BIND_FAIL:
                mProgressDialog.dismiss();
                // A new dialog is built for each failure, and its Retry button leads back through
                // code 33.
                mAlertDialog = createAlertDialog();
                mAlertDialog.show();
                break;
            }
        };
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_authorize);

        mWebView = (WebView) findViewById(R.id.authorize_webview);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Must be set before bindSina loads any page, because callback detection and progress
        // messages live in this client.
        mWebView.setWebViewClient(webViewClient);

        // Built before the network check because every handler branch except code 33 uses it.
        mProgressDialog = createProgressDialog();

        // When offline nothing is requested; Retry sends 33 and Cancel finishes the activity.
        if (!Network.isNetworkAvailable(this)) {
            mAlertDialog = createAlertDialog();
            mAlertDialog.show();
        } else {
            mProgressDialog.setMessage("请求绑定页面，请稍候");
            mProgressDialog.show();
            bindSina();
        }
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * 获取RequestToken，并在WebView中加载授权页面
     */
    public void bindSina() {
        // The token request is a network call and runs off the main thread; only loadUrl is posted
        // back to the WebView's thread.
        new Thread() {
            public void run() {
                try {
                    Weibo weibo = Weibo.getInstance();
                    RequestToken requestToken = weibo.getRequestToken(AuthorizeActivity.this, Weibo.APP_KEY, Weibo.APP_SECRET, URL_ACTIVITY_CALLBACK);

                    // With request token "abc", the URL is URL_AUTHENTICATION followed by
                    // "?display=wap2.0&oauth_token=abc&from=demoApp".
                    final String url = Weibo.URL_AUTHENTICATION + "?display=wap2.0&oauth_token=" + requestToken.getToken() + "&from=" + FROM;
                    // Stored before the load is posted, so onPageFinished can recognise this exact
                    // URL when it finishes.
                    requestUrl = url;
                    mWebView.post(new Runnable() {
                        public void run() {
                            mWebView.loadUrl(url);
                        }
                    });

                } catch (WeiboException e) {
                    e.printStackTrace();
                    // The handler dismisses the progress dialog and offers a retry.
                    mHandler.sendEmptyMessage(REQUEST_BIND_FAIL);
                }
            }
        }.start();
    }

    WebViewClient webViewClient = new WebViewClient() {

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The query is stripped, so "a?b=c" becomes "a", while a URL without '?' is kept
            // whole.
            String path = url.indexOf("?") >= 0 ? url.substring(0, url.indexOf("?")) : url;
            if ("http://api.t.sina.com.cn/oauth/authorize".equals(path)) {
                mHandler.sendEmptyMessage(REQUEST_BINDING);
            } else if (URL_ACTIVITY_CALLBACK.equals(path)) {
                // The verifier comes from the callback URL's query and must be added before
                // generateAccessToken runs on the thread below.
                String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
                mWeibo.addOauthverifier(verifier);
                new Thread() {
                    public void run() {
                        AccessToken accessToken;
                        try {
                            accessToken = mWeibo.generateAccessToken(AuthorizeActivity.this, null);

                            // The keys "token" and "secret" are the ones BaseActivity.onShare
                            // reads to decide whether the account is already bound.
                            PreferencesMgr.getInstance().putString("token", accessToken.getToken());
                            PreferencesMgr.getInstance().putString("secret", accessToken.getSecret());

                            // Success dismisses the dialog, shows a toast and closes this
                            // activity.
                            mHandler.sendEmptyMessage(REQUEST_BIND_SUCCESS);
                        } catch (WeiboException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(REQUEST_BIND_FAIL);
                        }
                    }
                }.start();

            }
        }

        /**
         * 加载完成的地址与请求地址一致时，视为绑定页面加载成功
         */
        public void onPageFinished(WebView view, String url) {
            String path = url.indexOf("?") >= 0 ? url.substring(0, url.indexOf("?")) : url;
            if ("http://api.t.sina.com.cn/oauth/authorize".equals(path)) {
                // A finished load of the authorize path sends REQUEST_BIND_ERROR, whose handler
                // only dismisses the progress dialog.
                mHandler.sendEmptyMessage(REQUEST_BIND_ERROR);
            }
            // Matches the full URL, query included, so only the page bindSina requested counts.
            if (requestUrl != null && requestUrl.equals(url)) {
                mHandler.sendEmptyMessage(REQUEST_BIND_PAGE_SUCCESS);
            }
        }

    };

    /**
    * 检测网络，如有异常，提示用户
    */
    private void networkCheck() {
        // Still offline: the existing retry dialog is shown again; otherwise the whole binding
        // restarts from a new request token.
        if (!Network.isNetworkAvailable(this)) {
            mAlertDialog.show();
        } else {

            bindSina();
        }
    }

    private ProgressDialog createProgressDialog() {

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("绑定新浪微博");
        progressDialog.setMessage("请求绑定，请稍候...");

        return progressDialog;

    }

    private AlertDialog createAlertDialog() {
        // Retry cancels the dialog and posts code 33; Cancel dismisses it and finishes the
        // activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("网络异常").setMessage("是否重试？").setPositiveButton("重试", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // 重新检测网络
                mHandler.sendEmptyMessage(33);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AuthorizeActivity.this.finish();
            }
        });

        return builder.create();

    }

    @Override
    public void clearInstance() {

    }

    @Override
    public Activity setupInstance() {
        return null;
    }

}
