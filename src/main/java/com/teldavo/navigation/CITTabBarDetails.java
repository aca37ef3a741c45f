/*
 * Holds a tab bar's configuration: the tab specs, an alignment constant, the default selected tab
 * index, a fit-to-width flag, and optional strip-background and divider drawables. All fields are
 * set only by the constructor, and the getters return the stored references directly.
 */
package com.teldavo.navigation;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;

public class CITTabBarDetails {

    private ArrayList<TabSpecDetails> listTabSpecDetails;
    private Drawable tabBarStripBackground;
    private Drawable tabDivider;
    private boolean tabsFitToWidth;
    @CITNavigationConstants.TabBarAlignment
    private int tabBarAlignment;
    /**
     * Meant as an index into listTabSpecDetails. The constructor does no range check on it.
     */
    private int defaultSelectedTab;

    public CITTabBarDetails(@NonNull ArrayList<TabSpecDetails> listTabSpecDetails, @CITNavigationConstants.TabBarAlignment int tabBarAlignment, int defaultSelectedTab,
                            boolean tabsFitToWidth, @Nullable Drawable tabBarStripBackground, @Nullable Drawable tabDivider) {
        // The list is stored as given, not copied, so later changes to it by the caller show
        // through getListTabSpecDetails.
        this.listTabSpecDetails = listTabSpecDetails;
        this.tabBarStripBackground = tabBarStripBackground;
        this.tabsFitToWidth = tabsFitToWidth;
        this.tabBarAlignment = tabBarAlignment;
        this.defaultSelectedTab = defaultSelectedTab;
        this.tabDivider = tabDivider;
    }


    @NonNull
    public ArrayList<TabSpecDetails> getListTabSpecDetails() {
        return listTabSpecDetails;
    }

    @Nullable
    public Drawable getTabBarStripBackground() {
        return tabBarStripBackground;
    }

    @Nullable
    public Drawable getTabDivider() {
        return tabDivider;
    }

    public boolean isTabsFitToWidth() {
        return tabsFitToWidth;
    }

    @CITNavigationConstants.TabBarAlignment
    public int getTabBarAlignment() {
        return tabBarAlignment;
    }


    public int getDefaultSelectedTab() {
        return defaultSelectedTab;
    }
}
