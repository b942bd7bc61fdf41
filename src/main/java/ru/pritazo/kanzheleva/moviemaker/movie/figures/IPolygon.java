/*
 * Marker type for polygons, letting a visitor choose its IPolygon overload.
 */
package ru.pritazo.kanzheleva.moviemaker.movie.figures;

public interface IPolygon extends IPolyFigure {

}
