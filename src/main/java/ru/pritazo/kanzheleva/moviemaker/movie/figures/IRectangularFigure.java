/*
 * Figure described by a position plus a width and a height; it redeclares the position accessors
 * it already gets from Moviable, which adds nothing for classes that implement it.
 */
package ru.pritazo.kanzheleva.moviemaker.movie.figures;

import ru.pritazo.kanzheleva.moviemaker.movie.IGraphicalObject;
import ru.pritazo.kanzheleva.moviemaker.movie.IMyPoint;

public interface IRectangularFigure extends IGraphicalObject {

    int getWidth();

    void setWidth(int width);

    int getHeight();

    void setHeight(int height);
    
    void setPosition(IMyPoint position);

    IMyPoint getPosition();
}
