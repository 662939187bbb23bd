package app.model.form;

import java.util.ArrayList;
import java.util.List;

import qa.a_2;
import qa.c_2;

/**
 * Named group of form entries. entries starts as an empty list. The boxed Boolean and Integer
 * fields may be null.
 */
public final class FormBlock {

    @a_2
    @c_2(value="commercial")
    public Boolean commercial;
    @a_2
    @c_2(value="entries")
    public List<FormEntry> entries = new ArrayList<>();
    @a_2
    @c_2(value="entriesAdjacent")
    public Boolean entriesAdjacent;
    @a_2
    @c_2(value="name")
    public String name;
    @a_2
    @c_2(value="order")
    public Integer order;
    @a_2
    @c_2(value="required")
    public Boolean required;

}
