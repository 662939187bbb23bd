/*
 * Gives DiffUtil the sizes of two ContactItemModel lists and decides, for each pair of positions,
 * whether the entries are the same contact (by id) and whether their shown fields match. DiffUtil
 * asks areContentsTheSame only for pairs where areItemsTheSame returned true.
 */
package app.contacts.ui;

import androidx.recyclerview.widget.DiffUtil;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import java.util.ArrayList;
import java.util.List;

public final class ContactDiffCallback extends DiffUtil.Callback {

    public final List<ContactItemModel> oldItems;
    public final List<ContactItemModel> newItems;

    /**
     * The raw ArrayLists are stored without any check, so every element must be a ContactItemModel
     * or the get calls below fail with a ClassCastException.
     */
    public ContactDiffCallback(ArrayList oldList, ArrayList newList) {
        oldItems = oldList;
        newItems = newList;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ContactItemModel oldItem = oldItems.get(oldItemPosition);
        ContactItemModel newItem = newItems.get(newItemPosition);
        if (oldItem.isVerified() != newItem.isVerified()) {
            return false;
        }
        // getCountry and getValue of the old item must not be null, because equals is called on
        // them.
        if (!oldItem.getCountry().equals(newItem.getCountry())) {
            return false;
        }
        return oldItem.getValue().equals(newItem.getValue());
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).getId()
                .equals(newItems.get(newItemPosition).getId());
    }

}
