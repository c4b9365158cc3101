package it.zenvetec.myhoteluniboteam.myhotel.controller;

import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.BarView;

/**
 * Interface that describe the 
 * BarController for the BarView
 *
 */
public interface BarController {
	
	/**
	 * @return the view with which the controller interacts.
	 */
	BarView getBarView();
}
