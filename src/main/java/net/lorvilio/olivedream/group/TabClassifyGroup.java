/*
 * Tab group that opens the category grid as its first page.
 */
package net.lorvilio.olivedream.group;

import net.lorvilio.olivedream.BaseGroup;
import net.lorvilio.olivedream.activity.ClassifyHomeActivity;

public class TabClassifyGroup extends BaseGroup {

	public TabClassifyGroup() {
		super(ClassifyHomeActivity.class);
	}
}
