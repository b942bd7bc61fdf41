/*
 * Mutable integer point whose x and y can be read and set.
 */
package ru.pritazo.kanzheleva.moviemaker.movie;

public interface IMyPoint {

    int getX();

    int getY();
    
    void setX(int x);

    void setY(int y);
}
