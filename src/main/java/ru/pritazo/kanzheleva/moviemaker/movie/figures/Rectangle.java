/*
 * A rectangle figure sized by a position, width and height held through RectangularFigure. The
 * full constructor copies both colors and creates new points for the position and the rotation
 * center.
 */
package ru.pritazo.kanzheleva.moviemaker.movie.figures;

import ru.pritazo.kanzheleva.moviemaker.movie.ColorRGB;
import ru.pritazo.kanzheleva.moviemaker.movie.IVisitor;
import ru.pritazo.kanzheleva.moviemaker.movie.MyPoint;

public class Rectangle extends RectangularFigure implements IRectangle {
    
    public Rectangle() {
    }

    public Rectangle(ColorRGB lineColor, ColorRGB fillColor, int xPosition,
            int yPosition, int width, int height, double rotationAhgle,
            int xRotationCenter, int yRotationCenter) {
        // Copying the color channels keeps later changes to the caller's ColorRGB from reaching
        // this rectangle.
        setLineColor(new ColorRGB(lineColor.getRed(),
                lineColor.getGreen(), lineColor.getBlue()));
        setFillColor(new ColorRGB(fillColor.getRed(),
                fillColor.getGreen(), fillColor.getBlue()));
        setPosition(new MyPoint(xPosition, yPosition));
        setWidth(width);
        setHeight(height);
        setRotationAngle(rotationAhgle);
        setRotationCenter(new MyPoint(xRotationCenter, yRotationCenter));
    }
    
    /**
     * Without this override, the visit inherited from MovePoint would pick the Moviable overload
     * instead of the IRectangle one.
     */
    @Override
    public < R, T > R visit(IVisitor<R, T> visitor, T attributes) {
        return visitor.visit(this, attributes);
    }
}
