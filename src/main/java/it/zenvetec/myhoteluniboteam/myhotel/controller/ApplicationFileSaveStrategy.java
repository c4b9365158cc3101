package it.zenvetec.myhoteluniboteam.myhotel.controller;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Strategy to save and load objects to and from the filesystem.
 *
 * @param <A> the file type
 */
public interface ApplicationFileSaveStrategy<A> {

	/**
	 * Strategy method to save a object A (can be also a File) to the filesystem.
	 * @param data file, object to save
	 * @param path to where save the file/Object
	 * @throws FileNotFoundException if not found
	 * @throws IOException in case of errors
	 */
    void saveObjectData(A data, String path) throws FileNotFoundException, IOException;
    
    /**
     * Strategy method to load a object from specified save strategy.
     * @param path from where the file will be loaded
     * @return the object loaded from file
     * @throws FileNotFoundException if file not found
     * @throws IOException in case of errors
     */
    A loadSavedObject(String path) throws FileNotFoundException, IOException;

}
