/*
 * Marker type for polylines, letting a visitor choose its IPolyLine overload.
 */
package ru.pritazo.kanzheleva.moviemaker.movie.figures;

public interface IPolyLine extends IPolyFigure {
 
}
