/*
 * Marker type for ellipses, letting a visitor choose its IEllipse overload.
 */
package ru.pritazo.kanzheleva.moviemaker.movie.figures;

public interface IEllipse extends IRectangularFigure {

}
