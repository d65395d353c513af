/*
 * Adapter for the bottom bar's buttons: one image per resource id, with a background drawn only
 * behind the button at the focus index.
 */
package net.lorvilio.olivedream.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * 底部按钮的adapter,获得焦点的按钮显示焦点背景
 */
public class TabBtnAdapter extends BaseAdapter {

	private Context mContext;
	private int[] imgIds;
	private int focusBackground;
	/**
	 * Starts at 0, so the first button shows as focused until SetFocus is called.
	 */
	private int focus = 0;

	public TabBtnAdapter(Context context, int[] imgIds, int focusBackground) {
		this.mContext = context;
		this.imgIds = imgIds;
		this.focusBackground = focusBackground;
	}

	@Override
	public int getCount() {
		return imgIds.length;
	}

	@Override
	public Object getItem(int position) {
		return imgIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Builds a new ImageView on each call, so a button left unfocused has no background at
		// all.
		ImageView img = new ImageView(mContext);
		img.setImageResource(imgIds[position]);
		if (position == focus) {
			img.setBackgroundResource(focusBackground);
		}
		return img;
	}

	public void SetFocus(int index) {
		focus = index;
		// The views are rebuilt, so the background moves to the new index.
		notifyDataSetChanged();
	}
}
