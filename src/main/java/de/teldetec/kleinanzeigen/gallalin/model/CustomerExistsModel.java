package de.teldetec.kleinanzeigen.gallalin.model;

/**
 * Holds only whether a customer exists. The flag is false until the setter is called.
 */
public class CustomerExistsModel {

	/**
	 * Checks if customer exists or not
	 */
	private boolean isCustomerExists;


	/**
	 * 
	 * @return Is customer exists
	 */
	public boolean isCustomerExists() {
		return isCustomerExists;
	}

	public void setCustomerExists(boolean isCustomerExists) {
		this.isCustomerExists = isCustomerExists;
	}
}
