/*
 * Holder of AdResult items that can be appended one at a time and read back as a list.
 */
package app.listeners2;

import java.util.List;

import app.ads.AdResult;

public interface ItemListProvider {

    void addItem(AdResult item);

    List<AdResult> getItems();
}
