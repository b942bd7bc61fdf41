package ru.pritazo.kanzheleva.moviemaker.movie;

/**
 * A mutable integer point: the position of a figure or a handle and a rotation center.
 */
public class MyPoint implements IMyPoint {
    private int myX;
    private int myY;

    public MyPoint(int x, int y) {
        myX = x;
        myY = y;
    }

    public int getX() {
        return myX;
    }

    public int getY() {
        return myY;
    }

    public void setX(int x) {
        myX = x;
    }

    public void setY(int y) {
        myY = y;
    }
}
