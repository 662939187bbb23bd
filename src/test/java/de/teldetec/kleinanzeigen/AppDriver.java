/*
 * Stands in for Android and for other users in Robolectric tests. It launches the splash and main
 * screens, opens the screens the app starts, hands results back, answers permission requests, and
 * calls the web service over HTTP. Nothing advances by itself, so waitUntil pumps every step: it
 * idles the main looper, starts queued services and sleeps briefly so network answers arrive,
 * until a condition holds or 20 seconds pass. A screen opened with open is remembered in REQUESTS
 * until returnResult hands its result back, so the two calls come in pairs. freshStart resets the
 * web service and cached config for a new test.
 */
package de.teldetec.kleinanzeigen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.paypal.android.sdk.payments.PaymentActivity;

import de.teldetec.flavor.firebase.config.RemoteConfig;
import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.launcher.presentation.view.activity.SplashActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.DetailQuickSearchActivity;
import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity;
import de.teldetec.kleinanzeigen.ui.adapter.AbstractExploreListAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Plays the part of Android and of other users in the app's tests: it runs the main looper and
 * the services the app starts, and talks to the stub web service directly.
 */
public final class AppDriver {

    /** Which intent started a screen for a result, to hand its result back to its opener. */
    private static final Map<Activity, Intent> REQUESTS = new HashMap<>();

    private AppDriver() {
    }

    /**
     * Starts the app from the launcher, accepts the terms and waits until the search results show
     * ads, or that there are none.
     */
    public static ActivityController<MainActivity> openMainScreen() {
        ActivityController<MainActivity> main = launchMainScreen();
        // Either state ends the wait, so a web service with no ads gets past here instead of
        // timing out.
        waitUntil(() -> !headlines(main.get()).isEmpty()
                || main.get().findViewById(R.id.search_results_no_results).getVisibility() == View.VISIBLE);
        return main;
    }

    /**
     * Starts the app from the launcher and accepts the terms if asked; the app then goes on by
     * itself.
     */
    public static ActivityController<MainActivity> launchMainScreen() {
        // The class is set explicitly so the splash is built with the same kind of intent the home
        // screen sends.
        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Robolectric does not follow starts by itself, so the intent the splash sent is taken
        // from its shadow and used to build the main screen, which setup takes to resumed.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        // Only the first start asks for the terms (a later one may show another dialog, the survey).
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
            // Pressing the positive button accepts the terms; the app then goes on by itself.
            terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        return main;
    }

    /**
     * The headlines of the ads in the search results list, in list order (also those scrolled out
     * of the small test screen).
     */
    public static List<String> headlines(Activity main) {
        List<String> headlines = new ArrayList<>();
        // Null while the main screen shows another layout; the result is then an empty list.
        RecyclerView list = main.findViewById(R.id.search_results_recycler_view);
        // The headlines come from the adapter's data, not from views; any other adapter gives an
        // empty list.
        if (list != null && list.getAdapter() instanceof AbstractExploreListAdapter) {
            for (AdResult ad : ((AbstractExploreListAdapter) list.getAdapter()).getAdResults()) {
                headlines.add(ad.getHeadline());
            }
        }
        return headlines;
    }

    /**
     * Opens the activity that the given one started last, as Android would.
     */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each start can be
        // followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError(type.getSimpleName() + " was not started but " + next);
        }
        // A screen that comes to the front gets the window focus (text fields need it).
        return Robolectric.buildActivity(type, next).setup().windowFocusChanged(true);
    }

    /** The user searches the keyword from the main screen's search field, through the quick search. */
    public static void searchFor(ActivityController<MainActivity> main, String keyword) {
        // Tapping the search field starts the quick search screen, which follow then builds.
        main.get().findViewById(R.id.search_results_search_field_selector).performClick();
        DetailQuickSearchActivity quick = follow(main.get(), DetailQuickSearchActivity.class).get();
        EditText query = quick.findViewById(R.id.act_detail_quick_search_et_query);
        query.setText(keyword);
        // Acts like the keyboard's search key, firing the field's editor-action listener.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The quick search answers by starting the main screen again, which backToMain delivers.
        backToMain(quick, main);
    }

    /**
     * Hands the main screen the intent that the given activity sent it (the main screen is the
     * running single-top instance).
     */
    public static void backToMain(Activity from, ActivityController<MainActivity> main) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("MainActivity was not started but " + next);
        }
        // newIntent gives the intent to the existing main screen instead of building a second
        // instance.
        main.newIntent(next);
    }

    /** Opens the screen the given one started for a result; the covered screen is stopped meanwhile, as Android does. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        // The start may come only after asynchronous work, so it is waited for before anything is
        // taken from the queues.
        waitForStart(from, type);
        // Starts for a result sit in their own list, so this entry is taken here, apart from the
        // plain one that follow takes.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        // Android's order: the opener pauses, the new screen reaches resumed inside follow, and
        // only then does the opener stop.
        host.callActivityOnPause(from);
        T screen = follow(from, type).get();
        host.callActivityOnStop(from);
        // The original intent is kept because receiveResult needs it to find the request code.
        REQUESTS.put(screen, request.intent);
        return screen;
    }

    /**
     * Waits until the app has started a screen of the given type (Robolectric keeps the started
     * screens newest first, the plain ones and those started for a result in separate lists).
     */
    public static void waitForStart(Activity from, Class<? extends Activity> type) {
        waitUntil(() -> {
            // Peeking leaves the intent queued for follow and getNextStartedActivity to take.
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName());
        });
    }

    /** Hands the result of a finished screen back to the screen that opened it, which starts again. */
    public static void returnResult(Activity from, Activity screen) {
        // The screen must have called finish, which also fixes its result code and data.
        waitUntil(screen::isFinishing);
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        // Android restarts and starts the opener, then delivers the result, then resumes it;
        // onActivityResult runs before onResume.
        host.callActivityOnRestart(from);
        host.callActivityOnStart(from);
        // REQUESTS.remove drops the entry, so each screen's result can be returned once.
        shadowOf(from).receiveResult(REQUESTS.remove(screen), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        host.callActivityOnResume(from);
        // One waitUntil round runs the work the opener posted while resuming.
        waitUntil(() -> true);
    }

    /** Taps the category with the name in the category screen. */
    public static void clickCategory(CategoryActivity categories, String name) {
        // The list fills asynchronously; the wait looks for the name in the category list.
        waitUntil(() -> texts(categories.findViewById(R.id.category_list), R.id.row_category_name).contains(name));
        // The TextView's parent, the row, is what gets clicked.
        View row = withText(categories.findViewById(R.id.category_list), R.id.row_category_name, name);
        ((View) row.getParent()).performClick();
    }

    /**
     * The device stands at the given place: its GPS reports it. Without a geocoder on the device
     * (Robolectric's finds no address) the app leaves the country check to the web service's place
     * lookup.
     */
    public static void placeDevice(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // The fix is stamped with the current wall-clock time and the current elapsed-realtime
        // nanos.
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // simulateLocation sets the fix that the location manager reports.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // From now on Geocoder.isPresent reports false.
        ShadowGeocoder.setIsPresent(false);
    }

    /**
     * The user answers the permission dialog the screen asked for last: allows (Android then
     * grants it) or denies.
     */
    public static void answerPermission(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // getLastRequestedPermission returns null when the activity never asked.
        if (request == null) {
            throw new AssertionError("no permission was asked for");
        }
        if (allow) {
            // The grant comes before the callback, so a permission check made inside it already
            // sees the permission.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        // Every requested permission gets the same answer, so the result array has the same length
        // as the request.
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * Lets the app work (main looper, started services, answers from the web service) until the
     * condition holds; fails after 20 seconds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline uses real time; the looper's clock, advanced by idleFor, is separate from
        // it.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Lets the app's clock run on a little, so frames (layout of new list rows) happen too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Services started by the work above run in the same round.
            runStartedServices();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition, so a condition that becomes true
            // in the last round still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in time");
            }
            try {
                // Sleeping in real time lets background threads, such as HTTP calls to the web
                // service, finish and post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts each service the app asked for, as Android would.
     */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        Intent intent;
        // The loop ends only when the queue is empty, so services started by another service in
        // this loop run too.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                // The class is resolved from the intent's component name, so only explicit service
                // intents work here.
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                // Each service gets onCreate and onStartCommand with flags 0 and start id 1, like
                // a first start; it is then dropped without onDestroy.
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The first view with the given id below the view, or null.
     */
    public static View find(View root, int id) {
        // The search is depth first and checks the root itself, so a root with the id returns
        // itself; a null root gives null.
        if (root == null || root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The texts of all TextViews with the given id below the view (none while the view is null).
     */
    public static List<String> texts(View root, int id) {
        // Unlike withText, this also counts hidden views, which suits checks on list contents.
        List<String> texts = new ArrayList<>();
        if (root == null) {
            return texts;
        }
        if (root.getId() == id && root instanceof TextView) {
            // Texts come in depth-first order and may include duplicates.
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return texts;
    }

    /**
     * setText replaces the content with no key events; text watchers on the field still fire.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The first shown TextView (or Button) below the view whose text is the given one.
     */
    public static TextView withText(View root, String text) {
        // View.NO_ID makes the id test match any TextView, which includes buttons.
        return withText(root, View.NO_ID, text);
    }

    /**
     * The first shown TextView below the view with the given id (any id for View.NO_ID) whose
     * text is the given one.
     */
    public static TextView withText(View root, int id, String text) {
        // An invisible or gone view hides its whole subtree from the search.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters, so a styled or spanned text still matches a plain
        // String.
        if (root instanceof TextView && (id == View.NO_ID || root.getId() == id)
                && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The row of the list that shows the text in a TextView with the given id.
     */
    public static View row(ViewGroup list, int id, String text) {
        // Only direct children are rows; deeper views are searched through texts.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row, id).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Calls the web service as another client would and answers its JSON.
     */
    public static String api(String function, String... keysAndValues) {
        // The function name is appended right after the base URL from the system property, so the
        // base must end with a slash.
        StringBuilder url = new StringBuilder(System.getProperty("kleinanzeigen.api.url"))
                .append(function).append("?application=classifieds&userid=YOUR_API_USER_ID&output=json");
        // Arguments come in key, value pairs; only values are URL-encoded, so "email", "a b"
        // becomes &email=a+b.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            url.append('&').append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], StandardCharsets.UTF_8));
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            // getInputStream throws for an error status, and this becomes an AssertionError
            // carrying the cause.
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A test starts like a new app process with an empty web service: the stub server forgets
     * everything (its test hook /_stub/reset), and the Remote Config singletons with its values are
     * dropped (a new process would not have them).
     */
    public static void freshStart() {
        // The static singleton fields are nulled, so the next access builds fresh instances.
        ReflectionHelpers.setStaticField(FirebaseRemoteConfig.class, "instance", null);
        ReflectionHelpers.setStaticField(RemoteConfig.class, "instance", null);
        // Null clears any payment confirmation an earlier test set.
        PaymentActivity.setConfirmationForTest(null);
        // The web service forgets all accounts and ads, so ad numbers and answers start over.
        api("_stub/reset");
    }

    /**
     * Another user puts an ad online (cars, in the place with zipcodeid 1004); answers its ad
     * number.
     */
    public static String insertAd(String headline, String price) {
        // Uses the default place and then, through the next overloads, the default category and
        // seller address.
        return insertAd(headline, price, "1004");
    }

    /**
     * Another user puts an ad online in the given place (stub server places: 1003 Hamburg, 1004
     * München, ...).
     */
    public static String insertAd(String headline, String price, String zipcodeId) {
        return insertAd(headline, price, zipcodeId, "1101");
    }

    /**
     * Another user puts an ad online in the place and in the leaf category with the given place id
     * (stub server categories: 1101 cars, 1304 garden, 1311 sofas ...).
     */
    public static String insertAd(String headline, String price, String zipcodeId, String placeId) {
        // Every ad inserted this way has the same seller address.
        return insertAd("verkauf@example.org", headline, price, zipcodeId, placeId);
    }

    /**
     * The account with the e-mail address puts an ad online, with the further keys and values
     * given (pic ...), and answers its ad number.
     */
    public static String insertAd(String mail, String headline, String price, String zipcodeId, String placeId,
                                  String... more) {
        // A full set of fields for an offer by a private seller at a negotiable price; the text is
        // the headline followed by " zu verkaufen".
        List<String> keysAndValues = new ArrayList<>(List.of("headline", headline, "text", headline + " zu verkaufen",
                "mail", mail, "price", price, "pricetype", "vhb", "zipcodeid", zipcodeId,
                "placeid", placeId, "adtype", "OF", "customertype", "private"));
        // Extra pairs are appended after the defaults, so a repeated key sends both values.
        keysAndValues.addAll(List.of(more));
        String answer = AccountDriver.ok(api("InsertAd", keysAndValues.toArray(new String[0])));
        // Returns the captured adnumber; an answer without one comes back whole.
        return answer.replaceAll("(?s).*\"adnumber\":\"([^\"]+)\".*", "$1");
    }
}
