/*
 * Shows an update prompt built from a ParcelableGroup passed under "appMessageResultKey". The
 * header supplies the title and intro text, and the items are rendered as HTML into a WebView.
 * onCreate takes the analytics tracker and preference store from ComponentHolder, and onResume
 * later uses the tracker, which relies on onCreate having run first. Back presses and outside taps
 * don't close the dialog, so the user responds through the three buttons and their listeners.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import actions.GalleryClickListener;
import app.contacts2.PreferenceStore;
import app.core.AppComponentImpl;
import app.core.ComponentHolder;
import app.tracking2.AnalyticsTracker;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.ActionClickListener;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.FragmentClickListener;
import models.ParcelableEntry;
import models.ParcelableGroup;
import models.ParcelablePair;

import java.util.List;

public abstract class StartupMessageDialog extends DialogFragment {



	/**
	 * Assigned in onCreateDialog from the inflated layout; null until then.
	 */
	public Button updateNowButton = null;
	public Button updateLaterButton = null;
	public Button doNotUpdateButton = null;
	public static final int NO_VALUE = 0;

	/**
	 * Filled in onCreate and used in onResume.
	 */
	public AnalyticsTracker tracker;
	public PreferenceStore appTracker;

	/**
	 * Dialog creation
	 * @param savedInstanceState Dialog state if it was stored
	 * @return Created dialog
	 */
	@SuppressLint("InflateParams")
	@Override
	public final Dialog onCreateDialog(final Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialog_startup_message, null);
		// The arguments must carry this parcelable, because its header and items are used without
		// null checks.
		ParcelableGroup appMsg = getArguments().getParcelable("appMessageResultKey");
		updateNowButton = dialogView.findViewById(R.id.dialog_startup_message_btn_update_now);
		updateLaterButton = dialogView.findViewById(R.id.dialog_startup_message_btn_update_later);
		doNotUpdateButton = dialogView.findViewById(R.id.dialog_startup_message_btn_do_not_update);
		TextView introductionTextView = dialogView.findViewById(R.id.dialog_startup_message_tv_introduction);
        WebView webView = dialogView.findViewById(R.id.dialog_startup_message_webview);
        List<ParcelableEntry> group = appMsg.items;
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The transparent background and software layer are set before loading, and
        // TransparentWebViewClient sets them again once the page finishes.
        webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        webView.setWebViewClient(new TransparentWebViewClient());
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // the color string is "#AARRGGBB"; drop the alpha part
        String textColor = "#"+getString(R.color.graytext).substring(3);
        String htmlStr = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><body style=\"color:"+textColor+"\">";
        StringBuilder sb = new StringBuilder(htmlStr);
        // Each entry becomes a bold description line. Only entries with a non-empty pair list add
        // a bulleted list of the pair values, e.g. two pairs give <ul><li>a</li><li>b</li></ul>.
        for (ParcelableEntry _group : group) {
            sb.append("<p><b>");
            sb.append(_group.description);
            sb.append("</b><br>");
            List<ParcelablePair> list = _group.entries;
            if (list != null && list.size() != 0) {
                sb.append("<ul>");
                for (ParcelablePair pair : _group.entries) {
                    sb.append("<li>");
                    sb.append(pair.value);
                    sb.append("</li>");
                }
                sb.append("</ul></p>");
            }
        }
        sb.append("</body></html>");
        String html = sb.toString();
        // Uses a null base URL and passes the string as UTF-8 HTML, matching the encoding declared
        // in its prologue.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		introductionTextView.setText(appMsg.header.value);


		// Each listener receives this fragment together with an int code; what the button does is
		// decided by that listener class.
		updateNowButton.setOnClickListener(new FragmentClickListener(this, 2));
		updateLaterButton.setOnClickListener(new GalleryClickListener(2, this));
		doNotUpdateButton.setOnClickListener(new ActionClickListener(3, this));
		
		// Set on the fragment rather than the builder, so the DialogFragment itself blocks
		// cancellation.
		setCancelable(false);
		
		String title = appMsg.header.title;
		// The title comes from the same header as the intro text.
		builder.setView(dialogView).setTitle(title);
		return builder.create();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs before onCreateDialog and onResume, so tracker is set by the time onResume
		// calls it.
		AppComponentImpl component = ComponentHolder.instance.component;
		this.tracker = component.analyticsTrackerProvider.get();
		this.appTracker = component.preferenceStoreProvider.get();
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Logged on every resume, so coming back to the dialog records the screen again.
		this.tracker.trackScreen(getActivity(), "Update-Popup");
	}
}
