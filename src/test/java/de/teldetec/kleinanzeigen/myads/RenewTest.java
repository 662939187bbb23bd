package de.teldetec.kleinanzeigen.myads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyAdsActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.RenewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Renewing an ad from the own ads: the renew screen offers the web service's options; a fresh ad
 * cannot be reposted for free yet, and choosing the auto-push renewal closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RenewTest {

    @Before
    public void freshStart() {
        AppDriver.freshStart();
    }

    @Test
    public void renewOffersAutoPushAndNoFreeRepostForAFreshAd() {
        String email = AccountDriver.newAccount();
        AppDriver.insertAd(email, "Campingtisch klappbar", "120", "1004", "1101");
        MyAdsActivity myAds = MyAdsTest.openMyAds(email);

        MyAdsTest.row(myAds, "Campingtisch klappbar").findViewById(R.id.row_myads_renew_btn).performClick();
        RenewActivity renew = AppDriver.follow(myAds, RenewActivity.class).get();
        AppDriver.waitUntil(() -> renew.findViewById(R.id.renew_option_01) != null);

        assertFalse(renew.findViewById(R.id.renew_option_01).isEnabled());
        assertTrue(AccountDriver.hasText(renew.findViewById(R.id.renew_option_02), renew.getString(R.string.renew_autopush_title)));

        renew.findViewById(R.id.renew_button_continue).performClick();
        assertTrue(renew.isFinishing());
    }
}
