package service.response;

import qa.a_2;
import qa.c_2;

public final class AdDetail {

    /**
     * Boxed, so a missing runtime stays null rather than 0.
     */
    @a_2 @c_2("runtime")
    public Integer runtime;

    @a_2 @c_2("description")
    public String description;

    public AdDetail() {

    }

}
