/*
 * Lets the user choose, drag and resize the figures of one frame with the mouse, on top of the
 * drawing done by JDrawer. Each figure in myFiguresList has a hit-test Shape at the same index in
 * myShapeList, and the chosen figure also has handles (myMovePoints) with their own Shapes. Each
 * mouse drag goes to the current IState, which acts and returns the next state, while clicks and
 * releases also reset the state. Selection changes and edits are reported to the IChangaListener,
 * which must be set with addChangeListener before any selection or edit happens.
 */
package ru.pritazo.kanzheleva.moviemaker.ui.frameeditor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Point2D;
import java.util.LinkedList;
import java.util.List;

import ru.pritazo.kanzheleva.moviemaker.movie.ColorRGB;
import ru.pritazo.kanzheleva.moviemaker.movie.IFrame;
import ru.pritazo.kanzheleva.moviemaker.movie.IGraphicalObject;
import ru.pritazo.kanzheleva.moviemaker.movie.Moviable;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.PolyFigure;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.RectangularFigure;
import ru.pritazo.kanzheleva.moviemaker.ui.frame.JDrawer;
import ru.pritazo.kanzheleva.moviemaker.ui.frame.MovePointsListMaker;
import ru.pritazo.kanzheleva.moviemaker.ui.visitor.ShapeMaker;

public class FrameEditor extends JDrawer {
    private static final long serialVersionUID = 1L;
    private IFrame myFrame;
    /**
     * Hit-test shapes kept index-aligned with myFiguresList; fillShapeList rebuilds them all and
     * changeShapeInList renews one.
     */
    private List<Shape> myShapeList;
    /**
     * Index of the chosen figure in myFiguresList, or -1 when none is chosen.
     */
    private int myUsedFigure = -1;
    private List<IGraphicalObject> myFiguresList;
    /**
     * Last mouse position seen in a drag; each step acts on the difference from it and then stores
     * the new position.
     */
    private int myOldX = 0;
    private int myOldY = 0;
    private IState myState;
    /**
     * Handles of the chosen figure. For rectangular figures the code treats indices 0 to 3 as the
     * top-left, top-right, bottom-right and bottom-left corners.
     */
    private List<Moviable> myMovePoints;
    private List<Shape> myMovePointsShapeList; 
    /**
     * Index of the handle being dragged while resizing, or -1.
     */
    private int myPoint = -1;
    private IChangaListener myChangaListener;
    
    /**
     * The state objects hold no fields of their own, so one shared instance of each is enough.
     */
    private BeforeFigureChosen beforeFigureChosen = new BeforeFigureChosen();
    private FigureChosen figureChosen = new FigureChosen();
    private FigureMove figureMove = new FigureMove();
    private FigureResize figureResize = new FigureResize();
    /**
     * Field size; moves and resizes are refused if they would take a figure outside 0..myWidth by
     * 0..myHeight.
     */
    private int myWidth;
    private int myHeight;
    
    /**
     * One drag step: it acts on the editor's fields and returns the state that handles the next
     * drag.
     */
    private interface IState {
        IState mouseDragged(Point point);

    }
    
    /**
     * The initial selection is set directly instead of through chooseFigure, so no listener is
     * needed during construction.
     */
    public FrameEditor(IFrame frame, int width, int height, double xScale, double yScale) {
        super(frame, width, height, xScale, yScale);
        myFrame = frame;
        myWidth = width;
        myHeight = height;
        addMouseMotionListener(new MouseDraggedListener());
        addMouseListener(new MouseActionListener());
        fillShapeList();
        myUsedFigure = -1;
        myFiguresList = myFrame.getGraphicalObjects();
        myState = beforeFigureChosen;
    }
    
    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void addChangeListener(IChangaListener changeListaner) {
        myChangaListener = changeListaner;
    }
    
    /**
     * Records the selection and tells the listener whether anything is now chosen.
     */
    private void chooseFigure(int number) {
        myUsedFigure = number;
        if (number == -1) {
            // The old handles no longer apply, so the next drag starts with nothing chosen.
            myState = beforeFigureChosen;
            myChangaListener.figureSelected(false);
        } else {
            myChangaListener.figureSelected(true);
        }
    }
    
    @Override
    public void setFrame(IFrame frame) {
        // Must come before fillShapeList, which reads the figures from myFrame. The selection and
        // the drag state are reset because old indices and handles no longer apply.
        myFrame = frame;
        super.setFrame(frame);
        fillShapeList();
        chooseFigure(-1);
    }
    
    /**
     * Deselects first, then gives the figure default geometry through FigureFieldsFiller, with n
     * as the point count for polygons and polylines. All hit shapes are rebuilt after the figure
     * is appended, so their indices stay aligned.
     */
    public void addFigure(IGraphicalObject figure, int n) {
        chooseFigure(-1);
        figure.visit(new FigureFieldsFiller(), n);
        myFrame.addFigure(figure);
        fillShapeList();
        repaint();
        myChangaListener.frameChange();
    }
    
    /**
     * Does nothing when no figure is chosen; only the red, green and blue parts of the colour are
     * kept.
     */
    public void setFillColor(Color color) {
        if (myUsedFigure != -1) {
            myFiguresList.get(myUsedFigure)
                    .setFillColor(new ColorRGB(color.getRed(), 
                            color.getGreen(), color.getBlue()));
            repaint();
        }
    }
    
    public void setLineColor(Color color) {
        if (myUsedFigure != -1) {
            myFiguresList.get(myUsedFigure)
                    .setLineColor(new ColorRGB(color.getRed(), 
                            color.getGreen(), color.getBlue()));
            repaint();
        }
    }
    
    /**
     * Re-reads the frame's figure list as well, so both lists follow a replaced frame.
     */
    private void fillShapeList() {
        myShapeList = new LinkedList<Shape>();
        myFiguresList = myFrame.getGraphicalObjects();
        for (IGraphicalObject element: myFiguresList) {
            myShapeList.add(element.visit(ShapeMaker.getInstance(), null));
        }
        
    }
    
    /**
     * Needs myMovePoints from setOldValueAndFillList; it runs after every handle change so that
     * painting and hit tests match the handles.
     */
    private void fillMovePointsList() {
        myMovePointsShapeList = new LinkedList<Shape>();
        for (Moviable movePoint: myMovePoints) {
            myMovePointsShapeList.add(movePoint.visit(ShapeMaker.getInstance(), null));
        }
    }
    
    /**
     * Returns the first handle whose shape contains the point, or -1.
     */
    private int searchChosenMovePoint(Point2D point) {
        int index = -1;
        for (Shape shape: myMovePointsShapeList) {
            index++;
            if (shape.contains(point)) {
                return index;
            }
        }
        return -1;
    }
    
    // returns the topmost (last drawn) figure under the point
    private int searchChosenFigure(Point2D point) {
        int index = -1;
        int newUsedFigure = -1;
        for (Shape shape: myShapeList) {
            index++;
            if (shape.contains(point)) {
                newUsedFigure = index;
            }
        }
        return newUsedFigure;
    }
    
    /**
     * Drops the shape at this index and appends a fresh one for the figure at the same index, so
     * the shape ends up last. The lists stay aligned because every caller uses the chosen figure,
     * which setOldValueAndFillList moves to the end of myFiguresList.
     */
    public void changeShapeInList(int index) {
        myShapeList.remove(index);
        myShapeList.add(myFiguresList.get(index).visit(ShapeMaker.getInstance(), null));
    }
    
    private class BeforeFigureChosen implements IState {

        /**
         * A drag that starts on a figure chooses it, brings it to the top and goes straight into
         * moving; a drag over empty space stays in this state.
         */
        @Override
        public IState mouseDragged(Point point) {
            myUsedFigure = searchChosenFigure(point);
            if (myUsedFigure != -1) {
                setOldValueAndFillList(point);
                return figureMove;
            }
            return beforeFigureChosen;
        }
        
    }
    
    private class MouseDraggedListener extends MouseMotionAdapter {
        @Override
        public void mouseDragged(MouseEvent e) {
            // Each state decides the next one, so a single drag can pass from choosing into
            // moving.
            myState = myState.mouseDragged(e.getPoint());
        }

        @Override
        public void mouseMoved(MouseEvent e) {
        }
    }
    
    /**
     * Handles win over figures: a drag that starts on a handle resizes. Otherwise a drag on
     * another figure chooses and moves it, a drag on the chosen figure moves it from this point,
     * and a drag on empty space deselects.
     */
    private class FigureChosen implements IState {
        @Override
        public IState mouseDragged(Point point) {
            myPoint = searchChosenMovePoint(point); 
            if (myPoint != -1) {
                myOldX = (int)point.getX();
                myOldY = (int)point.getY();
                myChangaListener.frameChange();
                return figureResize;
            }
            int usedFigure = searchChosenFigure(point);
            if (usedFigure != -1) {
                if (myUsedFigure != usedFigure) {
                    chooseFigure(usedFigure);
                    setOldValueAndFillList(point);
                    return figureMove;
                }
                myOldX = (int)point.getX();
                myOldY = (int)point.getY();
                myChangaListener.frameChange();
                return figureMove;
            }
            chooseFigure(-1);
            return beforeFigureChosen;
        }
    }
    
    private class FigureMove implements IState {
        @Override
        public IState mouseDragged(Point point) {
            // A step that would push the figure out of the field is skipped, but the old position
            // still advances. The next step is then measured from here, and the skipped distance
            // is never applied.
            IGraphicalObject figure = myFiguresList.get(myUsedFigure);
            int dx = (int)point.getX() - myOldX;
            int dy =  (int)point.getY() - myOldY;
            if (figure instanceof RectangularFigure) {
                // Passing the same delta for both corners tests the whole box shifted as one.
                if (!isInFieldRectangular(dx, dy, dx, dy)) {
                    fillMovePointsList();
                    myOldX = (int)point.getX();
                    myOldY = (int)point.getY();
                    repaint();
                    return figureMove;
                }
            } else if (figure instanceof PolyFigure) {
                // The -1 index tests every handle of the polyline shifted by the delta.
                if (!isInFieldPolyline(dx, dy, -1)) {
                    fillMovePointsList();
                    myOldX = (int)point.getX();
                    myOldY = (int)point.getY();
                    repaint();
                    return figureMove;
                }
            }
            
            figure.move((int)point.getX() - myOldX, (int)point.getY() - myOldY, 0, 0);
            // The handles shift by the same delta as the figure instead of being rebuilt from it.
            for (Moviable m: myMovePoints) {
                m.move((int)point.getX() - myOldX, (int)point.getY() - myOldY, 0, 0);
            }
            fillMovePointsList();
            changeShapeInList(myUsedFigure);
            myOldX = (int)point.getX();
            myOldY = (int)point.getY();
            repaint();
            myChangaListener.frameChange();
            return figureMove;
        }
        
    }
    private class FigureResize implements IState {
        @Override
        public IState mouseDragged(Point point) {
            // Dragging a polyline handle moves one vertex. Dragging a rectangle handle moves a
            // corner and shifts each neighbouring corner along one axis, so the four handles stay
            // a rectangle.
            IGraphicalObject figure = myFiguresList.get(myUsedFigure);
            int dx = (int)point.getX() - myOldX;
            int dy =  (int)point.getY() - myOldY;
            if (figure instanceof PolyFigure){
                if (isInFieldPolyline(dx, dy, myPoint)) {
                    ((PolyFigure)figure).movePoint(dx, dy, myPoint);
                    myMovePoints.get(myPoint).move(dx, dy, 0, 0);
                }
            } else {
                switch (myPoint) {
                // Corner 0 (top-left) moves by (dx, dy), corner 1 follows only in y, corner 3 only
                // in x, and corner 2 stays put.
                case 0:
                        // Both the minimum-size check and the field check must pass; if either
                        // fails the step is dropped, but myOldX and myOldY still advance below.
                        if (isResiziable(dx, dy, 0, 0)) {
                            if (isInFieldRectangular(dx, dy, 0, 0)) {
                                figure.move(dx, dy, -1 * dx, -1 * dy);
                                myMovePoints.get(0).move(dx, dy, 0, 0);
                                myMovePoints.get(1).move(0, dy, 0, 0);
                                myMovePoints.get(3).move(dx, 0, 0, 0);
                            }
                        }
                        break;
                case 1:
                        if (isResiziable(0, dy, dx, 0)) {
                            if (isInFieldRectangular(0, dy, dx, 0)) {
                                figure.move(0, dy, dx, -1 * dy);
                                myMovePoints.get(0).move(0, dy, 0, 0);
                                myMovePoints.get(1).move(dx, dy, 0, 0);
                                myMovePoints.get(2).move(dx, 0, 0, 0);
                            }
                        }
                        break;
                case 2:  
                        if (isResiziable(0, 0, dx, dy)) {
                            if (isInFieldRectangular(0, 0, dx, dy)) {
                                figure.move(0, 0, dx, dy);
                                myMovePoints.get(1).move(dx, 0, 0, 0);
                                myMovePoints.get(2).move(dx, dy, 0, 0);
                                myMovePoints.get(3).move(0, dy, 0, 0);  
                            }
                        }
                        break;
                case 3: 
                        if (isResiziable(dx, 0, 0, dy)) {
                            if (isInFieldRectangular(dx, 0, 0, dy)) {
                                figure.move(dx, 0, -1 * dx, dy);
                                myMovePoints.get(0).move(dx, 0, 0, 0);
                                myMovePoints.get(2).move(0, dy, 0, 0);
                                myMovePoints.get(3).move(dx, dy, 0, 0);
                            } 
                        }
                        break;
                default:
                        break;
                }
            }
            fillMovePointsList();
            changeShapeInList(myUsedFigure);
            repaint();
            myOldX = (int)point.getX();
            myOldY = (int)point.getY();
            myChangaListener.frameChange();
            return figureResize;
        }
        
        // keeps every side of the figure at least 4 pixels long
        private boolean isResiziable(int dx1, int dy1, int dx2, int dy2) {
            // Example: with corners 0 and 1 at x 0 and 100, dragging corner 0 right by dx1 = 97
            // gives 100 + 0 - 97 = 3, which is below 4, so the resize is refused.
            if (myMovePoints.get(1).getPosition().getX() - 
                    myMovePoints.get(0).getPosition().getX() + dx2 - dx1  < 4) {
                return false;
            }
            if (myMovePoints.get(2).getPosition().getY() - 
                    myMovePoints.get(1).getPosition().getY() + dy2 - dy1  < 4) {
                return false;
            }
            if (myMovePoints.get(2).getPosition().getX() - 
                    myMovePoints.get(3).getPosition().getX() + dx2 - dx1  < 4) {
                return false;
            }
            if (myMovePoints.get(3).getPosition().getY() - 
                    myMovePoints.get(0).getPosition().getY() + dy2 - dy1  < 4) {
                return false;
            }
            return true;
        }
        
    }
 
    /**
     * dx1 and dy1 shift the top and left edges, and dx2 and dy2 shift the bottom and right edges,
     * as in the corner cases. With myWidth 500 and the right edge at 490, dx2 = 15 gives 505, so
     * the step is refused.
     */
    private boolean isInFieldRectangular(int dx1, int dy1, int dx2, int dy2) {
        int upperY = myMovePoints.get(0).getPosition().getY() + dy1;
        int bottomY = myMovePoints.get(3).getPosition().getY() + dy2;
        int leftX = myMovePoints.get(0).getPosition().getX() + dx1;
        int rightX = myMovePoints.get(1).getPosition().getX() + dx2;
        if (upperY < 0 || bottomY > myHeight || leftX < 0  || rightX > myWidth) {
            return false;
        }
        return true;
    }
    
    // a negative point index checks the whole figure, otherwise only that point
    private boolean isInFieldPolyline(int dx, int dy, int point) {
        if (point <= -1) {
            int upper = myHeight;
            int bottom = 0;
            int left = myWidth;
            int right = 0;
            for (Moviable m: myMovePoints) {
                int x = m.getPosition().getX() + dx; 
                if (x < left) {
                    left = x;
                } else if (x > right) {
                    right = x;
                }
                int y = m.getPosition().getY() + dy; 
                if (y > bottom) {
                    bottom = y;
                } else if (y < upper) {
                    upper = y;
                }
            }
            if (upper < 0 || bottom > myHeight || left < 0  || right > myWidth) {
                return false;
            }
            return true;
        } else {
            // Only the dragged vertex is checked, since the other vertices do not move.
            int x = myMovePoints.get(point).getPosition().getX() + dx; 
            int y = myMovePoints.get(point).getPosition().getY() + dy;
            if (x > myWidth || x < 0 || y > myHeight || y < 0) {
                return false;
            }
            return true;
        }
    }
    
    private class MouseActionListener implements MouseListener {

        @Override
        public void mouseClicked(MouseEvent e) {
            // A click on another figure chooses it and shows its handles, and a click on the
            // chosen figure only returns to the chosen state. A click on empty space clears the
            // selection.
            int chosenFigure = searchChosenFigure(e.getPoint());
            if (chosenFigure == -1) {
                chooseFigure(-1);
                myState = beforeFigureChosen;
            } else if (chosenFigure != myUsedFigure) {
                chooseFigure(chosenFigure);
                setOldValueAndFillList(e.getPoint());
                myState = figureChosen;
                
                myChangaListener.frameChange();
            } else {
                myState = figureChosen;
            }
        }

        @Override
        public void mouseEntered(MouseEvent e) {}

        @Override
        public void mouseExited(MouseEvent e) {}

        @Override
        public void mousePressed(MouseEvent e) {}

        /**
         * When a drag ends, the state goes back to chosen or not chosen depending on myUsedFigure,
         * so the next drag starts with a fresh hit test.
         */
        @Override
        public void mouseReleased(MouseEvent e) {
            searchChosenFigure(e.getPoint());
            if (myUsedFigure == -1) {
                myState = new BeforeFigureChosen();
                repaint();
            } else {
                myState = new FigureChosen();
                repaint();
            }
        }
        
    }

    // brings the chosen figure to the top and builds its move points
    private void setOldValueAndFillList(Point point) {
        myOldX = (int)point.getX();
        myOldY = (int)point.getY();
        // Must run before the figure list is reordered: it moves this figure's shape to the end,
        // which is where the figure itself goes next.
        changeShapeInList(myUsedFigure);
        IGraphicalObject figure = myFiguresList.get(myUsedFigure);
        myFiguresList.remove(myUsedFigure);
        myFiguresList.add(myFiguresList.size(), figure);
        // The chosen index now points at the last slot, where the figure sits.
        chooseFigure(myFiguresList.size() - 1);
        // Handles are built once per selection from the figure; later drags move them in step with
        // it.
        myMovePoints = figure.visit(MovePointsListMaker.getInstance(), null);
        fillMovePointsList();
        repaint();
    }
    /**
     * Needs a chosen figure. Every later index shifts down by one, so all shapes are rebuilt.
     */
    public void deleteFigure() {
        myFiguresList.remove(myUsedFigure);
        chooseFigure(-1);
        fillShapeList();
        repaint();
        myState = beforeFigureChosen;
        myChangaListener.frameChange();
    }
    
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        // Handles are drawn over the frame only while a figure is chosen.
        if (myUsedFigure != -1) {
            g2.setColor(Color.BLACK);
            for (Shape s: myMovePointsShapeList) {
                g2.draw(s);
            }
        } 
    }
}
