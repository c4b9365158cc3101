/*
 * Swing button with a light gray fill, dark gray text and a gray line border, whose colors follow
 * its model state and the mouse. A change listener shades the fill while the button is armed and
 * swaps borders on enable changes. A mouse listener sets the hover fill and restores it on exit.
 * Both listeners write the same background, so whichever event fires last sets the color shown.
 */
package it.zenvetec.myhoteluniboteam.myhotel.view.components;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Personalized Button.
 */
public class MyHotelJButton extends JButton {

    private static final long serialVersionUID = 6062066271395326174L;

    private static final Color COLOR_1 = Color.LIGHT_GRAY;
    private static final Color COLOR_2 = Color.GRAY;
    private static final Color COLOR_TEXT = Color.DARK_GRAY;

    /**
     * Constructor.
     * @param title the title of the buttons
     */
    public MyHotelJButton(final String title) {
        super(title);
        this.setBackground(COLOR_1);
        this.setForeground(COLOR_TEXT);
        // Fixes the preferred size computed from the title now, so later text changes will not
        // resize the button.
        this.setPreferredSize(this.getPreferredSize());
        this.setBorder(BorderFactory.createLineBorder(COLOR_2));
        // With the content area unfilled but the component opaque, Swing paints the plain
        // background color, so the setBackground calls below show.
        this.setContentAreaFilled(false);
        this.setOpaque(true);

        this.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(final ChangeEvent changeEvt) {
                // Armed means pressed with the pointer still over the button; the fill of 160 per
                // channel sits between LIGHT_GRAY (192) and GRAY (128).
                if (MyHotelJButton.this.getModel().isArmed()) {
                    MyHotelJButton.this.setBackground(new Color(160, 160, 160));
                    MyHotelJButton.this.setForeground(COLOR_TEXT);
                } else {
                    MyHotelJButton.this.setBackground(COLOR_1);
                    MyHotelJButton.this.setForeground(COLOR_TEXT);
                }

                // A disabled button takes the look-and-feel default border instead of the gray
                // line.
                if (!MyHotelJButton.this.getModel().isEnabled()) {
                    MyHotelJButton.this.setBorder(UIManager.getBorder("Button.border"));
                } else {
                    MyHotelJButton.this.setBorder(BorderFactory.createLineBorder(COLOR_2));
                }
            }
        });

        this.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(final MouseEvent evt) {
                // Hovering over a disabled button leaves its fill unchanged.
                if (MyHotelJButton.this.getModel().isEnabled()) {
                    MyHotelJButton.this.setBackground(COLOR_2);
                    MyHotelJButton.this.setForeground(COLOR_TEXT);
                }
            }

            @Override
            public void mouseExited(final MouseEvent evt) {
                MyHotelJButton.this.setBackground(COLOR_1);
                MyHotelJButton.this.setForeground(COLOR_TEXT);
            }
        });
    }
}
