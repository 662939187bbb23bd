/*
 * Hosts a picture-picking flow that first shows an album grid, stacks a picture chooser on top
 * when an album is picked, and returns the chosen picture URIs to the caller. Counts arrive
 * through intent extras and the pick mode through the intent action. Both fragments report back
 * through listener interfaces this activity implements, and onPicturesSelected ends the activity
 * with the result.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.model.Album;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.model.Picture;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.fragment.GalleryAlbumFragment;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.fragment.GalleryPictureChooserFragment;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Basically an entry point to a gallery based image pick workflow.
 * Datapass for this activitiy is done via intent extras.
 */
public class GalleryActivity extends AppCompatActivity implements GalleryAlbumFragment
        .GalleryAlbumFragmentListener, GalleryPictureChooserFragment.GalleryPictureChooserFragmentListener {

    private static final String TAG = "MultiPicChooserActivity";

    /**
     * Keys for the integer inputs read in onCreate and onAlbumSelected; each defaults to 0 when
     * absent.
     */
    public static final String EXTRA_MAX_PIC_COUNT = "MultiPicChooserActivity.maxPicCount";
    public static final String EXTRA_CHOSEN_PIC_COUNT = "MultiPicChooserActivity.chosenPicCount";
    /**
     * Key of the result extra: an ArrayList of picture URI strings.
     */
    public static final String EXTRA_IMAGES = "MultiPicChooserActivity.images";

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_toolbar_white);
        ButterKnife.bind(this);

        toolbar.setTitle(R.string.title_advertise);
        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        // The back arrow goes through onBackPressed, so it first pops a stacked picture chooser
        // before leaving the activity.
        toolbar.setNavigationOnClickListener((view) -> GalleryActivity.this.onBackPressed());

        String action = getIntent().getAction();
        // An intent without an action is rejected with IllegalArgumentException; any action other
        // than the multiple-pick one, compared case-insensitively, sets isMultiPick to false.
        if (action == null) {
            throw new IllegalArgumentException("You must specify an action.");
        }
        boolean isMultiPick = action.equalsIgnoreCase("de.teldetec.kleinanzeigen.ACTION_MULTIPLE_PICK");

        // Only on a fresh start: after recreation the fragment manager restores the album fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            showGalleryAlbumFragment(getIntent().getIntExtra(EXTRA_CHOSEN_PIC_COUNT, 0),
                    getIntent().getIntExtra(EXTRA_MAX_PIC_COUNT, 0), isMultiPick);
        }
    }

    @Override
    public void onAlbumSelected(Album album) {

        // The album's pictures are copied into a new ArrayList, so the chooser does not share the
        // album's own list.
        GalleryPictureChooserFragment galleryPictureChooserFragment = GalleryPictureChooserFragment.newInstance(new
                ArrayList<>(album.getPictures()), getIntent().getIntExtra(EXTRA_CHOSEN_PIC_COUNT, 0),
                getIntent().getIntExtra(EXTRA_MAX_PIC_COUNT, 0));

        // Using add plus addToBackStack keeps the album grid underneath, so back returns to it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, galleryPictureChooserFragment)
                .addToBackStack(null)
                .commit();

    }

    @Override
    public void onPicturesSelected(List<Picture> pictures) {
        // Each picture's URI is turned into its string form; an empty selection still returns
        // RESULT_OK with an empty list.
        ArrayList<String> selectedPicturesUri = new ArrayList<>();
        for (Picture pic : pictures) {
            selectedPicturesUri.add(pic.getPhotoUri().toString());
        }


        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_IMAGES, selectedPicturesUri);
        setResult(RESULT_OK, data);
        finish();
    }

    private void showGalleryAlbumFragment(int chosenPicCount, int maxPicCount, boolean isMultiPick) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, GalleryAlbumFragment.newInstance(chosenPicCount, maxPicCount,
                        isMultiPick), "GalleryAlbumFragment")
                .commit();
    }
}
