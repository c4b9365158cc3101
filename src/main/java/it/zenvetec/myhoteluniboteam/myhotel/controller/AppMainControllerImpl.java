/*
 * Keeps the logged-in user and the main view, and swaps the panel shown in the view's body. The
 * constructor installs the hotel saver in the AppDataManager singleton, so later hotel save and
 * load calls use it. returnToLoginPage and returnToIntro each build a new view and controller pair
 * on every call and show that view's panel.
 */
package it.zenvetec.myhoteluniboteam.myhotel.controller;

import it.zenvetec.myhoteluniboteam.myhotel.model.Hotel;
import it.zenvetec.myhoteluniboteam.myhotel.model.LoginModelImpl;
import it.zenvetec.myhoteluniboteam.myhotel.model.User;
import it.zenvetec.myhoteluniboteam.myhotel.view.IntroViewImpl;
import it.zenvetec.myhoteluniboteam.myhotel.view.LoginViewImpl;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.AppMainView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.AppMainViewObserver;

import java.util.Optional;

import javax.swing.JPanel;

/**
 * AppMainController.
 * 
 * 
 */
public class AppMainControllerImpl implements AppMainController, AppMainViewObserver {

	/**
	 * Is null until setLoggedUser runs; getLoggedUser calls get, so it needs a present value, or
	 * it throws.
	 */
	private Optional<User> loggedUser;
	private final AppMainView mainView;

	/**
	 * Constructor for the Controller.
	 */
	public AppMainControllerImpl(final AppMainView mainView, final ApplicationFileSaveStrategy<Hotel> hotelSaver) {
		final AppDataManager dataManager = AppDataManager.getSingleton();
		this.mainView = mainView;
		// The saver is installed before any save or load call can reach the data manager.
		dataManager.setHotelSaver(hotelSaver);
		this.mainView.addObserver(this);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public User getLoggedUser() {
		return loggedUser.get();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setLoggedUser(final Optional<User> loggedUser) {
		this.loggedUser = loggedUser;
		// The footer shows the user's name when the user is present and a no-user state when the
		// Optional is empty.
		if (this.loggedUser.isPresent()) {
			this.mainView.setFooterUserLogged(getLoggedUser().getName());
		} else {
			this.mainView.setFooterUserNoLogged();
		}
	
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setCurrentPanel(final JPanel currentPanel) {
		this.mainView.setCurrentPanel(currentPanel);		
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void returnToLoginPage() {
		final LoginViewImpl loginView = new LoginViewImpl();
		// The new controller is not stored here; only its view's panel is kept, through
		// setCurrentPanel.
		new LoginControllerImpl(this, new LoginModelImpl(), loginView, new NonCryptedDataLoad());
		setCurrentPanel(loginView.getViewPanel());
		this.mainView.setFooterUserNoLogged();
		
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void returnToIntro() {
		final IntroViewImpl adminWindow = new IntroViewImpl();
		new IntroViewController(this, adminWindow);
		setCurrentPanel(adminWindow.getViewPanel());
		// The intro screen is shown without the footer's back button.
		this.mainView.removeBackButtonToFooter();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public AppMainView getMainViewReference() {
		return this.mainView;
	}
}
