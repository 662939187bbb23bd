/*
 * Deletes each listed path that exists as a regular file, skipping directories and missing paths;
 * SendRepliesFunction runs it after an attachment upload.
 */
package app.inbox.rx;

import functions.a_2;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class DeleteFilesAction implements a_2 {

	public final List paths;

	public DeleteFilesAction(List paths) {
		this.paths = paths;
	}

	@Override
	public void call() {
		Iterator iterator = paths.iterator();
		// The loop returns once the iterator is exhausted, so an empty list returns at once.
		while (true) {
			if (iterator.hasNext()) {
				// Every element must be a String, or this cast throws.
				String path = (String) iterator.next();
				File file = new File(path);
				if (file.exists() && file.isFile()) {
					file.delete();
				}
			} else {
				return;
			}
		}
	}

}
