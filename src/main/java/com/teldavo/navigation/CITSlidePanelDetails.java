/*
 * Names the layout a slide panel shows; CITActivity compares instances by identity to decide
 * whether a panel must be rebuilt.
 */
package com.teldavo.navigation;

import android.support.annotation.NonNull;

public class CITSlidePanelDetails {

	private String layoutName;

	public CITSlidePanelDetails(@NonNull String layoutName) {
		this.layoutName = layoutName;
	}

	@NonNull
	public String getLayoutName() {
		return layoutName;
	}
}
