/*
 * Checks the shop reached after passing level 1: moving, buying, refusals and leaving for level 2.
 * Each test plays level 1 anew on memory record stores, paid once for the class.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The shop after level 1 has been passed.
 */
public class ShopTest extends Emulator
{
    @BeforeClass
    public static void menu()
    {
        start("memory");
        pay();
    }

    @Before
    public void shop()
    {
        // Ending level 1 with 400 gives the money every test below starts from.
        newGame();
        end(400);
        key(-20);
        assertEquals("cut-scene", 50, canvas.enter);
        key(-20);
        assertEquals(7, canvas.enter);
        assertEquals(0, Player.selection);
    }

    @Test
    public void buyTheClock()
    {
        key(-1);
        // -1 wraps back from entry 0 to 6; three more steps reach the clock at 3, which costs 150
        // of the 400.
        assertEquals(6, Player.selection);
        for (int i = 0; i < 3; i++) {
            key(-1);
        }
        key(-20);
        assertTrue(Player.items[3]);
        assertEquals(250, Player.money);
    }

    @Test
    public void whatTheMoneyCannotPayOrIsOwnedIsRefused()
    {
        Player.items[0] = true;
        key(-20);
        assertEquals("\u5df2\u7ecf\u62e5\u6709", get(canvas.sScreen, "message"));
        assertEquals(400, Player.money);
        key(-6);
        key(-6);
        key(-20);
        // Two -6 steps reach entry 2, whose 300 leaves 100; entry 4 then costs more than that and
        // is refused.
        assertEquals("the bear", 100, Player.money);
        key(-6);
        key(-6);
        key(-20);
        assertEquals("\u91d1\u94b1\u4e0d\u8db3", get(canvas.sScreen, "message"));
        assertEquals(100, Player.money);
        assertFalse(Player.items[4]);
    }

    @Test
    public void leavingAsksToRobOnceMoreAndTheNextLevelLastsLongerWithTheClock()
    {
        Player.items[3] = true;
        key(-22);
        assertEquals(17, canvas.enter);
        key(-22);
        key(-20);
        playing();
        assertEquals(2, StrongManCanvas.level);
        assertEquals(75, get(canvas, "timeattack"));
    }
}
