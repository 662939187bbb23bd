/*
 * Grid adapter for large image models: each row inflates row_inbox_grid_item, and binding sets a
 * click listener and starts an image load into the holder's image view. The listener field is read
 * when a holder is created and kept by that holder, so it has to be set before rows are created;
 * later changes reach only new holders.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.n_2;

import de.teldetec.kleinanzeigen.R;

import java.util.ArrayList;

import k3.i_2;
import k3.m_2;
import k3.t_2;

import app.inbox.chat.InboxClickListener;

import messages.model.InboxLargeImgModel;

public final class InboxGridAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; getItemCount and binding read it directly, so changes to it need a
     * matching notify call.
     */
    public final ArrayList<InboxLargeImgModel> items;
    public ItemClickListener listener;

    public InboxGridAdapter(ArrayList<InboxLargeImgModel> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only returns InboxGridItemViewHolder, so the cast holds for holders
        // this adapter created.
        final InboxGridItemViewHolder viewHolder = (InboxGridItemViewHolder) holder;
        final InboxLargeImgModel item = items.get(position);

        // A fresh listener built from this holder, this item and 0 replaces any listener left on
        // the recycled view from an earlier bind.
        final InboxClickListener listener = new InboxClickListener(viewHolder, item, 0);
        holder.itemView.setOnClickListener(listener);

        // Prefer the large image, fall back to the regular one
        Uri uri;
        // isEmpty treats null as empty too, so a missing large URL falls back to url.
        if (TextUtils.isEmpty(item.largeUrl)) {
            uri = Uri.parse(item.url);
        } else {
            uri = Uri.parse(item.largeUrl);
        }
        // The request is built on the row's own context and is finished below with a transition
        // and the target view.
        n_2 request = (n_2) ((n_2) com.bumptech.glide.b_2.f(holder.itemView.getContext()).c(uri).t(
                m_2.c, new i_2())).l(
                m_2.a, new t_2(), true);
        m3.f_2 transition = new m3.f_2();
        transition.r = new u3.a_2(300);
        // F applies the transition set up just above, and A starts the load into the holder's
        // imageView.
        request.F(transition).A(
                viewHolder.imageView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_inbox_grid_item, parent, false);
        // The holder keeps this listener for its whole life; setting listener later does not reach
        // holders already created.
        return new InboxGridItemViewHolder(view, listener);
    }

    /**
     * Adds nothing to OnImageClickListener, so any implementation of it is also accepted by the
     * holder.
     */
    public interface ItemClickListener extends InboxImageGridAdapter.OnImageClickListener {
    }
}
