/*
 * List adapter that can colour every occurrence of a keyword red in the texts it binds, for search
 * results; with highlight off it shows plain text.
 */
package net.lorvilio.olivedream.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 列表的adapter,需要时把关键字高亮显示
 */
public class ExpandListAdapter extends SimpleAdapter {

	private boolean highlight;
	private String keyword;

	public ExpandListAdapter(Context context, List<Map<String, String>> data, int layout, String[] from,
			int[] to, boolean highlight, String keyword) {
		super(context, data, layout, from, to);
		this.highlight = highlight;
		this.keyword = keyword;
	}

	@Override
	public void setViewText(TextView v, String text) {
		SpannableString span = new SpannableString(text);
		// Scans from the end of each match, so matches never overlap; for example, "梦见暴雨" with the
		// keyword "雨" gets one span from 3 to 4. With highlight off the loop body never runs.
		for (int i = text.indexOf(keyword); highlight && i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
			span.setSpan(new ForegroundColorSpan(Color.RED), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		v.setText(span);
	}
}
