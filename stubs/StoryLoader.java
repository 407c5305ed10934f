import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the billing service that sends the game's paid text messages. It sends nothing
 * and every request answers unpaid; only a test's own call to answerPaid(true) makes it answer
 * paid.
 */
public class StoryLoader
{
    private static boolean paid;                  //应答为已付费，只由测试设置

    public StoryLoader(MIDlet midlet, String resource)
    {
    }

    /**
     * Called by tests only.
     */
    public static synchronized void answerPaid(boolean answer)
    {
        paid = answer;
    }

    /**
     * Asks for the paid message number; true when it has been paid.
     */
    public boolean request(int message, boolean confirm)
    {
        synchronized (StoryLoader.class) {
            return paid;
        }
    }
}
