/*
 * Fragment base for slide panels: it builds a white frame with a fixed id and hands it to the
 * activity's SlidingMenu once the view exists. It fills the frame once with a CITFragment named by
 * its panel details, and takes the frame out of the menu again when the view is destroyed.
 */
package com.teldavo.navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * What CITLeftSlideContainer and CITRightSlideContainer share: a frame of their own, shown in the
 * activity's SlidingMenu, that holds the panel's CITFragment through the child fragment manager.
 */
public abstract class CITSlideContainer extends Fragment {

	private final int containerId;
	private final String screenType;
	/**
	 * Set by CITActivity before the container is added; onViewCreated reads it, so it must not be
	 * null by then.
	 */
	private CITSlidePanelDetails slidePanelDetails;

	CITSlideContainer(int containerId, String screenType) {
		this.containerId = containerId;
		this.screenType = screenType;
	}

	/**
	 * Subclasses put the view into the left or right slot; null empties that slot.
	 */
	abstract void setMenu(SlidingMenu slidingMenu, @Nullable View menu);

	public CITSlidePanelDetails getSlidePanelDetails() {
		return slidePanelDetails;
	}

	void setSlidePanelDetails(CITSlidePanelDetails slidePanelDetails) {
		this.slidePanelDetails = slidePanelDetails;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout frameLayout = new FrameLayout(getActivity());
		frameLayout.setBackgroundColor(Color.WHITE);
		// The fixed id lets the child manager place the panel's fragment in this frame and later
		// find it there.
		frameLayout.setId(containerId);
		return frameLayout;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Requires the activity to implement INavigationCIT and to have created its sliding menu
		// already, as CITActivity does before adding a container.
		setMenu(((INavigationCIT) getActivity()).getSlidingMenu(), view);
		// Builds the panel's fragment only when the frame holds none yet, so a second view
		// creation doesn't stack another one on top.
		if (getChildFragmentManager().findFragmentById(containerId) == null) {
			Bundle bundle = new Bundle();
			bundle.putString("layout_name", slidePanelDetails.getLayoutName());
			bundle.putString("cit-screen-type", screenType);
			CITFragment fragment = new CITFragment();
			fragment.setArguments(bundle);
			// Tagged with the layout name, so the fragment can be found by that name in the child
			// manager.
			getChildFragmentManager().beginTransaction().replace(containerId, fragment, slidePanelDetails.getLayoutName()).commit();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Empties the slot so the removed view leaves the SlidingMenu; the tests expect its parent
		// to become null.
		setMenu(((INavigationCIT) getActivity()).getSlidingMenu(), null);
	}
}
