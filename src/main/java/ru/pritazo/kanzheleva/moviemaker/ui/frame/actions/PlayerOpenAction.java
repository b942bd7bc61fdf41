/*
 * Opens a movie file for the player: it shows an XML-filtered file chooser centred on the MovieBox
 * and passes an approved choice to MovieBox.setNewMovie. A cancelled dialog does nothing. A
 * hand-typed name that does not end in ".xml" in any case only shows a message, because the filter
 * limits only which files are listed.
 */
package ru.pritazo.kanzheleva.moviemaker.ui.frame.actions;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import ru.pritazo.kanzheleva.moviemaker.player.MovieBox;

public class PlayerOpenAction extends AbstractAction {
    private static final long serialVersionUID = 1L;
    private MovieBox myParent;
    
    public PlayerOpenAction(MovieBox parent) {
        myParent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileFilter(new XmlFileFilter());
        if (fileChooser.showOpenDialog(myParent) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File openFile = fileChooser.getSelectedFile();
        if (openFile != null) {
            if (!openFile.getName().toLowerCase().endsWith(".xml")){
                JOptionPane.showMessageDialog(null, "wrong expansion");
                return;
            }
            myParent.setNewMovie(openFile);
        }
    }
}
