/*
 * Shows a grid of pictures passed in as arguments and lets the user select some, up to a maximum.
 * When OK is pressed, it hands the selection to the host activity. onCreateView reads the
 * arguments set by newInstance and builds the adapter, which holds the selection state. Each tap
 * asks the adapter to toggle a picture, and a toast showing the maximum appears when the adapter
 * refuses. The OK button reads the adapter's current selection and sends it through the listener
 * interface.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.DaggerGalleryPictureChooserComponent;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.model.Picture;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.adapter.PictureAdapter;
import de.teldetec.kleinanzeigen.ui.itemdecorator.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GalleryPictureChooserFragment extends Fragment {

    public static final String TAG = GalleryPictureChooserFragment.class.getSimpleName();

    public interface GalleryPictureChooserFragmentListener {
        void onPicturesSelected(List<Picture> selected);
    }

    /**
     * Each key is prefixed with this class's simple name; GalleryAlbumFragment writes its counts
     * under these same keys.
     */
    public static final String KEY_PICTURES = TAG + "pictures";
    public static final String KEY_CHOSEN_PIC_COUNT = TAG + "chosenPicCount";
    public static final String KEY_MAX_PIC_COUNT = TAG + "maxPicCount";
    public static final String KEY_MULTI_PICK_ENABLED = TAG + "multiPickEnabled";

    @BindView(R.id.recycler_view)   RecyclerView recyclerView;
    @BindView(R.id.progress_bar)    ProgressBar progressBar;
    @BindView(R.id.btnGalleryOk)    Button btnOk;

    private PictureAdapter pictureAdapter;
    private GalleryPictureChooserFragmentListener listener;
    private Unbinder unbinder;

    /**
     * putParcelableArrayList requires the list's element type to be Parcelable, so Picture must
     * implement it.
     */
    public static GalleryPictureChooserFragment newInstance(ArrayList<Picture> pictures, int chosenPicCount, int maxPicCount) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_PICTURES, pictures);
        args.putInt(KEY_CHOSEN_PIC_COUNT, chosenPicCount);
        args.putInt(KEY_MAX_PIC_COUNT, maxPicCount);
        GalleryPictureChooserFragment fragment = new GalleryPictureChooserFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public GalleryPictureChooserFragment() {
        // mandatory
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement
        // GalleryPictureChooserFragmentListener.
        listener = (GalleryPictureChooserFragmentListener) context;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerGalleryPictureChooserComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery_picture, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The arguments come from newInstance; a missing count falls back to 0.
        ArrayList<Picture> pictures = getArguments().getParcelableArrayList(KEY_PICTURES);
        int chosenPicCount = getArguments().getInt(KEY_CHOSEN_PIC_COUNT, 0);
        int maxPicCount = getArguments().getInt(KEY_MAX_PIC_COUNT, 0);

        // The OK button's only action is onClickOk.
        btnOk.setOnClickListener(view1 -> onClickOk());

        // Three columns, matching the span count of the spacing decoration added below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // Both counts go into the adapter, so the limit check happens inside changeSelection and
        // not in this fragment.
        pictureAdapter = new PictureAdapter(pictures, chosenPicCount, maxPicCount, new OnItemClickListener());


        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(pictureAdapter);
        recyclerView.setHasFixedSize(true);

        int spacing = (int) getResources().getDimension(R.dimen.multi_chooser_image_margin);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing, false));

        // the RecyclerView's own view state is not saved or restored
        recyclerView.setSaveEnabled(false);

        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onClickOk() {
        // The list comes straight from the adapter and is handed on to the listener unchanged.
        List<Picture> selected = pictureAdapter.getSelected();
        listener.onPicturesSelected(selected);
    }

    private class OnItemClickListener implements View.OnClickListener {

        @Override public void onClick(View child) {
            int position = recyclerView.getChildAdapterPosition(child);

            // changeSelection returns false when the adapter refuses the change; only then does
            // the user see a message.
            boolean selectionChanged = pictureAdapter.changeSelection(position);
            if (!selectionChanged) {
                // The maximum is read again from the arguments, with the same default of 0. For
                // example, with a maximum of 5, max_pictures_reached is formatted with 5.
                int maxPictures = getArguments().getInt(KEY_MAX_PIC_COUNT, 0);
                String text = getString(R.string.max_pictures_reached, maxPictures);
                Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
            }
        }
    }
}
