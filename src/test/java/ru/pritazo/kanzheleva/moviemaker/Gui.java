package ru.pritazo.kanzheleva.moviemaker;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ru.pritazo.kanzheleva.moviemaker.movie.ColorRGB;
import ru.pritazo.kanzheleva.moviemaker.movie.Frame;
import ru.pritazo.kanzheleva.moviemaker.movie.IMovie;
import ru.pritazo.kanzheleva.moviemaker.movie.Movie;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.Rectangle;
import ru.pritazo.kanzheleva.moviemaker.ui.frame.JDrawer;
import ru.pritazo.kanzheleva.moviemaker.xml.MovieSaver;

/**
 * Test helper: runs code on the event thread, finds components and answers modal dialogs the way
 * a user would.
 */
public final class Gui {
    private Gui() {
    }

    public static <T> T onEdt(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<T>(task);
        SwingUtilities.invokeAndWait(future);
        return future.get();
    }

    public static void onEdt(Runnable task) throws Exception {
        SwingUtilities.invokeAndWait(task);
    }

    /**
     * Waits until the event thread has run what is queued, such as the rest of an action whose
     * dialog has just closed.
     */
    public static void settle() throws Exception {
        onEdt(() -> {
        });
    }

    /**
     * Clicks without waiting, for a button whose action opens a modal dialog.
     */
    public static void clickLater(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    /**
     * The first component of the type under root, menus included, whose button text is text
     * (any text when null).
     */
    public static <T extends Component> T find(Component root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null
                || root instanceof AbstractButton && text.equals(((AbstractButton) root).getText()))) {
            return type.cast(root);
        }
        Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents()
                : root instanceof Container ? ((Container) root).getComponents() : new Component[0];
        for (Component child : children) {
            T found = find(child, type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static <T extends Window> T window(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    return type.cast(window);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    /**
     * Types text into the showing input dialog and presses OK, or presses Cancel when text is null.
     */
    public static void answer(final String text) throws Exception {
        final JDialog dialog = window(JDialog.class);
        onEdt(() -> {
            if (text != null) {
                find(dialog, JTextField.class, null).setText(text);
            }
            find(dialog, JButton.class, text == null ? "Cancel" : "OK").doClick();
        });
    }

    /**
     * Reads the showing message dialog and closes it with OK.
     */
    public static String message() throws Exception {
        final JDialog dialog = window(JDialog.class);
        return onEdt(() -> {
            String text = String.valueOf(find(dialog, JOptionPane.class, null).getMessage());
            find(dialog, JButton.class, "OK").doClick();
            return text;
        });
    }

    /**
     * Clicks the item that opens a file chooser, highlights the file in it, then presses Open or
     * Save, or Cancel when approve is false.
     */
    public static void chooseFile(AbstractButton opener, final File file, final boolean approve)
            throws Exception {
        clickLater(opener);
        final JDialog dialog = window(JDialog.class);
        onEdt(() -> {
            JFileChooser chooser = find(dialog, JFileChooser.class, null);
            chooser.setSelectedFile(file);
            if (approve) {
                chooser.approveSelection();
            } else {
                chooser.cancelSelection();
            }
        });
    }

    public static void mouse(Component target, int id, int x, int y) {
        target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(),
                InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
    }

    public static void click(Component target, int x, int y) {
        mouse(target, MouseEvent.MOUSE_PRESSED, x, y);
        mouse(target, MouseEvent.MOUSE_RELEASED, x, y);
        mouse(target, MouseEvent.MOUSE_CLICKED, x, y);
    }

    /**
     * Presses at the first point, drags through every point, the first included, and releases at
     * the last.
     */
    public static void drag(Component target, int... xy) {
        mouse(target, MouseEvent.MOUSE_PRESSED, xy[0], xy[1]);
        for (int i = 0; i < xy.length; i += 2) {
            mouse(target, MouseEvent.MOUSE_DRAGGED, xy[i], xy[i + 1]);
        }
        mouse(target, MouseEvent.MOUSE_RELEASED, xy[xy.length - 2], xy[xy.length - 1]);
    }

    /**
     * The colour the drawer paints at a point of its unscaled picture.
     */
    public static Color pixel(JDrawer drawer, int x, int y) {
        BufferedImage image = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        drawer.paintComponent(g);
        g.dispose();
        return new Color(image.getRGB(x, y));
    }

    /**
     * Saves to the file a movie of two frames, the first holding a blue 100x100 rectangle at the
     * origin and the second empty.
     */
    public static File writeBlueRectangleMovie(File file) throws Exception {
        IMovie movie = new Movie();
        Frame first = new Frame();
        first.addFigure(new Rectangle(new ColorRGB(0, 0, 0), new ColorRGB(0, 0, 255), 0, 0, 100, 100, 0, 0, 0));
        movie.addFrame(first);
        movie.addFrame(new Frame());
        new MovieSaver().write(file.getAbsolutePath(), movie);
        return file;
    }

    public static void disposeWindows() throws Exception {
        onEdt(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }
}
