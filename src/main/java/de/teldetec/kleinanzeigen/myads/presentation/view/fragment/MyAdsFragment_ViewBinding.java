/*
 * Binds MyAdsFragment's view fields to the inflated layout and releases them again. The
 * constructor looks up each required view by id and assigns it to the matching fragment field;
 * unbind sets those fields to null and can run only once.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class MyAdsFragment_ViewBinding implements Unbinder {
    public MyAdsFragment target;

    public MyAdsFragment_ViewBinding(MyAdsFragment target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from the layout, and castView throws if the
        // view has another type. The string names the field in that error message.
        target.statusCaption = Utils.castView(Utils.findRequiredView(source, R.id.centered_text, "field 'statusCaption'"), R.id.centered_text, "field 'statusCaption'", TextView.class);
        target.mListView = Utils.castView(Utils.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'"), R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mBtnPen = Utils.castView(Utils.findRequiredView(source, R.id.btn_pen, "field 'mBtnPen'"), R.id.btn_pen, "field 'mBtnPen'", FloatingActionButton.class);
        target.loginButton = Utils.castView(Utils.findRequiredView(source, R.id.login_button, "field 'loginButton'"), R.id.login_button, "field 'loginButton'", Button.class);
        // These three fields are plain Views, so no cast is needed.
        target.loginLayout = Utils.findRequiredView(source, R.id.login_state, "field 'loginLayout'");
        target.fullScreenLayout = Utils.findRequiredView(source, R.id.full_screen_progress_background, "field 'fullScreenLayout'");
        target.fullScreenProgressBar = Utils.findRequiredView(source, R.id.full_screen_progress_bar, "field 'fullScreenProgressBar'");
        target.flDisableClicksOverlay = Utils.castView(Utils.findRequiredView(source, R.id.fl_disable_clicks_overlay, "field 'flDisableClicksOverlay'"), R.id.fl_disable_clicks_overlay, "field 'flDisableClicksOverlay'", FrameLayout.class);
    }

    @Override
    public final void unbind() {
        MyAdsFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later call trips the check above.
        this.target = null;
        target.statusCaption = null;
        target.mListView = null;
        target.mSwipeRefreshLayout = null;
        target.mBtnPen = null;
        target.loginButton = null;
        target.loginLayout = null;
        target.fullScreenLayout = null;
        target.fullScreenProgressBar = null;
        target.flDisableClicksOverlay = null;
    }
}
