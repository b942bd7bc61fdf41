/*
 * Checks that MovieSaver and MovieLoader round-trip a movie through an XML file in a per-test
 * temporary folder, and that loading rejects malformed or foreign content with WrongDataException.
 * The round-trip test saves two frames holding each figure kind, reads the file back and compares
 * every figure through describe. describe turns a figure into one line of text naming its class,
 * colours, rotation and geometry, so a lost or swapped field shows up as a string difference. The
 * refusal test writes small hand-made documents through assertRefused and expects each one to be
 * rejected.
 */
package ru.pritazo.kanzheleva.moviemaker.xml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ru.pritazo.kanzheleva.moviemaker.movie.ColorRGB;
import ru.pritazo.kanzheleva.moviemaker.movie.Frame;
import ru.pritazo.kanzheleva.moviemaker.movie.IGraphicalObject;
import ru.pritazo.kanzheleva.moviemaker.movie.IMovie;
import ru.pritazo.kanzheleva.moviemaker.movie.Movie;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.Ellipse;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IPolyFigure;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IRectangularFigure;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.PolyLine;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.Polygon;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.Rectangle;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.RoundRectangle;

public class MovieFileTest {
    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards, so saved files
     * never collide between tests.
     */
    @Rule
    public TemporaryFolder myFolder = new TemporaryFolder();

    /**
     * Gives three different channel values, e.g. color(11) is 11, 12, 13, so a red, green or blue
     * read from the wrong attribute changes the description.
     */
    private static ColorRGB color(int base) {
        return new ColorRGB(base, base + 1, base + 2);
    }

    /**
     * Colours, rotation, and the box or the vertices of a figure, in one line.
     */
    private static String describe(IGraphicalObject figure) {
        String text = figure.getClass().getSimpleName() + " fill " + figure.getFillColor().getRed() + ","
                + figure.getFillColor().getGreen() + "," + figure.getFillColor().getBlue() + " line "
                + figure.getLineColor().getRed() + "," + figure.getLineColor().getGreen() + ","
                + figure.getLineColor().getBlue() + " rotation " + figure.getRotationAngle() + " at "
                + figure.getRotationCenter().getX() + "," + figure.getRotationCenter().getY();
        // Polygons and polylines are described by their vertex arrays; every other figure is cast
        // to a box, so a figure that is neither would throw ClassCastException.
        if (figure instanceof IPolyFigure) {
            IPolyFigure poly = (IPolyFigure) figure;
            text += " x " + Arrays.toString(poly.getX()) + " y " + Arrays.toString(poly.getY());
        } else {
            IRectangularFigure box = (IRectangularFigure) figure;
            text += " box " + box.getPosition().getX() + "," + box.getPosition().getY() + " "
                    + box.getWidth() + "x" + box.getHeight();
        }
        // A RoundRectangle is already described as a box above, and its curve sizes are appended
        // after that.
        if (figure instanceof RoundRectangle) {
            text += " curve " + ((RoundRectangle) figure).getCurveWidth() + "x"
                    + ((RoundRectangle) figure).getCurveHeight();
        }
        return text;
    }

    @Test
    public void savedMovieReadsBackTheSame() throws Exception {
        IMovie movie = new Movie();
        movie.setFPS(12);
        Frame first = new Frame();
        // Each figure gets its own colours and numbers, including fractional and negative doubles,
        // so a value written to or read from the wrong slot is caught.
        first.addFigure(new Rectangle(color(1), color(11), 10, 20, 30, 40, 0.5, 5, 6));
        first.addFigure(new RoundRectangle(color(21), color(31), 11, 21, 31, 41, 7, 8, 1.25, 9, 10));
        first.addFigure(new Ellipse(color(41), color(51), 12, 22, 32, 42, -0.75, 11, 12));
        Frame second = new Frame();
        second.addFigure(new Polygon(color(61), color(71), new int[] {1, 2, 3}, new int[] {4, 5, 6}, 2.5, 13, 14));
        second.addFigure(new PolyLine(color(81), color(91), new int[] {7, 8}, new int[] {9, 10}, 3.5, 15, 16));
        movie.addFrame(first);
        movie.addFrame(second);
        String path = new File(myFolder.getRoot(), "movie.xml").getAbsolutePath();

        new MovieSaver().write(path, movie);
        IMovie read = new MovieLoader().read(path);

        assertEquals(12, read.getFPS());
        assertEquals(2, read.getSize());
        // Frames and figures are compared in order, so the loader must keep the order of both, and
        // a wrong figure count shows up as different array lengths.
        for (int frame = 0; frame < 2; frame++) {
            String[] expected = new String[movie.getFrame(frame).getGraphicalObjects().size()];
            String[] actual = new String[read.getFrame(frame).getGraphicalObjects().size()];
            for (int i = 0; i < expected.length; i++) {
                expected[i] = describe(movie.getFrame(frame).getGraphicalObjects().get(i));
            }
            for (int i = 0; i < actual.length; i++) {
                actual[i] = describe(read.getFrame(frame).getGraphicalObjects().get(i));
            }
            assertArrayEquals(expected, actual);
        }
    }

    /**
     * Each call writes to a new, uniquely named file in the temporary folder, so calls never
     * overwrite each other.
     */
    private void assertRefused(String content) throws Exception {
        File file = myFolder.newFile();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        try {
            new MovieLoader().read(file.getAbsolutePath());
            // fail throws AssertionError, which the catch below does not intercept, so a read that
            // succeeds fails the test.
            fail("read " + content);
        } catch (WrongDataException e) {
            // expected
        }
    }

    @Test
    public void readRefusesWhatIsNotAMovie() throws Exception {
        try {
            // A path that does not exist must also surface as WrongDataException.
            new MovieLoader().read(new File(myFolder.getRoot(), "missing.xml").getAbsolutePath());
            fail("read a missing file");
        } catch (WrongDataException e) {
            // expected
        }
        assertRefused("not xml at all");
        // Root element with the wrong name.
        assertRefused("<film fps=\"5\"><frame/></film>");
        // An attribute the loader does not accept, on an otherwise plausible movie.
        assertRefused("<movie fps=\"5\" title=\"a\"><frame/></movie>");
        // An fps value that is not a number.
        assertRefused("<movie fps=\"five\"><frame/></movie>");
        // A figure placed directly under the movie rather than inside a frame.
        assertRefused("<movie fps=\"5\"><ellipse/></movie>");
        // An unknown figure element inside a frame.
        assertRefused("<movie fps=\"5\"><frame><circle/></frame></movie>");
        // A figure element that holds a child element.
        assertRefused("<movie fps=\"5\"><frame><polygon fillRed=\"1\" fillGreen=\"1\" fillBlue=\"1\" lineRed=\"1\""
                + " lineGreen=\"1\" lineBlue=\"1\" rotationAngle=\"0\" xcenter=\"0\" ycenter=\"0\"><ellipse/>"
                + "</polygon></frame></movie>");
    }
}
