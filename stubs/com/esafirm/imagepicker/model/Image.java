// Stand-in for the esafirm ImagePicker library (com.github.esafirm.android-image-picker), which no
// registry reachable here serves; written from how this app calls it.
package com.esafirm.imagepicker.model;

/**
 * A picked image, identified by its path.
 */
public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
