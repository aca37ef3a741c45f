/*
 * A fragment that hosts one tab's content: a white, full-size FrameLayout with id
 * cit_tab_container, into which its child fragment manager places the tab's root fragment. On the
 * first view creation it looks up the spec at "cit-tab-index" in the host's tab list and replaces
 * the container with that spec's fragment, or a new CITFragment, tagged with the layout name. It
 * then hands its child manager to the activity through updateTabChildTabManager. Other code queues
 * requests with updateTabSpecDetailsMap, and each onResume handles at most one of them, with
 * pop-to-root taking precedence over change-root.
 */
package com.teldavo.navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import teldavo.citnavigationlib.R;

import java.util.LinkedHashMap;

public class CITTabContainer extends Fragment {

	private FrameLayout frameLayout;
	private int tabIndex;
	private int selectedTabIndex;
	private INavigationCIT navigationCIT;

	/**
	 * Keyed by ChangeTabProperty constants. Putting an existing key replaces the earlier request.
	 */
	private LinkedHashMap<String, TabSpecDetails> changeTabMap = new LinkedHashMap<>();

    public void updateTabSpecDetailsMap(@CITNavigationConstants.ChangeTabProperty String parameter, TabSpecDetails tabSpecDetails) {
        this.changeTabMap.put(parameter, tabSpecDetails);
    }

    @Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
        // A missing index gives -1, which makes onViewCreated skip setup. The selected index
        // defaults to 0.
        tabIndex = bundle.getInt("cit-tab-index", -1);
        selectedTabIndex = bundle.getInt("default-selected-tab-index", 0);
    }

    @Nullable
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (frameLayout == null) {
			frameLayout = new FrameLayout(getActivity());
			frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			frameLayout.setBackgroundColor(Color.WHITE);
			// This id must match the container id used by every ft.replace in this class.
			frameLayout.setId(R.id.cit_tab_container);
		} else {
			// support-v4 19.1.0 wraps each view it is given: the one kept leaves its last wrapper
			((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
		}
		return frameLayout;
	}

	/**
	 * Ensures the root fragment is added only once per instance, even when the view is created
	 * again.
	 */
	private boolean isActivate = false;


	/**
	 * The spec for this tab. It is set in onViewCreated, filled lazily in onResume if still null,
	 * and replaced after a change-root request.
	 */
	private TabSpecDetails tabSpecDetails;
	@Override
	public void onResume() {
		super.onResume();
		CITActivity citActivity = (CITActivity) getActivity();
		if (changeTabMap != null && !changeTabMap.isEmpty() && citActivity != null
		) {
			// Turns off animations before any pop or replace. Both onCreateAnimation methods then
			// return zero-duration animations, and the flag is not restored here.
			CITFragment.enableAnimation = false;


			if(tabSpecDetails == null && citActivity.getListTabSpec() != null && !citActivity.getListTabSpec().isEmpty()){

				tabSpecDetails = citActivity.getListTabSpec().get(tabIndex);

			}
			// The pop-to-root request stays queued until tabSpecDetails is available. The
			// activity's pop runs only when the child back stack has entries.
			if(   changeTabMap.containsKey(CITNavigationConstants.POP_TO_ROOT_VIEW_CONTROLLER)) {
				if(tabSpecDetails != null){
					changeTabMap.remove(CITNavigationConstants.POP_TO_ROOT_VIEW_CONTROLLER);
					int size = getChildFragmentManager().getBackStackEntryCount();
					if(size > 0){
						citActivity.pop(null);
					}
					tabSpecDetails.setChildFragmentManager(getChildFragmentManager());
					navigationCIT.getActivityCIT().updateTabChildTabManager(tabIndex,tabSpecDetails);
				}
			}
			else
			if(changeTabMap.containsKey(CITNavigationConstants.CHANGE_ROOT_VIEW_CONTROLLER) ) {
				// This local shadows the field, which is reassigned further down once the new root
				// is committed.
				TabSpecDetails tabSpecDetails = changeTabMap.get(CITNavigationConstants.CHANGE_ROOT_VIEW_CONTROLLER);
				changeTabMap.remove(CITNavigationConstants.CHANGE_ROOT_VIEW_CONTROLLER);


				if (tabSpecDetails != null) {
					int size = getChildFragmentManager().getBackStackEntryCount();
					if(size > 0){
						// Clears every child back-stack entry synchronously, so the following
						// replace becomes the tab's only content.
						getChildFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
					}

					CITFragment fragment = (CITFragment) tabSpecDetails.getFragment();
					Bundle bundleArguments = tabSpecDetails.getBundleArguments();
				
					if (fragment == null) {
						fragment = new CITFragment();
					}

					// Arguments come from the spec's bundle, else the fragment's existing
					// arguments, else a new Bundle. Example: the spec bundle is null and the
					// fragment holds {"x":1}, so that bundle is reused with "layout_name" and
					// "cit-screen-type" added.
					if(bundleArguments == null && fragment.getArguments()!=null){
						bundleArguments = fragment.getArguments();
					}else if(bundleArguments == null){
						bundleArguments = new Bundle();
					}
					bundleArguments.putString("layout_name", tabSpecDetails.getLayoutName());
					bundleArguments.putString("cit-screen-type", "cit-tab-content");
					fragment.setArguments(bundleArguments);
					tabSpecDetails.setFragment(fragment);
					FragmentTransaction ft = getChildFragmentManager().beginTransaction();
					// Not added to the back stack, so this fragment becomes the new root.
					ft.replace(R.id.cit_tab_container, fragment, tabSpecDetails.getLayoutName());
					ft.commit();
					this.tabSpecDetails = tabSpecDetails;

					this.tabSpecDetails.setChildFragmentManager(getChildFragmentManager());
					navigationCIT.getActivityCIT().updateTabChildTabManager(tabIndex,tabSpecDetails);
				}
			}

		}
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		if(!CITFragment.enableAnimation) {
			Animation animation = new Animation() {

			};
			animation.setDuration(0);
			return animation;

		}
		return super.onCreateAnimation(transit, enter, nextAnim);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (!isActivate) {
			isActivate = true;
			navigationCIT = ((INavigationCIT) getActivity());
            if (navigationCIT != null && navigationCIT.getListTabSpec() != null && tabIndex != -1) {
                tabSpecDetails = navigationCIT.getListTabSpec().get(tabIndex);
				Fragment fragment = tabSpecDetails.getFragment();
				String layout = tabSpecDetails.getLayoutName();

				// This container's own argument bundle is handed to the child. Because
				// "cit-tab-content" matches neither slide type, CITFragment registers itself as
				// the current fragment in its onCreate.
				Bundle bundle = getArguments();
				bundle.putString("cit-screen-type", "cit-tab-content");
				bundle.putString("layout_name", layout);
				if (fragment == null) {
					fragment = new CITFragment();
				}
				fragment.setArguments(bundle);
				FragmentTransaction ft = getChildFragmentManager().beginTransaction();
				ft.replace(R.id.cit_tab_container, fragment, layout);
				ft.commit();


				tabSpecDetails.setChildFragmentManager(getChildFragmentManager());
				navigationCIT.getActivityCIT().updateTabChildTabManager(tabIndex,tabSpecDetails);

				// Only the tab at the default selected index is made current during setup.
				if (selectedTabIndex == tabIndex) {
					navigationCIT.setCurrentFragment(fragment);
				}
			}
		}

	}
}
