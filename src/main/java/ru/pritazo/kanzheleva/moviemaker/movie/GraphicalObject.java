/*
 * Base state shared by figures: line and fill colors, a rotation angle and a rotation center, on
 * top of the position and move logic inherited from MovePoint. The setters store the given
 * references as they are, so a figure made by a no-argument constructor has null colors and a null
 * center until they are set. The figure constructors pass fresh objects, so figures built that way
 * share no color or point.
 */
package ru.pritazo.kanzheleva.moviemaker.movie;

public abstract class GraphicalObject extends MovePoint implements IGraphicalObject {
    private ColorRGB myLineColor;
    private ColorRGB myFillColor;
    private double myRotationAngle;
    private IMyPoint myRotationCentre;
    
    public ColorRGB getLineColor() {
        return myLineColor;
    }

    public void setLineColor(ColorRGB color) {
        myLineColor = color;
    }

    public ColorRGB getFillColor() {
        return myFillColor;
    }

    public void setFillColor(ColorRGB color) {
        myFillColor = color;
    }

    public double getRotationAngle() {
        return myRotationAngle;
    }

    public void setRotationAngle(double angle) {
        myRotationAngle = angle;
    }
    
    public IMyPoint getRotationCenter() {
        return myRotationCentre;
    }
    
    public void setRotationCenter(IMyPoint center) {
        myRotationCentre = center;
    }

}
