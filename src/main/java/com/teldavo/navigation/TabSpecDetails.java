/*
 * Describes one tab. The label, the root layout name and the optional arguments are fixed at
 * construction, while the root fragment and the child fragment manager are filled in later.
 * CITActivity uses the label as the tab indicator and, when the tab is selected, switches its
 * active fragment manager to this tab's child manager.
 */
package com.teldavo.navigation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class TabSpecDetails {

	private String tabLabel;
	private String layoutName;
	private Bundle bundleArguments;
	/**
	 * An optional ready-made root fragment; the tests set one to give a root screen slide panels.
	 */
	private Fragment fragment;
	/**
	 * Null until recorded; while it is null, CITActivity keeps its previous manager active.
	 */
	private FragmentManager childFragmentManager;

	public TabSpecDetails(@NonNull String tabLabel, @NonNull String layoutName, @Nullable Bundle bundleArguments) {
		this.tabLabel = tabLabel;
		this.layoutName = layoutName;
		this.bundleArguments = bundleArguments;
	}

	@NonNull
	public String getTabLabel() {
		return tabLabel;
	}

	@NonNull
	public String getLayoutName() {
		return layoutName;
	}

	@Nullable
	public Bundle getBundleArguments() {
		return bundleArguments;
	}

	@Nullable
	public Fragment getFragment() {
		return fragment;
	}

	public void setFragment(@Nullable Fragment fragment) {
		this.fragment = fragment;
	}

	@Nullable
	public FragmentManager getChildFragmentManager() {
		return childFragmentManager;
	}

	public void setChildFragmentManager(@NonNull FragmentManager childFragmentManager) {
		this.childFragmentManager = childFragmentManager;
	}
}
