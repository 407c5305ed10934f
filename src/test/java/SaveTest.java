/*
 * Drives the game through its emulator to check what a fresh start reads back: the saved game, the
 * sound setting and the ranking. Each test starts the MIDlet on file record stores, pays, clears
 * the ranking store and then follows canvas.enter, the screen number, after each key; leave() ends
 * the MIDlet after each test. The last test checks RankingStore's placing rules directly.
 */
import static org.junit.Assert.*;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.file.Files;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.MutableImage;
import org.microemu.device.j2se.J2SEDisplayGraphics;

/**
 * The saved game, the sound setting and the ranking, on fresh starts that share their record
 * store files.
 */
public class SaveTest extends Emulator
{
    @BeforeClass
    public static void home() throws Exception
    {
        // One temporary home for the whole class, so the record store files start empty yet stay
        // shared between its tests and restarts.
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
    }

    @Before
    public void menu() throws Exception
    {
        start("file");
        pay();
        try {
            // Deleting throws when no ranking store exists yet, so that failure is ignored.
            RecordStore.deleteRecordStore("rank");
        } catch (Exception e) {
        }
    }

    @After
    public void leave()
    {
        set(canvas, "exit", Boolean.TRUE);
        waitUntil(() -> !running());
    }

    @Test
    public void aSavedGameContinuesAtTheStartOfItsLevel()
    {
        newGame(4);
        Player.money = 123;
        key(-21);
        key(-6);
        key(-20);
        assertTrue(StrongManCanvas.saved);
        waitUntil(() -> "\u4fdd\u5b58\u6210\u529f".equals(((String[]) get(canvas, "content"))[1]));
        key(-6);
        key(-6);
        key(-20);
        assertEquals(18, canvas.enter);
        key(-20);
        // Money is 0 here, so the 123 checked after continuing can only have come from the saved
        // game.
        assertEquals(0, Player.money);
        key(-6);
        key(-20);
        key(-20);
        key(-20);
        playing();
        assertEquals(1, StrongManCanvas.level);
        assertEquals(123, Player.money);
        assertTrue(Player.items[4]);
    }

    @Test
    public void theSoundSettingIsReadBackAtTheNextStart()
    {
        boolean before = StrongManMIDlet.soundEnabled;
        set(canvas, "index", Integer.valueOf(2));
        key(-20);
        assertEquals(11, canvas.enter);
        key(-6);
        key(-20);
        assertEquals(1, canvas.enter);
        leave();
        // Putting the old value back first means the flipped value asserted next can only come
        // from the stored setting.
        StrongManMIDlet.soundEnabled = before;
        start("file");
        assertEquals(!before, StrongManMIDlet.soundEnabled);
    }

    @Test
    public void theLastLevelPassedAsksTheNicknameAndTheRankingListsIt()
    {
        canvas.resetApp();
        // Level 6 with enter 4 starts the last level; winning with 6800 then leads through screens
        // 5 and 50 to the nickname form.
        StrongManCanvas.level = 6;
        canvas.enter = 4;
        canvas.speaking = false;
        key(-20);
        playing();
        end(6800);
        assertEquals(5, canvas.enter);
        key(-20);
        assertEquals(50, canvas.enter);
        key(-20);
        waitUntil(() -> current() instanceof ResultScreen);
        ResultScreen result = (ResultScreen) current();
        int money = Player.money;
        ((javax.microedition.lcdui.TextField) get(result, "name")).setString("a*n");
        result.commandAction(null, result);
        waitUntil(() -> current() == canvas);
        assertEquals(1, canvas.enter);
        set(canvas, "index", Integer.valueOf(3));
        key(-20);
        assertEquals(12, canvas.enter);
        assertArrayEquals(new String[] {"a*n*" + money}, (String[]) get(canvas, "ranks"));
        StringBuffer drawn = new StringBuffer();
        Graphics2D screen = new BufferedImage(176, 204, BufferedImage.TYPE_INT_RGB).createGraphics();
        screen.setClip(0, 0, 176, 204);
        // Each painted string is recorded with a trailing '|', so the check below finds the name,
        // star intact, and the score drawn as two adjacent strings.
        canvas.paint(new J2SEDisplayGraphics(screen, (MutableImage) Image.createImage(176, 204)) {
            public void drawString(String text, int x, int y, int anchor)
            {
                drawn.append(text).append('|');
            }
        });
        assertTrue(drawn.toString(), drawn.toString().contains("|a*n|" + money + "|"));
    }

    @Test
    public void aLostGameThatPlacesNowhereGoesStraightToTheMenu()
    {
        RankingStore store = new RankingStore();
        for (int i = 0; i < 6; i++) {
            // Six scores of 500 fill the ranking, so the 300 below places nowhere.
            store.addRank(i, "p" + i, 500);
        }
        newGame();
        end(300);
        assertEquals(6, canvas.enter);
        key(-20);
        assertEquals(16, canvas.enter);
        key(-22);
        assertEquals(1, canvas.enter);
        assertSame(canvas, current());
    }

    @Test
    public void placesGoBestFirstBehindEqualScoresAndNoneAfterTheSixth()
    {
        RankingStore store = new RankingStore();
        assertEquals(0, store.getRanks().length);
        // addScore gives the index a score would take: 0 on an empty list, 0 for 301 above a 300,
        // and 1 for an equal 300, which goes behind it.
        assertEquals(0, store.addScore(0));
        store.addRank(0, "a", 300);
        assertEquals(0, store.addScore(301));
        assertEquals(1, store.addScore(300));
        store.addRank(1, "b", 300);
        store.addRank(0, "c", 900);
        assertArrayEquals(new String[] {"c*900", "a*300", "b*300"}, store.getRanks());
        for (int i = 3; i < 6; i++) {
            store.addRank(i, "d", 100 * (6 - i));
        }
        assertEquals(5, store.addScore(150));
        // 150 falls between 200 and 100 at index 5; 100 ties the last and would go behind it at 6,
        // past the sixth place.
        assertEquals(6, store.addScore(100));
        store.addRank(5, "e", 150);
        // Inserting at 5 pushes d*100 out, so the list never grows past six.
        assertArrayEquals(new String[] {"c*900", "a*300", "b*300", "d*300", "d*200", "e*150"}, store.getRanks());
        store.addRank(0, "*x*", 1000);
        // Even with stars in the name, 1000 is still read as the score, so 950 places behind it at
        // 1.
        assertEquals(1, store.addScore(950));
    }
}
