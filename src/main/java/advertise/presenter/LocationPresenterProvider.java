/*
 * Builds a new LocationPresenter on each get call. It constructs the presenter with
 * contextProvider's value, then overwrites that context with appContextProvider's value, which is
 * the one the presenter keeps.
 */
package advertise.presenter;

import android.content.Context;

import app.component.ApiComponent;

public final class LocationPresenterProvider implements sm.a_2 {

    public final sm.a_2<Context> contextProvider;
    public final sm.a_2<Context> appContextProvider;

    public LocationPresenterProvider(ApiComponent.ContextProvider override, ApiComponent.ContextProvider default2) {
        this.contextProvider = override;
        this.appContextProvider = default2;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();

        LocationPresenter presenter = new LocationPresenter(context);
        presenter.context = appContextProvider.get();

        return presenter;
    }
}
