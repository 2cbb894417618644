/*
 * Each test starts the MIDlet headless through Phone.start and checks what a user sees: the splash
 * canvas, the main menu's seven items and two commands, and the О программе form with Назад and
 * Выход. Screens appear on the MIDlet's own threads, so the checks poll in 10 ms steps.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {
    @Before
    public void start() throws Exception {
        Phone.start();
    }

    @Test
    public void splashThenMainMenuAndExitEndsTheMidlet() throws Exception {
        while (Phone.current() == null) Thread.sleep(10);
        assertSame("the splash canvas shows first", MainCanvas.canvas, Phone.current());
        List menu = (List) Phone.waitFor("Главное меню");
        assertEquals(7, menu.size());
        assertEquals("Лучшая 20-ка прикольных смс", menu.getString(0));
        assertEquals("Sms стихи", menu.getString(5));
        assertEquals("О программе", menu.getString(6));
        // Commands may be added after the list shows, so this waits up to 1 s (100 × 10 ms) for
        // both.
        for (int i = 0; i < 100 && Phone.labels(menu).size() < 2; i++) Thread.sleep(10);
        assertEquals(Arrays.asList("Выход", "OK"), Phone.labels(menu));
        Phone.quit();
    }

    @Test
    public void aboutFormBackAndExit() throws Exception {
        ((List) Phone.waitFor("Главное меню")).setSelectedIndex(6, true);
        Phone.press("OK");
        Form about = (Form) Phone.waitFor("");
        // Items are appended after the form shows, so this waits up to 1 s for all six.
        for (int i = 0; i < 100 && about.size() < 6; i++) Thread.sleep(10);
        assertEquals(6, about.size());
        assertEquals("О программе:\n", ((StringItem) about.get(0)).getText());
        assertTrue(((StringItem) about.get(5)).getText().startsWith("Смс-ки брались с сайта"));
        Phone.press("Назад");
        ((List) Phone.waitFor("Главное меню")).setSelectedIndex(6, true);
        Phone.press("OK");
        Phone.waitFor("");
        // Keep this instance, since ended() must check the MIDlet that is exiting and not whatever
        // FW.fw later holds.
        FW fw = FW.fw;
        Phone.press("Выход");
        for (int i = 0; i < 500 && !Phone.ended(fw); i++) Thread.sleep(10);
        assertTrue("Выход in the about form ends the MIDlet", Phone.ended(fw));
    }
}
