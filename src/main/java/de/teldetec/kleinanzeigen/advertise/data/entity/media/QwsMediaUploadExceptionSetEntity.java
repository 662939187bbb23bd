/*
 * Holds the upload errors as one raw string under the key exceptions.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.media;

import com.google.gson.annotations.Expose;

public class QwsMediaUploadExceptionSetEntity {

    @Expose
    public String exceptions;
}
