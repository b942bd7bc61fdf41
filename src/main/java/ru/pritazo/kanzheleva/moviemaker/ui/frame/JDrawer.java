/*
 * Paints one frame's graphical objects over a white background, scaled by separate x and y
 * factors. It keeps the object list taken from the frame and walks it on every paint; setFrame
 * swaps in another frame's list and asks for a repaint. Each element is turned into a Shape by the
 * shared ShapeMaker visitor, rotated about its own centre, then filled and outlined.
 */
package ru.pritazo.kanzheleva.moviemaker.ui.frame;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.JComponent;

import ru.pritazo.kanzheleva.moviemaker.movie.IFrame;
import ru.pritazo.kanzheleva.moviemaker.movie.IGraphicalObject;
import ru.pritazo.kanzheleva.moviemaker.ui.visitor.ShapeMaker;

@SuppressWarnings("serial")
public class JDrawer extends JComponent {
   
    
    private static final long serialVersionUID = 1L;
	private List<IGraphicalObject> myListFrame;
    protected int myWidth;
    protected int myHeight;
    private double myXScale;
    private double myYScale;
    


 
    public JDrawer(IFrame frame, int width, int height, double xScale, double yScale) {        
        myWidth = width;
        myHeight = height;
        
        myXScale = xScale;
        myYScale = yScale;
        myListFrame = frame.getGraphicalObjects();
        setBackground(Color.white);

    }

    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;
        // The scale is applied first, so the background and every shape are given in frame
        // coordinates. With width 600 and xScale 0.2, the white fill covers 120 device pixels.
        g2.transform(AffineTransform.getScaleInstance(myXScale, myYScale));
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
			RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(Color.white);
        g2.fill(new Rectangle2D.Double(0, 0, myWidth, myHeight));         
        for (IGraphicalObject element : myListFrame) {
        	drawElement(g2, element);
        }       
    }
    
    public void setFrame(IFrame frame) {
    	myListFrame = frame.getGraphicalObjects();
    	repaint();
    }
    
    private void drawElement(Graphics2D g2, IGraphicalObject element) {
    	Shape s = element.visit(ShapeMaker.getInstance(), null);
    	// The element's rotation is composed onto the scale, and restoring the saved transform
    	// afterwards keeps one element's rotation from carrying over into the next.
    	AffineTransform last = g2.getTransform();
        g2.transform(AffineTransform.getRotateInstance(element.getRotationAngle(),
		 element.getRotationCenter().getX(), element.getRotationCenter().getY()));
		// Colours are rebuilt from their red, green and blue parts only, so they paint fully
		// opaque.
		g2.setColor(new Color(element.getFillColor().getRed(), element.getFillColor().getGreen(),
				element.getFillColor().getBlue()));
		g2.fill(s);
		g2.setColor(new Color(element.getLineColor().getRed(), element.getLineColor().getGreen(),
				element.getLineColor().getBlue()));
		g2.draw(s);
		g2.setTransform(last);
    }
    
}
