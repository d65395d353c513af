/*
 * Each bottom-bar tab's container screen hosts its own stack of child screens in one frame, which
 * starts with the tab's home screen. switchActivity is the single entry point: child screens call
 * it through getParent() to move forward, and onKeyDown calls it to move back. The history list of
 * screen ids, oldest first, is the state the two paths share: forward adds a new id and Back pops
 * the last one. Because each child is started under a fixed id, a screen type opened twice stays
 * one entry, and the new intent replaces the old instance.
 */
package net.lorvilio.olivedream;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个tab的group,打开时显示其首页,在group_content中显示其子页面,并记住打开的顺序以便返回
 */
public abstract class BaseGroup extends ActivityGroup {

	/**
	 * Class of the first screen; it is started under its simple name, which is always history's
	 * first entry.
	 */
	private Class<?> home;
	private FrameLayout content;
	/**
	 * Ids of the open screens from home to current, with no duplicates; Back uses the last two
	 * entries.
	 */
	private List<String> history = new ArrayList<String>();

	protected BaseGroup(Class<?> home) {
		this.home = home;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_content);
		content = (FrameLayout) findViewById(R.tab.content);
		switchActivity(home.getSimpleName(), new Intent(this, home), R.anim.push_left_in, R.anim.push_left_out);
	}

	public void switchActivity(String id, Intent intent, int inAnim, int outAnim) {
		// A new id first clears any instance still registered under it, so the intent just passed
		// builds a fresh screen instead of reusing an older one.
		if (!history.contains(id)) {
			getLocalActivityManager().destroyActivity(id, true);
			history.add(id);
		}
		// Views still animating out from an earlier switch are dropped, so quick switches do not
		// pile them up.
		content.clearDisappearingChildren();
		if (content.getChildCount() > 0) {
			// A removed child whose animation is running keeps drawing until the animation ends,
			// so the outgoing screen plays outAnim after removeAllViews.
			content.getChildAt(0).startAnimation(AnimationUtils.loadAnimation(this, outAnim));
		}
		content.removeAllViews();
		View view = getLocalActivityManager().startActivity(id, intent).getDecorView();
		content.addView(view);
		view.startAnimation(AnimationUtils.loadAnimation(this, inAnim));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on the home screen, or any other key, is not consumed and is left to the default
		// handling.
		if (keyCode != KeyEvent.KEYCODE_BACK || history.size() < 2) {
			return false;
		}
		String current = history.remove(history.size() - 1);
		String previous = history.get(history.size() - 1);
		// Previous is still in history, so it is not destroyed, and passing its own intent brings
		// the existing instance back with its state; the back tests expect the same object.
		switchActivity(previous, getLocalActivityManager().getActivity(previous).getIntent(),
				R.anim.push_right_in, R.anim.push_right_out);
		// The screen being left is destroyed with finish only after the previous one replaces it
		// in the frame.
		getLocalActivityManager().destroyActivity(current, true);
		return true;
	}
}
