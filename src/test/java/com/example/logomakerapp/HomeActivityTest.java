/*
 * Checks that the app's launcher entry opens a screen whose visible start button starts the
 * editor.
 */
package com.example.logomakerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherStartsHomeWhoseButtonOpensTheEditor() throws Exception {
        // The activity is taken from the package's launch intent rather than named, so the
        // manifest decides which screen is tested.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.logomakerapp");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        View start = home.findViewById(R.id.start);
        // isShown requires the button and all its parents to be visible.
        assertTrue(start.isShown());

        start.performClick();
        // Only the class named in the started intent is checked; the editor itself is not built.
        assertEquals(LogoMakerActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
