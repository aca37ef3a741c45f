/*
 * Right slide panel: it uses the right frame id and the screen type "right-slide-content", and its
 * view fills the sliding menu's secondary, right-side slot.
 */
package com.teldavo.navigation;

import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import teldavo.citnavigationlib.R;

public class CITRightSlideContainer extends CITSlideContainer {

	public CITRightSlideContainer() {
		super(R.id.cit_right_slide_container, "right-slide-content");
	}

	@Override
	void setMenu(SlidingMenu slidingMenu, View menu) {
		slidingMenu.setSecondaryMenu(menu);
	}
}
