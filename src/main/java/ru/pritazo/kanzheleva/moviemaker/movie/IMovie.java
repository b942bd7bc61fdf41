/*
 * Contract for a movie: an indexed sequence of frames with a frames-per-second rate.
 */
package ru.pritazo.kanzheleva.moviemaker.movie;

import java.util.List;

public interface IMovie {

    List<IFrame> getFrameList();

    void setFPS(int fps);

    int getFPS();

    int getSize();

    IFrame getFrame(int number);

    void addFrame(IFrame frame);
}
