/*
 * Read-only description of a screen fragment: its layout name, resource id, screen type,
 * navigation host, root view and the fragment itself.
 */
package com.teldavo.navigation;

import android.support.v4.app.Fragment;
import android.view.View;

public interface IFragmentDetails {
	String getFragmentLayoutName();

	int getFragmentLayoutResourceId();

	String getFragmentScreenType();

	INavigationCIT getNavigationDetails();

	View getFragmentViewCIT();

	Fragment getFragment();
}
