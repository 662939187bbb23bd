/*
 * Holds the single true-or-false flag that Gson reads from the JSON key customerExists.
 */
package de.teldetec.kleinanzeigen.gallalin.data.entity.customerexists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerExistsEntity {

    @SerializedName("customerExists")
    @Expose
    public boolean isCustomerExists;

}
