package ru.pritazo.kanzheleva.moviemaker.xml;

import org.xml.sax.Attributes;

import ru.pritazo.kanzheleva.moviemaker.movie.ColorRGB;
import ru.pritazo.kanzheleva.moviemaker.movie.IGraphicalObject;
import ru.pritazo.kanzheleva.moviemaker.movie.IMyPoint;
import ru.pritazo.kanzheleva.moviemaker.movie.MyPoint;

public class GraphicalObjectReader {
    
    /**
     * Reads the attributes every figure shares, as written by
     * FigureSaver.writeIGraphicalObjectAttributes. Colour channels and the rotation centre are
     * parsed as integers and the angle as a double. A bad or missing value raises
     * NumberFormatException.
     */
    public static void read(Attributes attributes, IGraphicalObject figure) {
        ColorRGB fillColor = new ColorRGB(Integer.valueOf(attributes.getValue(MovieConstants.FILLRED)),
                Integer.valueOf(attributes.getValue(MovieConstants.FILLGREEN)), Integer.valueOf(attributes
                        .getValue(MovieConstants.FILLBLUE)));
        figure.setFillColor(fillColor);
        ColorRGB lineColor = new ColorRGB(Integer.valueOf(attributes.getValue(MovieConstants.LINERED)),
                Integer.valueOf(attributes.getValue(MovieConstants.LINEGREEN)), Integer.valueOf(attributes
                        .getValue(MovieConstants.LINEBLUE)));
        figure.setLineColor(lineColor);
        String angle = attributes.getValue(MovieConstants.ROTATIONANGLE);
        // Double.valueOf throws NullPointerException, not NumberFormatException, on a missing value.
        if (angle == null) {
            throw new NumberFormatException("no " + MovieConstants.ROTATIONANGLE);
        }
        figure.setRotationAngle(Double.valueOf(angle));
        IMyPoint rotationCenter = new MyPoint(Integer.valueOf(attributes.getValue(MovieConstants.XCENTER)), Integer
                .valueOf(attributes.getValue(MovieConstants.YCENTER)));
        figure.setRotationCenter(rotationCenter);
    }
}
