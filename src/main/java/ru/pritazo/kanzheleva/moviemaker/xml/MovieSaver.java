package ru.pritazo.kanzheleva.moviemaker.xml;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import ru.pritazo.kanzheleva.moviemaker.movie.IFrame;
import ru.pritazo.kanzheleva.moviemaker.movie.IGraphicalObject;
import ru.pritazo.kanzheleva.moviemaker.movie.IMovie;

/**
 * Writes a movie file with StAX in the format MovieLoader reads: a 'movie' element with its fps,
 * then one 'frame' element per frame in order, each holding its figures as FigureSaver writes
 * them. I/O failures are reported as WrongDataException.
 */
public class MovieSaver {

    public void write(String name, IMovie movie) throws XMLStreamException, WrongDataException {
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(name);
            XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(outputStream, "UTF-8");
            writer.writeStartDocument("UTF-8", "1.0");
            // MovieLoader accepts the movie element only with fps as its one attribute.
            writer.writeStartElement(MovieConstants.MOVIE);
            writer.writeAttribute(MovieConstants.FPS, "" + movie.getFPS());
            for (IFrame frame : movie.getFrameList()) {
                writer.writeStartElement(MovieConstants.FRAME);
                for (IGraphicalObject figure : frame.getGraphicalObjects()) {
                    figure.visit(new FigureSaver(), writer);
                }
                writer.writeEndElement();
            }
            writer.writeEndElement();
            writer.writeEndDocument();
            writer.close();
        } catch (IOException e) {
            throw new WrongDataException("IO problem");
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                throw new WrongDataException("IO problem");
            }
        }
    }
}
