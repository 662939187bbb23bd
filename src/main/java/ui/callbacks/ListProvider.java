/*
 * Supplies a list as a raw ArrayList, so callers must cast its elements.
 */
package ui.callbacks;

import java.util.ArrayList;

public interface ListProvider {
	ArrayList getList();
}
