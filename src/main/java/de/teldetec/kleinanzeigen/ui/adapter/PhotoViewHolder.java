/*
 * Holds the views of one photo row, which ButterKnife binds from the row layout, plus the request
 * options and click listener that the adapter shares with every row.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import de.teldetec.kleinanzeigen.R;

public class PhotoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.row_photo_image)
    ImageView imageView;

    @BindView(R.id.row_photo_media_background)
    View backgroundView;

    @BindView(R.id.row_photo_error_image)
    View errorView;

    @BindView(R.id.row_photo_selector_group)
    Group selectorGroup;

    @BindView(R.id.row_photo_progress)
    ProgressBar progressBar;

    public final View.OnClickListener clickListener;
    public final RequestOptions requestOptions;

    public PhotoViewHolder(View inflatedView, RequestOptions requestOptions, View.OnClickListener clickListener) {
        super(inflatedView);
        // ButterKnife.bind fills the annotated fields, so they are set only after this call. The
        // adapter and PhotoLoadCallback rely on them being non-null.
        ButterKnife.bind(this, inflatedView);
        this.requestOptions = requestOptions;
        this.clickListener = clickListener;
    }
}
