/*
 * Callback through which the frame editor reports selection changes and frame edits.
 */
package ru.pritazo.kanzheleva.moviemaker.ui.frameeditor;

public interface IChangaListener {
    public void figureSelected(boolean selected);
    
    public void frameChange();
}
