/*
 * Builds the login form: a username field, a password field and a Login button inside a titled
 * grid panel, which is nested in a BoxLayout container so the form's size can be capped. Pressing
 * Login runs attemptLogin. It asks the observers whether a login file exists, offers to create a
 * demo one if none does, and then has every observer check the credentials. Any false result ends
 * in the same error dialog.
 */
package it.zenvetec.myhoteluniboteam.myhotel.view;

import it.zenvetec.myhoteluniboteam.myhotel.view.components.MyHotelJButton;
import it.zenvetec.myhoteluniboteam.myhotel.view.components.MyHotelJPanel;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.LoginView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.LoginViewObserver;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Login View implementation.
 */

public class LoginViewImpl implements LoginView {

    /**
     * Column count for both fields, which sets their preferred width.
     */
    private static final int LENGTHTEXTFIELD = 15;
    private static final String LOGIN_ERROR_MSG = "Login is incorrect!";
    private static final String CONFIRM_MSG = "First application startup! No login file,create a demo one?";
    /**
     * Six rows by one column with 5-pixel gaps; only five components are added, so the last cell
     * stays empty.
     */
    private static final Integer GRID_ROWS = 6;
    private static final Integer GRID_COL = 1;
    private static final Integer GAP = 5;
    /**
     * BoxLayout respects maximum sizes, so these bounds stop the form from growing past 850 by 450
     * inside mainContent.
     */
    private static final Integer MAX_W = 850;
    private static final Integer MAX_H = 450;
    private final JPanel content;
    private final JPanel mainContent;
	private final JButton confirm;
    private final JLabel lblUsername;
    private final JLabel lblPassword;
    private final JTextField txtUsername;
    private final JPasswordField txtPassword;
    private final Set<LoginViewObserver> observers;

    
    /**
     * This constructor instances all attributes of this class.
     * It loads the GUI.
     */
    public LoginViewImpl() {
        this.observers =  new HashSet<>();
       
		this.content = new MyHotelJPanel();
        this.mainContent = new JPanel();
        this.mainContent.setLayout(new BoxLayout(this.mainContent, BoxLayout.PAGE_AXIS));
        this.mainContent.add(this.content);
        /* Init panel and container */
    
        this.content.setLayout(new GridLayout(GRID_ROWS, GRID_COL, GAP, GAP));
        this.content.setBorder(BorderFactory.createTitledBorder("User login"));
        this.content.setMaximumSize(new Dimension(MAX_W, MAX_H));
        /* Init components */
        this.confirm = new MyHotelJButton("Login");
        this.lblUsername = new JLabel("Username:");
        this.lblPassword = new JLabel("Password:");
        this.txtUsername = new JTextField(LENGTHTEXTFIELD);
        this.txtPassword = new JPasswordField(LENGTHTEXTFIELD);
        this.txtUsername.setHorizontalAlignment(SwingConstants.CENTER);
        this.txtPassword.setHorizontalAlignment(SwingConstants.CENTER);

        /* Add everything to the content panel */
        this.content.add(this.lblUsername);
        this.content.add(this.txtUsername);
        this.content.add(this.lblPassword);
        this.content.add(this.txtPassword);
        this.content.add(this.confirm);
        /* Confirm button event */
        this.confirm.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                // attemptLogin returns false for rejected credentials, for a missing login file
                // and for a refused demo file, so all three cases show this same message.
                if (!attemptLogin()) {
                	JOptionPane.showMessageDialog(content, LOGIN_ERROR_MSG, "Login status", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
    }
    
/**
* attemptLogin() permits to the controller to set all the data to verify login.
* If no login file is present it offers to create a demo one.
* @return true if the login is valid
*/
    private boolean attemptLogin() {
        final String user = txtUsername.getText();
        // The password is read as a char array so it can be overwritten after the check.
        final char[] password = txtPassword.getPassword();
        boolean isLoginFilePresent = false;
        boolean isLoginValid = false;

        // The file counts as present if any one observer reports it.
        for (final LoginViewObserver obs : observers) {
                if (obs.isLoginFilePresent()) {
                	isLoginFilePresent = true;
                }
        }

        /* If there is not a login file try to create it using whatever observer */
        if(!isLoginFilePresent) {
            // Only YES tries to create the file; after NO or closing the dialog the flag stays
            // false and the method returns false.
            if(JOptionPane.showConfirmDialog(content, CONFIRM_MSG, "Login file needed", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                for (final LoginViewObserver obs : observers) {
                    // One successful observer is enough to go on to the credential check.
                    if (obs.addDemoLoginFile()) {
                        isLoginFilePresent = true;
                    }
                }
                if (isLoginFilePresent) {
                	// The dialog has a null parent, so it is not centred on the login panel.
                	JOptionPane.showMessageDialog(null,"Default users created!\n\nADMIN) USERNAME:  'admin'  PASSWORD:  'password'\n\nSTAFF) USERNAME:  'user'  PASSWORD:  'password'");
                }
            }
        }

        if(isLoginFilePresent) {
            // Every observer must accept the credentials, and the first rejection returns false.
            // With no observers the loop never runs and the result stays false.
            for (final LoginViewObserver obs : observers) {
                if (!obs.tryToLogin(user, password)) {
                   return false;
                } else {
                    isLoginValid = true;
                }
            }
            /* Arrays.fill Fill up the char type array with zeros to refresh the memory */
            Arrays.fill(password, '0');
            // Selecting the password text means the next keystroke replaces it instead of adding
            // to it.
            this.txtPassword.selectAll();
            return isLoginValid;
        }
        return isLoginValid;
    }
    @Override
    public void addObserver(final LoginViewObserver obs) {
        this.observers.add(obs);
    }

    /**
     * @return the view panel
     */
    @Override
    public JPanel getViewPanel() {
        // Callers get the outer BoxLayout container, not the titled form panel.
        return this.mainContent;
    }
    
	@Override
	public void removeObserver(LoginViewObserver obs) {
        this.observers.remove(obs);
	}
}
