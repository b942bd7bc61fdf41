/*
 * Writes each figure as one XML element through a StAX writer, picking the element name by figure
 * type through visitor dispatch. Every element first gets the shared colour, rotation angle and
 * rotation centre attributes, then its own geometry. Rectangular figures add width, height, x and
 * y, round rectangles also add curve sizes, and polygons and polylines get a nested points
 * element. The names come from MovieConstants and match what FigureReader, GraphicalObjectReader
 * and MovieLoader expect. Any XMLStreamException is replaced by WrongDataException, dropping the
 * original message.
 */
package ru.pritazo.kanzheleva.moviemaker.xml;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import ru.pritazo.kanzheleva.moviemaker.movie.IGraphicalObject;
import ru.pritazo.kanzheleva.moviemaker.movie.IVisitor;
import ru.pritazo.kanzheleva.moviemaker.movie.Moviable;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IEllipse;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IPolyFigure;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IPolyLine;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IPolygon;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IRectangle;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IRectangularFigure;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IRoundRectangle;

public class FigureSaver implements IVisitor<Void, XMLStreamWriter> {

    public Void visit(IRectangle rectangle, XMLStreamWriter writer) {
        try {
            // Produces an empty rectangle element whose attributes are the shared ones followed by
            // width, height, x and y.
            writer.writeStartElement(MovieConstants.RECTANGLE);
            writeIGraphicalObjectAttributes(writer, rectangle);
            writeRectangularAttributes(writer, rectangle);
            writer.writeEndElement();

            return null;
        } catch (XMLStreamException e) {
            // WrongDataException must be unchecked, since visit declares no checked exception; the
            // caught exception is not attached as its cause.
            throw new WrongDataException("wrong Data");
        }
    }

    public Void visit(IRoundRectangle rectangle, XMLStreamWriter writer) {
        try {
            writer.writeStartElement(MovieConstants.ROUNDRECTANGLE);
            writeIGraphicalObjectAttributes(writer, rectangle);
            writeRectangularAttributes(writer, rectangle);
            // Values become decimal strings through concatenation; FigureReader parses them back
            // with Integer.valueOf.
            writer.writeAttribute(MovieConstants.CURVEWIDTH, "" + rectangle.getCurveWidth());
            writer.writeAttribute(MovieConstants.CURVEHEIGHT, "" + rectangle.getCurveHeight());
            writer.writeEndElement();

            return null;
        } catch (XMLStreamException e) {
            throw new WrongDataException("wrong Data");
        }
    }

    public Void visit(IEllipse ellipse, XMLStreamWriter writer) {
        try {
            // Same layout as a rectangle; only the element name differs.
            writer.writeStartElement(MovieConstants.ELLIPSE);
            writeIGraphicalObjectAttributes(writer, ellipse);
            writeRectangularAttributes(writer, ellipse);
            writer.writeEndElement();

            return null;
        } catch (XMLStreamException e) {
            throw new WrongDataException("wrong Data");
        }
    }

    public Void visit(IPolygon polygon, XMLStreamWriter writer) {
        try {
            writer.writeStartElement(MovieConstants.POLYGON);
            writeIGraphicalObjectAttributes(writer, polygon);
            // The shared attributes must come before the nested points element starts, because
            // StAX accepts attributes only directly after a start element.
            writePolyFigureAttributes(writer, polygon);
            writer.writeEndElement();

            return null;
        } catch (XMLStreamException e) {
            throw new WrongDataException("wrong Data");
        }
    }

    public Void visit(IPolyLine polyLine, XMLStreamWriter writer) {
        try {
            writer.writeStartElement(MovieConstants.POLYLINE);
            writeIGraphicalObjectAttributes(writer, polyLine);
            writePolyFigureAttributes(writer, polyLine);
            writer.writeEndElement();

            return null;
        } catch (XMLStreamException e) {
            throw new WrongDataException("wrong Data");
        }
    }

    /**
     * Other moviable elements produce no output.
     */
    public Void visit(Moviable element, XMLStreamWriter writer) {
        return null;
    }

    private void writeRectangularAttributes(XMLStreamWriter writer, IRectangularFigure element) throws XMLStreamException {
        writer.writeAttribute(MovieConstants.WIDTH, "" + element.getWidth());
        writer.writeAttribute(MovieConstants.HEIGHT, "" + element.getHeight());
        // Position goes to the plain x and y attributes, kept separate from xcenter and ycenter.
        writer.writeAttribute(MovieConstants.X, "" + element.getPosition().getX());
        writer.writeAttribute(MovieConstants.Y, "" + element.getPosition().getY());
    }

    private void writeIGraphicalObjectAttributes(XMLStreamWriter writer, IGraphicalObject element)
            throws XMLStreamException {
        writer.writeAttribute(MovieConstants.FILLRED, "" + element.getFillColor().getRed());
        writer.writeAttribute(MovieConstants.FILLGREEN, "" + element.getFillColor().getGreen());
        writer.writeAttribute(MovieConstants.FILLBLUE, "" + element.getFillColor().getBlue());
        writer.writeAttribute(MovieConstants.LINERED, "" + element.getLineColor().getRed());
        writer.writeAttribute(MovieConstants.LINEGREEN, "" + element.getLineColor().getGreen());
        writer.writeAttribute(MovieConstants.LINEBLUE, "" + element.getLineColor().getBlue());
        // The angle is a double, so it is written in Double's string form and read back with
        // Double.valueOf.
        writer.writeAttribute(MovieConstants.ROTATIONANGLE, "" + element.getRotationAngle());
        writer.writeAttribute(MovieConstants.XCENTER, "" + element.getRotationCenter().getX());
        writer.writeAttribute(MovieConstants.YCENTER, "" + element.getRotationCenter().getY());
    }

    private void writePolyFigureAttributes(XMLStreamWriter writer, IPolyFigure element) throws XMLStreamException {
        int[] x = element.getX();
        int[] y = element.getY();
        // The count comes from x alone; y must hold at least n entries, or y[i] throws
        // ArrayIndexOutOfBoundsException.
        int n = x.length;
        writer.writeStartElement(MovieConstants.POINTS); //points
        writer.writeAttribute(MovieConstants.N, n + "");
        for (int i = 0; i < n; i++) {
            // Indexed names pair each vertex's coordinates: for x = {10, 20} and y = {5, 7} this
            // writes n=2, x0=10, y0=5, x1=20, y1=7.
            writer.writeAttribute(MovieConstants.X + i, x[i] + "");
            writer.writeAttribute(MovieConstants.Y + i, y[i] + "");
        }
        writer.writeEndElement(); // end points
    }

}
