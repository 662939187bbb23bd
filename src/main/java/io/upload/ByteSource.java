/*
 * Declares an interface that takes a Uri source, returns bytes and writes byte arrays, reporting
 * an int.
 */
package io.upload;

import android.net.Uri;

public interface ByteSource {

    void setSource(Uri source);

    byte[] readBytes();

    int write(byte[] data);
}
