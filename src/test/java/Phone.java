import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Starts FW in MicroEmulator with no display and drives it as a user does: it waits for a screen
 * and hands that screen's own commands to FW.fw.
 */
public class Phone {
    private static Displayable pressed;

    static void start() throws Exception {
        FW old = FW.fw;
        Headless.main(new String[] {"--appclassloader", "system", "FW"});
        while (FW.fw == old) Thread.sleep(10);
    }

    static Displayable current() {
        return Display.getDisplay(FW.fw).getCurrent();
    }

    /**
     * Waits up to 10 s for a screen with that title and its first command, or an alert with that
     * text, other than the screen a command was last chosen on.
     */
    static Displayable waitFor(String text) throws Exception {
        for (int i = 0; i < 1000; i++) {
            Displayable d = current();
            if (d != null && d != pressed && (d instanceof Alert ? text.equals(((Alert) d).getString())
                    : text.equals(d.getTitle()) && commands(d).size() > 0)) {
                pressed = null;
                return d;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no screen \"" + text + "\"; showing " + current());
    }

    /** Chooses that section (1 to 6) in the main menu and OK, and returns its text box. */
    static TextBox open(int section) throws Exception {
        ((List) waitFor("Главное меню")).setSelectedIndex(section - 1, true);
        press("OK");
        return (TextBox) waitFor("Текст смс-ки");
    }

    static Vector labels(Displayable d) throws Exception {
        Vector commands = commands(d);
        Vector labels = new Vector();
        for (int i = 0; i < commands.size(); i++) labels.addElement(((Command) commands.elementAt(i)).getLabel());
        return labels;
    }

    private static Vector commands(Displayable d) throws Exception {
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        return (Vector) m.invoke(d);
    }

    /** Chooses the command of that label on the current screen. */
    static void press(String label) throws Exception {
        choose(current(), label);
    }

    /** Waits up to 10 s for the command of that label on d and hands it to FW.fw. */
    static void choose(Displayable d, String label) throws Exception {
        for (int i = 0; i < 1000 && !labels(d).contains(label); i++) Thread.sleep(10);
        Command c = (Command) commands(d).elementAt(labels(d).indexOf(label));
        pressed = d;
        FW.fw.commandAction(c, d);
    }

    /** Types the digits on the computer's keyboard, as into the emulator's window. */
    static void type(String digits) throws Exception {
        J2SEInputMethod keypad = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        Vector buttons = DeviceFactory.getDevice().getButtons();
        for (int i = 0; i < digits.length(); i++) {
            for (int b = 0; b < buttons.size(); b++) {
                J2SEButton button = (J2SEButton) buttons.elementAt(b);
                if (button.getName().equals(digits.substring(i, i + 1))) {
                    keypad.buttonPressed(button, digits.charAt(i));
                    keypad.buttonReleased(button, digits.charAt(i));
                }
            }
        }
    }

    static boolean ended(FW fw) {
        return MIDletBridge.getMIDletContext(fw) == null;
    }

    /** Выход in the main menu; fails unless the MIDlet then ends. */
    static void quit() throws Exception {
        FW fw = FW.fw;
        choose(FW.L, "Выход");
        for (int i = 0; i < 500 && !ended(fw); i++) Thread.sleep(10);
        if (!ended(fw)) throw new AssertionError("the MIDlet did not end");
    }
}
