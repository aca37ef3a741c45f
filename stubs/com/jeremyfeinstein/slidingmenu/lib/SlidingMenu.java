/*
 * Stand-in for the SlidingMenu library, which no package registry serves; written from this
 * project's calls alone. A view that holds the activity's content, with a menu that slides in
 * from the left and a secondary menu from the right; support-v4's DrawerLayout does the sliding.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class SlidingMenu extends DrawerLayout {

	private View menu;
	private View secondaryMenu;

	public SlidingMenu(Context context) {
		super(context);
	}

	/** Takes in the activity's content and stands in its place. */
	public void attachToActivity(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeView(child);
			addView(child);
		}
		content.addView(this);
	}

	/** The menu on the left, in place of the one before; null leaves none. */
	public void setMenu(View view) {
		menu = replace(menu, view, Gravity.LEFT);
	}

	/** The menu on the right, in place of the one before; null leaves none. */
	public void setSecondaryMenu(View view) {
		secondaryMenu = replace(secondaryMenu, view, Gravity.RIGHT);
	}

	private View replace(View old, View view, int gravity) {
		removeView(old);
		if (view != null) {
			addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, gravity));
		}
		return view;
	}
}
