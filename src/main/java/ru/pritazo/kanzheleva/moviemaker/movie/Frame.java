/*
 * One movie frame, holding an ordered list of figures that addFigure appends to.
 * getGraphicalObjects returns the live list itself, so edits made through it change the frame.
 */
package ru.pritazo.kanzheleva.moviemaker.movie;

import java.util.LinkedList;

public class Frame implements IFrame {

    public LinkedList<IGraphicalObject> getGraphicalObjects() {
        return myObjectList;
    }

    public void addFigure(IGraphicalObject figure) {
        myObjectList.add(figure);
    }

    private LinkedList<IGraphicalObject> myObjectList;

    public Frame() {
        myObjectList = new LinkedList<IGraphicalObject>();
    }
}
