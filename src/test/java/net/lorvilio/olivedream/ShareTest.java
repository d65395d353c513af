/*
 * Drives the share button of a dream screen through its chooser items and checks what each leads
 * to: item 0 is Weibo, item 1 is mail and item 2 is SMS. Every test first stores a token and
 * secret through openDream, because the Weibo item authorizes when the token is empty and opens
 * ShareDialog when it is not. share then taps the button and picks the item in the latest alert
 * dialog. The Weibo tests run on the stub Weibo classes, which make tokens locally and accept any
 * non-empty post. The mail and SMS test registers made-up handlers with the package manager.
 */
package net.lorvilio.olivedream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import com.weibo.android.AuthorizeActivity;
import com.weibo.net.Weibo;

import net.lorvilio.olivedream.dialog.ShareDialog;
import net.lorvilio.olivedream.mgr.PreferencesMgr;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShareTest extends AppTestBase {

	/**
	 * Set by openDream and read by share and shareText, so openDream must run first in every test.
	 */
	Activity dream;

	/** Starts the app and opens 梦见下雨 on the Classify tab. */
	void openDream(String token) {
		start();
		PreferencesMgr.getInstance().putString("token", token);
		PreferencesMgr.getInstance().putString("secret", "secret");
		dream = dream(1);
	}

	void share(int item) {
		click(dream, R.id.btn_share);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
	}

	String shareText() {
		// Formats share_showinfo with the dream's title and meaning; the Weibo dialog's prefilled
		// text, the mail text and the SMS body are all compared with this string.
		return dream.getString(R.string.share_showinfo, "梦见下雨", "烦恼将被雨水冲走，近日的心事会渐渐化解。");
	}

	@Test
	public void weiboWithoutTokenAuthorizesAndStoresTheToken() throws Exception {
		// An empty token makes the Weibo item start authorization instead of opening the share
		// dialog.
		openDream("");
		share(0);
		Intent intent = started();
		assertEquals(AuthorizeActivity.class.getName(), intent.getComponent().getClassName());

		AuthorizeActivity authorize = Robolectric.buildActivity(AuthorizeActivity.class, intent).setup().get();
		WebView web = (WebView) authorize.findViewById(R.id.authorize_webview);
		// The page loads after setup, so the test waits for a loaded URL; it must carry the
		// request token made by the stub's getRequestToken.
		await(() -> shadowOf(web).getLastLoadedUrl() != null);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith(Weibo.URL_AUTHENTICATION + "?display=wap2.0&oauth_token="));

		// a callback without a verifier is refused, and the user is asked to retry
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		// Calling the client's onPageStarted directly imitates the service redirecting to the
		// callback scheme; no page is loaded. The chooser saved just above lets the wait tell a
		// new error dialog apart from it.
		shadowOf(web).getWebViewClient().onPageStarted(web, "sinaweiboclient://result", null);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != chooser);
		assertEquals("网络异常", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The token is still the empty string from openDream, so nothing was saved on failure.
		assertEquals("", PreferencesMgr.getInstance().getString("token"));

		// With verifier 8008 the stub's generateAccessToken returns the request token followed by
		// 8008 and a random secret, so both stored values become non-empty.
		shadowOf(web).getWebViewClient().onPageStarted(web, "sinaweiboclient://result?oauth_verifier=8008", null);
		await(() -> authorize.isFinishing());
		assertNotEquals("", PreferencesMgr.getInstance().getString("token"));
		assertNotEquals("", PreferencesMgr.getInstance().getString("secret"));
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		assertTrue(authorize.isFinishing());
	}

	@Test
	public void weiboWithTokenPostsTheDreamOrRefusesAnEmptyText() {
		openDream("token");
		share(0);
		ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
		assertEquals(shareText(), ((EditText) dialog.findViewById(R.id.share_content)).getText().toString());
		// The stub runner calls back on this thread when an access token is set and the status is
		// not empty, so the toast can be checked at once.
		dialog.findViewById(R.id.share_submit).performClick();
		assertEquals(dream.getString(R.string.toast_share_success), ShadowToast.getTextOfLatestToast());
		assertTrue(!dialog.isShowing());

		share(0);
		dialog = (ShareDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.share_content)).setText("");
		// An emptied text must end in toast_share_empty.
		dialog.findViewById(R.id.share_submit).performClick();
		assertEquals(dream.getString(R.string.toast_share_empty), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weiboWithoutNetworkIsRefused() {
		openDream("token");
		ConnectivityManager manager = (ConnectivityManager) dream.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline: the share must stop with a toast
		// and start no activity.
		shadowOf(manager).setActiveNetworkInfo(null);
		share(0);
		assertEquals(dream.getString(R.string.toast_network_error), ShadowToast.getTextOfLatestToast());
		assertNull(started());
	}

	/**
	 * Registers a made-up activity for exactly this action and URI, so the package manager reports
	 * a handler for that intent.
	 */
	static void install(String action, String uri) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "example.app";
		info.activityInfo.name = "example.app.Main";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(action, Uri.parse(uri)), info);
	}

	@Test
	public void mailAndSmsGoToAnInstalledAppOrAreRefused() {
		openDream("");
		share(1);
		// No handler is registered yet, so mail and SMS are both refused with toasts and no
		// activity starts.
		assertEquals(dream.getString(R.string.share_no_email), ShadowToast.getTextOfLatestToast());
		share(2);
		assertEquals(dream.getString(R.string.share_no_sms), ShadowToast.getTextOfLatestToast());
		assertNull(started());

		// Only these lookup intents need handlers; the intents actually sent use ACTION_SEND and
		// ACTION_SENDTO.
		install(Intent.ACTION_VIEW, "mailto:someone@mail.example");
		install(Intent.ACTION_VIEW, "smsto:10086");
		share(1);
		Intent mail = started();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(dream.getString(R.string.share_title), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(shareText(), mail.getStringExtra(Intent.EXTRA_TEXT));
		share(2);
		Intent sms = started();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The sent SMS carries a bare smsto: URI with the text in sms_body, not the number used
		// for the lookup.
		assertEquals(Uri.parse("smsto:"), sms.getData());
		assertEquals(shareText(), sms.getStringExtra("sms_body"));
	}
}
