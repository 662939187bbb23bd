/*
 * Gives the search results screen its constructor dependencies and takes the location request mode
 * from the remote config. It also holds a helper that opens a share chooser with the Firebase
 * instance token, and a category-selection override that only hands off to the base class.
 */
package de.teldetec.flavor.main.presentation.presenter;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.flavor.firebase.config.RemoteConfig;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.enums.LocationRequestMode;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationUseCase;
import de.teldetec.kleinanzeigen.main.presentation.presenter.AbstractSearchResultsPresenter;
import de.teldetec.kleinanzeigen.search.presentation.model.CategoryQuickModel;

import javax.inject.Inject;

public class SearchResultsPresenter extends AbstractSearchResultsPresenter
{
   @Inject
   public SearchResultsPresenter(Context applicationContext, PreferenceHelper prefHelper, Analytics analytics, TeldetecJsonApi jsonApi,
                                 GeoInformationUseCase getLocationUseCase)
   {
      context = applicationContext;
      this.prefHelper = prefHelper;
      this.analytics = analytics;
      this.jsonApi = jsonApi;
      this.getLocationUseCase = getLocationUseCase;
   }

   @Override
   public LocationRequestMode getLocationRequestMode()
   {
      // The remote config singleton is read on every call, so a mode that arrives with a later
      // fetch takes effect the next time it is asked for.
      return RemoteConfig.getInstance().getLocationRequestMode();
   }

   /**
    * Does nothing when the token lookup failed; on success the result is cast to InstanceIdResult
    * to get the token.
    */
   private void shareFirebaseToken(Task task)
   {
      // Check auf erfolgreichen Zugriff
      if (!task.isSuccessful()) {
         return;
      }

      // FCM Token holen
      String firebaseToken = ((InstanceIdResult) task.getResult()).getToken();

      // Intent erzeugen
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      sendIntent.setType("text/plain");
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Teldetec Firebase Token");
      sendIntent.putExtra(Intent.EXTRA_TEXT, "Firebase Token: " + firebaseToken);

      // Öffne Intent
      view.getActivity().startActivity(Intent.createChooser(sendIntent, "Teldetec Testing"));
   }

   @Override
   public void onClickSelectCategory(CategoryQuickModel categoryQuickModel)
   {
      // Only hands off to the base class.
      super.onClickSelectCategory(categoryQuickModel);
   }
}
