/*
 * Shows a modal dialog with a slider for choosing a frames-per-second rate from 0 to 40, and hands
 * the chosen rate back to the caller. The slider listener stores each settled value in myNewFps.
 * OK commits that value as myOldFps, and Cancel moves the slider back to myOldFps. openDialog
 * blocks while the dialog is visible and then reads the slider, so it returns either the committed
 * rate or the restored one.
 */
package ru.pritazo.kanzheleva.moviemaker.player;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The class for creating a dialog containing 
 * slider for frames per second rate choosing.
 *  
 */
public class SpeedDialog extends JDialog {
	
	private static final long serialVersionUID = 1L;
	private final JSlider myFramesPerSecondSlider;
	/**
	 * Last value the slider settled on; it becomes the rate only when OK is pressed.
	 */
	private int myNewFps;
	/**
	 * Rate last confirmed by OK or setFPS; Cancel moves the slider back to it.
	 */
	private int myOldFps;
	
	/**
	 * Creates new dialog.
	 * @param parent object`s parent
	 * @param title title of the dialog
	 * @param fps current frames per second rate
	 */
	public SpeedDialog(JFrame parent, String title, int fps) {
		super(parent, title, false);
		// Setting modal here overrides the false passed to super, so setVisible(true) in
		// openDialog blocks until OK or Cancel hides the dialog.
		setModal(true);
		setSize(new Dimension(300, 120));
		JButton okButton = makeOkButton();
		JButton cancButton = makeCancelButton();
		myFramesPerSecondSlider = makeFramePerSecondSlider(fps);
		myNewFps = fps;
		myOldFps = fps;
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.X_AXIS));
		buttonsPanel.add(okButton);
		buttonsPanel.add(cancButton);
		JPanel contentPane = new JPanel();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
		contentPane.add(myFramesPerSecondSlider);
		contentPane.add(buttonsPanel);
		add(contentPane);
	}
	/**
	 * Changes current frames per second rate.
	 * @param fps new frames per second rate
	 */
	public void setFPS(int fps) {
		// Resets both stored rates so that a later Cancel restores the new movie's rate, not the
		// previous movie's.
		myNewFps = fps;
		myOldFps = fps;
		myFramesPerSecondSlider.setValue(fps);
	}

    private JSlider makeFramePerSecondSlider(int fps) {
		// The range starts at 0, so the dialog can return 0; MoviePlayer.setNewDelay handles 0 by
		// disabling the start/pause button instead of dividing by it.
		JSlider framesPerSecondSlider = new JSlider(JSlider.HORIZONTAL, 0, 40, fps);
        framesPerSecondSlider.addChangeListener(new FPSSliderListener());
        framesPerSecondSlider.setMajorTickSpacing(10);
        framesPerSecondSlider.setMinorTickSpacing(1);
        framesPerSecondSlider.setPaintTicks(true);
        framesPerSecondSlider.setPaintLabels(true);
        framesPerSecondSlider.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
        return framesPerSecondSlider;
    }
    
	private JButton makeOkButton() {
    	JButton okButton = new JButton("OK");
    	okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				myFramesPerSecondSlider.setValue(myNewFps);
				myOldFps = myNewFps;
				setVisible(false);
			}
		});
    	okButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
    	return okButton;
	}
	/**
	 * Switches dialog to visible modus and returns
	 * current frames per second rate. 
	 * @return frames per second
	 */
	public int openDialog() {
		setVisible(true);
		// Runs only after the modal dialog is hidden; for example, with the slider moved to 25 and
		// Cancel pressed while the old rate is 12, this returns 12.
		return myFramesPerSecondSlider.getValue();
	}
	
	
	private JButton makeCancelButton() {
		JButton cancelButton = new JButton("Cancel");
    	cancelButton.addActionListener(new ActionListener() {
    		
			public void actionPerformed(ActionEvent e) {
				myFramesPerSecondSlider.setValue(myOldFps);
				setVisible(false);
			}
		});
    	return cancelButton;
	}
    
    private class FPSSliderListener implements ChangeListener {
		public void stateChanged(ChangeEvent e) {
			JSlider source = (JSlider) e.getSource();
			// Skips the values produced while the slider is being dragged, so only the released
			// position is stored.
			if (!source.getValueIsAdjusting()) {
				myNewFps = source.getValue();
			}    
		}
	}
    
}
