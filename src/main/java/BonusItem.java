/*
 * Moves and draws the shop pet on each paint, following the Player it was made with. It robs
 * villagers in its lane through Enemy.fleece. While following, it paces back and forth ahead of
 * him. Once hurt or leaving, it only runs off to the left. setState clears the item flag, so
 * restart() will not bring that pet back.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The pet from the shop: the dog (mode 0) or the bear (mode 1, which stays 30 seconds of the
 * clock). It runs ahead of the player in his lane and robs the villagers who reach it.
 */
public final class BonusItem
{
    public  int mode;                             //0恶狗 1熊(限时)
    public  int timer = 30;                       //熊剩下的秒数
    public  int x, y, width;                      //位置和宽度
    public  int state = 1;                        //0停下 1跟随 2受伤逃走 3离开
    private Player player;                        //玩家
    private Image image;                          //宠物的图片
    private int step = 4;                         //来回奔跑的步长

    public BonusItem(Player player, int mode)
    {
        this.player = player;
        this.mode = mode;
        image = ImageLoader.loadImage(mode == 1 ? "/png/pet/bear.png" : "/png/pet/dog.png");
        width = image.getWidth();
        x = player.x;
        y = player.posY;
    }

    /**
     * 2: the dog is hurt, runs off and is lost; 3: the bear leaves and is used up.
     */
    public void setState(int state)
    {
        this.state = state;
        if (state == 2) {
            Player.items[1] = false;
        } else if (state == 3) {
            Player.items[2] = false;
        }
    }

    public void paint(Graphics g)
    {
        if (state == 1) {
            //在玩家前方来回奔跑，并跟随玩家所在的路线;
            x += step;
            // && binds first, so the turn at the near end also needs step < 0. From its start at
            // player.x (20), the pet runs right without turning. It then bounces between 60 and
            // 100: at 100 step becomes -4, and at 60 it becomes 4 again.
            if (x >= player.x + 80 || x <= player.x + 40 && step < 0) {
                step = -step;
            }
            // Only the two lane heights are copied, so during a jump the pet stays in the lane it
            // was in.
            if (player.posY == 107 || player.posY == 185) {
                y = player.posY;
            }
            for (int i = 0; i < StrongManCanvas.sprites.size(); i++) {
                Enemy enemy = (Enemy) StrongManCanvas.sprites.elementAt(i);
                // Lanes must match exactly, and the pet's span must overlap the walker's.
                if (enemy.y == y && enemy.x < x + width && enemy.x + enemy.width > x) {
                    enemy.fleece();
                }
            }
        } else if (state > 1) {
            x -= 8;
        }
        g.setClip(0, 0, 176, 204);
        g.drawImage(image, x, y, Graphics.BOTTOM|Graphics.LEFT);
    }
}
