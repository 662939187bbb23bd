/*
 * Turns a deep link, delivered as an HTML page with a meta refresh tag, into navigation on a
 * RouterActivity. handleRedirect extracts and parses the URL. It then matches the URL either by
 * its app-parameter query value or by combinations of target, utm_campaign, path and other
 * parameters, and calls one of the open methods. Each open method packs flags and values into a
 * Bundle, starts the main screen with it, and finishes the activity. Links that match nothing go
 * to openUrl instead. The view field must be set to a RouterActivity before any of this runs.
 */
package app.deeplink;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.address.Address2;
import router.RouterView;
import app.routing.RouterActivity;
import app.tracking2.AnalyticsTracker;
import java.util.ArrayList;

/**
 * delegator class with all business logic for deeplink handling.
 */
public final class DeepLinkHandler {

  /**
   * A mutable list of three type names, filled by an instance initializer of an anonymous
   * ArrayList subclass.
   */
  public static final ArrayList<String> promoTypes = new ArrayList<String>() {{
    add("PROMO");
    add("LANDING");
    add("EDITOR_NEW");
  }};

  /**
   * Set from outside after construction; every navigation method casts it to RouterActivity, so a
   * null view gives a NullPointerException and any other RouterView type gives a
   * ClassCastException.
   */
  public RouterView view;
  public final AnalyticsTracker analytics;

  public DeepLinkHandler(final AnalyticsTracker analytics) {
    this.analytics = analytics;
  }

  /**
   * handle deeplink redirect (html meta refresh).
   *
   * @param handler handler that performs the navigation.
   * @param html html page as string.
   */
  public static void handleRedirect(final DeepLinkHandler handler, final String html) {
    // checks if the given html string is valid, if not, just redirect to home
    if (TextUtils.isEmpty(html)) {
      handler.openHome();
      return;
    }

    // the deep link is expected inside a meta refresh tag:
    // content="0; url='...'">
    String text = html.toLowerCase();
    // The marker is searched in a lowercased copy so that the tag's case does not matter, while
    // the substring is later cut from the original html so the link keeps its own case.
    final String quote = "content=\"0; url='";
    int start = text.indexOf(quote);
    if (start == -1) {
      handler.openHome();
      return;
    }
    // Moves start past the marker to the link's first character; for content="0;
    // url='/x?app-parameter=search&amp;search1=bike'">, the text cut out is
    // /x?app-parameter=search&amp;search1=bike, and after &amp; becomes & the query gives
    // app-parameter=search and search1=bike.
    start += quote.length();
    final String quoteEnd = "'\">";
    // Because the search begins at start, end can never come before it; end equal to start means
    // an empty link, which the check below rejects.
    final int end = text.indexOf(quoteEnd, start);
    if (end == -1) {
      handler.openHome();
      return;
    }
    if (end <= start) {
      handler.openHome();
      return;
    }

    // extract the deep link
    final Uri uri = Uri.parse(
        html.substring(start, end).replaceAll("&amp;", "&"));
    // A target of "openmew" skips all native matching and sends the URL straight to openUrl.
    if ("openmew".equals(uri.getQueryParameter("target"))) {
      ((RouterActivity) handler.view).openUrl(uri.toString());
      ((RouterActivity) handler.view).finish();
      return;
    }
    // Becomes false when no rule matches, which hands the URL to openUrl at the end.
    boolean isOpenNativeApp = true;

    // check deeplink function
    if (!TextUtils.isEmpty(uri.getQueryParameter("app-parameter"))) {
      // check for: inbox_conversation
      if ("inbox_conversation".equals(uri.getQueryParameter("app-parameter"))) {
        // Only links matched through app-parameter are reported to analytics; the fallback matches
        // below navigate without tracking.
        handler.openInboxConversation(uri);
        handler.analytics.trackDeepLink(uri);

      } else if ("inbox_unread".equals(uri.getQueryParameter("app-parameter"))) {
        // check for: inbox_unread
        handler.openInbox();
        handler.analytics.trackDeepLink(uri);

      } else if ("search".equals(uri.getQueryParameter("app-parameter"))) {
        // check for: search
        handler.openSearch(uri);
        handler.analytics.trackDeepLink(uri);

      } else if ("email_confirm".equals(uri.getQueryParameter("app-parameter"))) {
        // check for: email_confirm
        handler.openEmailConfirm(uri);
        handler.analytics.trackDeepLink(uri);

      } else {
        isOpenNativeApp = false;
      }

    } else {
      // Fallback when app-parameter is absent: the rules are tried in the order inbox
      // conversation, unread inbox, search, email confirmation, and the first match wins.
      final String target = uri.getQueryParameter("target"); // inbox path
      final String conversationId = uri.getQueryParameter("conversationid"); // conversation id
      final String utmCampaign = uri.getQueryParameter("utm_campaign"); // utm_campaign
      // check for: inbox_conversation
      if ("/mein-konto/nachrichten.html".equals(target) &&
          "inbox_receivedmessage".equals(utmCampaign) && !TextUtils.isEmpty(conversationId)) {
        handler.openInboxConversation(uri);

      } else {
        // Reads the same target and utm_campaign values as above.
        final String targetUnanswered = uri.getQueryParameter("target"); // inbox path
        final String utmCampaignUnanswered = uri.getQueryParameter("utm_campaign"); // utm_campaign
        // check for: inbox_unread
        if ("/mein-konto/nachrichten.html".equals(targetUnanswered) &&
            "unanswered_messages_2".equals(utmCampaignUnanswered)) {
          handler.openInbox();

        } else {
          final String path = uri.getPath(); // search path
          final String search = uri.getQueryParameter("search1"); // search keyword
          final String category = uri.getQueryParameter("catid"); // search category id
          // check for: search
          if ("/qmca/search/search.html".equals(path) &&
              (!TextUtils.isEmpty(search) || !TextUtils.isEmpty(category))) {
            // A search needs the fixed path plus at least one of a keyword or a category id.
            handler.openSearch(uri);

          } else {
            final String targetEC = uri.getQueryParameter("target"); // email confirm path
            final String utmCampaignEC = uri.getQueryParameter("utm_campaign"); // utm_campaign
            final String tokenEC = uri.getQueryParameter("token"); // email confirm token
            // check for: email_confirm
            if ("my-ads".equals(targetEC) &&
                "login_aktivieren".equals(utmCampaignEC) &&
                !TextUtils.isEmpty(tokenEC)) {
              handler.openEmailConfirm(uri);
            } else {
              isOpenNativeApp = false;
            }
          }
        }
      }
    }

    // open url in external app (maybe a browser) if there was no option to deep link
    // a certain screen within the app
    if (!isOpenNativeApp) {
      ((RouterActivity) handler.view).openUrl(uri.toString());
      ((RouterActivity) handler.view).finish();
    }
  }

  public void openEmailConfirm(final Uri uri) {
    // A missing token is stored as null and still reaches the main screen under
    // dl_email_confirm_token.
    final String token = uri.getQueryParameter("token");
    final RouterActivity activity = (RouterActivity) view;
    final Bundle bundle = new Bundle();
    bundle.putBoolean("dl_email_confirm", true);
    bundle.putString("dl_email_confirm_token", token);
    activity.openMain(bundle);
    ((RouterActivity) view).finish();
  }

  public void openInboxConversation(final Uri uri) {
    // The conversation and the plain inbox both set dl_inbox; only this method adds a conversation
    // id.
    final String conversationId = uri.getQueryParameter("conversationid");
    final RouterActivity activity = (RouterActivity) view;
    final Bundle bundle = new Bundle();
    bundle.putBoolean("dl_inbox", true);
    bundle.putString("dl_inbox_conversation_id", conversationId);
    activity.openMain(bundle);
    ((RouterActivity) view).finish();
  }

  public void openInbox() {
    final RouterActivity activity = (RouterActivity) view;
    final Bundle bundle = new Bundle();
    bundle.putBoolean("dl_inbox", true);
    activity.openMain(bundle);
    ((RouterActivity) view).finish();
  }

  public void openSearch(final Uri uri) {
    final String keyword = uri.getQueryParameter("search1");
    final String categoryId = uri.getQueryParameter("catid");
    Integer radius = null;
    try {
      // Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so
      // a missing or bad radius leaves radius null and the bundle without dl_search_radius.
      radius = Integer.parseInt(uri.getQueryParameter("radius"));
    } catch (NumberFormatException ignore) {
    }
    Address2 address = null;
    try {
      // The location is all or nothing: cityid, vtlat and vtlong must each parse and city and zip
      // must be present, or address stays null; for example, vtlat=abc drops the whole location.
      final Integer cityId = Integer.parseInt(uri.getQueryParameter("cityid"));
      final Integer indexLatitude = Integer.parseInt(uri.getQueryParameter("vtlat"));
      final Integer indexLongitude = Integer.parseInt(uri.getQueryParameter("vtlong"));
      final String city = uri.getQueryParameter("city");
      final String zip = uri.getQueryParameter("zip");
      if (city != null && zip != null) {
        address = new Address2();
        // Maps cityid to zipCodeId, city to streetName and zip to prefix.
        address.zipCodeId = cityId;
        address.streetName = city;
        address.prefix = zip;
        address.latitudeIndex = indexLatitude;
        address.longitudeIndex = indexLongitude;
      }
    } catch (NumberFormatException ignore) {
    }
    final RouterActivity activity = (RouterActivity) view;
    final Bundle bundle = new Bundle();
    bundle.putBoolean("dl_search", true);
    bundle.putString("dl_search_keyword", keyword);
    bundle.putString("dl_search_category_id", categoryId);
    if (radius != null) {
      bundle.putInt("dl_search_radius", radius);
    }
    if (address != null) {
      bundle.putParcelable("dl_search_location", address);
    }
    activity.openMain(bundle);
    ((RouterActivity) view).finish();
  }

  /**
   * Opens the main screen with a null bundle, so no dl_* flags reach it.
   */
  public void openHome() {
    ((RouterActivity) view).openMain(null);
    ((RouterActivity) view).finish();
  }
}
