/*
 * Tells DiffUtil how two snapshots of a phone-number list differ. Rows are matched by id, and
 * matched rows count as unchanged only when the verified flag, country and value all agree.
 * PhoneNumbersAdapter builds one per update from its current list and the incoming one.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import androidx.recyclerview.widget.DiffUtil;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import java.util.List;

public class PhoneNumberDiffCallback extends DiffUtil.Callback {

  private final List<ContactItemModel> oldPhoneNumbers;
  private final List<ContactItemModel> newPhoneNumbers;

  PhoneNumberDiffCallback(List<ContactItemModel> oldPhoneNumbers, List<ContactItemModel> newPhoneNumbers) {
    this.oldPhoneNumbers = oldPhoneNumbers;
    this.newPhoneNumbers = newPhoneNumbers;
  }

  @Override
  public int getOldListSize() {
    return oldPhoneNumbers.size();
  }

  @Override
  public int getNewListSize() {
    return newPhoneNumbers.size();
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    // Ids are compared with equals, so getId must be non-null. An id present in both lists becomes
    // a move or change rather than a removal plus an insertion.
    return oldPhoneNumbers.get(oldItemPosition).getId().equals(newPhoneNumbers.get(newItemPosition).getId());
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    ContactItemModel oldItem = oldPhoneNumbers.get(oldItemPosition);
    ContactItemModel newItem = newPhoneNumbers.get(newItemPosition);
    // The type id is not compared, so a change only there triggers no rebind. getCountry and
    // getValue must be non-null.
    return oldItem.isVerified() == newItem.isVerified() &&
        oldItem.getCountry().equals(newItem.getCountry()) &&
        oldItem.getValue().equals(newItem.getValue());
  }
}
