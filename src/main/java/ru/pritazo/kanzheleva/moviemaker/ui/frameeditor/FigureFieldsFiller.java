/*
 * Gives a newly created figure its default geometry and colours before the editor adds it to a
 * frame. Rectangles, rounded rectangles and ellipses get a 100 by 100 box at the origin. Polygons
 * and polylines get n points evenly spaced on a circle, with n passed as the visitor's Integer
 * argument. Every figure gets a red fill, a green line and no rotation about (0, 0), and other
 * elements are left untouched.
 */
package ru.pritazo.kanzheleva.moviemaker.ui.frameeditor;

import ru.pritazo.kanzheleva.moviemaker.movie.ColorRGB;
import ru.pritazo.kanzheleva.moviemaker.movie.IVisitor;
import ru.pritazo.kanzheleva.moviemaker.movie.Moviable;
import ru.pritazo.kanzheleva.moviemaker.movie.MyPoint;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IEllipse;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IPolyFigure;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IPolyLine;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IPolygon;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IRectangle;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IRectangularFigure;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IRoundRectangle;

public class FigureFieldsFiller implements IVisitor<Void, Integer> {
    
    @Override
    public Void visit(IRectangle rectangle, Integer attributes) {
        fillRectangleFigure(rectangle);
        return null;
    }

    @Override
    public Void visit(IRoundRectangle rectangle, Integer attributes) {
        fillRectangleFigure(rectangle);
        // The corner curves are 40 wide and 40 high on the 100 by 100 box set just above.
        rectangle.setCurveHeight(40);
        rectangle.setCurveWidth(40);
        return null;
    }
    
    @Override
    public Void visit(IEllipse ellipse, Integer attributes) {
        fillRectangleFigure(ellipse);
        return null;
    }
    
    
    @Override
    public Void visit(IPolygon polygon, Integer attributes) {
        fillPolylineFigure(polygon, attributes);
        return null;
    }

    @Override
    public Void visit(IPolyLine polyLine, Integer attributes) {
        fillPolylineFigure(polyLine, attributes);
        return null;
    }

    /**
     * Elements that are not one of the figure types above are left as they are.
     */
    @Override
    public Void visit(Moviable element, Integer attributes) {
        return null;
    }

    /**
     * The Integer argument is unboxed here, so it must not be null for polygons and polylines; n =
     * 0 gives empty point arrays.
     */
    private void fillPolylineFigure(IPolyFigure figure, int n) {
        int[] x = new int[n];
        int[] y = new int[n];
        for (int i = 0; i < n; i++) {
            // The radius is 40 around (40, 40), so every point lies within 0..80. For n = 4 the
            // casts truncate the tiny cosine and sine errors at the axis angles to 0, which gives
            // (80, 40), (40, 80), (0, 40) and (40, 0).
            x[i] = (int)(40 * Math.cos(2 * Math.PI / n * i)) + 40;
            y[i] = (int)(40 * Math.sin(2 * Math.PI / n * i)) + 40;
        }
        figure.setFillColor(new ColorRGB(255, 0, 0));
        figure.setLineColor(new ColorRGB(0, 255, 0));
        figure.setRotationAngle(0);
        figure.setRotationCenter(new MyPoint(0, 0));
        
        figure.setX(x);
        figure.setY(y);
        
    }

    private void fillRectangleFigure(IRectangularFigure figure) {
        figure.setFillColor(new ColorRGB(255, 0, 0));
        figure.setLineColor(new ColorRGB(0, 255, 0));
        figure.setHeight(100);
        figure.setWidth(100);
        figure.setPosition(new MyPoint(0, 0));
        figure.setRotationAngle(0);
        figure.setRotationCenter(new MyPoint(0, 0));
        
    }

}
