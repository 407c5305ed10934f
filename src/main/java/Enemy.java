/*
 * Models one walker on the street. Each paint() moves it left by its speed, steps its animation
 * and draws it. Blows from Player.strike reach it through rob(), and contact with the pet through
 * fleece(). Both paths pay through pay(), and the robbed and fleeced flags let each path pay at
 * most once. The thief alone takes money, once, when it passes the player's x.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * One who walks the street: villagers 0..8, the thief 9, the witch 10 and the thug 11. It enters at
 * the right edge in one of the two lanes and walks left; paint() moves it on and draws it.
 */
public final class Enemy
{
    //被抢时给的钱，小偷偷走的钱也是他的这一项;
    private static final int[] PAY = {10, 15, 20, 25, 30, 35, 60, 80, 90, 100, 100, 150};
    //每帧走的像素;
    private static final int[] PACE = {3, 3, 4, 3, 4, 4, 3, 4, 5, 6, 3, 2};
    private static Random random = new Random();
    public  int x, y, width, height, type;        //位置、大小和种类
    private StrongManCanvas canvas;               //画布
    private int speed;                            //当前速度
    private int frame;                            //动画帧计数
    private boolean robbed;                       //已被玩家抢过(女巫:已施过法)
    private boolean fleeced;                      //已被宠物抢过
    private boolean passed;                       //小偷已经走过玩家

    /**
     * Frame 0 of the type must already be loaded with ImageLoader.preload, because its size is
     * read from that frame.
     */
    public Enemy(int type, StrongManCanvas canvas)
    {
        this.type = type;
        this.canvas = canvas;
        width = ImageLoader.enemyFrames[type][0].getWidth();
        height = ImageLoader.enemyFrames[type][0].getHeight();
        x = 176;
        // New walkers start at the right edge, x 176, in either lane with equal odds.
        y = random.nextInt(2) == 0 ? 107 : 185;
        //减速器使下一关的敌人走得更慢;
        speed = Player.items[0] ? PACE[type] - 1 : PACE[type];
    }

    /**
     * A blow of the player. Villagers pay and flee; the witch, the thief and the thug pay only as
     * the cross allows, and the thug to a strong blow too. The witch turns a player without the
     * cross into a cat.
     */
    public void rob(boolean strong)
    {
        if (robbed) {
            return;
        }
        boolean cross = Player.items[4];
        if (type == 10 && !cross) {
            robbed = true;
            canvas.player.setState(8);
            return;
        }
        // These blows leave robbed false, so a later blow with the cross, or a strong one, can
        // still pay, and the thief still steals when it passes.
        if ((type == 9 && !cross) || (type == 11 && !cross && !strong)) {
            return;
        }
        robbed = true;
        pay();
        // Doubling the speed makes the robbed walker leave faster.
        speed *= 2;
    }

    /**
     * A villager who reaches the pet is robbed by it too.
     */
    public void fleece()
    {
        if (!fleeced && type <= 8) {
            fleeced = true;
            pay();
        }
    }

    private void pay()
    {
        Player.money += PAY[type];
        new Projectile(1, x + width / 2, y - height);
    }

    public void paint(Graphics g)
    {
        x -= speed;
        // frame runs 0..7, and frame / 2 picks one of the four stored images, each shown for two
        // frames.
        frame = (frame + 1) % 8;
        Player player = canvas.player;
        //关卡结束前，小偷与不在跳跃的玩家擦身而过时偷走他的钱;
        if (type == 9 && !passed && x < player.x) {
            passed = true;
            if (!robbed && !canvas.gameOver && y == player.posY && player.state != 5 && player.state != 6) {
                // Math.min keeps money from going below zero: with 60 the thief takes 60, and with
                // 250 it takes 100.
                Player.money -= Math.min(Player.money, PAY[type]);
                new Projectile(1, player.x, player.posY - player.height);
            }
        }
        g.setClip(0, 0, 176, 204);
        g.drawImage(ImageLoader.enemyFrames[type][frame / 2], x, y, Graphics.BOTTOM|Graphics.LEFT);
    }
}
