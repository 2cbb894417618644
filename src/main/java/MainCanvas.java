/*
 * Runs a phone app that shows a logo and then loops through menu screens for reading, editing and
 * sending short messages stored as HTML resources. The worker thread enters R, which rebuilds the
 * menu on each pass; a choice leads to box for one collection or to aboutbox. Each screen waits by
 * polling FW.LC every 100 ms and clearing it. Messages come from one shared stream in res:
 * loadtext opens it from filename, and readsms reads it forward, turning the text between li tags
 * into Cyrillic through wintochar. From a message the text can go to totranslit or sendsms.
 */
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * All screen logic is static and runs on the thread that executes run; an instance is needed only
 * as the Canvas that paints buffer and as the Runnable.
 */
public class MainCanvas extends Canvas implements Runnable {
    /**
     * R replaces this with a new Random, and rand replaces it again on every call.
     */
    public static Random RNG;
    /**
     * buffer, graphics and canvas must be assigned before run starts, because R positions the logo
     * from buffer's size, draws through graphics and repaints canvas.
     */
    public static Image buffer;
    public static MainCanvas canvas;
    public static Graphics graphics;
    /**
     * keyPressed writes the key code into both KC and KP, and keyReleased clears only KP. KC
     * therefore keeps the last key pressed, and KP is non-zero only while a key is held.
     */
    public static int KC;
    public static int KP;
    public static int[] IC;
    /**
     * The one open message stream, shared by loadtext, readsms, rand and box. readsms may close
     * and reopen it at the end of the document, and box closes it when the user leaves.
     */
    public static InputStream res;
    /**
     * The three images start as 1x1 placeholders in R and are then replaced by PNG resources. The
     * alert methods pass them as icons.
     */
    public static Image coolsms;
    public static Image error;
    /**
     * Resource name without the leading slash, set by box to sms<n>.html. loadtext and readsms
     * both put "/" in front when they open it.
     */
    public static String filename;
    public static Image wait;

    public void paint(Graphics g) {
        // Only copies the off-screen buffer at the origin; R draws the logo into it through
        // graphics and then asks for this repaint.
        g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Body of the worker thread. An exception from R before the menu, such as a missing image,
     * ends the thread with no message shown.
     */
    public void run() {
        try {
            R();
        } catch (Exception e) {
        }
    }

    public void keyPressed(int key) {
        // The same code goes to both fields, so KC keeps it after release while KP marks the key
        // as held.
        KC = key;
        KP = KC;
    }

    public void keyReleased(int key) {
        KP = 0;
    }

    /**
     * Shows a form of program information and blocks until a command arrives. Exit calls
     * destroyApp and then joins the current thread. Any other command returns to R, which builds
     * the menu again.
     */
    public static void aboutbox() throws Exception {
        // A fresh form is made on every call, so the appended lines do not pile up across visits.
        FW.F = new Form(new String());
        (FW.F).setCommandListener(FW.fw);
        Display.getDisplay(FW.fw).setCurrent(FW.F);
        FW.CD = FW.F;
        Command cexit = new Command("Выход", Command.EXIT, 1);
        Command bback = new Command("Назад", Command.BACK, 1);
        (FW.CD).addCommand(bback);
        (FW.CD).addCommand(cexit);
        String version = "О программе:" + '\n';
        (FW.F).append(version);
        version = "CoolSms v.1.0.0" + '\n';
        (FW.F).append(version);
        version = "Автор: Иван Петров" + '\n';
        (FW.F).append(version);
        version = "Ник в Форуме Motofan: Nickname" + '\n';
        (FW.F).append(version);
        version = "e-mail: author@mail.example" + '\n';
        (FW.F).append(version);
        version = "Смс-ки брались с сайта: jokes.example" + '\n';
        (FW.F).append(version);
        Command xexit;
        // Polls every 100 ms. The command is taken and FW.LC is set back to null in the same pass,
        // so each command is handled once and is not seen again by the next screen's wait loop.
        while (true) {
            Thread.sleep(100);
            xexit = FW.LC;
            FW.LC = null;
            if (xexit != null) break;
        }

        // Commands are compared by reference, so only the cexit object created in this call
        // matches.
        if (xexit == cexit) {
            FW.fw.destroyApp(true);
            // Joining the current thread waits for that same thread to end, so this call does not
            // return and the worker stops here after destroyApp.
            Thread.currentThread().join();
            Thread.sleep(1000);
        }
    }

    /**
     * Shows the load error and holds the worker for 3 s so the alert stays visible; loadtext then
     * returns an empty string.
     */
    public static void errorloadfile() throws Exception {
        FW.A = new Alert("Ошибка!!!", "Не смог открыть файл с смс-ками :-(", error, AlertType.ERROR);
        Display.getDisplay(FW.fw).setCurrent(FW.A);
        FW.CD = FW.A;
        (FW.A).setCommandListener(FW.fw);
        Thread.sleep(3000);
    }

    /**
     * Returns at once. The alert stays current until the caller shows its next screen, so it
     * covers slow work such as reading a file, transliterating or picking a random message.
     */
    public static void waitingbox() throws Exception {
        FW.A = new Alert("Статус", "Пожалуйста, подождите", wait, AlertType.INFO);
        Display.getDisplay(FW.fw).setCurrent(FW.A);
        FW.CD = FW.A;
        (FW.A).setCommandListener(FW.fw);
    }

    /**
     * Like waitingbox, this returns at once; sendsms keeps it on screen while it polls
     * SmsSender.running.
     */
    public static void sendingbox() throws Exception {
        FW.A = new Alert("Статус", "Идёт отправка сообщения", wait, AlertType.INFO);
        Display.getDisplay(FW.fw).setCurrent(FW.A);
        FW.CD = FW.A;
        (FW.A).setCommandListener(FW.fw);
    }

    /**
     * The 3 s sleep keeps the worker from moving on, because the next setCurrent in sendsms would
     * hide the alert right away.
     */
    public static void errorbox() throws Exception {
        FW.A = new Alert("Ошибка!!!", "Не смог отпрамить сообщение :-(", error, AlertType.ERROR);
        Display.getDisplay(FW.fw).setCurrent(FW.A);
        FW.CD = FW.A;
        (FW.A).setCommandListener(FW.fw);
        Thread.sleep(3000);
    }

    /**
     * Uses the program logo as its icon and holds for 3 s, like errorbox.
     */
    public static void okbox() throws Exception {
        FW.A = new Alert("Статус", "Сообщение отправленно!!!", coolsms, AlertType.INFO);
        Display.getDisplay(FW.fw).setCurrent(FW.A);
        FW.CD = FW.A;
        (FW.A).setCommandListener(FW.fw);
        Thread.sleep(3000);
    }

    /**
     * Asks for a number and sends txt to it, staying on this form until Back. After each attempt,
     * whatever the outcome, the form returns so the user can try again or enter another number.
     */
    public static void sendsms(String txt) throws Exception {
        FW.F = new Form(new String());
        (FW.F).setCommandListener(FW.fw);
        FW.CD = FW.F;
        // append returns the item's index, which is kept so the field can be fetched later. The
        // field takes at most 12 characters and uses the phone-number constraint.
        int phonenumber = (FW.F).append(new TextField("Введите номер телефона", "", 12,
                TextField.PHONENUMBER));
        // psend and bback are compared by identity in the loop below, so they must remain the same
        // objects that were added to this form.
        Command psend = new Command("Отправить", Command.SCREEN, 1);
        Command bback = new Command("Назад", Command.BACK, 1);
        (FW.CD).addCommand(psend);
        (FW.CD).addCommand(bback);
        Command pexit;
        do {
            // Re-shown on every pass because the status alerts replace the form. It is shown only
            // here: made current twice in a row, the form loses its field's focus in MicroEmulator.
            Display.getDisplay(FW.fw).setCurrent(FW.F);
            FW.CD = FW.F;
            // Same 100 ms polling as the other screens; FW.LC is cleared as soon as it is read.
            while (true) {
                Thread.sleep(100);
                pexit = FW.LC;
                FW.LC = null;
                if (pexit != null) break;
            }

            if (pexit == psend) {
                String numberphone = ((TextField) (FW.F).get(phonenumber)).getString();
                // Status alerts appear only when send returns non-zero. Otherwise the loop
                // quietly returns to the form.
                if (SmsSender.send("sms://" + numberphone, txt) != 0) {
                    sendingbox();
                    while (SmsSender.running() != 0) Thread.sleep(100);
                    // This is checked only after running has returned 0. A result of -1 leads to
                    // okbox and any other value to errorbox; both keep the alert up for 3 s before
                    // the form is shown again.
                    if (SmsSender.result() != -1) {
                        errorbox();
                    } else {
                        okbox();
                    }
                }
            }
        } while (pexit != bback);
    }

    /**
     * Shows the waiting alert, then builds a Latin copy of txt one character at a time. Characters
     * without a rule are copied unchanged, so digits, punctuation and Latin text pass through, and
     * an empty input gives an empty result.
     */
    public static String totranslit(String txt) throws Exception {
        int c = 0;
        waitingbox();
        String str = new String("");
        // The loop runs from index 0 to length - 1, so every character of txt is visited exactly
        // once.
        for (int i = 0; txt.length() - 1 >= i; i++) {
            // The checks below are separate ifs, not else-if. Once c holds a Latin code, no later
            // Cyrillic comparison can match, so each character is converted at most once.
            c = txt.charAt(i);
            // compareTo returning 0 means the one-character string equals the letter, so each test
            // is a plain equality check.
            if (String.valueOf((char) c).compareTo("а") == 0) {
                c = 97;
            }
            if (String.valueOf((char) c).compareTo("б") == 0) {
                c = 98;
            }
            if (String.valueOf((char) c).compareTo("в") == 0) {
                c = 118;
            }
            if (String.valueOf((char) c).compareTo("г") == 0) {
                c = 103;
            }
            if (String.valueOf((char) c).compareTo("д") == 0) {
                c = 100;
            }
            if (String.valueOf((char) c).compareTo("ж") == 0) {
                c = 42;
            }
            if (String.valueOf((char) c).compareTo("з") == 0) {
                c = 122;
            }
            if (String.valueOf((char) c).compareTo("и") == 0) {
                c = 105;
            }
            if (String.valueOf((char) c).compareTo("й") == 0) {
                c = 121;
            }
            if (String.valueOf((char) c).compareTo("к") == 0) {
                c = 107;
            }
            if (String.valueOf((char) c).compareTo("л") == 0) {
                c = 108;
            }
            if (String.valueOf((char) c).compareTo("м") == 0) {
                c = 109;
            }
            if (String.valueOf((char) c).compareTo("н") == 0) {
                c = 110;
            }
            if (String.valueOf((char) c).compareTo("о") == 0) {
                c = 111;
            }
            if (String.valueOf((char) c).compareTo("п") == 0) {
                c = 112;
            }
            if (String.valueOf((char) c).compareTo("р") == 0) {
                c = 114;
            }
            if (String.valueOf((char) c).compareTo("с") == 0) {
                c = 115;
            }
            if (String.valueOf((char) c).compareTo("т") == 0) {
                c = 116;
            }
            if (String.valueOf((char) c).compareTo("у") == 0) {
                c = 117;
            }
            if (String.valueOf((char) c).compareTo("ф") == 0) {
                c = 102;
            }
            if (String.valueOf((char) c).compareTo("х") == 0) {
                c = 120;
            }
            if (String.valueOf((char) c).compareTo("ц") == 0) {
                c = 99;
            }
            // й, ы and Ы all map to the same code, 121, so they cannot be told apart after
            // conversion.
            if (String.valueOf((char) c).compareTo("ы") == 0) {
                c = 121;
            }
            if (String.valueOf((char) c).compareTo("ч") == 0) {
                c = 52;
            }
            if (String.valueOf((char) c).compareTo("ш") == 0) {
                c = 119;
            }
            // ш and щ share 119, just as Ш and Щ share 87.
            if (String.valueOf((char) c).compareTo("щ") == 0) {
                c = 119;
            }
            if (String.valueOf((char) c).compareTo("А") == 0) {
                c = 65;
            }
            if (String.valueOf((char) c).compareTo("Б") == 0) {
                c = 66;
            }
            if (String.valueOf((char) c).compareTo("В") == 0) {
                c = 86;
            }
            if (String.valueOf((char) c).compareTo("Г") == 0) {
                c = 71;
            }
            if (String.valueOf((char) c).compareTo("Д") == 0) {
                c = 68;
            }
            if (String.valueOf((char) c).compareTo("Ж") == 0) {
                c = 42;
            }
            if (String.valueOf((char) c).compareTo("З") == 0) {
                c = 90;
            }
            if (String.valueOf((char) c).compareTo("И") == 0) {
                c = 73;
            }
            if (String.valueOf((char) c).compareTo("Й") == 0) {
                c = 89;
            }
            if (String.valueOf((char) c).compareTo("К") == 0) {
                c = 75;
            }
            if (String.valueOf((char) c).compareTo("Л") == 0) {
                c = 76;
            }
            if (String.valueOf((char) c).compareTo("М") == 0) {
                c = 77;
            }
            if (String.valueOf((char) c).compareTo("Н") == 0) {
                c = 78;
            }
            if (String.valueOf((char) c).compareTo("О") == 0) {
                c = 79;
            }
            if (String.valueOf((char) c).compareTo("П") == 0) {
                c = 80;
            }
            if (String.valueOf((char) c).compareTo("Р") == 0) {
                c = 82;
            }
            if (String.valueOf((char) c).compareTo("С") == 0) {
                c = 83;
            }
            if (String.valueOf((char) c).compareTo("Т") == 0) {
                c = 84;
            }
            if (String.valueOf((char) c).compareTo("У") == 0) {
                c = 85;
            }
            if (String.valueOf((char) c).compareTo("Ф") == 0) {
                c = 70;
            }
            if (String.valueOf((char) c).compareTo("Х") == 0) {
                c = 88;
            }
            if (String.valueOf((char) c).compareTo("Ц") == 0) {
                c = 67;
            }
            if (String.valueOf((char) c).compareTo("Ч") == 0) {
                c = 52;
            }
            if (String.valueOf((char) c).compareTo("Ш") == 0) {
                c = 87;
            }
            if (String.valueOf((char) c).compareTo("Щ") == 0) {
                c = 87;
            }
            if (String.valueOf((char) c).compareTo("Э") == 0) {
                c = 69;
            }
            if (String.valueOf((char) c).compareTo("э") == 0) {
                c = 101;
            }
            // The hard and soft signs, in both cases, all map to one code, 96.
            if (String.valueOf((char) c).compareTo("ъ") == 0) {
                c = 96;
            }
            if (String.valueOf((char) c).compareTo("Ъ") == 0) {
                c = 96;
            }
            if (String.valueOf((char) c).compareTo("ь") == 0) {
                c = 96;
            }
            if (String.valueOf((char) c).compareTo("Ь") == 0) {
                c = 96;
            }
            if (String.valueOf((char) c).compareTo("Ы") == 0) {
                c = 121;
            }
            // iotated vowels get a leading "y" at the start, after a space or after a vowel/sign
            if (String.valueOf((char) c).compareTo("ё") == 0) {
                c = 111;
                // The first character is handled separately because charAt(i - 1) would throw at
                // index 0; a leading iotated vowel always gets the prefix.
                if (i == 0) {
                    str = str + (char) 121;
                } else {
                    // prev is read from txt, the unchanged input, not from the converted str, so
                    // the Cyrillic comparisons still work.
                    int prev = txt.charAt(i - 1);
                    // Using '|' on booleans evaluates every comparison. The list holds the space
                    // (32) and the vowels and signs in both cases except ё and Ё. For example,
                    // "моя" gives m, o, then y in front of a: "moya".
                    if (prev == 32 | String.valueOf((char) prev).compareTo("у") == 0 | String.valueOf((char) prev).compareTo("е") == 0 | String.valueOf((char) prev).compareTo("ъ") == 0 | String.valueOf((char) prev).compareTo("ы") == 0 | String.valueOf((char) prev).compareTo("а") == 0 | String.valueOf((char) prev).compareTo("о") == 0 | String.valueOf((char) prev).compareTo("э") == 0 | String.valueOf((char) prev).compareTo("я") == 0 | String.valueOf((char) prev).compareTo("и") == 0 | String.valueOf((char) prev).compareTo("ь") == 0 | String.valueOf((char) prev).compareTo("ю") == 0 | String.valueOf((char) prev).compareTo("У") == 0 | String.valueOf((char) prev).compareTo("Е") == 0 | String.valueOf((char) prev).compareTo("Ъ") == 0 | String.valueOf((char) prev).compareTo("Ы") == 0 | String.valueOf((char) prev).compareTo("А") == 0 | String.valueOf((char) prev).compareTo("О") == 0 | String.valueOf((char) prev).compareTo("Э") == 0 | String.valueOf((char) prev).compareTo("Я") == 0 | String.valueOf((char) prev).compareTo("И") == 0 | String.valueOf((char) prev).compareTo("Ь") == 0 | String.valueOf((char) prev).compareTo("Ю") == 0) {
                        str = str + (char) 121;
                    }
                }
            }
            // Same rule as ё. A y goes first at the start of the text, after a space or after a
            // listed letter; elsewhere е becomes e alone. For example, "поем" becomes "poyem", and
            // "нет" becomes "net".
            if (String.valueOf((char) c).compareTo("е") == 0) {
                c = 101;
                if (i == 0) {
                    str = str + (char) 121;
                } else {
                    int prev = txt.charAt(i - 1);
                    if (prev == 32 | String.valueOf((char) prev).compareTo("у") == 0 | String.valueOf((char) prev).compareTo("е") == 0 | String.valueOf((char) prev).compareTo("ъ") == 0 | String.valueOf((char) prev).compareTo("ы") == 0 | String.valueOf((char) prev).compareTo("а") == 0 | String.valueOf((char) prev).compareTo("о") == 0 | String.valueOf((char) prev).compareTo("э") == 0 | String.valueOf((char) prev).compareTo("я") == 0 | String.valueOf((char) prev).compareTo("и") == 0 | String.valueOf((char) prev).compareTo("ь") == 0 | String.valueOf((char) prev).compareTo("ю") == 0 | String.valueOf((char) prev).compareTo("У") == 0 | String.valueOf((char) prev).compareTo("Е") == 0 | String.valueOf((char) prev).compareTo("Ъ") == 0 | String.valueOf((char) prev).compareTo("Ы") == 0 | String.valueOf((char) prev).compareTo("А") == 0 | String.valueOf((char) prev).compareTo("О") == 0 | String.valueOf((char) prev).compareTo("Э") == 0 | String.valueOf((char) prev).compareTo("Я") == 0 | String.valueOf((char) prev).compareTo("И") == 0 | String.valueOf((char) prev).compareTo("Ь") == 0 | String.valueOf((char) prev).compareTo("Ю") == 0) {
                        str = str + (char) 121;
                    }
                }
            }
            // For example, я on its own at index 0 gives "ya", and "моя" gives "moya".
            if (String.valueOf((char) c).compareTo("я") == 0) {
                c = 97;
                if (i == 0) {
                    str = str + (char) 121;
                } else {
                    int prev = txt.charAt(i - 1);
                    if (prev == 32 | String.valueOf((char) prev).compareTo("у") == 0 | String.valueOf((char) prev).compareTo("е") == 0 | String.valueOf((char) prev).compareTo("ъ") == 0 | String.valueOf((char) prev).compareTo("ы") == 0 | String.valueOf((char) prev).compareTo("а") == 0 | String.valueOf((char) prev).compareTo("о") == 0 | String.valueOf((char) prev).compareTo("э") == 0 | String.valueOf((char) prev).compareTo("я") == 0 | String.valueOf((char) prev).compareTo("и") == 0 | String.valueOf((char) prev).compareTo("ь") == 0 | String.valueOf((char) prev).compareTo("ю") == 0 | String.valueOf((char) prev).compareTo("У") == 0 | String.valueOf((char) prev).compareTo("Е") == 0 | String.valueOf((char) prev).compareTo("Ъ") == 0 | String.valueOf((char) prev).compareTo("Ы") == 0 | String.valueOf((char) prev).compareTo("А") == 0 | String.valueOf((char) prev).compareTo("О") == 0 | String.valueOf((char) prev).compareTo("Э") == 0 | String.valueOf((char) prev).compareTo("Я") == 0 | String.valueOf((char) prev).compareTo("И") == 0 | String.valueOf((char) prev).compareTo("Ь") == 0 | String.valueOf((char) prev).compareTo("Ю") == 0) {
                        str = str + (char) 121;
                    }
                }
            }
            if (String.valueOf((char) c).compareTo("ю") == 0) {
                c = 117;
                if (i == 0) {
                    str = str + (char) 121;
                } else {
                    int prev = txt.charAt(i - 1);
                    if (prev == 32 | String.valueOf((char) prev).compareTo("у") == 0 | String.valueOf((char) prev).compareTo("е") == 0 | String.valueOf((char) prev).compareTo("ъ") == 0 | String.valueOf((char) prev).compareTo("ы") == 0 | String.valueOf((char) prev).compareTo("а") == 0 | String.valueOf((char) prev).compareTo("о") == 0 | String.valueOf((char) prev).compareTo("э") == 0 | String.valueOf((char) prev).compareTo("я") == 0 | String.valueOf((char) prev).compareTo("и") == 0 | String.valueOf((char) prev).compareTo("ь") == 0 | String.valueOf((char) prev).compareTo("ю") == 0 | String.valueOf((char) prev).compareTo("У") == 0 | String.valueOf((char) prev).compareTo("Е") == 0 | String.valueOf((char) prev).compareTo("Ъ") == 0 | String.valueOf((char) prev).compareTo("Ы") == 0 | String.valueOf((char) prev).compareTo("А") == 0 | String.valueOf((char) prev).compareTo("О") == 0 | String.valueOf((char) prev).compareTo("Э") == 0 | String.valueOf((char) prev).compareTo("Я") == 0 | String.valueOf((char) prev).compareTo("И") == 0 | String.valueOf((char) prev).compareTo("Ь") == 0 | String.valueOf((char) prev).compareTo("Ю") == 0) {
                        str = str + (char) 121;
                    }
                }
            }
            // The capital forms put Y (89) in front instead of y; a leading Я therefore gives
            // "YA", because Я itself becomes 65.
            if (String.valueOf((char) c).compareTo("Ё") == 0) {
                c = 79;
                if (i == 0) {
                    str = str + (char) 89;
                } else {
                    int prev = txt.charAt(i - 1);
                    if (prev == 32 | String.valueOf((char) prev).compareTo("у") == 0 | String.valueOf((char) prev).compareTo("е") == 0 | String.valueOf((char) prev).compareTo("ъ") == 0 | String.valueOf((char) prev).compareTo("ы") == 0 | String.valueOf((char) prev).compareTo("а") == 0 | String.valueOf((char) prev).compareTo("о") == 0 | String.valueOf((char) prev).compareTo("э") == 0 | String.valueOf((char) prev).compareTo("я") == 0 | String.valueOf((char) prev).compareTo("и") == 0 | String.valueOf((char) prev).compareTo("ь") == 0 | String.valueOf((char) prev).compareTo("ю") == 0 | String.valueOf((char) prev).compareTo("У") == 0 | String.valueOf((char) prev).compareTo("Е") == 0 | String.valueOf((char) prev).compareTo("Ъ") == 0 | String.valueOf((char) prev).compareTo("Ы") == 0 | String.valueOf((char) prev).compareTo("А") == 0 | String.valueOf((char) prev).compareTo("О") == 0 | String.valueOf((char) prev).compareTo("Э") == 0 | String.valueOf((char) prev).compareTo("Я") == 0 | String.valueOf((char) prev).compareTo("И") == 0 | String.valueOf((char) prev).compareTo("Ь") == 0 | String.valueOf((char) prev).compareTo("Ю") == 0) {
                        str = str + (char) 89;
                    }
                }
            }
            // Only the prefix depends on prev; the letter itself always becomes its capital Latin
            // code, with or without the prefix.
            if (String.valueOf((char) c).compareTo("Е") == 0) {
                c = 69;
                if (i == 0) {
                    str = str + (char) 89;
                } else {
                    int prev = txt.charAt(i - 1);
                    if (prev == 32 | String.valueOf((char) prev).compareTo("у") == 0 | String.valueOf((char) prev).compareTo("е") == 0 | String.valueOf((char) prev).compareTo("ъ") == 0 | String.valueOf((char) prev).compareTo("ы") == 0 | String.valueOf((char) prev).compareTo("а") == 0 | String.valueOf((char) prev).compareTo("о") == 0 | String.valueOf((char) prev).compareTo("э") == 0 | String.valueOf((char) prev).compareTo("я") == 0 | String.valueOf((char) prev).compareTo("и") == 0 | String.valueOf((char) prev).compareTo("ь") == 0 | String.valueOf((char) prev).compareTo("ю") == 0 | String.valueOf((char) prev).compareTo("У") == 0 | String.valueOf((char) prev).compareTo("Е") == 0 | String.valueOf((char) prev).compareTo("Ъ") == 0 | String.valueOf((char) prev).compareTo("Ы") == 0 | String.valueOf((char) prev).compareTo("А") == 0 | String.valueOf((char) prev).compareTo("О") == 0 | String.valueOf((char) prev).compareTo("Э") == 0 | String.valueOf((char) prev).compareTo("Я") == 0 | String.valueOf((char) prev).compareTo("И") == 0 | String.valueOf((char) prev).compareTo("Ь") == 0 | String.valueOf((char) prev).compareTo("Ю") == 0) {
                        str = str + (char) 89;
                    }
                }
            }
            if (String.valueOf((char) c).compareTo("Я") == 0) {
                c = 65;
                if (i == 0) {
                    str = str + (char) 89;
                } else {
                    int prev = txt.charAt(i - 1);
                    if (prev == 32 | String.valueOf((char) prev).compareTo("у") == 0 | String.valueOf((char) prev).compareTo("е") == 0 | String.valueOf((char) prev).compareTo("ъ") == 0 | String.valueOf((char) prev).compareTo("ы") == 0 | String.valueOf((char) prev).compareTo("а") == 0 | String.valueOf((char) prev).compareTo("о") == 0 | String.valueOf((char) prev).compareTo("э") == 0 | String.valueOf((char) prev).compareTo("я") == 0 | String.valueOf((char) prev).compareTo("и") == 0 | String.valueOf((char) prev).compareTo("ь") == 0 | String.valueOf((char) prev).compareTo("ю") == 0 | String.valueOf((char) prev).compareTo("У") == 0 | String.valueOf((char) prev).compareTo("Е") == 0 | String.valueOf((char) prev).compareTo("Ъ") == 0 | String.valueOf((char) prev).compareTo("Ы") == 0 | String.valueOf((char) prev).compareTo("А") == 0 | String.valueOf((char) prev).compareTo("О") == 0 | String.valueOf((char) prev).compareTo("Э") == 0 | String.valueOf((char) prev).compareTo("Я") == 0 | String.valueOf((char) prev).compareTo("И") == 0 | String.valueOf((char) prev).compareTo("Ь") == 0 | String.valueOf((char) prev).compareTo("Ю") == 0) {
                        str = str + (char) 89;
                    }
                }
            }
            if (String.valueOf((char) c).compareTo("Ю") == 0) {
                c = 85;
                if (i == 0) {
                    str = str + (char) 89;
                } else {
                    int prev = txt.charAt(i - 1);
                    if (prev == 32 | String.valueOf((char) prev).compareTo("у") == 0 | String.valueOf((char) prev).compareTo("е") == 0 | String.valueOf((char) prev).compareTo("ъ") == 0 | String.valueOf((char) prev).compareTo("ы") == 0 | String.valueOf((char) prev).compareTo("а") == 0 | String.valueOf((char) prev).compareTo("о") == 0 | String.valueOf((char) prev).compareTo("э") == 0 | String.valueOf((char) prev).compareTo("я") == 0 | String.valueOf((char) prev).compareTo("и") == 0 | String.valueOf((char) prev).compareTo("ь") == 0 | String.valueOf((char) prev).compareTo("ю") == 0 | String.valueOf((char) prev).compareTo("У") == 0 | String.valueOf((char) prev).compareTo("Е") == 0 | String.valueOf((char) prev).compareTo("Ъ") == 0 | String.valueOf((char) prev).compareTo("Ы") == 0 | String.valueOf((char) prev).compareTo("А") == 0 | String.valueOf((char) prev).compareTo("О") == 0 | String.valueOf((char) prev).compareTo("Э") == 0 | String.valueOf((char) prev).compareTo("Я") == 0 | String.valueOf((char) prev).compareTo("И") == 0 | String.valueOf((char) prev).compareTo("Ь") == 0 | String.valueOf((char) prev).compareTo("Ю") == 0) {
                        str = str + (char) 89;
                    }
                }
            }
            // The converted or unchanged character is appended after any prefix added above, so
            // the prefix always comes first.
            str = str + (char) c;
        }

        // The waiting alert shown at the start stays current until box shows its TextBox again
        // with this text.
        str = new String(str);
        return new String(str);
    }

    // maps a signed Windows-1251 byte to its Cyrillic character; line breaks are dropped
    public static String wintochar(int c) throws Exception {
        // Starts from (char)c as the fallback, so a code with no rule below comes back as that
        // single character.
        String str = String.valueOf((char) c);
        str = new String(str);
        // Bytes arrive signed, so 0xE0 arrives as -32. Lowercase letters are listed from -32 to -1
        // with ё apart at -72, and capitals from -64 to -33 with Ё at -88.
        if (c == -32) {
            str = new String("а");
        }
        if (c == -31) {
            str = new String("б");
        }
        if (c == -30) {
            str = new String("в");
        }
        if (c == -29) {
            str = new String("г");
        }
        if (c == -28) {
            str = new String("д");
        }
        if (c == -27) {
            str = new String("е");
        }
        if (c == -72) {
            str = new String("ё");
        }
        if (c == -26) {
            str = new String("ж");
        }
        if (c == -25) {
            str = new String("з");
        }
        if (c == -24) {
            str = new String("и");
        }
        if (c == -23) {
            str = new String("й");
        }
        if (c == -22) {
            str = new String("к");
        }
        if (c == -21) {
            str = new String("л");
        }
        if (c == -20) {
            str = new String("м");
        }
        if (c == -19) {
            str = new String("н");
        }
        if (c == -18) {
            str = new String("о");
        }
        if (c == -17) {
            str = new String("п");
        }
        if (c == -16) {
            str = new String("р");
        }
        if (c == -15) {
            str = new String("с");
        }
        if (c == -14) {
            str = new String("т");
        }
        if (c == -13) {
            str = new String("у");
        }
        if (c == -12) {
            str = new String("ф");
        }
        if (c == -11) {
            str = new String("х");
        }
        if (c == -10) {
            str = new String("ц");
        }
        if (c == -9) {
            str = new String("ч");
        }
        if (c == -8) {
            str = new String("ш");
        }
        if (c == -7) {
            str = new String("щ");
        }
        if (c == -6) {
            str = new String("ъ");
        }
        if (c == -5) {
            str = new String("ы");
        }
        if (c == -4) {
            str = new String("ь");
        }
        if (c == -3) {
            str = new String("э");
        }
        if (c == -2) {
            str = new String("ю");
        }
        if (c == -1) {
            str = new String("я");
        }
        if (c == -64) {
            str = new String("А");
        }
        if (c == -63) {
            str = new String("Б");
        }
        if (c == -62) {
            str = new String("В");
        }
        if (c == -61) {
            str = new String("Г");
        }
        if (c == -60) {
            str = new String("Д");
        }
        if (c == -59) {
            str = new String("Е");
        }
        if (c == -88) {
            str = new String("Ё");
        }
        if (c == -58) {
            str = new String("Ж");
        }
        if (c == -57) {
            str = new String("З");
        }
        if (c == -56) {
            str = new String("И");
        }
        if (c == -55) {
            str = new String("Й");
        }
        if (c == -54) {
            str = new String("К");
        }
        if (c == -53) {
            str = new String("Л");
        }
        if (c == -52) {
            str = new String("М");
        }
        if (c == -51) {
            str = new String("Н");
        }
        if (c == -50) {
            str = new String("О");
        }
        if (c == -49) {
            str = new String("П");
        }
        if (c == -48) {
            str = new String("Р");
        }
        if (c == -47) {
            str = new String("С");
        }
        if (c == -46) {
            str = new String("Т");
        }
        if (c == -45) {
            str = new String("У");
        }
        if (c == -44) {
            str = new String("Ф");
        }
        if (c == -43) {
            str = new String("Х");
        }
        if (c == -42) {
            str = new String("Ц");
        }
        if (c == -41) {
            str = new String("Ч");
        }
        if (c == -40) {
            str = new String("Ш");
        }
        if (c == -39) {
            str = new String("Щ");
        }
        if (c == -38) {
            str = new String("Ъ");
        }
        if (c == -37) {
            str = new String("Ы");
        }
        if (c == -36) {
            str = new String("Ь");
        }
        if (c == -35) {
            str = new String("Э");
        }
        if (c == -34) {
            str = new String("Ю");
        }
        if (c == -33) {
            str = new String("Я");
        }
        // CR and LF from the file become empty strings, so line breaks in the source disappear;
        // readsms adds its own CR LF for each br tag.
        if (c == 13) {
            str = new String("");
        }
        if (c == 10) {
            str = new String("");
        }
        // Every check runs, but the values differ, so at most one of them replaces str.
        return str;
    }

    /**
     * Reads forward from res to the next complete li element and returns its text, leaving res
     * just after that element so the next call gives the following message. res must already be
     * open; loadtext opens it.
     */
    public static String readsms() throws Exception {
        int code = 0;
        String sms = new String("");
        int pred = 0;
        String prog = new String("");
        int state = 0;
        while (true) {
            // The int from read is narrowed to a byte, so values 128 to 255 become -128 to -1,
            // which is the signed form wintochar expects.
            code = (byte) res.read();
            // '<' (60) starts capturing a tag and clears the previous tag text. This runs before
            // the text step below, so the '<' itself is never added to sms.
            if (code == 60) {
                pred = 1;
                prog = new String("");
            }
            // Only bytes outside tags and inside an li element (state 1) become message text; each
            // one is converted by wintochar.
            if (pred == 0 & state == 1) {
                String simv = wintochar(code);
                sms = sms + simv;
            }
            // '>' (62) ends the tag. Tag text in prog starts with '<' and includes any attributes,
            // so only bare tags match: "<li" matches, but a tag such as <li class=x> does not. The
            // '>' is kept out of sms because pred was still 1 during the text step, and out of
            // prog because pred is cleared before the capture step.
            if (code == 62) {
                pred = 0;
                // An opening li throws away any text gathered so far and starts a new message.
                if (prog.compareTo("<li") == 0) {
                    sms = new String("");
                    state = 1;
                }
                if (prog.compareTo("</li") == 0) {
                    // state 2 ends the loop at the bottom of this same pass, so no byte after the
                    // closing tag is read.
                    state = 2;
                }
                // A br tag adds CR LF. Outside a message this is harmless, because the next
                // opening li resets sms.
                if (prog.compareTo("<br") == 0) {
                    sms = sms + (char) 13;
                    sms = sms + (char) 10;
                }
                // At the end of the document the same resource is reopened from the start, so
                // reading wraps around: after the last message, the next call returns the first
                // one.
                if (prog.compareTo("</html") == 0) {
                    res.close();
                    res = MainCanvas.class.getResourceAsStream("/" + filename);
                }
            }
            // The bytes of a tag, from '<' up to but not including '>', collect in prog.
            if (pred == 1) {
                prog = prog + (char) code;
            }
            if (state == 2) {
                break;
            }
        }

        return new String(sms);
    }

    /**
     * Opens the resource named by filename and returns its first message. When getResourceAsStream
     * returns null, it shows the error alert for 3 s, returns an empty string and leaves res null.
     */
    public static String loadtext() throws Exception {
        String str = new String();
        res = MainCanvas.class.getResourceAsStream("/" + filename);
        if (res != null) {
            String result = readsms();
            str = new String(result);
        } else {
            errorloadfile();
        }
        return str;
    }

    /**
     * Skips a random number of messages forward from the current position of res and returns the
     * last one read. Because readsms wraps at the end of the document, the skip may pass the start
     * of the file again.
     */
    public static String rand() throws Exception {
        int count = 0;
        String sms = new String();
        waitingbox();
        // A new Random on each call replaces the one R created.
        RNG = new Random();
        while (true) {
            // -1 >>> 1 binds tighter than &, so this clears the sign bit and gives 0 to 2^31 - 1;
            // % 100 then gives 0 to 99. A new draw is made on each pass.
            int counter = (RNG.nextInt() & -1 >>> 1) % 100;
            // While count is 0 the test always fails, so at least one message is read. After n
            // reads the loop stops when the draw is below n, so at most 100 messages are read; for
            // example, draws of 5 and then 0 give two reads.
            if (counter < count) break;
            String txt = readsms();
            sms = new String(txt);
            ++count;
        }
        return new String(sms);
    }

    /**
     * Opens collection num and loops over a TextBox until Back; for example, num 3 gives the file
     * sms3.html, and the box opens on its first message.
     */
    public static void box(int num) throws Exception {
        waitingbox();

        String number = new StringBuffer().append(num).toString();
        String smsname = new StringBuffer().append("sms").append(number).toString();
        smsname = new StringBuffer().append(smsname).append(".html").toString();
        smsname = new String(smsname);
        // Written to the shared static so readsms can reopen the same resource when it wraps
        // around.
        filename = smsname;

        String text = loadtext();
        text = new String(text);
        Command fexit;
        Command bback;
        do{
        // A new TextBox and new commands are made on every pass. Commands are compared by
        // identity, so only those of the current pass can match fexit. The box holds 400
        // characters, or the whole text where transliteration has made it longer.
        FW.TB = new TextBox("Текст смс-ки", text, Math.max(400, text.length()), TextField.ANY);
        Display.getDisplay(FW.fw).setCurrent(FW.TB);
        FW.CD = FW.TB;
        (FW.TB).setCommandListener(FW.fw);
        Command nnextbox = new Command("Следующая", Command.SCREEN, 1);
        bback = new Command("Назад", Command.BACK, 1);
        Command ttranslit = new Command("Перевести в транслит", Command.SCREEN, 1);
        Command ssend = new Command("Отправить", Command.SCREEN, 1);
        Command rrand = new Command("Произвольная", Command.SCREEN, 1);
        (FW.CD).addCommand(nnextbox);
        (FW.CD).addCommand(bback);
        (FW.CD).addCommand(ttranslit);
        (FW.CD).addCommand(ssend);
        (FW.CD).addCommand(rrand);


            while (true) {
                Thread.sleep(100);
                fexit = FW.LC;
                FW.LC = null;
                if (fexit != null) {
                    break;
                }
            }

            // The box's current text is read after every command, so user edits reach sendsms and
            // totranslit; Next and Random then replace it with a new message.
            text = (FW.TB).getString();
            text = new String(text);
            // sendsms runs its own screens and returns on Back; the loop then builds a fresh
            // TextBox holding the same text.
            if (fexit == ssend) {
                sendsms(text);
            }
            // Next continues from the current position of the stream, not from the start of the
            // file.
            if (fexit == nnextbox) {
                String readtext = readsms();
                text = new String(readtext);
            }
            // totranslit shows the waiting alert itself, and the next pass replaces that alert
            // with a new TextBox holding the Latin text.
            if (fexit == ttranslit) {
                String translit2 = totranslit(text);
                text = new String(translit2);
            }
            // Random moves forward through the same stream, so a later Next continues from the
            // message Random chose.
            if (fexit == rrand) {
                String randtext = rand();
                text = new String(randtext);
            }
        }while(fexit!=bback) ;

        // res is null here only when loadtext could not open the file.
        if (res != null) res.close();
    }

    /**
     * Items 1 to 6 open box with the same number, so the menu order must match the resources
     * sms1.html to sms6.html. Item 7 shows the about form, and any other value does nothing, so R
     * simply shows the menu again.
     */
    public static void printsms(int index) throws Exception {
        if (index >= 1 & index < 7) {
            box(index);
        }

        if (index == 7) {
            aboutbox();
        }
    }

    public static void mainmenu() throws Exception {
        int[] index = new int[7];

        // A new list is built on every call, because R calls mainmenu again after each section
        // returns.
        FW.L = new List("Главное меню", List.IMPLICIT);
        Display.getDisplay(FW.fw).setCurrent(FW.L);
        FW.CD = FW.L;
        (FW.L).setCommandListener(FW.fw);
        // The order of appending fixes the section numbers: the first item is index 0, which the
        // OK branch turns into 1.
        index[1 - 1] = (FW.L).append("Лучшая 20-ка прикольных смс", null);
        index[2 - 1] = (FW.L).append("Прикольные смс", null);
        index[3 - 1] = (FW.L).append("Любовные смс", null);
        index[4 - 1] = (FW.L).append("Смешные смс", null);
        index[5 - 1] = (FW.L).append("Смс приколы", null);
        index[6 - 1] = (FW.L).append("Sms стихи", null);
        index[7 - 1] = (FW.L).append("О программе", null);

        Command exx;
        Command eexit = new Command("Выход", Command.EXIT, 1);
        // OK reads whichever item is selected at the moment the command arrives.
        Command eok = new Command("OK", Command.ITEM, 1);
        (FW.CD).addCommand(eexit);
        (FW.CD).addCommand(eok);

        while (true) {
            Thread.sleep(100);
            exx = FW.LC;
            FW.LC = null;
            if (exx != null) break;
        }
        // Before acting, the display switches to the canvas, which still holds the logo, so the
        // logo is shown while the next screen is built.
        Display.getDisplay(FW.fw).setCurrent(canvas);
        FW.CD = canvas;

        if (exx == eexit) {
            // Same exit path as aboutbox: destroyApp, then a join on the current thread that does
            // not return.
            FW.fw.destroyApp(true);
            Thread.currentThread().join();
            Thread.sleep(1000);
        }

        if (exx == eok) {
            // getSelectedIndex is 0-based; for example, the third item gives i = 3, and box loads
            // sms3.html.
            int i = (FW.L).getSelectedIndex() + 1;
            printsms(i);
        }
    }

    /**
     * Entry point of the worker thread: it sets up the statics, shows the logo for 3 s, then runs
     * the menu in an endless loop.
     */
    public static void R() throws Exception {
        RNG = new Random();
        IC = new int[25];
        KC = 0;
        KP = 0;
        // res starts as null, and box closes it only when it is non-null.
        res = null;

        // Placeholders that the three PNG loads just below replace.
        wait = Image.createImage(1, 1);
        coolsms = Image.createImage(1, 1);
        error = Image.createImage(1, 1);
        filename = new String();

        // Resource names are absolute and start with a slash.
        wait = Image.createImage("/Wait.png");
        coolsms = Image.createImage("/CoolSMS.png");
        error = Image.createImage("/Error.png");

        graphics.drawImage(coolsms, buffer.getWidth() / 2 - 50, buffer.getHeight() / 2 - 50,
                Graphics.TOP | Graphics.LEFT);
        canvas.repaint();
        canvas.serviceRepaints();

        // serviceRepaints above waits for the pending paint, so the logo is on screen for the
        // whole pause. The logo sits 50 pixels up and left of the buffer's centre; for 176 pixels
        // wide, x = 88 - 50 = 38.
        Thread.sleep(3000);

        // mainmenu returns after each section, so the menu is rebuilt on every pass. A failure
        // in a screen is shown for 3 s, then the menu comes back.
        while (true) {
            try {
                // An exception from any screen called inside mainmenu ends up here; its toString
                // text becomes the alert message, and the loop then rebuilds the menu.
                mainmenu();
            } catch (Exception e) {
                FW.A = new Alert("Ошибка!!!", e.toString(), error, AlertType.ERROR);
                Display.getDisplay(FW.fw).setCurrent(FW.A);
                FW.CD = FW.A;
                (FW.A).setCommandListener(FW.fw);
                Thread.sleep(3000);
            }
            if (false) {
                (FW.fw).destroyApp(true);
                return;
            }
        }
    }
}
