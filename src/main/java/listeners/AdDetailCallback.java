/*
 * Observes an ad load for a detail fragment. Each emitted item is cast to ServiceAdResponse and
 * handed to the fragment's handleAdResponse. An error hides the loading indicator and posts a
 * NoAdEvent on the fragment's event bus. Completion does nothing.
 */
package listeners;

import app.ads3.ServiceAdResponse;
import app.rx.Observer;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;

public final class AdDetailCallback implements Observer {
    public final AbstractAdDetailFragment fragment;

    public AdDetailCallback(AbstractAdDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onNext(Object obj) {
        AbstractAdDetailFragment.handleAdResponse(this.fragment, (ServiceAdResponse) obj);
    }

    @Override
    public final void onError(Throwable e) {
        e.getMessage();
        AbstractAdDetailFragment fragment = this.fragment;
        // 8 is the value of View.GONE.
        fragment.setLoadingVisibility(8);
        fragment.eventBus.post(new AbstractAdDetailFragment.NoAdEvent());
    }
}
