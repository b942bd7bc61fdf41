/*
 * Figure made of points held as parallel x and y arrays; movePoint shifts a single point chosen by
 * its index.
 */
package ru.pritazo.kanzheleva.moviemaker.movie.figures;

import ru.pritazo.kanzheleva.moviemaker.movie.IGraphicalObject;

public interface IPolyFigure extends IGraphicalObject {
    int[] getX();

    int[] getY();

    void setX(int[] x);

    void setY(int[] y);
    
    void movePoint(int dx, int dy, int number);
}
