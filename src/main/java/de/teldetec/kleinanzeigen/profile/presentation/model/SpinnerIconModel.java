/*
 * Immutable pair of an icon id and a caption, both fixed at construction and exposed only through
 * getters.
 */
package de.teldetec.kleinanzeigen.profile.presentation.model;

public class SpinnerIconModel {

  private final int iconId;
  private final String caption;

  public SpinnerIconModel(int iconId, String caption) {
    this.iconId = iconId;
    this.caption = caption;
  }

  public int getIconId() {
    return iconId;
  }

  public String getCaption() {
    return caption;
  }

}
