/*
 * Fills an already created figure with its geometry from the attributes of one SAX start element,
 * reached through the figure's visit method. Rectangular figures take width, height and an x/y
 * position, round rectangles add curve sizes, and polygons and polylines read a vertex count and
 * indexed vertex coordinates. Shared colour and rotation attributes are left to
 * GraphicalObjectReader. A missing or non-numeric value makes Integer.valueOf throw
 * NumberFormatException, which MovieLoader turns into WrongDataException.
 */
package ru.pritazo.kanzheleva.moviemaker.xml;

import org.xml.sax.Attributes;

import ru.pritazo.kanzheleva.moviemaker.movie.IMyPoint;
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

public class FigureReader implements IVisitor<Void, Attributes> {

    public Void visit(IEllipse ellipse, Attributes attributes) {
        readRectangularReader(ellipse, attributes);
        return null;
    }

    public Void visit(IRectangle rectangle, Attributes attributes) {
        readRectangularReader(rectangle, attributes);
        return null;
    }

    public Void visit(IRoundRectangle roundRectangle, Attributes attributes) {
        readRectangularReader(roundRectangle, attributes);
        // Read after the shared rectangle fields; both curve attributes are required.
        roundRectangle.setCurveWidth(Integer.valueOf(attributes.getValue(MovieConstants.CURVEWIDTH)));
        roundRectangle.setCurveHeight(Integer.valueOf(attributes.getValue(MovieConstants.CURVEHEIGHT)));
        return null;
    }

    public Void visit(IPolygon polygon, Attributes attributes) {
        readPolygoneAndPolyLine(polygon, attributes);
        return null;
    }

    private void readRectangularReader(IRectangularFigure figure, Attributes attributes) {
        figure.setWidth(readWidth(attributes));
        figure.setHeight(readHeight(attributes));
        figure.setPosition(readPoint(attributes));
    }

    private int readWidth(Attributes attributes) {
        return Integer.valueOf(attributes.getValue(MovieConstants.WIDTH));
    }

    private int readHeight(Attributes attributes) {
        return Integer.valueOf(attributes.getValue(MovieConstants.HEIGHT));
    }

    private IMyPoint readPoint(Attributes attributes) {
        // Position comes from the plain x and y attributes, not from the rotation centre.
        return new MyPoint(Integer.valueOf(attributes.getValue(MovieConstants.X)), Integer.valueOf(
                attributes.getValue(MovieConstants.Y)));
    }

    /**
     * Any other moviable element carries no geometry to read.
     */
    public Void visit(Moviable element, Attributes attributes) {
        return null;
    }

    public Void visit(IPolyLine polyLine, Attributes attributes) {
        readPolygoneAndPolyLine(polyLine, attributes);
        return null;
    }

    private void readPolygoneAndPolyLine(IPolyFigure polyFigure, Attributes attributes) {
        // Vertices come as x0..x(n-1) and y0..y(n-1): with n=3 the attributes x0, x1, x2, y0, y1
        // and y2 are read; a negative n makes the array allocation throw
        // NegativeArraySizeException.
        int size = Integer.valueOf(attributes.getValue(MovieConstants.N));
        int[] x = new int[size];
        int[] y = new int[size];
        for (int i = 0; i < size; i++) {
            x[i] = Integer.valueOf(attributes.getValue(MovieConstants.X + i));
            y[i] = Integer.valueOf(attributes.getValue(MovieConstants.Y + i));
        }
        // Both arrays have exactly n entries, matching the count written by FigureSaver.
        polyFigure.setX(x);
        polyFigure.setY(y);
    }

}
