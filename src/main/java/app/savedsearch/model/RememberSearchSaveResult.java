package app.savedsearch.model;

import api.result.ResultBody;

/**
 * Holds the saved search list and count from the save call.
 */
public final class RememberSearchSaveResult extends ResultBody {
    @qa.a_2
    @qa.c_2("RememberSearchSave")
    public RememberSearchData rememberSearchSave;
}
