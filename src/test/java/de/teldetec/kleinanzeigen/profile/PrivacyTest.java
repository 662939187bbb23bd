/*
 * Checks through the UI that the analytics choice on the privacy screen is saved in the
 * preferences and shown again on a later visit. The test opens the main screen and goes through
 * the profile entry "Datenschutz" and AppDriver.follow to reach PrivacyActivity. It toggles the
 * choice there and closes the screen. It then compares the stored value from
 * AccountDriver.preferences with the switch of a newly opened privacy screen.
 */
package de.teldetec.kleinanzeigen.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.activity.PrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The analytics choice of the privacy settings is kept in the preferences when the screen closes,
 * and shown again the next time.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @Before
    public void freshStart() {
        // Runs before every test, so a choice stored by an earlier test cannot leak into this one.
        AppDriver.freshStart();
    }

    @Test
    public void analyticsChoiceIsKeptInThePreferences() {
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        // The starting value is read instead of assumed, so the test holds whatever default a
        // fresh start leaves.
        boolean before = AccountDriver.preferences().isPrivacyAnalyticsEnable();

        AccountDriver.click(AccountDriver.openProfile(main.get()).getView(), "Datenschutz");
        ActivityController<PrivacyActivity> privacy = AppDriver.follow(main.get(), PrivacyActivity.class);
        assertEquals(before, ((SwitchCompat) privacy.get().findViewById(R.id.privacy_analytics_switch)).isChecked());
        assertTrue(AccountDriver.hasText(privacy.get().findViewById(R.id.privacy_info_facebook),
                "Beim Login mit Facebook werden Daten an Facebook übermittelt. Verknüpfung aufheben"));
        // The click goes to the whole item row, not to the switch itself; the assertions below
        // expect that click to flip the choice.
        privacy.get().findViewById(R.id.privacy_analytics_item).performClick();
        // The preference is read only after the screen has been paused, stopped and destroyed, so
        // the check covers a value that is in place by the time the screen has closed.
        privacy.pause().stop().destroy();

        assertEquals(!before, AccountDriver.preferences().isPrivacyAnalyticsEnable());
        // A new PrivacyActivity is opened, so its switch state can only come from the stored value
        // and not from the destroyed instance.
        AccountDriver.click(AccountDriver.openProfile(main.get()).getView(), "Datenschutz");
        PrivacyActivity again = AppDriver.follow(main.get(), PrivacyActivity.class).get();
        assertEquals(!before, ((SwitchCompat) again.findViewById(R.id.privacy_analytics_switch)).isChecked());
    }
}
