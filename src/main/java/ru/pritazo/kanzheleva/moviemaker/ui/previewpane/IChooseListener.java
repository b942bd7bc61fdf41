/*
 * Receives the index of the frame the preview strip has just selected.
 */
package ru.pritazo.kanzheleva.moviemaker.ui.previewpane;

public interface IChooseListener {

    void frameChosen(int frameNumber);
}
