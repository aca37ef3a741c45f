/*
 * A support-library fragment that inflates the layout resource named by its "layout_name" argument
 * and registers itself with the hosting CITActivity as the left-slide, right-slide or current
 * fragment, chosen by "cit-screen-type". It also records its lifecycle in the activity's
 * back-stack map, keyed by layout name: onCreate stores true, and onPause, onStop and
 * onDestroyView store false. shouldCallLifeCycle reads that entry back when the fragment is not
 * flagged as added to the stack, and the result gates log output. The inflated view is cached, so
 * a fragment that returns reuses it instead of inflating again. onCreateAnimation returns either
 * an instant animation or the requested one wired to the transition hooks.
 */
package com.teldavo.navigation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class CITFragment extends Fragment implements IFragmentDetails {

	/**
	 * Set to true when the view is freshly inflated and false when the cached view is reused, and
	 * overwritten by shouldCallLifeCycle with the activity's map entry.
	 */
	private boolean shouldCall = true;
	/**
	 * Cached root view, kept across onDestroyView so that a later onCreateView returns the same
	 * instance.
	 */
	private View v = null;
	private int layoutID;
	private String layout;
	private Bundle bundle;
	private String screenType;
	private CITSlidePanelDetails citLeftSlidePanelDetails;
	private CITSlidePanelDetails citRightSlidePanelDetails;
	private boolean tabFragment;

	/**
	 * While true, shouldCallLifeCycle returns true without consulting the activity, so logging is
	 * never suppressed.
	 */
	public boolean addedToStack = true;


	public void addedToStack(boolean addedToStack) {
		this.addedToStack = addedToStack;
	}

	public boolean isAddedToStack() {
		return addedToStack;
	}

	public boolean isTabFragment() {
		return tabFragment;
	}

	public void setTabFragment(boolean tabFragment) {
		this.tabFragment = tabFragment;
	}

	public void setLeftSlidePanelDetails(@Nullable CITSlidePanelDetails citSlidePanelDetails) {
		this.citLeftSlidePanelDetails = citSlidePanelDetails;
	}

	public void setRightSlidePanelDetails(@Nullable CITSlidePanelDetails citSlidePanelDetails) {
		this.citRightSlidePanelDetails = citSlidePanelDetails;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Nullable
	public CITSlidePanelDetails getLeftSlidePanelDetails() {
		return citLeftSlidePanelDetails;
	}

	@Nullable
	public CITSlidePanelDetails getRightSlidePanelDetails() {
		return citRightSlidePanelDetails;
	}

	@Override
	public void onPause() {
		super.onPause();
		log("CITFragment", "onPause >>> "  + getFragmentLayoutName() + " addedToStack " + addedToStack );

		if(citActivity != null) {
			// Marks this layout's entry inactive so that shouldCallLifeCycle later reports false
			// for it. onStop and onDestroyView do the same.
			citActivity.addBackStackEntry(getFragmentLayoutName(), false);
		}

	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();
		if(citActivity != null) {
			citActivity.addBackStackEntry(getFragmentLayoutName(), false);
		}
	}

	public void log(String tag, String logString) {
		if (shouldCallLifeCycle()) {
			Log.e(tag, logString);
		}
	}

    /**
     * Before onCreate, citActivity is null and the result is true. Example: addedToStack is false
     * and onPause stored false for "home", so this returns false and log prints nothing.
     */
    public boolean shouldCallLifeCycle(){
		if(isAddedToStack() || citActivity == null){
			return true;
		}else{
			shouldCall = citActivity.getBackStackEntry().get(getFragmentLayoutName());
			return  shouldCall;
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Missing keys fall back to empty strings. An empty layout name skips the resource lookup
		// and leaves layoutID at 0, and getIdentifier also yields 0 when no layout with that name
		// exists.
		bundle = getArguments();
		layout = bundle.getString("layout_name", "");
		screenType = bundle.getString("cit-screen-type", "");
        layoutID = !CITActivity.isEmpty(layout) ? getActivity().getResources().getIdentifier(layout, "layout", getActivity().getPackageName()) : 0;
		// The host activity must be a CITActivity for this cast to succeed.
		citActivity = (CITActivity) getActivity();
		// The same role dispatch is repeated in onViewCreated and onActivityCreated, so the
		// activity points at this fragment again whenever its view or host is created again.
		if("left-slide-content".equalsIgnoreCase(screenType))
		{
			citActivity.setLeftSideFragment(this);
		}
		else if("right-slide-content".equalsIgnoreCase(screenType)){
			citActivity.setRightSideFragment(this);

		}
		else
		{
			citActivity.setCurrentFragment(this);
		}

		// Marks the layout active, the counterpart of the false entries written in onPause, onStop
		// and onDestroyView.
		citActivity.addBackStackEntry(getFragmentLayoutName(),true);
		log("CITFragment", "onCreate >>> "  + getFragmentLayoutName());
	}
	/**
	 * Null until onCreate assigns it, which is why the pause, stop and destroy-view callbacks
	 * check it first.
	 */
	CITActivity citActivity;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {

		// Only the first call inflates layoutID. Later calls hand back the cached view and clear
		// shouldCall.
		if (v == null) {
			v = inflater.inflate(layoutID, container, false);
			shouldCall = true;
		} else {
			shouldCall = false;
			// support-v4 19.1.0 wraps each view it is given: the one kept leaves its last wrapper
			((ViewGroup) v.getParent()).removeView(v);
		}
		return v;
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(citActivity != null) {
			citActivity.addBackStackEntry(getFragmentLayoutName(), false);
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		citActivity = (CITActivity) getActivity();


		if("left-slide-content".equalsIgnoreCase(screenType))
		{
			citActivity.setLeftSideFragment(this);
		}
		else if("right-slide-content".equalsIgnoreCase(screenType)){
			citActivity.setRightSideFragment(this);

		}
		else
		{
			citActivity.setCurrentFragment(this);
		}


	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		log("CITFragment", "onActivityCreated >>> "  + getFragmentLayoutName());
		citActivity = (CITActivity) getActivity();

		if("left-slide-content".equalsIgnoreCase(screenType))
		{
			citActivity.setLeftSideFragment(this);
		}
		else if("right-slide-content".equalsIgnoreCase(screenType)){
			citActivity.setRightSideFragment(this);

		}
		else
		{
			citActivity.setCurrentFragment(this);
		}


	}

	/**
	 * Callback when fragment is coming to stop or Start.
	 */
	protected void onScreenTransitionStart() {
	}

	/**
	 * Callback when fragment is completely at the stop or at the start.
	 */
	protected void onScreenTransitionCompleted() {
		// Subclasses can override either hook. Both fire only for animations loaded from a
		// non-zero nextAnim.
		log("onTransitionCompleted", getFragmentLayoutName() + "");
	}

	/**
	 * Attached only to animations loaded from nextAnim, and forwards their start and end to the
	 * two transition hooks.
	 */
	private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
			onScreenTransitionStart();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			onScreenTransitionCompleted();
		}
	};

	/**
	 * Static, so the flag is shared by every CITFragment and also read by CITTabContainer, which
	 * switches it off in onResume while applying tab changes.
	 */
	public static boolean enableAnimation = true;
	private Animation animation;

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		if(!enableAnimation){
			// A zero-duration anonymous Animation finishes at once. No listener is attached, so
			// the transition hooks are not called.
			animation =  new Animation() {};
			animation.setDuration(0);
		}else{
			// When nextAnim is 0, the superclass result is returned unchanged and no listener is
			// set.
			animation = super.onCreateAnimation(transit, enter, nextAnim);
			if (nextAnim != 0) {
				animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
				animation.setAnimationListener(animationListener);
			}
		}

		return animation;
	}


	@Override
	public void onResume() {
		super.onResume();
		log("CITFragment", "onResume >>> "  + getFragmentLayoutName());
	}

	@Override
	public String getFragmentLayoutName() {
		return layout;
	}

	@Override
	public int getFragmentLayoutResourceId() {
		return layoutID;
	}

	@Override
	public String getFragmentScreenType() {
		return screenType;
	}

	@Override
	public INavigationCIT getNavigationDetails() {
		// Requires the host activity to implement INavigationCIT.
		return (INavigationCIT) getActivity();
	}

	@Override
	public View getFragmentViewCIT() {
		return v;
	}

	@Override
	public Fragment getFragment() {
		return this;
	}

	public int getLayoutID() {
		return layoutID;
	}

	public void setLayoutID(int layoutID) {
		this.layoutID = layoutID;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public Bundle getBundle() {
		return bundle;
	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	public View getV() {
		return v;
	}

	public void setV(View v) {
		this.v = v;
	}

	public String getScreenType() {
		return screenType;
	}

	public void setScreenType(String screenType) {
		this.screenType = screenType;
	}

	public CITSlidePanelDetails getCitRightSlidePanelDetails() {
		return citRightSlidePanelDetails;
	}

	public void setCitRightSlidePanelDetails(
			CITSlidePanelDetails citRightSlidePanelDetails) {
		this.citRightSlidePanelDetails = citRightSlidePanelDetails;
	}

	public CITSlidePanelDetails getCitLeftSlidePanelDetails() {
		return citLeftSlidePanelDetails;
	}

	public void setCitLeftSlidePanelDetails(
			CITSlidePanelDetails citLeftSlidePanelDetails) {
		this.citLeftSlidePanelDetails = citLeftSlidePanelDetails;
	}
}
