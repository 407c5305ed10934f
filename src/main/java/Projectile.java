/*
 * Draws a short rising effect. Each one adds itself to StrongManCanvas.effects when made. Each
 * paint() draws images[kind] centred on x with its bottom at y, then lifts it 2 px.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A short effect of a blow or a robbery. It rises from where it is made and removes itself from
 * StrongManCanvas.effects when it is done.
 */
public final class Projectile
{
    public static Image[] images = new Image[3];  //m0普通攻击 m1金钱 m2蓄力攻击
    private int kind, x, y;                       //图片号和位置
    private int life;                             //已显示的帧数

    public Projectile(int kind, int x, int y)
    {
        this.kind = kind;
        this.x = x;
        this.y = y;
        StrongManCanvas.effects.addElement(this);
    }

    public void paint(Graphics g)
    {
        g.setClip(0, 0, 176, 204);
        g.drawImage(images[kind], x, y, Graphics.BOTTOM|Graphics.HCENTER);
        y -= 2;
        // After 8 paints it removes itself, having risen 16 px.
        if (++life >= 8) {
            StrongManCanvas.effects.removeElement(this);
        }
    }
}
