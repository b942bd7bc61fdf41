/*
 * A figure made of a list of points that a visitor handles through the IPolygon overload. The full
 * constructor copies both colors and both coordinate arrays and builds a new rotation-center
 * point.
 */
package ru.pritazo.kanzheleva.moviemaker.movie.figures;

import ru.pritazo.kanzheleva.moviemaker.movie.ColorRGB;
import ru.pritazo.kanzheleva.moviemaker.movie.IVisitor;
import ru.pritazo.kanzheleva.moviemaker.movie.MyPoint;

public class Polygon extends PolyFigure implements IPolygon {
    
    public Polygon() {
    }
    
    public Polygon(ColorRGB lineColor, ColorRGB fillColor, int[] x, int[] y, double rotationAhgle, int xRotationCenter, int yRotationCenter) {
        setLineColor(new ColorRGB(lineColor.getRed(), lineColor.getGreen(), lineColor.getBlue()));
        setFillColor(new ColorRGB(fillColor.getRed(), fillColor.getGreen(), fillColor.getBlue()));
        // Because setX and setY copy the values, two polygons built from the same arrays can later
        // be moved independently.
        setX(x);
        setY(y);
        setRotationAngle(rotationAhgle);
        setRotationCenter(new MyPoint(xRotationCenter, yRotationCenter));
    }

    @Override
    public < R, T > R visit(IVisitor<R, T> visitor, T attributes) {
        return visitor.visit(this, attributes);
    }
}
