package it.zenvetec.myhoteluniboteam.myhotel.controller;

import it.zenvetec.myhoteluniboteam.myhotel.model.User;

import java.util.Set;

/**
 *
 *	Interface for the implementation of plaintext and cryptographed login data
 */
public interface LoginDataLoadStrategy {

	/**
	 * Reads from file the login data given in the path (fixed in every implementation)
	 * @return the users read from the file
	 */
	Set<User> loadLoginData();
	
	/**
	 * Writes the existing login data in the user from the application into file
	 * (fixed in every implementation)
	 * @param accountList users to save
	 */
	void saveLoginData(final Set<User> accountList);
	
	/**
	 * Gets the path of the user file
	 * @return path of the user file
	 */
	String getPath();
	
}
