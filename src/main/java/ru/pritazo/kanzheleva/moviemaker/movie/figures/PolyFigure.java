/*
 * Figure whose outline is a list of points kept in two parallel coordinate arrays. setX and setY
 * copy the caller's arrays, and move and movePoint then shift those stored copies. move loops over
 * the length of myX, so myY must be at least as long.
 */
package ru.pritazo.kanzheleva.moviemaker.movie.figures;

import ru.pritazo.kanzheleva.moviemaker.movie.GraphicalObject;
import ru.pritazo.kanzheleva.moviemaker.movie.IGraphicalObject;
import ru.pritazo.kanzheleva.moviemaker.movie.Moviable;

public class PolyFigure extends GraphicalObject implements IGraphicalObject, IPolyFigure, Moviable {
    private int[] myX;
    private int[] myY;

    public int[] getX() {
        return myX;
    }

    public int[] getY() {
        return myY;
    }

    public void setX(int[] x) {
        // A new array is allocated only when none exists yet or the length differs. For example,
        // setting 3 values when 3 are stored overwrites them in place, while setting 3 when 4 are
        // stored replaces the array.
        if (myX == null || myX.length != x.length) {
            myX = new int[x.length];
        }
        for (int i = 0; i < x.length; i++) {
            myX[i] = x[i];
        }
    }

    public void setY(int[] y) {
        if (myY == null || myY.length != y.length) {
            myY = new int[y.length];
        }
        for (int i = 0; i < y.length; i++) {
            myY[i] = y[i];
        }
    }

    @Override
    public void move(int dx, int dy, int dWidth, int dHeight) {
        int size = myX.length;
        for (int i = 0; i < size; i++) {
            myX[i] += dx;
            myY[i] += dy;
        }
    }

    public void movePoint(int dx, int dy, int number) {
        // An index outside the arrays throws ArrayIndexOutOfBoundsException.
        myX[number] += dx;
        myY[number] += dy; 
    }
}
