/*
 * Serializes game data into byte arrays and passes them to StrongManCanvas.accessSaving under the
 * records save, sound and rank. It reads them back with DataInputStream. The ranking is a count
 * followed by that many UTF strings. addScore finds where an amount would go, and addRank writes
 * the list back with the entry inserted there, so callers use the two in that order.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The saved game, the sound setting and the ranking, each kept in a record store of its own
 * through the canvas's accessSaving.
 */
public final class RankingStore
{
    /**
     * Stores the level being played with the money, items and shop selection.
     */
    public void save()
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bytes);
        try {
            // Record layout: level, money and selection as ints, then one boolean per item in
            // index order; load() reads them in the same order.
            dos.writeInt(StrongManCanvas.level);
            dos.writeInt(Player.money);
            dos.writeInt(Player.selection);
            for (int i = 0; i < Player.items.length; i++) {
                dos.writeBoolean(Player.items[i]);
            }
        } catch (IOException e) {
            return;
        }
        StrongManCanvas.accessSaving(false, bytes.toByteArray(), "save");
        StrongManCanvas.saved = true;
    }

    /**
     * Puts the saved game back, one level lower because go() adds one. With no saved game it
     * leaves a new game.
     */
    public void load()
    {
        // Level 0 stays when there is no saved game.
        StrongManCanvas.level = 0;
        DataInputStream dis = read("save");
        if (dis == null) {
            return;
        }
        try {
            StrongManCanvas.level = dis.readInt() - 1;
            Player.money = dis.readInt();
            Player.selection = dis.readInt();
            for (int i = 0; i < Player.items.length; i++) {
                Player.items[i] = dis.readBoolean();
            }
        } catch (IOException e) {
        }
    }

    public void saveSound(boolean enabled)
    {
        StrongManCanvas.accessSaving(false, new byte[] {(byte) (enabled ? 1 : 0)}, "sound");
    }

    /**
     * The saved sound setting; on when none is saved.
     */
    public boolean loadSound()
    {
        byte[] data = StrongManCanvas.accessSaving(true, null, "sound");
        // Any stored byte other than 1 means off.
        return data == null || data[0] == 1;
    }

    /**
     * At most six entries, best first, each "nickname*money".
     */
    public String[] getRanks()
    {
        DataInputStream dis = read("rank");
        String[] ranks = new String[0];
        if (dis != null) {
            try {
                // The first int is the count; with no record, the empty array is returned.
                ranks = new String[dis.readInt()];
                for (int i = 0; i < ranks.length; i++) {
                    ranks[i] = dis.readUTF();
                }
            } catch (IOException e) {
            }
        }
        return ranks;
    }

    /**
     * The place (0-based) that the money takes behind the entries with as much or more, or 6
     * when it takes none.
     */
    public int addScore(int money)
    {
        String[] ranks = getRanks();
        int place = 0;
        // Entries with as much money or more stay ahead, so a tie goes behind: against 500, 300,
        // 300, an amount of 300 gets place 3.
        while (place < ranks.length && money(ranks[place]) >= money) {
            place++;
        }
        // place never exceeds the list length, which is at most 6, so 6 only comes from six
        // entries all at or above the amount.
        return place < 6 ? place : 6;
    }

    /**
     * Stores the entry at its place; the last one falls off a full ranking.
     */
    public void addRank(int place, String name, int money)
    {
        String[] ranks = getRanks();
        int count = Math.min(ranks.length + 1, 6);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bytes);
        try {
            dos.writeInt(count);
            for (int i = 0, j = 0; i < count; i++) {
                // j walks the old entries and skips the slot at place. With six entries and place
                // 2, it writes r0, r1, the new entry, r2, r3, r4, and r5 falls off; with place 6,
                // nothing is inserted.
                dos.writeUTF(i == place ? (new StringBuffer()).append(name).append("*").append(money).toString() : ranks[j++]);
            }
        } catch (IOException e) {
            return;
        }
        StrongManCanvas.accessSaving(false, bytes.toByteArray(), "rank");
    }

    private static int money(String rank)
    {
        // Takes the number after the last '*', so a nickname containing '*' still parses.
        return Integer.parseInt(rank.substring(rank.lastIndexOf("*") + 1));
    }

    private static DataInputStream read(String name)
    {
        byte[] data = StrongManCanvas.accessSaving(true, null, name);
        return data == null ? null : new DataInputStream(new ByteArrayInputStream(data));
    }
}
