package com.dralevex.sdk.debug;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost and its TabSpec run their own code. Robolectric's default shadows keep the tabs
 * apart from the TabWidget and look the widget up only in an activity's content view, where the
 * log panel's TabHost never is.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

    /**
     * Left empty, so that TabSpec runs its own code too.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpecShadow {
    }
}
