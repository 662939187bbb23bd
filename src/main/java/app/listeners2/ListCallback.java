/*
 * Callback that reports a selected position and a loaded raw ArrayList to its listener.
 */
package app.listeners2;

import java.util.ArrayList;

public interface ListCallback {


    void onPositionSelected(int position);

    void onListLoaded(ArrayList list);

}
