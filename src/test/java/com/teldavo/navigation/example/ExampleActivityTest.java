/*
 * Runs ExampleActivity under Robolectric and checks what each tab shows by writing one line per
 * tab into a buffer and comparing the whole text.
 */
package com.teldavo.navigation.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.teldavo.navigation.CITFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {

	private final StringBuilder printed = new StringBuilder();

	private void print(ExampleActivity activity) {
		// Drains pending fragment transactions before reading the current screen.
		shadowOf(Looper.getMainLooper()).idle();
		CITFragment tab = (CITFragment) activity.getCurrentFragment();
		// Gives the left panel's layout name when a left container exists, and otherwise "none".
		String line = "tab " + tab.getFragmentLayoutName() + " shows \"" + ((TextView) tab.getFragmentViewCIT()).getText()
				+ "\", left panel: " + (activity.getLeftSliderContainer() == null ? "none"
				: ((CITFragment) activity.getLeftSideFragment()).getFragmentLayoutName());
		System.out.println(line);
		printed.append(line).append('\n');
	}

	@Test
	public void showsBothTabsAndTheFirstTabsLeftPanel() {
		ExampleActivity activity = Robolectric.setupActivity(ExampleActivity.class);
		print(activity);
		// Selecting the second tab should drop the first tab's left panel.
		activity.getTabHost().setCurrentTab(1);
		print(activity);
		assertEquals("tab first_tab shows \"First tab\", left panel: left_panel\n"
				+ "tab second_tab shows \"Second tab\", left panel: none\n", printed.toString());
	}
}
