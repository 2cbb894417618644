/*
 * Each test sends from section 4. The SMS connection prints each message as one line to
 * System.out, which is swapped for a UTF-8 buffer before the MIDlet starts so its Cyrillic can be
 * read back. @After restores System.out and backs out to the main menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SendTest {
    private final PrintStream out = System.out;
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(sent, true, "UTF-8"));
        Phone.start();
    }

    @After
    public void quit() throws Exception {
        System.setOut(out);
        // A test can end on FW.F, which needs one more Назад.
        if (Phone.current() == FW.F) {
            Phone.press("Назад");
            Phone.waitFor("Текст смс-ки");
        }
        Phone.press("Назад");
        Phone.waitFor("Главное меню");
        Phone.quit();
    }

    /** Opens section 4, edits its text and chooses Отправить with that number typed in. */
    static void send(String number) throws Exception {
        Phone.open(4).setString("Привет!");
        Phone.press("Отправить");
        Phone.waitFor("");
        Phone.type(number);
        // The typed digits must reach the form's first field before the second Отправить sends.
        assertEquals(number, ((TextField) (FW.F).get(0)).getString());
        Phone.press("Отправить");
    }

    @Test
    public void numberAndSendSendsTheEditedText() throws Exception {
        send("79001234567");
        Phone.waitFor("Сообщение отправленно!!!");
        assertTrue(sent.toString("UTF-8"), sent.toString("UTF-8").contains("SMS to 79001234567: Привет!\n"));
        // Wait for the form to return so @After finds FW.F.
        Phone.waitFor("");
    }

    @Test
    public void emptyNumberShowsTheErrorThenTheForm() throws Exception {
        // An empty number has no digits, so opening the connection fails and the send is refused.
        send("");
        Phone.waitFor("Не смог отпрамить сообщение :-(");
        assertSame(FW.F, Phone.waitFor(""));
    }

    @Test
    public void backReturnsToTheSameText() throws Exception {
        Phone.open(4).setString("Привет!");
        Phone.press("Отправить");
        Phone.waitFor("");
        // Назад from the form keeps the edited text.
        Phone.press("Назад");
        assertEquals("Привет!", ((TextBox) Phone.waitFor("Текст смс-ки")).getString());
    }
}
