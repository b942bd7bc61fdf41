/*
 * Holds the element and attribute names of the movie XML format. FigureSaver uses them when
 * writing, and MovieLoader, FigureReader and GraphicalObjectReader use them when reading. A
 * changed value therefore changes both sides at once, and files written with the old name no
 * longer load.
 */
package ru.pritazo.kanzheleva.moviemaker.xml;

public class MovieConstants {
    public static String ELLIPSE = "ellipse"; //ellipse
    public static String ARC = "arc"; //arc
    public static String RECTANGLE = "rectangle"; //rectangle
    public static String ROUNDRECTANGLE = "roundrectangle"; //roundrectangle
    public static String POLYGON = "polygon"; //polygon
    public static String POINTS = "points"; //points
    public static String FRAME = "frame";
    public static String MOVIE = "movie";
    public static String FPS = "fps";
    public static String POLYLINE = "polyline";
    
    //roundrectangle params
    public static String CURVEWIDTH = "curvewidth";
    public static String CURVEHEIGHT = "curveheight";
    
    
    //rectangular params
    public static String WIDTH = "width";
    public static String HEIGHT = "height";
    /**
     * X and Y also serve as prefixes for indexed polygon vertices, giving names such as x0 and y0.
     */
    public static String X = "x";
    public static String Y = "y";
    
    //polygon & polyline params
    public static String N = "n";
    
    //igraphicalobject
    public static String FILLRED = "fillRed";
    public static String FILLGREEN = "fillGreen";
    public static String FILLBLUE = "fillBlue";
    public static String LINERED = "lineRed";
    public static String LINEGREEN = "lineGreen";
    public static String LINEBLUE = "lineBlue";
    /**
     * Unlike the other numeric attributes, the angle is parsed as a decimal number rather than an
     * integer.
     */
    public static String ROTATIONANGLE = "rotationAngle";
    public static String XCENTER = "xcenter";
    public static String YCENTER = "ycenter";
}
