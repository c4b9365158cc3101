package it.zenvetec.myhoteluniboteam.myhotel.controller;

import it.zenvetec.myhoteluniboteam.myhotel.model.Hotel;
import it.zenvetec.myhoteluniboteam.myhotel.model.HotelImpl;
import it.zenvetec.myhoteluniboteam.myhotel.model.User;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

/**
 * Class which manages all the important objects of the application (Hotel, Users)
 * Using the Singleton pattern.
 *
 */
public final class AppDataManager {

	/**
	 * Created lazily on the first getSingleton call.
	 */
	private static Optional<AppDataManager> singleton = Optional.empty();

	/**
	 * The save file sits in the user's home directory, for example home + separator +
	 * "MyHotelSave.mhs".
	 */
	private static final String HOTEL_SAVEFILE_PATH = System.getProperty("user.home") 
			+ System.getProperty("file.separator") 
			+ "MyHotelSave.mhs";

	/**
	 * This is the same file name, but addDemoHotel looks it up as a classpath resource.
	 */
	private static final String DEMOHOTEL_PATH = "MyHotelSave.mhs";

	private final Set<User> userSet;
	private LoginDataLoadStrategy dataLoadStrategyUsed;

	private Hotel hotelModel;
	private Optional<ApplicationFileSaveStrategy<Hotel>> hotelSaver = Optional.empty();

	private AppDataManager(){
		this.userSet = new HashSet<>();
		// Holds an empty-named hotel until loadHotelState or addDemoHotel replaces it.
		this.hotelModel = new HotelImpl("");
	}

	/**
	 * getSingleton method (Singleton pattern).
	 * @return the singleton
	 */
	public static AppDataManager getSingleton() {
		if(!singleton.isPresent()){
			singleton = Optional.of(new AppDataManager());
		}
		return singleton.get();
	}

	/**
	 * 
	 * @param hotelSaver a {@link ApplicationFileSaveStrategy}, used to set the method which the hotel will be saved tothe system.
	 */
	public void setHotelSaver(final ApplicationFileSaveStrategy<Hotel> hotelSaver) {
		this.hotelSaver = Optional.of(hotelSaver);
	}


	/**
	 * 
	 * @return unmodifiable set of all the users
	 */
	public Set<User> getUserSet() {
		return Collections.unmodifiableSet(userSet);
	}

	/**
	 * 
	 * @param set the set of the users
	 */
	public void setUserSet(final Set<User> set) {
		// Contents are replaced in place, so read-only views handed out earlier see the new users.
		// The argument must be a separate collection: the view from getUserSet would be emptied by
		// clear before addAll reads it.
		this.userSet.clear();
		this.userSet.addAll(set);
	}

	/**
	 * 
	 * @param strategy {@link LoginDataLoadStrategy}the data load strategy used by the program for loading login data
	 */
	public void setDataLoadStrategy(final LoginDataLoadStrategy strategy) {
		this.dataLoadStrategyUsed = strategy;
	}

	/**
	 * 
	 * @return actual data load strategy.
	 */
	public LoginDataLoadStrategy getDataLoadStrategy() {
		return this.dataLoadStrategyUsed;
	}

	/**
	 * Getter method for the HotelModel.
	 * @return hotelModel object
	 */
	public Hotel getHotelModel() {
		return hotelModel;
	}


	/**
	 * Method to save the hotel into method specified in {@link AppDataManager} saver parameter.
	 */
	public void saveHotelState() {
		// Failures are only printed and never thrown, so callers cannot tell whether the save
		// happened.
		if(hotelSaver.isPresent()) {
			try {
				hotelSaver.get().saveObjectData(hotelModel, HOTEL_SAVEFILE_PATH);
			} catch (IOException e) {
				System.out.println("Error in saving hotel file data to : " + HOTEL_SAVEFILE_PATH);
			}
		} else {
			System.out.println("Hotel saver instance not present!");
		}
	}

	/**
	 * Load the hotel from file specified in the constant HOTEL_SAVEFILE_PATH,
	 * with the saving method specified in {@link AppDataManager} saver parameter.
	 * Returns boolean, true if loading was successful.
	 */
	public boolean loadHotelState() {

		if(hotelSaver.isPresent()) {
			try {
				// hotelModel is replaced only on success. On every handled failure the previous
				// model stays.
				this.hotelModel = hotelSaver.get().loadSavedObject(HOTEL_SAVEFILE_PATH);

				return true;

			} catch (FileNotFoundException e) {
				System.out.println("Hotel file save not found. [First startup or Hotel not saved yet]");
				return false;
			} catch (IOException e) {
				System.out.println("I/O Error when loading hotel save file from: " + HOTEL_SAVEFILE_PATH);
				return false;
			} catch (ClassCastException e) {
				System.out.println("Save file not compatible with current version / corrupted. (ClassCastException)");
				return false;
			}  
		} else {
			System.out.println("Hotel saver instance not present!");
			return false;
		}
	}

	/**
	 * Method to get a demo hotel file from the resources into the save file position, so it will be loaded from the loadState method.
	 */
	public void addDemoHotel() {

		try {
			System.out.println("Loading demo hotel!");

			try {
				// A missing resource becomes FileNotFoundException, so the outer IOException
				// handler reports it.
				final InputStream inputFile = this.getClass().getClassLoader().getResourceAsStream(DEMOHOTEL_PATH);
				if (inputFile == null) {
					throw new FileNotFoundException(DEMOHOTEL_PATH);
				}
				ObjectInputStream stream = new ObjectInputStream(inputFile);
				hotelModel = (Hotel) stream.readObject();
				stream.close();

			} catch (ClassNotFoundException e) {
				// On this failure the current model is kept and still written to the save file
				// below.
				System.out.println("Error. ClassNotFoundException in loading Demo file.");
			}

			// Requires setHotelSaver to have been called, otherwise Optional.get throws. Writing
			// to HOTEL_SAVEFILE_PATH makes a later loadHotelState pick up the demo.
			hotelSaver.get().saveObjectData(hotelModel, HOTEL_SAVEFILE_PATH);
			System.out.println("Demo hotel loaded.");

		} catch (IOException e) {
			System.out.println("Demo file not found, clean application startup.");
		}

	}
}
