/*
 * Callbacks a photo list uses to report a tap on, or the removal of, the item at a given position.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

public interface IClickPhotoItemListener {
    void onClickItem(int position);

    void onRemoveItem(int position);
}
