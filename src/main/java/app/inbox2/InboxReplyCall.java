/*
 * Takes the response of a media upload and, when it lists uploaded media, sends an inbox reply
 * carrying the uploaded paths. The conversation's key, label, hint and unit fields and the stored
 * token become the reply's other arguments. ThreadCheckCall is chained onto the reply request
 * through c, and MediaAttachCall is chained onto that result.
 */
package app.inbox2;

import com.google.android.gms.internal.ads.s52;

import java.util.ArrayList;
import java.util.List;

import functions.e_2;

import app.inbox.InboxMediaItem;
import app.inbox.InboxMediaResponse;
import app.parcel2.StringOptions;
import app.result.ResultException;

public final class InboxReplyCall implements e_2 {

    public final InboxApiHolder api;
    public final StringOptions conversation;
    public final String token;
    public final s52 media;

    public InboxReplyCall(InboxApiHolder api, StringOptions string_options, String body, s52 s52_obj) {
        this.api = api;
        this.conversation = string_options;
        this.token = body;
        this.media = s52_obj;
    }

    @Override
    public Object call(Object value) {
        InboxMediaResponse media_response = (InboxMediaResponse) value;
        // Throws NullPointerException at once if the holder is null.
        api.getClass();
        vo.b_2 result;
        // Every link must be non-null and the media list non-empty. An upload result with no media
        // takes the error branch, so no reply is sent.
        if (media_response.serviceResult != null && media_response.serviceResult.inboxUploadMediaResultSet != null && media_response.serviceResult.inboxUploadMediaResultSet.mediaList != null && !media_response.serviceResult.inboxUploadMediaResultSet.mediaList.isEmpty()) {
            StringOptions string_options_2 = conversation;
            String simple_name = string_options_2.key;
            String message_id = string_options_2.label;
            String name = string_options_2.hint;
            String body_2 = string_options_2.unit;
            List<InboxMediaItem> items = media_response.serviceResult.inboxUploadMediaResultSet.mediaList;
            // One path per uploaded item, in list order. MediaAttachCall takes its download URLs
            // by index from the s52's own list, not from this one.
            ArrayList<String> paths = new ArrayList<>(items.size());
            for (InboxMediaItem inbox_item : items) {
                paths.add(inbox_item.path);
            }
            // Copy of the conversation options with the uploaded paths as its list.
            // ThreadCheckCall reads only its unit field.
            StringOptions string_options = new StringOptions(simple_name, message_id, name, body_2, paths);
            String token_local = token;
            vo.b_2 thread_call = api.api.inboxReplyConversation(simple_name, message_id, name, body_2, paths, token_local).c(new ThreadCheckCall(api, string_options));
            MediaAttachCall attach_call = new MediaAttachCall(api, media_response, media);
            result = thread_call.c(attach_call);
        } else {
            // The upload response itself is wrapped in the ResultException.
            result = vo.b_2.b(new ResultException(media_response));
        }

        return result;
    }
}
