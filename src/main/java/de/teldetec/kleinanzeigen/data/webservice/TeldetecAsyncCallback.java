package de.teldetec.kleinanzeigen.data.webservice;

/**
 * Callback mit einer Methode zum Behandeln von Fehlern, sowie zum Zustellen eines Ergebnisses an den Empfänger.
 */
public interface TeldetecAsyncCallback<T>
{

    public void deliverResult(T t);

    public void handleError();

}
