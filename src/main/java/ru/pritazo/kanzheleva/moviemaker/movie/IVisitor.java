/*
 * Double-dispatch contract. Each figure's visit method calls the overload that matches its own
 * static type, passing an extra argument of type R and returning T. The Moviable overload is the
 * one MovePoint reaches, because MovePoint passes itself as a Moviable.
 */
package ru.pritazo.kanzheleva.moviemaker.movie;

import ru.pritazo.kanzheleva.moviemaker.movie.figures.IEllipse;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IPolyLine;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IPolygon;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IRectangle;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IRoundRectangle;

public interface IVisitor<T, R> {
	public T visit (IRectangle arg, R argument);
	public T visit (IRoundRectangle arg, R argument);
	public T visit (IEllipse arg, R argument);
	public T visit (IPolygon arg, R argument);
	public T visit (IPolyLine arg, R argument);
	public T visit (Moviable arg, R argument);
}
