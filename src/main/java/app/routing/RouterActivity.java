/*
 * Routes the intent that launched this activity to the right screen. Push-notification intents are
 * dispatched by their message type. View links whose scheme, host and path prefix match string
 * resources are fetched asynchronously over HTTP, and the result goes to a callback bound to a
 * RoutingPresenter. Every other intent opens the main screen. A relaunch from the recent-apps list
 * skips routing entirely. Both openUrl and openMainActivity serve as shared exits for these paths.
 */
package app.routing;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppComponentImpl;
import app.core.ComponentHolder;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.R;

import http.HttpCall;
import http.HttpClient;
import http.HttpRequest;

import routingpresenter.DeepLinkCallback;
import routingpresenter.RoutingPresenter;

import routingview.RoutingView;

import app.util.AppUtils;

/**
 * Acts as the RoutingView for the presenter it creates. Every routing branch casts presenter.view
 * back to RouterActivity, and that cast holds because onCreate assigns this activity as the view
 * first.
 */
public abstract class RouterActivity extends AppCompatActivity implements RoutingView
{

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it. If no app is installed for it, the
     * main screen opens instead, and this activity is not finished here.
     */
    public final void openUrl(String url)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try
        {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            openMainActivity(null);
        }
    }

    /**
     * Opens the main screen, copying extras only when a bundle is given; with null the intent
     * carries no extras.
     */
    public final void openMainActivity(Bundle extra)
    {
        final Intent intent = new Intent(this, MainActivity.class);
        if (extra != null)
        {
            intent.putExtras(extra);
        }
        // setFlags replaces any flags already set instead of adding to them. Together with the
        // zero transition below, the switch to the main screen shows no animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        // disable animation
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A relaunch from the recent-apps list replays the original intent, so a push or link
        // would be routed a second time. The code opens the main screen and stops instead.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0)
        {
            openMainActivity(null);
            finish();
            return;
        }

        AppComponentImpl component = ComponentHolder.instance.component;
        // The presenter gets the component's search service. Its view is set before any routing so
        // that the casts below and the deep-link callback reach this activity.
        RoutingPresenter presenter = new RoutingPresenter(component.searchServiceProvider.get());
        presenter.view = this;
        Resources resources = getResources();
        Intent intent = getIntent();
        BaseBundle extras = intent.getExtras();
        // An intent counts as a push only when it has at least two extras, a messageType, and one
        // of the two message-id keys. For example, a bundle holding only messageType falls through
        // to the link branch.
        if (extras != null && extras.size() >= 2 && extras.containsKey("messageType")
                && (extras.containsKey("google.message_id") || extras.containsKey("_push_msgid")))
        {
            // opened from a push notification
            Bundle pushExtras = intent.getExtras();
            String messageType = pushExtras.getString("messageType");
            // An unknown type is rewritten to "PROMO", which no case below names. So "FOO" becomes
            // "PROMO", hits the default branch, opens the main screen and finishes.
            if (!RoutingPresenter.KNOWN_MESSAGE_TYPES.contains(messageType))
            {
                messageType = "PROMO";
            }
            switch (messageType)
            {
                case "LANDING":
                {
                    String landingScreen = pushExtras.getString("landingScreen", "");
                    // A missing landingScreen reads as "" and takes the default landing intent.
                    // After any of these branches, the activity is finished once the inner switch
                    // ends.
                    switch (landingScreen)
                    {
                        // Three of the landing targets open the main screen, each with its own
                        // boolean extra. The beta target instead opens the Play testing page built
                        // from this package's name.
                        case "AD_FREE":
                        {
                            RouterActivity activity = (RouterActivity) presenter.view;
                            Bundle extra = new Bundle();
                            extra.putBoolean("billing", true);
                            activity.openMainActivity(extra);
                            break;
                        }
                        case "BETA":
                        {
                            RouterActivity activity = (RouterActivity) presenter.view;
                            Intent betaIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/apps/testing/" + activity.getPackageName()));
                            betaIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            activity.startActivity(betaIntent);
                            break;
                        }
                        case "MEIN-TELDETEC":
                        {
                            RouterActivity activity = (RouterActivity) presenter.view;
                            Bundle extra = new Bundle();
                            extra.putBoolean("my_teldetec", true);
                            activity.openMainActivity(extra);
                            break;
                        }
                        default:
                        {
                            RouterActivity activity = (RouterActivity) presenter.view;
                            Intent landingIntent = AppUtils.createLandingIntent(activity);
                            landingIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            activity.startActivity(landingIntent);
                            break;
                        }
                    }
                    ((RouterActivity) presenter.view).finish();
                    break;
                }
                // A new-editor push opens the main screen with the new_editor extra and then
                // finishes this activity.
                case "EDITOR_NEW":
                {
                    RouterActivity activity = (RouterActivity) presenter.view;
                    Bundle extra = new Bundle();
                    extra.putBoolean("new_editor", true);
                    activity.openMainActivity(extra);
                    ((RouterActivity) presenter.view).finish();
                    break;
                }
                // Covers "PROMO" and any other known type without a case of its own: main screen,
                // no extras, then finish.
                default:
                    ((RouterActivity) presenter.view).openMainActivity(null);
                    ((RouterActivity) presenter.view).finish();
                    break;
            }
        }
        else
        {
            Uri data = intent.getData();
            // A link is resolved only when action, scheme and host match the resources and the
            // path starts with the configured prefix; anything else opens the main screen.
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && data != null
                    && resources.getString(R.string.filter_action_view_scheme).equals(data.getScheme())
                    && resources.getString(R.string.filter_action_view_host).equals(data.getHost())
                    && data.getPath() != null
                    && data.getPath().startsWith(resources.getString(R.string.filter_action_view_path_prefix)))
            {
                // resolve the app link over the network before routing
                String url = intent.getData().toString();
                // The request is built for the incoming link URL itself, so the network response
                // decides the route rather than the local path.
                HttpClient client = new HttpClient();
                HttpRequest.Builder builder = new HttpRequest.Builder();
                builder.url(url);
                HttpRequest request = builder.build();
                HttpCall call = new HttpCall(client, request);
                DeepLinkCallback callback = new DeepLinkCallback(presenter);
                // The executed flag is checked and set under the call's own lock, so a second
                // execution attempt throws. The call built just above is fresh, so this check
                // always passes here.
                synchronized (call)
                {
                    if (call.executed)
                    {
                        throw new IllegalStateException("Already Executed");
                    }
                    call.executed = true;
                }
                // The call runs asynchronously on the client's dispatcher, and its result reaches
                // the presenter through DeepLinkCallback. This branch does not finish the activity
                // itself.
                call.client.dispatcher.enqueue(call.new AsyncCall(callback));
            }
            else
            {
                ((RouterActivity) presenter.view).openMainActivity(null);
                ((RouterActivity) presenter.view).finish();
            }
        }
    }
}
