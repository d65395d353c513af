package net.lorvilio.olivedream.group;

import android.content.Intent;
import android.os.Bundle;

import net.lorvilio.olivedream.BaseGroup;
import net.lorvilio.olivedream.R;
import net.lorvilio.olivedream.activity.MoreHomeActivity;

public class TabMoreGroup extends BaseGroup {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		switchActivity("MoreHomeActivity", new Intent(this, MoreHomeActivity.class), R.anim.push_left_in, R.anim.push_left_out);
	}
}
