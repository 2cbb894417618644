/*
 * One MIDlet, started before all tests and quit after them, hosts direct calls to MainCanvas's
 * static methods. Tests set its static filename and res fields themselves, so none may count on
 * what another test left there.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;

import javax.microedition.lcdui.Alert;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/**
 * The rules under the sections, run in a started MIDlet that waits in its main menu.
 */
public class RulesTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        Phone.waitFor("Главное меню");
    }

    @AfterClass
    public static void quit() throws Exception {
        Phone.quit();
    }

    @Test
    public void startAfterPauseStartsNoSecondWorker() throws Exception {
        // startApp after pauseApp must keep the same MainCanvas.
        MainCanvas canvas = MainCanvas.canvas;
        MIDletAccess access = MIDletBridge.getMIDletAccess(FW.fw);
        access.pauseApp();
        access.startApp();
        assertSame(canvas, MainCanvas.canvas);
    }

    @Test
    public void readsmsSkipsTagsAndWrapsAtTheEnd() throws Exception {
        MainCanvas.filename = "sms1.html";
        // Only text inside <li>…</li> counts: inner tags are dropped and <br> becomes \r\n, giving
        // "ab\r\nc"; intro, x and tail are skipped.
        MainCanvas.res = new ByteArrayInputStream("<html><p>intro</p><li>a<b>b</b><br>c</li><p>x</p></html>tail".getBytes("windows-1251"));
        assertEquals("ab\r\nc", MainCanvas.readsms());
        // No second item remains, so readsms is expected to start over and match loadtext of
        // sms1.html.
        String wrapped = MainCanvas.readsms();
        assertEquals(MainCanvas.loadtext(), wrapped);
    }

    @Test
    public void loadtextOfAMissingFileShowsTheErrorAlert() throws Exception {
        MainCanvas.filename = "sms9.html";
        assertEquals("", MainCanvas.loadtext());
        assertSame(FW.A, Phone.current());
        assertEquals("Не смог открыть файл с смс-ками :-(", ((Alert) Phone.current()).getString());
    }

    @Test
    public void wintocharDecodesWindows1251() throws Exception {
        byte[] bytes = "аяёЁАЯz".getBytes("windows-1251");
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) text.append(MainCanvas.wintochar(bytes[i]));
        assertEquals("аяёЁАЯz", text.toString());
        // 13 and 10 each give an empty string.
        assertEquals("", MainCanvas.wintochar(13) + MainCanvas.wintochar(10));
    }

    @Test
    public void totranslitRules() throws Exception {
        // ё is yo; Е starting a word is YE, е after ъ is ye, else e; ъ and ь are `.
        assertEquals("yolka YEl` s`yel moya net", MainCanvas.totranslit("ёлка Ель съел моя нет"));
        // ж is *, ч is 4, щ is w, Ю is YU.
        assertEquals("*u4ka wi YUx YE", MainCanvas.totranslit("жучка щи Юх Е"));
        // Latin letters, digits, spaces and punctuation pass unchanged.
        assertEquals("ab 1-!", MainCanvas.totranslit("ab 1-!"));
    }
}
