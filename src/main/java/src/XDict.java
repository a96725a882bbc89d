/*
 * Runs the dictionary MIDlet: the first startApp opens the record store, builds the main canvas
 * with its history, help and exit commands, and places the list at the saved entry or refreshes
 * it. commandAction serves both the canvas and the help form, switching the display between the
 * canvas, the history list and the help form, and ends the app on exit. Other classes share the
 * static display, canvas and recorder, and call activate to hand the main screen's keys to an
 * InputOwner.
 */
package src;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreException;

import unnamed.HelpTexts;
import unnamed.InputOwner;
import unnamed.MainCanvas;
import unnamed.Recorder;
import unnamed.TextPosition;

/**
 * Starts the dictionary: builds the main screen and opens the list at the entry last looked up,
 * or from "A" when there is none.
 */
public final class XDict
    extends MIDlet
    implements CommandListener
{
    /**
     * Set when the record store cannot be opened, and startApp then skips reading the saved entry.
     */
    public static boolean recordDisabled;
    /**
     * Stays null when recordDisabled is true.
     */
    public static Recorder recorder;
    // MicroEmulator's codes of the clear key, the two soft keys and select
    public static int clearKey = -8;
    public static int softKeyLeft = -6;
    public static int softKeyRight = -7;
    public static int keySelect = -5;
    public static Display display;
    public static MainCanvas canvas;
    /**
     * startApp may be called again after pauseApp, and this flag stops a second call from
     * rebuilding the screens.
     */
    private boolean started;
    /**
     * These are compared by identity in commandAction, so each must be created once and kept.
     */
    private Command historyCommand;
    private Command helpCommand;
    private Command exitCommand;
    private Command backCommand;

    protected final void startApp()
    {
        if(started)
        {
            return;
        }
        started = true;
        display = Display.getDisplay(this);
        try
        {
            // On failure recorder stays null, so the read below must be guarded by recordDisabled.
            recorder = new Recorder();
        }
        catch(RecordStoreException recordstoreexception)
        {
            recordDisabled = true;
        }
        canvas = new MainCanvas();
        historyCommand = new Command("历史", Command.SCREEN, 1);
        helpCommand = new Command("帮助", Command.HELP, 2);
        exitCommand = new Command("退出", Command.EXIT, 3);
        // The back command goes only on the help form; the canvas gets the other three.
        backCommand = new Command("返回", Command.BACK, 1);
        canvas.addCommand(historyCommand);
        canvas.addCommand(helpCommand);
        canvas.addCommand(exitCommand);
        canvas.setCommandListener(this);
        // Filled in by recorder.read with the saved block and offset.
        TextPosition textposition = new TextPosition(0, 0);
        // A null result covers recording being disabled, a missing record and a failed read, and
        // each of them refreshes the list instead.
        String s = recordDisabled ? null : recorder.read(1, textposition);
        if(s == null)
        {
            canvas.screen.refreshEntries();
        } else
        {
            canvas.screen.showEntry(textposition.block, textposition.offset, s);
        }
    }

    // Gives the main screen's keys to inputowner and shows the main screen
    public static final void activate(InputOwner inputowner)
    {
        // From here MainCanvas.keyPressed passes every key to inputowner.
        canvas.activeOwner = inputowner;
        inputowner.onShow();
        display.setCurrent(canvas);
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if(command == historyCommand)
        {
            // The history list has its own listener, so its back command does not come here.
            display.setCurrent(canvas.screen.historyStore);
        } else
        if(command == helpCommand)
        {
            Form form = new Form("帮助");
            // Each HelpTexts member is an array of strings, and every string becomes one form item
            // in this order.
            String as[][] = {
                HelpTexts.inputHelp, HelpTexts.bookmarkSaveHelp, HelpTexts.lookupHelp, HelpTexts.bookmarkDeleteHelp, HelpTexts.dictionaryLabels
            };
            for(int i = 0; i < as.length; i++)
            {
                for(int j = 0; j < as[i].length; j++)
                {
                    form.append(as[i][j]);
                }
            }
            form.addCommand(backCommand);
            form.setCommandListener(this);
            display.setCurrent(form);
        } else
        if(command == backCommand)
        {
            // Only the help form's back command reaches this branch, and activeOwner is left
            // unchanged.
            display.setCurrent(canvas);
        } else
        {
            // Any command not matched above is the exit command; destroyApp does nothing, and
            // notifyDestroyed then ends the MIDlet.
            destroyApp(true);
            notifyDestroyed();
        }
    }

    /**
     * Nothing is released on pause, and started stays true, so resuming keeps the existing
     * screens.
     */
    protected final void pauseApp()
    {
    }

    protected final void destroyApp(boolean flag)
    {
    }
}
