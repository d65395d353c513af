/*
 * Checks that collecting a dream on its detail screen lists it on the Collect tab, and that
 * uncollecting it from there removes it once the user goes back.
 */
package net.lorvilio.olivedream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import net.lorvilio.olivedream.activity.ClassifyContentActivity;
import net.lorvilio.olivedream.activity.CollectHomeActivity;

import org.junit.Test;

public class CollectTest extends AppTestBase {

	static int collectArt(Activity dream) {
		// The drawable resource the collect button's background was made from tells collected and
		// uncollected apart.
		return shadowOf(dream.findViewById(R.id.btn_collect).getBackground()).getCreatedFromResId();
	}

	/** Opens a dream of the Classify tab's first category and taps its collect button. */
	void collect(int position) {
		Activity dream = dream(position);
		assertEquals(R.drawable.btn_collect, collectArt(dream));
		click(dream, R.id.btn_collect);
		assertEquals(R.drawable.btn_collect_pressed, collectArt(dream));
		// Two Backs go from the detail screen through the list back to the category grid.
		click(dream, R.id.btn_back);
		click(screen(), R.id.btn_back);
	}

	@Test
	public void collectedDreamsShowInTheCollectTabUntilUncollected() {
		start();
		Activity collectScreen = tab(1);
		assertTrue(collectScreen instanceof CollectHomeActivity);
		ListView list = (ListView) collectScreen.findViewById(R.id.classify_list);
		// A fresh database has nothing collected.
		assertEquals(0, list.getAdapter().getCount());

		// Positions 1 and 2 are the first group's two dreams once it is expanded.
		collect(1);
		collect(2);
		tab(1);
		list = (ListView) screen().findViewById(R.id.classify_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("梦见下雨", row(list, 0));
		assertEquals("梦见暴雨", row(list, 1));

		click(list, 1);
		Activity dream = screen();
		assertTrue(dream instanceof ClassifyContentActivity);
		assertEquals("梦见暴雨", text(dream, R.id.textview_title));
		assertEquals(R.drawable.btn_collect_pressed, collectArt(dream));
		click(dream, R.id.btn_collect);
		assertEquals(R.drawable.btn_collect, collectArt(dream));
		click(dream, R.id.btn_back);

		// Back returns to the same collect screen, whose list the broadcast has already reloaded.
		assertTrue(screen() == collectScreen);
		list = (ListView) collectScreen.findViewById(R.id.classify_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("梦见下雨", row(list, 0));
	}
}
