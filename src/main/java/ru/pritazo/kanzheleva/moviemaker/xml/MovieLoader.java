/*
 * Reads a movie XML file into a new Movie using a SAX parser whose handler is a small state
 * machine. The root movie element sets the frame rate, and each frame element starts a new Frame.
 * Each figure element inside it is created by name, filled by GraphicalObjectReader and
 * FigureReader, and added to the current frame; polygons and polylines wait for their nested
 * points element first. A frame joins the movie only when its end tag arrives. IO, parser and
 * number-format failures surface as WrongDataException.
 */
package ru.pritazo.kanzheleva.moviemaker.xml;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import ru.pritazo.kanzheleva.moviemaker.movie.Frame;
import ru.pritazo.kanzheleva.moviemaker.movie.IFrame;
import ru.pritazo.kanzheleva.moviemaker.movie.IGraphicalObject;
import ru.pritazo.kanzheleva.moviemaker.movie.IMovie;
import ru.pritazo.kanzheleva.moviemaker.movie.Movie;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.Ellipse;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.PolyLine;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.Polygon;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.Rectangle;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.RoundRectangle;

public class MovieLoader {

    public IMovie read(String name) throws WrongDataException {

        InputStream inputStream = null;
        // The handler fills this movie in place; it is returned only after the parse completes.
        IMovie movie = new Movie();

        try {
            inputStream = new FileInputStream(name);
            SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
            // movie files need no DTD; refusing it keeps external entities out
            saxParserFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // The first catch below rethrows a WrongDataException unchanged, so messages from the
            // states are kept rather than mapped to a generic one.
            saxParserFactory.newSAXParser().parse(inputStream, new Handler(movie));
            inputStream.close();
        } catch (WrongDataException e) {
            throw e;
        } catch (IOException e) {
            throw new WrongDataException("IO problem");
        } catch (ParserConfigurationException e) {
            throw new WrongDataException("IO problem");
        } catch (SAXException e) {
            throw new WrongDataException("XML problem");
        } catch (NumberFormatException e) {
            // Integer.valueOf on a missing or non-numeric attribute ends up here.
            throw new WrongDataException("Wrong data");
        } finally {
            // Closes the stream on every path, including failures before the close inside the try.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                throw new WrongDataException("IO problem");
            }
        }
        return movie;
    }

    private static class Handler extends DefaultHandler {

        /**
         * The four states are created once and reused; being inner classes, they read and write
         * the handler's movie, frame and figure fields.
         */
        private IState beforeMovie = new BeforeMovie();
        private IState beforeFrame = new BeforeFrame();
        private IState beforeFigure = new BeforeFigure();
        private IState readPolygonAndPolyLine = new ReadPolygoneAndPolyLine();

        private IMovie myMovie;
        private IState myState;
        /**
         * Frame being filled; set by BeforeFrame and added to the movie at its end tag.
         */
        private IFrame myFrame;
        /**
         * Figure under construction, kept across events so a polygon or polyline can receive its
         * points in the next start element.
         */
        private IGraphicalObject myFigure;

        public Handler(IMovie movie) {
            myMovie = movie;
            myState = beforeMovie;
        }

        public void startElement(String uri, String localName, String elementName, Attributes attributes) {
            // The current state handles each start element and returns the state for the next one.
            myState = myState.startElement(uri, localName, elementName, attributes);
        }

        public void endElement(String uri, String localName, String elementName) {
            // Only frame end tags matter; figure, points and movie end tags are ignored because
            // the states already advance on start tags. A polygon whose points element never
            // arrived is dropped here, as the state resets to BeforeFrame without adding it.
            if (MovieConstants.FRAME.equals(elementName)) {
                myState = beforeFrame;
                myMovie.addFrame(myFrame);
            }
        }

        private class BeforeMovie implements IState {

            public IState startElement(String uri, String localName, String elementName, Attributes attributes) {
                // The root must be named movie and carry exactly one attribute; e.g. fps="25" sets
                // 25 frames per second, an extra attribute is rejected, and a single non-fps
                // attribute fails as NumberFormatException.
                if (MovieConstants.MOVIE.equals(elementName) && attributes.getLength() == 1) {
                    myMovie.setFPS(Integer.valueOf(attributes.getValue(MovieConstants.FPS)));
                    return beforeFrame;
                }
                throw new WrongDataException("Wrong Data. 'movie' expacted.");
            }
        }

        private class BeforeFrame implements IState {

            public IState startElement(String uri, String localName, String elementName, Attributes attributes) {
                if (MovieConstants.FRAME.equals(elementName)) {
                    // Frame attributes are ignored; a fresh Frame collects the figures that
                    // follow.
                    myFrame = new Frame();
                    return beforeFigure;
                }
                throw new WrongDataException("Wrong Data. 'frame' expacted.");
            }

        }

        private class BeforeFigure implements IState {

            public IState startElement(String uri, String localName, String elementName, Attributes attributes) {
                myFigure = null;
                
                // The element name selects the figure class; any other name, including a nested
                // frame or movie, is rejected.
                if (MovieConstants.ELLIPSE.equals(elementName)) {
                    myFigure = new Ellipse();
                } else if (MovieConstants.RECTANGLE.equals(elementName)) {
                    myFigure = new Rectangle();
                } else if (MovieConstants.ROUNDRECTANGLE.equals(elementName)) {
                    myFigure = new RoundRectangle();
                } else if (MovieConstants.POLYGON.equals(elementName)) {
                    // Polygons read their shared attributes now, but their vertices are read and
                    // the figure is added only when the points element comes.
                    myFigure = new Polygon();
                    GraphicalObjectReader.read(attributes, myFigure);
                    return readPolygonAndPolyLine;
                } else if (MovieConstants.POLYLINE.equals(elementName)) {
                    myFigure = new PolyLine();
                    GraphicalObjectReader.read(attributes, myFigure);
                    return readPolygonAndPolyLine;
                } else {
                    throw new WrongDataException("Wrong Data. figure name expacted.");
                }
                
                // Shared attributes first, then type-specific geometry through the visitor; the
                // state stays BeforeFigure so sibling figures can follow.
                GraphicalObjectReader.read(attributes, myFigure);
                myFigure.visit(new FigureReader(), attributes);
                myFrame.addFigure(myFigure);
                return beforeFigure;
            }

        }

        private class ReadPolygoneAndPolyLine implements IState {

            public IState startElement(String uri, String localName, String elementName, Attributes attributes) {
                // Only a points element may follow a polygon or polyline; its vertex attributes
                // are read, the figure joins the frame, and the next element must be another
                // figure.
                if (MovieConstants.POINTS.equals(elementName)) {
                    myFigure.visit(new FigureReader(), attributes);
                    myFrame.addFigure(myFigure);
                } else {
                    throw new WrongDataException("Wrong Data. 'points' expacted.");
                }

                return beforeFigure;
            }

        }

        private interface IState {

            /**
             * Returns the state that handles the next start element, or throws WrongDataException
             * for an unexpected name.
             */
            IState startElement(String uri, String localName, String elementName, Attributes attributes);
        }
    }
}
