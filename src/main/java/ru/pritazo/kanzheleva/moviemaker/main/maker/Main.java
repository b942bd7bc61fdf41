/*
 * Starts the editor: it builds a movie holding one empty frame and passes it to FrameMaker. If
 * that constructor throws WrongDataException, its message is shown in an error dialog with no
 * parent window.
 */
package ru.pritazo.kanzheleva.moviemaker.main.maker;

import javax.swing.JOptionPane;

import ru.pritazo.kanzheleva.moviemaker.movie.Frame;
import ru.pritazo.kanzheleva.moviemaker.movie.IMovie;
import ru.pritazo.kanzheleva.moviemaker.movie.Movie;
import ru.pritazo.kanzheleva.moviemaker.ui.frame.FrameMaker;
import ru.pritazo.kanzheleva.moviemaker.xml.WrongDataException;

public class Main {
    public static void main(String[] args) {
        IMovie movie = new Movie();
        movie.addFrame(new Frame());
        
        try {   
        new FrameMaker(movie);
        } catch (WrongDataException e) {
            JOptionPane.showMessageDialog(null, e.getMessage(), null, JOptionPane.ERROR_MESSAGE);
        }
    }
}
