/*
 * Stores accounts in a fixed file under the user's home directory, as plain text lines of name,
 * password and access level joined by commas. Loading skips lines that do not split into exactly
 * three fields or whose last field is neither ADMIN nor USER. Saving writes one line per user and
 * replaces the file. Read and write errors are printed, not thrown, so a missing file loads as an
 * empty set.
 */
package it.zenvetec.myhoteluniboteam.myhotel.controller;

import it.zenvetec.myhoteluniboteam.myhotel.model.AccessLevel;
import it.zenvetec.myhoteluniboteam.myhotel.model.User;
import it.zenvetec.myhoteluniboteam.myhotel.model.UserImpl;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * File in clear text login data save and load strategy
 *
 */
public class NonCryptedDataLoad implements LoginDataLoadStrategy {

	/**
	 *
	 * This class implements the function for loading username and password
	 * already saved before and for the saving data
	 *
	 */
	private static final String USERDATA_SEPARATOR = ",";
	/**
	 * A name or password containing a comma splits into more than three fields, so that line is
	 * dropped on load.
	 */
	private static final Integer USERDATA_FIELDS = 3;
	private static final String LOGIN_SAVE_FILENAME = "MyHotelUsers.mhu";
	private static final String LOGINDATA_SAVE_PATH = System.getProperty("user.home")
			+ System.getProperty("file.separator") + NonCryptedDataLoad.LOGIN_SAVE_FILENAME;

	@Override
	public Set<User> loadLoginData() {
		List<String> userData = new ArrayList<>();
		final Set<User> userSet = new HashSet<>();
		// FILE LOADING
		try {
			userData = Files.readAllLines(new File(LOGINDATA_SAVE_PATH).toPath());
		} catch (final IOException e) {
			System.out.println("Login file error. File not found.");
		}
		// FILE INTERPRETING
		userData.forEach(line -> {
			final String[] tempLine = line.split(USERDATA_SEPARATOR);
			Optional<AccessLevel> access = Optional.empty();
			if (tempLine.length == USERDATA_FIELDS) {
				// The last field is matched exactly, so "admin" or "ADMIN " with a trailing space
				// is skipped.
				switch (tempLine[tempLine.length - 1]) {
				case "ADMIN":
					access = Optional.of(AccessLevel.ADMIN);
					break;
				case "USER":
					access = Optional.of(AccessLevel.USER);
					break;
				default:
					break;
				}
				if (!access.equals(Optional.empty())) {
					userSet.add(new UserImpl(tempLine[0], tempLine[1], access.get()));
				}
			}
		});
		return userSet;
	}

	@Override
	public void saveLoginData(final Set<User> accountList) {
		final List<String> loginFile = new ArrayList<>();
		for (final User u : accountList) {
			loginFile.add(u.getName() + USERDATA_SEPARATOR + u.getPassword() + USERDATA_SEPARATOR
					+ u.getAccessLevel().toString());
		}
		final Path file = Paths.get(LOGINDATA_SAVE_PATH);
		try {
			// Saving sets UTF-8 explicitly; readAllLines in loadLoginData also reads UTF-8 by
			// default, so both sides agree.
			Files.write(file, loginFile, Charset.forName("UTF-8"));
		} catch (final IOException e) {
			System.out.println("Login file write error!");
		}
	}

	@Override
	public String getPath() {
		return NonCryptedDataLoad.LOGINDATA_SAVE_PATH;
	}

}
