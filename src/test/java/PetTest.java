/*
 * Checks both pets: the dog robs a villager that reaches it and is lost when the player's own blow
 * hits it. The bear robs too, then leaves, clearing only its own item.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pets bought in the shop join the player at the level's start.
 */
public class PetTest extends Emulator
{
    @BeforeClass
    public static void menu()
    {
        start("memory");
        pay();
    }

    @Test
    public void theDogRobsVillagersWhoReachItAndIsLostToTheOwnBlow()
    {
        newGame(1);
        BonusItem dog = canvas.bonus;
        assertEquals(0, dog.mode);
        // A villager in the lower lane walks into the dog and pays.
        enemy(0, 176, 185);
        waitUntil(() -> Player.money > 0);
        while (dog.state == 1) {
            // The blow is repeated, each time with the dog near the low end of its pacing, until
            // one hits it.
            enemy(0, 176, 107);
            waitUntil(() -> dog.x < 66);
            key(53);
            waitUntil(() -> canvas.player.state == 0);
        }
        assertEquals(2, dog.state);
        assertFalse(Player.items[1]);
        waitUntil(() -> canvas.bonus == null);
    }

    @Test
    public void theBearRobsTooAndLeavesAfterThirtySecondsOfTheClock()
    {
        newGame(1, 2);
        BonusItem bear = canvas.bonus;
        assertEquals(1, bear.mode);
        assertEquals(30, bear.timer);
        enemy(3, 176, 185);
        waitUntil(() -> Player.money > 0);
        // Shortens the bear's time instead of waiting thirty seconds.
        bear.timer = 1;
        waitUntil(() -> canvas.bonus == null);
        assertEquals(3, bear.state);
        assertFalse(Player.items[2]);
        assertTrue("the dog stays", Player.items[1]);
    }
}
