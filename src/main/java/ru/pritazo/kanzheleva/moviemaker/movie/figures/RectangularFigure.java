package ru.pritazo.kanzheleva.moviemaker.movie.figures;

import ru.pritazo.kanzheleva.moviemaker.movie.GraphicalObject;

/**
 * Base of the figures placed by a position point and sized by a width and a height.
 */
public abstract class RectangularFigure extends GraphicalObject implements IRectangularFigure {
    private int myWidth;
    private int myHeight;

    public int getWidth() {
        return myWidth;
    }

    public void setWidth(int width) {
        myWidth = width;
    }

    public int getHeight() {
        return myHeight;
    }

    public void setHeight(int height) {
        myHeight = height;
    }

    /**
     * Shifts the position by dx and dy, as MovePoint does, and also changes the size by dWidth
     * and dHeight.
     */
    @Override
    public void move(int dx, int dy, int dWidth, int dHeight) {
        super.move(dx, dy, dWidth, dHeight);
        myWidth += dWidth;
        myHeight += dHeight;
    }
}
