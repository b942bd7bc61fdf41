/*
 * Handles the save command of the frame editor. It shows a save chooser limited by XmlFileFilter
 * and checks the chosen name. It then calls FrameMaker.saveMovie, and any failure is shown to the
 * user in a dialog instead of being thrown.
 */
package ru.pritazo.kanzheleva.moviemaker.ui.frame.actions;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.xml.stream.XMLStreamException;

import ru.pritazo.kanzheleva.moviemaker.ui.frame.FrameMaker;
import ru.pritazo.kanzheleva.moviemaker.xml.WrongDataException;

/**
 * Lets the user pick an .xml file name and has the FrameMaker save the movie there.
 */
public class EditSaveAction extends AbstractAction {
    private static final long serialVersionUID = 1L;
    private FrameMaker myParent;
    
    public EditSaveAction(FrameMaker parent) {
        myParent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileFilter(new XmlFileFilter());
        // Cancel or closing the chooser returns here, so nothing is written.
        if (fileChooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File saveFile = fileChooser.getSelectedFile();
        // A typed name can end differently from what the filter lists.
        if (!saveFile.getName().toLowerCase().endsWith(".xml")) {
            // The name is lowercased before the test, so "A.XML" is accepted. "movie.txt" only
            // shows this message and creates no file.
            JOptionPane.showMessageDialog(null, "wrong expansion");
            return;
        }
        try {
            myParent.saveMovie(saveFile);
        } catch (WrongDataException ex) {
            // WrongDataException is unchecked but is still caught here. A failed write, such as
            // one into a missing directory, shows its message ("IO problem") rather than escaping
            // to the event thread.
            JOptionPane.showMessageDialog(null, ex.getMessage(), null, JOptionPane.ERROR_MESSAGE);
        } catch (XMLStreamException ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage(), null, JOptionPane.ERROR_MESSAGE);
        }
    }
}
