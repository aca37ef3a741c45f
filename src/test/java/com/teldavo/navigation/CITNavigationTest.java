/*
 * Robolectric tests that drive CITActivity on the main looper, both with single screens added
 * straight to the activity and with tab bars built through setTabBarDetails. Fragment transactions
 * commit asynchronously, so each step that changes screens idles the main looper before asserting.
 * Screens are plain CITFragments set up only by a layout name and a screen type in their
 * arguments, and the expected texts come from those layouts. Tab containers are looked up by their
 * index used as a tag.
 */
package com.teldavo.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import teldavo.citnavigationlib.R;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CITNavigationTest {

	/**
	 * Records the transition callbacks in the order they arrive, so a test can compare them with a
	 * list.
	 */
	public static class RecordingFragment extends CITFragment {
		final ArrayList<String> transitions = new ArrayList<>();

		@Override
		protected void onScreenTransitionStart() {
			transitions.add("start");
		}

		@Override
		protected void onScreenTransitionCompleted() {
			transitions.add("completed");
		}
	}

	/**
	 * Sets the two argument keys the screens read, and returns the same fragment so it can be
	 * built inline.
	 */
	private static <T extends CITFragment> T screen(T fragment, String layout, String screenType) {
		Bundle bundle = new Bundle();
		bundle.putString("layout_name", layout);
		bundle.putString("cit-screen-type", screenType);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Assumes the screen's root view is a TextView.
	 */
	private static String text(CITFragment fragment) {
		return ((TextView) fragment.getFragmentViewCIT()).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Adds the screen directly to the content view with no tab bar and runs the transaction at
	 * once, so assertions can follow right away.
	 */
	private CITActivity addScreen(CITFragment fragment) {
		CITActivity activity = Robolectric.setupActivity(CITActivity.class);
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		return activity;
	}

	/**
	 * Builds the bar right after create, before start, with bottom alignment, then brings the
	 * activity to visible and drains the looper so the default tab's root is showing.
	 */
	private ActivityController<CITActivity> tabBar(TabSpecDetails... tabs) {
		ActivityController<CITActivity> controller = Robolectric.buildActivity(CITActivity.class).create();
		controller.get().setTabBarDetails(new CITTabBarDetails(new ArrayList<>(Arrays.asList(tabs)),
				CITNavigationConstants.TAB_BAR_ALIGNMENT_BOTTOM, 0, false, null, null));
		controller.start().resume().visible();
		idle();
		return controller;
	}

	private static CITFragment current(CITActivity activity) {
		return (CITFragment) activity.getCurrentFragment();
	}

	@Test
	public void screenIsInflatedFromItsLayoutNameAndKeepsItsBackStackFlag() {
		CITFragment fragment = screen(new CITFragment(), "first_tab", "");
		CITActivity activity = addScreen(fragment);

		assertEquals("First tab", text(fragment));
		assertTrue(fragment.getFragmentViewCIT().isShown());
		assertSame(fragment, activity.getCurrentFragment());
		// The flag for the layout name is true while the screen is attached and turns false once
		// it is removed.
		assertTrue(activity.getBackStackEntry().get("first_tab"));

		activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		assertFalse(activity.getBackStackEntry().get("first_tab"));
	}

	@Test
	public void transitionsAreSkippedOrReportedByTheAnimationSwitch() {
		RecordingFragment fragment = screen(new RecordingFragment(), "first_tab", "");
		addScreen(fragment);
		try {
			CITFragment.enableAnimation = false;
			// With animations off, the returned animation has zero duration, so the transition is
			// skipped.
			assertEquals(0, fragment.onCreateAnimation(0, true, android.R.anim.fade_in).getDuration());

			CITFragment.enableAnimation = true;
			Animation animation = fragment.onCreateAnimation(0, true, android.R.anim.fade_in);
			assertTrue(animation.getDuration() > 0);
			// Stepping the animation at time 0 and again past twice its duration takes it from
			// start to end, which should report start and then completed.
			animation.getTransformation(0, new Transformation());
			animation.getTransformation(animation.getDuration() * 2, new Transformation());
			assertEquals(Arrays.asList("start", "completed"), fragment.transitions);
		} finally {
			// The switch is static, so it is restored here to keep other tests unaffected.
			CITFragment.enableAnimation = true;
		}
	}

	@Test
	public void tabBarShowsTheDefaultTabAndSwitchesToAnotherWithItsOwnStack() {
		CITActivity activity = tabBar(new TabSpecDetails("First", "first_tab", null), new TabSpecDetails("Second", "second_tab", null)).get();
		assertEquals("First tab", text(current(activity)));
		// Tab roots carry the screen type cit-tab-content.
		assertEquals("cit-tab-content", current(activity).getFragmentScreenType());

		activity.getTabHost().setCurrentTab(1);
		idle();
		assertEquals("Second tab", text(current(activity)));
		assertTrue(current(activity).getFragmentViewCIT().isShown());
		// After a switch the activity acts on the new tab's child manager, so pops go to that
		// tab's own stack.
		assertSame(activity.getListTabSpec().get(1).getChildFragmentManager(), activity.getFragmentManagerCIT());

		activity.getTabHost().setCurrentTab(0);
		idle();
		assertEquals("First tab", text(current(activity)));
		assertSame(activity.getListTabSpec().get(0).getChildFragmentManager(), activity.getFragmentManagerCIT());
	}

	@Test
	public void popToRootLeavesTheTabAtItsRootScreen() {
		ActivityController<CITActivity> controller = tabBar(new TabSpecDetails("First", "first_tab", null));
		CITActivity activity = controller.get();
		FragmentManager tabManager = activity.getFragmentManagerCIT();
		// Pushes two screens onto the tab's stack, each under its own back stack name, giving two
		// entries above the root.
		for (String layout : new String[] {"second_tab", "left_panel"}) {
			tabManager.beginTransaction().replace(R.id.cit_tab_container, screen(new CITFragment(), layout, "cit-tab-content")).addToBackStack(layout).commit();
			idle();
		}
		assertEquals("Left panel", text(current(activity)));

		((CITTabContainer) activity.getSupportFragmentManager().findFragmentByTag("0"))
				.updateTabSpecDetailsMap(CITNavigationConstants.POP_TO_ROOT_VIEW_CONTROLLER, null);
		// The pop-to-root request is made on the tab container, then pause and resume run before
		// the stack is checked for zero entries.
		controller.pause().resume();
		idle();
		assertEquals(0, tabManager.getBackStackEntryCount());
		assertEquals("First tab", text(current(activity)));
	}

	@Test
	public void changeRootShowsTheNewRootWithItsArgumentsUnlessItsDetailsAreNull() {
		Bundle oldArguments = new Bundle();
		ActivityController<CITActivity> controller = tabBar(new TabSpecDetails("First", "first_tab", oldArguments));
		CITActivity activity = controller.get();
		CITTabContainer tab = (CITTabContainer) activity.getSupportFragmentManager().findFragmentByTag("0");

		// Null details are expected to leave the root as it was.
		tab.updateTabSpecDetailsMap(CITNavigationConstants.CHANGE_ROOT_VIEW_CONTROLLER, null);
		controller.pause().resume();
		idle();
		assertEquals("First tab", text(current(activity)));

		Bundle newArguments = new Bundle();
		TabSpecDetails details = new TabSpecDetails("First", "second_tab", newArguments);
		tab.updateTabSpecDetailsMap(CITNavigationConstants.CHANGE_ROOT_VIEW_CONTROLLER, details);
		controller.pause().resume();
		idle();
		assertEquals("Second tab", text(current(activity)));
		// The new root gets the new Bundle object itself, the old one is expected to be empty
		// afterwards, and the activity's tab list holds the new details object.
		assertSame(newArguments, current(activity).getArguments());
		assertTrue(oldArguments.isEmpty());
		assertSame(details, activity.getListTabSpec().get(0));
	}

	@Test
	public void rootScreenBringsItsSlidePanelsAndAScreenWithoutDetailsNone() {
		CITFragment root = new CITFragment();
		// Panel details go on a prebuilt root for the first tab; the right panel reuses the
		// second_tab layout.
		root.setLeftSlidePanelDetails(new CITSlidePanelDetails("left_panel"));
		root.setRightSlidePanelDetails(new CITSlidePanelDetails("second_tab"));
		TabSpecDetails first = new TabSpecDetails("First", "first_tab", null);
		first.setFragment(root);
		CITActivity activity = tabBar(first, new TabSpecDetails("Second", "second_tab", null)).get();

		assertEquals("Left panel", text((CITFragment) activity.getLeftSideFragment()));
		assertEquals("Second tab", text((CITFragment) activity.getRightSideFragment()));
		View menu = activity.getLeftSliderContainer().getView();
		// The left container's view sits directly in the sliding menu on the left edge, and the
		// right one sits on the right edge.
		assertSame(activity.getSlidingMenu(), menu.getParent());
		assertEquals(Gravity.LEFT, ((DrawerLayout.LayoutParams) menu.getLayoutParams()).gravity);
		assertEquals(Gravity.RIGHT, ((DrawerLayout.LayoutParams) activity.getRightSliderContainer().getView().getLayoutParams()).gravity);

		// Switching to a root with no panel details should drop the left container and take its
		// view out of the menu.
		activity.getTabHost().setCurrentTab(1);
		idle();
		assertNull(activity.getLeftSliderContainer());
		assertNull(menu.getParent());
	}
}
