/*
 * Sample subclass that sets up navigation in onCreate. After super.onCreate it builds two tab
 * descriptions and gives the first a ready-made root that carries left panel details. It then
 * passes both to setTabBarDetails with the bar at the bottom.
 */
package com.teldavo.navigation.example;

import android.os.Bundle;

import com.teldavo.navigation.CITActivity;
import com.teldavo.navigation.CITFragment;
import com.teldavo.navigation.CITNavigationConstants;
import com.teldavo.navigation.CITSlidePanelDetails;
import com.teldavo.navigation.CITTabBarDetails;
import com.teldavo.navigation.TabSpecDetails;

import java.util.ArrayList;

/**
 * An app's activity: two tabs, the first one's root screen with a left slide panel.
 */
public class ExampleActivity extends CITActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run first, since CITActivity.onCreate sets the default fragment manager and Android
		// requires the call.
		super.onCreate(savedInstanceState);
		CITFragment firstRoot = new CITFragment();
		firstRoot.setLeftSlidePanelDetails(new CITSlidePanelDetails("left_panel"));
		TabSpecDetails first = new TabSpecDetails("First", "first_tab", null);
		first.setFragment(firstRoot);
		ArrayList<TabSpecDetails> tabs = new ArrayList<>();
		tabs.add(first);
		tabs.add(new TabSpecDetails("Second", "second_tab", null));
		setTabBarDetails(new CITTabBarDetails(tabs, CITNavigationConstants.TAB_BAR_ALIGNMENT_BOTTOM, 0, true, null, null));
	}
}
