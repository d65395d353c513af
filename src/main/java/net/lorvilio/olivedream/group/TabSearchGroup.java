/*
 * Tab group that opens the search screen as its first page.
 */
package net.lorvilio.olivedream.group;

import net.lorvilio.olivedream.BaseGroup;
import net.lorvilio.olivedream.activity.SearchHomeActivity;

public class TabSearchGroup extends BaseGroup {

	public TabSearchGroup() {
		super(SearchHomeActivity.class);
	}
}
