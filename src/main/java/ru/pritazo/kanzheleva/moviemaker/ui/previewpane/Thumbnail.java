/*
 * A clickable frame thumbnail that draws its frame through super.paintComponent and adds a dark
 * blue border when the owning PreviewPane reports it as chosen. Left clicks go to
 * PreviewPane.Choose, which moves the selection and repaints both thumbnails.
 */
package ru.pritazo.kanzheleva.moviemaker.ui.previewpane;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

import ru.pritazo.kanzheleva.moviemaker.movie.IFrame;
import ru.pritazo.kanzheleva.moviemaker.ui.frame.JDrawer;

public class Thumbnail extends JDrawer {

    private static final long serialVersionUID = 1L;
    private PreviewPane myParent;
    /**
     * Index handed to the pane's listener when this thumbnail is chosen.
     */
    private int myFrameNumber;
    
    public Thumbnail(PreviewPane parent, IFrame frame, int width, int height, double xScale, double yScale, int frameNumber) {
        super(frame, width, height, xScale, yScale);
        myParent = parent;
        myFrameNumber = frameNumber;
        this.addMouseListener(new MouseListener());
    }

    public int getFrameNumber() {
        return myFrameNumber;
    }
    
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // The border is painted after the frame so it lies on top; the selection itself is stored
        // only in the pane.
        if (myParent.isThisChoosen(this)) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setColor(new Color(0, 0, 140));
            drawBorder(g2);
        }
    }

    private void drawBorder(Graphics2D g2) {
        // Four nested outlines: the left and top edges step in one pixel each, giving a 4-pixel
        // band, while the right and bottom edges all stay at myWidth and myHeight.
        g2.draw(new Rectangle2D.Double(0d, 0d, myWidth, myHeight));
        g2.draw(new Rectangle2D.Double(1d, 1d, myWidth - 1, myHeight - 1));
        g2.draw(new Rectangle2D.Double(2d, 2d, myWidth - 2, myHeight - 2));
        g2.draw(new Rectangle2D.Double(3d, 3d, myWidth - 3, myHeight - 3));
    }
    
    public class MouseListener extends MouseInputAdapter {
        
        public void mouseClicked(MouseEvent e) {
            // Only a left click selects; other buttons are ignored.
            if (SwingUtilities.isLeftMouseButton(e)) {
                myParent.Choose(Thumbnail.this);
            }
        }
    }
}
