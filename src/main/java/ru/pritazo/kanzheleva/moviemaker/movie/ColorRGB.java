/*
 * Holds a mutable red, green and blue triple with no range checks. setColor copies the three
 * values from another instance, so the two objects stay independent afterward.
 */
package ru.pritazo.kanzheleva.moviemaker.movie;

public class ColorRGB {
    public ColorRGB(int red, int green, int blue) {
        myRed = red;
        myGreen = green;
        myBlue = blue;
    }

    public void setColor(ColorRGB color) {
        myRed = color.myRed;
        myGreen = color.myGreen;
        myBlue = color.myBlue;
    }

    public int getRed() {
        return myRed;
    }

    public int getGreen() {
        return myGreen;
    }

    public int getBlue() {
        return myBlue;
    }

    private int myRed;
    private int myGreen;
    private int myBlue;
}
