/*
 * Stores frames in a linked list in the order they are added, with a rate that starts at 5 frames
 * per second. getFrameList returns that live list, not a copy.
 */
package ru.pritazo.kanzheleva.moviemaker.movie;

import java.util.LinkedList;
import java.util.List;

public class Movie implements IMovie {

    private List<IFrame> myFrameList;
    private int myFps;

    public Movie() {
        myFps = 5;
        myFrameList = new LinkedList<IFrame>();
    }

    public void addFrame(IFrame frame) {
        myFrameList.add(frame);
    }

    public IFrame getFrame(int number) {
        // An index outside 0 to getSize() - 1 throws IndexOutOfBoundsException, and the linked
        // list walks to the index from the nearer end.
        return myFrameList.get(number);
    }

    public int getSize() {
        return myFrameList.size();
    }

    public int getFPS() {
        return myFps;
    }

    public void setFPS(int fps) {
        myFps = fps;
    }

    public List<IFrame> getFrameList() {
        return myFrameList;
    }
}
