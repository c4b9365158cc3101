package it.zenvetec.myhoteluniboteam.myhotel.test;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComboBox;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Staff Managing.
 */
public class StaffManagingTest extends GuiTestSupport {

    /**
     * Opens Staff Managing as the administrator.
     */
    @Before
    public void openStaffManaging() {
        this.startAndLogin(smallHotel(), "admin");
        this.click("Staff Managing");
    }

    private void type(final String name, final String password, final String level) {
        this.edt(() -> {
            this.text(0).setText(name);
            this.text(1).setText(password);
            this.find(JComboBox.class).get(0).setSelectedItem(level);
        });
    }

    /**
     * A new account is listed and written to the users file.
     * @throws IOException if the users file cannot be read
     */
    @Test
    public void addAccount() throws IOException {
        Assert.assertEquals(Set.of("admin,ADMIN", "user,USER"), new HashSet<>(this.rows(0)));
        this.type("anna", "secret", "ADMIN");
        this.click("Add");
        Assert.assertTrue(this.rows(0).contains("anna,ADMIN"));
        Assert.assertTrue(this.usersFile().contains("anna,secret,ADMIN"));
    }

    /**
     * A short name and a taken name are refused and change nothing.
     * @throws IOException if the users file cannot be read
     */
    @Test
    public void shortOrTakenNamesAreRefused() throws IOException {
        this.type("ab", "secret", "USER");
        this.click("Add", OK);
        this.type("user", "secret", "USER");
        this.click("Add", OK);
        Assert.assertEquals(List.of("Username and password must valid and at least 3 characters long!",
                "This username is already taken!"), this.messages);
        Assert.assertEquals(Set.of("admin,password,ADMIN", "user,password,USER"), this.usersFile());
    }

    /**
     * An edit can rename an account, and a removed account leaves the users file.
     * @throws IOException if the users file cannot be read
     */
    @Test
    public void editRenamesAndRemoveDeletes() throws IOException {
        this.select(0, this.rows(0).indexOf("user,USER"));
        this.type("bob", "pass123", "USER");
        this.click("Edit", OK);
        Assert.assertEquals(Set.of("admin,password,ADMIN", "bob,pass123,USER"), this.usersFile());
        this.select(0, this.rows(0).indexOf("bob,USER"));
        this.click("Remove", OK);
        Assert.assertEquals(Set.of("admin,password,ADMIN"), this.usersFile());
        Assert.assertEquals(List.of("admin,ADMIN"), this.rows(0));
    }
}
