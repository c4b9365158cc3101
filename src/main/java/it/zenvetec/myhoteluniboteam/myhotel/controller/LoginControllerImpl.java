package it.zenvetec.myhoteluniboteam.myhotel.controller;

import it.zenvetec.myhoteluniboteam.myhotel.model.AccessLevel;
import it.zenvetec.myhoteluniboteam.myhotel.model.LoginModel;
import it.zenvetec.myhoteluniboteam.myhotel.model.User;
import it.zenvetec.myhoteluniboteam.myhotel.model.UserImpl;
import it.zenvetec.myhoteluniboteam.myhotel.view.IntroViewImpl;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.LoginView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.LoginViewObserver;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;

/**
 * Implementation of the login check controller
 * 
 *
 */
public class LoginControllerImpl implements LoginViewObserver {

	private final LoginView loginView;
	private final LoginModel loginModel;
	private final AppMainController appMainController;
	private final LoginDataLoadStrategy dataLoadStrategy;

	/**
	 * @param appMainController main application controller
	 * @param loginModel        model that controls the finding of the user
	 * @param loginView         main login view (first view of the application)
	 * @param dataLoadStrategy  strategy to load the plaintext or cryptographed
	 *                          user data
	 */
	public LoginControllerImpl(final AppMainController appMainController, final LoginModel loginModel,
			final LoginView loginView, final LoginDataLoadStrategy dataLoadStrategy) {
		this.dataLoadStrategy = dataLoadStrategy;
		this.loginView = loginView;
		this.loginModel = loginModel;
		this.appMainController = appMainController;
		AppDataManager.getSingleton().setDataLoadStrategy(dataLoadStrategy);
		this.loginView.addObserver(this);
	}

	@Override
	public boolean tryToLogin(final String user, final char[] password) {

		// LOADING OF HOTEL DATA
		if (!AppDataManager.getSingleton().loadHotelState()) {
			if (this.appMainController.getMainViewReference().showAddDemoHotelConfirmDialog()) {
				AppDataManager.getSingleton().addDemoHotel();
			} else {
				System.out.println("No demo hotel loaded! Clean startup!");
			}
		} else {
			System.out.println("Hotel loaded.");
		}

		// LOAD THE USERLIST FILE SPECIFIED IN LoginDataLoadStrategy
		try {
			AppDataManager.getSingleton()
					.setUserSet(this.dataLoadStrategy.loadLoginData());
			this.loginModel
					.setUserList(AppDataManager.getSingleton().getUserSet());
		} catch (IllegalArgumentException e) {
			System.out.println("Login file load failed.");
		}

		// LOGIN PROCEDURE
		Optional<User> loggedUser = Optional.empty();
		try {

			// LOGIN THE USER WITH GIVEN USERNAME AND PASSWORD
			loggedUser = this.loginModel.login(user, password);
			if (!loggedUser.isPresent()) {
				this.appMainController.setLoggedUser(Optional.empty());
				System.out.println("No user found with given name and password!");
				return false;
			}
			this.appMainController.setLoggedUser(loggedUser);
			// LOGIN OF SUCCESS, CONSTRUCT INTROVIEWCONTROLLER AND
			// REMOVE LOGIN CONTROLLER FROM OBSERVERS
			final IntroViewImpl adminWindow = new IntroViewImpl();
			new IntroViewController(this.appMainController, adminWindow);
			this.appMainController.setCurrentPanel(adminWindow.getViewPanel());
			this.loginView.removeObserver(this);

			// DIFFERENTIATION ADMIN - USER
			if (loggedUser.get().getAccessLevel() == AccessLevel.ADMIN) {
				System.out.println("ADMIN LOGGED!");
				return true;
			} else if (loggedUser.get().getAccessLevel() == AccessLevel.USER) {
				System.out.println("USER LOGGED!");
				return true;
			} else {
				return false;
			}
		} catch (IllegalStateException e) {
			System.out.println("Userlist is empty - login file load failed.");
			return false;
		}
	}

	@Override
	public boolean isLoginFilePresent() {
		return new File(this.dataLoadStrategy.getPath()).exists();
	}

	@Override
	public boolean addDemoLoginFile() {
		// CREATE DEMO LOGIN LIST
		final List<User> loginFile = Arrays.asList(new User[] {
				new UserImpl("admin", "password", AccessLevel.ADMIN),
				new UserImpl("user", "password", AccessLevel.USER) });
		// SAVE DEMO DATA
		try {
			this.dataLoadStrategy.saveLoginData(new HashSet<>(loginFile));
			return true;
		} catch (final Exception e) {
			return false;
		}
	}

}
