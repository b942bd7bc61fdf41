package ru.pritazo.kanzheleva.moviemaker.xml;

/**
 * Unchecked error for a movie file that cannot be read or written.
 */
public class WrongDataException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public WrongDataException(String message) {
        super(message);
    }
}
