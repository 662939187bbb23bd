package de.teldetec.kleinanzeigen.advertise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.EditText;
import android.widget.TextView;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseAutopushActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseContactActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseEditorActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;
import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's steps on the post-ad screens: logging in from the new-ad button, filling in the form
 * through the screens it opens, and handing each screen's result back as Android would.
 */
public final class AdvertiseDriver {

    public static final String EMAIL = "anna@example.org";
    public static final String PASSWORD = "geheim123";

    /** Which intent started a screen for a result, to hand its result back to its opener. */
    private static final Map<Activity, Intent> REQUESTS = new HashMap<>();

    private AdvertiseDriver() {
    }

    /** The user has an account on the web service (registered earlier, on another device). */
    public static void registerUser() {
        AppDriver.api("GallalinSaveRegistration", "email", EMAIL, "password", PASSWORD);
    }

    /**
     * Taps "new ad" on the main screen and logs in on the login screen that opens; the main screen
     * then opens the ad form.
     */
    public static AdvertiseActivity openNewAdForm(ActivityController<MainActivity> main) {
        logInFromNewAdButton(main);
        AdvertiseActivity form = AppDriver.follow(main.get(), AdvertiseActivity.class).get();
        AppDriver.waitUntil(() -> form.findViewById(R.id.act_advertise_btn_send) != null);
        return form;
    }

    /** Taps "new ad" while logged out and logs in on the login screen that opens. */
    public static void logInFromNewAdButton(ActivityController<MainActivity> main) {
        main.get().findViewById(R.id.main_navigation_button_new_ad).performClick();
        waitForStart(main.get(), LoginActivity.class);
        LoginActivity login = AppDriver.follow(main.get(), LoginActivity.class).get();
        ((EditText) login.findViewById(R.id.login_text_edit_email)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.login_text_edit_password)).setText(PASSWORD);
        login.findViewById(R.id.login_button_sign_in_email).performClick();
        AppDriver.waitUntil(login::isFinishing);
        waitForStart(main.get(), AdvertiseActivity.class);
    }

    /** A tap on one of the form's fields that open a screen: the field takes the focus. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).requestFocus();
        AppDriver.waitUntil(() -> true);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the screen the given one started for a result. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        waitForStart(from, type);
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        T screen = AppDriver.follow(from, type).get();
        REQUESTS.put(screen, request.intent);
        return screen;
    }

    /**
     * Waits until the app has started a screen of the given type (Robolectric keeps the started
     * screens newest first, the plain ones and those started for a result in separate lists).
     */
    public static void waitForStart(Activity from, Class<? extends Activity> type) {
        AppDriver.waitUntil(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName());
        });
    }

    /** Hands the result of a finished screen back to the screen that opened it. */
    public static void returnResult(Activity from, Activity screen) {
        AppDriver.waitUntil(screen::isFinishing);
        shadowOf(from).receiveResult(REQUESTS.remove(screen), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        AppDriver.waitUntil(() -> true);
    }

    /** Chooses the category in the category screen: the main category, then the sub category. */
    public static void chooseCategory(Activity form, String mainCategory, String subCategory) {
        tap(form, R.id.act_advertise_tiet_category);
        CategoryActivity categories = open(form, CategoryActivity.class);
        clickCategory(categories, mainCategory);
        clickCategory(categories, subCategory);
        returnResult(form, categories);
    }

    private static void clickCategory(CategoryActivity categories, String name) {
        AppDriver.waitUntil(() -> AppDriver.texts(categories.findViewById(R.id.category_list), R.id.row_category_name).contains(name));
        View row = withText(categories.findViewById(R.id.category_list), R.id.row_category_name, name);
        ((View) row.getParent()).performClick();
    }

    /** Writes the description in the editor screen. */
    public static void writeDescription(Activity form, String description) {
        tap(form, R.id.act_advertise_et_description);
        AdvertiseEditorActivity editor = open(form, AdvertiseEditorActivity.class);
        AppDriver.waitUntil(() -> editor.findViewById(R.id.act_advertise_editor_description_text) != null);
        type(editor, R.id.act_advertise_editor_description_text, description);
        editor.findViewById(R.id.act_advertise_editor_btn_continue).performClick();
        returnResult(form, editor);
    }

    /**
     * Sets the place in the contact screen: its address field opens the address screen, where the
     * user types the beginning of the place and picks the first suggestion.
     */
    public static void choosePlace(Activity form, String typed) {
        tap(form, R.id.act_advertise_tiet_contact);
        AdvertiseContactActivity contact = open(form, AdvertiseContactActivity.class);
        contact.findViewById(R.id.advertise_contact_address_spinner).performClick();
        AddressActivity address = open(contact, AddressActivity.class);
        AutoCompleteTextView place = address.findViewById(R.id.address_text_edit_city);
        place.requestFocus();
        place.setText(typed);
        AppDriver.waitUntil(() -> place.getAdapter() != null && place.getAdapter().getCount() > 0);
        // The suggestions drop down under the field; the user taps the first one.
        place.showDropDown();
        AppDriver.waitUntil(place::isPopupShowing);
        ((ListPopupWindow) ReflectionHelpers.getField(place, "mPopup")).performItemClick(0);
        address.findViewById(R.id.address_button_save).performClick();
        returnResult(contact, address);
        contact.findViewById(R.id.advertise_contact_button_save).performClick();
        returnResult(form, contact);
    }

    /**
     * Fills in a complete ad (Tiermarkt > Tierbedarf, price 35, in München) with the given title
     * and publishes it.
     */
    public static void publishAd(Activity form, String headline) {
        type(form, R.id.act_advertise_tiet_headline, headline);
        chooseCategory(form, "Tiermarkt", "Tierbedarf");
        writeDescription(form, "Kaum benutzt, Sisal wie neu, nur an Selbstabholer.");
        type(form, R.id.act_advertise_et_price, "35");
        choosePlace(form, "Münch");
        form.findViewById(R.id.act_advertise_btn_send).performClick();
    }

    /** After publishing, the push-up offer opens; the user goes on without push-ups. */
    public static void skipPushUpOffer(Activity form) {
        AdvertiseAutopushActivity offer = open(form, AdvertiseAutopushActivity.class);
        AppDriver.waitUntil(() -> offer.findViewById(R.id.rl_free) != null);
        offer.findViewById(R.id.rl_free).performClick();
        offer.findViewById(R.id.btn_continue).performClick();
        returnResult(form, offer);
    }

    /** The view with the given id that the user sees (screens hide the steps they leave). */
    public static View shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    private static View shown(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view with the given id below the view, or null. */
    public static View find(View root, int id) {
        if (root.getId() == id) {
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

    /** The first view with the given id whose text is the given one, or null. */
    public static View withText(View root, int id, String text) {
        if (root.getId() == id && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the app work for the given time (answers that are not expected to change anything). */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        AppDriver.waitUntil(() -> System.currentTimeMillis() >= end);
    }
}
