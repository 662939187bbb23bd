/*
 * Connects the fragment's view fields and its charge button to an inflated layout, and disconnects
 * them again. The constructor looks up each view by id and assigns it into the fragment, failing
 * if a view is absent or of the wrong type. unbind nulls those fields and detaches the click
 * listener, and it may run only once per instance.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class MyAdsAutopushFragment_ViewBinding implements Unbinder {
    private MyAdsAutopushFragment target;

    /**
     * The charge button, kept so unbind can remove its listener.
     */
    private View view0;


    public MyAdsAutopushFragment_ViewBinding(final MyAdsAutopushFragment target, View source) {
        this.target = target;

        target.tvAutopushDiscountHeader = Utils.findRequiredViewAsType(source, R.id.tv_autopush_special_header, "field 'tvAutopushDiscountHeader'", TextView.class);
        target.cvAutopushDiscount = Utils.findRequiredViewAsType(source, R.id.cv_autopush_special, "field 'cvAutopushDiscount'", CardView.class);
        target.ivAutopushDiscount = Utils.findRequiredViewAsType(source, R.id.iv_autopush_special, "field 'ivAutopushDiscount'", ImageView.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.tvLoadingCaption = Utils.findRequiredViewAsType(source, R.id.ll_loading_caption, "field 'tvLoadingCaption'", TextView.class);
        view0 = Utils.findRequiredView(source, R.id.btn_charge, "method 'onContinueClicked'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls onContinueClicked once.
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onContinueClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyAdsAutopushFragment target = this.target;
        // A second unbind finds a null target and throws, so callers must unbind exactly once per
        // binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means this binding no longer holds the fragment.
        this.target = null;

        target.tvAutopushDiscountHeader = null;
        target.cvAutopushDiscount = null;
        target.ivAutopushDiscount = null;
        target.tvHeader = null;
        target.recyclerView = null;
        target.tvHint = null;
        target.llLoading = null;
        target.tvLoadingCaption = null;

        // Removing the listener keeps the button from calling back into a fragment whose views are
        // already cleared.
        view0.setOnClickListener(null);
        view0 = null;

    }
}
