package app.model.form;

import qa.a_2;
import qa.c_2;

/**
 * One choice of an entry. When set, child is a nested block, so forms can nest to any depth.
 */
public final class FormEntryValue {

    @a_2
    @c_2(value="child")
    public FormBlock child;
    @a_2
    @c_2(value="id")
    public Integer id;
    @a_2
    @c_2(value="isDefault")
    public Boolean isDefault;
    @a_2
    @c_2(value="value")
    public String value;

}
