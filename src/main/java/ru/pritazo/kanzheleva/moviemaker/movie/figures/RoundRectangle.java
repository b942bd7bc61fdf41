/*
 * A rectangle with rounded corners, adding a curve width and a curve height to the position and
 * size held through RectangularFigure. The full constructor copies both colors, builds new points
 * for the position and the rotation center, and stores the curve sizes without checking them
 * against the width or height.
 */
package ru.pritazo.kanzheleva.moviemaker.movie.figures;

import ru.pritazo.kanzheleva.moviemaker.movie.ColorRGB;
import ru.pritazo.kanzheleva.moviemaker.movie.IVisitor;
import ru.pritazo.kanzheleva.moviemaker.movie.MyPoint;

public class RoundRectangle extends RectangularFigure implements IRoundRectangle {
    
    public RoundRectangle() {
    }
    
    public RoundRectangle(ColorRGB lineColor, ColorRGB fillColor, int xPosition, int yPosition, int width, int height, int curveWidth, int curveHeight, double rotationAhgle, int xRotationCenter, int yRotationCenter) {
        setLineColor(new ColorRGB(lineColor.getRed(), lineColor.getGreen(), lineColor.getBlue()));
        setFillColor(new ColorRGB(fillColor.getRed(), fillColor.getGreen(), fillColor.getBlue()));
        setPosition(new MyPoint(xPosition, yPosition));
        setWidth(width);
        setHeight(height);
        // The curve sizes are set like the other fields, with nothing limiting them to the
        // figure's width or height.
        setCurveWidth(curveWidth);
        setCurveHeight(curveHeight);
        setRotationAngle(rotationAhgle);
        setRotationCenter(new MyPoint(xRotationCenter, yRotationCenter));
    }
    
    public int getCurveWidth() {
        return myCurveWidth;
    }

    public int getCurveHeight() {
        return myCurveHeight;
    }

    public void setCurveWidth(int curveWidth) {
        myCurveWidth = curveWidth;
    }

    public void setCurveHeight(int curveHeight) {
        myCurveHeight = curveHeight;
    }

    /**
     * Both curve sizes stay 0 when the no-argument constructor is used, until a setter changes
     * them.
     */
    private int myCurveWidth;
    private int myCurveHeight;

    /**
     * The override routes a visitor to the IRoundRectangle overload, which reads the curve sizes
     * as well as the rectangle fields.
     */
    @Override
    public < R, T > R visit(IVisitor<R, T> visitor, T attributes) {
        return visitor.visit(this, attributes);
    }
}
