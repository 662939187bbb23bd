/*
 * Tests for the survey offer across app starts. Each test writes Remote Config values to a
 * temporary properties file and points the system property kleinanzeigen.remote.config at it, and
 * the After method clears the property again. Values fetched on one start take effect only on the
 * next, so every test opens the main screen once and then restarts it with startAgain before it
 * expects the dialog. The dialog is found as a fragment under StartSurveyDialog.TAG, and the
 * button pressed decides whether an ACTION_VIEW intent for URL follows.
 */
package de.teldetec.kleinanzeigen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.flavor.ui.dialogs.StartSurveyDialog;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The survey that the operator publishes through Remote Config is offered on the main screen, after
 * its number of sessions or after its time in the app: "Start" opens the survey's page, "discard"
 * closes it, and once offered it does not come back. The first start fetches the values; they are
 * active from the next start on.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    /**
     * Written into the published values and compared with the data of the started intent, so both
     * sides use this one string.
     */
    private static final String URL = "https://umfrage.example.org/s/kunden-2";

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void freshStart() {
        AppDriver.freshStart();
    }

    @After
    public void unpublish() {
        // Cleared after each test, because a system property would otherwise carry into later
        // tests in the same JVM.
        System.clearProperty("kleinanzeigen.remote.config");
    }

    /** The operator publishes the survey with the given start rule. */
    private void publish(String rule) throws IOException {
        // TemporaryFolder deletes the file after the test, and newFile throws if the name is
        // already taken, so publish can run only once per test.
        File values = folder.newFile("remote-config.properties");
        // The start rule comes last and must be a complete key=value line, for example
        // survey_start_session_number=1.
        Files.write(values.toPath(), Arrays.asList("survey_active=true", "survey_id=kunden-2", "survey_url=" + URL, rule));
        System.setProperty("kleinanzeigen.remote.config", values.getPath());
    }

    /** The user closes the app and starts it again from the launcher, on to the main screen's results. */
    private static ActivityController<MainActivity> startAgain(ActivityController<MainActivity> last) {
        // The old main screen goes through pause, stop and destroy, in lifecycle order, before a
        // new one is launched.
        last.pause().stop().destroy();
        ActivityController<MainActivity> main = AppDriver.launchMainScreen();
        // No ads are inserted in these tests, so the no-results view showing marks a main screen
        // that has finished its search.
        AppDriver.waitUntil(() -> main.get().findViewById(R.id.search_results_no_results).getVisibility() == View.VISIBLE);
        return main;
    }

    private static StartSurveyDialog survey(ActivityController<MainActivity> main) {
        // Returns null while the dialog fragment is not added; the tests use this both to wait for
        // the offer and to confirm it is gone.
        return (StartSurveyDialog) main.get().getSupportFragmentManager().findFragmentByTag(StartSurveyDialog.TAG);
    }

    @Test
    public void surveyOfTheFirstSessionOpensItsPageAndDoesNotComeBack() throws IOException {
        // With a session threshold of 1, the offer is expected on the restart, which is the first
        // start with the values active.
        publish("survey_start_session_number=1");
        ActivityController<MainActivity> second = startAgain(AppDriver.openMainScreen());
        AppDriver.waitUntil(() -> survey(second) != null);

        survey(second).getDialog().findViewById(R.id.dialog_start_survey_button_start).performClick();
        AppDriver.waitUntil(() -> survey(second) == null);
        Intent page = shadowOf(second.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse(URL), page.getData());

        // A third start must not bring the dialog back once it has been used.
        assertNull(survey(startAgain(second)));
    }

    @Test
    public void surveyAfterTheSessionLengthIsOfferedThenAndDiscardClosesIt() throws IOException {
        publish("survey_start_session_length=3");
        ActivityController<MainActivity> first = AppDriver.openMainScreen();
        // Taken before the restart, so the time measured covers the whole second start.
        long started = SystemClock.uptimeMillis();
        ActivityController<MainActivity> second = startAgain(first);
        AppDriver.waitUntil(() -> survey(second) != null);
        // With survey_start_session_length=3 the offer must come at least 3000 ms after that
        // point, so the 3 counts as seconds.
        assertTrue(SystemClock.uptimeMillis() - started >= 3000);

        survey(second).getDialog().findViewById(R.id.dialog_start_survey_button_cancel).performClick();
        AppDriver.waitUntil(() -> survey(second) == null);
        // Discarding starts no activity, so no started intent is queued.
        assertNull(shadowOf(second.get()).getNextStartedActivity());
    }
}
