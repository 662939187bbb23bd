/*
 * Fills the three view fields of BlockConversationDialog from the inflated content by id and
 * clears them on unbind. A missing id or wrong view type fails at bind time, and a second unbind
 * throws IllegalStateException.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;
import butterknife.internal.Utils;

public class BlockConversationDialog_ViewBinding implements Unbinder {
  public BlockConversationDialog target;

  public BlockConversationDialog_ViewBinding(BlockConversationDialog target, View source) {
    this.target = target;

    target.tvBlock = Utils.castView(Utils.findRequiredView(source, R.id.tv_block, "field 'tvBlock'"), R.id.tv_block, "field 'tvBlock'", TextView.class);
    target.tvReport = Utils.castView(Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport'"), R.id.tv_report, "field 'tvReport'", TextView.class);
    target.cbReport = Utils.castView(Utils.findRequiredView(source, R.id.cb_report, "field 'cbReport'"), R.id.cb_report, "field 'cbReport'", CheckBox.class);
  }

  @Override
  public final void unbind() {
    BlockConversationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBlock = null;
    target.tvReport = null;
    target.cbReport = null;
  }
}
