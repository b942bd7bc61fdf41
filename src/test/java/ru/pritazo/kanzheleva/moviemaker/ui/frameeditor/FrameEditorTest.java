/*
 * Drives a FrameEditor on a 600 by 600 field through simulated clicks and drags on the Swing event
 * thread. It checks selection, colouring, deletion, moving and resizing against the figures held
 * in the shared Frame. Each test builds the editor with makeEditor, whose listener appends every
 * figureSelected value to mySelections, so the last entry is the newest selection state. Figures
 * are read back by index, with later-added figures at higher indices, and boxes are compared as x,
 * y, width, height.
 */
package ru.pritazo.kanzheleva.moviemaker.ui.frameeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.pritazo.kanzheleva.moviemaker.Gui.click;
import static ru.pritazo.kanzheleva.moviemaker.Gui.drag;
import static ru.pritazo.kanzheleva.moviemaker.Gui.onEdt;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ru.pritazo.kanzheleva.moviemaker.movie.ColorRGB;
import ru.pritazo.kanzheleva.moviemaker.movie.Frame;
import ru.pritazo.kanzheleva.moviemaker.movie.IGraphicalObject;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.Ellipse;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.IRectangularFigure;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.Polygon;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.Rectangle;

public class FrameEditorTest {
    private final Frame myFrame = new Frame();
    /**
     * Holds every figureSelected argument in arrival order; the tests read only the last one.
     */
    private final List<Boolean> mySelections = new ArrayList<Boolean>();
    private FrameEditor myEditor;

    private void makeEditor() {
        // The field is 600 by 600, and the tests below expect moves and resizes that would push a
        // figure past 0 or 600 to be refused.
        myEditor = new FrameEditor(myFrame, 600, 600, 1.0, 1.0);
        myEditor.addChangeListener(new IChangaListener() {
            public void figureSelected(boolean selected) {
                mySelections.add(selected);
            }

            public void frameChange() {
            }
        });
    }

    private IGraphicalObject figure(int index) {
        return myFrame.getGraphicalObjects().get(index);
    }

    /**
     * Casts to IRectangularFigure, so passing a polygon here throws ClassCastException; comparing
     * one array reports all four numbers together on a mismatch.
     */
    private static void assertBox(IGraphicalObject figure, int x, int y, int width, int height) {
        IRectangularFigure box = (IRectangularFigure) figure;
        assertArrayEquals(new int[] {x, y, width, height},
                new int[] {box.getPosition().getX(), box.getPosition().getY(), box.getWidth(), box.getHeight()});
    }

    @Test
    public void clickSelectsTopmostFigureAndEmptyClickDeselects() throws Exception {
        onEdt(() -> {
            makeEditor();
            myEditor.addFigure(new Rectangle(), 0);
            myEditor.addFigure(new Ellipse(), 0);
            // Both figures cover (50, 50), and the ellipse, added last at index 1, is the one that
            // takes the colour.
            click(myEditor, 50, 50);
            assertEquals(Boolean.TRUE, mySelections.get(mySelections.size() - 1));
            myEditor.setFillColor(Color.BLUE);
            assertEquals(255, ((Ellipse) figure(1)).getFillColor().getBlue());
            assertEquals(0, ((Rectangle) figure(0)).getFillColor().getBlue());

            // (300, 300) lies outside both 100 by 100 figures at the origin, so the click clears
            // the selection.
            click(myEditor, 300, 300);
            assertEquals(Boolean.FALSE, mySelections.get(mySelections.size() - 1));
            // with nothing selected a colour reaches no figure
            myEditor.setFillColor(Color.GREEN);
            assertEquals(0, figure(0).getFillColor().getGreen());
            assertEquals(0, figure(1).getFillColor().getGreen());
        });
    }

    @Test
    public void deleteRemovesSelectedFigure() throws Exception {
        onEdt(() -> {
            makeEditor();
            myEditor.addFigure(new Rectangle(), 0);
            myEditor.addFigure(new Polygon(), 3);
            // (10, 10) picks the rectangle, so the polygon is what survives the delete, and the
            // listener then reports that nothing is selected.
            click(myEditor, 10, 10);
            myEditor.deleteFigure();
            assertEquals(1, myFrame.getGraphicalObjects().size());
            assertTrue(figure(0) instanceof Polygon);
            assertEquals(Boolean.FALSE, mySelections.get(mySelections.size() - 1));
        });
    }

    @Test
    public void dragMovesFigureAndKeepsItInsideField() throws Exception {
        onEdt(() -> {
            makeEditor();
            myEditor.addFigure(new Rectangle(), 0);
            // The rectangle starts at (0, 0), and the pointer offset of 30, 20 moves it to (30,
            // 20).
            drag(myEditor, 50, 50, 80, 70);
            assertBox(figure(0), 30, 20, 100, 100);
            // each step of 100 to the right is taken while the figure stays in, then dropped
            drag(myEditor, 80, 70, 180, 70, 280, 70, 380, 70, 480, 70, 580, 70);
            // Steps carry x from 30 through 130, 230 and 330 to 430; the next would put the right
            // edge at 630, past 600.
            assertBox(figure(0), 430, 20, 100, 100);

            myEditor.addFigure(new Polygon(), 4);
            // the top vertex would leave the field on the second step
            drag(myEditor, 40, 40, 40, 60, 40, 20);
            // The four-vertex polygon starts with y {40, 80, 40, 0}; the +20 step is taken, and
            // the -40 step would take the top vertex to -20.
            assertArrayEquals(new int[] {60, 100, 60, 20}, ((Polygon) figure(1)).getY());
        });
    }

    @Test
    public void cornerHandleResizesAndKeepsSidesAtLeastFour() throws Exception {
        // Added to the frame before the editor exists, so the editor must show figures already in
        // its frame; the box sits flush with the field's bottom-right corner.
        myFrame.addFigure(new Rectangle(new ColorRGB(0, 0, 0), new ColorRGB(0, 0, 0), 500, 500, 100, 100, 0, 0, 0));
        onEdt(() -> {
            makeEditor();
            click(myEditor, 550, 550);
            // the top-left corner grows the figure although its right and bottom edges touch the
            // field's
            drag(myEditor, 500, 500, 450, 460);
            assertBox(figure(0), 450, 460, 150, 140);
            // The bottom-right handle sits at (600, 600); dragging it to (560, 580) keeps the
            // top-left corner and leaves 560 - 450 = 110 by 580 - 460 = 120.
            drag(myEditor, 600, 600, 560, 580);
            assertBox(figure(0), 450, 460, 110, 120);
            // a side of 2 is refused, a side of 4 is taken
            drag(myEditor, 450, 460, 558, 460);
            // The right edge stays at 560, so a left edge at 558 would leave width 2, while 556
            // leaves width 4.
            assertBox(figure(0), 450, 460, 110, 120);
            drag(myEditor, 450, 460, 556, 460);
            assertBox(figure(0), 556, 460, 4, 120);
        });
    }

    @Test
    public void addedFigureOrOtherFrameDropsTheOldHandles() throws Exception {
        onEdt(() -> {
            makeEditor();
            myEditor.addFigure(new Rectangle(), 0);
            click(myEditor, 50, 50);
            // Adding a figure clears the rectangle's handles even though the rectangle itself is
            // unchanged.
            myEditor.addFigure(new Ellipse(), 0);
            // the rectangle's bottom-right handle was here, and no figure lies under it
            drag(myEditor, 100, 100, 120, 120);
            assertBox(figure(0), 0, 0, 100, 100);
            assertBox(figure(1), 0, 0, 100, 100);

            // (50, 50) now picks the ellipse at index 1; swapping in an empty frame must drop its
            // handles too, so the drag leaves the ellipse in myFrame untouched.
            click(myEditor, 50, 50);
            myEditor.setFrame(new Frame());
            drag(myEditor, 100, 100, 120, 120);
            assertBox(figure(1), 0, 0, 100, 100);
        });
    }

    @Test
    public void vertexHandleMovesOnlyThatVertex() throws Exception {
        onEdt(() -> {
            makeEditor();
            myEditor.addFigure(new Polygon(), 4);
            // The polygon's vertices are (80, 40), (40, 80), (0, 40) and (40, 0); the click
            // selects it so its vertex handles appear.
            click(myEditor, 40, 40);
            // Only vertex 0 follows the drag from (80, 40) to (120, 60); the other three keep
            // their coordinates.
            drag(myEditor, 80, 40, 120, 60);
            Polygon polygon = (Polygon) figure(0);
            assertArrayEquals(new int[] {120, 40, 0, 40}, polygon.getX());
            assertArrayEquals(new int[] {60, 80, 40, 0}, polygon.getY());
            // a vertex is not dragged out of the field
            drag(myEditor, 120, 60, 120, -10);
            assertArrayEquals(new int[] {60, 80, 40, 0}, polygon.getY());
        });
    }
}
