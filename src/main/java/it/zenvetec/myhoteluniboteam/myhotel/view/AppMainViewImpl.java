package it.zenvetec.myhoteluniboteam.myhotel.view;

import it.zenvetec.myhoteluniboteam.myhotel.view.components.MyHotelJButton;
import it.zenvetec.myhoteluniboteam.myhotel.view.components.MyHotelJPanel;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.AppMainView;
import it.zenvetec.myhoteluniboteam.myhotel.view.interfaces.AppMainViewObserver;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Manage the structure of the base view.
 * In this views are present the footer and navigation bar of the application.
 */
public class AppMainViewImpl extends JFrame implements AppMainView {
	
	private static final long serialVersionUID = 5845297934177955095L;
	
	private static final Integer MIN_W = 640;
	private static final Integer MIN_H = 480;
	private static final String CONFIRM_MSG = "Log Out?";
  
    private final JPanel header;
    private JPanel currentContentPanel;	//Contains the view
    private final JPanel footer;
    
    private final ImageIcon applicationIcon;
	private final ImageIcon logoIcon;
	
	private final JLabel logoLabel;

	private final JLabel welcomebacktxt;    
	private final JButton logout;
	private final JButton back;
    
    private final Set<AppMainViewObserver> observers = new HashSet<>();
    

	public AppMainViewImpl (final String title) {
		super(title);
		
		// getResource returns null if the image is not on the classpath, and then building the
		// ImageIcon fails.
		applicationIcon = new ImageIcon (this.getClass().getResource("/IconaMyHotel.png"));
		setIconImage(applicationIcon.getImage());
		// Closing this window ends the whole JVM.
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setLayout(new BorderLayout());
		
		setMinimumSize(new Dimension(MIN_W,MIN_H));

		//JComponent
		welcomebacktxt = new JLabel();
		logout = new MyHotelJButton ("Logout");
		back = new MyHotelJButton ("<< Back");
		logoIcon = new ImageIcon (this.getClass().getResource("/LogoMyHotel.png"));
		logoLabel = new JLabel(logoIcon,JLabel.CENTER);
		currentContentPanel = new JPanel();
		header = new MyHotelJPanel();
		footer= new MyHotelJPanel();
		
		//Component setting
		logoLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		header.add(logoLabel);
		
		// The placeholder panel holds the center slot until setCurrentPanel swaps in a real view.
		add(currentContentPanel,BorderLayout.CENTER);
		add(header, BorderLayout.NORTH);
		add(footer, BorderLayout.SOUTH);
	    
		//Add listeners
		logout.addActionListener(new ActionListener (){//Events with the user that requires logged out
			@Override
			public void actionPerformed(ActionEvent e) {
				for(AppMainViewObserver obs: AppMainViewImpl.this.observers) {
					// The confirmation is asked once per registered observer.
					if ( JOptionPane.showConfirmDialog(currentContentPanel, CONFIRM_MSG,"Are you sure?", JOptionPane.OK_CANCEL_OPTION)==JOptionPane.OK_OPTION) {
						obs.returnToLoginPage();
					}
				}
			}
			
		});
		
		back.addActionListener(new ActionListener (){ //Events that ask to return to the intro view

			@Override
			public void actionPerformed(ActionEvent e) {
				for(AppMainViewObserver obs: AppMainViewImpl.this.observers) {
						obs.returnToIntro();
				}
			}
			
		});
		
		
		// pack comes before setLocationRelativeTo so centering uses the final size, and setVisible
		// comes last.
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
		
	}
	
	@Override
	public void setCurrentPanel(JPanel currentPanel){ //Sets the content of the view
		// The old panel is removed first so only one content panel stays in the frame.
		getContentPane().remove(currentContentPanel);
		currentContentPanel=currentPanel;
		// With no constraint, BorderLayout puts the panel in CENTER, the same slot as the
		// constructor used.
		getContentPane().add(currentContentPanel);
		repaint();
		// pack resizes the frame to the new panel's preferred size, never below the 640x480
		// minimum.
		pack();
	}
	
	@Override
	public void setFooterUserLogged(String username) { //Sets the content of the footer: the logged user's username and the logout button
		
		welcomebacktxt.setText(new StringBuilder().append("Welcome back! You are logged as: ").append(username).append("   |   ").toString());
		// Adds components without clearing, so setFooterUserNoLogged is expected in between
		// logins.
		footer.add(welcomebacktxt);
		footer.add(logout);
	}

	@Override
	public void setFooterUserNoLogged() { //Sets the footer to the default value, nobody is logged
		
		// Also removes the back button if it was added.
		footer.removeAll();

	}
	
	@Override
	public void addObserver(AppMainViewObserver obs) { //Adds a observer

			observers.add(obs);

	}
	
	@Override
	public void removeObserver(AppMainViewObserver obs) { //Removes a observer

			observers.remove(obs);

	}
	
@Override
	public void addBackButtonToFooter() {
		footer.add(back);
		repaint();
		pack();

	}
	
	@Override
	public void removeBackButtonToFooter() {

		footer.remove(back);
		repaint();
		pack();

	}
	
	@Override
	public boolean showAddDemoHotelConfirmDialog() {
		// Both No and closing the dialog return false.
		if(JOptionPane.showConfirmDialog(currentContentPanel, "First startup!\nLoad demo Hotel configuration?", "Demo hotel load", JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
				return true;
		}
		
		return false;

	}

}
