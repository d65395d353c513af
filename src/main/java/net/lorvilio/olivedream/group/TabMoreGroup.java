/*
 * Tab group that opens the More page as its first screen.
 */
package net.lorvilio.olivedream.group;

import net.lorvilio.olivedream.BaseGroup;
import net.lorvilio.olivedream.activity.MoreHomeActivity;

public class TabMoreGroup extends BaseGroup {

	public TabMoreGroup() {
		super(MoreHomeActivity.class);
	}
}
