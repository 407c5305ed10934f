import static org.junit.Assert.*;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The start, the payment, the main menu and leaving, each on a fresh start of the MIDlet. The record
 * stores are files, so a later start reads what an earlier one saved.
 */
public class StartTest extends Emulator
{
    @BeforeClass
    public static void home() throws Exception
    {
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
    }

    @Before
    public void unpaid()
    {
        StoryLoader.answerPaid(false);
        // Writes the byte array into the sms record, which accessSaving(true, null, "sms") reads
        // back.
        StrongManCanvas.accessSaving(false, new byte[] {0}, "sms");
    }

    @After
    public void leave()
    {
        // Some tests end the MIDlet themselves, so only a running one is told to exit.
        if (running()) {
            set(canvas, "exit", Boolean.TRUE);
            waitUntil(() -> !running());
        }
    }

    @Test
    public void startShowsTheLogoWithItsBlinkingPrompt()
    {
        start("file");
        assertEquals(0, canvas.enter);
        assertSame(canvas, current());
        set(canvas, "time_3", Integer.valueOf(3));
        int shown = pixel(88, 104);
        set(canvas, "time_3", Integer.valueOf(0));
        // The centre pixel differs between the two time_3 values, which is the prompt's blink.
        assertNotEquals(shown, pixel(88, 104));
        // the bottom picture is money0: not paid
        assertEquals(0x787878, pixel(5, 200));
    }

    @Test
    public void rightSoftKeyOnTheLogoEndsTheMidlet()
    {
        start("file");
        key(-22);
        waitUntil(() -> !running());
    }

    @Test
    public void refusedPaymentReturnsToTheLogo()
    {
        start("file");
        // the stand-in answers only once the test lets go of it, so the notice can be seen
        synchronized (StoryLoader.class) {
            canvas.keyPressed(-20);
            assertEquals(60, canvas.enter);
        }
        waitUntil(() -> canvas.enter == 0);
        assertEquals(0, StrongManCanvas.accessSaving(true, null, "sms")[0]);
        canvas.keyPressed(53);
        canvas.keyPressed(-22);
        assertEquals(0, canvas.enter);
    }

    @Test
    public void paidMessagesAreCountedAndALaterStartOpensTheMenu()
    {
        start("file");
        StoryLoader.answerPaid(true);
        key(53);
        waitUntil(() -> canvas.enter == 1);
        // Four paid messages are recorded; the next start reads them, shows the paid picture and
        // lets 50 open the menu without paying.
        assertEquals(4, StrongManCanvas.accessSaving(true, null, "sms")[0]);
        leave();
        StoryLoader.answerPaid(false);
        start("file");
        assertEquals(0xe6be28, pixel(5, 200));
        key(50);
        assertEquals(1, canvas.enter);
    }

    @Test
    public void menuWrapsOverSixEntriesAndExitEndsTheMidlet()
    {
        // A stored count of 4 makes this start paid, so -20 opens the menu at index 0.
        StrongManCanvas.accessSaving(false, new byte[] {4}, "sms");
        start("file");
        key(-20);
        key(-1);
        // -1 wraps from 0 to 5 and -6 from 5 back to 0; selecting index 5 then ends the MIDlet.
        assertEquals(5, get(canvas, "index"));
        key(-6);
        assertEquals(0, get(canvas, "index"));
        key(-1);
        key(-20);
        waitUntil(() -> !running());
    }
}
