/*
 * A contract for the navigation host activity, which CITFragment and CITTabContainer reach through
 * getActivity(). It covers the fragment manager, tab host, tab spec list, sliding menu, the
 * current, left and right fragments, and the slide containers, and the Nullable marks show which
 * of these may be absent.
 */
package com.teldavo.navigation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

public interface INavigationCIT {
	@Nullable
	FragmentManager getFragmentManagerCIT();

	void setFragmentManagerCIT(@NonNull FragmentManager fm);

	void setTabHost(@Nullable FragmentTabHost tabHost);

	@Nullable
	FragmentTabHost getTabHost();

	/**
	 * CITTabContainer calls this with its tab's root fragment when that tab is the default
	 * selection.
	 */
	void setCurrentFragment(@NonNull Fragment currentFragment);

	@NonNull
	Fragment getCurrentFragment();


	/**
	 * CITTabContainer uses this to reach updateTabChildTabManager.
	 */
	@NonNull
	CITActivity getActivityCIT();

	/**
	 * CITTabContainer indexes this list with its "cit-tab-index" argument.
	 */
	@Nullable
	ArrayList<TabSpecDetails> getListTabSpec();

	@Nullable
	SlidingMenu getSlidingMenu();

	void setRightSideFragment(@NonNull Fragment rightSideFragment);

	void setLeftSideFragment(@NonNull Fragment leftSideFragment);

	@Nullable
	Fragment getRightSideFragment();

	@Nullable
	Fragment getLeftSideFragment();

	@Nullable
	CITLeftSlideContainer getLeftSliderContainer();

	@Nullable
	CITRightSlideContainer getRightSliderContainer();
}
