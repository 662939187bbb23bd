/*
 * Static helpers that walk the post-ad flow the way a user does: log in from the new-ad button,
 * then fill the form by opening each sub screen. For each sub screen the helper taps (focuses) a
 * form field, follows the started activity with AppDriver.open, acts in it, and hands its result
 * back with AppDriver.returnResult to the screen that opened it. Other helpers set up the web
 * service stub: registration, bought push-ups, and the payment switch the stub keeps between
 * calls. boughtPushUps turns that switch back off when it is done.
 */
package de.teldetec.kleinanzeigen.advertise;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;

import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseAutopushActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseContactActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseEditorActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;
import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The user's steps on the post-ad screens: logging in from the new-ad button and filling in the
 * form through the screens it opens.
 */
public final class AdvertiseDriver {

    /**
     * registerUser and logInFromNewAdButton use this same pair, so the login matches the
     * registered account.
     */
    public static final String EMAIL = "anna@example.org";
    public static final String PASSWORD = "geheim123";

    private AdvertiseDriver() {
    }

    /** The user has an account on the web service (registered earlier, on another device). */
    public static void registerUser() {
        // Registers on the web service directly, without going through the app.
        AppDriver.api("GallalinSaveRegistration", "email", EMAIL, "password", PASSWORD);
    }

    /**
     * Taps "new ad" on the main screen and logs in on the login screen that opens; the main screen
     * then opens the ad form.
     */
    public static AdvertiseActivity openNewAdForm(ActivityController<MainActivity> main) {
        logInFromNewAdButton(main);
        AdvertiseActivity form = AppDriver.follow(main.get(), AdvertiseActivity.class).get();
        // The form activity may start before its layout is in place; the presence of the send
        // button shows it is ready.
        AppDriver.waitUntil(() -> form.findViewById(R.id.act_advertise_btn_send) != null);
        return form;
    }

    /** The registered user's new-ad form, opened from the main screen that shows another user's ad. */
    public static AdvertiseActivity openAdForm() {
        // The other user's ad is posted before the main screen opens, so the screen starts with a
        // result to show.
        AppDriver.insertAd("VW Golf Kombi", "4500");
        registerUser();
        return openNewAdForm(AppDriver.openMainScreen());
    }

    /** Taps "new ad" while logged out and logs in on the login screen that opens. */
    public static void logInFromNewAdButton(ActivityController<MainActivity> main) {
        main.get().findViewById(R.id.main_navigation_button_new_ad).performClick();
        // Waits until the login screen has been started before following it.
        AppDriver.waitForStart(main.get(), LoginActivity.class);
        LoginActivity login = AppDriver.follow(main.get(), LoginActivity.class).get();
        AppDriver.type(login, R.id.login_text_edit_email, EMAIL);
        AppDriver.type(login, R.id.login_text_edit_password, PASSWORD);
        login.findViewById(R.id.login_button_sign_in_email).performClick();
        AppDriver.waitUntil(login::isFinishing);
        // The main screen starts the form only after the login screen finishes, so callers can
        // follow AdvertiseActivity right after this returns.
        AppDriver.waitForStart(main.get(), AdvertiseActivity.class);
    }

    /** A tap on one of the form's fields that open a screen: the field takes the focus. */
    public static void tap(Activity activity, int id) {
        // These fields open their screens on focus rather than on click, so focus is requested.
        // The wait with an always-true condition gives the app its turn to react before the caller
        // opens the screen.
        activity.findViewById(id).requestFocus();
        AppDriver.waitUntil(() -> true);
    }

    /** Chooses the category in the category screen: the main category, then the sub category. */
    public static void chooseCategory(Activity form, String mainCategory, String subCategory) {
        tap(form, R.id.act_advertise_tiet_category);
        CategoryActivity categories = AppDriver.open(form, CategoryActivity.class);
        // Clicked in order: the main category first, then the sub category.
        AppDriver.clickCategory(categories, mainCategory);
        AppDriver.clickCategory(categories, subCategory);
        AppDriver.returnResult(form, categories);
        // The user goes on once the form has the category's offers (a form covered by the next
        // screen drops the pending request).
        AppDriver.waitUntil(() -> form.findViewById(R.id.act_advertise_pb_overlay_send).getVisibility() != View.VISIBLE);
    }

    /** Writes the description in the editor screen. */
    public static void writeDescription(Activity form, String description) {
        tap(form, R.id.act_advertise_et_description);
        AdvertiseEditorActivity editor = AppDriver.open(form, AdvertiseEditorActivity.class);
        // The editor's text field is awaited because the editor builds its view after it starts.
        AppDriver.waitUntil(() -> editor.findViewById(R.id.act_advertise_editor_description_text) != null);
        AppDriver.type(editor, R.id.act_advertise_editor_description_text, description);
        editor.findViewById(R.id.act_advertise_editor_btn_continue).performClick();
        AppDriver.returnResult(form, editor);
    }

    /**
     * Sets the place in the contact screen: its address field opens the address screen, where the
     * user types the beginning of the place and picks the first suggestion.
     */
    public static void choosePlace(Activity form, String typed) {
        tap(form, R.id.act_advertise_tiet_contact);
        AdvertiseContactActivity contact = AppDriver.open(form, AdvertiseContactActivity.class);
        contact.findViewById(R.id.advertise_contact_address_spinner).performClick();
        // The address screen opens from the contact screen, not from the form, so results go back
        // in reverse order: address to contact, then contact to form.
        AddressActivity address = AppDriver.open(contact, AddressActivity.class);
        AutoCompleteTextView place = address.findViewById(R.id.address_text_edit_city);
        place.requestFocus();
        place.setText(typed);
        // Suggestions for the typed text, such as "Münch", arrive asynchronously; the drop-down is
        // shown only once the adapter has at least one entry.
        AppDriver.waitUntil(() -> place.getAdapter() != null && place.getAdapter().getCount() > 0);
        // The suggestions drop down under the field; the user taps the first one.
        place.showDropDown();
        // The popup is the text view's private mPopup field, reached by reflection. Its item click
        // at position 0 picks the first suggestion as a tap would.
        AppDriver.waitUntil(place::isPopupShowing);
        ((ListPopupWindow) ReflectionHelpers.getField(place, "mPopup")).performItemClick(0);
        // The address is saved before its result is returned, which carries the chosen place back
        // to the contact screen.
        address.findViewById(R.id.address_button_save).performClick();
        AppDriver.returnResult(contact, address);
        contact.findViewById(R.id.advertise_contact_button_save).performClick();
        AppDriver.returnResult(form, contact);
    }

    /**
     * Fills in a complete ad (Tiermarkt > Tierbedarf, price 35, in München) with the given title
     * and publishes it.
     */
    public static void publishAd(Activity form, String headline) {
        // The headline is typed first, then the category is chosen before the description, and the
        // place is set last before sending.
        AppDriver.type(form, R.id.act_advertise_tiet_headline, headline);
        chooseCategory(form, "Tiermarkt", "Tierbedarf");
        writeDescription(form, "Kaum benutzt, Sisal wie neu, nur an Selbstabholer.");
        AppDriver.type(form, R.id.act_advertise_et_price, "35");
        choosePlace(form, "Münch");
        form.findViewById(R.id.act_advertise_btn_send).performClick();
    }

    /** After publishing, the push-up offer opens; the user goes on without push-ups. */
    public static void skipPushUpOffer(Activity form) {
        AdvertiseAutopushActivity offer = AppDriver.open(form, AdvertiseAutopushActivity.class);
        // The offer's choices are awaited first. rl_free is then taken as the choice without
        // push-ups, and continue returns to the form.
        AppDriver.waitUntil(() -> offer.findViewById(R.id.rl_free) != null);
        offer.findViewById(R.id.rl_free).performClick();
        offer.findViewById(R.id.btn_continue).performClick();
        AppDriver.returnResult(form, offer);
    }

    /** The view with the given id that the user sees (screens hide the steps they leave). */
    public static View shown(Activity activity, int id) {
        // Starts from the window's decor view, so every view the activity shows is searched.
        return shown(activity.getWindow().getDecorView(), id);
    }

    private static View shown(View root, int id) {
        // A view that is INVISIBLE or GONE hides its whole subtree, so the search does not enter
        // it.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        // Children are searched depth first and in order, and the first visible match wins. If a
        // hidden earlier step has a view with the same id, the visible one is found.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when no visible view has the id.
        return null;
    }

    /** How many ads the web service holds. */
    public static String totalAds() {
        // An empty search counts all ads. The regex keeps the digits of "totalads"; without that
        // key, replaceAll would leave the whole answer.
        return AppDriver.api("GetAds", "search", "").replaceAll("(?s).*\"totalads\":\"(\\d+)\".*", "$1");
    }

    /**
     * The user pays the order the screen shows with PayPal, which confirms the payment under the id
     * (the test's own confirmation), and the web service takes it.
     */
    public static void payWithPayPal(Activity screen, String paymentId) throws JSONException {
        // The confirmation is set before the payment screen is started, so the payment activity
        // returns it with the given id under "response" in its JSON.
        PaymentActivity.setConfirmationForTest(new PaymentConfirmation(new JSONObject("{\"response\":{\"id\":\"" + paymentId + "\"}}")));
        // The stub is told to accept payments, so the web service takes the confirmed one.
        AppDriver.api("_stub/payments", "allow", "1");
        // The continue button is looked up among visible views only.
        shown(screen, R.id.frg_advertise_payment_continue_button).performClick();
        AppDriver.returnResult(screen, AppDriver.open(screen, PaymentActivity.class));
    }

    /** The customer bought 10 push-ups earlier, with a payment the web service took. */
    public static void boughtPushUps(String customer, String transactionId) {
        AppDriver.api("_stub/payments", "allow", "1");
        // PaymentInfo prepares the order for the customer before PaymentCommit records the
        // transaction; the commit's answer goes through AccountDriver.ok.
        AppDriver.api("PaymentInfo", "elmid", customer, "pricevalid", "6011");
        AccountDriver.ok(AppDriver.api("PaymentCommit", "elmid", customer, "transactionid", transactionId));
        // Payments are switched off again afterwards, so a later payment needs the stub's allow
        // switch set anew, as payWithPayPal does.
        AppDriver.api("_stub/payments", "allow", "0");
    }

    /** Lets the app work for the given time (answers that are not expected to change anything). */
    public static void idle(long millis) {
        // The deadline is measured on the wall clock and polled until it passes, so idle(500)
        // returns no earlier than half a second later.
        long end = System.currentTimeMillis() + millis;
        AppDriver.waitUntil(() -> System.currentTimeMillis() >= end);
    }
}
