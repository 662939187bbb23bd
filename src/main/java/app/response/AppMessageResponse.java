package app.response;

import api.result.ResultBody;

/**
 * Holds the message content; the field stays null until set.
 */
public final class AppMessageResponse extends ResultBody {
    @qa.a_2 @qa.c_2("AppMessageResult") public MessageContent appMessageResult;

}
