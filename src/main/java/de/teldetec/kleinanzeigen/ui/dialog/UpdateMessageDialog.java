/*
 * Shows an update notice built from an AppMessageResultModel passed as a Parcelable argument. The
 * model's message title becomes the dialog title, its text the introduction, and its version list
 * is rendered as HTML into a WebView. onCreate injects analytics and preferences; onCreateDialog
 * then reads the argument, fills the views, stores the three buttons in fields and wires them.
 * Every button logs an event and dismisses, "update now" also opens the app store, and "do not
 * update" calls setShowStartupMessage(false). The dialog is non-cancelable, and onResume records a
 * screen view each time it returns to the foreground.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.AppMessageResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.DetailModel;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.VersionModel;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

import java.util.List;

import javax.inject.Inject;

public class UpdateMessageDialog extends DialogFragment {

    protected static final String APP_MESSAGE_RESULT_KEY = "appMessageResultKey";
    public static final String TAG = UpdateMessageDialog.class.getSimpleName();

    @Inject
    Analytics analytics;
    @Inject
    PreferenceHelper prefHelper;

    /**
     * Assigned in initUi and read by initButtonLogic, so initUi must run first.
     */
    private Button mBtnUpdateNow, mBtnUpdateLater, mBtnDoNotUpdate;

    public static UpdateMessageDialog newInstance(AppMessageResultModel appMessageResultKey) {
        UpdateMessageDialog f = new UpdateMessageDialog();
        Bundle bundle = new Bundle();
        // Read back by getAppMessageResult under the same key.
        bundle.putParcelable(APP_MESSAGE_RESULT_KEY, appMessageResultKey);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentInstance.getComponent().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_startup_message, null);
        // Requires an instance created through newInstance with a non-null model, since its
        // message text is read directly below.
        final AppMessageResultModel appMessageResult = getAppMessageResult();

        initUi(view, appMessageResult);
        // Depends on initUi having already assigned the button fields.
        initButtonLogic();

        // With the fragment non-cancelable, the user can only leave through one of the three
        // buttons.
        setCancelable(false);

        final String title = appMessageResult.getMessageText().getTitle();
        builder.setView(view).setTitle(title);
        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.trackScreen(getActivity(), "Update-Popup");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initUi(View v, AppMessageResultModel appMessageResultModel) {
        mBtnUpdateNow = (Button) v.findViewById(R.id.dialog_startup_message_btn_update_now);
        mBtnUpdateLater = (Button) v.findViewById(R.id.dialog_startup_message_btn_update_later);
        mBtnDoNotUpdate = (Button) v.findViewById(R.id.dialog_startup_message_btn_do_not_update);
        final TextView introductionText = (TextView) v.findViewById(R.id.dialog_startup_message_tv_introduction);
        final WebView updateContentWebView = (WebView) v.findViewById(R.id.dialog_startup_message_webview);

        setupWebView(updateContentWebView, appMessageResultModel.getVersions());
        introductionText.setText(appMessageResultModel.getMessageText().getText());
    }

    private void setupWebView(WebView webView, List<VersionModel> versions) {
        // Transparency and the software layer are set both before loading and again in
        // onPageFinished, so the dialog background shows through the rendered page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.setBackgroundColor(Color.TRANSPARENT);
                view.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
            }
        });

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // The HTML is an inline string, so there is no base or history URL; UTF-8 here matches the
        // charset declared in the markup.
        webView.loadDataWithBaseURL(null, getUpdateTextAsHtml(versions), "text/html", "utf-8", null);
    }

    private String getUpdateTextAsHtml(List<VersionModel> versions) {
        // the color resource reads as "#AARRGGBB"; drop "#" and the alpha part
        final String pixel = "#" + getString(R.color.graytext).substring(3);
        // For one version titled "2.0" with details "A" and "B", the body gains
        // <p><b>2.0</b><br><ul><li>A</li><li>B</li></ul></p>; an empty list yields an empty body.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><body style=\"color:" + pixel + "\">");

        for (VersionModel version : versions) {
            sb.append("<p>");
            sb.append("<b>").append(version.getTitle()).append("</b><br>");

            // A version without details contributes only its bold title and no list.
            if (version.getDetails() == null || version.getDetails().size() == 0) {
                continue;
            }

            sb.append("<ul>");

            for (DetailModel detail : version.getDetails()) {
                sb.append("<li>").append(detail.getText()).append("</li>");
            }

            sb.append("</ul></p>");
        }

        sb.append("</body></html>");
        return sb.toString();
    }

    private void initButtonLogic() {
        mBtnUpdateNow.setOnClickListener(view -> {
            analytics.trackEvent("Customer", "Update App", "");
            goToPlayStore();
            dismiss();
        });
        mBtnUpdateLater.setOnClickListener(view -> {
            analytics.trackEvent("Customer", "Update App later", "");
            dismiss();
        });
        mBtnDoNotUpdate.setOnClickListener(view -> {
            analytics.trackEvent("Customer", "Update App never", "");
            // The only button that changes preferences; "later" leaves the startup message enabled
            // so it can appear again.
            prefHelper.setShowStartupMessage(false);
            dismiss();
        });
    }

    private void goToPlayStore() {
        // Called before dismiss(), so the fragment is still attached and the context is available.
        final Context context = getContext();
        TeldetecHelper.openAppStore(context);
    }

    private AppMessageResultModel getAppMessageResult() {
        final Bundle bundle = getArguments();
        // Returns null if the key was never set.
        return bundle.getParcelable(APP_MESSAGE_RESULT_KEY);
    }
}
