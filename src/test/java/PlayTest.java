/*
 * Each test starts from a fresh level 1 made by level1(), places walkers with enemy() and asserts
 * on Player.money and the player's state. The menu is reached only once per class.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Level 1 from the main menu: blows, lanes, charging, jumps, the special enemies and the end.
 */
public class PlayTest extends Emulator
{
    @BeforeClass
    public static void menu()
    {
        start("memory");
        pay();
    }

    @Before
    public void level1()
    {
        newGame();
        assertEquals(1, StrongManCanvas.level);
    }

    private Player player()
    {
        return canvas.player;
    }

    private void blow()
    {
        waitUntil(() -> player().state == 0);
        key(53);
        // This assertion relies on the blow starting during the key call itself.
        assertEquals(1, player().state);
        waitUntil(() -> player().state != 1);
    }

    @Test
    public void tapRobsAVillagerInTheLane()
    {
        enemy(0, 60, 185);
        key(53);
        // 10 is the pay of type 0; the second blow finds robbed set and adds nothing.
        waitUntil(() -> Player.money == 10);
        blow();
        assertEquals("robbed once", 10, Player.money);
    }

    @Test
    public void aBlowOnTheOtherLaneMissesAndRestsUnlessTheWristguardIsOwned()
    {
        enemy(0, 60, 107);
        blow();
        // A miss without the wristguard gives state 7, which lasts eleven frames.
        assertEquals(7, player().state);
        assertEquals(0, Player.money);
        waitUntil(() -> player().state == 0);
        Player.items[5] = true;
        enemy(0, 60, 107);
        blow();
        assertEquals(0, player().state);
    }

    @Test
    public void jumpsBetweenTheLanesAndHopsOnTheUpperOne()
    {
        key(-1);
        waitUntil(() -> player().posY == 107 && player().state == 0);
        key(50);
        waitUntil(() -> player().posY < 107);
        waitUntil(() -> player().posY == 107 && player().state == 0);
        key(-6);
        waitUntil(() -> player().posY == 185 && player().state == 0);
    }

    @Test
    public void onlyAStrongBlowOrTheCrossRobsTheThug()
    {
        enemy(11, 60, 185);
        blow();
        assertEquals(0, Player.money);
        // Pressing without a release charges the blow. The new thug is placed only once charging
        // is full, and the release makes the strong blow that pays 150.
        canvas.keyPressed(53);
        waitUntil(() -> player().state == 3);
        enemy(11, 60, 185);
        canvas.keyReleased(53);
        waitUntil(() -> Player.money == 150);
        // With the cross, a plain blow pays too: 150 + 150 = 300.
        Player.items[4] = true;
        enemy(11, 60, 185);
        blow();
        assertEquals(300, Player.money);
    }

    @Test
    public void aThiefStealsWhenHePassesUnlessThePlayerJumpsOrHasTheCross()
    {
        Player.money = 250;
        // The thief starts 10 px right of the player's x 20 and takes 100 as it passes: 250 - 100
        // = 150.
        enemy(9, 30, 185);
        waitUntil(() -> Player.money == 150);
        key(-1);
        // At pace 6 this thief passes x 20 in one frame, while the player is in the jump state, so
        // nothing is taken.
        enemy(9, 24, 185);
        waitUntil(() -> player().state == 0);
        assertEquals(150, Player.money);
        Player.items[4] = true;
        // The jump left the player on the upper lane, so the thief is placed there; with the
        // cross, the blow takes its 100 back.
        enemy(9, 70, 107);
        blow();
        assertEquals(250, Player.money);
    }

    @Test
    public void theWitchTurnsThePlayerIntoACatUnlessHeHasTheCross()
    {
        Player.items[4] = true;
        enemy(10, 60, 185);
        blow();
        // With the cross, the witch pays 100 like a robbed walker; without it, the blow turns the
        // player into the cat.
        assertEquals(100, Player.money);
        waitUntil(() -> player().state == 0);
        Player.items[4] = false;
        enemy(10, 60, 185);
        blow();
        assertEquals(8, player().state);
        key(53);
        assertFalse("no blows as a cat", canvas.shooting);
    }

    @Test
    public void aTipShowsOnceAndClosesOnASoftKey()
    {
        set(canvas, "witchTip", Integer.valueOf(0));
        enemy(10, 150, 185);
        waitUntil(() -> Boolean.TRUE.equals(get(canvas, "showTip")));
        key(-21);
        assertEquals(Boolean.FALSE, get(canvas, "showTip"));
        assertFalse(canvas.pause);
        // After the tip is closed, a second witch walking on to x 120 must not show it again.
        enemy(10, 150, 185);
        waitUntil(() -> StrongManCanvas.sprites.isEmpty() || ((Enemy) StrongManCanvas.sprites.elementAt(0)).x < 120);
        assertEquals(Boolean.FALSE, get(canvas, "showTip"));
    }

    @Test
    public void theEndGoesToTheDialogueWithTheTargetAndElseToTheLostScreenAndAReplay()
    {
        Player.items[3] = true;
        // 400 ends the level passed and 399 does not; setState(12) has cleared the clock by the
        // time the screen changes.
        end(400);
        assertTrue(StrongManCanvas.scrollPaused);
        assertFalse("the clock is used up", Player.items[3]);
        assertEquals(5, canvas.enter);
        newGame(3);
        end(399);
        assertEquals(6, canvas.enter);
        // "replay?" yes: the level again with the money and items of its start
        key(-20);
        assertEquals(16, canvas.enter);
        key(-21);
        key(-20);
        key(-20);
        playing();
        assertEquals(1, StrongManCanvas.level);
        assertEquals(0, Player.money);
        assertTrue(Player.items[3]);
    }

    @Test
    public void hidingPausesPlayAndShowingResumesOnlyLoading()
    {
        canvas.hideNotify();
        assertTrue(canvas.pause);
        canvas.showNotify();
        // During play, showNotify leaves the pause set; with enter 9, it clears it.
        assertTrue(canvas.pause);
        canvas.enter = 9;
        canvas.showNotify();
        assertFalse(canvas.pause);
    }
}
