/*
 * Plays a fixed test animation. fillList appends thirteen frames, each holding one 60 by 60
 * ellipse with a yellow outline. main then lowers the rate to 4 frames per second and opens a
 * MovieBox titled "Player". From one frame to the next the ellipse moves 10 units right and 10
 * down, and the green part of its fill rises by 20, so playback shows it sliding diagonally while
 * its color shifts.
 */
package ru.pritazo.kanzheleva.moviemaker.main.player;

import ru.pritazo.kanzheleva.moviemaker.movie.ColorRGB;
import ru.pritazo.kanzheleva.moviemaker.movie.Frame;
import ru.pritazo.kanzheleva.moviemaker.movie.IMovie;
import ru.pritazo.kanzheleva.moviemaker.movie.Movie;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.Ellipse;
import ru.pritazo.kanzheleva.moviemaker.player.MovieBox;

public class Main {
    public static void main(String[] args) {
        IMovie movie = new Movie();
        fillList(movie);
        // Replaces the default of 5 set by the Movie constructor; at 4 frames per second the 13
        // frames span 13 / 4 = 3.25 seconds.
        movie.setFPS(4);
        MovieBox movieBox = new MovieBox(movie, "Player");
        // The window appears only after setVisible(true), and by then the movie passed to the box
        // already has all its frames.
        movieBox.setVisible(true);      
    }

    /**
     * The frame at list index i, for i from 0 to 12, holds an ellipse at (50 + 10i, 50 + 10i)
     * whose fill has green 20i. For example, index 3 is at (80, 80) with green 60, and index 12
     * reaches (170, 170) with green 240.
     */
    private static void fillList(IMovie movie) {
        // Ellipse copies the colors it is given, so the ellipses in different frames share no
        // ColorRGB object.
        // Each step needs a new Frame. Adding one Frame object again would put the same frame,
        // with all its figures, in the list several times.
        Frame newFrame1 = new Frame();
        // Arguments run line color, fill color, x, y, width, height, rotation angle 0, then
        // rotation center (30, 30); the angle and center are the same in every frame.
        newFrame1.addFigure(new Ellipse(new ColorRGB(255, 255, 0), new ColorRGB(5, 0, 167), 50, 50, 60, 60, 0, 30, 30));
        movie.addFrame(newFrame1);

        Frame newFrame2 = new Frame();
        newFrame2.addFigure(new Ellipse(new ColorRGB(255, 255, 0), new ColorRGB(5, 20, 167), 60, 60, 60, 60, 0, 30, 30));
        movie.addFrame(newFrame2);

        Frame newFrame3 = new Frame();
        newFrame3.addFigure(new Ellipse(new ColorRGB(255, 255, 0), new ColorRGB(5, 40, 167), 70, 70, 60, 60, 0, 30, 30));
        movie.addFrame(newFrame3);

        Frame newFrame4 = new Frame();
        newFrame4.addFigure(new Ellipse(new ColorRGB(255, 255, 0), new ColorRGB(5, 60, 167), 80, 80, 60, 60, 0, 30, 30));
        movie.addFrame(newFrame4);

        Frame newFrame5 = new Frame();
        newFrame5.addFigure(new Ellipse(new ColorRGB(255, 255, 0), new ColorRGB(5, 80, 167), 90, 90, 60, 60, 0, 30, 30));
        movie.addFrame(newFrame5);

        Frame newFrame6 = new Frame();
        newFrame6.addFigure(new Ellipse(new ColorRGB(255, 255, 0), new ColorRGB(5, 100, 167), 100, 100, 60, 60, 0, 30, 30));
        movie.addFrame(newFrame6);

        Frame newFrame7 = new Frame();
        newFrame7.addFigure(new Ellipse(new ColorRGB(255, 255, 0), new ColorRGB(5, 120, 167), 110, 110, 60, 60, 0, 30, 30));
        movie.addFrame(newFrame7);

        Frame newFrame8 = new Frame();
        newFrame8.addFigure(new Ellipse(new ColorRGB(255, 255, 0), new ColorRGB(5, 140, 167), 120, 120, 60, 60, 0, 30, 30));
        movie.addFrame(newFrame8);

        Frame newFrame9 = new Frame();
        newFrame9.addFigure(new Ellipse(new ColorRGB(255, 255, 0), new ColorRGB(5, 160, 167), 130, 130, 60, 60, 0, 30, 30));
        movie.addFrame(newFrame9);

        Frame newFrame10 = new Frame();
        newFrame10.addFigure(new Ellipse(new ColorRGB(255, 255, 0), new ColorRGB(5, 180, 167), 140, 140, 60, 60, 0, 30, 30));
        movie.addFrame(newFrame10);

        Frame newFrame11 = new Frame();
        newFrame11.addFigure(new Ellipse(new ColorRGB(255, 255, 0), new ColorRGB(5, 200, 167), 150, 150, 60, 60, 0, 30, 30));
        movie.addFrame(newFrame11);

        Frame newFrame12 = new Frame();
        newFrame12.addFigure(new Ellipse(new ColorRGB(255, 255, 0), new ColorRGB(5, 220, 167), 160, 160, 60, 60, 0, 30, 30));
        movie.addFrame(newFrame12);

        Frame newFrame13 = new Frame();
        newFrame13.addFigure(new Ellipse(new ColorRGB(255, 255, 0), new ColorRGB(5, 240, 167), 170, 170, 60, 60, 0, 30, 30));
        movie.addFrame(newFrame13);
    }
}
