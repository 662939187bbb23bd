/*
 * Drives the account owner's steps in the tests. It registers accounts directly at the web service
 * and walks the app's own screens to open the profile tab, log in, open the user data and add a
 * phone number. Answers from the web service are JSON strings judged by isOk and ok, which look
 * only for a ResultCode of exactly 1. Each screen step opens the next activity through
 * AppDriver.follow or open and then polls with AppDriver.waitUntil, so a step only works on the
 * screen the previous one left in front.
 */
package de.teldetec.kleinanzeigen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The account owner's side in the tests of the account, profile and my-ads screens: accounts at
 * the web service, the profile tab and the login through it.
 */
public final class AccountDriver {

    /**
     * newAccount registers every account with this password, and logIn types it.
     */
    public static final String PASSWORD = "Sommer2024!";

    /**
     * Shared across tests in one process; with nanoTime it keeps every generated address distinct.
     */
    private static final AtomicInteger ACCOUNTS = new AtomicInteger();

    private AccountDriver() {
    }

    /**
     * Registers a new account at the web service and answers its e-mail address.
     */
    public static String newAccount() {
        // The counter separates accounts made in the same nanosecond, and nanoTime separates runs
        // that restart the counter: the third account looks like konto3.<nanos>@example.org.
        String email = "konto" + ACCOUNTS.incrementAndGet() + "." + System.nanoTime() + "@example.org";
        ok(AppDriver.api("GallaLinSaveRegistration", "email", email, "password", PASSWORD, "validate", "x",
                "newsletter", "0", "sessionid", ""));
        return email;
    }

    /**
     * The answer comes back unchanged, so a call can be wrapped and its result used directly.
     */
    public static String ok(String answer) {
        if (!isOk(answer)) {
            throw new AssertionError("the web service refused: " + answer);
        }
        return answer;
    }

    /**
     * Whether the web service accepted the call (result code 1; refusals carry 10, 216 ...).
     */
    public static boolean isOk(String answer) {
        // (?s) lets .* span line breaks in the JSON, and the lookahead rejects longer codes:
        // "ResultCode":10 fails, while "ResultCode":1, or "ResultCode":1} passes.
        return answer.matches("(?s).*\"ResultCode\":1(?!\\d).*");
    }

    /**
     * Opens the profile tab of the main screen.
     */
    public static ProfileFragment openProfile(MainActivity main) {
        // The tab is a fragment added asynchronously, so it is polled until it exists and has its
        // view.
        main.findViewById(R.id.main_navigation_button_profile).performClick();
        AppDriver.waitUntil(() -> profile(main) != null && profile(main).getView() != null);
        return profile(main);
    }

    private static ProfileFragment profile(MainActivity main) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("screen_profile");
        // Null until the tab has been shown once; the cast fails if another fragment holds the
        // tag.
        return (ProfileFragment) fragment;
    }

    /**
     * Logs in with e-mail and password through the profile tab and the login screen.
     */
    public static ProfileFragment logIn(ActivityController<MainActivity> main, String email) {
        // openProfile is called here, so a test needs no separate call first.
        ProfileFragment profile = openProfile(main.get());
        click(profile.getView(), "Anmelden / Registrieren");
        LoginActivity login = AppDriver.follow(main.get(), LoginActivity.class).get();
        AppDriver.type(login, R.id.login_text_edit_email, email);
        AppDriver.type(login, R.id.login_text_edit_password, PASSWORD);
        login.findViewById(R.id.login_button_sign_in_email).performClick();
        // Done only when the login screen is finishing and the profile shows the address, which
        // means the session came back from the web service.
        AppDriver.waitUntil(() -> login.isFinishing() && hasText(profile.getView(), email));
        return profile;
    }

    /**
     * Opens the user data (settings) from the profile tab.
     */
    public static SettingsActivity openUserData(ActivityController<MainActivity> main, ProfileFragment profile) {
        click(profile.getView(), "Meine Daten");
        SettingsActivity settings = AppDriver.follow(main.get(), SettingsActivity.class).get();
        // The label is missing until the settings screen has its layout and data.
        AppDriver.waitUntil(() -> settings.findViewById(R.id.settings_email_label) != null);
        return settings;
    }

    /**
     * Adds a phone number (landline, Germany) in the user data and waits until the list shows it.
     */
    public static void addPhoneNumber(SettingsActivity settings, String number) {
        settings.findViewById(R.id.settings_phone_number_button_add).performClick();
        // The edit screen is started for a result, so open is paired with returnResult below.
        PhoneNumberEditActivity edit = AppDriver.open(settings, PhoneNumberEditActivity.class);
        AppDriver.type(edit, R.id.phone_number_edit_text_edit_phone, number);
        edit.findViewById(R.id.phone_number_edit_button_save).performClick();
        AppDriver.returnResult(settings, edit);
        // The list shows the number with the German prefix, so "30123456" must appear as "+49
        // 30123456".
        AppDriver.waitUntil(() -> hasText(settings.findViewById(R.id.settings_phone_numbers_list), "+49 " + number));
    }

    /**
     * Lets the app work for the given time of its own clock (delayed steps included).
     */
    public static void let(long millis) {
        // Advances the main looper's clock by millis, running delayed messages due in that time,
        // then gives one waitUntil round for started services and arrived answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppDriver.waitUntil(() -> true);
    }

    /**
     * Like AppDriver.waitUntil, but the app's clock goes on frame by frame, so that lists that
     * changed their data lay out anew (a layout waits for the next frame).
     */
    public static void waitForLayout(BooleanSupplier condition) {
        AppDriver.waitUntil(() -> {
            // Each poll moves the clock 16 ms more, about one frame, on top of the 20 ms that
            // waitUntil itself idles.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }

    /**
     * A new helper over the application's preferences, for reading or setting stored values in a
     * test.
     */
    public static PreferenceHelper preferences() {
        return new PreferenceHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Clicks the visible button with the given caption below the view.
     */
    public static void click(View root, String caption) {
        // Only visible views are searched, and the first match in depth-first order is the one
        // clicked.
        View button = AppDriver.withText(root, caption);
        if (button == null) {
            throw new AssertionError("no button " + caption);
        }
        button.performClick();
    }

    /**
     * Matches the whole text exactly, and only in visible views.
     */
    public static boolean hasText(View root, String text) {
        return AppDriver.withText(root, text) != null;
    }
}
