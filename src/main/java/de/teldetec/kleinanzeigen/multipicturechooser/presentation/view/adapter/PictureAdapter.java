/*
 * Backs a picture grid and tracks which pictures the user has selected, capped by a total limit.
 * Clicks reach one shared listener. changeSelection flips a picture's selection and requests a
 * partial rebind, so only the checkbox changes while the loaded image stays. The selection and the
 * item list are handed out live through getSelected and getItems.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.model.Picture;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic adapter that shows all given pictures.
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureViewHolder> {

    private List<Picture> mPictures;
    /**
     * Selected pictures in the order they were picked; membership uses Picture.equals.
     */
    private ArrayList<Picture> mSelectedPictures;
    /**
     * Pictures already chosen before this screen opened; they count toward mMaxPicCount.
     */
    private int mChosenPicCount;
    private int mMaxPicCount;
    private View.OnClickListener mClickListener;

    /**
     * @param pictures         all pictures that should be shown
     * @param chosenPicCount   amount of already chosen pictures
     * @param maxPicCount      max. amount of pictures the user is able to choose (in total)
     * @param onClickListener  click listener for the items
     */
    public PictureAdapter(List<Picture> pictures, int chosenPicCount, int maxPicCount, View.OnClickListener
            onClickListener) {
        mPictures = pictures;
        mChosenPicCount = chosenPicCount;
        mMaxPicCount = maxPicCount;
        mClickListener = onClickListener;
        mSelectedPictures = new ArrayList<>();
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_pic_grid_item, viewGroup,
                false);
        view.setOnClickListener(mClickListener);
        return new CheckboxPictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position) {
        holder.bind(mPictures.get(position), isPictureSelected(position), false);
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position, List<Object> payloads) {
        boolean hasPayload = payloads != null && !payloads.isEmpty();
        holder.bind(mPictures.get(position), isPictureSelected(position), hasPayload);
    }

    @Override
    public void onViewRecycled(PictureViewHolder holder) {
        holder.onViewRecycled();
    }

    /**
     * Looked up by value in the selection list, so each bind costs a linear scan of the selection.
     */
    private boolean isPictureSelected(int position) {
        Picture picture = mPictures.get(position);
        return mSelectedPictures.contains(picture);
    }

    @Override
    public int getItemCount() {
        return mPictures.size();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Picture> getSelected() {
        return mSelectedPictures;
    }

    public void addAll(List<Picture> pictures) {
        // Clears the list passed to the constructor; the current selection is kept and keeps
        // counting toward the limit.
        mPictures.clear();
        mPictures.addAll(pictures);
        notifyDataSetChanged();
    }

    /**
     * Returns false only when a new selection would exceed the limit. Example: chosenPicCount 3,
     * maxPicCount 5 and one picture selected gives 4 < 5, so a second pick is allowed; with two
     * selected the count is 5 and a third pick returns false. Deselecting always succeeds.
     */
    public boolean changeSelection(int position) {

        Picture picture = mPictures.get(position);

        if (mSelectedPictures.contains(picture)) {
            mSelectedPictures.remove(picture);
            notifyItemChanged(position, new Object()); // Pass payload to trigger a partial update
            return true;
        } else {
            if (getChosenPicCount() < mMaxPicCount) {
                mSelectedPictures.add(picture);
                notifyItemChanged(position, new Object()); // Pass payload to trigger a partial update
                return true;
            } else {
                return false;
            }
        }
    }

    private int getChosenPicCount() {
        return mChosenPicCount + mSelectedPictures.size();
    }

    public List<Picture> getItems() {
        return mPictures;
    }
}
