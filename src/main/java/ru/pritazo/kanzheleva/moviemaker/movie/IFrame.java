/*
 * Contract for a frame: figures are added in order and read back as a list.
 */
package ru.pritazo.kanzheleva.moviemaker.movie;

import java.util.List;

public interface IFrame {
    void addFigure(IGraphicalObject figure);

    List<IGraphicalObject> getGraphicalObjects();
}
