/*
 * Supplies the ad detail presenter: its injectable constructor receives five dependencies and
 * stores each one in a field declared in AbstractAdDetailPresenter.
 */
package de.teldetec.flavor.addetail.presentation.view.presenter;

import android.content.Context;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.addetail.presentation.presenter.AbstractAdDetailPresenter;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.libs.Mivevel;

import javax.inject.Inject;

public class AdDetailPresenter extends AbstractAdDetailPresenter {
   @Inject
   public AdDetailPresenter(final Context context, final PreferenceHelper prefHelper, final Analytics analytics,
                            final TeldetecJsonApi jsonApi, final Mivevel mivevel) {
      // These fields are inherited and the parent is built through its implicit no-argument
      // constructor, so this constructor must assign every one of them itself.
      this.context = context;
      this.prefHelper = prefHelper;
      this.analytics = analytics;
      this.jsonApi = jsonApi;
      this.mivevel = mivevel;
   }
}
