/*
 * Looks up the widgets of an NpsView in a source view and hands them to it, then connects eleven
 * score views and a submit button to its handlers. The constructor does every lookup at once. Each
 * lookup goes through Utils.findRequiredView, which throws if the id is missing from the layout,
 * and the typed ones also go through Utils.castView, which throws if the view has a different
 * class. Each clickable view is also kept in a field of this binding, so unbind can later remove
 * exactly the listeners attached here. unbind releases everything and may be called only once.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds its NpsView until unbind, and a null target marks the bindings as cleared.
 */
public class NpsView_ViewBinding implements Unbinder {
  public NpsView target;

  /**
   * The score fields are stored only so unbind can remove their click listeners, one field per id
   * from nps_view_rb_zero through nps_view_rb_ten.
   */
  public View scoreZeroView;

  public View scoreOneView;

  public View scoreTwoView;

  public View scoreThreeView;

  public View scoreFourView;

  public View scoreFiveView;

  public View scoreSixView;

  public View scoreSevenView;

  public View scoreEightView;

  public View scoreNineView;

  public View scoreTenView;

  public View submitButtonView;

  public NpsView_ViewBinding(NpsView target, View source) {
    this.target = target;

    View view;
    // The field lookups come first, so a missing or mistyped widget fails the constructor before
    // any listener is attached.
    target.sgNps = Utils.castView(Utils.findRequiredView(source, R.id.nps_view_sg_nps, "field 'sgNps'"), R.id.nps_view_sg_nps, "field 'sgNps'", SegmentedGroup.class);
    target.rlMain = Utils.castView(Utils.findRequiredView(source, R.id.nps_view_rl_main, "field 'rlMain'"), R.id.nps_view_rl_main, "field 'rlMain'", RelativeLayout.class);
    target.llComment = Utils.castView(Utils.findRequiredView(source, R.id.nps_view_ll_comment, "field 'llComment'"), R.id.nps_view_ll_comment, "field 'llComment'", LinearLayout.class);
    target.etComment = Utils.castView(Utils.findRequiredView(source, R.id.nps_view_et_comment, "field 'etComment'"), R.id.nps_view_et_comment, "field 'etComment'", EditText.class);
    target.tvThankYou = Utils.castView(Utils.findRequiredView(source, R.id.nps_view_tv_thankyou, "field 'tvThankYou'"), R.id.nps_view_tv_thankyou, "field 'tvThankYou'", TextView.class);
    // The last argument only labels the error message that is raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.nps_view_rb_zero, "method 'onScoreSelected'");
    scoreZeroView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onScoreSelected takes no argument, so NpsView has to read which score was picked from
        // its own widgets.
        target.onScoreSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.nps_view_rb_one, "method 'onScoreSelected'");
    scoreOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScoreSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.nps_view_rb_two, "method 'onScoreSelected'");
    scoreTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScoreSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.nps_view_rb_three, "method 'onScoreSelected'");
    scoreThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScoreSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.nps_view_rb_four, "method 'onScoreSelected'");
    scoreFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScoreSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.nps_view_rb_five, "method 'onScoreSelected'");
    scoreFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScoreSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.nps_view_rb_six, "method 'onScoreSelected'");
    scoreSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScoreSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.nps_view_rb_seven, "method 'onScoreSelected'");
    scoreSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScoreSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.nps_view_rb_eight, "method 'onScoreSelected'");
    scoreEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScoreSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.nps_view_rb_nine, "method 'onScoreSelected'");
    scoreNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScoreSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.nps_view_rb_ten, "method 'onScoreSelected'");
    scoreTenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScoreSelected();
      }
    });
    // The submit button is the only view here that goes to onSubmitClicked and not
    // onScoreSelected.
    view = Utils.findRequiredView(source, R.id.nps_view_btn_submit, "method 'onSubmitClicked'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NpsView target = this.target;
    // target is cleared before anything else, so a second unbind fails at this point and does not
    // reach the already nulled listener fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the NpsView's references to the bound widgets.
    target.sgNps = null;
    target.rlMain = null;
    target.llComment = null;
    target.etComment = null;
    target.tvThankYou = null;

    // Each listener is removed before its field is nulled, so the views no longer hold a listener
    // that refers to the NpsView.
    scoreZeroView.setOnClickListener(null);
    scoreZeroView = null;
    scoreOneView.setOnClickListener(null);
    scoreOneView = null;
    scoreTwoView.setOnClickListener(null);
    scoreTwoView = null;
    scoreThreeView.setOnClickListener(null);
    scoreThreeView = null;
    scoreFourView.setOnClickListener(null);
    scoreFourView = null;
    scoreFiveView.setOnClickListener(null);
    scoreFiveView = null;
    scoreSixView.setOnClickListener(null);
    scoreSixView = null;
    scoreSevenView.setOnClickListener(null);
    scoreSevenView = null;
    scoreEightView.setOnClickListener(null);
    scoreEightView = null;
    scoreNineView.setOnClickListener(null);
    scoreNineView = null;
    scoreTenView.setOnClickListener(null);
    scoreTenView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
