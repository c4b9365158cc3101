/*
 * Builds the Swing panel for managing accounts. It holds a read-only table of usernames and access
 * levels, username and password fields, an access-level combo box, and Add, Edit and Remove
 * buttons. User actions go to every registered observer. The observers read the form back through
 * the getters and push data in through refreshAccounts and the changeXButton methods. Edit and
 * Remove start disabled and are switched on only through those methods.
 */
package it.zenvetec.myhoteluniboteam.myhotel.view;

import it.zenvetec.myhoteluniboteam.myhotel.view.components.MyHotelJButton;
import it.zenvetec.myhoteluniboteam.myhotel.view.components.MyHotelJPanel;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.AccountsView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.AccountsViewObserver;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * This is the implemented view to manage accounts.
 */
public class AccountsViewImpl implements AccountsView {
	
	/**
	 * These two strings are the only combo items, so setTextAccessLevel can select only a value
	 * equal to one of them.
	 */
	private static final String[] ACCESSLEVEL = {"USER", "ADMIN"};
	private static final Dimension DIMENSIONACCOUNTSSCROLLER = new Dimension(250,125);
	private static final int LENGTHTEXTFIELD = 16;
	
	/**
	 * Being a set, registering the same observer twice still notifies it once per event, and the
	 * notification order is unspecified.
	 */
	private final Set<AccountsViewObserver> observers = new HashSet<>();
	
    private final JPanel content = new MyHotelJPanel();
    
    private final JButton add = new MyHotelJButton("Add");
	private final JButton edit = new MyHotelJButton("Edit");
	private final JButton remove = new MyHotelJButton("Remove"); 
    
	private final JLabel lblUsername = new JLabel ("Username:");
    private final JLabel lblPassword = new JLabel("Password:");
 
    private final JTextField txtUsername = new JTextField("", LENGTHTEXTFIELD);
    private final JPasswordField txtPassword = new JPasswordField("", LENGTHTEXTFIELD);
    private final JComboBox<String> comboAccessLevel = new JComboBox<>(ACCESSLEVEL);
    
    /**
     * Returning false for every cell stops users from typing into the table, so rows change only
     * through refreshAccounts.
     */
    private final DefaultTableModel listAccounts = new DefaultTableModel() {
		private static final long serialVersionUID = -4023150123010003753L;

		@Override
		public boolean isCellEditable(int row, int column) { //Table cells are read-only
	        return false;
	    }
    };
    private final JTable accounts = new JTable(listAccounts); 
    private final JScrollPane accountsScroller = new JScrollPane(accounts);
    
    /**
     * Kept in a field so the selection listener can be attached in the constructor after single
     * selection is set.
     */
    private final ListSelectionModel selectionAccountsModel;
    
    /**
     * Creates a new AccountsViewImpl.
     */
    public AccountsViewImpl () {
    	
    	//VIEW CREATION
    	
    	//JComponent	
    	edit.setEnabled(false);
    	// These stay disabled until an observer calls changeEditButton or changeRemoveButton,
    	// typically once a row is selected.
    	remove.setEnabled(false);
    	
    	listAccounts.addColumn("Username");
    	listAccounts.addColumn("Access Level");
    	
    	accountsScroller.setPreferredSize(DIMENSIONACCOUNTSSCROLLER);
    	// With single selection, getSelectedRow identifies the one row that getSelectedUser reads.
    	accounts.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    	selectionAccountsModel = accounts.getSelectionModel();
    	// Sorting reorders the displayed rows, but getSelectedUser reads through the JTable with
    	// view indices, so it still returns the row the user sees.
    	accounts.setAutoCreateRowSorter(true);
    	
	    //Layout
        content.setLayout(new GridBagLayout());
        // Grid rows run as follows: row 0 is the table across three columns; rows 1 and 2 hold a
        // label in column 0 and a field spanning columns 1 to 2; row 3 is the combo; row 4 holds
        // the three buttons, with a 25-pixel outer gap on the left of Add and the right of Remove.
        GridBagConstraints contentLayout = new GridBagConstraints();
        contentLayout.fill = GridBagConstraints.HORIZONTAL;
        contentLayout.insets = new Insets(5,5,5,5);
        contentLayout.gridx = 0;
        contentLayout.gridy = 0;
        
        contentLayout.gridwidth = 3;
        content.add(accountsScroller, contentLayout);
        contentLayout.gridy++;
        
        contentLayout.gridwidth = 1;
        content.add(lblUsername,contentLayout);
        contentLayout.gridx++;
        contentLayout.gridwidth=2;
        content.add(txtUsername,contentLayout);
        contentLayout.gridx = 0;
        contentLayout.gridy++;
        
        contentLayout.gridwidth = 1;
        content.add(lblPassword,contentLayout);
        contentLayout.gridx++;
        contentLayout.gridwidth = 2;
        content.add(txtPassword,contentLayout);
        contentLayout.gridx = 0;
        contentLayout.gridy++;
        
        contentLayout.gridwidth = 3;
        content.add(comboAccessLevel,contentLayout);
        contentLayout.gridy++;
        
        contentLayout.insets = new Insets(5, 25, 5, 5);
        contentLayout.gridwidth = 1;
        content.add(add,contentLayout);
        contentLayout.insets = new Insets(5, 5, 5, 5);
        contentLayout.gridx++;
        content.add(edit, contentLayout);
        contentLayout.insets = new Insets(5, 5, 5, 25);
        contentLayout.gridx++;
        content.add(remove, contentLayout);
        
        //ADD LISTENERS
        
        accounts.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent e) {
				// Fires for any bound property change of the JTable, not only data changes, and
				// asks each observer to reload the account list.
				for (AccountsViewObserver obs : AccountsViewImpl.this.observers) {
					obs.setListAccounts();
				}
			}
        	
        });        
        
        selectionAccountsModel.addListSelectionListener(new ListSelectionListener() {	        		
        	@Override
			public void valueChanged(ListSelectionEvent e) {
        		// Fires on every selection change, including the clearing caused when
        		// refreshAccounts empties the rows, so showAccount must cope with no selection.
        		for (AccountsViewObserver obs : AccountsViewImpl.this.observers) {
					obs.showAccount();
        		}
        	}        	
        });
        
        add.addActionListener(new ActionListener() { //listener button add
			@Override
			public void actionPerformed(ActionEvent e) {
				for (AccountsViewObserver obs : AccountsViewImpl.this.observers) {
					// The validation and the error dialog run once per observer, so several
					// observers can produce several dialogs for one click.
					if (obs.checkUsername()) {
						// A false result from addNewAccount is reported as a duplicate username.
						if(!obs.addNewAccount()) {		
				    		JOptionPane.showMessageDialog(content, "This username is already taken!", "Error", JOptionPane.ERROR_MESSAGE);                     
				    	}
					}
					else {
						JOptionPane.showMessageDialog(content, "Username and password must valid and at least 3 characters long!", "Error", JOptionPane.ERROR_MESSAGE);  
					}
						   
				}
			}
        	
        });
        
        edit.addActionListener(new ActionListener() { //listener button edit
			@Override
			public void actionPerformed(ActionEvent e) {
				for (AccountsViewObserver obs : AccountsViewImpl.this.observers) {
					if (obs.checkUsername()) {
						// Only OK applies the edit.
						if(JOptionPane.showConfirmDialog(content, "Do you really want to edit this account?", "", JOptionPane.OK_CANCEL_OPTION)==JOptionPane.OK_OPTION) {
				    		obs.editAccount();
				    	}
					}
					else		   
						JOptionPane.showMessageDialog(content, "Username and password must valid and at least 3 characters long!", "Error", JOptionPane.ERROR_MESSAGE);
				}
			}
        	
        });
        
        remove.addActionListener(new ActionListener() { //listener button remove
			@Override
			public void actionPerformed(ActionEvent e) {
				for (AccountsViewObserver obs : AccountsViewImpl.this.observers) {
					// The parent is null, so the dialog is centred on the screen rather than over
					// the panel, and the question is asked once per observer.
					if(JOptionPane.showConfirmDialog(null, "Do you really want to delete this account?", "", JOptionPane.OK_CANCEL_OPTION)==JOptionPane.OK_OPTION) {
			    		obs.removeAccount();
			    	}
				}
			}
        	
        });

    }
	
	@Override
	public void addObserver(AccountsViewObserver obs) {
			observers.add(obs);
	}
	
	@Override
	public JPanel getViewPanel() {
		return this.content;
	}
	
	@Override
	public void refreshAccounts(String[] listaccounts) {
		// Clears all rows first, so the table reflects only the array passed in.
		listAccounts.setRowCount(0);		
		for (String element : listaccounts) {
			// Each element must be "username,level", for example "mario,ADMIN" becomes row
			// ["mario", "ADMIN"]; extra fields are ignored, and an element without a comma throws
			// ArrayIndexOutOfBoundsException.
			String[] parts = element.split(",");
			listAccounts.addRow(new Object[]{parts[0], parts[1]});
		}
		content.repaint();
	}
	
	@Override
	public String getTextUsername() {		
		return txtUsername.getText();
	}
	
	@Override
	public String getTextPassword() {
		return txtPassword.getText();
	}
	
	@Override
	public String getTextAccessLevel() {
		return (String) comboAccessLevel.getSelectedItem();
	}
	
	@Override
	public void setTextUsername(String username) {
		txtUsername.setText(username);
	}
		
	@Override
	public void setTextPassword(String password) {
		txtPassword.setText(password);
	}
	
	@Override
	public void setTextAccessLevel(Object accessLevel) {		
		// On this non-editable combo, a value not in ACCESSLEVEL leaves the current selection
		// unchanged.
		comboAccessLevel.setSelectedItem(accessLevel);
	}
	
	@Override
	public void changeAddButton(boolean set) {
		// Calls setEnabled only when the state actually differs; the same rule holds for Edit and
		// Remove below.
		if(add.isEnabled()!=set) {
			add.setEnabled(set);
		}

	}
	
	@Override
	public void changeEditButton(boolean set) {
		if(edit.isEnabled()!=set) {
	    	edit.setEnabled(set);
		}

	}
	
	@Override
	public void changeRemoveButton(boolean set) {
		if(remove.isEnabled()!=set) {
	    	remove.setEnabled(set);
		}

	}

	@Override
	public String getSelectedUser() {
		try {
			// Produces the same "username,level" format that refreshAccounts consumes.
			return new StringBuilder().append(accounts.getValueAt(accounts.getSelectedRow(), 0).toString()).append(",").append(accounts.getValueAt(accounts.getSelectedRow(), 1).toString()).toString();
		}
		catch(Exception e) {
			// With no selection, getSelectedRow returns -1 and getValueAt throws, so callers get
			// "," meaning an empty username and level.
			return ",";
		}
	}

	@Override
	public boolean isUserSelected() {
		// Used by observers to tell a real selection from the "," fallback of getSelectedUser.
		return !accounts.getSelectionModel().isSelectionEmpty();
	}
}
