package ru.pritazo.kanzheleva.moviemaker.player;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import ru.pritazo.kanzheleva.moviemaker.movie.IMovie;
import ru.pritazo.kanzheleva.moviemaker.ui.frame.JDrawer;

/**
 * This class serves to show movies(series of
 * images) on the frame.
 *
 * Draws pictures with given frames per second rate.
 *
 */
public class MoviePlayer extends JDrawer {
	
	private static final long serialVersionUID = 1L;
	private IMovie myMovie;
	private Timer myTimer;
	private boolean myIsFrozen;
	private int myFrameNumber;
	private final MovieBox myOwner;
	/**
	 * Creates new image player.
	 * 
	 * @param owner owner of the player.
	 * @param movie movie to play.
	 * @param width width of the player(in fact frame).
	 * @param height height of the player(in fact frame).
	 * @param scaleX horizontal scale.
	 * @param scaleY vertical scale.
	 * @param fps frames per second rate
	 */
	public MoviePlayer(MovieBox owner, IMovie movie, int width, int height,
								double scaleX, double scaleY, int fps) {
		super(movie.getFrame(0), width, height, scaleX, scaleY);
		myOwner = owner;
		myMovie = movie;
		// -1 means no frame has played yet. The first tick sets it from the slider.
		myFrameNumber = -1;
		myIsFrozen = true;
		// The delay is in whole milliseconds: 4 fps gives 250 ms, and 3 fps gives 333 ms.
		myTimer = new Timer(1000/ fps, new TimerListener());
	}
	/**
	 * Starts to draw the frame number <code>frameNumber</code>.
	 * @param frameNumber number of frame to draw.
	 */
	public void setNewFrame(int frameNumber) {
		setFrame(myMovie.getFrame(frameNumber));
		myFrameNumber = frameNumber;
	}


	/**
	 * Sets new movie instead of last.
	 * @param movie new movie
	 */
	public void setNewMovie(IMovie movie) {
		myMovie = movie;
		myFrameNumber = -1;
		myIsFrozen = true;
		myTimer.setDelay(1000 / movie.getFPS());
		myOwner.ableMove(true);
	}
	/**
	 * Stops animation.
	 */
	public void stopAnimation() {
		if (myTimer.isRunning()) {
			myTimer.stop();
		}
	}
	/**
	 * Starts animation.
	 */
	public void startAnimation() {
		// This is skipped while frozen or already running, so repeated calls never restart the
		// timer.
		if (!myIsFrozen && !myTimer.isRunning())
		myTimer.start();
	}
	/**
	 * Changes time delay between frames.
	 * @param fps new frames per second rate
	 */
	public void setNewDelay(int fps) {
		// The dialog slider allows 0, which cannot form a delay. The button is disabled instead
		// and the old delay stays.
		if (fps != 0) {
			myTimer.setDelay(1000 / fps);
			myOwner.ableMove(true);
		}
		else {
			myOwner.ableMove(false);
		}
	}
	/**
	 * Indicates whether animation is paused.
	 * @return true if it is paused 
	 */
	public boolean isFrozen() {
		return myIsFrozen;
	}
	/**
	 * Sets pause flag.
	 * @param isFrozen new parameter value
	 */
	public void setIsFrozen(boolean isFrozen) {
		myIsFrozen = isFrozen;
	}
	
	private class TimerListener implements ActionListener {
		public void actionPerformed(ActionEvent e) { 
			// This must come first: the slider listener calls setNewFrame, so myFrameNumber
			// follows the slider before the check below.
			myOwner.moveTimeSlider();
			if (myFrameNumber < myMovie.getSize()) {
				setFrame(myMovie.getFrame(myFrameNumber));
				myFrameNumber = myFrameNumber + 1;
			}
			else {
				// Past the last frame: rewind to frame 0, freeze, and reset the controls.
				myFrameNumber = 0;
				setFrame(myMovie.getFrame(myFrameNumber));
				myIsFrozen = true;
				myOwner.resetTimeSliderAndButton();
				stopAnimation();
			}
		}
	}
}
