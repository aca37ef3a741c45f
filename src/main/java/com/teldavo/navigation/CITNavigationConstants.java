/*
 * Constant sets for the library's API: tab bar alignments checked by @IntDef and tab change
 * property names checked by @StringDef, both kept only at source level.
 */
package com.teldavo.navigation;

import android.support.annotation.IntDef;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CITNavigationConstants {

	public static final int TAB_BAR_ALIGNMENT_TOP = 0;
	/**
	 * CITActivity puts the bar after the content only for BOTTOM; any other value places it first.
	 */
	public static final int TAB_BAR_ALIGNMENT_BOTTOM = 1;

	@IntDef({TAB_BAR_ALIGNMENT_TOP, TAB_BAR_ALIGNMENT_BOTTOM})
	@Retention(RetentionPolicy.SOURCE)
	public @interface TabBarAlignment {
	}

	public static final String POP_TO_ROOT_VIEW_CONTROLLER = "popToRootViewController";
	public static final String CHANGE_ROOT_VIEW_CONTROLLER = "changeRootViewController";

	@StringDef({POP_TO_ROOT_VIEW_CONTROLLER, CHANGE_ROOT_VIEW_CONTROLLER})
	@Retention(RetentionPolicy.SOURCE)
	public @interface ChangeTabProperty {
	}
}
