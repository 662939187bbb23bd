/*
 * Text view that sets itself up the first time it becomes visible. It then fills its text from an
 * HTML string resource and adds a click handler. The handler opens the URL string resource through
 * an ACTION_VIEW intent.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import de.teldetec.kleinanzeigen.R;

public class MobileWebsiteLinkTextView extends AppCompatTextView {
    public MobileWebsiteLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Because init adds a click listener, this check makes setup run once. It is also skipped
        // if a listener was set from elsewhere.
        if (visibility == View.VISIBLE && !hasOnClickListeners()) {
            init();
        }
    }

    private void init(){
        setText(Html.fromHtml(getContext().getString(R.string.mobile_website_link_text)));

        setOnClickListener((v) -> {
            String url = getContext().getString(R.string.mobile_website_link_url);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            getContext().startActivity(intent);
        });
    }
}
