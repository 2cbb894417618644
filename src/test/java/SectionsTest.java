/*
 * Each test starts the MIDlet, opens one main-menu section through Phone.open and checks the text
 * box it shows. @After presses Назад there, so every test must end on a text box titled Текст
 * смс-ки.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import javax.microedition.lcdui.TextBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SectionsTest {
    @Before
    public void start() throws Exception {
        Phone.start();
    }

    @After
    public void backAndQuit() throws Exception {
        Phone.press("Назад");
        Phone.waitFor("Главное меню");
        Phone.quit();
    }

    /**
     * waitFor skips the box the command was pressed on, so this returns only once another text box
     * is current.
     */
    static String next(String command) throws Exception {
        Phone.press(command);
        return ((TextBox) Phone.waitFor("Текст смс-ки")).getString();
    }

    @Test
    public void sectionShowsItsFirstItemDecoded() throws Exception {
        // Items keep their line breaks as \r\n.
        String text = Phone.open(6).getString();
        assertTrue(text, text.startsWith("Я пишу тебе смс,\r\nВ ней улыбка и привет,\r\n"));
    }

    @Test
    public void nextWalksTheItemsAndWrapsToTheFirst() throws Exception {
        String first = Phone.open(1).getString();
        String second = next("Следующая");
        String third = next("Следующая");
        assertNotEquals(first, second);
        assertNotEquals(second, third);
        // The third press returns to the first item, so section 1 is expected to hold three items.
        assertEquals(first, next("Следующая"));
    }

    @Test
    public void randomShowsAnItemOfTheSection() throws Exception {
        Phone.open(2);
        String text = next("Произвольная");
        InputStream in = MainCanvas.class.getResourceAsStream("/sms2.html");
        byte[] file = new byte[4096];
        String page = new String(file, 0, in.read(file), "windows-1251");
        // The item must appear verbatim between <li> and </li> in sms2.html.
        assertTrue(text, text.length() > 0 && page.contains("<li>" + text + "</li>"));
    }

    @Test
    public void translitTakesTheEditedText() throws Exception {
        // The box's edited text, not the loaded item, is transliterated.
        Phone.open(3).setString("ёлка");
        assertEquals("yolka", next("Перевести в транслит"));
    }

    @Test
    public void translitLongerThanTheBoxIsShownWhole() throws Exception {
        StringBuffer full = new StringBuffer();
        while (full.length() < 400) full.append("я");
        Phone.open(3).setString(full.toString());
        // Each я becomes ya, so 400 letters give 800 characters, all expected in the new box.
        assertEquals(800, next("Перевести в транслит").length());
    }
}
