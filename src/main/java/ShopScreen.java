/*
 * Draws the shop list and handles its keys, working directly on Player's static selection, money
 * and items, so purchases carry into the next level and into a save. Prices are indexed like
 * Player.items. Leaving only sets the canvas's enter.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The shop after a passed level: the seven items of the help pages, bought with robbed money.
 */
public final class ShopScreen
{
    //减速器 恶狗 熊 座钟 十字架 护腕 体力药水;
    private static final String[] names = {"\u51cf\u901f\u5668", "\u6076\u72d7", "\u718a", "\u5ea7\u949f",
            "\u5341\u5b57\u67b6", "\u62a4\u8155", "\u4f53\u529b\u836f\u6c34"};
    public  static final int[] prices = {100, 150, 300, 150, 250, 200, 100};
    private String message = "";                  //购买的结果

    public ShopScreen()
    {
        // reset() leaves selection at -1; in that case the shop starts from the first item,
        // otherwise from the last one chosen.
        if (Player.selection < 0) {
            Player.selection = 0;
        }
    }

    public void paint(Graphics g)
    {
        g.setColor(16771590);
        g.drawString("\u5546\u5e97", 88, 4, Graphics.TOP|Graphics.HCENTER);
        for (int i = 0; i < names.length; i++) {
            //当前选中的道具为黄字;
            if (i == Player.selection) {
                g.setColor(16771590);
            } else {
                g.setColor(255, 255, 255);
            }
            // Rows are 18 px apart from y 26, so the seventh sits at 134, above the money line at
            // 156.
            g.drawString(names[i], 20, 26 + i * 18, 0);
            // Owned items say so instead of their price.
            g.drawString(Player.items[i] ? "\u5df2\u6709" : String.valueOf(prices[i]), 156, 26 + i * 18, Graphics.TOP|Graphics.RIGHT);
        }
        g.setColor(255, 255, 255);
        g.drawString((new StringBuffer()).append("\u91d1\u94b1:").append(Player.money).toString(), 20, 156, 0);
        g.drawString(message, 88, 174, Graphics.TOP|Graphics.HCENTER);
        g.drawString("\u8d2d\u4e70", 5, 204, Graphics.BOTTOM|Graphics.LEFT);
        g.drawString("\u79bb\u5f00", 171, 204, Graphics.BOTTOM|Graphics.RIGHT);
    }

    public void handleKey(int keyNo)
    {
        switch (keyNo) {
            case -1:
            case 1:
            case 50:
                // These codes move the selection back, wrapping from the first item to the
                // seventh.
                Player.selection--;
                if (Player.selection < 0) {
                    Player.selection = names.length - 1;
                }
                break;
            case -6:
            case 6:
            case 56:
                // These codes move it forward, wrapping from the seventh to the first.
                Player.selection++;
                if (Player.selection >= names.length) {
                    Player.selection = 0;
                }
                break;
            case -21:
            case -20:
            case 20:
            case 21:
            case 53:
                int i = Player.selection;
                // Ownership is checked before money, so an owned item is never bought twice. A
                // purchase needs money at least equal to the price: 150 buys the dog and leaves 0.
                if (Player.items[i]) {
                    message = "\u5df2\u7ecf\u62e5\u6709";
                } else if (Player.money < prices[i]) {
                    message = "\u91d1\u94b1\u4e0d\u8db3";
                } else {
                    Player.money -= prices[i];
                    Player.items[i] = true;
                    message = "\u8d2d\u4e70\u6210\u529f";
                }
                break;
            case -22:
            case 22:
                //离开商店，询问是否在本关再掠夺一次;
                StrongManCanvas.instance.enter = 17;
                break;
            default:
                break;
        }
    }
}
