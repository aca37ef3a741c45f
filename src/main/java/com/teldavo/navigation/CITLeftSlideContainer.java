/*
 * Left slide panel: it uses the left frame id and the screen type "left-slide-content", and its
 * view fills the sliding menu's primary, left-side slot.
 */
package com.teldavo.navigation;

import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import teldavo.citnavigationlib.R;

public class CITLeftSlideContainer extends CITSlideContainer {

	public CITLeftSlideContainer() {
		super(R.id.cit_left_slide_container, "left-slide-content");
	}

	@Override
	void setMenu(SlidingMenu slidingMenu, View menu) {
		slidingMenu.setMenu(menu);
	}
}
