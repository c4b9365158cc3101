/*
 * Registers itself with the accounts view and answers its events by reading the view's text fields
 * and selected row. Each change copies the shared user set from the AppDataManager singleton into
 * a mutable set, edits the copy, writes it back with setUserSet, saves it through the data load
 * strategy's saveLoginData, and then redraws the list. The view and this controller pass users as
 * "name,LEVEL" strings, which the selection handlers split on the comma to get the username and
 * the access level back. checkUsername validates the two text fields separately from the add and
 * edit steps.
 */
package it.zenvetec.myhoteluniboteam.myhotel.controller;

import it.zenvetec.myhoteluniboteam.myhotel.model.AccessLevel;
import it.zenvetec.myhoteluniboteam.myhotel.model.User;
import it.zenvetec.myhoteluniboteam.myhotel.model.UserImpl;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.AccountsView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.AccountsViewObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Controller for the accounts view.
 *
 */
public class AccountsControllerImpl implements AccountsViewObserver {
	
	/**
	 * Used as the minimum length for the password as well as the username, so "ab" (2 characters)
	 * fails and "abc" passes.
	 */
	private static final Integer MIN_USERNAME_LENGTH = 3;
	private final AccountsView accountsView;

	/**
	 * 
	 * @param accountsView the view this controller observes
	 */
	public AccountsControllerImpl(final AccountsView accountsView) {
		this.accountsView = accountsView;
		// Registering here means the view can call back as soon as the constructor returns.
		this.accountsView.addObserver(this);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setListAccounts() {
		
		List<User> userList;
		String[] userListInfo;
		
		// Copying into a list gives indexes for filling the array; the row order is the set's
		// iteration order, not a sorted order.
		userList = new ArrayList<User>(AppDataManager.getSingleton().getUserSet());
		userListInfo = new String[userList.size()];
		
		for(int i = 0; i < userList.size(); ++i) {
			// For a user named mario, the row is "mario," followed by the level's toString text;
			// the other handlers rely on the name coming before the first comma.
			userListInfo[i] = userList.get(i).getName() + "," + userList.get(i).getAccessLevel().toString();
		}
		
		accountsView.refreshAccounts(userListInfo);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean addNewAccount() {
		// A copy is needed because getUserSet returns an unmodifiable view.
		final Set<User> userSet = new HashSet<>();
		userSet.addAll(AppDataManager.getSingleton().getUserSet());
		if (!usernameAlreadyExists(accountsView.getTextUsername())) {
			// AccessLevel.valueOf throws IllegalArgumentException unless the text matches a
			// constant's name exactly.
			final User tmpUser = new UserImpl(accountsView.getTextUsername(), accountsView.getTextPassword(), AccessLevel.valueOf(accountsView.getTextAccessLevel()));
			for (User u : userSet) {
				if (u.getName().equals(tmpUser.getName())) {
					return false;
				}
			}
			userSet.add(tmpUser);
			accountsView.setTextPassword("");
			accountsView.setTextUsername("");
			// The shared set is replaced before saving, so the data in memory and the saved data
			// hold the same users.
			AppDataManager.getSingleton().setUserSet(userSet);
			AppDataManager.getSingleton().getDataLoadStrategy().saveLoginData(userSet);
			setListAccounts();
		} else {
			return false;
		}
		return true;
	}
		
	/**
	 * Exact, case-sensitive match on the name over every stored user.
	 */
	private boolean usernameAlreadyExists(final String name) {
		final Set<User> userSet = new HashSet<>();
		userSet.addAll(AppDataManager.getSingleton().getUserSet());
		for (final User u : userSet)  {
			if (u.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeAccount() {
		if (accountsView.isUserSelected()) {	
			final Set<User> userSet = new HashSet<>();
			userSet.addAll(AppDataManager.getSingleton().getUserSet());
			// Only the name from the selected row is used for matching; the loop swaps in the
			// stored instance, so remove gets the very object held in the set.
			User tmpUser = new UserImpl(accountsView.getSelectedUser().split(",")[0], accountsView.getTextPassword(), AccessLevel.valueOf(accountsView.getTextAccessLevel()));
			for (final User u : userSet) {
				if (u.getName().equals(tmpUser.getName())) {
					tmpUser = u;
				}
			}
			userSet.remove(tmpUser);
			AppDataManager.getSingleton().setUserSet(userSet);
			AppDataManager.getSingleton().getDataLoadStrategy().saveLoginData(userSet);
			
			setListAccounts();
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean editAccount() {
		if (accountsView.isUserSelected()) {	
			final Set<User> userSet = new HashSet<>();
			userSet.addAll(AppDataManager.getSingleton().getUserSet());
			// The old access level is read from the second field of the selected row.
			User tmpUser = new UserImpl(accountsView.getSelectedUser().split(",")[0], accountsView.getTextPassword(), AccessLevel.valueOf(accountsView.getSelectedUser().split(",")[1]));
			for (User u : userSet) {
				if (u.getName().equals(tmpUser.getName())) {
					tmpUser = u;
				}
			}
			// Editing is a remove followed by an add, so a changed username replaces the old
			// entry.
			userSet.remove(tmpUser);
			userSet.add(new UserImpl(accountsView.getTextUsername(), accountsView.getTextPassword(), AccessLevel.valueOf(accountsView.getTextAccessLevel())));
			AppDataManager.getSingleton().setUserSet(userSet);
			AppDataManager.getSingleton().getDataLoadStrategy().saveLoginData(userSet);
			
			setListAccounts();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void showAccount() {
		// The buttons are enabled first; the catch disables them again if the selection is null or
		// has no comma, as in a row like "mario".
		this.accountsView.changeEditButton(true);
		this.accountsView.changeRemoveButton(true);
		this.accountsView.setTextPassword("");
		try {
			this.accountsView.setTextUsername(this.accountsView.getSelectedUser().split(",")[0]);
			this.accountsView.setTextAccessLevel(this.accountsView.getSelectedUser().split(",")[1]);
		} catch (Exception e) {
			this.accountsView.changeEditButton(false);
			this.accountsView.changeRemoveButton(false);
		}
		
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean checkUsername() {
		final String username = this.accountsView.getTextUsername();
		final String password = this.accountsView.getTextPassword();
		// Both fields need at least three characters and no space, so "ab c" fails because of its
		// space.
		if (password.contains(" ") || username.contains(" ") || username.length() < MIN_USERNAME_LENGTH || password.length() < MIN_USERNAME_LENGTH) {
			return false;
		}
		return true;
	}
}
