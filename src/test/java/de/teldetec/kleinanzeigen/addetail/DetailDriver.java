/*
 * Test helpers that drive the ad detail screen from outside. openAd taps a result row found
 * through row, then polls until a ViewPager exists and its current page shows the headline as
 * title. shownPage, shownText and showsFavorite all read through the page the pager currently
 * holds, and give null or false instead of failing while no page is built yet.
 * insertAdWithPictures prepares data on the web service before the app opens: it uploads generated
 * JPEGs one by one and passes their ids to the new ad. The class keeps no state, and every method
 * is static.
 */
package de.teldetec.kleinanzeigen.addetail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;

import org.robolectric.Shadows;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The user's side in the tests of the ad detail: opens an ad from the results and reads the page
 * the detail pager shows; puts ads with pictures online at the web service as another user.
 */
public final class DetailDriver {

    private DetailDriver() {
    }

    /**
     * Taps the row of the results that shows the headline and waits until the detail shows it.
     */
    public static ViewPager openAd(MainActivity main, String headline) {
        // Delegates to the list overload, looking up the main screen's search results list on each
        // call.
        return openAd(main, main.findViewById(R.id.search_results_recycler_view), headline);
    }

    /**
     * Taps the row of the list that shows the headline and waits until the detail shows it.
     */
    public static ViewPager openAd(MainActivity main, RecyclerView list, String headline) {
        row(list, headline).performClick();
        // The pager is created in response to the tap, so it is looked up only after this wait;
        // fetching it earlier could give null.
        AppDriver.waitUntil(() -> main.findViewById(R.id.viewpager) != null);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // A pager that exists may still show an empty or earlier page. Waiting for the title makes
        // sure the caller gets this ad's detail, so after tapping a second row the old title keeps
        // the wait going.
        AppDriver.waitUntil(() -> headline.equals(shownText(pager, R.id.fragment_addetail_title)));
        return pager;
    }

    /**
     * Whether the page the pager shows has the filled star of a favorite.
     */
    public static boolean showsFavorite(ViewPager pager) {
        View page = shownPage(pager);
        ImageView star = page == null ? null : page.findViewById(R.id.fragment_addetail_icon_favorite);
        // The star counts as filled only if Robolectric's shadow reports its drawable was created
        // from ic_star_filled; a missing page, view or drawable gives false.
        return star != null && star.getDrawable() != null
                && Shadows.shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_star_filled;
    }

    /**
     * Like AppDriver.waitUntil, but the activity's window is drawn each time, as the screen would
     * be: a pager that was swiped scrolls on while it is drawn, and settles on its page.
     */
    public static void drawUntil(Activity activity, BooleanSupplier condition) {
        View window = activity.getWindow().getDecorView();
        // Math.max(1, …) keeps the bitmap at least 1×1, because a window not laid out yet reports
        // zero size and Android refuses to create an empty bitmap. The canvas is made once and
        // reused on every poll.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()),
                Bitmap.Config.ARGB_8888));
        AppDriver.waitUntil(() -> {
            window.draw(canvas);
            return condition.getAsBoolean();
        });
    }

    /**
     * The row of the list that shows the ad with the headline.
     */
    public static View row(RecyclerView list, String headline) {
        return AppDriver.row(list, R.id.row_explore_list_item_description, headline);
    }

    /**
     * The page (an ad's detail) the pager shows, or null before it has one.
     */
    public static View shownPage(ViewPager pager) {
        if (pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() == 0) {
            return null;
        }
        // instantiateItem on the pager's adapter hands back the page for the current position. The
        // cast assumes fragment pages, and getView stays null until that fragment has built its
        // view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /**
     * The text of the view with the id on the page the pager shows.
     */
    public static String shownText(ViewPager pager, int id) {
        View page = shownPage(pager);
        TextView text = page == null ? null : page.findViewById(id);
        // null rather than a string means there is no page or no such view yet, so waits that
        // compare with equals simply keep polling.
        return text == null ? null : text.getText().toString();
    }

    /**
     * Another user uploads the given number of pictures and puts an ad with them online (cars, in
     * the place with zipcodeid 1004); answers the ad number.
     */
    public static String insertAdWithPictures(String headline, int pictures) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < pictures; i++) {
            String answer = AccountDriver.ok(AppDriver.api("UploadMedia", "qwsxmlrequest",
                    "<QwsMediaItem name=\"bild" + i + ".jpg\"><![CDATA[" + jpeg() + "]]></QwsMediaItem>"));
            // The greedy leading .* makes the regex keep the value of the last "sid" key in the
            // answer; if there is no such key, replaceAll matches nothing and the whole answer
            // would be taken as the id.
            ids.add(answer.replaceAll("(?s).*\"sid\":\"([^\"]+)\".*", "$1"));
        }
        // The picture ids are joined with semicolons, so two uploads give "id0;id1".
        return AppDriver.insertAd("verkauf@example.org", headline, "250", "1004", "1101", "pic", String.join(";", ids));
    }

    /**
     * A small JPEG picture, base64.
     */
    private static String jpeg() {
        BufferedImage image = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // ImageIO writes the image as JPEG into memory. An IOException here ends the test as
            // an AssertionError instead of making callers declare it.
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
