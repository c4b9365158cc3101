package it.zenvetec.myhoteluniboteam.myhotel.view.interfaces;

import java.util.Date;
import java.util.Optional;

import javax.swing.JPanel;

/**
 * Provide the methods of BookingsFormView.
 */
public interface BookingsFormView {

    /**
     * Add new Observer of the view.
     * @param observer new Observer to be added
     */
    void addObserver(BookingsFormViewObserver observer);

    /**
     * Returns the panel of the view.
     * @return the panel of the view
     */
    JPanel getViewPanel();

    /**
     * Update the list of free rooms.
     * @param rooms list of free rooms
     */
    void refreshFreeRooms(String[] rooms);

    /**
     * Provide text written in the "name" field.
     * @return text written in the "name" field
     */
    String getTextName();

    /**
     * Provide text written in the "surname" field.
     * @return text written in the "surname" field
     */
    String getTextSurname();

    /**
     * Provide date written in the "birth date" field.
     * @return date written in the "birth date" field
     */
    Optional<Date> getBirthDate();

    /**
     * Provide the text written in the "cell number" field.
     * @return the text written in the "cell number" field
     */
    String getCell();

    /**
     * @return the date written in the "start date" field
     */
    Date getStartDate();

    /**
     * @return the date written in the "end date" field
     */
    Date getEndDate();

    /**
     * Provide text displayed in the "name" field.
     * @param name text displayed in the "name" field
     */
    void setTextName(String name);

    /**
     * Provide text displayed in the "surname" field.
     * @param surname text displayed in the "surname" field
     */
    void setTextSurname(String surname);

    /**
     * Provide the text displayed in the "birth date" field.
     * @param date text displayed in the "birth date" field
     */
    void setBirthDate(Date date);

    /**
     * Provide the text displayed in the "cell number" field.
     * @param cell text displayed in the "cell number" field
     */
    void setCell(String cell);

    /**
     * Provide the text displayed in the "start date" field.
     * @param startDate the text displayed in the "start date" field
     */
    void setStartDate(Date startDate);

    /**
     * Provide the text displayed in the "end date" field.
     * @param endDate the text displayed in the "end date" field
     */
    void setEndDate(Date endDate);

    /**
     * @return the ID of the room selected
     */
    Integer getSelectedRoomId();
}
