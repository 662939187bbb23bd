/*
 * Picture cell that adds a checkbox image whose selected state mirrors the picture's selection.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.model.Picture;

class CheckboxPictureViewHolder extends PictureViewHolder {

    @BindView(R.id.checkbox)
    ImageView checkbox;

    CheckboxPictureViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Picture item, boolean isSelected, boolean isPartialUpdate) {
        super.bind(item, isSelected, isPartialUpdate);
        // Runs even on partial updates, where the parent returns early, so a selection toggle
        // updates only the checkbox.
        checkbox.setSelected(isSelected);
    }
}
