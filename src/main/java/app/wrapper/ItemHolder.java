package app.wrapper;

import app.core.AppComponent;

/**
 * An item holder wrapper class.
 */
public final class ItemHolder {

  /**
   * Assigned once in the constructor. Nothing here checks it for null.
   */
  public final AppComponent item;

  /**
   * Item wrapper constructor.
   *
   * @param item item instance
   */
  public ItemHolder(final AppComponent item) {
    this.item = item;
  }
}
