/*
 * The contract every ElvoTec form widget implements: a string value, the owning ElvoTecView, an
 * int type and error marking.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

public interface StructData {

    String getValue();
    void setValue(String value);

    void setElvoTec(ElvoTecView struct);
    ElvoTecView getElvoTec();

    void setType(int type);
    int getType();

    void setError();
}
