package app.inbox2;

import com.google.android.gms.internal.ads.s52;

import java.io.File;
import java.util.List;

import functions.d_2;
import fp.g_2;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

public final class MediaUploadCall implements d_2 {

    public final InboxApiHolder api;
    public final s52 request;

    public MediaUploadCall(InboxApiHolder api, s52 request) {
        this.api = api;
        this.request = request;
    }

    @Override
    public Object call() {
        api.getClass();
        s52 request = this.request;
        List<String> paths = (List<String>) request.s;

        // Fall back to the other path list when the first is absent
        if (paths == null) {
            paths = (List<String>) request.r;
        }
        MultipartTypedOutput output = new MultipartTypedOutput();
        // If both lists are null this throws NullPointerException. An empty list yields a body
        // with no parts.
        for (String path : paths) {
            File file = new File(path);
            output.addPart("file[]", new TypedFile("image/*", file));
        }
        return new g_2<>(output);
    }
}
