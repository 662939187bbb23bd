package app.model.form;

import api.result.ResultBody;

import qa.a_2;
import qa.c_2;

/**
 * Result body holding the form structure. structBlocks stays null unless set.
 */
public final class StructBlocksResponse extends ResultBody {

    @a_2
    @c_2(value="StructBlocks")
    public FormStruct structBlocks;

}
