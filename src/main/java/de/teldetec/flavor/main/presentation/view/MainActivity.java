package de.teldetec.flavor.main.presentation.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.teldetec.flavor.firebase.config.RemoteConfig;
import de.teldetec.flavor.ui.dialogs.StartSurveyDialog;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.MainView;
import de.teldetec.kleinanzeigen.ui.activity.CommonWebViewActivity;

/**
 * Flavor main screen: terms dialog, survey and billing on top of the common main screen.
 */
public class MainActivity extends AbstractMainActivity implements MainView
{
   private AlertDialog termsDialog;

   /**
    * Opens the saved search of a push notification: searchId names it, lastSearch is the time of
    * its last run.
    */
   public static Intent createLaunchIntent(Context context, String searchId, String lastSearch, boolean isSearchPush)
   {
      Intent intent = new Intent(context, MainActivity.class);
      intent.putExtra("searchId", searchId);
      intent.putExtra("lastSearch", lastSearch);
      intent.putExtra("searchPush", isSearchPush);
      return intent;
   }

   public static void startActivityForSearch(Context context)
   {
      startSearch(context);
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      // The presenter is registered by now and waits for this before its first search.
      RemoteConfig.getInstance().init();

      // Kaufzustand laden
      billing.update(this);
   }

   /**
    * The dialog stays until the terms are accepted; its link button opens the terms without
    * closing it.
    */
   @Override
   public void showDialogTerms()
   {
      termsDialog = new AlertDialog.Builder(this)
         .setTitle(R.string.title_terms)
         .setMessage(Html.fromHtml(getString(R.string.login_register_info_accept_terms_html)))
         .setCancelable(false)
         .setPositiveButton(R.string.common_button_ok, (dialog, which) -> presenter.onTermsAccepted())
         .setNeutralButton(R.string.title_terms, null)
         .show();
      termsDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> presenter.onTermsShow());
      ((TextView) termsDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
   }

   @Override
   public void closeDialogTerms()
   {
      if (termsDialog != null) {
         termsDialog.dismiss();
         termsDialog = null;
      }
   }

   @Override
   public void openTerms()
   {
      Intent intent = new Intent(this, CommonWebViewActivity.class);
      intent.putExtra("CommonWebViewActivity.terms", true);
      startActivity(intent);
   }

   @Override
   public void showDialogSurvey()
   {
      StartSurveyDialog.newInstance().show(getSupportFragmentManager(), StartSurveyDialog.TAG);
   }

   @Override
   public void showSurvey(String url)
   {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
   }

   @Override
   public void notifyOpenNewEditor()
   {
      // Nothing of the flavor has to change before the editor opens.
   }
}
