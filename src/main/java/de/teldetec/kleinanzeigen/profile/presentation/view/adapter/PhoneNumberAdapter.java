/*
 * Supplies the rows of a list of contact phone numbers to a RecyclerView, with one of two row
 * layouts per item. getItemViewType and onCreateViewHolder use the same codes: 1 inflates the
 * verify row and 0 the status row. onBindViewHolder fills the matching holder. For status rows it
 * also picks which indicator to show. It plays a one-shot highlight on the position stored in
 * highlightedPosition.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import java.util.ArrayList;

import app.profile.settings.ContactSettingsPresenter;

import viewutils.ViewVisibility;

public final class PhoneNumberAdapter extends RecyclerView.Adapter {

    public final PhoneNumberListener listener;

    public final ArrayList<ContactItemModel> items;
    /**
     * Index whose next bind plays the highlight, or -1 for none; that bind clears it, so the
     * highlight fires once.
     */
    public int highlightedPosition;

    public PhoneNumberAdapter(final ContactSettingsPresenter listener) {
        this.listener = listener;

        items = new ArrayList<>();
        highlightedPosition = -1;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(final int position) {
        final ContactItemModel item = items.get(position);
        // 1: unverified number that can still be verified, 0: verified number or fax
        return item.isVerified() || ContactItemModel.TYPE_ID_FAX.equals(item.getTypeId())
                ? 0
                : 1;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Consumes the highlight: with highlightedPosition 2, binding row 2 animates and resets
        // the field to -1, so a later rebind of row 2 does not replay it.
        final boolean highlight = highlightedPosition == position;

        if (highlight) {
            highlightedPosition = -1;
        }

        final ContactItemModel item = items.get(position);

        if (holder instanceof PhoneNumberVerifyViewHolder) {
            ((PhoneNumberVerifyViewHolder) holder).bind(item, listener, highlight);
        } else {
            // Fax takes precedence over verification: a verified fax gives 0 and shows no
            // indicator, a verified number gives 1 (success) and anything else gives 2 (none).
            final int state = ContactItemModel.TYPE_ID_FAX.equals(item.getTypeId()) ? 0 : item.isVerified() ? 1 : 2;

            PhoneNumberStatusViewHolder typedHolder = (PhoneNumberStatusViewHolder) holder;
            typedHolder.bind(item, listener, highlight);

            // Both indicators are hidden first because recycled holders may still show the
            // previous item's indicator.
            ViewVisibility.setVisibility(View.GONE, typedHolder.statusSuccess, typedHolder.statusNone);

            if (state == 1) {
                typedHolder.statusSuccess.setVisibility(View.VISIBLE);
            } else if (state == 2) {
                typedHolder.statusNone.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parentView, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parentView.getContext());

        PhoneNumberViewHolder holder;

        if (viewType == 1) {
            View view = inflater.inflate(R.layout.row_settings_phone_number_verify, parentView, false);
            holder = new PhoneNumberVerifyViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.row_settings_phone_number_status, parentView, false);
            holder = new PhoneNumberStatusViewHolder(view);
        }

        return holder;
    }

    /**
     * Linear scan that returns the first index whose id equals the given one, or -1 when nothing
     * matches or the list is empty.
     */
    public final int findPositionById(final Integer id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(id)) {
                return i;
            }
        }

        return -1;
    }

    public interface PhoneNumberListener {
    }
}
