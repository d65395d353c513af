/*
 * Checks the More tab's web page and its script bridge, which launches an installed app or opens a
 * web page for one that is missing, and checks the About tab's version text and its single ad
 * banner.
 */
package net.lorvilio.olivedream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.lang.reflect.Method;

import net.lorvilio.olivedream.activity.AboutHomeActivity;
import net.lorvilio.olivedream.activity.MoreHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

public class MoreAboutTest extends AppTestBase {

	@Test
	public void morePageOpensAnInstalledAppOrItsPages() throws Exception {
		start();
		Activity more = tab(3);
		assertTrue(more instanceof MoreHomeActivity);
		WebView web = (WebView) more.findViewById(R.id.more_webview);
		// The web view loads its page as soon as the More screen is created.
		assertEquals("https://www.appsite.example/more/android/more.htm", shadowOf(web).getLastLoadedUrl());

		// A package with a launcher activity is registered so the bridge can find a launch intent
		// for it.
		ShadowPackageManager packages = shadowOf(more.getPackageManager());
		ComponentName main = new ComponentName("example.installed", "example.installed.Main");
		packages.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(main, launcher);

		// The bridge is called by reflection, as the page's script would call it.
		Object bridge = shadowOf(web).getJavascriptInterface("more");
		Method openApp = bridge.getClass().getMethod("openApp", String.class, int.class);
		openApp.setAccessible(true);
		// For an installed package, the app's launcher activity is started.
		openApp.invoke(bridge, "example.installed", 0);
		assertEquals(main, started().getComponent());

		String[] pages = {"https://market.android.com/details?id=example.absent&feature=search_result",
				"http://www.appsite.example/m/android.aspx?id=example.absent",
				"http://www.partnersite.example/me/android.aspx?id=example.absent"};
		// For a package that is not installed, opentype 0, 1 and 2 each open a different page with
		// a view intent.
		for (int opentype = 0; opentype < pages.length; opentype++) {
			openApp.invoke(bridge, "example.absent", opentype);
			Intent page = started();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals(pages[opentype], page.getDataString());
		}
	}

	@Test
	public void aboutShowsTheVersionName() {
		start();
		Activity about = tab(4);
		assertTrue(about instanceof AboutHomeActivity);
		assertEquals("版本：1.0", text(about, R.id.about_version));

		// coming back to the tab keeps its one ad banner
		tab(0);
		// Returning to the tab shows the same About instance, not a new one.
		assertSame(about, tab(4));
		// The banner is not added a second time on return.
		assertEquals(1, ((ViewGroup) about.findViewById(R.id.advertising_bar)).getChildCount());
	}
}
