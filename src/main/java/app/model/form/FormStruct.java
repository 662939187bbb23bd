package app.model.form;

import java.util.List;

import qa.a_2;
import qa.c_2;

/**
 * Top level of a form: its name and blocks. blocks has no default and may be null.
 */
public final class FormStruct {

    @a_2
    @c_2(value="blocks")
    public List<FormBlock> blocks;
    @a_2
    @c_2(value="name")
    public String name;

}
