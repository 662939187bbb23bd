package ui.callbacks;

/**
 * Schnittstelle für den Zugriff auf den Titel der Activity.
 */
public interface TitleHost {
    /**
     * Setzt den Titel der Activity.
     *
     * @param res Resourcen-Id des Titels.
     */
    void setTitle(int res);
}
