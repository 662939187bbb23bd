/*
 * Two tests post ads through the form with category fields. Both register the user, open the form
 * and use openFields to title the ad, choose the category and open the editor once its fields
 * exist. Fields are then reached by their numeric type through getEntriesByType and set directly
 * or through choose. The car test reads the posted ad back in the app's detail and compares its
 * header and content rows. The flat test locates the place with a simulated device location and
 * checks the posted ad in the web service's GetAds answer.
 */
package de.teldetec.kleinanzeigen.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.DetailDriver;
import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTecValue;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseEditorActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.Combobox;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.DateInput;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.LocationInput;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.TextInput;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseEditorFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowGeocoder;

/**
 * A car is posted through the form with the fields of its category (type, model, first
 * registration, mileage, power, fuel, gearbox, equipment), and its detail shows them. A flat's
 * form carries its rent and its place, which the user locates with the device.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryFieldsTest {

    @Test
    public void carPostedWithItsFieldsShowsThemOnItsDetail() {
        // The account exists on the web service before the app logs in with it.
        AdvertiseDriver.registerUser();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AdvertiseActivity form = AdvertiseDriver.openNewAdForm(main);
        // The editor shows the category's fields above the description.
        AdvertiseEditorFragment fields = openFields(form, "Opel Astra Caravan", "Automarkt", "PKW", 104);
        // The editor activity is taken from the fragment, since openFields hands back only the
        // fragment.
        AdvertiseEditorActivity editor = (AdvertiseEditorActivity) fields.getActivity();
        // Drop-down fields are set by the text of an option, and text fields by writing into their
        // edit text.
        choose(fields, 101, "Kombi");
        ((TextInput) fields.getEntriesByType().get(102)).getEditText().setText("Opel Astra");
        DateInput firstRegistration = (DateInput) fields.getEntriesByType().get(103);
        // Clicking the date field opens the picker as a DialogFragment tagged DatePicker, which
        // appears only after the click is handled.
        firstRegistration.getEditText().performClick();
        AppDriver.waitUntil(() -> editor.getSupportFragmentManager().findFragmentByTag("DatePicker") != null);
        AlertDialog picker = (AlertDialog) ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("DatePicker")).getDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_year)).setValue(2015);
        ((NumberPicker) picker.findViewById(R.id.picker_month)).setValue(6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The month picker value 6 comes out as "07/2015", so months count from 0; the wait covers
        // the field updating after the dialog closes.
        AppDriver.waitUntil(() -> "07/2015".equals(firstRegistration.getEditText().getText().toString()));
        ((TextInput) fields.getEntriesByType().get(104)).getEditText().setText("123456");
        ((TextInput) fields.getEntriesByType().get(105)).getEditText().setText("81");
        choose(fields, 107, "Diesel");
        choose(fields, 108, "Schaltgetriebe");
        // The equipment options are checked by their text anywhere in the editor's view tree.
        AccountDriver.click(editor.getWindow().getDecorView(), "Klimaanlage");
        AccountDriver.click(editor.getWindow().getDecorView(), "Navigationssystem");
        AppDriver.type(editor, R.id.act_advertise_editor_description_text, "Scheckheftgepflegt, zweite Hand, TÜV neu.");
        editor.findViewById(R.id.act_advertise_editor_btn_continue).performClick();
        // The editor returns the fields together with the description to the form.
        AppDriver.returnResult(form, editor);

        AppDriver.type(form, R.id.act_advertise_et_price, "4500");
        AdvertiseDriver.choosePlace(form, "Münch");
        // For this category the price and the place are still set in the form itself.
        form.findViewById(R.id.act_advertise_btn_send).performClick();
        AdvertiseDriver.skipPushUpOffer(form);

        // The posted ad is found through a search in the app, and the wait covers the results
        // arriving after the search.
        AppDriver.searchFor(main, "Astra");
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).contains("Opel Astra Caravan"));
        ViewPager pager = DetailDriver.openAd(main.get(), "Opel Astra Caravan");
        // The detail page builds its field rows after it opens; the wait lasts until at least one
        // header is there.
        AppDriver.waitUntil(() -> !AppDriver.texts(DetailDriver.shownPage(pager), R.id.row_header).isEmpty());

        View page = DetailDriver.shownPage(pager);
        List<String> headers = AppDriver.texts(page, R.id.row_header), contents = AppDriver.texts(page, R.id.row_content);
        Map<String, String> rows = new TreeMap<>();
        // Headers and contents are paired by position, so both lists must have the same order; a
        // missing content ends the loop with an IndexOutOfBoundsException.
        for (int i = 0; i < headers.size(); i++) {
            rows.put(headers.get(i), contents.get(i));
        }
        // Map equality ignores order, so the rows may appear in any order; TreeMap only sorts them
        // for a readable failure message. The first registration is formatted with
        // SimpleDateFormat in the default locale, where GregorianCalendar month 6 is July,
        // matching the picker's 07/2015. Mileage 123456 is expected as "123.456 km" and power 81
        // as "81 kW".
        Map<String, String> expected = new TreeMap<>(Map.of("Fahrzeugtyp", "Kombi", "Modell", "Opel Astra",
                "Erstzulassung", new SimpleDateFormat("MMMM, yyyy").format(new GregorianCalendar(2015, 6, 1).getTime()),
                "Kilometerstand", "123.456 km", "Leistung", "81 kW", "Kraftstoff", "Diesel", "Getriebe", "Schaltgetriebe",
                "Ausstattung", "Klimaanlage,Navigationssystem"));
        assertEquals(expected, rows);
    }

    @Test
    public void flatPostedWithItsRentAndLocatedPlace() {
        AdvertiseDriver.registerUser();
        // The device stands in Hamburg; without a geocoder the web service names the place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(53.5511);
        here.setLongitude(9.9937);
        // Both a time and an elapsed-realtime stamp are set, as a complete platform Location
        // carries.
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The fix is fed to the shadow of the system LocationManager before the form opens.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        ShadowGeocoder.setIsPresent(false);
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AdvertiseActivity form = AdvertiseDriver.openNewAdForm(main);
        AdvertiseEditorFragment fields = openFields(form, "Altbauwohnung am Hafen", "Immobilien", "Mietwohnungen", 208);
        AdvertiseEditorActivity editor = (AdvertiseEditorActivity) fields.getActivity();
        // Options are matched by their value text, so "2" here is an option's text, not an index.
        choose(fields, 201, "2");
        ((TextInput) fields.getEntriesByType().get(202)).getEditText().setText("58");
        choose(fields, 203, "Erdgeschoss");
        ((DateInput) fields.getEntriesByType().get(204)).getEditText().performClick();
        // The date picker is confirmed with whatever date it opens on.
        AppDriver.waitUntil(() -> editor.getSupportFragmentManager().findFragmentByTag("DatePicker") != null);
        ((AlertDialog) ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("DatePicker")).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((TextInput) fields.getEntriesByType().get(207)).getEditText().setText("650");
        LocationInput location = (LocationInput) fields.getEntriesByType().get(208);
        location.findViewById(R.id.elvotec_location_input_iv_locate).performClick();
        // Tapping locate starts an asynchronous lookup, and the wait lasts until the field has a
        // value.
        AppDriver.waitUntil(() -> location.getValue() != null);
        AppDriver.type(editor, R.id.act_advertise_editor_description_text, "Helle Wohnung mit Blick auf den Hafen.");
        editor.findViewById(R.id.act_advertise_editor_btn_continue).performClick();
        AppDriver.returnResult(form, editor);
        // The form takes the flat's rent and place from its fields: no price or place is asked for.
        form.findViewById(R.id.act_advertise_btn_send).performClick();

        // The ad is checked on the web service rather than in the app, polling the search until
        // the headline appears.
        AppDriver.waitUntil(() -> AppDriver.api("GetAds", "search", "Hafen").contains("Altbauwohnung am Hafen"));
        String ad = AppDriver.api("GetAds", "search", "Hafen");
        // The whole GetAds answer is the assertion message, so a failure shows what was stored.
        // The checks require the town, the price taken from the rent field, and the rent and
        // location fields in the stored JSON with their type numbers 207 and 208.
        assertTrue(ad, ad.contains("\"city\":\"Hamburg\"") && ad.contains("\"price\":\"650\"")
                && ad.contains("\"value\":\"650\",\"type\":207,\"typename\":\"Kaltmiete in €\",\"key\":\"rent\"")
                && ad.contains("\"value\":\"20095 Hamburg;D;20095;12;0\",\"type\":208,\"typename\":\"Lage der Wohnung\",\"key\":\"location\""));
    }

    /**
     * The user titles the ad, chooses the category and opens the editor, which shows the category's
     * fields (up to the one with the type) above the description.
     */
    private static AdvertiseEditorFragment openFields(AdvertiseActivity form, String headline, String category,
                                                      String subcategory, int lastType) {
        // Headline and category are set before the editor opens, since the editor shows the chosen
        // category's fields.
        AppDriver.type(form, R.id.act_advertise_tiet_headline, headline);
        AdvertiseDriver.chooseCategory(form, category, subcategory);
        // The fragment is found by its tag, and the wait lasts until its structBlocks is set.
        AdvertiseFragment fragment = (AdvertiseFragment) form.getSupportFragmentManager().findFragmentByTag("AdvertiseFragment");
        AppDriver.waitUntil(() -> fragment.structBlocks != null);
        AdvertiseDriver.tap(form, R.id.act_advertise_et_description);
        AdvertiseEditorActivity editor = AppDriver.open(form, AdvertiseEditorActivity.class);
        AppDriver.waitUntil(() -> editor.findViewById(R.id.act_advertise_editor_description_text) != null);
        AdvertiseEditorFragment fields = (AdvertiseEditorFragment) editor.getSupportFragmentManager().findFragmentByTag("AdvertiseEditorFragment");
        // Fields are keyed by type. Waiting for lastType, 104 for the car, means the fields up to
        // that one are built before the caller reads them.
        AppDriver.waitUntil(() -> fields.getEntriesByType().containsKey(lastType));
        return fields;
    }

    /** The user picks the option with the text in the drop-down of the field with the type. */
    private static void choose(AdvertiseEditorFragment fields, int type, String text) {
        // Options are compared by their value text, and the first match is selected by its index.
        Combobox box = (Combobox) fields.getEntriesByType().get(type);
        for (int i = 0; i < box.getAdapter().getCount(); i++) {
            if (text.equals(((ElvoTecValue) box.getAdapter().getItem(i)).getValue())) {
                box.setSelection(i);
                return;
            }
        }
        // When no option has the text, the test ends with an AssertionError naming it.
        throw new AssertionError("no option " + text);
    }
}
