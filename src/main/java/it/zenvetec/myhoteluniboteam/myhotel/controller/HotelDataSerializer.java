package it.zenvetec.myhoteluniboteam.myhotel.controller;

import it.zenvetec.myhoteluniboteam.myhotel.model.Hotel;
import it.zenvetec.myhoteluniboteam.myhotel.model.HotelImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * this class is the implementation for the hotel data serializer
 * used to read a saved hotel from a file and to save the current hotel state.
 */
public class HotelDataSerializer implements ApplicationFileSaveStrategy<Hotel> {

    @Override
    public void saveObjectData(final Hotel o, final String filePath)
            throws FileNotFoundException, IOException {
        // The Hotel graph must be Serializable, or writeObject throws NotSerializableException.
        // The file is closed whether or not the write succeeds.
        try (FileOutputStream outputFile = new FileOutputStream(new File(filePath));
                ObjectOutputStream stream = new ObjectOutputStream(outputFile)) {
            stream.writeObject(o);
        }
    }

    @Override
    public Hotel loadSavedObject(final String filePath) throws FileNotFoundException, IOException {
        // If the stored class cannot be resolved, a new HotelImpl is returned instead of failing.
        // A missing file still throws FileNotFoundException to the caller.
        Hotel obj = new HotelImpl("");
        try (FileInputStream inputFile = new FileInputStream(new File(filePath));
                ObjectInputStream stream = new ObjectInputStream(inputFile)) {
            obj = (Hotel) stream.readObject();
        } catch (ClassNotFoundException e) {
            System.out.println("Error. ClassNotFoundException trown for object loaded from : " + filePath);
        }

        return obj;
    }
}
