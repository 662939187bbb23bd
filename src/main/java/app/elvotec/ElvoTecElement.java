package app.elvotec;

import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.ElvoTecView;

/**
 * Every struct-block form field implements this, so fields can be read, filled and reset without
 * knowing the widget kind.
 */
public interface ElvoTecElement {

    /**
     * Getter for elvotec
     */
    ElvoTecView getElvoTec();

    /**
     * Setter for elvotec
     */
    void setElvoTec(final ElvoTecView elvoTecView);

    /**
     * Getter for type
     */
    int getType();

    /**
     * Setter for type
     */
    void setType(final int type);

    /**
     * Getter for value
     */
    String getValue();

    /**
     * Setter for value
     */
    void setValue(final String value);

    /**
     * Sets an empty error message on the element's input, if it has one
     */
    void setEmptyError();

}
