/*
 * Builds the main editor window: a toolbar of shape and colour buttons on top, a scrollable
 * drawing area in the middle, and a strip of scaled frame previews below, with File and New menus.
 * Picking a preview loads that frame into the editor. Edits in the editor repaint the previews,
 * and selection changes toggle the toolbar's colour and delete buttons. Toolbar clicks create
 * figures and pass them to the editor, asking for a vertex count for polylines and polygons. The
 * menus load a movie, save the current one, or append an empty frame.
 */
package ru.pritazo.kanzheleva.moviemaker.ui.frame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.xml.stream.XMLStreamException;

import ru.pritazo.kanzheleva.moviemaker.movie.Frame;
import ru.pritazo.kanzheleva.moviemaker.movie.IFrame;
import ru.pritazo.kanzheleva.moviemaker.movie.IMovie;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.Ellipse;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.PolyLine;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.Polygon;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.Rectangle;
import ru.pritazo.kanzheleva.moviemaker.movie.figures.RoundRectangle;
import ru.pritazo.kanzheleva.moviemaker.ui.frame.actions.EditOpenAction;
import ru.pritazo.kanzheleva.moviemaker.ui.frame.actions.EditSaveAction;
import ru.pritazo.kanzheleva.moviemaker.ui.frameeditor.FrameEditor;
import ru.pritazo.kanzheleva.moviemaker.ui.frameeditor.IChangaListener;
import ru.pritazo.kanzheleva.moviemaker.ui.previewpane.IChooseListener;
import ru.pritazo.kanzheleva.moviemaker.ui.previewpane.PreviewPane;
import ru.pritazo.kanzheleva.moviemaker.xml.MovieLoader;
import ru.pritazo.kanzheleva.moviemaker.xml.MovieSaver;
import ru.pritazo.kanzheleva.moviemaker.xml.WrongDataException;

public class FrameMaker {  
    private final FrameEditor myDrawField;
    private PreviewPane myPreviewPane; 
    private JMenuBar myMenuBar;
    private IMovie myMovie;
    private AddPanel myAddPanel;
    private JScrollPane myScroller; 
    private MovieSaver myMovieSaver = new MovieSaver();
    private MovieLoader myMovieLoader = new MovieLoader();
    /**
     * These are the frame's logical size in pixels, used for the editor's preferred size and
     * handed to the preview pane for scaling.
     */
    int width = 600;
	int height = 600;
	
    public FrameMaker(IMovie movie) {       
        myMovie = movie;
        
    	JFrame frame = new JFrame("Frame viewer");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
       
        // Frame 0 is shown first, so the movie passed in must hold at least one frame.
        // fillDrawField must run here because it creates myScroller, which the content pane adds
        // below.
        myDrawField = new FrameEditor(myMovie.getFrame(0), width, height, 1.0, 1.0);
        fillDrawField();
        
        myAddPanel = new AddPanel();
        // The colour and delete buttons start disabled because nothing is selected yet; the
        // editor's figureSelected callback turns them on.
        myAddPanel.setEnable(false);
        addListeners(myAddPanel);
        
        fillMenu();
        frame.setJMenuBar(myMenuBar);
                      
        myPreviewPane = new PreviewPane(movie, 0.2, width, height);       
        // 600 times 0.2 is 120, and adding 10 gives a 130 pixel cap on the strip's height, with
        // 1200 as its width cap.
        myPreviewPane.setMaximumSize(new Dimension(2*width, (int)(height * 0.2 + 10)));
        myPreviewPane.addListener(new IChooseListener() {
		
			@Override
			public void frameChosen(int index) {
				// The frame is looked up in myMovie when the click happens, so after a movie is
				// replaced the index refers to the new movie.
				myDrawField.setFrame(myMovie.getFrame(index));
				
			}
		});    
        
        JPanel contentPane = new JPanel();
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));    
        contentPane.add(myAddPanel);      
        contentPane.add(myScroller);
        contentPane.add(myPreviewPane);
              
        frame.getContentPane().add(contentPane); 
        frame.pack();
        frame.setVisible(true);
    }
   
    private final void fillDrawField()  {     
    	myScroller = new JScrollPane(myDrawField);
    	// The viewport asks for 500 by 500 while the editor asks for 600 by 600, so the editor
    	// starts out larger than its visible area.
    	myScroller.setPreferredSize(new Dimension(500, 500));
    	myDrawField.setPreferredSize(new Dimension(width,height));
    	
    	// This listener reads myPreviewPane and myAddPanel when it fires, not when it is created,
    	// so those fields, assigned later in the constructor, must be set before the editor
    	// reports any change or selection.
    	myDrawField.addChangeListener(new IChangaListener() {
			
			@Override
			public void frameChange() {
				myPreviewPane.repaint();
				
			}
			
			@Override
			public void figureSelected(boolean isSelected) {
				myAddPanel.setEnable(isSelected);			
			}
		});
    	                       
    }  
    
    private void addListeners(AddPanel addPanel) {
		addPanel.addEllipseListener(new ActionListener() {
     		
	        	 @Override
	    		public void actionPerformed(ActionEvent e) {
	        		// Non-poly figures are added with 0 as the second argument; the poly buttons
	        		// below pass the vertex count the user typed there.
	        		myDrawField.addFigure(new Ellipse(), 0);
	    		}
	        });
	        
	        addPanel.addRectangleListener(new ActionListener() {
	        	
	        	@Override
				public void actionPerformed(ActionEvent e) {
	        		myDrawField.addFigure(new Rectangle(), 0);
	    		}
	        });
	        
	        addPanel.addRoundRectangleListener(new ActionListener() {
	        	
	        	@Override
				public void actionPerformed(ActionEvent e) {
	        		myDrawField.addFigure(new RoundRectangle(), 0);
	    		}
	        });
	        
	        addPanel.addPolyLineListener(new ActionListener() {
	        	
	        	@Override
				public void actionPerformed(ActionEvent e) {
	        		// Cancel returns null and quits silently. isRightData then limits input to one
	        		// to three digits, so Integer.valueOf cannot overflow. A polyline needs at
	        		// least 2 vertices: "0" and "1" are rejected and "2" is accepted.
	        		String N = JOptionPane.showInputDialog("count of vertex");
	        		if (N == null) {
	        			return;
	        		}
	        		if (!isRightData(N)) {
	        			JOptionPane.showMessageDialog(null,  
	        	                   "only digit not more 999", null, JOptionPane.ERROR_MESSAGE);
	        			return;
	        		}
	        		int n = Integer.valueOf(N);
	        		if (n < 2) {
	        			JOptionPane.showMessageDialog(null,  
	        	                   "wrong value", null, JOptionPane.ERROR_MESSAGE);
	        			return;
	        		}
	        		myDrawField.addFigure(new PolyLine(), n);
	    		}
	        });
	        
	        addPanel.addPolygonListener(new ActionListener() {
	        	
	        	@Override
				public void actionPerformed(ActionEvent e) {
	        		String N = JOptionPane.showInputDialog("count of vertex");
	        		if (N == null) {
	        			return;
	        		}
	        		if (!isRightData(N)) {
	        			JOptionPane.showMessageDialog(null,  
	        	                   "only digit not more 999", null, JOptionPane.ERROR_MESSAGE);
	        			return;
	        		}
	        		int n = Integer.valueOf(N);
	        		// Unlike the polyline check, "2" is rejected here, so a polygon always has at
	        		// least 3 vertices.
	        		if (n <= 2) {
	        			JOptionPane.showMessageDialog(null,  
	        	                   "wrong value", null, JOptionPane.ERROR_MESSAGE);
	        			return;
	        		}
	        		myDrawField.addFigure(new Polygon(), n);
	    		}   		
	       });
	        
	        addPanel.addFillColorListener(new ActionListener() {
	        	
	        	@Override
				public void actionPerformed(ActionEvent e) {
	                // Color.red is only the dialog's initial choice. A null result means the
	                // dialog was cancelled and nothing changes. The preview is repainted so its
	                // thumbnail shows the new colour.
	                Color color = JColorChooser.showDialog(myDrawField, "Color Chooser", Color.red);
	                if (color != null) {
	                	myDrawField.setFillColor(color);
	                	myPreviewPane.repaint();
	                }
	    		}   		
	       });
	        
	        addPanel.addLineColorListener(new ActionListener() {
	        	
	        	@Override
				public void actionPerformed(ActionEvent e) {
	                Color color = JColorChooser.showDialog(myDrawField, "Color Chooser",
	                		      Color.red);
	                if (color != null) {
	                    myDrawField.setLineColor(color);
	                    myPreviewPane.repaint();      
	                }		
	    		}   		
	    	});
	        
	        addPanel.addDeleteListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					
					myDrawField.deleteFigure();
				}
			});
		}
    
    // Accepts a non-empty string of at most three digits.
    private boolean isRightData(String data) {
    	// For example, "42" passes, "" and "1000" fail on length, and "4a" fails the digit check.
    	char[] symbols = data.toCharArray(); 	
    	if (symbols.length == 0 || symbols.length > 3) {
    		return false;
    	}
    	for (int i = 0; i < symbols.length; i++) {
    		if (!Character.isDigit(symbols[i])) return false;
    	}
		return true;
    }
    
    private void fillMenu() {
        myMenuBar = new JMenuBar();
        JMenu fileMenu = new JMenu("File");
        JMenuItem openItem = new JMenuItem("Open");
        // setAction copies the action's properties, including its name, onto the item, so the
        // setText call afterwards restores the intended label.
        openItem.setAction(new EditOpenAction(this));
        openItem.setText("Open");
        fileMenu.add(openItem);
        JMenuItem saveItem = new JMenuItem("Save");
        saveItem.setAction(new EditSaveAction(this));
        saveItem.setText("Save");
        fileMenu.add(saveItem);
        myMenuBar.add(fileMenu);
        
        JMenu newMenu = new JMenu("New");
        JMenuItem newFrameItem = new JMenuItem("New frame");
        newFrameItem.addActionListener(new ActionListener() {
        	
			@Override
			public void actionPerformed(ActionEvent e) {	
				addNewFrame();				
			}
		});
        newMenu.add(newFrameItem);
        myMenuBar.add(newMenu);
    }
    
    /**
     * The new empty frame goes to the movie, the editor and the preview pane together, so the
     * three stay in step.
     */
    private void addNewFrame() {
    	IFrame frame  = new Frame();
    	myMovie.addFrame(frame);
    	myDrawField.setFrame(frame);
    	myPreviewPane.addNewFrame(frame);
    }
    
    /**
     * Replaces the held movie with one read from the file, then points the preview strip at it and
     * shows its frame 0, so the loaded movie must have at least one frame. A WrongDataException
     * from the loader reaches the caller before either view is touched.
     */
    public void openNewMovie(File file) {
		try {
			myMovie = myMovieLoader.read(file.getAbsolutePath());
		} catch (WrongDataException e) {
			throw e;
		}
		myPreviewPane.setNewMovie(myMovie);		
		myDrawField.setFrame(myMovie.getFrame(0));

    }
    
	/**
	 * Writes the movie currently held, including one loaded through openNewMovie, to the file's
	 * absolute path.
	 */
	public void saveMovie(File file) throws WrongDataException, XMLStreamException {
		myMovieSaver.write(file.getAbsolutePath(), myMovie);
	}
	
	/**
	 * Only the held movie is replaced; unlike openNewMovie, this does not update the preview strip
	 * or the editor.
	 */
	public void openMovie(File file) {
		myMovie = myMovieLoader.read(file.getAbsolutePath());
	}
	
}
