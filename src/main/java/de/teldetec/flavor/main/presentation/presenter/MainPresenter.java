/*
 * Runs the main screen: it holds back init until the terms are accepted, shows a survey from the
 * remote config and holds the init-complete signal until the remote config fetch has finished.
 * onCreate stores whether this is a fresh start, and the first onResume after it runs handleSurvey
 * once before the survey timer starts. A survey is shown by whichever comes first: the session
 * count, the number of tab switches or the time spent in the foreground, all through startSurvey.
 * onStop pauses the timer and keeps the time still left for the next onResume. The initComplete
 * override and the remote config fetch event meet through two synchronized flags.
 */
package de.teldetec.flavor.main.presentation.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.flavor.firebase.config.RemoteConfig;
import de.teldetec.flavor.firebase.config.Survey;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.domain.appmessage.GetAppMessageUseCase;
import de.teldetec.kleinanzeigen.main.presentation.presenter.AbstractMainPresenter;
import de.teldetec.kleinanzeigen.search.domain.usecase.GetCategoryUseCase;
import de.teldetec.kleinanzeigen.util.ui.BadgeHelper;

import javax.inject.Inject;

public class MainPresenter extends AbstractMainPresenter
{
   // Parameter
   private boolean isNew;
   /**
    * True only while a loaded survey is active and not yet processed; it gates tab counting,
    * starting the timer and the timer callback.
    */
   private boolean isProcessSurvey;
   /**
    * Set when initComplete(true) arrives before the remote config fetch has finished, so the fetch
    * event handler finishes init later.
    */
   private boolean isRemoteConfigWaiting;
   private boolean isRemoteConfigComplete;

   // Variablen - Umfrage
   private long surveyTabsShow;
   /**
    * Counts tab selections since handleSurvey last reset it; it is compared with
    * survey.getTabsOpen().
    */
   private long surveyTimerDelay;
   /**
    * Milliseconds the survey timer still has to run; stopSurveyTimer lowers it on each pause.
    */
   private long surveyTimerStart;
   /**
    * Null until the first timer start, and set to null again by startSurvey, which makes
    * stopSurveyTimer do nothing afterwards.
    */
   private Handler handler;
   private Runnable surveyTimerRule;
   private Survey survey;

   @Inject
   public MainPresenter(Context applicationContext, PreferenceHelper prefHelper, Analytics analytics, TeldetecJsonApi jsonApi,
                        GetAppMessageUseCase getAppMessageUseCase, GetCategoryUseCase getCategoryUseCase)
   {
      context = applicationContext;
      this.prefHelper = prefHelper;
      this.analytics = analytics;
      this.jsonApi = jsonApi;
      this.getAppMessageUseCase = getAppMessageUseCase;
      this.getCategoryUseCase = getCategoryUseCase;
   }

   @Override
   public void onCreate(boolean isFirstStart)
   {
      super.onCreate(isFirstStart);

      // Initialisieren
      isRemoteConfigWaiting = false;
      isRemoteConfigComplete = false;
      // isNew is used up by the next onResume, so the survey check runs once per onCreate and not
      // on every resume.
      isNew = isFirstStart;

      // AGB's nicht angenommen?
      if (!prefHelper.termsAccepted()) {
         view.showBottomNavigation(false);
         view.showDialogTerms();
      } else {
         init();
      }
   }

   @Override
   public void onResume()
   {
      super.onResume();

      // Check Umfrage
      if (isNew) {
         isNew = false;
         handleSurvey();
      }

      // Start Umfrage-Timer
      startSurveyTimer();

      // Applikations Icon Badge löschen
      clearBadge();
   }

   @Override
   public void onStop()
   {
      super.onStop();

      // Stoppe Umfrage-Timer
      stopSurveyTimer();
   }

   @Override
   public void onTermsAccepted()
   {
      // Schließe den Dialog + Applikation und zeige Hauptformular
      view.closeDialogTerms();
      view.showBottomNavigation(true);

      // AGB merken
      prefHelper.setTermsAccepted();

      // Initialisieren
      init();
   }

   @Override
   public void onTermsShow()
   {
      view.openTerms();
   }

   @Override
   public boolean onNavigationItemSelected(int navigationId)
   {
      // Check Umfrage ausführen
      if (navigationId != R.id.action_new_ad && isProcessSurvey && survey.getTabsOpen() > 0) {
         surveyTabsShow++;
         if (surveyTabsShow >= survey.getTabsOpen()) {
            // Removing the pending timer callback first keeps the timer from showing the same
            // survey a second time.
            stopSurveyTimer();
            startSurvey();
         }
      }

      return super.onNavigationItemSelected(navigationId);
   }

   /**
    * Synchronized with the fetch event handler so the two flags are read and set together. When
    * removeStickyInitEvent is true and the config is not ready, the call is only recorded, and the
    * fetch handler later calls initComplete(false).
    */
   @Override
   protected synchronized void initComplete(boolean removeStickyInitEvent)
   {
      // Bisherigen InitComplete-Sticky-Event entfernen?
      if (removeStickyInitEvent) {

         // Schaue ob sich bereits die Remote Config geladen ist
         if (isRemoteConfigComplete) {
            super.initComplete(removeStickyInitEvent);
         } else {
            isRemoteConfigWaiting = true;
         }
      } else {
         super.initComplete(removeStickyInitEvent);
      }
   }

   private void startSurvey()
   {
      // Applikation gerade nicht im Vordergrund?
      if (view.isShowScreenNotPossible()) {
         return;
      }

      // Umfrage nun abgeschlossen
      isProcessSurvey = false;
      handler = null;

      // Aktive Umfrage löschen + als erledigt markieren
      prefHelper.clearActiveSurvey();
      // The survey is marked processed before the user answers the dialog, so it is not offered
      // again whether it is started or dismissed.
      prefHelper.addSurveyToProcessed(survey.getId());

      // Tracking
      analytics.trackEvent("Customer", "Survey Overlay Show", survey.getId());

      // Zeige Dialog an
      view.showDialogSurvey();
   }

   private void handleSurvey()
   {
      // Umfrage laden
      survey = RemoteConfig.getInstance().getSurvey();
      // A missing survey, an inactive one or one already processed turns off all survey triggers
      // for this session.
      isProcessSurvey = (survey != null && survey.isActive() && !prefHelper.isSurveyProcessed(survey.getId()));

      // Keine Umfrage?
      if (!isProcessSurvey) {
         return;
      }

      // Counter zurücksetzen
      surveyTabsShow = 0;

      // Ist eine andere Umfrage bereits aktiv?
      if (!prefHelper.getSurveyActiveId().equals(survey.getId())) {
         prefHelper.clearActiveSurvey();
         prefHelper.setSurveyActiveId(survey.getId());
      }

      // Session-Anzahl definiert?
      if (survey.getSessionNumber() > 0) {

         // Session-Anzahl erreicht?
         if (prefHelper.getSurveySessionsShow() >= survey.getSessionNumber() - 1) {
            startSurvey();
         } else {

            // Session-Anzahl erhöhen
            prefHelper.incSurveySessionsShow();
         }
      }
   }

   private void startSurveyTimer()
   {
      // Timer konfiguriert?
      if (!isProcessSurvey || survey.getSessionLengthSeconds() == 0) {
         return;
      }

      // Erster Aufruf?
      if (handler == null) {
         handler = new Handler(Looper.getMainLooper());
         // The callback checks isProcessSurvey again because a tab switch may have shown the
         // survey while the callback was waiting.
         surveyTimerRule = () -> {
            // Ist keine Umfrage aktiv?
            if (!isProcessSurvey) {
               return;
            }

            // Starte Umfrage
            startSurvey();
         };
         // For example, 60 seconds becomes 60000 ms; the 1000L keeps the multiplication in long
         // arithmetic.
         surveyTimerDelay = survey.getSessionLengthSeconds() * 1000L;
      }

      // Starte Umfrage-Timer
      surveyTimerStart = System.currentTimeMillis();
      handler.postDelayed(surveyTimerRule, surveyTimerDelay);
   }

   private void stopSurveyTimer()
   {
      // Timer konfiguriert?
      if (handler == null) {
         return;
      }

      handler.removeCallbacks(surveyTimerRule);
      // The elapsed foreground time is taken off the delay: 60000 ms stopped after 20000 ms leaves
      // 40000 ms.
      surveyTimerDelay -= (System.currentTimeMillis() - surveyTimerStart);

      // Mindestwert
      if (surveyTimerDelay < 5000) {
         surveyTimerDelay = 5000;
      }
   }

   private void clearBadge()
   {
      // Resets both the stored badge count and the launcher icon badge on every resume.
      prefHelper.setBadgeCount(0L);
      BadgeHelper.clearBadge(context);
   }

   /**
    * Receives the user's choice in the survey dialog; it relies on survey still holding the survey
    * that startSurvey showed.
    */
   public void onEventMainThread(SurveyDialogResultEvent event)
   {
      if (event.isStart) {
         analytics.trackEvent("Customer", "Survey Start", survey.getId());
         view.showSurvey(survey.getUrl());
      } else {
         analytics.trackEvent("Customer", "Survey Discard", survey.getId());
      }
   }

   //region Events
   public static class SurveyDialogResultEvent
   {
      /**
       * True when the user chose to take the survey, false when they dismissed it.
       */
      boolean isStart;

      public SurveyDialogResultEvent(boolean isStart)
      {
         this.isStart = isStart;
      }
   }
   //endregion

   //region Events - Abgeleitet
   public synchronized void onEventMainThread(RemoteConfig.RemoteConfigCompleteFetchEvent event)
   {
      // Event nun nicht mehr notwendig
      eventBus.removeStickyEvent(event);

      // Remote Config komplett
      isRemoteConfigComplete = true;

      // Sticky-Event von InitComplete senden?
      if (isRemoteConfigWaiting) {
         // The flag is cleared before the deferred initComplete call so the deferred init runs
         // only once.
         isRemoteConfigWaiting = false;
         initComplete(false);
      }
   }
   //endregion
}
