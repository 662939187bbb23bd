/*
 * Owns one DisposableGroup, which is created together with the holder.
 */
package app.result;

import disposal.DisposableGroup;

public final class ResultHolder
{
	public final DisposableGroup client = new DisposableGroup();
}
