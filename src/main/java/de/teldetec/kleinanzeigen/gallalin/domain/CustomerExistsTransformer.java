/*
 * Converts a customer-exists service response into a CustomerExistsModel that carries only the
 * existence flag.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import de.teldetec.kleinanzeigen.gallalin.data.entity.customerexists.CustomerExistsResponse;
import de.teldetec.kleinanzeigen.gallalin.model.CustomerExistsModel;

import javax.inject.Inject;

public class CustomerExistsTransformer {

    @Inject
    public CustomerExistsTransformer() {
    }

    public CustomerExistsModel transform(CustomerExistsResponse response) {
        CustomerExistsModel customerExistsModel = new CustomerExistsModel();
        // A null response yields a model left at its default value; a non-null response must carry
        // serviceResult.customerExists, or the chained field reads throw.
        if (response != null) {
            customerExistsModel.setCustomerExists(response.serviceResult.customerExists.isCustomerExists);
        }
        return customerExistsModel;
    }
}
