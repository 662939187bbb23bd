package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;

import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.ElvoTecView;

import java.util.HashMap;

import app.model.struct.ElvoTec;
import app.model.struct.ElvoTecOption;
import app.elvotec.ElvoTecSpinner;

/**
 * Reacts to an option picked in a block's spinner by swapping the sub-block view tracked for that
 * block in the editor's layout.
 */
public final class BlockUpdateCallback implements ElvoTecSpinner.ItemSelectionListener {
  public final AdvertiseEditorFragment editorFragment;
  public final ElvoTec block;
  public final ElvoTecView blockView;
  public final boolean expanded;

  public BlockUpdateCallback(AdvertiseEditorFragment editorFragment, ElvoTec block, ElvoTecView blockView,
      boolean expanded) {
    this.editorFragment = editorFragment;
    this.block = block;
    this.blockView = blockView;
    this.expanded = expanded;
  }

  /**
   * At most one sub-block view is tracked per block id. An option without a sub-block only removes
   * the old view.
   */
  public void updateBlock(ElvoTecOption elvoTecOption) {
    AdvertiseEditorFragment editorFragment = this.editorFragment;
    ElvoTec subBlock = elvoTecOption.subBlock;
    HashMap blockViews = editorFragment.blockViews;
    // drop the view previously shown for this block, then show the selected option's sub-block
    View view = (View) blockViews.get(this.block.id);
    if (view != null) {
      editorFragment.llBlocks.removeView(view);
    }
    if (subBlock != null) {
      // The new view is added relative to blockView with the stored expanded flag, and it replaces
      // the map entry.
      ElvoTecView newView = editorFragment.addBlockView(subBlock, this.blockView, this.expanded);
      blockViews.put(this.block.id, newView);
    }
  }
}
