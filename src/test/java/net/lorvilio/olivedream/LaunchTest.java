/*
 * Starts the app and checks that each bottom button shows its own tab group with that group's
 * first screen, and that Back on a second screen returns to the first.
 */
package net.lorvilio.olivedream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListAdapter;

import net.lorvilio.olivedream.activity.AboutHomeActivity;
import net.lorvilio.olivedream.activity.ClassifyHomeActivity;
import net.lorvilio.olivedream.activity.ClassifyListActivity;
import net.lorvilio.olivedream.activity.CollectHomeActivity;
import net.lorvilio.olivedream.activity.MoreHomeActivity;
import net.lorvilio.olivedream.activity.SearchHomeActivity;
import net.lorvilio.olivedream.group.TabAboutGroup;
import net.lorvilio.olivedream.group.TabClassifyGroup;
import net.lorvilio.olivedream.group.TabCollectGroup;
import net.lorvilio.olivedream.group.TabMoreGroup;
import net.lorvilio.olivedream.group.TabSearchGroup;

import org.junit.Test;

public class LaunchTest extends AppTestBase {

	@Test
	public void eachBottomButtonShowsItsTabsFirstScreenInItsGroup() {
		start();
		GridView bar = (GridView) app.findViewById(R.tab.gridview);
		// Five buttons, one per tab group.
		assertEquals(5, bar.getAdapter().getCount());
		assertTrue(screen() instanceof ClassifyHomeActivity);

		Class<?>[] groups = {TabClassifyGroup.class, TabCollectGroup.class, TabSearchGroup.class, TabMoreGroup.class, TabAboutGroup.class};
		Class<?>[] screens = {ClassifyHomeActivity.class, CollectHomeActivity.class, SearchHomeActivity.class, MoreHomeActivity.class, AboutHomeActivity.class};
		// Going from the last tab down to the first makes every tap a real switch, because the
		// first tab is already open at start.
		for (int i = groups.length - 1; i >= 0; i--) {
			Activity screen = tab(i);
			// Each tab's tag is its group class's simple name.
			assertEquals(groups[i].getSimpleName(), app.getTabHost().getCurrentTabTag());
			assertTrue(group().getClass() == groups[i]);
			assertTrue(screens[i].isInstance(screen));
			assertSame(group(), screen.getParent());
			ListAdapter buttons = bar.getAdapter();
			// Only the tapped button has the focus background and all the others have none.
			for (int b = 0; b < 5; b++) {
				if (b == i) {
					assertNotNull(buttons.getView(b, null, bar).getBackground());
				} else {
					assertNull(buttons.getView(b, null, bar).getBackground());
				}
			}
		}
	}

	@Test
	public void backFromASecondScreenReturnsToTheFirst() {
		start();
		Activity grid = screen();
		click((GridView) grid.findViewById(R.id.gridView_classify), 0);
		Activity list = screen();
		assertTrue(list instanceof ClassifyListActivity);

		// Back on the second screen is consumed, and the grid returns once the looper runs.
		assertTrue(list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		idle();
		assertSame(grid, screen());
		// The left screen was destroyed with finish.
		assertTrue(list.isFinishing());
		// on a tab's first screen Back is left to the app, which closes
		assertEquals(false, grid.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}
}
