/*
 * Builds a horizontal toolbar of eight buttons for adding ellipses, rectangles, rounded
 * rectangles, polylines and polygons, changing fill and line colours, and deleting. It attaches no
 * behaviour itself: the owner hands in ActionListeners through the add...Listener methods, and
 * setEnable switches the colour and delete buttons on or off as a figure becomes selected or not.
 */
package ru.pritazo.kanzheleva.moviemaker.ui.frame;

import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JToolBar;

@SuppressWarnings("serial")
public class AddPanel extends JToolBar {
    /**
     * Each button is created once in addButtons, which the constructor calls, so all of them are
     * non-null before any public method can run.
     */
    private JButton myEllipseButton;
    private JButton myRectangleButton;
    private JButton myRountRectangleButton;
    private JButton myPolyLineButton;
    private JButton myPolygonButton;
    private JButton myDeleteButton;
    private JButton myFillColorButton;
    private JButton myLineColorButton;
   
    private static final long serialVersionUID = 1L; 

    public AddPanel() {
    	super();
    	addButtons();
    	
    }
  
    private final void addButtons() {        
        myEllipseButton = new JButton("Ellipse");
        myRectangleButton = new JButton("Rectangle");
        myRountRectangleButton = new JButton("Rountrectangle");
        myPolyLineButton = new JButton("Polyline");
        myPolygonButton = new JButton("Polygon");
        myFillColorButton = new JButton("Fill Color");
        myLineColorButton = new JButton("Line Color");
        myDeleteButton = new JButton("Delete");
     
        // BoxLayout along X replaces the toolbar's own layout, and the add calls below set the
        // left-to-right order.
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
           
        add(myEllipseButton);
        add(myRectangleButton);
        add(myRountRectangleButton);
        add(myPolyLineButton);
        add(myPolygonButton);
        add(myFillColorButton);
        add(myLineColorButton);
        add(myDeleteButton);  
        }
    
    /**
     * Only the fill colour, line colour and delete buttons are toggled; the five shape buttons
     * stay enabled.
     */
    public void setEnable(boolean able) {
    	myFillColorButton.setEnabled(able);
		myLineColorButton.setEnabled(able);
		myDeleteButton.setEnabled(able);
    }
    
    /**
     * Listeners accumulate on the button instead of replacing each other, so every listener added
     * here fires on each click.
     */
    public void addEllipseListener(ActionListener actionListener) {
        myEllipseButton.addActionListener(actionListener);
    }
    
    public void addRectangleListener(ActionListener actionListener) {
        myRectangleButton.addActionListener(actionListener);
    }
    
    public void addRoundRectangleListener(ActionListener actionListener) {
        myRountRectangleButton.addActionListener(actionListener);
    }
    
    public void addPolyLineListener(ActionListener actionListener) {
        myPolyLineButton.addActionListener(actionListener);
    }
    
    public void addPolygonListener(ActionListener actionListener) {
        myPolygonButton.addActionListener(actionListener);
    }
    
    public void addFillColorListener(ActionListener actionListener) {
        myFillColorButton.addActionListener(actionListener);
    }
    
    public void addLineColorListener(ActionListener actionListener) {
        myLineColorButton.addActionListener(actionListener);
    }
    
    public void addDeleteListener(ActionListener actionListener) {
        myDeleteButton.addActionListener(actionListener);
    }

}
