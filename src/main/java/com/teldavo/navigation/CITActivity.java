/*
 * Activity base for screen navigation: it either holds a single screen or builds a tab bar whose
 * tabs each use a child fragment manager, and it tracks which fragment manager pop() acts on.
 * setTabBarDetails must run after onCreate, and updateTabChildTabManager only after
 * setTabBarDetails, since both read the tab list and tab host it stores. A tab switch points the
 * active manager at that tab's recorded child manager. Each call to setCurrentFragment offers the
 * screen's slide panel details, and the panel containers are added or removed on the activity's
 * own manager, with the SlidingMenu created when first needed.
 */
package com.teldavo.navigation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import teldavo.citnavigationlib.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CITActivity extends FragmentActivity implements INavigationCIT {

	/**
	 * Manager that pop() works on: the activity's own manager until a tab's child manager replaces
	 * it.
	 */
	private FragmentManager fragmentManagerCIT;
	private FragmentTabHost tabHost;
	/**
	 * Null until setTabBarDetails runs; indexed by tab position, which matches the tab tags.
	 */
	private ArrayList<TabSpecDetails> listTabSpec;
	/**
	 * Written only by setCurrentFragment, so it stays null until that is first called.
	 */
	private Fragment currentFragment;
	private Fragment leftSideFragment;
	private Fragment rightSideFragment;
	/**
	 * Created once, when the first panel is shown, and kept after the panels go.
	 */
	private SlidingMenu slidingMenu;
	/**
	 * Null whenever the current screen has no panel on that side.
	 */
	private CITLeftSlideContainer leftSliderContainer;
	private CITRightSlideContainer rightSliderContainer;
	/**
	 * Keyed by layout name, so screens that share a name share one flag and the latest write wins.
	 */
	private HashMap<String, Boolean> backStackEntry = new HashMap<>();

	/**
	 * True for null or zero-length strings.
	 */
	public static boolean isEmpty(String string) {
		return TextUtils.isEmpty(string);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Until a tab bar exists, pops act on the activity's own back stack.
		fragmentManagerCIT = getSupportFragmentManager();
	}

	/**
	 * Builds the tab bar: one CITTabContainer a tab, each keeping its own stack of screens.
	 */
	public void setTabBarDetails(@NonNull CITTabBarDetails tabBarDetails) {
		listTabSpec = tabBarDetails.getListTabSpecDetails();
		// This local shadows the field until setTabHost stores it at the end; the listener below
		// captures the local.
		FragmentTabHost tabHost = new FragmentTabHost(this);
		tabHost.setup(this, getSupportFragmentManager(), R.id.cit_tab_content);
		// The tab widget's parent must be a LinearLayout; the widget is taken out so it can be put
		// back, possibly wrapped, at the chosen end.
		TabWidget tabWidget = tabHost.findViewById(android.R.id.tabs);
		LinearLayout linearLayout = (LinearLayout) tabWidget.getParent();
		linearLayout.removeView(tabWidget);
		View tabStrip = tabWidget;
		if (!tabBarDetails.isTabsFitToWidth()) {
			// Without fit-to-width the tabs keep their own widths and the strip scrolls sideways.
			tabStrip = new HorizontalScrollView(this);
			((HorizontalScrollView) tabStrip).addView(tabWidget);
		}
		// Index -1 appends after the content, giving a bottom bar; 0 puts the strip first, so any
		// value other than BOTTOM gives a top bar.
		linearLayout.addView(tabStrip, tabBarDetails.getTabBarAlignment() == CITNavigationConstants.TAB_BAR_ALIGNMENT_BOTTOM ? -1 : 0);
		if (tabBarDetails.getTabBarStripBackground() != null) {
			// Set on the strip, so a scroll view wrapper carries the background over its full
			// width.
			tabStrip.setBackground(tabBarDetails.getTabBarStripBackground());
		}
		if (tabBarDetails.getTabDivider() != null) {
			// Dividers go only between tabs, not at the ends.
			tabWidget.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
			tabWidget.setDividerDrawable(tabBarDetails.getTabDivider());
		}
		for (int i = 0; i < listTabSpec.size(); i++) {
			Bundle bundle = new Bundle();
			// Tab tags are the indices as strings, for example "0" and "1" for two tabs, which is
			// how a tab's container can be found by tag.
			bundle.putInt("cit-tab-index", i);
			bundle.putInt("default-selected-tab-index", tabBarDetails.getDefaultSelectedTab());
			tabHost.addTab(tabHost.newTabSpec(String.valueOf(i)).setIndicator(listTabSpec.get(i).getTabLabel()), CITTabContainer.class, bundle);
		}
		// Selected before the listener is attached, so onTabChanged does not run for the default
		// tab.
		tabHost.setCurrentTab(tabBarDetails.getDefaultSelectedTab());
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// Looks up the tab by its current index rather than by tabId; while that tab has
				// no recorded manager, the previous one stays active.
				FragmentManager childFragmentManager = listTabSpec.get(tabHost.getCurrentTab()).getChildFragmentManager();
				if (childFragmentManager != null) {
					setFragmentManagerCIT(childFragmentManager);
				}
			}
		});
		setTabHost(tabHost);
		// Replaces whatever content view the activity had.
		setContentView(tabHost);
	}

	/**
	 * Needs setTabBarDetails first; an index outside the list throws. A tab that isn't current
	 * gets its manager applied by the listener when it is next selected.
	 */
	public void updateTabChildTabManager(int tabIndex, @NonNull TabSpecDetails tabSpecDetails) {
		listTabSpec.set(tabIndex, tabSpecDetails);
		if (tabHost.getCurrentTab() == tabIndex) {
			setFragmentManagerCIT(tabSpecDetails.getChildFragmentManager());
		}
	}

	/**
	 * Pops getFragmentManagerCIT()'s back stack through the entry of that name; null pops back to the root screen.
	 */
	public void pop(@Nullable String layoutName) {
		getFragmentManagerCIT().popBackStackImmediate(layoutName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	public void addBackStackEntry(String layoutName, boolean addedToStack) {
		backStackEntry.put(layoutName, addedToStack);
	}

	/**
	 * Returns the live map, so changes made by callers reach the activity.
	 */
	public HashMap<String, Boolean> getBackStackEntry() {
		return backStackEntry;
	}

	@Nullable
	@Override
	public FragmentManager getFragmentManagerCIT() {
		return fragmentManagerCIT;
	}

	@Override
	public void setFragmentManagerCIT(@NonNull FragmentManager fm) {
		fragmentManagerCIT = fm;
	}

	@Override
	public void setTabHost(@Nullable FragmentTabHost tabHost) {
		this.tabHost = tabHost;
	}

	@Nullable
	@Override
	public FragmentTabHost getTabHost() {
		return tabHost;
	}

	/**
	 * Also offers the slide panels that a CITFragment's details describe, building only those not shown yet.
	 */
	@Override
	public void setCurrentFragment(@NonNull Fragment currentFragment) {
		// A fragment that isn't a CITFragment leaves the panels as they are.
		this.currentFragment = currentFragment;
		if (currentFragment instanceof CITFragment) {
			CITFragment fragment = (CITFragment) currentFragment;
			// Both fresh containers are built on every call, but each is kept only when its panel
			// must be rebuilt.
			leftSliderContainer = offerSlidePanel(leftSliderContainer, fragment.getLeftSlidePanelDetails(), new CITLeftSlideContainer());
			rightSliderContainer = offerSlidePanel(rightSliderContainer, fragment.getRightSlidePanelDetails(), new CITRightSlideContainer());
		}
	}

	/**
	 * Returns the container to keep. Details are compared by identity: the same object keeps the
	 * shown panel with no transaction, while a new object with the same layout name still rebuilds
	 * it. Null on both sides also changes nothing.
	 */
	private <T extends CITSlideContainer> T offerSlidePanel(@Nullable T shown, @Nullable CITSlidePanelDetails details, @NonNull T container) {
		if (shown == null ? details == null : shown.getSlidePanelDetails() == details) {
			return shown;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (shown != null) {
			ft.remove(shown);
		}
		if (details == null) {
			container = null;
		} else {
			if (slidingMenu == null) {
				// Made before the container is added, because the container fetches the menu from
				// the activity when its view is created.
				slidingMenu = new SlidingMenu(this);
				slidingMenu.attachToActivity(this);
			}
			container.setSlidePanelDetails(details);
			// Added with no container id, so the manager does not place the view; the container
			// puts it into the sliding menu itself.
			ft.add(container, null);
		}
		// commit is asynchronous; the change shows only once the main looper runs it.
		ft.commit();
		return container;
	}

	@NonNull
	@Override
	public Fragment getCurrentFragment() {
		return currentFragment;
	}

	@NonNull
	@Override
	public CITActivity getActivityCIT() {
		return this;
	}

	@Nullable
	@Override
	public ArrayList<TabSpecDetails> getListTabSpec() {
		return listTabSpec;
	}

	@Nullable
	@Override
	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	@Override
	public void setRightSideFragment(@NonNull Fragment rightSideFragment) {
		this.rightSideFragment = rightSideFragment;
	}

	@Override
	public void setLeftSideFragment(@NonNull Fragment leftSideFragment) {
		this.leftSideFragment = leftSideFragment;
	}

	@Nullable
	@Override
	public Fragment getRightSideFragment() {
		return rightSideFragment;
	}

	@Nullable
	@Override
	public Fragment getLeftSideFragment() {
		return leftSideFragment;
	}

	@Nullable
	@Override
	public CITLeftSlideContainer getLeftSliderContainer() {
		return leftSliderContainer;
	}

	@Nullable
	@Override
	public CITRightSlideContainer getRightSliderContainer() {
		return rightSliderContainer;
	}
}
