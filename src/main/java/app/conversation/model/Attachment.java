package app.conversation.model;

import qa.a_2;
import qa.c_2;

/**
 * urlExpires is a Long and may be null, so check before unboxing.
 */
public final class Attachment {

    @a_2
    @c_2("name")
    public String name;

    @a_2
    @c_2("type")
    public String type;

    @a_2
    @c_2("thumbUrl")
    public String thumbUrl;

    @a_2
    @c_2("urlExpires")
    public Long urlExpires;

}
