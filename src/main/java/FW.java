import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. It starts MainCanvas's worker thread and hands it every command
 * through LC; the screens of MainCanvas are kept here while they are shown.
 */
public class FW extends MIDlet implements CommandListener {
    public static FW fw;
    public static Form F;
    public static List L;
    public static TextBox TB;
    public static Alert A;
    public static Displayable CD;
    public static Command LC;

    /**
     * Starts the worker thread once for this MIDlet; a start after pauseApp only resumes.
     */
    public void startApp() {
        if (fw == this) return;
        fw = this;
        MainCanvas.canvas = new MainCanvas();
        MainCanvas.buffer = Image.createImage(MainCanvas.canvas.getWidth(),
                MainCanvas.canvas.getHeight());
        MainCanvas.graphics = MainCanvas.buffer.getGraphics();
        Display.getDisplay(fw).setCurrent(MainCanvas.canvas);
        CD = MainCanvas.canvas;
        new Thread(MainCanvas.canvas).start();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    /**
     * Keeps the command for the screen that waits on LC; that screen clears it.
     */
    public void commandAction(Command c, Displayable d) {
        LC = c;
    }
}
