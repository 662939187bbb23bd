/*
 * Tests the pictures of an ad under Robolectric with native graphics, so bitmaps are really
 * encoded and decoded and their sizes can be checked. Before each test DevicePhotos puts JPEG
 * files into album folders under DCIM. Tests open the gallery from the ad form with openGallery,
 * which grants the storage permission, tap photo tiles and take the selection over through the
 * selection panel with takeOver. They then read the form's PhotoAdapter.photoUris, the web
 * service, or the ad detail. The helpers wait on view state with AppDriver.waitUntil, because
 * loading and selection finish in the background.
 */
package de.teldetec.kleinanzeigen.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.DetailDriver;
import de.teldetec.kleinanzeigen.advertise.AdvertiseDriver;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.MediaEditActivity;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.PhotosPreviewActivity;
import de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.viewholders.CameraViewHolder;
import de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.viewholders.FolderViewHolder;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyAdsActivity;
import de.teldetec.kleinanzeigen.ui.adapter.PhotoAdapter;
import de.teldetec.kleinanzeigen.ui.view.LineIndicator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The pictures of an ad, from the ad form's photo ribbon: picked in the gallery from the
 * device's photos, taken with the camera, edited, and uploaded with the ad.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturesTest {

    /**
     * Each subfolder under this directory becomes an album, for example "Camera" or "Urlaub", and
     * its files are the photos the gallery offers.
     */
    private File dcim;

    @Before
    public void photosOnTheDevice() {
        // DevicePhotos.install runs before the directory is looked up, in every test.
        DevicePhotos.install();
        dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    }

    @Test
    public void picturesPickedInTheGalleryShowInTheAdForm() {
        DevicePhotos.add(dcim, "Camera", "kratzbaum1.jpg", 1200, 900, Color.RED);
        DevicePhotos.add(dcim, "Camera", "kratzbaum2.jpg", 900, 1200, Color.BLUE);
        // Too small for an ad picture (at least 320 x 107): the gallery does not offer it.
        DevicePhotos.add(dcim, "Camera", "symbol.jpg", 200, 100, Color.GREEN);
        AdvertiseActivity form = AdvertiseDriver.openAdForm();

        GalleryActivity gallery = openGallery(form);
        List<View> photos = photoTiles(gallery);
        // Only the two large photos are offered, and each needs its own tap.
        assertEquals(2, photos.size());
        photos.get(0).performClick();
        photos.get(1).performClick();
        // Each picked picture is checked in the background before it counts as selected.
        String twoSelected = gallery.getResources().getQuantityString(R.plurals.gallery_info_title_format, 2, 2);
        AppDriver.waitUntil(() -> twoSelected.equals(((TextView) gallery.findViewById(R.id.gallery_info_title)).getText().toString()));
        takeOver(form, gallery);

        assertEquals(form.getResources().getQuantityString(R.plurals.photo_ribbon_add_photo_title_format, 2, 2),
                ((TextView) form.findViewById(R.id.photo_ribbon_add_photo_title)).getText().toString());
    }

    @Test
    public void photoTakenWithTheCameraIsAddedToTheAd() throws Exception {
        DevicePhotos.add(dcim, "Camera", "kratzbaum1.jpg", 1200, 900, Color.RED);
        // Without a back camera the grid would not offer the camera tile that tile() looks for.
        DevicePhotos.installBackCamera();
        AdvertiseActivity form = AdvertiseDriver.openAdForm();
        GalleryActivity gallery = openGallery(form);

        tile(gallery, CameraViewHolder.class).performClick();
        // The camera app gets the place for the photo (through the app's FileProvider) and writes it.
        AppDriver.waitUntil(() -> shadowOf(gallery).peekNextStartedActivityForResult() != null
                && MediaStore.ACTION_IMAGE_CAPTURE.equals(shadowOf(gallery).peekNextStartedActivityForResult().intent.getAction()));
        // getNextStartedActivityForResult removes the intent from the queue, unlike the peek used
        // in the wait above.
        Intent camera = shadowOf(gallery).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("de.teldetec.kleinanzeigen.provider", output.getAuthority());
        // The provider's "external" root is the shared storage.
        DevicePhotos.writeJpeg(new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length())), 1600, 1200, Color.YELLOW);
        // The result carries no data intent, so the app can only find the photo at the
        // EXTRA_OUTPUT place it handed out.
        shadowOf(gallery).receiveResult(camera, Activity.RESULT_OK, null);

        String oneSelected = gallery.getResources().getQuantityString(R.plurals.gallery_info_title_format, 1, 1);
        AppDriver.waitUntil(() -> oneSelected.equals(((TextView) gallery.findViewById(R.id.gallery_info_title)).getText().toString()));
        takeOver(form, gallery);
        assertEquals(form.getResources().getQuantityString(R.plurals.photo_ribbon_add_photo_title_format, 1, 1),
                ((TextView) form.findViewById(R.id.photo_ribbon_add_photo_title)).getText().toString());
    }

    @Test
    public void pictureIsPickedThroughAnAlbum() {
        DevicePhotos.add(dcim, "Camera", "kratzbaum1.jpg", 1200, 900, Color.RED);
        DevicePhotos.add(dcim, "Camera", "kratzbaum2.jpg", 900, 1200, Color.BLUE);
        DevicePhotos.add(dcim, "Urlaub", "strand.jpg", 1200, 900, Color.YELLOW);
        AdvertiseActivity form = AdvertiseDriver.openAdForm();
        GalleryActivity gallery = openGallery(form);

        // The folder tile switches the grid to albums, and photoTiles then returns album rows
        // because they also hold row_gallery_media_image.
        tile(gallery, FolderViewHolder.class).performClick();
        List<View> albums = photoTiles(gallery);
        // Two albums: "Camera" with two photos and "Urlaub" with one.
        assertEquals(2, albums.size());
        View holiday = albums.stream().filter(album -> "Urlaub".equals(
                ((TextView) album.findViewById(R.id.row_gallery_album_name)).getText().toString())).findFirst().get();
        assertEquals("1", ((TextView) holiday.findViewById(R.id.row_gallery_album_items_count)).getText().toString());
        // An album takes taps once its cover has loaded.
        View cover = holiday.findViewById(R.id.row_gallery_media_image);
        AppDriver.waitUntil(cover::isEnabled);
        cover.performClick();
        // isShowAlbums turns false once the grid shows the photos of the chosen album.
        AppDriver.waitUntil(() -> !gallery.isShowAlbums());

        List<View> photos = photoTiles(gallery);
        assertEquals(1, photos.size());
        // The selector is hidden until the photo has been picked.
        assertFalse(photos.get(0).findViewById(R.id.row_gallery_selector).isShown());
        photos.get(0).performClick();
        String oneSelected = gallery.getResources().getQuantityString(R.plurals.gallery_info_title_format, 1, 1);
        AppDriver.waitUntil(() -> oneSelected.equals(((TextView) gallery.findViewById(R.id.gallery_info_title)).getText().toString()));
        AppDriver.waitUntil(() -> tiles(gallery).stream().anyMatch(tile -> tile.findViewById(R.id.row_gallery_selector).isShown()));
        takeOver(form, gallery);
        // The ribbon must hold exactly the file URI of the photo in the chosen album.
        assertEquals(Collections.singletonList(Uri.fromFile(new File(dcim, "Urlaub/strand.jpg"))), ribbon(form));
    }

    @Test
    public void picturesAreUploadedWithTheAdAndItsDetailShowsThem() {
        DevicePhotos.add(dcim, "Camera", "kratzbaum1.jpg", 1200, 900, Color.RED);
        DevicePhotos.add(dcim, "Camera", "kratzbaum2.jpg", 900, 1200, Color.BLUE);
        AppDriver.insertAd("VW Golf Kombi", "4500");
        AdvertiseDriver.registerUser();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AdvertiseActivity form = AdvertiseDriver.openNewAdForm(main);
        // Both device photos are picked, so the ad must be sent with two pictures.
        pickAll(form, 2);

        AdvertiseDriver.publishAd(form, "Kratzbaum 1,50 m fast neu");
        AdvertiseDriver.skipPushUpOffer(form);
        // MyAdsActivity starts only after the ad has been published and the push-up offer skipped.
        AppDriver.waitForStart(form, MyAdsActivity.class);
        // Checks the stored ad on the service side: its adimages field must say 2.
        assertTrue(AppDriver.api("GetAds", "search", "Kratzbaum").contains("\"adimages\":\"2\""));

        AppDriver.searchFor(main, "Kratzbaum");
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).contains("Kratzbaum 1,50 m fast neu"));
        ViewPager pager = DetailDriver.openAd(main.get(), "Kratzbaum 1,50 m fast neu");
        LineIndicator pictures = DetailDriver.shownPage(pager).findViewById(R.id.fragment_addetail_image_indicator);
        // The detail's indicator count shows how many pictures the shown ad has.
        AppDriver.waitUntil(() -> pictures.count == 2);
    }

    @Test
    public void picturesAreReorderedCroppedAndDeletedBeforeTheyGoWithTheAd() throws Exception {
        for (int color : new int[]{Color.RED, Color.BLUE, Color.GREEN}) {
            // Named by the color's int value, so the three files get different names, for example
            // "kratzbaum-65536.jpg" for red.
            DevicePhotos.add(dcim, "Camera", "kratzbaum" + color + ".jpg", 1200, 900, color);
        }
        AdvertiseActivity form = AdvertiseDriver.openAdForm();
        pickAll(form, 3);
        // A copy, because ribbon returns the adapter's own list object.
        List<Uri> picked = new ArrayList<>(ribbon(form));

        form.findViewById(R.id.photo_ribbon_edit_photo_button).performClick();
        PhotosPreviewActivity preview = AppDriver.open(form, PhotosPreviewActivity.class);
        RecyclerView grid = preview.findViewById(R.id.fragment_container).findViewById(R.id.recycler_view);
        // Dragging needs both tiles laid out, so the test waits until previewTile finds each of
        // them.
        AppDriver.waitUntil(() -> previewTile(grid, picked.get(2)) != null && previewTile(grid, picked.get(0)) != null);
        // Dragging the third picture onto the first gives the order third, first, second.
        drag(grid, previewTile(grid, picked.get(2)), previewTile(grid, picked.get(0)));

        // The first picture is cut to the editor's preset 3:4 and saved; the second is deleted.
        MediaEditActivity edit = openEditor(preview, grid, picked.get(0));
        edit.findViewById(R.id.fragment_media_view_button_edit).performClick();
        // Saving is only possible once the edit fragment is ready.
        AppDriver.waitUntil(edit::isEditFragmentReady);
        shadowOf(edit).clickMenuItem(R.id.action_save);
        AppDriver.returnResult(preview, edit);
        MediaEditActivity delete = openEditor(preview, grid, picked.get(1));
        delete.findViewById(R.id.fragment_media_view_button_delete).performClick();
        AppDriver.returnResult(preview, delete);
        // Back on the preview returns its result to the form, which returnResult then delivers.
        preview.onBackPressed();
        AppDriver.returnResult(form, preview);

        List<Uri> result = ribbon(form);
        assertEquals(2, result.size());
        // The dragged picture is now first; the deleted second picture is gone, so the cropped
        // first picture is at index 1.
        assertEquals(picked.get(2), result.get(0));
        BitmapFactory.Options cropped = new BitmapFactory.Options();
        // Only the bounds are decoded, so the size is known without loading pixels.
        cropped.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(result.get(1).getPath())) {
            BitmapFactory.decodeStream(in, null, cropped);
        }
        // The 3:4 crop of a 1200 x 900 photo keeps the full height of 900 and a width of 900 * 3 /
        // 4 = 675.
        assertEquals(675, cropped.outWidth);
        assertEquals(900, cropped.outHeight);
    }

    @Test
    public void picturesReorderedInTheGallerysSelectionGoToTheAdInThatOrder() {
        for (int color : new int[]{Color.RED, Color.BLUE, Color.GREEN}) {
            DevicePhotos.add(dcim, "Camera", "kratzbaum" + color + ".jpg", 1200, 900, color);
        }
        AdvertiseActivity form = AdvertiseDriver.openAdForm();
        GalleryActivity gallery = openGallery(form);
        for (View photo : photoTiles(gallery)) {
            photo.performClick();
        }
        String selected = gallery.getResources().getQuantityString(R.plurals.gallery_info_title_format, 3, 3);
        AppDriver.waitUntil(() -> selected.equals(((TextView) gallery.findViewById(R.id.gallery_info_title)).getText().toString()));
        // The selection in tap order; the order expected at the end is built from it.
        List<Uri> picked = new ArrayList<>(gallery.getSelectionItems());

        // The selection panel opens; the user drags the last picture to the front and takes them over.
        gallery.findViewById(R.id.gallery_info_layout).performClick();
        // The panel opens asynchronously, so the test waits until both the preview state and its
        // grid exist.
        AppDriver.waitUntil(() -> gallery.isShowPhotosPreview() && gallery.findViewById(R.id.gallery_bottom_sheet_preview_layout).findViewById(R.id.recycler_view) != null);
        RecyclerView grid = gallery.findViewById(R.id.gallery_bottom_sheet_preview_layout).findViewById(R.id.recycler_view);
        AppDriver.waitUntil(() -> previewTile(grid, picked.get(2)) != null && previewTile(grid, picked.get(0)) != null);
        drag(grid, previewTile(grid, picked.get(2)), previewTile(grid, picked.get(0)));
        gallery.findViewById(R.id.gallery_bottom_sheet_save_button).performClick();
        AppDriver.returnResult(form, gallery);

        // The last picture dragged to the front pushes the other two back one place each.
        assertEquals(java.util.Arrays.asList(picked.get(2), picked.get(0), picked.get(1)), ribbon(form));
    }

    /** Taps the edit button of a picture in the preview and waits for the picture in the editor. */
    private static MediaEditActivity openEditor(PhotosPreviewActivity preview, RecyclerView grid, Uri picture) {
        // The edit button becomes visible only after the tile is shown, so the test waits for it
        // before tapping.
        AppDriver.waitUntil(() -> previewTile(grid, picture).findViewById(R.id.row_gallery_preview_edit_button).isShown());
        previewTile(grid, picture).findViewById(R.id.row_gallery_preview_edit_button).performClick();
        MediaEditActivity edit = AppDriver.open(preview, MediaEditActivity.class);
        // The editor is used only once its edit button is shown, which means the picture is there.
        AppDriver.waitUntil(() -> edit.findViewById(R.id.fragment_media_view_button_edit) != null
                && edit.findViewById(R.id.fragment_media_view_button_edit).isShown());
        return edit;
    }

    /** The user holds the tile down, drags it onto the other and lets go. */
    private static void drag(RecyclerView grid, View tile, View onto) {
        // getLeft and getTop are relative to the grid, which is where the touch events are
        // dispatched, so these are the tile's centre in grid coordinates.
        float x = tile.getLeft() + tile.getWidth() / 2f;
        float y = tile.getTop() + tile.getHeight() / 2f;
        // The tile goes a little past the other's edge, so the other gives way.
        float toX = onto.getLeft() + onto.getWidth() / 2f + Math.signum(onto.getLeft() - tile.getLeft()) * onto.getWidth() / 4f;
        float toY = onto.getTop() + onto.getHeight() / 2f + Math.signum(onto.getTop() - tile.getTop()) * onto.getHeight() / 4f;
        // One down time for the whole gesture; each later event is timed from it.
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Each step waits a frame: the grid lays out the tiles that gave way before the next one.
        for (int step = 1; step <= 12; step++) {
            // done is 0.1 per step up to 1.0 at step 10; steps 11 and 12 repeat the end point and
            // give the grid two more frames there.
            float done = Math.min(step, 10) / 10f;
            grid.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE,
                    x + (toX - x) * done, y + (toY - y) * done, 0));
            // Advancing the main looper clock by 20 ms runs the layout and animation work that is
            // due before the next move.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The up event comes at 300 ms, after the last move at 240 ms, at the target point.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, toX, toY, 0));
        // 500 ms of idle time lets the drop settle before the tiles are read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The preview's tile of the picture, or null. */
    private static View previewTile(RecyclerView grid, Uri picture) {
        // Only the children that are laid out are searched, and tiles are matched by the Uri set
        // as their tag.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (picture.equals(grid.getChildAt(i).getTag())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** The pictures the ad form's photo ribbon holds, in their order. */
    private static List<Uri> ribbon(Activity form) {
        // Reads the adapter's photoUris list directly, so the order is the order the ribbon shows.
        return ((PhotoAdapter) ((RecyclerView) form.findViewById(R.id.photo_ribbon_add_photo_images)).getAdapter()).photoUris;
    }

    /** Opens the gallery from the ad form, picks every photo it offers and takes them over. */
    private static void pickAll(Activity form, int count) {
        // count must be the number of photos offered; any other number keeps the title wait from
        // matching.
        GalleryActivity gallery = openGallery(form);
        for (View photo : photoTiles(gallery)) {
            photo.performClick();
        }
        String selected = gallery.getResources().getQuantityString(R.plurals.gallery_info_title_format, count, count);
        AppDriver.waitUntil(() -> selected.equals(((TextView) gallery.findViewById(R.id.gallery_info_title)).getText().toString()));
        takeOver(form, gallery);
    }

    /** The grid's camera or folder tile. */
    private static View tile(GalleryActivity gallery, Class<? extends RecyclerView.ViewHolder> kind) {
        // The kind is matched by view holder class, so the camera and folder tiles are found among
        // the children that are laid out.
        RecyclerView grid = gallery.findViewById(R.id.fragment_container).findViewById(R.id.recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (kind.isInstance(grid.getChildViewHolder(grid.getChildAt(i)))) {
                return grid.getChildAt(i);
            }
        }
        // Fails the test when no tile of that kind is laid out.
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** Opens the selection panel with the chosen pictures and takes them over into the ad. */
    private static void takeOver(Activity form, GalleryActivity gallery) {
        gallery.findViewById(R.id.gallery_info_layout).performClick();
        // The save is tapped only once the panel shows at least one preview image.
        AppDriver.waitUntil(() -> AppDriver.find(gallery.findViewById(R.id.gallery_bottom_sheet_preview_layout), R.id.row_gallery_preview_image) != null);
        gallery.findViewById(R.id.gallery_bottom_sheet_save_button).performClick();
        // Delivers the gallery's result to the form, which fills the photo ribbon.
        AppDriver.returnResult(form, gallery);
    }

    /** Taps the photo ribbon's "add photos" and allows the gallery to read the device's storage. */
    private static GalleryActivity openGallery(Activity form) {
        form.findViewById(R.id.photo_ribbon_new_photo_large_button).performClick();
        GalleryActivity gallery = AppDriver.open(form, GalleryActivity.class);
        AppDriver.waitUntil(() -> shadowOf(gallery).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        // Takes any started-for-result intent off the queue, so the camera test's later peek sees
        // only what comes after the gallery opened.
        shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Grants the permissions in the shadow application, so later permission checks pass.
        shadowOf(gallery.getApplication()).grantPermissions(request.requestedPermissions);
        int[] allowed = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(allowed, PackageManager.PERMISSION_GRANTED);
        // The result callback is called directly, with every requested permission granted,
        // matching the grant above.
        gallery.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, allowed);
        // The gallery is returned only once its grid shows a first photo image.
        AppDriver.waitUntil(() -> AppDriver.find(gallery.findViewById(R.id.fragment_container), R.id.row_gallery_item_image) != null);
        return gallery;
    }

    /**
     * The device photos the gallery's grid shows, newest first (the camera tile comes before),
     * once their pictures have loaded (a tile takes taps only then).
     */
    private static List<View> photoTiles(GalleryActivity gallery) {
        AppDriver.waitUntil(() -> {
            List<View> tiles = tiles(gallery);
            // An empty grid does not count as loaded, and every tile must be enabled, because a
            // tile takes taps only once its picture has loaded.
            return !tiles.isEmpty() && tiles.stream().allMatch(View::isEnabled);
        });
        // Read again after the wait, because the earlier list belongs to the lambda.
        return tiles(gallery);
    }

    /**
     * Keeps the children that hold row_gallery_media_image, which leaves out the camera and folder
     * tiles and keeps photo or album rows.
     */
    private static List<View> tiles(GalleryActivity gallery) {
        List<View> tiles = new ArrayList<>();
        ViewGroup grid = gallery.findViewById(R.id.fragment_container).findViewById(R.id.recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.row_gallery_media_image) != null) {
                tiles.add(grid.getChildAt(i));
            }
        }
        return tiles;
    }
}
