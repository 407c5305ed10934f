/*
 * Runs the player's state machine. The canvas calls setState on input, and paint() advances the
 * current state one step per frame before drawing. A blow strikes on the first frame of states 1
 * and 4, robbing enemies through Enemy.rob and possibly hitting the dog. States 5 and 6 move posY
 * between 185 and 107. The static money, items and selection are shared with the shop, the
 * enemies, the pet and RankingStore.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The player. The canvas sets his state from the keys; paint(), called once a frame, plays the
 * state on and draws him. posY is his feet: 107 is the upper lane, 185 the lower one.
 */
public final class Player
{
    //道具: 0减速器 1恶狗 2熊 3座钟 4十字架 5护腕 6体力药水
    public static boolean[] items = new boolean[7];
    public static int money;                      //金钱
    public static int selection = -1;             //商店中选中的道具
    public static int baseMoney;                  //进入下一关时的金钱
    public  int x = 20, width, height;            //横坐标和大小
    public  int state;                            //状态
    public  int posY;                             //脚的纵坐标
    public  int startY = 185;                     //每关开始时的纵坐标
    /**
     * Grows to at most 20; it is also the charge bar's width in pixels.
     */
    public  int charge;                           //蓄力值
    private StrongManCanvas canvas;               //画布
    private Image man, cat;                       //玩家和猫的图片
    /**
     * Reset to 0 by setState and restart. paint() increments it before acting, so the first frame
     * of a state sees 1.
     */
    private int counter;                          //当前状态的帧计数
    private int speedY;                           //原地跳起的速度
    /**
     * Set on a blow's first frame; true sends the player to state 7 when the blow ends.
     */
    private boolean rest;                         //攻击落空后需要休息

    public Player(StrongManCanvas canvas)
    {
        this.canvas = canvas;
        man = ImageLoader.loadImage("/png/player/man.png");
        cat = ImageLoader.loadImage("/png/player/cat.png");
        width = man.getWidth();
        height = man.getHeight();
        restart();
    }

    /**
     * Puts the player at the level's start; the owned pet joins him, the bear before the dog.
     */
    public void restart()
    {
        state = 0;
        counter = 0;
        charge = 0;
        posY = startY;
        // The enemy and effect lists are static, so without this the last level's walkers and
        // effects would stay.
        StrongManCanvas.sprites.removeAllElements();
        StrongManCanvas.effects.removeAllElements();
        canvas.bonus = null;
        // Only one pet at a time: with both bought, the bear comes, and the dog stays in items[1]
        // for a later level.
        if (items[2]) {
            canvas.bonus = new BonusItem(this, 1);
        } else if (items[1]) {
            canvas.bonus = new BonusItem(this, 0);
        }
    }

    /**
     * Clears what the game has gathered, when it goes back to the menu.
     */
    public static void reset()
    {
        for (int i = 0; i < items.length; i++) {
            items[i] = false;
        }
        money = 0;
        selection = -1;
        baseMoney = 0;
    }

    /**
     * 0 ready, 1 blow, 2 charging, 3 charged, 4 strong blow, 5 jump up, 6 jump down, 7 rest after
     * a miss, 8 cat, 12 the level is over. The end and the cat keep their state until 12 comes.
     */
    public void setState(int newState)
    {
        // Once 12 is set, nothing changes the state here. A cat accepts only 12, and it leaves
        // state 8 through paint(), which sets state directly after 100 frames.
        if (state == 12 || (state == 8 && newState != 12)) {
            return;
        }
        if (newState == 12) {
            //停止滚动，一关有效的道具用完;
            canvas.pause();
            items[0] = false;
            items[3] = false;
            items[6] = false;
        }
        // From the upper lane the jump up is a hop that lands back on it.
        speedY = -10;
        state = newState;
        counter = 0;
    }

    public void paint(Graphics g)
    {
        counter++;
        switch (state) {
            case 1:
            case 4:
                if (counter == 1) {
                    // Strikes once, on counter 1; a miss rests the player unless the wristguard
                    // (items[5]) is owned.
                    rest = !strike(state == 4) && !items[5];
                } else if (counter > 4 && state != 8) {
                    state = rest ? 7 : 0;
                    counter = 0;
                }
                break;
            case 2:
                // Charging takes 20 frames to fill, or 10 with the potion.
                charge += items[6] ? 2 : 1;
                if (charge >= 20) {
                    charge = 20;
                    state = 3;
                }
                break;
            case 5:
                // From the lower lane the player moves 13 px a frame, so 185 reaches 107 in six
                // frames (78 = 6 × 13).
                if (posY > 107) {
                    posY = Math.max(107, posY - 13);
                    if (posY == 107) {
                        state = 0;
                    }
                } else {
                    // On the upper lane this is a hop. speedY starts at -10 and grows by 2 each
                    // frame, so posY goes 97, 89, 83, 79, 77, 77, 79, 83, 89, 97 and lands on 107
                    // at the eleventh frame.
                    posY += speedY;
                    speedY += 2;
                    if (speedY > 0 && posY >= 107) {
                        posY = 107;
                        state = 0;
                    }
                }
                break;
            case 6:
                posY = Math.min(185, posY + 13);
                if (posY == 185) {
                    state = 0;
                }
                break;
            case 7:
                if (counter > 10) {
                    state = 0;
                }
                break;
            case 8:
                if (counter > 100) {
                    state = 0;
                }
                break;
            case 12:
                //结束的画面播放完毕，进入过关对话或失败界面;
                if (counter > 40) {
                    canvas.enter = canvas.passed ? 5 : 6;
                }
                break;
            default:
                break;
        }
        g.setClip(0, 0, 176, 204);
        g.drawImage(state == 8 ? cat : man, x, posY, Graphics.BOTTOM|Graphics.LEFT);
        if (state == 2 || state == 3) {
            //蓄力条;
            g.setColor(255, 200, 0);
            g.fillRect(x, posY - height - 5, charge, 3);
        }
    }

    /**
     * A blow robs the enemies within reach in the player's lane and hurts the dog there. It
     * returns whether anything was within reach.
     */
    private boolean strike(boolean strong)
    {
        boolean hit = false;
        // An enemy counts when it overlaps the span from x to 30 px past the player's right side
        // in the same lane; with width 20, that span is x 20 up to 70.
        int reach = x + width + 30;
        new Projectile(strong ? 2 : 0, x + width + 12, posY - 16);
        for (int i = 0; i < StrongManCanvas.sprites.size(); i++) {
            Enemy enemy = (Enemy) StrongManCanvas.sprites.elementAt(i);
            if (enemy.y == posY && enemy.x < reach && enemy.x + enemy.width > x) {
                enemy.rob(strong);
                hit = true;
            }
        }
        BonusItem pet = canvas.bonus;
        // Only the dog can be hit, and only while following; the bear and a pet already leaving
        // are passed over.
        if (pet != null && pet.mode == 0 && pet.state == 1 && pet.y == posY && pet.x < reach) {
            pet.setState(2);
            hit = true;
        }
        return hit;
    }
}
