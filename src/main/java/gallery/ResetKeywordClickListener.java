/*
 * Click listener whose kind chooses between two unrelated actions: kind 0 reports a loaded gallery
 * image to its adapter, and any other kind passes a search suggestion to the presenter.
 */
package gallery;

import android.view.View;

import app.deeplink2.SearchPresenterBase;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.SearchResetKeywordViewHolder;
import mediaitems.ImageEntry;
import suggestions.Suggestion;

public final class ResetKeywordClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ResetKeywordClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // ResetImageCallback creates this case; the image's uri is passed together with the
            // value of holder.d().
            case 0: {
                ResetImageCallback owner = (ResetImageCallback) target;
                ImageEntry entry = (ImageEntry) payload;
                SelectorGalleryViewHolder holder = owner.holder;
                holder.adapter.onImageSelected(holder.d(), entry.uri);
                break;
            }
            // Target must be a SearchResetKeywordViewHolder whose listener is a
            // SearchPresenterBase, and payload must be a Suggestion, or the casts throw.
            default: {
                SearchResetKeywordViewHolder holder = (SearchResetKeywordViewHolder) target;
                Suggestion suggestion = (Suggestion) payload;
                ((SearchPresenterBase) holder.listener).onSuggestionAction(suggestion);
                break;
            }
        }
    }
}
