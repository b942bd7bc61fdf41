/*
 * Contract for anything that has a position, can be moved and accepts a visitor.
 */
package ru.pritazo.kanzheleva.moviemaker.movie;

public interface Moviable {
    void setPosition(IMyPoint position);

    IMyPoint getPosition();

    void move(int dx, int dy, int dWidth, int dHeight);

    < R, T > R visit(IVisitor<R, T> visitor, T attributes);
}
