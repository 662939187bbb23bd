/*
 * Turns the first row click into one delayed delivery. The sheet is marked pending and its list
 * disabled, then after 320 ms the host listener gets the action id and tag, and the sheet is
 * dismissed. Clicks that arrive while pending are dropped.
 */
package de.teldetec.kleinanzeigen.ui.view.menusheet;

public final class MenuSheetSelectionForwarder implements MenuSheet.MenuSheetSelectionListener {

    public final MenuSheet sheet;

    public MenuSheetSelectionForwarder(MenuSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onItemSelected(int id, String tag) {
        if (sheet.selectionPending) return;

        sheet.selectionPending = true;
        sheet.recyclerView.setEnabled(false);

        // The delivery goes through the list's Handler, so it runs on the main thread after the
        // delay.
        sheet.recyclerView.getHandler().postDelayed(() -> {
            sheet.selectionListener.onItemSelected(id, tag);
            sheet.dismiss();
        }, 320L);
    }
}
