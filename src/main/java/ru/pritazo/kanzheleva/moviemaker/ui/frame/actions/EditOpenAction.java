/*
 * Opens a movie file for the editor: it shows a file chooser with the XML filter and passes an
 * approved choice to FrameMaker.openNewMovie. The filter only limits which files are listed, and a
 * name can still be typed by hand. For that reason the extension is checked again before opening,
 * and a cancelled dialog does nothing.
 */
package ru.pritazo.kanzheleva.moviemaker.ui.frame.actions;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import ru.pritazo.kanzheleva.moviemaker.ui.frame.FrameMaker;

public class EditOpenAction extends AbstractAction {
    private static final long serialVersionUID = 1L;
    private FrameMaker myParent;
    
    public EditOpenAction(FrameMaker parent) {
        myParent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileFilter(new XmlFileFilter());
        if (fileChooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File openFile = fileChooser.getSelectedFile();
        if (openFile != null) {
            // The check ignores case, so "MOVIE.XML" is accepted; any other name only shows a
            // message and opens nothing.
            if (!openFile.getName().toLowerCase().endsWith(".xml")){
                JOptionPane.showMessageDialog(null, "wrong expansion");
                return;
            }
            myParent.openNewMovie(openFile);
        }
    }
}
