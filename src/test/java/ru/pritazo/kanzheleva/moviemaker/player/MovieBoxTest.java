/*
 * GUI tests for the player window. Each test starts the player through Main.main on the event
 * thread, finds the MovieBox window, and drives its slider, start/pause button, speed dialog and
 * File menu through the Gui helpers. Every read of component state goes through onEdt. After each
 * test, all windows are disposed. The close test runs in a separate JVM, because the program is
 * expected to end there.
 */
package ru.pritazo.kanzheleva.moviemaker.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.pritazo.kanzheleva.moviemaker.Gui.chooseFile;
import static ru.pritazo.kanzheleva.moviemaker.Gui.clickLater;
import static ru.pritazo.kanzheleva.moviemaker.Gui.find;
import static ru.pritazo.kanzheleva.moviemaker.Gui.message;
import static ru.pritazo.kanzheleva.moviemaker.Gui.onEdt;
import static ru.pritazo.kanzheleva.moviemaker.Gui.pixel;
import static ru.pritazo.kanzheleva.moviemaker.Gui.settle;
import static ru.pritazo.kanzheleva.moviemaker.Gui.window;
import static ru.pritazo.kanzheleva.moviemaker.Gui.writeBlueRectangleMovie;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JSlider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ru.pritazo.kanzheleva.moviemaker.Gui;
import ru.pritazo.kanzheleva.moviemaker.main.player.Main;

public class MovieBoxTest {
    @Rule
    public TemporaryFolder myFolder = new TemporaryFolder();
    private MovieBox myBox;

    /**
     * Starts the player the way its README does, with its own 13-frame movie.
     */
    @Before
    public void open() throws Exception {
        onEdt(() -> Main.main(new String[0]));
        // window polls up to 100 times 50 ms, so the box has 5 s to appear.
        myBox = window(MovieBox.class);
    }

    @After
    public void close() throws Exception {
        Gui.disposeWindows();
    }

    private JSlider slider() {
        // find searches depth first and returns the first match, so this relies on the frame
        // slider being the first JSlider under the box.
        return find(myBox, JSlider.class, null);
    }

    private JButton button() {
        // Like slider(), this takes the first JButton found, which the tests use as the
        // start/pause button.
        return find(myBox, JButton.class, null);
    }

    private MoviePlayer player() {
        return find(myBox, MoviePlayer.class, null);
    }

    /**
     * The fill of the ball in frame n of the player's own movie, seen at its centre.
     */
    private void assertBallOfFrame(final int n) throws Exception {
        // For n = 7, the centre is at (150, 150) and the expected fill is (5, 140, 167).
        assertEquals(new Color(5, 20 * n, 167), onEdt(() -> pixel(player(), 80 + 10 * n, 80 + 10 * n)));
    }

    private void waitForStartLabel() throws Exception {
        // Polls up to 200 times 25 ms, so playback has 5 s to reach the end and put the label back
        // to "start".
        for (int i = 0; i < 200 && !"start".equals(onEdt(() -> button().getText())); i++) {
            Thread.sleep(25);
        }
        assertEquals("start", onEdt(() -> button().getText()));
    }

    @Test
    public void startAndPausePlayTheFramesInOrderThenRewind() throws Exception {
        final List<Integer> shown = new ArrayList<Integer>();
        onEdt(() -> {
            player().setNewDelay(40);
            // Records every slider change, so the list shows which frames were shown and in what
            // order.
            slider().addChangeListener(e -> shown.add(slider().getValue()));
            button().doClick();
            assertEquals("pause", button().getText());
        });
        // Polls from the test thread until playback reaches frame 3, then pauses.
        while (onEdt(() -> slider().getValue()) < 3) {
            Thread.sleep(5);
        }
        int paused = onEdt(() -> {
            button().doClick();
            return slider().getValue();
        });
        assertEquals("start", onEdt(() -> button().getText()));
        // The sleep gives a player that was still running time to move the slider, so an unchanged
        // value shows the pause held.
        Thread.sleep(200);
        assertEquals(paused, (int) onEdt(() -> slider().getValue()));

        onEdt(() -> button().doClick());
        waitForStartLabel();
        // The value at the pause is listed once, so resuming neither skips nor repeats a frame.
        // The run ends by rewinding to 0.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0), shown);
        assertTrue(onEdt(() -> player().isFrozen()));
        assertBallOfFrame(0);
    }

    @Test
    public void movingTheSliderShowsThatFrame() throws Exception {
        onEdt(() -> slider().setValue(7));
        assertBallOfFrame(7);
    }

    private void setRate(final int fps, final String button) throws Exception {
        // The item opens a modal dialog, so it is clicked with invokeLater; invokeAndWait would
        // block until the dialog closed.
        clickLater(find(myBox, JMenuItem.class, "Frames per second"));
        final SpeedDialog dialog = window(SpeedDialog.class);
        onEdt(() -> {
            find(dialog, JSlider.class, null).setValue(fps);
            find(dialog, JButton.class, button).doClick();
        });
        // Lets the rest of the menu action run after the dialog closes, before the caller asserts.
        settle();
    }

    @Test
    public void speedDialogSetsTheRateAndCancelKeepsTheConfirmedOne() throws Exception {
        setRate(0, "OK");
        // At 0 frames per second, start is disabled. Cancelling 30 leaves it disabled, so the
        // confirmed 0 is kept.
        assertFalse(onEdt(() -> button().isEnabled()));
        setRate(30, "Cancel");
        assertFalse(onEdt(() -> button().isEnabled()));

        setRate(40, "OK");
        assertTrue(onEdt(() -> button().isEnabled()));
        // 13 frames take 3.25 s at the starting 4 frames a second, 0.33 s at 40
        long start = System.nanoTime();
        onEdt(() -> button().doClick());
        waitForStartLabel();
        // 2 s lies between 0.33 s and 3.25 s, so only the 40 fps rate passes.
        assertTrue(System.nanoTime() - start < TimeUnit.MILLISECONDS.toNanos(2000));
    }

    @Test
    public void openLoadsAnotherMovie() throws Exception {
        File file = writeBlueRectangleMovie(myFolder.newFile("movie.xml"));

        chooseFile(find(myBox, JMenuItem.class, "Open"), myFolder.newFile("movie.txt"), true);
        assertEquals("wrong expansion", message());
        // a file highlighted and then cancelled is not loaded
        chooseFile(find(myBox, JMenuItem.class, "Open"), file, false);
        settle();
        // A maximum of 12 means the player's own 13 frames are still loaded.
        assertEquals(12, (int) onEdt(() -> slider().getMaximum()));

        chooseFile(find(myBox, JMenuItem.class, "Open"), file, true);
        settle();
        // The loaded movie has two frames, so the maximum is 1. The point (50, 50) lies inside its
        // 100x100 rectangle at the origin.
        assertEquals(1, (int) onEdt(() -> slider().getMaximum()));
        assertEquals(Color.BLUE, onEdt(() -> pixel(player(), 50, 50)));
    }

    /**
     * Opens the player and chooses File, Close; exits with 3 if the program is still running.
     */
    public static class CloseFromMenu {
        public static void main(String[] args) throws Exception {
            MovieBoxTest test = new MovieBoxTest();
            test.open();
            onEdt(() -> find(test.myBox, JMenuItem.class, "Close").doClick());
            // Reached only if Close returned without ending the JVM. 3 differs from the 0 the test
            // expects.
            System.exit(3);
        }
    }

    @Test
    public void closeEndsTheProgram() throws Exception {
        // Starts the same java binary with the same class path. inheritIO passes the child's
        // output through to the test's console.
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), CloseFromMenu.class.getName()).inheritIO().start();
        // waitFor returns false if the child is still running after 30 s.
        assertTrue(process.waitFor(30, TimeUnit.SECONDS));
        assertEquals(0, process.exitValue());
    }
}
