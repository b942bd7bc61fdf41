/*
 * Turns a figure into a new list of MovePoint handles placed on its control points. Rectangles,
 * rounded rectangles and ellipses get the four corners of their box, and polygons and polylines
 * get one handle per vertex. getInstance hands out a single shared instance, and each visit builds
 * a new LinkedList, so callers own the lists they get back.
 */
package ru.pritazo.kanzheleva.moviemaker.ui.frame;

import java.util.LinkedList;
import java.util.List;

import ru.pritazo.kanzheleva.moviemaker.movie.IMyPoint;
import ru.pritazo.kanzheleva.moviemaker.movie.IVisitor;
import ru.pritazo.kanzheleva.moviemaker.movie.MovePoint;
import ru.pritazo.kanzheleva.moviemaker.movie.Moviable;
import ru.pritazo.kanzheleva.moviemaker.movie.MyPoint;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IEllipse;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IPolyFigure;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IPolyLine;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IPolygon;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IRectangle;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IRectangularFigure;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IRoundRectangle;

public class MovePointsListMaker implements IVisitor<List<Moviable>, Void>{
	/**
	 * The instance is created on the first getInstance call and reused afterwards; the visitor
	 * holds no other state, so one instance serves every figure.
	 */
	private static MovePointsListMaker myInstance;
	
	private MovePointsListMaker() {
		
	}
	
	
	public static MovePointsListMaker getInstance() {
		if (myInstance == null) {
			myInstance = new MovePointsListMaker();
		}
		return myInstance;
	}
	
	@Override
	public List<Moviable> visit(IRectangle rectangle, Void attributes) {
		List<Moviable> movePoints = new LinkedList<Moviable>();	
		fillForRectangularFigures(movePoints, rectangle);
		return movePoints;
	}


	@Override
	public List<Moviable> visit(IRoundRectangle rectangle, Void attributes) {
		List<Moviable> movePoints = new LinkedList<Moviable>();	
		fillForRectangularFigures(movePoints, rectangle);			
		return movePoints;
	}


	@Override
	public List<Moviable> visit(IEllipse ellipse, Void attributes) {
		List<Moviable> movePoints = new LinkedList<Moviable>();	
		fillForRectangularFigures(movePoints, ellipse);			
		return movePoints;
	}


	@Override
	public List<Moviable> visit(IPolygon polygon, Void attributes) {
		List<Moviable> movePoints = new LinkedList<Moviable>();	
		fillForPolyFigyre(movePoints, polygon);
		return movePoints;
	}


	@Override
	public List<Moviable> visit(IPolyLine polyLine, Void attributes) {
		List<Moviable> movePoints = new LinkedList<Moviable>();	
		fillForPolyFigyre(movePoints, polyLine);
		return movePoints;
	}


	/**
	 * A plain Moviable gets null rather than a list, so callers must check before iterating.
	 */
	@Override
	public List<Moviable> visit(Moviable element, Void attributes) {	
		return null;
	}

	/**
	 * Corners run clockwise on screen from the position. A figure at (10, 20) with width 30 and
	 * height 40 yields (10, 20), (40, 20), (40, 60) and (10, 60). Only position and size are read,
	 * so rotation does not move the handles.
	 */
	private void fillForRectangularFigures(List<Moviable> movePoints, IRectangularFigure figure) {
		IMyPoint position = figure.getPosition();
		int width = figure.getWidth();
		int height = figure.getHeight();
		Moviable movePoint = new MovePoint();
		// Each handle gets a new MyPoint holding copied coordinates, so moving a handle does not
		// move the figure's own position object.
		movePoint.setPosition(new MyPoint(position.getX(), position.getY()));
		movePoints.add(movePoint);
		
		movePoint = new MovePoint();
		movePoint.setPosition(new MyPoint(position.getX() + width, position.getY()));
		movePoints.add(movePoint);
		movePoint = new MovePoint();
		movePoint.setPosition(new MyPoint(position.getX() + width,  position.getY() + height));
		movePoints.add(movePoint);
		movePoint = new MovePoint();
		movePoint.setPosition(new MyPoint(position.getX(),  position.getY() + height));
		movePoints.add(movePoint);			
	}

	/**
	 * The vertex count comes from the x array, so the y array must be at least as long; empty
	 * arrays give an empty list.
	 */
	private void fillForPolyFigyre(List<Moviable> movePoints, IPolyFigure polyFigure) {
		int[] x = polyFigure.getX();
		int[] y = polyFigure.getY();
		int length = x.length;
		for (int i = 0; i < length; i++) {
			Moviable movePoint = new MovePoint();
			movePoint.setPosition(new MyPoint(x[i], y[i]));
			movePoints.add(movePoint);
		}
	}

}
