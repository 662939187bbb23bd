/*
 * The ServiceResult object of a Facebook login reply, which adds the LoginResult object to the
 * fields of the shared base result.
 */
package de.teldetec.kleinanzeigen.gallalin.data.entity.facebooklogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class ServiceResultEntity extends AbstractServiceResultEntity {

    @SerializedName("LoginResult")
    @Expose
    public LoginResultEntity loginResult;

}
