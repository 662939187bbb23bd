/*
 * One end-to-end test walks a guest through marking a favorite, the login this forces, the
 * favorites tab and unmarking the ad. Two small helpers look up the tab's list and its row
 * headlines. The ViewPager from the first opening is reused after the login, so the star check
 * runs on the same detail the guest left.
 */
package de.teldetec.kleinanzeigen.addetail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A guest who marks an ad as a favorite logs in first, then the ad is a favorite of the account;
 * the favorites tab lists it, and unmarking it there empties the list again.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Test
    public void guestLogsInToAddAFavoriteThatTheListShowsUntilItIsRemoved() {
        AppDriver.freshStart();
        // The account is created on the web service but not logged in, so the tap on the star
        // comes from a guest.
        String email = AccountDriver.newAccount();
        AppDriver.insertAd("Lampe gelb", "15");
        MainActivity main = AppDriver.openMainScreen().get();
        ViewPager pager = DetailDriver.openAd(main, "Lampe gelb");

        // As a guest, the tap on the star opens the login screen instead of setting the favorite.
        DetailDriver.shownPage(pager).findViewById(R.id.fragment_addetail_button_make_favorite).performClick();
        LoginActivity login = AppDriver.follow(main, LoginActivity.class).get();
        AppDriver.type(login, R.id.login_text_edit_email, email);
        AppDriver.type(login, R.id.login_text_edit_password, AccountDriver.PASSWORD);
        login.findViewById(R.id.login_button_sign_in_email).performClick();
        // The star is checked only after the login screen finishes, because the favorite is set on
        // the way back to the detail.
        AppDriver.waitUntil(login::isFinishing);
        // After the login the favorite is set that the guest asked for.
        AppDriver.waitUntil(() -> DetailDriver.showsFavorite(pager));
        // 100 ms after a favorite is set the app reloads the favorites from the web service (it
        // drops the stored ones first); a user gets to the list later than that. A detail opened
        // during that reload would find the favorite not stored yet and show no star.
        AccountDriver.let(100);

        // Back closes the detail before the favorites tab is chosen in the navigation.
        main.onBackPressed();
        main.findViewById(R.id.main_navigation_button_favorites).performClick();
        AccountDriver.waitForLayout(() -> favorites(main).contains("Lampe gelb"));

        // The overload that takes a list is needed here; the two-argument form would search the
        // results list instead of the favorites list.
        ViewPager fromFavorites = DetailDriver.openAd(main, favoritesList(main), "Lampe gelb");
        assertTrue(DetailDriver.showsFavorite(fromFavorites));
        DetailDriver.shownPage(fromFavorites).findViewById(R.id.fragment_addetail_button_make_favorite).performClick();
        // Tapping the filled star unmarks the ad, and the wait lasts until the shown page drops
        // the filled star.
        AppDriver.waitUntil(() -> !DetailDriver.showsFavorite(fromFavorites));
        main.onBackPressed();
        // The list gives way to the note that there are no favorites.
        TextView status = main.findViewById(R.id.fragment_myquoka_favorites_status);
        AccountDriver.waitForLayout(() -> status.isShown()
                && main.getString(R.string.list_empty_favorites).contentEquals(status.getText()));
        // Besides the note being shown, the list itself must be hidden, not just empty.
        assertFalse(favoritesList(main).isShown());
    }

    private static RecyclerView favoritesList(MainActivity main) {
        return main.findViewById(R.id.fragment_myquoka_favorites_list);
    }

    private static List<String> favorites(MainActivity main) {
        return AppDriver.texts(favoritesList(main), R.id.row_explore_list_item_description);
    }
}
