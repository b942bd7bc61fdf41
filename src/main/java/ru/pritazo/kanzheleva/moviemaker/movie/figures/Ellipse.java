/*
 * An ellipse figure sized by a position, width and height held through RectangularFigure. Its
 * visit override sends a visitor to the IEllipse overload instead of the Moviable one inherited
 * from MovePoint.
 */
package ru.pritazo.kanzheleva.moviemaker.movie.figures;

import ru.pritazo.kanzheleva.moviemaker.movie.ColorRGB;
import ru.pritazo.kanzheleva.moviemaker.movie.IVisitor;
import ru.pritazo.kanzheleva.moviemaker.movie.MyPoint;

public class Ellipse extends RectangularFigure implements IEllipse {

    public Ellipse() {
    }
    
    public Ellipse(ColorRGB lineColor, ColorRGB fillColor, int xPosition, int yPosition, int width, int height, double rotationAhgle, int xRotationCenter, int yRotationCenter) {
        // Copying the channels into a new ColorRGB keeps this figure separate from the caller's
        // object, so a later setColor on the argument leaves the ellipse unchanged; the position
        // and center are new MyPoint objects for the same reason.
        setLineColor(new ColorRGB(lineColor.getRed(), lineColor.getGreen(), lineColor.getBlue()));
        setFillColor(new ColorRGB(fillColor.getRed(), fillColor.getGreen(), fillColor.getBlue()));
        setPosition(new MyPoint(xPosition, yPosition));
        setWidth(width);
        setHeight(height);
        setRotationAngle(rotationAhgle);
        setRotationCenter(new MyPoint(xRotationCenter, yRotationCenter));
    }

    @Override
    public < R, T > R visit(IVisitor<R, T> visitor, T attributes) {
        return visitor.visit(this, attributes);
    }
}
