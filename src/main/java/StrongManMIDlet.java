/*
 * Starts the game: startApp builds the canvas on its first call only, makes it the current screen
 * and runs it on its own thread. exit() finishes the MIDlet through the static instance.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet start: it creates the canvas once, makes it current and starts its run() thread.
 */
public final class StrongManMIDlet 
extends MIDlet
{
    public static StrongManMIDlet instance;       //MIDlet实例
    public static boolean soundEnabled = true;    //声音开关
    private StrongManCanvas canvas;               //游戏画布

    public StrongManMIDlet()
    {
        instance = this;
    }

    protected void startApp()
    {
        // Guarded so that a resumed MIDlet does not build a second canvas and thread.
        if (canvas == null)
        {
            //读取保存的声音设置;
            soundEnabled = new RankingStore().loadSound();
            canvas = new StrongManCanvas();
            Display.getDisplay(this).setCurrent(canvas);
            new Thread(canvas).start();
        }
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
    }

    /**
     * Ends the MIDlet; the canvas's run() calls it when its loop stops.
     */
    public static void exit()
    {
        // instance is set by the constructor, so this needs the MIDlet to have been created.
        instance.destroyApp(true);
        instance.notifyDestroyed();
    }
}
