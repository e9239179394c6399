/*
 * Checks that the manifest's launcher is LandingActivity, that its login and sign-up buttons are
 * visible, and that each button starts its own screen.
 */
package com.jalnobex.tylsinmcwalet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.jalnobex.tylsinmcwalet.ui.activities.LandingActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.LoginActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.SignupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsLandingWithLoginAndSignUp() {
        Intent launcher = App.the().getPackageManager().getLaunchIntentForPackage(App.the().getPackageName());
        // This fails here, before any screen is built, if the manifest names another launcher.
        assertEquals(LandingActivity.class.getName(), launcher.getComponent().getClassName());

        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, launcher).setup().get();
        Button login = landing.findViewById(R.id.btnLogin);
        Button signup = landing.findViewById(R.id.btnSignup);
        // isShown is true only when the view and all its ancestors are visible and the view is
        // attached to a window. That holds only once setup() has run.
        assertTrue(login.isShown() && signup.isShown());
        login.performClick();
        // getNextStartedActivity removes the intent it returns. So the check after the sign-up
        // click sees the sign-up intent, not the login intent again.
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        signup.performClick();
        assertEquals(SignupActivity.class.getName(),
                Shadows.shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }
}
