/*
 * GUI tests for the frame editor window. Each test opens a FrameMaker on a movie the test holds,
 * then clicks toolbar buttons, menu items, thumbnails and the editor canvas. It checks both the
 * figures in that movie and the pixels painted by the editor and the thumbnails. Modal dialogs are
 * opened with clickLater and answered from the test thread: vertex count input, colour chooser,
 * file chooser and messages. Each test calls open() itself, so it can prepare files before the
 * window exists.
 */
package ru.pritazo.kanzheleva.moviemaker.ui.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.pritazo.kanzheleva.moviemaker.Gui.answer;
import static ru.pritazo.kanzheleva.moviemaker.Gui.chooseFile;
import static ru.pritazo.kanzheleva.moviemaker.Gui.click;
import static ru.pritazo.kanzheleva.moviemaker.Gui.clickLater;
import static ru.pritazo.kanzheleva.moviemaker.Gui.find;
import static ru.pritazo.kanzheleva.moviemaker.Gui.message;
import static ru.pritazo.kanzheleva.moviemaker.Gui.onEdt;
import static ru.pritazo.kanzheleva.moviemaker.Gui.pixel;
import static ru.pritazo.kanzheleva.moviemaker.Gui.settle;
import static ru.pritazo.kanzheleva.moviemaker.Gui.window;
import static ru.pritazo.kanzheleva.moviemaker.Gui.writeBlueRectangleMovie;

import java.awt.Color;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ru.pritazo.kanzheleva.moviemaker.Gui;
import ru.pritazo.kanzheleva.moviemaker.movie.ColorRGB;
import ru.pritazo.kanzheleva.moviemaker.movie.Frame;
import ru.pritazo.kanzheleva.moviemaker.movie.IGraphicalObject;
import ru.pritazo.kanzheleva.moviemaker.movie.IMovie;
import ru.pritazo.kanzheleva.moviemaker.movie.Movie;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.Ellipse;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IPolyFigure;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.PolyLine;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.Polygon;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.Rectangle;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.RoundRectangle;
import ru.pritazo.kanzheleva.moviemaker.ui.frameeditor.FrameEditor;
import ru.pritazo.kanzheleva.moviemaker.ui.previewpane.PreviewPane;
import ru.pritazo.kanzheleva.moviemaker.ui.previewpane.Thumbnail;
import ru.pritazo.kanzheleva.moviemaker.xml.MovieLoader;

public class FrameMakerTest {
    /**
     * The default fill of new figures, as the pixel checks expect it.
     */
    private static final Color RED = new Color(255, 0, 0);

    @Rule
    public TemporaryFolder myFolder = new TemporaryFolder();
    /**
     * The tests read figures straight from this object, which relies on FrameMaker editing the
     * movie it was given.
     */
    private IMovie myMovie = new Movie();
    private JFrame myWindow;
    private FrameEditor myEditor;

    /**
     * Opens the editor as main.maker.Main does, on a movie of one empty frame.
     */
    private void open() throws Exception {
        // One empty frame, so frame 0 exists before any figure is added.
        myMovie.addFrame(new Frame());
        onEdt(() -> new FrameMaker(myMovie));
        // Waits up to 5 s for the editor window to show.
        myWindow = window(JFrame.class);
        myEditor = find(myWindow, FrameEditor.class, null);
    }

    @After
    public void close() throws Exception {
        Gui.disposeWindows();
    }

    private JButton button(String text) {
        return find(myWindow, JButton.class, text);
    }

    private List<IGraphicalObject> figures() {
        // Always frame 0, the frame the editor shows after open().
        return myMovie.getFrame(0).getGraphicalObjects();
    }

    private Container strip() {
        // The thumbnails are the children of the pane's viewport view, one per frame in movie
        // order.
        return (Container) find(myWindow, PreviewPane.class, null).getViewport().getView();
    }

    private Color thumbnailPixel(final int index, final int x, final int y) throws Exception {
        return onEdt(() -> pixel((Thumbnail) strip().getComponent(index), x, y));
    }

    @Test
    public void toolbarAddsFiguresWithDefaults() throws Exception {
        open();
        onEdt(() -> {
            button("Ellipse").doClick();
            button("Rectangle").doClick();
            button("Rountrectangle").doClick();
        });
        assertEquals(3, figures().size());
        assertTrue(figures().get(0) instanceof Ellipse);
        assertTrue(figures().get(1) instanceof Rectangle);
        RoundRectangle rounded = (RoundRectangle) figures().get(2);
        // Expected defaults: position (0, 0), size 100x100, corner curves 40x40.
        assertArrayEquals(new int[] {0, 0, 100, 100, 40, 40}, new int[] {rounded.getPosition().getX(),
            rounded.getPosition().getY(), rounded.getWidth(), rounded.getHeight(), rounded.getCurveWidth(),
            rounded.getCurveHeight()});
        for (IGraphicalObject figure : figures()) {
            ColorRGB fill = figure.getFillColor();
            ColorRGB line = figure.getLineColor();
            // Each new figure gets a red fill and a green line.
            assertArrayEquals(new int[] {255, 0, 0, 0, 255, 0}, new int[] {fill.getRed(), fill.getGreen(),
                fill.getBlue(), line.getRed(), line.getGreen(), line.getBlue()});
        }
        // (50, 50) lies inside all three default figures, so the red fill shows in the editor and
        // in the first thumbnail.
        assertEquals(RED, onEdt(() -> pixel(myEditor, 50, 50)));
        assertEquals(RED, thumbnailPixel(0, 10, 10));
    }

    private void addPoly(String button, String count) throws Exception {
        // The button opens a modal input dialog, so it is clicked without waiting, and answer
        // fills it in.
        clickLater(button(button));
        answer(count);
    }

    @Test
    public void vertexCountDialogTakesEnoughDigitsOnly() throws Exception {
        open();
        // Non-digits, an empty answer and more than three digits all give the digits message.
        for (String count : new String[] {"abc", "", "1000"}) {
            addPoly("Polyline", count);
            assertEquals("only digit not more 999", message());
        }
        addPoly("Polyline", "1");
        // One vertex is rejected for a polyline and two for a polygon, while two and three are
        // accepted below.
        assertEquals("wrong value", message());
        addPoly("Polygon", "2");
        assertEquals("wrong value", message());
        // A null count presses Cancel, and no figure is added.
        addPoly("Polygon", null);
        settle();
        assertEquals(0, figures().size());

        addPoly("Polyline", "2");
        addPoly("Polygon", "3");
        settle();
        assertTrue(figures().get(0) instanceof PolyLine);
        // The vertex arrays have as many entries as the count typed.
        assertEquals(2, ((IPolyFigure) figures().get(0)).getX().length);
        assertTrue(figures().get(1) instanceof Polygon);
        assertEquals(3, ((IPolyFigure) figures().get(1)).getX().length);
    }

    private void chooseColour(String button, Color color) throws Exception {
        clickLater(button(button));
        final JDialog dialog = window(JDialog.class);
        onEdt(() -> {
            // Sets the chooser's colour directly, as picking it would, then confirms.
            find(dialog, JColorChooser.class, null).setColor(color);
            find(dialog, JButton.class, "OK").doClick();
        });
        settle();
    }

    @Test
    public void colourButtonsRecolourTheSelectedFigure() throws Exception {
        open();
        onEdt(() -> {
            button("Rectangle").doClick();
            // Fill Color stays disabled until a figure is selected. A click at (50, 50) inside the
            // rectangle selects it and enables the colour and Delete buttons.
            assertFalse(button("Fill Color").isEnabled());
            click(myEditor, 50, 50);
            assertTrue(button("Fill Color").isEnabled() && button("Line Color").isEnabled()
                    && button("Delete").isEnabled());
        });
        chooseColour("Fill Color", Color.BLUE);
        chooseColour("Line Color", Color.YELLOW);
        ColorRGB fill = figures().get(0).getFillColor();
        ColorRGB line = figures().get(0).getLineColor();
        assertArrayEquals(new int[] {0, 0, 255, 255, 255, 0}, new int[] {fill.getRed(), fill.getGreen(),
            fill.getBlue(), line.getRed(), line.getGreen(), line.getBlue()});
        // Both the editor and the thumbnail repaint with the new fill.
        assertEquals(Color.BLUE, onEdt(() -> pixel(myEditor, 50, 50)));
        assertEquals(Color.BLUE, thumbnailPixel(0, 10, 10));
    }

    @Test
    public void newFrameJoinsTheMovieAndIsShown() throws Exception {
        open();
        onEdt(() -> {
            button("Rectangle").doClick();
            find(myWindow, JMenuItem.class, "New frame").doClick();
        });
        assertEquals(2, myMovie.getSize());
        assertEquals(0, myMovie.getFrame(1).getGraphicalObjects().size());
        // The editor switches to the new, empty frame, so the point that was red is now white.
        assertEquals(Color.WHITE, onEdt(() -> pixel(myEditor, 50, 50)));
        assertEquals(2, strip().getComponentCount());
        // a figure added now goes to the new frame
        onEdt(() -> button("Ellipse").doClick());
        assertTrue(myMovie.getFrame(1).getGraphicalObjects().get(0) instanceof Ellipse);

        // a strip built without frames chooses the first one added
        final List<Integer> chosen = new ArrayList<Integer>();
        onEdt(() -> {
            // A pane built on an empty movie, so the frame added next is its first one.
            PreviewPane pane = new PreviewPane(new Movie(), 0.2, 600, 600);
            pane.addListener(chosen::add);
            pane.addNewFrame(new Frame());
        });
        // Adding the first frame tells listeners that index 0 is chosen.
        assertEquals(Arrays.asList(0), chosen);
    }

    @Test
    public void thumbnailClickShowsItsFrame() throws Exception {
        open();
        onEdt(() -> {
            button("Rectangle").doClick();
            find(myWindow, JMenuItem.class, "New frame").doClick();
            // find returns the first thumbnail, which belongs to the frame holding the rectangle,
            // so the editor goes back to it.
            click(find(myWindow, Thumbnail.class, null), 10, 10);
        });
        assertEquals(RED, onEdt(() -> pixel(myEditor, 50, 50)));
    }

    private void menu(String item, File file, boolean approve) throws Exception {
        chooseFile(find(myWindow, JMenuItem.class, item), file, approve);
    }

    @Test
    public void saveWritesTheWholeMovie() throws Exception {
        open();
        onEdt(() -> {
            button("Rectangle").doClick();
            find(myWindow, JMenuItem.class, "New frame").doClick();
            button("Ellipse").doClick();
        });
        // A .txt name only shows the message, and the file is not created.
        menu("Save", new File(myFolder.getRoot(), "movie.txt"), true);
        assertEquals("wrong expansion", message());
        assertFalse(new File(myFolder.getRoot(), "movie.txt").exists());
        // The parent directory does not exist, so the write fails and the action shows "IO
        // problem".
        menu("Save", new File(myFolder.getRoot(), "missing/movie.xml"), true);
        assertEquals("IO problem", message());

        File file = new File(myFolder.getRoot(), "movie.xml");
        menu("Save", file, true);
        settle();
        // Reading the file back with MovieLoader checks that both frames were saved in order with
        // their figures.
        IMovie saved = new MovieLoader().read(file.getAbsolutePath());
        assertEquals(2, saved.getSize());
        assertTrue(saved.getFrame(0).getGraphicalObjects().get(0) instanceof Rectangle);
        assertTrue(saved.getFrame(1).getGraphicalObjects().get(0) instanceof Ellipse);
    }

    @Test
    public void openShowsTheLoadedMovie() throws Exception {
        File file = writeBlueRectangleMovie(myFolder.newFile("loaded.xml"));
        open();

        // A .txt file chosen for Open only shows the message.
        menu("Open", myFolder.newFile("loaded.txt"), true);
        assertEquals("wrong expansion", message());
        // a file highlighted and then cancelled is not opened
        menu("Open", file, false);
        settle();
        // Still one thumbnail, so the cancelled file was not loaded.
        assertEquals(1, strip().getComponentCount());
        menu("Open", file, true);
        settle();
        // The loaded movie replaces the empty one. Its first frame, the blue rectangle, is shown
        // in the editor and the first thumbnail.
        assertEquals(Color.BLUE, onEdt(() -> pixel(myEditor, 50, 50)));
        assertEquals(Color.BLUE, thumbnailPixel(0, 10, 10));
        assertEquals(2, strip().getComponentCount());
        // The second thumbnail shows the loaded movie's empty frame.
        assertEquals(Color.WHITE, thumbnailPixel(1, 10, 10));
    }
}
