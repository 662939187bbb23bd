package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;

import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTec;
import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTecEntry;
import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTecValue;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.Combobox;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.ElvoTecView;

import java.util.HashMap;

/**
 * Reacts to an option picked in a block's combobox by swapping the sub-block view tracked for that
 * entry in the editor's layout.
 */
public final class BlockUpdateCallback implements Combobox.OnItemSelectedListener {
  public final AdvertiseEditorFragment editorFragment;
  public final ElvoTecEntry entry;
  public final ElvoTecView blockView;
  public final boolean expanded;

  public BlockUpdateCallback(AdvertiseEditorFragment editorFragment, ElvoTecEntry entry, ElvoTecView blockView,
      boolean expanded) {
    this.editorFragment = editorFragment;
    this.entry = entry;
    this.blockView = blockView;
    this.expanded = expanded;
  }

  /**
   * At most one sub-block view is tracked per entry. An option without a sub-block only removes
   * the old view.
   */
  @Override
  public void onItemSelected(ElvoTecValue elvoTecOption) {
    AdvertiseEditorFragment editorFragment = this.editorFragment;
    ElvoTec subBlock = elvoTecOption.getChild();
    HashMap<Integer, View> blockViews = editorFragment.blockViews;
    // drop the view previously shown for this entry, then show the selected option's sub-block
    View view = blockViews.remove(this.entry.getStructDataType());
    if (view != null) {
      editorFragment.llBlocks.removeView(view);
    }
    if (subBlock != null) {
      // The new view is added relative to blockView with the stored expanded flag, and it replaces
      // the map entry.
      ElvoTecView newView = editorFragment.addElvoTec(subBlock, this.blockView, this.expanded);
      blockViews.put(this.entry.getStructDataType(), newView);
    }
  }
}
