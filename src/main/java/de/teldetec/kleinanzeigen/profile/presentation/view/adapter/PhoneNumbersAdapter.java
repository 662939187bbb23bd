/*
 * Shows phone numbers in a RecyclerView. It keeps its own list of ContactItemModel rows: update
 * replaces the list through a DiffUtil pass, and delete and setVerifyStatus edit single rows found
 * by id. Unverified non-fax numbers get the verify row layout and all others the status row. Both
 * row kinds forward clicks to the PhoneNumberActionListener. A highlight set through
 * highlightPosition is used up on the next bind of that position, so it shows only once.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumbersAdapter extends RecyclerView.Adapter<PhoneNumberViewHolder> {

  public interface PhoneNumberActionListener {
    void onPhoneNumberVerifyClick(ContactItemModel item);

    void onPhoneNumberMenuClick(ContactItemModel item);
  }

  private static final int VIEW_TYPE_STATUS = 0;
  private static final int VIEW_TYPE_VERIFY = 1;

  private final ArrayList<ContactItemModel> data;
  private final PhoneNumberActionListener actionListener;
  /**
   * Position to highlight on its next bind, or -1 for none. onBindViewHolder resets it to -1 once
   * used.
   */
  private int highlightPosition;

  public PhoneNumbersAdapter(PhoneNumberActionListener actionListener) {
    this.actionListener = actionListener;
    data = new ArrayList<>();
    highlightPosition = -1;
  }

  public void update(List<ContactItemModel> newDataSource) {
    // The diff is computed against the old contents before data is cleared, and it is dispatched
    // after the swap so the notifications describe the new list.
    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new PhoneNumberDiffCallback(data, newDataSource));
    data.clear();
    data.addAll(newDataSource);
    result.dispatchUpdatesTo(this);
  }

  public void delete(Integer id) {
    int position = getPositionById(id);
    if (position < 0) {
      return;
    }
    data.remove(position);
    notifyItemRemoved(position);
  }

  public void setVerifyStatus(Integer id) {
    int position = getPositionById(id);
    if (position < 0) {
      return;
    }
    // Once the flag is set, getItemViewType returns VIEW_TYPE_STATUS for this row, so the rebind
    // switches it to the status layout.
    data.get(position).setVerified(true);
    notifyItemChanged(position);
  }

  /**
   * Linear scan that returns the first row with an equal id, or -1. Callers treat -1 as nothing to
   * do.
   */
  public int getPositionById(Integer id) {
    int count = data.size();
    for (int i = 0; i < count; i++) {
      if (data.get(i).getId().equals(id)) {
        return i;
      }
    }
    return -1;
  }

  public void highlightPosition(int highlightPosition) {
    this.highlightPosition = highlightPosition;
    notifyItemChanged(highlightPosition);
  }

  @Override
  public PhoneNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    switch (viewType) {
      case VIEW_TYPE_VERIFY:
        View verifiedView = inflater.inflate(PhoneNumberVerifyViewHolder.getLayoutResource(), parent, false);
        return new PhoneNumberVerifyViewHolder(verifiedView);

      default:
        View statusView = inflater.inflate(PhoneNumberStatusViewHolder.getLayoutResource(), parent, false);
        return new PhoneNumberStatusViewHolder(statusView);
    }
  }

  @Override
  public void onBindViewHolder(PhoneNumberViewHolder holder, int position) {
    // Example: after highlightPosition(2), binding row 2 passes true and clears the flag, so a
    // later rebind of row 2 draws it unhighlighted.
    boolean isHighlighted = highlightPosition == position;
    if (isHighlighted) {
      highlightPosition = -1;
    }
    ContactItemModel item = data.get(position);

    if (holder instanceof PhoneNumberVerifyViewHolder) {
      holder.onBind(item, actionListener, isHighlighted);
    } else {
      // status: 0 = fax, 1 = verified, 2 = not verified
      int status = 0;
      // Fax entries keep status 0 whatever isVerified says. All other entries map to 1 or 2 from
      // the verified flag.
      if (!ContactItemModel.TYPE_ID_FAX.equals(item.getTypeId())) {
        status = item.isVerified() ? 1 : 2;
      }
      ((PhoneNumberStatusViewHolder) holder).onBind(item, status, actionListener, isHighlighted);
    }
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  @Override
  public int getItemViewType(int position) {
    ContactItemModel item = data.get(position);
    // Example: an unverified non-fax number gets VIEW_TYPE_VERIFY, while an unverified fax or any
    // verified number gets VIEW_TYPE_STATUS.
    if (!item.isVerified() && !ContactItemModel.TYPE_ID_FAX.equals(item.getTypeId())) {
      return VIEW_TYPE_VERIFY;
    } else {
      return VIEW_TYPE_STATUS;
    }
  }

}
