/*
 * Mutable holder for one form field's texts and a selected flag.
 */
package app.model.struct;

public final class FormData {
    public String name;
    public String label;
    public String value;
    public String hint;
    public String unit;
    public String description;
    public boolean selected;
}
