/*
 * Shows a movie's frames as a horizontal strip of scaled thumbnails inside a scroll pane and
 * tracks which one is selected. Each Thumbnail keeps a reference back to this pane. While
 * painting, it asks isThisChoosen whether to draw its border, and on a left click it calls Choose.
 * Choose repaints the old and new choice and passes the frame index to the one registered
 * IChooseListener. addNewFrame appends and selects a single thumbnail, while setNewMovie rebuilds
 * the whole strip.
 */
package ru.pritazo.kanzheleva.moviemaker.ui.previewpane;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ru.pritazo.kanzheleva.moviemaker.movie.IFrame;
import ru.pritazo.kanzheleva.moviemaker.movie.IMovie;

public class PreviewPane extends JScrollPane {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the thumbnails in frame order, so a thumbnail's index in this panel equals its frame
     * number.
     */
    private JPanel myPanel = new JPanel();
    private Thumbnail myChosen;
    private IChooseListener myChoseListener;
    private int myWidth;
    private int myHeight;
    private double myScale;

    public PreviewPane(IMovie movie, double scale, int width, int height) {
        this.setViewportView(myPanel);
        myPanel.setLayout(new GridLayout());
        // Each frame gets width * scale plus 10 pixels of horizontal room; for example 4 frames at
        // width 200 and scale 0.5 give 4 * 110 = 440 pixels, so the strip scrolls sideways.
        myPanel.setPreferredSize(new Dimension((int) (movie.getSize() * (width * scale + 10d)),  (int) (height * scale)));
        myWidth = width;
        myHeight = height;
        myScale = scale;
        for (int i = 0; i < movie.getSize(); i++) {
            Thumbnail thumbnail = new Thumbnail(this, movie.getFrame(i), width, height, scale, scale, i);
            if (i == 0) {
                myChosen = thumbnail;
            }
            myPanel.add(thumbnail);
        }
        // The visible area is one unscaled frame wide and 20 pixels taller than a thumbnail.
        this.setPreferredSize(new Dimension(width,  (int) (height * scale + 20d)));
    }

    public void redraw() {
        // Repaints only the selected thumbnail; the others keep their last painting.
        myChosen.repaint();
    }

    public boolean isThisChoosen(Thumbnail thumbnail) {
        // Identity comparison: a thumbnail counts as chosen only if it is the very object stored
        // in myChosen.
        if (myChosen == thumbnail) {
            return true;
        }
        return false;
    }

    /**
     * Both the old and the new choice are repainted so the border moves; a pane built without
     * frames has no old choice. addListener must have been called first, because the listener is
     * notified with the frame index.
     */
    public void Choose(Thumbnail thumbnail) {
        if (myChosen != null) {
            myChosen.repaint();
        }
        thumbnail.repaint();
        myChosen = thumbnail;
        myChoseListener.frameChosen(thumbnail.getFrameNumber());
    }

    public void addListener(IChooseListener listener) {
        myChoseListener = listener;
    }

    public void addNewFrame(IFrame frame) {
        Thumbnail thumbnail = new Thumbnail(this, frame, myWidth, myHeight, myScale, myScale,
                myPanel.getComponentCount());
        this.setViewportView(myPanel);
        myPanel.setPreferredSize(new Dimension(
                (int) ((1 + myPanel.getComponentCount()) * (myWidth * myScale + 10d)), 
                (int) (myHeight * myScale)));
        myPanel.setLayout(new GridLayout());
        myPanel.add(thumbnail);
        // The new frame becomes the selection and the listener receives its index.
        Choose(thumbnail);
        myPanel.repaint();
    }

    public void setNewMovie(IMovie movie) {
        this.setViewportView(myPanel);
        int counter = myPanel.getComponentCount();
        // Removes from the last index down, so every remaining index stays valid while removing.
        while (counter > 0) {
            counter--;
            myPanel.remove(counter);
        }
        myPanel.setPreferredSize(new Dimension((int) (movie.getSize() * (myWidth * myScale + 10d)),  (int) (myHeight * myScale)));
        myPanel.setLayout(new GridLayout());
        for (int i = 0; i < movie.getSize(); i++) {
            Thumbnail thumbnail = new Thumbnail(this, movie.getFrame(i), myWidth, myHeight, myScale, myScale, i);
            // For an empty movie no thumbnail is made, and myChosen keeps the previous thumbnail,
            // which is no longer in the panel.
            if (i == 0) {
                myChosen = thumbnail;
            }
            myPanel.add(thumbnail);
        }
    }
}
