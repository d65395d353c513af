/*
 * Tab group that opens the saved dreams list as its first page.
 */
package net.lorvilio.olivedream.group;

import net.lorvilio.olivedream.BaseGroup;
import net.lorvilio.olivedream.activity.CollectHomeActivity;

public class TabCollectGroup extends BaseGroup {

	public TabCollectGroup() {
		super(CollectHomeActivity.class);
	}
}
