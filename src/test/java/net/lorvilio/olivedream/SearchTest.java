/*
 * Exercises the Search tab: a title search lists matching dreams with the word highlighted, a
 * result opens its detail screen, and empty or unmatched words raise a toast while the earlier
 * results stay.
 */
package net.lorvilio.olivedream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.lorvilio.olivedream.activity.ClassifyContentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestBase {

	/**
	 * Types the word into the current screen's search field and presses its search button.
	 */
	Activity search(String word) {
		Activity searchScreen = screen();
		((EditText) searchScreen.findViewById(R.id.edittext_search)).setText(word);
		click(searchScreen, R.id.btn_search01);
		return searchScreen;
	}

	@Test
	public void findsDreamsByTitleAndOpensOne() {
		start();
		tab(2);
		Activity searchScreen = search("雨");
		ListView list = (ListView) searchScreen.findViewById(R.id.classify_list);
		// Two dream titles contain the word.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("梦见下雨", row(list, 0));
		Spanned title = (Spanned) ((TextView) list.getAdapter().getView(1, null, list)
				.findViewById(R.id.classify_list_txt)).getText();
		assertEquals("梦见暴雨", title.toString());
		ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
		// One red span covers the matched character, from 3 to 4.
		assertEquals(1, spans.length);
		assertEquals(3, title.getSpanStart(spans[0]));
		assertEquals(4, title.getSpanEnd(spans[0]));

		click(list, 1);
		// Opening a result shows a progress dialog before the detail screen.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		Activity dream = screen();
		assertTrue(dream instanceof ClassifyContentActivity);
		assertEquals("近来压力较大，宜放慢脚步，多休息。", text(dream, R.id.textview_content));
		click(dream, R.id.btn_back);
		assertTrue(screen() == searchScreen);
		// The results are still there after Back.
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void emptyWordAndUnknownWordAreToldAndKeepTheList() {
		start();
		tab(2);
		Activity searchScreen = search("");
		// An empty word shows its own toast.
		assertEquals(searchScreen.getString(R.string.toast_search_value_empty), ShadowToast.getTextOfLatestToast());

		search("下雨");
		ListView list = (ListView) searchScreen.findViewById(R.id.classify_list);
		assertEquals(1, list.getAdapter().getCount());
		search("飞机");
		// A word with no matches shows another toast and leaves the last results in place.
		assertEquals(searchScreen.getString(R.string.toast_search_empty), ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("梦见下雨", row(list, 0));
	}
}
