/*
 * One click listener serves two row kinds, chosen by type. Type 0 posts the whole SavedSearch
 * through the saved-search holder's formatter, and any other value passes the AdResult to the
 * ObservePresenter listener kept as the ad holder's adapterState.
 */
package savedsearches.adapter;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.savedsearches.presentation.view.adapter.SavedSearchViewHolder;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment.SavedSearchesFragment;
import de.teldetec.kleinanzeigen.ui.adapter.AdViewHolder;

import app.ads.AdResult;

import app.search4.SavedSearch;

import adapters.ObservePresenter;

/**
 * Leitet Klicks auf einen Suchauftrag oder eine Anzeige weiter.
 */
public final class ViewHolderClickListener implements View.OnClickListener {
	public final int type;
	public final RecyclerView.ViewHolder holder;
	public final Parcelable payload;

	/**
	 * The arguments come in the order holder, payload, type, and the type must agree with the
	 * kinds of holder and payload.
	 */
	public ViewHolderClickListener(RecyclerView.ViewHolder holder,
					Parcelable payload,
					int type)
	{
		this.type = type;
		this.holder = holder;
		this.payload = payload;
	}

	@Override
	public final void onClick(View view) {
		switch (type) {
		// If type is 0 but the holder or payload is of another kind, these casts throw
		// ClassCastException at click time.
		case 0: {
			SavedSearchViewHolder h = (SavedSearchViewHolder) holder;
			SavedSearch s = (SavedSearch) payload;
			h.formatter.post(new SavedSearchesFragment.SearchItemHolder(s));
			break;
		}
		// Every nonzero type takes this branch, and adapterState must be an ObservePresenter for
		// the cast to succeed.
		default: {
			AdViewHolder h = (AdViewHolder) holder;
			AdResult a = (AdResult) payload;
			((ObservePresenter) h.adapterState).listener.accept(a);
		}}
	}
}
