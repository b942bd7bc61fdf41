/*
 * Adds line and fill colors, plus a rotation angle with its center, to the position and movement
 * that Moviable provides.
 */
package ru.pritazo.kanzheleva.moviemaker.movie;

public interface IGraphicalObject extends Moviable {

    ColorRGB getLineColor();

    void setLineColor(ColorRGB color);

    ColorRGB getFillColor();

    void setFillColor(ColorRGB color);
    
    double getRotationAngle();

    void setRotationAngle(double angle);
    
    IMyPoint getRotationCenter();
    
    void setRotationCenter(IMyPoint center);
}
