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
        M canvas = M.T;
        MIDletAccess access = MIDletBridge.getMIDletAccess(FW.fw);
        access.pauseApp();
        access.startApp();
        assertSame(canvas, M.T);
    }

    @Test
    public void readsmsSkipsTagsAndWrapsAtTheEnd() throws Exception {
        M.filename = "sms1.html";
        M.res = new ByteArrayInputStream("<html><p>intro</p><li>a<b>b</b><br>c</li><p>x</p></html>tail".getBytes("windows-1251"));
        assertEquals("ab\r\nc", M.readsms());
        String wrapped = M.readsms();
        assertEquals(M.loadtext(), wrapped);
    }

    @Test
    public void loadtextOfAMissingFileShowsTheErrorAlert() throws Exception {
        M.filename = "sms9.html";
        assertEquals("", M.loadtext());
        assertSame(FW.A, Phone.current());
        assertEquals("Не смог открыть файл с смс-ками :-(", ((Alert) Phone.current()).getString());
    }

    @Test
    public void wintocharDecodesWindows1251() throws Exception {
        byte[] bytes = "аяёЁАЯz".getBytes("windows-1251");
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) text.append(M.wintochar(bytes[i]));
        assertEquals("аяёЁАЯz", text.toString());
        assertEquals("", M.wintochar(13) + M.wintochar(10));
    }

    @Test
    public void totranslitRules() throws Exception {
        assertEquals("yolka YEl` s`yel moya net", M.totranslit("ёлка Ель съел моя нет"));
        assertEquals("*u4ka wi YUx YE", M.totranslit("жучка щи Юх Е"));
        assertEquals("ab 1-!", M.totranslit("ab 1-!"));
    }
}
