/*
 * Marker type for rectangles, letting a visitor choose its IRectangle overload.
 */
package ru.pritazo.kanzheleva.moviemaker.movie.figures;

public interface IRectangle extends IRectangularFigure {
 
}
