/*
 * Holds a total count, two long values named newest and oldest, and a list of ConversationModel;
 * of these, only the list can be read back.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the conversation list, as mapped by ConversationListTransformer.
 */
@SuppressWarnings("unused")
public class ConversationListModel {
    private int total;
    private long newest;
    private long oldest;
    private List<ConversationModel> list;

    public ConversationListModel() {
        // Starts with an empty list, so getList returns null only after setList(null).
        list = new ArrayList<>(0);
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setNewest(long newest) {
        this.newest = newest;
    }

    public void setOldest(long oldest) {
        this.oldest = oldest;
    }

    public List<ConversationModel> getList() {
        return list;
    }

    public void setList(List<ConversationModel> list) {
        this.list = list;
    }
}
