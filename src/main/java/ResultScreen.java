/*
 * Shows a form with the 1-based place, the money and a nickname field. Its one command stores the
 * entry with RankingStore.addRank and resets the app through the canvas.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * The result of a finished game that places in the ranking: it asks the nickname, stores the
 * entry at its place and goes back to the menu.
 */
public final class ResultScreen 
extends Form 
implements CommandListener
{
    private int place;                            //名次
    private int money;                            //金钱
    private TextField name;                       //昵称

    public ResultScreen(int place)
    {
        super("\u6392\u884c\u699c");
        this.place = place;
        // Money is read when the screen is made, so the stored entry holds the amount at that
        // point.
        money = Player.money;
        append(new StringItem("\u540d\u6b21", String.valueOf(place + 1)));
        append(new StringItem("\u91d1\u94b1", String.valueOf(money)));
        // The nickname is capped at 8 characters and may be empty.
        name = new TextField("\u6635\u79f0", "", 8, TextField.ANY);
        append(name);
        addCommand(new Command("\u786e\u5b9a", Command.OK, 1));
        setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable)
    {
        // Any command lands here, and only one was added.
        new RankingStore().addRank(place, name.getString(), money);
        StrongManCanvas.instance.resetApp();
    }
}
