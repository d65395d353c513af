package net.lorvilio.olivedream;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import net.lorvilio.olivedream.view.MyTabHost;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as MyTabHost with the framework's own tab host and activity groups, and taps
 * through it as a user does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTestBase.Sandbox.class, AppTestBase.Act.class, AppTestBase.Group.class,
		AppTestBase.Tab.class, AppTestBase.Host.class, AppTestBase.Spec.class, AppTestBase.Web.class})
public abstract class AppTestBase {

	// Answers false for every intent, so the activities started in tests are handled as ordinary
	// ones.
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class Sandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context c, Intent i) {
			return false;
		}
	}

	// getParent returns the real mParent field, so an embedded screen reports the group that
	// started it; tests check this with assertSame.
	@Implements(Activity.class)
	public static class Act extends ShadowActivity {
		@Implementation
		protected Activity getParent() {
			return ReflectionHelpers.getField(realActivity, "mParent");
		}
	}

	// Group and Tab extend Act so that ActivityGroup and TabActivity get the same getParent.
	@Implements(ActivityGroup.class)
	public static class Group extends Act {}

	@Implements(TabActivity.class)
	public static class Tab extends Group {}

	// Host and Spec override nothing, so the framework's own TabHost code runs.
	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {}

	/** As on the platform, a WebView may only be used on the main thread. */
	@Implements(WebView.class)
	public static class Web extends ShadowWebView {
		@Implementation
		protected void loadUrl(String url) {
			// A call from a background thread fails the test instead of passing quietly.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				throw new IllegalStateException("A WebView method was called on thread " + Thread.currentThread().getName());
			}
			super.loadUrl(url);
		}
	}

	protected MyTabHost app;

	protected MyTabHost start() {
		// setup runs create, start and resume; idle then runs anything they posted.
		app = Robolectric.buildActivity(MyTabHost.class).setup().get();
		idle();
		return app;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	protected static void await(BooleanSupplier done) throws InterruptedException {
		// 200 rounds of 50 ms make the ten seconds. It returns without failing if done never
		// holds, so callers assert afterwards.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
	}

	/** Taps the bottom bar's button at index. */
	protected Activity tab(int index) {
		click((GridView) app.findViewById(R.tab.gridview), index);
		return screen();
	}

	protected BaseGroup group() {
		// The tab host's current activity is the group of the selected tab.
		return (BaseGroup) app.getLocalActivityManager().getCurrentActivity();
	}

	/** The screen that the current tab's group shows. */
	protected Activity screen() {
		return group().getLocalActivityManager().getCurrentActivity();
	}

	protected static void click(AdapterView<?> list, int position) {
		// The row view is built from the adapter so the click carries the adapter's item id.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
		idle();
	}

	/** Opens, on the Classify tab, the dream at position of the first category's first group opened. */
	protected Activity dream(int position) {
		tab(0);
		click((GridView) screen().findViewById(R.id.gridView_classify), 0);
		AdapterView<?> list = (AdapterView<?>) screen().findViewById(R.id.classify_list);
		// Clicking row 0 expands the first group, whose children then sit at positions 1 and on.
		click(list, 0);
		click(list, position);
		return screen();
	}

	/** The next activity that the app started. */
	protected static Intent started() {
		// Each call takes one started intent, in start order.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The text of a list's row at position. */
	protected static String row(AdapterView<?> list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.classify_list_txt)).getText().toString();
	}

	protected static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}
}
