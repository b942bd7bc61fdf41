package ru.pritazo.kanzheleva.moviemaker.ui.visitor;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import ru.pritazo.kanzheleva.moviemaker.movie.IVisitor;
import ru.pritazo.kanzheleva.moviemaker.movie.Moviable;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IEllipse;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IPolyFigure;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IPolyLine;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IPolygon;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IRectangle;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IRoundRectangle;

/**
 * Visitor that builds the unrotated shape of a figure, or the square handle of a plain Moviable.
 */
public class ShapeMaker implements IVisitor<Shape, Void> {
	/**
	 * Side of a handle's square. Smaller squares are hard to grab, because the first drag event
	 * comes some pixels away from where the button went down.
	 */
	private static final int HANDLE_SIZE = 12;
	private static ShapeMaker myInstance;
	
	private ShapeMaker() {
		
	}
	
	/**
	 * Lazy creation without synchronisation; call from a single thread.
	 */
	public static ShapeMaker getInstance() {
		if (myInstance == null) {
			myInstance = new ShapeMaker();
		}
		return myInstance;
	}

	@Override
	public Shape visit(IRectangle rectangle, Void argument) {
		return new Rectangle2D.Double(rectangle.getPosition().getX(), rectangle.getPosition().getY(),
				rectangle.getWidth(), rectangle.getHeight());
	}

	@Override
	public Shape visit(IRoundRectangle rectangle, Void argument) {
		return new RoundRectangle2D.Double(rectangle.getPosition().getX(), rectangle.getPosition().getY(),
				rectangle.getWidth(), rectangle.getHeight(), rectangle.getCurveWidth(), rectangle.getCurveHeight());
	}

	@Override
	public Shape visit(IEllipse ellipse, Void argument) {
		return new Ellipse2D.Double(ellipse.getPosition().getX(), ellipse.getPosition().getY(),
				ellipse.getWidth(), ellipse.getHeight());
	}

	@Override
	public Shape visit(IPolygon polygon, Void argument) {
		Path2D path = makePath(polygon);
		path.closePath();
		return path;
	}

	@Override
	public Shape visit(IPolyLine polyLine, Void argument) {
		return makePath(polyLine);
	}

	/**
	 * A square centred on the position.
	 */
	@Override
	public Shape visit(Moviable element, Void argument) {
		return new Rectangle2D.Double(element.getPosition().getX() - HANDLE_SIZE / 2,
				element.getPosition().getY() - HANDLE_SIZE / 2, HANDLE_SIZE, HANDLE_SIZE);
	}

	/**
	 * The open path through the vertices in order.
	 */
	private Path2D makePath(IPolyFigure polyFigure) {
		int[] x = polyFigure.getX();
		int[] y = polyFigure.getY();
		Path2D path = new Path2D.Double();
		path.moveTo(x[0], y[0]);
		for (int i = 1; i < x.length; i++) {
			path.lineTo(x[i], y[i]);
		}
		return path;
	}
}
