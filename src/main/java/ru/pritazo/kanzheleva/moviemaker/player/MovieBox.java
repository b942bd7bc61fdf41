package ru.pritazo.kanzheleva.moviemaker.player;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ru.pritazo.kanzheleva.moviemaker.movie.IMovie;
import ru.pritazo.kanzheleva.moviemaker.ui.frame.actions.PlayerOpenAction;
import ru.pritazo.kanzheleva.moviemaker.xml.MovieLoader;

/**
 * Represents movie player.
 * Shows a place for playing, slider with buttons,
 * dialog for choosing frames per second rate, etc.
 * 
 */
public class MovieBox extends JFrame {

	private static final long serialVersionUID = 1L;
	private JSlider myTimeSlider;
	private IMovie myMovie;
	private MoviePlayer myMoviePlayer;
	private SpeedDialog mySpeedDialog;
	private JButton myButton;
	private MovieLoader myLoader;
	/**
	 * Constructs a movie player.
	 * 
	 * @param movie movie to play.
	 * @param title title of the box
	 */ 
	public MovieBox(IMovie movie, String title) {
		super(title);
		setSize(new Dimension(700, 700));
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		myLoader = new MovieLoader();
		myMovie = movie;
		// The timer starts at 4 frames per second (1000 / 4 = 250 ms between frames). The movie's
		// own rate only seeds the speed dialog until a rate is chosen there or another movie is
		// loaded.
		myMoviePlayer = new MoviePlayer(this, myMovie, 600, 600, 1, 1, 4);
		add(myMoviePlayer);
		mySpeedDialog = new SpeedDialog(this, "Frame per second", myMovie.getFPS());
		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		createFileMenu(menuBar);
		createSpeedMenu(menuBar);
		// The button and slider must exist before addContent, which puts them into the panels.
		myButton = createStartPauseButton();
		createTimeSlider();
		addContent();
	}
	/**
	 * Adds content(image's frame and time slider) to the screen.
	 */
	private void addContent() {
		JPanel buttonTimeSliderContentPane = new JPanel();
		buttonTimeSliderContentPane.setLayout(new BoxLayout(buttonTimeSliderContentPane, BoxLayout.X_AXIS));
		buttonTimeSliderContentPane.add(myButton);
		buttonTimeSliderContentPane.add(myTimeSlider);
		JPanel fieldButtonContentPane = new JPanel();
		fieldButtonContentPane.setLayout(new BoxLayout(fieldButtonContentPane, BoxLayout.Y_AXIS));
		fieldButtonContentPane.add(myMoviePlayer);
		fieldButtonContentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		fieldButtonContentPane.add(buttonTimeSliderContentPane);
		setContentPane(fieldButtonContentPane);
	}
	/**
	 * Creates "File" item and adds it to the given menu bar
	 * @param menuBar menu bar to add item to
	 */
	private final void createFileMenu(JMenuBar menuBar) {
		JMenu fileMenu = new JMenu("File");
		JMenuItem openItem = new JMenuItem("Open");
		// setAction takes the label from the action, so the text is set again afterwards.
		openItem.setAction(new PlayerOpenAction(this));
		openItem.setText("Open");
		JMenuItem closeItem = new JMenuItem("Close");
		closeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});
		fileMenu.add(openItem);
		fileMenu.addSeparator();
		fileMenu.add(closeItem);
		menuBar.add(fileMenu);
	}
	/**
	 * Creates "Speed" item and adds it to the given menu bar. 
	 * @param menuBar menu bar to add item to
	 */
	private final void createSpeedMenu(JMenuBar menuBar) {
		JMenu speedMenu = new JMenu("Speed");
		JMenuItem item = new JMenuItem("Frames per second");
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The dialog is modal, so openDialog returns only after OK or Cancel. A rate of 0
				// disables the start/pause button.
				myMoviePlayer.setNewDelay(mySpeedDialog.openDialog());
			}
		});
		speedMenu.add(item);
		menuBar.add(speedMenu);
	}
	/**
	 * Makes the start/pause button able/unable on 
	 * frame with a place for movie playing. 
	 *
	 * @param able updating condition of the button.
	 */
	public void ableMove(boolean able) {
		myButton.setEnabled(able);
	}
	
	private final JButton createStartPauseButton() {
		final JButton button = new JButton("start");
		button.setAlignmentX(JButton.LEFT_ALIGNMENT);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The flag must be cleared before startAnimation, which starts the timer only when
				// not frozen.
				if (myMoviePlayer.isFrozen()) {
					myMoviePlayer.setIsFrozen(false);
					button.setText("pause");
					myMoviePlayer.startAnimation();
				}
				else {
					myMoviePlayer.setIsFrozen(true);
					button.setText("start");
					myMoviePlayer.stopAnimation();
				}
			}
		});
		return button;
	}
	
	private final void createTimeSlider() {
		myTimeSlider = new JSlider(JSlider.HORIZONTAL, 0, myMovie.getSize() - 1, 0);
		myTimeSlider.setMajorTickSpacing(1);
		myTimeSlider.setPaintTicks(true);
		myTimeSlider.setPaintLabels(true);
		myTimeSlider.addChangeListener(new TimeSliderListener());
	}

	private class TimeSliderListener implements ChangeListener {
				
		public void stateChanged(ChangeEvent e) {
			JSlider sourse = (JSlider) e.getSource();
			// Programmatic setValue calls also land here, so every timer tick moves the player to
			// the slider's frame.
			if (!sourse.getValueIsAdjusting()) {
				int timePassed = sourse.getValue();
				myTimeSlider.setValue(timePassed);
				myMoviePlayer.setNewFrame(timePassed);
			}
		}	
		
	}
	/**
	 * Moves time slider forward.
	 */
	public void moveTimeSlider() {
		// This fires the slider listener, which shows the new frame. At the maximum, setValue
		// clamps and fires nothing, so the timer listener runs past the last frame and rewinds.
		myTimeSlider.setValue(myTimeSlider.getValue() + 1);
	}
	/**
	 * Resets the time slider and start/pause button
	 * to it initial positions.
	 */
	public void resetTimeSliderAndButton() {
		// This fires the slider listener unless the slider is already at 0, showing the first
		// frame.
		myTimeSlider.setValue(0);
		myButton.setText("start");
	}

	/**
	 * Sets new movie instead of last.
	 * @param file file to load movie from 
	 */
	public void setNewMovie(File file) {
		myMovie = myLoader.read(file.getAbsolutePath());
		myMoviePlayer.setNewMovie(myMovie);
		// Both dialog rates are reset so Cancel returns to the loaded movie's rate.
		mySpeedDialog.setFPS(myMovie.getFPS());
		// The player gets the new movie first. Lowering the maximum below the current value moves
		// the value down, and the resulting change event reads frames from the player's movie.
		myTimeSlider.setMaximum(myMovie.getSize() - 1);
	}
}
