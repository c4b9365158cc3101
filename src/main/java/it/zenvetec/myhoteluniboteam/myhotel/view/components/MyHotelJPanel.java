package it.zenvetec.myhoteluniboteam.myhotel.view.components;

import java.awt.Color;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * JPanel personalized.
 */
public class MyHotelJPanel extends JPanel {

    private static final long serialVersionUID = 7396627377650920553L;

    /**
     * Constructor.
     */
    public MyHotelJPanel() {
        this.setBackground(new Color(210, 210, 210));
    }

    /**
     * Constructor.
     * @param layoutManager the manager that will manage the layout of panel
     */
    public MyHotelJPanel(final LayoutManager layoutManager) {
        // Keep both constructors on the same 210 gray so panels look alike whatever their layout
        // manager.
        super(layoutManager);
        this.setBackground(new Color(210, 210, 210));
    }
}
