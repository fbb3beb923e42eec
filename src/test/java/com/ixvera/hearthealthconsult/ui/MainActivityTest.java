/*
 * Starts MainActivity under Robolectric and checks, right after setup and without waiting for any
 * server reply, that the banner is on screen and that the grid and the tab bar exist.
 */
package com.ixvera.hearthealthconsult.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixvera.hearthealthconsult.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTheHomeTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View banner = activity.findViewById(R.id.banner);
        assertNotNull(banner);
        // isShown requires the banner and every ancestor to be visible and attached to a window.
        assertTrue(banner.isShown());
        assertNotNull(activity.findViewById(R.id.rv_list_vajra));
        assertNotNull(activity.findViewById(R.id.tab_home));
    }
}
