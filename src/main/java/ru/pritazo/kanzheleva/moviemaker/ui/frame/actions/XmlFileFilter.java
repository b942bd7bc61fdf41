package ru.pritazo.kanzheleva.moviemaker.ui.frame.actions;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lists directories and .xml files in the movie file choosers.
 */
public class XmlFileFilter extends FileFilter {

    @Override
    public boolean accept(File f) {
        // Directories pass so the user can browse into them. The name test ignores case,
        // so "A.XML" is listed.
        if (f.isDirectory() || f.getName().toLowerCase().endsWith(".xml")) {
            return true;
        }
        return false;
    }

    @Override
    public String getDescription() {
        return ".xml files";
    }
}
