/*
 * Tab group that opens the About screen as its first page.
 */
package net.lorvilio.olivedream.group;

import net.lorvilio.olivedream.BaseGroup;
import net.lorvilio.olivedream.activity.AboutHomeActivity;

public class TabAboutGroup extends BaseGroup {

	public TabAboutGroup() {
		super(AboutHomeActivity.class);
	}
}
