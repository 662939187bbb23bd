package app.model.form;

import java.util.ArrayList;
import java.util.List;

import qa.a_2;
import qa.c_2;

/**
 * One field of a form block. Order, lengths and flags are boxed and may be null, meaning unset.
 * values starts empty and holds the selectable choices.
 */
public final class FormEntry {

    @a_2
    @c_2(value="dataType")
    public String dataType;
    @a_2
    @c_2(value="dateFormat")
    public String dateFormat;
    @a_2
    @c_2(value="hint")
    public String hint;
    @a_2
    @c_2(value="hideTopPlaceholder")
    public Boolean hideTopPlaceholder;
    @a_2
    @c_2(value="inputType")
    public String inputType;
    @a_2
    @c_2(value="maximumLength")
    public Integer maximumLength;
    @a_2
    @c_2(value="minimumLength")
    public Integer minimumLength;
    @a_2
    @c_2(value="order")
    public Integer order;
    @a_2
    @c_2(value="structDataType")
    public Integer structDataType;
    @a_2
    @c_2(value="values")
    public List<FormEntryValue> values = new ArrayList<>();

}
