package it.zenvetec.myhoteluniboteam.myhotel.controller;

import it.zenvetec.myhoteluniboteam.myhotel.model.User;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.AppMainView;

import java.util.Optional;

import javax.swing.JPanel;

/**
 * Controller for the user logged into the application and for dinamically change
 * the body panel in the view.
 *
 */
public interface AppMainController {
	
	/**
	 * 
	 * @return currently logged user.
	 */
	User getLoggedUser();
	
	/**
	 * 
	 * @param loggedUser the user currently logged
	 */
	void setLoggedUser(Optional<User> loggedUser);
	
	/**
	 * Changes the {@link JPanel} loaded in the main panel view.
	 * @param panel the new view that is changed
	 */
	void setCurrentPanel(JPanel panel);
	
	/**
	 * @return the mainView reference
	 */
	AppMainView getMainViewReference();
}
