/*
 * Drives the Classify tab as a user would, from the category grid to a group list to one dream,
 * and checks the titles, contents and back navigation against the bundled dream data.
 */
package net.lorvilio.olivedream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ExpandableListView;
import android.widget.GridView;

import net.lorvilio.olivedream.activity.ClassifyContentActivity;
import net.lorvilio.olivedream.activity.ClassifyListActivity;

import org.junit.Test;

public class ClassifyTest extends AppTestBase {

	/** Taps category index on the Classify tab's grid and gives the category's list screen. */
	Activity category(int index) {
		GridView grid = (GridView) tab(0).findViewById(R.id.gridView_classify);
		// The grid must show exactly the nine categories.
		assertEquals(9, grid.getAdapter().getCount());
		click(grid, index);
		assertTrue(screen() instanceof ClassifyListActivity);
		return screen();
	}

	@Test
	public void browsesFromACategoryToADreamAndBack() {
		start();
		Activity listScreen = category(0);
		assertEquals("自然", text(listScreen, R.id.top_title));
		ExpandableListView list = (ExpandableListView) listScreen.findViewById(R.id.classify_list);
		// Collapsed, the first category shows its two groups.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("梦见与   下雨  有关", row(list, 0));

		click(list, 0);
		// Expanding the first group adds its two dreams: group 0, two children, then group 1, so
		// row 2 is the second child.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("梦见暴雨", row(list, 2));
		click(list, 2);

		Activity dream = screen();
		assertTrue(dream instanceof ClassifyContentActivity);
		// The detail screen runs inside the same tab group, not as a separate activity.
		assertSame(group(), dream.getParent());
		assertEquals("自然", text(dream, R.id.top_title));
		assertEquals("梦见暴雨", text(dream, R.id.textview_title));
		assertEquals("近来压力较大，宜放慢脚步，多休息。", text(dream, R.id.textview_content));

		click(dream, R.id.btn_back);
		// Back shows the earlier list instance again rather than a new one.
		assertSame(listScreen, screen());
	}

	@Test
	public void eachCategoryListsItsOwnGroups() {
		start();
		Activity love = category(1);
		assertEquals("爱情", text(love, R.id.top_title));
		ExpandableListView list = (ExpandableListView) love.findViewById(R.id.classify_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("梦见与   恋人  有关", row(list, 0));

		// Back to the grid before picking another category, so category() starts from the grid.
		click(love, R.id.btn_back);
		Activity figure = category(8);
		assertEquals("人物", text(figure, R.id.top_title));
		list = (ExpandableListView) figure.findViewById(R.id.classify_list);
		assertEquals("梦见与   老师  有关", row(list, 0));
	}
}
