/*
 * Keeps a position point and moves it in place by dx and dy; dWidth and dHeight take no part here.
 * move changes the stored IMyPoint object itself and throws NullPointerException if no position
 * was set.
 */
package ru.pritazo.kanzheleva.moviemaker.movie;

public class MovePoint implements Moviable {

    public void setPosition(IMyPoint position) {
        myPosition = position;
    }

    public IMyPoint getPosition() {
        return myPosition;
    }

    public void move(int dx, int dy, int dWidth, int dHeight) {
        myPosition.setX(myPosition.getX() + dx);
        myPosition.setY(myPosition.getY() + dy);
    }

    public <R, P> R visit(IVisitor<R, P> visitor, P attributes) {
        return visitor.visit(this, attributes);
    }

    private IMyPoint myPosition;
}
