/*
 * Pairs the file paths of images as originally chosen with the paths of their compressed copies,
 * both kept as the lists passed in. Nothing in the class ties the two lists' lengths or order
 * together.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.parameter;

import java.util.List;

public class InboxUploadMediaParameter {
    private List<String> originalFilePaths;
    private List<String> compressedFilePaths;

    public InboxUploadMediaParameter(final List<String> originalFilePaths, final List<String> compressedFilePaths) {
        this.originalFilePaths = originalFilePaths;
        this.compressedFilePaths = compressedFilePaths;
    }

    public List<String> getOriginalFilePaths() {
        return originalFilePaths;
    }

    public List<String> getCompressedFilePaths() {
        return compressedFilePaths;
    }
}
