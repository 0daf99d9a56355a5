package com.obnonia.androidapp.tag.notes;

/**
 * The text of one hole note, as shown by and read back from the notes screen.
 */
public final class VideoPresenter {
    private final String notes;

    public VideoPresenter(String notes) {
        this.notes = notes;
    }

    public final String getNotes() {
        return notes;
    }
}
