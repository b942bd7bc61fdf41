/*
 * Rectangular figure that adds a corner curve width and a corner curve height.
 */
package ru.pritazo.kanzheleva.moviemaker.movie.figures;

public interface IRoundRectangle extends IRectangularFigure {

    int getCurveWidth();

    int getCurveHeight();

    void setCurveWidth(int curveWidth);

    void setCurveHeight(int curveHeight);
}
