/*
 * Runs a side-scrolling game on one full-screen 176x204 canvas. The integer field enter selects
 * the screen, and both paint and keyPressed switch on it. A loop thread in run ticks about every
 * 50 ms: it calls update only while enter is 2 and the game is not paused, then repaints. Key
 * events move enter between screens. The loop thread, the event thread and the loader thread
 * started by go() share these fields, and update and the in-game branch of paint both hold lock so
 * scrolling and the sprite list do not change mid-frame. A one-byte counter is kept in the "sms"
 * record store, and the logo screen lets the player on only once it reaches 4.
 */
import java.io.DataInputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * One canvas object serves every screen, and its mutable fields are read and written from several
 * threads without a common lock, except the in-game frame guarded by lock.
 */
public final class StrongManCanvas 
extends Canvas 
implements Runnable
{
	/**
	 * Set in the constructor so the loader thread in go() and the Player constructor can reach the
	 * live canvas through the class.
	 */
	public static StrongManCanvas instance;       //一个实例对象;
    /**
     * tiles is indexed [row][col], and a negative value still draws as its absolute value. Row 7
     * being negative under a column turns on the row 6 foreground overlay and the solid flag.
     * tilesBuffer only exists while loadLevel widens a short map.
     */
    public byte[][] tiles, tilesBuffer;           //tiles:地图数据 tilesBuffer:扩展地图时的缓冲
    /**
     * mapWidth is the column count after loadLevel, which may widen the map to (timeattack + 5) *
     * 2 columns.
     */
    private int mapWidth,mapHeight;               //地图的宽和高
    private boolean exit = false;                 //退出游戏的标志
    private boolean pausedSound;                  //暂停菜单中的声音设置界面
    private Font font;                            //字体
    private Image money_Image, time_Image;        //金钱数字图片，时间数字图片
    private Image menu, select, mainMenu;         //菜单，选择，菜单文字
    private Image moneyIcon;                      //金钱的图标
    private Image yinxiao, bangzhu, timeIcon;     //音效，提示框，时间的图标
    private Image conversation, background, logo; //对话，背景，logo
    private Image win, lose;                      //胜利图片，失败图片    
    public  Image cell;                           //地形的图片句柄
    public  Image image;                          //背景图片句柄
    /**
     * Pixel offset of the map, which update lowers by 2 per frame; drawGame turns it into the
     * first visible column with -moveStage / 16.
     */
    public  int moveStage;                        //地图的滚动位移
    /**
     * Background offset, stepped by 1 per frame and wrapped between 0 and -176, so the background
     * scrolls at half the map's speed.
     */
    public  int moveStage2 = 0;                   //背景图片的滚动位移
    /**
     * Number of 16-pixel cells across the tileset image, rounded up by loadLevel.
     */
    private int cellsPerRow;                      //地形图片每行的格子数
    private int helpPage = 0;                     //帮助界面的页数
    public  Player player;                        //玩家对象
    /**
     * Game clock in units of 7 update frames; the on-screen countdown shows timeattack - time / 2,
     * and over() runs once time / 2 reaches timeattack.
     */
    private long time = 0L;                       //时间流逝标志
    /**
     * Counts update frames 0 to 6 so that time advances on every seventh frame.
     */
    private long tickCount;                       //帧计数
    /**
     * During play this holds the time value when an attack began, and update ends the attack once
     * one clock unit has passed; go() and resetApp clear it.
     */
    private long recordTime;                      //记录时间
    /**
     * System time in milliseconds when the current tip appeared; run closes the tip 5000 ms later.
     */
    private long hitTime;                         //提示出现的时间
    public  boolean shooting;                     //攻击的标志
    public  boolean passed, gameOver, loading;    //过关 游戏结束 加载中的标志
    public  boolean keyDown;                      //游戏中按键按下的标志
    public  boolean pause = false;                //暂停的标志
    public  boolean solid;                        //地图第七行的标志
    /**
     * Static so other classes can read it; pause() sets it to stop both scroll offsets, and go()
     * clears it for each new level.
     */
    public  static boolean scrollPaused;          //停止滚动的标志
    public  static boolean saved;                 //保存成功的标志
    /**
     * Static vectors: sprites holds Enemy objects and effects holds Projectile objects, as
     * drawGame casts them, and resetApp empties both.
     */
    public  static Vector sprites, effects;       //精灵集合 特效集合
    public  BonusItem bonus;                      //BonusItem对象 
    private Random r;                             //随机数对象
    /**
     * Screen codes handled here are 0 to 9, 11 to 14, 16 to 18, 50 and 60; any other value paints
     * nothing and ignores keys.
     */
    public  int enter = 0;                        //当前界面编号
    /**
     * Static level number, raised by go() before the map loads, so during play it runs 1 to 7 and
     * getTarget is called with level - 1.
     */
    public static int level = 0;                  //当前关卡
    /**
     * Shared cursor for the main menu (0 to 5) and the pause menu (0 to 3); go() and the quit
     * confirmation reset it to 0.
     */
    private int index = 0;                        //菜单选择的号
    /**
     * Round length in displayed seconds, set by the loader to 75 when Player.items[3] is held and
     * to 60 otherwise; loadLevel also uses it to size the map.
     */
    private int timeattack = 60;                  //时间，默认值60秒
    private int loadProgress=0;                   //加载进度
    public  ShopScreen sScreen;                   //商店页面对象 
    /**
     * Each entry has the form name*money and is split at its last '*' by the ranking screen.
     */
    private String[] ranks;                       //成绩记分列表
    /**
     * Held by the in-game paint branch and by update so a frame is never drawn halfway through an
     * update step.
     */
    private Object lock = new Object();           //同步键
	
    /**
     * Pause menu labels drawn top to bottom; entry 1 is replaced in paint after a save and
     * restored to its original text by the next key in the pause menu.
     */
    private final String[] content = {"\u7ee7\u7eed\u6e38\u620f", "\u4fdd\u5b58\u6e38\u620f", "\u58f0\u97f3\u8bbe\u7f6e",
            "\u8fd4\u56de\u83dc\u5355"};
    private boolean showTip;                      //显示提示框的标志
    private int witchTip;                         //女巫提示的状态
    private int thiefTip;                         //小偷提示的状态
    private int thugTip;                          //地痞提示的状态
    private int tipX;                             //提示框的横坐标
    private int tipY;                             //提示框的纵坐标
    /**
     * Money, items and selection captured at the end of each load; the replay choice on screen 16
     * writes them back to Player.
     */
    private int savedMoney;                       //关卡开始时的金钱
    private boolean[] savedItems = new boolean[7];//关卡开始时的道具
    private int savedSelection = -1;              //关卡开始时的选择
    /**
     * Set to 2 when a different level begins and in resetApp; this class never reads it.
     */
    public  int state = 2;                        //状态值
    /**
     * Last level seen by go(), so state is reset only when the level number changes, not on a
     * replay of the same level.
     */
    private int recordLevel = 0;                  //记录的关卡
    /**
     * Controls the time-limit banner drawn over play; update hides it once time reaches 10, and
     * resetApp shows it again.
     */
    private boolean showBanner = true;            //显示时间提示的标志
    /**
     * Lines of the background story screen, drawn centred from y 28 at 16 pixels apart.
     */
    private final String[] story = {"\u5728\u4e2d\u4e16\u7eaa\u7684\u6b27\u6d32\uff0c\u7531\u4e8e\u653f",
            "\u5e9c\u7684\u5012\u53f0\uff0c\u5f88\u591a\u843d\u9b44\u4e86\u7684",
            "\u7235\u58eb\u500d\u53d7\u6076\u9738\u4eec\u7684\u6b3a\u538b\u3002",
            "\u6211\u662f\u4e2a\u6076\u9738\uff0c\u6211\u6015\u8c01\u3002", "\u54c8\u54c8\u54c8\u54c8\uff01",
            "\u542c\u8bf4\u6700\u8fd1\u8fd9\u4e2a\u9547\u65b0\u642c\u6765\u4e00",
            "\u4e2a\u843d\u9b44\u7684\u7235\u58eb\uff0c\u90a3\u8001\u5934\u5230",
            "\u6ca1\u4ec0\u4e48\u53ef\u662f\u4ed6\u7684\u5973\u513f\u5374\u5f88",
            "\u6f02\u4eae\uff0c\u8981\u662f\u80fd\u628a\u4ed6\u7684\u5973\u513f",
            "\u5a36\u8fc7\u6765\uff0c\u563f\u563f\uff01"};
    /**
     * Dialog per stage: talk[k][0] holds the lines drawn at the top from x 45, and talk[k][1]
     * those drawn at the bottom from x 3. There are eight stages, so the dialog screen's index
     * level + 1 must stay within 0 to 7.
     */
    private final String[][][] talk = {{{"\u8001\u5934\uff0c\u542c\u8bf4\u4f60\u662f\u521a",
            "\u642c\u5230\u8fd9\u6765\u7684\uff0c\u5e9f\u8bdd", "\u6211\u5c31\u4e0d\u8bf4\u4e86\uff0c\u53bb\u628a",
            "\u4f60\u7684\u5973\u513f\u53eb\u51fa\u6765\uff0c", "\u6211\u8981\u628a\u5979\u5e26\u8d70\u3002"},
            {"\u5148\u751f\uff0c\u4f60\u3001\u4f60\u3001\u4f60", "\u4e0d\u80fd\u8fd9\u4e48\u505a\uff0c\u90a3\u662f",
            "\u6211\u552f\u4e00\u7684\u5973\u513f\u3002\u8bf4", "\u4ec0\u4e48\u6211\u4e5f\u4e0d\u4f1a\u8ba9\u4f60",
            "\u5e26\u8d70\u5979\u7684\u3002"}},
            {{"\u770b\u6765\u4f60\u843d\u9b44\u5f97\u5df2\u7ecf", "\u8eab\u65e0\u5206\u6587\u4e86\u3002\u6211\u51fa",
            "\u94b1\u5e2e\u4f60\u6062\u590d\u7235\u58eb\u7684", "\u8eab\u4efd\uff0c\u4f46\u662f\u4f60\u8981\u628a",
            "\u5973\u513f\u5ac1\u7ed9\u6211\u3002"},
            {"\u90a3\u597d\u5427\uff0c\u6211\u7b54\u5e94\u4f60", "\u7684\u6761\u4ef6\u3002\u90a3\u4e48\u73b0\u5728",
            "\u5148\u62ff400\u78c5\u6765\uff0c\u6211", "\u8981\u53bb\u627e\u5927\u4e3b\u6559\u5546\u91cf",
            "\u4e00\u4e0b\u3002"}},
            {{"\u600e\u4e48\u6837\uff0c\u6211\u662f\u8bf4\u5230", "\u505a\u5230\u7684\u5427\u3002\u4f60\u7684\u5973",
            "\u513f\u5462\uff1f\u5feb\u8ba9\u5979\u8ddf\u6211", "\u8d70\u5427\u3002"},
            {"\u4f60\u529e\u4e8b\u5f88\u5229\u843d\uff0c\u4f46", "\u662f\u8fd9\u70b9\u94b1\u600e\u4e48\u591f\u5462",
            "\u518d\u53bb\u627e700\u78c5\u5427\uff0c", "\u5927\u4e3b\u6559\u8bf4\u8981\u62ff\u4e9b\u94b1",
            "\u53bb\u758f\u901a\u5173\u7cfb\u3002"}},
            {{"\u8fd9\u662f\u4f60\u8981\u7684\u94b1\uff0c\u5dee", "\u4e0d\u591a\u4e86\u5427\uff0c\u5e9f\u8bdd\u4e0d",
            "\u8bf4\u4e86\uff0c\u5148\u628a\u4f60\u5973\u513f", "\u53eb\u51fa\u6765\u3002"},
            {"\u8fd9\u70b9\u54ea\u591f\u554a\uff0c\u8fd8\u5dee", "\u5f88\u591a\u5462\uff0c\u518d\u62ff1300",
            "\u78c5\u6765\uff0c\u5927\u4e3b\u6559\u529e\u8fd9", "\u4e8b\u9700\u8981\u5f88\u591a\u94b1\u5462\u3002"}},
            {{"\u884c\u4e86\u5427\uff0c\u8fd9\u56de\u591f\u4e86", "\u5427\uff0c\u5feb\u628a\u4f60\u7684\u5973\u513f",
            "\u4ea4\u51fa\u6765\u3002"},
            {"\u5927\u4e3b\u6559\u5df2\u7ecf\u56de\u8bdd\u4e86", "\u73b0\u5728\u5c31\u5dee\u5730\u65b9\u5b98\u4e86",
            "\u518d\u53bb\u5e2e\u6211\u641e2200", "\u78c5\u6765\u5427\u3002\u6211\u7684\u5973\u513f",
            "\u5f88\u60f3\u4f60\u54e6\u3002"}},
            {{"\u8fd9\u662f\u6700\u540e\u4e00\u6b21\u4e86\uff0c", "\u5feb\u628a\u94b1\u62ff\u8d70\uff0c\u628a\u4f60",
            "\u5973\u513f\u53eb\u51fa\u6765\u3002"},
            {"\u522b\u522b\u522b\uff0c\u521a\u624d\u5927\u4e3b", "\u6559\u8fd8\u8bf4\u8ba9\u518d\u9001\u8fc7\u53bb",
            "3400\u78c5\u5462\uff0c\u5feb\u5148", "\u53bb\u51c6\u5907\u94b1\u5427\u3002"}},
            {{"\u8981\u4e0d\u662f\u4e3a\u4e86\u4f60\u5973\u513f", "\u6211\u4f1a\u6740\u6389\u4f60\u7684\u3002"},
            {"\u4e0d\u9519\u4e0d\u9519\u3002\u6709\u94b1\u5c31", "\u662f\u597d\u529e\u4e8b\u554a\uff0c\u8fd9\u6b21",
            "\u662f4900\u78c5\uff0c\u5927\u4e3b", "\u6559\u5df2\u7ecf\u8981\u5e26\u6211\u53bb\u9762",
            "\u89c1\u56fd\u738b\u4e86\u3002"}},
            {{"\u8001\u5934\uff0c\u6211\u7684\u5fcd\u8010\u662f", "\u6709\u9650\u5ea6\u7684\uff0c\u4f60\u7684\u5973",
            "\u513f\u5462\uff0c\u5feb\u4ea4\u51fa\u6765\uff01", "\u5c0f\u5fc3\u6211\u4e0d\u5ba2\u6c14\u4e86\u3002"},
            {"\u4f60\u5148\u522b\u6025\uff0c\u8fd9\u662f\u6700", "\u540e\u4e00\u6b21\u4e86\uff0c\u8fd8\u9700\u8981",
            "6700\u78c5\u6211\u7684\u7235\u4f4d", "\u5c31\u6062\u590d\u4e86\uff0c\u5feb\u53bb\u627e", "\u5427\u3002"}}};
    /**
     * When true the dialog screen shows the opening stage talk[0]; a confirm key clears it, and
     * the next confirm starts the level through go().
     */
    public  boolean speaking=true;                //说话的标志
    private Image cutScene;                       //过场图片
    private int time_3 = 0;                       //logo界面的帧计数
    private Image[] chart;                        //logo界面底部的图片
    private StoryLoader loader;                   //StoryLoader对象 
    /**
     * Count of successful loader requests, stored as the single byte of the "sms" record; at 4 or
     * more the logo screen goes straight to the menu.
     */
    private byte number;                          //已完成的次数，保存在"sms"记录中
    /**
     * When set, the loader thread on the logo screen leaves its loop and sends the canvas back to
     * the logo screen.
     */
    private boolean story_accomplish;             //中止的标志
	
	/**
	 * Sets up full-screen drawing, the font, the random source and the shared vectors, then reads
	 * the saved counter and loads only the images the logo and shared backgrounds need; level
	 * images are loaded later by go().
	 */
	public StrongManCanvas() 
	{
		//将画布设置为全屏模式;
		setFullScreenMode(true);
		//新建字体，参数为默认、普通、小字体;
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	    //新建随机数对象;
        r = new Random();
	    //新建精灵和特效的集合对象;
        sprites = new Vector();
        effects = new Vector(); 
        // Holds wall-clock milliseconds only until go() sets it back to 0 in clock units.
        recordTime = System.currentTimeMillis();
	    //保存当前实例化对象;
        instance = this;
	    //读取存档;
		loadSaving();
		// Two bottom-of-logo images; drawLogo shows chart[1] once number is at least 4 and
		// chart[0] before that.
		chart = new Image[2];
		chart[0] = ImageLoader.loadImage("/money0.png");
		chart[1] = ImageLoader.loadImage("/money1.png");
	    //读取游戏背景图片;
		background = ImageLoader.loadImage("/png/level/bk2.png");
		//读取声音设置图片;
		yinxiao = ImageLoader.loadImage("/png/other/soundSet.png");
		//读取logo背景图片;
        logo = ImageLoader.loadImage("/png/other/menu.png");
    }
	
	/**
	 * 开始下一个关卡;
	 */
	private void go() 
	{
		//如果还在加载中，则不允许继续;
        if (loading)
        {
            // Ignores the request while a load thread is still running, so two threads never load
            // at once.
            return;
        }
		//当前关卡数加1;
        level++;
        // A replay decrements level before calling go(), so it comes back here with the same
        // number and state is left as it was.
        if (recordLevel != level)
        {
            recordLevel = level;
            state = 2;
        }
        // Switching to the loading screen before the thread starts lets paint show the progress
        // bar while the work runs.
        enter = 9;//加载的画面
	    //新建加载关卡的线程;
        (new Thread() 
		{
            // The loader runs on its own thread so the canvas keeps repainting the progress bar
            // while the map and images load.
            public final void run() 
            {
	            // Menu and dialog images are dropped to free memory during play; resetApp and
	            // paint load them again when those screens return.
	            menu = null;
	            mainMenu = null;
	            select = null;
	            conversation = null;
	            // Resets the shared cursor so the pause menu opens on its first entry.
	            index = 0;
	            // loadProgress drives the loading bar drawn in case 9 against a total of 67. When enter
	            // becomes 2 it has reached 65: 9 single steps, 48 preloads, 3 projectile images
	            // and 5 more steps. It is cleared at the end for the next load.
	            loadProgress++;
	            //设置加载为真;
	            loading = true;
	            loadProgress++;
	            loadProgress++;
	            //时间清空;
	            time = 0L;
	            loadProgress++;
	            //将移动的标志清空;
	            moveStage = 0;
	            loadProgress++;
	            shooting = false;
	            solid = false;
	            loadProgress++;
	            // The item in slot 3 lengthens the round from 60 to 75 seconds, and this must
	            // happen before loadLevel, which sizes the map from timeattack.
	            if (Player.items[3]) 
	            {
	        	    //将时间限制设置为75秒;
	                timeattack = 75;
	            } else 
	            {
	        	    //将时间限制设置为60秒;
	                timeattack = 60;
	            }
	            loadProgress++;
	            //根据关卡数读取本关对应的地图;
	            loadLevel(level);
	            loadProgress++;
	            // The first level creates the Player; later levels reuse it through restart(),
	            // since resetApp sets player to null only when leaving to the menu.
	            if (player == null) {
	                player = new Player(StrongManCanvas.instance);
	            } else {
	        	    player.restart();
	            }
	            loadProgress++;
	            // Preloads 12 by 4 image sets, one progress step each, which gives 48 of the 67
	            // bar units.
	            for (int i = 0; i < 12; i++) 
	            {
	                for (int j = 0; j < 4; j++) 
	                {
	                    ImageLoader.preload(i, j);
	                    loadProgress++;
	                }
	            }
	            // Projectile images live in a static array and are loaded once, then reused by
	            // every later level.
	            for (int i = 0; i < 3; i++) 
	            {
	                if (Projectile.images[i] == null)
	                {
	                    Projectile.images[i] = ImageLoader.loadImage((new StringBuffer()).append("/png/other/m").append(i).append(".png").toString());
	                }
	                loadProgress++;
	            }
	            // Each HUD image is loaded only when missing, because resetApp nulls them on the
	            // way back to the menu.
	            if (bangzhu == null) 
	            {
	                bangzhu = ImageLoader.loadImage("/png/other/htp.png");
	            }
	            if (money_Image == null)
	            {
	                money_Image = ImageLoader.loadImage("/png/goods/num.png");
	            }
	            if (time_Image == null)
	            {
	                time_Image = ImageLoader.loadImage("/png/other/time.png");
	            }
	            if (moneyIcon == null)
	            {
	                moneyIcon = ImageLoader.loadImage("/png/goods/money.png");
	            }
	            if (timeIcon == null)
	            {
	                timeIcon = ImageLoader.loadImage("/png/other/tt.png");
	            }
	            loadProgress++;
	            // Flags of the last round are cleared here, after all loading, so update and
	            // drawGame never see the old round's gameOver or passed.
	            passed = false;
	            loadProgress++;
	            gameOver = false;
	            loadProgress++;
                scrollPaused = false;
	            loadProgress++;
	            // Restarts the attack timer in clock units, since time was reset to 0 above.
	            recordTime = 0L;
	            loadProgress++;
	            // Setting enter to 2 makes run start calling update on its next frame, so every
	            // field above must be ready first.
	            enter = 2;
	            loadProgress++;
	            //加载完毕;
	            loading = false;
	            // Requests an immediate frame of the new level instead of waiting for the next
	            // loop tick.
	            StrongManCanvas.instance.repaint();
	            saved = false;
	            keyDown = false;
	            //记录关卡开始时的金钱和道具;
	            savedMoney = Player.money;
	            for (int i = 0; i < Player.items.length; i++) {
		            savedItems[i] = Player.items[i];
		            loadProgress++;
	            }
	            savedSelection = Player.selection;
	            // Clears the bar for the next load; this is the only place the counter goes back
	            // to 0.
	            loadProgress = 0;
	        }

	    }).start();
	}

	/**
	 * 绘制带描边的文字
	 */
	private static void drawOutLine(Graphics graphics, String s, int x, int y, int anchor, int outline, int color) 
	{
 	    // The string is drawn four times in the outline colour, shifted one pixel left, up, right
 	    // and down, and then once in the main colour on top, giving a one-pixel border.
 	    graphics.setColor(outline);
 	    graphics.drawString(s, x - 1, y, anchor);
 	    graphics.drawString(s, x, y - 1, anchor);
 	    graphics.drawString(s, x + 1, y, anchor);
 	    graphics.drawString(s, x, y + 1, anchor);
 	    graphics.setColor(color);
 	    graphics.drawString(s, x, y, anchor);
    }

    /**
     * Dispatches on enter; every layout uses fixed coordinates for a 176x204 screen.
     */
    public final void paint(Graphics graphics) 
    {
    	//绘图前重新设置字体;
	    graphics.setFont(font);
    	//根据当前界面来定义绘图内容;
    	switch (enter)
    	{
	    	//0-->logo界面;
	    	case 0:
	    		// Clears to black before the logo, though drawLogo then fills white under its
	    		// image.
	    		graphics.setColor(0, 0, 0);
		        graphics.fillRect(0, 0, 176, 204);
		        drawLogo(graphics);
	    		break;
	    	//1-->主菜单界面
	    	case 1:
	    		graphics.setColor(0, 0, 0);
		        graphics.fillRect(0, 0, 176, 204);
		        drawMenu(graphics);
	    		break;
	    	//2-->游戏中;
	    	case 2:
	    		// Shares lock with update so the sprite list and scroll offsets stay still while
	    		// the frame is drawn.
	    		synchronized (lock) 
	            {
	            	// While a tip is up, only the box and its text are drawn, and run skips
	            	// update, so play is frozen until the tip closes.
	            	if (showTip) 
	            	{
	            		//绘制提示框;
	            		graphics.drawImage(bangzhu, tipX, tipY, 0);
	            		graphics.setClip(0, 0, 176, 204);
	            		// Picks the text for the tip whose state is 1, checking witchTip, then
	            		// thugTip, then thiefTip.
	            		if (witchTip == 1) {
	            			graphics.drawString("\u653b\u51fb\u5973\u5deb\u5979\u4f1a\u628a", tipX + 3, tipY + 3, 0);
	            			graphics.drawString("\u4f60\u53d8\u6210\u732b\uff0c\u9664\u975e", tipX + 3, tipY + 21, 0);
	            			graphics.drawString("\u4f60\u62e5\u6709\u5341\u5b57\u67b6!", tipX + 3, tipY + 39, 0);
	            		} else if (thugTip == 1) {
	            			graphics.drawString("\u666e\u901a\u653b\u51fb\u5bf9\u4ed6\u65e0", tipX + 3, tipY + 3, 0);
	            			graphics.drawString("\u6548\u5fc5\u987b\u4f7f\u7528\u84c4\u529b", tipX + 3, tipY + 21, 0);
	            			graphics.drawString("\u624d\u80fd\u5c06\u5176\u6253\u5012!", tipX + 3, tipY + 39, 0);
	            		} else if (thiefTip == 1) {
	            			graphics.drawString("\u5f53\u4ed6\u4e0e\u4f60\u64e6\u8eab\u800c", tipX + 3, tipY + 3, 0);
	            			graphics.drawString("\u8fc7\u65f6\u4f1a\u5077\u8d70\u4f60\u7684", tipX + 3, tipY + 21, 0);
	            			graphics.drawString("\u91d1\u94b1\u8df3\u8d77\u8eb2\u907f\u662f", tipX + 3, tipY + 39, 0);
	            			graphics.drawString("\u4e2a\u4e0d\u9519\u7684\u529e\u6cd5!", tipX + 3, tipY + 57, 0);
	            		}
	            	} else if (pause) 
	                {
	            		graphics.setColor(0, 0, 0);
	            		graphics.fillRect(0, 0, 176, 204);
	            		//暂停菜单中的声音设置;
	            		if (pausedSound) {
	            			graphics.drawImage(background, 0, 12, 0);
	            			graphics.drawImage(yinxiao, 88, 104, Graphics.VCENTER|Graphics.HCENTER);
	            			graphics.setColor(12, 12, 232);
	            			graphics.fillRect(60, 107, 50, 20);
	            			// The 15x15 clip acts as a window on the sound sheet; moving the sheet
	            			// by the soundEnabled flag shows either the on frame or the off frame.
	            			graphics.setClip(80, 110, 15, 15);
	            			if (StrongManMIDlet.soundEnabled) {
	            				graphics.drawImage(yinxiao, 72, 81, 0);
	            			} else {
	            				graphics.drawImage(yinxiao, 43, 82, 0);
	            			}
	            			graphics.setClip(0, 0, 176, 204);
	            			graphics.setGrayScale(255);
	            			graphics.drawString("\u786e\u5b9a", 5, 204, Graphics.BOTTOM|Graphics.LEFT);
	            			graphics.drawString("\u8fd4\u56de", 171, 204, Graphics.BOTTOM|Graphics.RIGHT);
	            		} else {
	            			graphics.drawImage(background, 0, 12, 0);
	            			// The selected entry is drawn in black and the others in white, with
	            			// 20 pixels between lines.
	            			for (int i = 0; i < content.length; i++) {
	            				//当前选中的条目为黑字;
	            				if (i == index) {
	            					graphics.setColor(0, 0, 0);
	            				} else {
	            					graphics.setColor(255, 255, 255);
	            				}
	            				graphics.drawString(content[i], 88, 80 + i * 20, Graphics.BASELINE|Graphics.HCENTER);
	            			}
	            			graphics.setColor(255, 255, 255);
	            			//存储成功则下一次重绘提示;
	            			if (saved) {
	            				content[1] = "\u4fdd\u5b58\u6210\u529f";
	            			}
	            			graphics.drawString("\u786e\u5b9a", 5, 204, Graphics.BOTTOM|Graphics.LEFT);
	            			graphics.drawString("\u7ee7\u7eed", 171, 204, Graphics.BOTTOM|Graphics.RIGHT);
	            		}
	                } else 
	                {
	                	drawGame(graphics);
	                }
	    		}
	    		break;
	    	//3-->背景故事描述；
	    	case 3:
	    		// Background story screen, reached from menu entry 0.
	    		graphics.setColor(0,0,0);
		        graphics.fillRect(0, 0, 176, 204);
		        graphics.drawImage( background, 0,  12, 0);
				graphics.setColor(16771590);//黄色
		        graphics.drawString("\u80cc\u666f\u8bf4\u660e", 88, 12, Graphics.TOP|Graphics.HCENTER);
		        graphics.setGrayScale(255);
	        	for(int i = 0; i < story.length; i++){
	                graphics.drawString(story[i], 88, 28 + i * 16, Graphics.TOP|Graphics.HCENTER);
	        	}
	            graphics.drawString("\u7ee7\u7eed", 5, 204, Graphics.BOTTOM|Graphics.LEFT);
	    		break;
	    	//4-->对话界面;
	    	case 4:
	    		// The dialog image is loaded lazily, because go() and the screen changes before
	    		// the shop set it to null.
	    		graphics.setClip(0, 0, 176, 204);
	    		//如果对话的背景为空则去读取对话框;
                if (conversation == null) 
                {
	                conversation = ImageLoader.loadImage("/png/other/dialog.png");
                }
                //绘制对话背景;
                graphics.drawImage(conversation, 0, 0, 0);
                graphics.setColor(16777215);
                // Shows talk[level + 1] after the opening lines; for example, at level 2 the
                // dialog shows talk[3].
                if(!speaking){
	                for (int i = 0; i < talk[level + 1][0].length; i++)
	                {  
	                    graphics.drawString(talk[level + 1][0][i], 45, 10 + i * 18, 0);
	                }
	                for (int i = 0; i < talk[level + 1][1].length; i++) 
	                {
	                    graphics.drawString(talk[level + 1][1][i], 3, 105 + i * 18, 0);
	                }
                } else {
	                for (int i = 0; i < talk[0][0].length; i++) 
	                {  
	                    graphics.drawString(talk[0][0][i], 45, 10 + i * 18, 0);
	                }
	                for (int i = 0; i < talk[0][1].length; i++) 
	                {
	                    graphics.drawString(talk[0][1][i], 3, 105 + i * 18, 0);
	                }
                }
	    		break;
	    	//5-->过关后的对话;
	    	case 5:
	    		graphics.fillRect(0, 0, 176, 204);
                if (conversation == null) 
                {
	                conversation = ImageLoader.loadImage("/png/other/dialog.png");
                }
                graphics.drawImage(conversation, 0, 0, 0);
                graphics.setGrayScale(255);
	    		// The final stage, level 7, gets its own closing lines instead of the shared
	    		// between-level text.
	    		if(level != 7){
	                graphics.drawString("\u592a\u597d\u4e86\uff0c\u7235\u4f4d\u6709\u6307", 3, 105, 0);
	                graphics.drawString("\u671b\u4e86\u3002\u6211\u5973\u513f\u5bf9\u4f60", 3, 125, 0);
	                graphics.drawString("\u4e5f\u5f88\u671f\u671b\u5462\u3002\u4f60\u5e94", 3, 145, 0);
	                graphics.drawString("\u8be5\u53bb\u5546\u5e97\u770b\u770b\uff0c\u90a3", 3, 165, 0);
	                graphics.drawString("\u6709\u4f60\u9700\u8981\u7684\u4e1c\u897f\u3002", 3, 185, 0);
	                graphics.drawString("\u8fd9\u662f\u7ed9\u4f60\u7684\u94b1\uff0c", 45, 10, 0);
	                graphics.drawString("\u62ff\u597d\u4e86\u3002", 45, 30, 0);
	    		} else {
	                graphics.drawString("\u7235\u4f4d\u5df2\u7ecf\u6062\u590d\u4e86\uff0c", 3, 105, 0);
	                graphics.drawString("\u6211\u4f1a\u628a\u5973\u513f\u5ac1\u7ed9\u4f60", 3, 125, 0);
	                graphics.drawString("\u7684\uff0c\u4ee5\u540e\u4f60\u5c31\u7559\u5728", 3, 145, 0);
	                graphics.drawString("\u8fd9\u91cc\u5427\uff0c\u4e0d\u8981\u518d\u53bb", 3, 165, 0);
	                graphics.drawString("\u5e72\u90a3\u4e9b\u4e8b\u4e86\u3002", 3, 185, 0);
	                graphics.drawString("\u6069\uff0c\u6069\u3002\u662f\uff0c\u6211\u5c0a", 45, 10, 0);
	                graphics.drawString("\u656c\u7684\u5cb3\u7236\u5927\u4eba\u3002", 45, 30, 0);
	    		}
	    		break;
	    	//6-->失败界面;
	    	case 6:
	    		graphics.fillRect(0, 0, 176, 204);
                if (lose == null) 
                {
	                lose = ImageLoader.loadImage("/png/lose.png");
		        }
		        //绘制失败背景;
		        graphics.drawImage(lose,  88,  0,  Graphics.TOP|Graphics.HCENTER);
		        graphics.setGrayScale(255);
		        // Each line moves 20 pixels down, so the four lines sit at y 120, 140, 160 and
		        // 180.
		        int cursor = 120;
		        int addSize = 20;
		        graphics.drawString("\u7235\u58eb\u7684\u7235\u4f4d\u6ca1\u80fd\u6062\u590d\uff0c", 88, cursor, Graphics.TOP|Graphics.HCENTER);
		        graphics.drawString("\u53cd\u800c\u56e0\u4e3a\u89e6\u6012\u4e86\u5927\u4e3b\u6559", 88, cursor+=addSize, Graphics.TOP|Graphics.HCENTER);
		        graphics.drawString("\u88ab\u9010\u51fa\u4e86\u57ce\u5e02\uff0c\u4f60\u4e5f\u6ca1", 88, cursor+=addSize, Graphics.TOP|Graphics.HCENTER);
		        graphics.drawString("\u80fd\u5a36\u5230\u7235\u58eb\u7684\u5973\u513f\u3002", 88, cursor+=addSize, Graphics.TOP|Graphics.HCENTER);
	    		break;
	    	//7-->商店页面;
	    	case 7:
	    		graphics.setColor(0,0,0);
		        graphics.fillRect(0, 0, 176, 204);
		        // The shop is drawn only once a ShopScreen exists, which keyPressed creates before
		        // switching to 7.
		        if (sScreen != null)
		        {
			        sScreen.paint(graphics);
		        }
	    		break;
	    	//8-->通关界面;
	    	case 8:
	    		graphics.setColor(0,0,0);
		        graphics.fillRect(0, 0, 176, 204);
	    		if(win == null){
		            win = ImageLoader.loadImage("/png/win.png");		    			
	    		}
	        	graphics.drawImage(win,  88, 102, Graphics.VCENTER|Graphics.HCENTER);
				graphics.setColor(255, 255, 255);
	    		graphics.drawString("\u901a\u5173\u4e86", 88, 180, Graphics.BASELINE|Graphics.HCENTER);
	    		break;
	    	//9-->游戏数据加载的画面;
	    	case 9:
	    		graphics.setColor(0,0,0);
		        graphics.fillRect(0, 0, 176, 204);
		        graphics.drawImage( background, 0,  12, 0);
				graphics.setColor(255, 255, 255);
	    		// Shows the number of the level being loaded, which go() has already incremented.
	    		graphics.drawString((new StringBuffer()).append("\u7b2c").append(level).append("\u5173").toString(), 88, 80, Graphics.BASELINE|Graphics.HCENTER);
	    		graphics.drawString("\u957f\u63095\u952e\u84c4\u529b", 88, 110, Graphics.BASELINE|Graphics.HCENTER);
	    		graphics.drawString("\u529b\u91cf\u6ee1\u540e\u91ca\u653e\u66b4\u51fb", 88, 130, Graphics.BASELINE|Graphics.HCENTER);
				//加载进度条;
	    		graphics.drawRect(3, 196, 170, 10);
	    		// Example: with loadProgress 33 the bar is 170 * 33 / 67 = 83 px wide.
	    		graphics.fillRect(3, 196, 170 * loadProgress / 67, 10);
	    		break;
	    	//11-->声音设置界面;
	    	case 11:
	    		graphics.setColor(0,0,0);
		        graphics.fillRect(0, 0, 176, 204);
		        graphics.drawImage( background, 0,  12, 0);
		        graphics.drawImage(yinxiao, 88, 104, Graphics.VCENTER|Graphics.HCENTER);
	            // Drawing the word image at y -6 inside a clip starting at y 20 shows image rows
	            // 26 to 38, the same row drawMenu shows for menu index 2.
	            graphics.setClip(61, 20, 54, 13);
	            graphics.drawImage(mainMenu, 61, -6, 0);
	            graphics.setColor(12, 12, 232);
	            graphics.setClip(60, 107, 50, 20);
				graphics.fillRect(60, 107, 50, 20);
	            graphics.setClip(80, 110, 15, 15);
	            if (StrongManMIDlet.soundEnabled) {
	            	graphics.drawImage(yinxiao, 72, 81, 0);
	            } else {
	            	graphics.drawImage(yinxiao, 43, 82, 0);
	            }
	            graphics.setClip(0, 0, 176, 204);
			    graphics.setGrayScale(255);
                graphics.drawString("\u786e\u5b9a", 5, 204, Graphics.BOTTOM|Graphics.LEFT);
                graphics.drawString("\u8fd4\u56de", 171, 204, Graphics.BOTTOM|Graphics.RIGHT);
	    		break;
	    	//12-->排行榜界面;
	    	case 12:
	    		graphics.setColor(0, 0, 0);
	    		graphics.fillRect(0, 0, 176, 204);
	            graphics.drawImage(background, 0, 12, 0);
	            graphics.setClip(61, 20, 54, 13);
	            // Offset -19 shows word image rows 39 to 51, matching menu index 3.
	            graphics.drawImage(mainMenu, 61, -19, 0);
	            graphics.setColor(255, 255, 255);
	            graphics.setClip(0, 0, 176, 204);
	            graphics.drawString("\u540d\u6b21", 20, 50, 0);
	            graphics.drawString("\u6635\u79f0", 50, 50, 0);
	            graphics.drawString("\u91d1\u94b1", 117, 50, 0);
	            // Rank, name and money are drawn in three columns, 20 pixels per row from y 70.
	            for (int i = 0; i < ranks.length; i++) 
	            {
	                // lastIndexOf lets a name contain '*'; every entry must hold at least one '*',
	                // or substring is called with -1.
	                int flag = ranks[i].lastIndexOf("*");
	                graphics.drawString(String.valueOf(i + 1), 24, 70 + 20 * i, 0);
	                graphics.drawString(ranks[i].substring(0, flag), 55, 70 + 20 * i, 0);
	                graphics.drawString(ranks[i].substring(flag + 1), 120, 70 + 20 * i, 0);
	            }
	            graphics.drawString("\u786e\u5b9a", 5, 204, Graphics.BOTTOM|Graphics.LEFT);
	            graphics.drawString("\u7b2c1\u9875/\u51711\u9875", 171, 204, Graphics.BOTTOM|Graphics.RIGHT);
	    		break;
	    	//13-->帮助界面
	    	case 13:
	    		graphics.setColor(0,0,0);
		        graphics.fillRect(0, 0, 176, 204);
		        graphics.drawImage( background, 0,  12, 0);
	            graphics.setClip(61, 20, 54, 13);
	            // Offset -32 shows word image rows 52 to 64, matching menu index 4.
	            graphics.drawImage(mainMenu, 61, -32, 0);
			    graphics.setColor(255, 255, 255);
			    graphics.setClip(0,0,176,204);
			    // helpPage is kept between 0 and 4 by keyPressed, so exactly one of these five
			    // pages is drawn.
			    if(helpPage == 0){
		            graphics.drawString("\u6e38\u620f\u8bf4\u660e\uff1a", 0, 40, 0);
		            graphics.drawString("\u8fd9\u662f\u4e00\u6b3e\u52a8\u4f5c\u76ca\u667a\u7c7b\u6e38\u620f.", 0, 60, 0);
		            graphics.drawString("\u6e38\u620f\u89c4\u5219\uff1a", 0, 80, 0);
		            graphics.drawString("\u73a9\u5bb6\u63a7\u5236\u731b\u7537\u5728\u89c4\u5b9a\u65f6\u95f4", 0, 100, 0);
		            graphics.drawString("\u5185\u63a0\u593a\u5230\u8981\u6c42\u7684\u94b1\u6570.", 0, 120, 0);
				    graphics.drawString("\u6e38\u620f\u73a9\u6cd5\uff1a", 0, 140, 0);
				    graphics.drawString("\u5408\u7406\u4f7f\u7528\u9053\u5177\u548c\u6b66\u5668\uff0c\u7075", 0, 160, 0);
			    } else if(helpPage == 1){
				    graphics.drawString("\u654f\u7684\u53cd\u5e94\u662f\u83b7\u80dc\u7684\u5173\u952e.", 0, 40, 0);
				    graphics.drawString("\u64cd\u4f5c\u8bf4\u660e\uff1a", 0, 60, 0);
				    graphics.drawString("5\u952e:\u666e\u901a\u653b\u51fb,\u957f\u63095\u952e", 0, 80, 0);
				    graphics.drawString("\u91ca\u653e\u4e3a\u84c4\u529b\u653b\u51fb.", 0, 100, 0);
		            graphics.drawString("2\u952e\u6216\u4e0a\u65b9\u5411\u952e\uff1a\u5411\u4e0a\u8df3.", 0, 120, 0);
					graphics.drawString("8\u952e\u6216\u4e0b\u65b9\u5411\u952e\uff1a\u5411\u4e0b\u8df3.", 0, 140, 0);
					graphics.drawString("\u6bcf\u4e00\u5173\u7ed3\u675f\u540e\u53ef\u4ee5\u5728\u5546\u5e97", 0, 160, 0);
			    } else if(helpPage == 2){
		            graphics.drawString("\u8d2d\u4e70\u6b66\u5668\u548c\u9053\u5177\uff0c\u5584\u4e8e\u4f7f", 0, 40, 0);
					graphics.drawString("\u7528\u9053\u5177\u4f1a\u7ed9\u4f60\u5e26\u6765\u610f\u5916\u7684", 0, 60, 0);
					graphics.drawString("\u60ca\u559c\uff01", 0, 80, 0);
				    graphics.drawString("\u7269\u54c1\u8bf4\u660e:", 0, 100, 0);
				    graphics.drawString("\u51cf\u901f\u5668:\u53ef\u4ee5\u4f7f\u4e0b\u4e00\u5173\u4e2d", 0, 120, 0);
				    graphics.drawString("\u654c\u4eba\u7684\u524d\u8fdb\u901f\u5ea6\u51cf\u6162.", 0, 140, 0);
		            graphics.drawString("\u6076\u72d7:\u4e70\u4e00\u6761\u6076\u72d7\u53ef\u4ee5\u5e2e", 0, 160, 0);
			    } else if(helpPage == 3){
			    	graphics.drawString("\u52a9\u73a9\u5bb6\u5bf9\u8fd9\u4e9b\u519c\u6c11\u8fdb\u884c\u53cc", 0, 40, 0);
			    	graphics.drawString("\u91cd\u5265\u524a,\u4f46\u662f\u4e0d\u5c0f\u5fc3\u662f\u5f88", 0, 60, 0);
			    	graphics.drawString("\u5bb9\u6613\u8bef\u4f24\u81ea\u5df1\u72d7\u72d7\u7684\u54e6.", 0, 80, 0);
			    	graphics.drawString("\u718a:\u9ad8\u7ea7\u5ba0\u7269,\u6301\u7eed30\u79d2.", 0, 100, 0);
			    	graphics.drawString("\u5ea7\u949f:\u4f7f\u4e0b\u4e00\u5173\u7684\u65f6\u95f4\u5ef6", 0, 120, 0);
			    	graphics.drawString("\u957f15\u79d2.", 0, 140, 0);
			    	graphics.drawString("\u5341\u5b57\u67b6:\u53ef\u4ee5\u653b\u51fb\u5973\u5deb\u3001", 0, 160, 0);
			    } else if(helpPage == 4){
			    	graphics.drawString("\u5c0f\u5077\u548c\u5730\u75de.", 0, 40, 0);
			    	graphics.drawString("\u62a4\u8155:\u5982\u679c\u73a9\u5bb6\u653b\u51fb\u6ca1\u6709", 0, 60, 0);
			    	graphics.drawString("\u547d\u4e2d,\u5219\u4e0d\u9700\u8981\u4f11\u606f\u5c31\u53ef", 0, 80, 0);
			    	graphics.drawString("\u8fdb\u884c\u4e0b\u6b21\u653b\u51fb.", 0, 100, 0);
			    	graphics.drawString("\u4f53\u529b\u836f\u6c34:\u53ef\u4ee5\u4f7f\u73a9\u5bb6\u5728", 0, 120, 0);
			    	graphics.drawString("\u4e0b\u4e00\u5173\u4e2d\u84c4\u529b\u6240\u82b1\u8d39\u7684\u65f6", 0, 140, 0);
			    	graphics.drawString("\u95f4\u51cf\u5c11.", 0, 160, 0);
			    }
				graphics.drawString("\u786e\u5b9a", 5, 204, Graphics.BOTTOM|Graphics.LEFT);
	            // Builds the page label from helpPage + 1, so page index 0 is shown as page 1 of
	            // 5.
	            graphics.drawString((new StringBuffer()).append("\u7b2c").append(helpPage + 1).append("\u9875/\u51715\u9875").toString(), 171, 204, Graphics.BOTTOM|Graphics.RIGHT);
	            break;
	    	// Screen 14 shows only its header strip, rows 65 to 77 of the word image, and a page
	    	// label.
	    	case 14:
	    		graphics.setColor(0, 0, 0);
	    		graphics.fillRect(0, 0, 176, 204);
	            graphics.drawImage(background, 0, 12, 0);
	            graphics.setClip(61, 20, 54, 13);
	            graphics.drawImage(mainMenu, 61, -45, 0);
	            graphics.setColor(255, 255, 255);
	            graphics.setClip(0, 0, 176, 204);
	            graphics.drawString("\u7b2c1\u9875/\u51711\u9875", 171, 204, Graphics.BOTTOM|Graphics.RIGHT);
	    		break;
	    	//16-->询问是否重玩此关;
	    	case 16:
	    		graphics.setColor(0,0,0);
		        graphics.fillRect(0, 0, 176, 204);
		        graphics.drawImage(background, 0,  12, 0);
		        graphics.setGrayScale(255);
                graphics.drawString("\u91cd\u73a9\u6b64\u5173\u5417?", 88, 102, Graphics.BASELINE|Graphics.HCENTER);
                graphics.drawString("\u662f", 5, 204, Graphics.BOTTOM|Graphics.LEFT);
                graphics.drawString("\u5426", 171, 204, Graphics.BOTTOM|Graphics.RIGHT);
	    		break;
	    	//17-->询问是否在本关再掠夺一次;
	    	case 17:
	    		graphics.setColor(0,0,0);
		        graphics.fillRect(0, 0, 176, 204);
		        graphics.drawImage( background, 0,  12, 0);
		        graphics.setGrayScale(255);
                graphics.drawString("\u5728\u672c\u5173\u518d\u63a0\u593a\u4e00\u6b21?", 88, 102, Graphics.BASELINE|Graphics.HCENTER);
                graphics.drawString("\u662f", 5, 204, Graphics.BOTTOM|Graphics.LEFT);
                graphics.drawString("\u4e0b\u4e00\u5173", 171, 204, Graphics.BOTTOM|Graphics.RIGHT);
	    		break;
	    	//18-->游戏中返回主菜单的确认;
	    	case 18:
	    		graphics.setColor(0,0,0);
		        graphics.fillRect(0, 0, 176, 204);
		        graphics.drawImage( background, 0,  12, 0);
		        graphics.setGrayScale(255);
                graphics.drawString("\u8fd4\u56de\u83dc\u5355\u5c06\u653e\u5f03\u672c\u6b21\u6e38\u620f.", 88, 90, Graphics.BASELINE|Graphics.HCENTER);
                graphics.drawString("\u8fd4\u56de\u4e3b\u83dc\u5355?", 88, 110, Graphics.BASELINE|Graphics.HCENTER);
                graphics.drawString("\u662f", 5, 204, Graphics.BOTTOM|Graphics.LEFT);
                graphics.drawString("\u5426", 171, 204, Graphics.BOTTOM|Graphics.RIGHT);
				break;
	    	//50-->过场图片;
	    	case 50:
	    		// Only levels 1, 4 and 7 have a cut-scene image, and keyPressed enters screen 50
	    		// only at those levels; the image is kept until the next screen change sets it to
	    		// null.
	    		if (cutScene == null) {
	    			switch (level) {
	    				case 1:
	    					cutScene = ImageLoader.loadImage("/pic1.png");
	    					break;
	    				case 4:
	    					cutScene = ImageLoader.loadImage("/pic2.png");
	    					break;
	    				case 7:
	    					cutScene = ImageLoader.loadImage("/pic3.png");
	    					break;
	    				default:
	    					break;
	    			}
	    		}
	    		graphics.drawImage(cutScene, 0, 0, 0);
	    		break;
	    	//60-->短信发送提示;
	    	case 60:
	    		// Prompt shown while the logo screen's loader thread runs.
	    		graphics.setColor(0);
	    		graphics.fillRect(0, 0, 176, 204);
	    		graphics.setColor(16777215);
	    		graphics.drawString("\u7cfb\u7edf\u5c06\u56db\u6b21\u53d1\u9001\u6587\u5b57\u77ed", 88, 50, Graphics.TOP|Graphics.HCENTER);
	    		graphics.drawString("\u4fe1,\u8bf7\u8fde\u7eed\u6309'\u786e\u5b9a'\u952e\uff0c", 88, 70, Graphics.TOP|Graphics.HCENTER);
	    		graphics.drawString("\u5373\u53ef\u5f00\u59cb\u7cbe\u5f69\u6e38\u620f\uff0c\u8981", 88, 90, Graphics.TOP|Graphics.HCENTER);
	    		graphics.drawString("\u6709\u8010\u5fc3\u54e6\uff01", 88, 110, Graphics.TOP|Graphics.HCENTER);
	    		break;
	    	default:
	    		break;
	    }
    }

	/**
	 * 绘制Logo界面;
	 */
	private void drawLogo(Graphics g){
		// Fills white first so the logo image is drawn on a known background.
		g.setColor(255, 255, 255);
        g.fillRect(0, 0, 176, 204);
        g.drawImage(logo, 0,  0, 0);
        //文字闪烁效果;
        if (time_3 % 6 > 2) {
		    // The prompt is shown on 3 of every 6 frames (time_3 mod 6 equal to 3, 4 or 5), which
		    // makes it blink.
		    drawOutLine(g, "\u6309\u4efb\u610f\u952e\u786e\u5b9a", 88,  102, Graphics.BOTTOM|Graphics.HCENTER, 16777215, 0);
			drawOutLine(g, "\u5f00\u542f\u65e0\u9650\u4e50\u8da3", 88,  102, Graphics.TOP|Graphics.HCENTER, 16777215, 0);
        }
        // time_3 counts 0 to 60 and then wraps to 0, one step per repaint.
        if (time_3 < 60) {
            time_3++;
        } else {
            time_3 = 0;
        }
        // The bottom image changes once the saved counter reaches the 4 needed to enter.
        if (number >= 4) {
            g.drawImage(chart[1], 0, 204, Graphics.BOTTOM|Graphics.LEFT);
        }else{
            g.drawImage(chart[0], 0, 204, Graphics.BOTTOM|Graphics.LEFT);
        }
	}	
	
	/**
     * 绘制菜单;
     */
	private void drawMenu(Graphics g) {
		// The 54x13 clip shows one label of the word image, drawn 13 pixels higher for each step
		// of index.
		g.drawImage(menu, 0, 0, 0);
		g.setClip(61, 148, 54, 13);
		//绘制当前选中项的文字;
    	if(index == 5){
            g.drawImage(mainMenu, 61, 148 - 13 * (index + 1), 0);    		
    	}else{
            g.drawImage(mainMenu, 61, 148 - 13 * index, 0);
    	}
		g.setClip(44, 149, 90, 11);
		//根据系统时间切换两帧，造成闪烁效果;
        if (System.currentTimeMillis() % 2L == 0L){
            g.drawImage(select, 44, 149, 0);
        } else{
            g.drawImage(select, 44, 138, 0);
        }
	}
	
	/**
     * 绘制游戏界面;
     */
	private void drawGame(Graphics g) {
        //绘制两张相接的背景图片;
		g.drawImage(image, moveStage2, 0, 0);
	    // The second copy starts 176 pixels to the right, so with moveStage2 between 0 and -176
	    // the two copies cover the width of the screen.
	    g.drawImage(image, 176 + moveStage2, 0, 0);
        // Example: moveStage -40 gives firstCol 2, whose tiles start at x -8; twelve columns span
        // 192 pixels, enough to cover the 176-pixel screen with partial edges.
        int firstCol = -moveStage / 16;
        //屏幕可见的最后一列;
        int lastCol = firstCol + 12;
        for (int row = 0; row < mapHeight; row++) {
            for (int col = firstCol; col < lastCol && col < mapWidth; col++) {
            	//屏幕偏移位置+格子位置=格子在屏幕上的位置;
                int x = col * 16 + moveStage;
                int y = row * 16;
                int tile = tiles[row][col];
                //0代表没有东西;
                if (tile != 0) {
                    // The sign of a tile marks cells for other checks; for drawing, only the
                    // magnitude picks the image.
                    if (tile < 0){
                        tile = -tile;
                    }
                    // Tile values start at 1, and the sheet is read row by row, cellsPerRow cells
                    // wide. Example: cellsPerRow 5, tile 8 gives index 7, which is column 2, row 1,
                    // so the sheet is drawn at (x - 32, y - 16) behind a 16x16 clip.
                    int cellIndex = tile - 1;
                    int cellX = cellIndex % cellsPerRow;
                    int cellY = cellIndex / cellsPerRow;
                    // Each cell is drawn by clipping to its 16x16 square and shifting the whole
                    // tileset image, so only one cell shows.
                    g.setClip(x, y, 16, 16);
                    g.drawImage(cell, x - cellX * 16, y - cellY * 16, 0);
                }
            }
        }
		//绘制所有精灵，并在特殊敌人首次进入屏幕时显示提示;
        for (int i = 0; i < sprites.size(); i++) {
            // Enemies are painted in list order, and the tip checks below look at each one as it
            // is painted.
            Enemy enemy = (Enemy) sprites.elementAt(i);
            enemy.paint(g);
            // A tip appears once an enemy is fully on screen (x <= 176 - width). Each tip state goes 0
            // (unseen), 1 (showing), 2 (dismissed). Nothing in this class sets one back to 0, so
            // each tip shows once per canvas.
            if (!gameOver && witchTip == 0 && enemy.type == 10 && enemy.x <= 176 - enemy.width){
	        	witchTip = 1;
	        	showTip = true;
				tipX = enemy.x - 120;
				tipY = enemy.y - enemy.height - 75;	
				if(tipY < 0){
					tipY = 0;					
				}
				hitTime = System.currentTimeMillis();
            }
			else if(!gameOver && thiefTip == 0 && (enemy.type == 9 || enemy.type == 12) && enemy.x <= 176 - enemy.width){		
	        	thiefTip = 1;
	        	showTip = true;
				tipX = enemy.x - 120;
				tipY = enemy.y - enemy.height - 75;	
				if(tipY < 0){
					tipY = 0;					
				}
				hitTime = System.currentTimeMillis();
            }
			else if(!gameOver && thugTip == 0 && enemy.type == 11 && enemy.x <= 176 - enemy.width){
	        	showTip = true;
	        	thugTip = 1;
				tipX = enemy.x - 120;
				tipY = enemy.y - enemy.height - 75;	
				if(tipY < 0){
					tipY = 0;					
				}
				hitTime = System.currentTimeMillis();
            }
        }
        // At most one bonus item exists at a time; update clears it when it leaves the screen.
        if (bonus != null)
        {
            bonus.paint(g);
        }
		//绘制特效集合所有特效;
        for (int i = 0; i < effects.size(); i++) {
            ((Projectile) effects.elementAt(i)).paint(g);
        }
        // Draw order depends on the player's row: off row 107, the row 6 foreground goes under the
        // player; on row 107, the player is drawn first and the foreground covers them.
        if (player.posY != 107) {
        	//先绘制第六行的前景格子，再绘制玩家;
            if (level != 2 && level != 5 && level != 7) {
                for (int col = firstCol; col < lastCol && col < mapWidth; col++) {
                    int x = col * 16 + moveStage;
                    g.setClip(x, 96, 16, 16);
                    byte front = tiles[6][col];
                    // A row 6 cell is repainted on top only where it is positive and the row 7
                    // cell below it is negative.
                    if (front > 0 && tiles[7][col] < 0) {
                        int cellIndex = front - 1;
                        int cellX = cellIndex % cellsPerRow;
                        int cellY = cellIndex / cellsPerRow;
                        g.drawImage(cell, x - cellX * 16, 96 - cellY * 16, 0);
                    }
                }
            }
            player.paint(g);
        } else {
        	//先绘制玩家，再用前景格子覆盖;
            player.paint(g);
            if (level != 2 && level != 5 && level != 7) {
                // Once gameOver is set, the covering foreground is no longer drawn over the
                // player.
                for (int col = firstCol; col < lastCol && !gameOver && col < mapWidth; col++) {
                    int x = col * 16 + moveStage;
                    g.setClip(x, 96, 16, 16);
                    byte front = tiles[6][col];
                    if (front > 0 && tiles[7][col] < 0) {
                        int cellIndex = front - 1;
                        int cellX = cellIndex % cellsPerRow;
                        int cellY = cellIndex / cellsPerRow;
                        g.drawImage(cell, x - cellX * 16, 96 - cellY * 16, 0);
                    }
                }
            }
        }
        // solid reports whether the row 7 cell at the column just past the right edge is negative;
        // other classes can read it through the public field.
        if (tiles != null && tiles[7][lastCol] < 0){
            solid = true;
        }
        else{
            solid = false;
        }
		//绘制时间和金钱;
        drawClock(g);
		// Drawn on top of the HUD until update turns showBanner off.
		if(showBanner){
	    	g.setClip(0, 0,  176,  204);
			g.drawString("\u4f60\u63a0\u593a\u7684\u65f6\u95f4\u53ea\u670960\u79d2!", 88, 50, Graphics.BASELINE|Graphics.HCENTER);
		}
    }
	
	/**
     * 载入关卡的地图;
     */
	private void loadLevel(int i) {
		// Maps level to tileset: 1 and 4 use 1; 2, 5 and 7 use 2; 3 and 6 use 3; any other value
		// uses 0. Example: level 6 gives tileset 3.
		int tileset = (i != 1 && i != 4) ? (i == 2 || i==5 || i == 7) ? 2 : (i != 3 && i != 6) ? 0 : 3 : 1;
        DataInputStream dis;
        try {
        	//获取背景图片;
            image = Image.createImage((new StringBuffer()).append("/png/level/bk").append(tileset).append(".png").toString());
        	//重置背景位移;
            moveStage2 = 0;
        	//获取cell图片;
            cell = Image.createImage((new StringBuffer()).append("/png/level/cell").append(tileset).append(".png").toString());
            //获取地图信息;
            dis = new DataInputStream(getClass().getResourceAsStream((new StringBuffer()).append("/map/map").append(i).append(".map").toString()));
            // Map layout: one header byte, a width short, a height short, two more header bytes,
            // then height times width tile bytes row by row; the header bytes are read and
            // discarded.
            dis.readByte();
            mapWidth = dis.readShort();
            mapHeight = dis.readShort();
            // tiles is allocated from the header before any tile is read, so a short file throws
            // partway and leaves the later rows at 0.
            tiles = new byte[mapHeight][mapWidth];
            dis.readByte();
            dis.readByte();
            for (int j = 0; j < mapHeight; j++)
            {
                for (int k = 0; k < mapWidth; k++)
                {
                    tiles[j][k] = dis.readByte();
                }
            }
            dis.close();
        }
        catch (Exception e)
        {
            // A failed load is only printed; the widening and cellsPerRow steps below still run on
            // whatever tiles and cell hold.
            System.out.println((new StringBuffer()).append("Level:").append(i).append("LoadMapError").toString());
            e.printStackTrace();
        }
		// Example: a 60-second round needs 130 columns, and 75 seconds needs 160. A round lasts
		// timeattack * 2 clock units of 7 frames at 2 pixels per frame, so 60 seconds scrolls 1680
		// pixels (105 columns), plus the 12 visible ones.
		int length = (timeattack + 5) * 2;
        //地图宽度不足(时间限制 + 5) * 2时，重复地图开头部分进行扩展;
        if (length > mapWidth) 
        {
            tilesBuffer = new byte[mapHeight][length];
            for (int row = 0; row < mapHeight; row++) 
            {
                for (int col = 0; col < mapWidth; col++)
                {
                    tilesBuffer[row][col] = tiles[row][col];
                }
            }
            for (int row = 0; row < mapHeight; row++) 
            {	
                // The extra columns repeat the map from column 0, so the source map must be at
                // least half of length wide; for example, a width of 130 needs a map of at least
                // 65 columns.
                for (int col = 0; col < length - mapWidth; col++)
                {
                    tilesBuffer[row][mapWidth + col] = tiles[row][col];
                }
            }
            mapWidth = length;
            tiles = tilesBuffer;
            tilesBuffer = null;
        }
		//地形图片每行的格子数;
        cellsPerRow = cell.getWidth() % 16 != 0 ? cell.getWidth() / 16 + 1 : cell.getWidth() / 16;
    }
	
	/**
	 * Main loop on the canvas thread: closes tips, advances play, repaints, and paces each pass to
	 * about 50 ms until exit is set.
	 */
	public final void run() 
	{
		//当不是退出时;
	    while (!exit) {
	        //获取系统的时间;
	        long start = System.currentTimeMillis();
            // While a tip is showing, update is skipped, so the whole game, including the clock,
            // stands still.
            if (showTip) {
            	//提示显示5秒后自动关闭;
                if (System.currentTimeMillis() - hitTime >= 5000L) {
                	showTip = false;
                	if (witchTip == 1) {
                		witchTip = 2;
                	} else if (thiefTip == 1) {
                		thiefTip = 2;
                	} else if (thugTip == 1) {
                		thugTip = 2;
                	}
                }
            } else if (enter == 2 && !pause) {
            	update();
            }
            repaint();
            long elapsed = System.currentTimeMillis() - start;
            // Sleeps for the rest of the 50 ms frame; example: a 12 ms pass sleeps 38 ms, and a
            // pass of 50 ms or more does not sleep.
            if (elapsed < 50L) {
                try {
                    Thread.sleep(50L - elapsed);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
	    }
		//退出程序;
	    StrongManMIDlet.exit();
	}

	/**
	 * 游戏逻辑的更新;
	 */
	private void update() {
		// Holds lock for the whole step so paint never sees a half-updated scroll position or
		// sprite list.
		synchronized (lock) {
			if (!scrollPaused) {
				//地图与背景的滚动;
				moveStage -= 2;
				// The test reads the value before the decrement, so the offset reaches -176 for
				// one frame and then wraps to 0; this keeps the two background copies seamless.
				if (moveStage2-- <= -176) {
					moveStage2 = 0;
				}
			}
			//移除离开屏幕的精灵;
			for (int j = 0; j < sprites.size(); j++) {
				Enemy enemy = (Enemy) sprites.elementAt(j);
				if (enemy.x <= -enemy.width)
				{
					sprites.removeElementAt(j);
				}
			}
			//每7帧为一个时间单位;
			if (tickCount++ == 6L) {
				if (showBanner && time >= 10L) {
					showBanner = false;
				}
				tickCount = 0L;
				// After over() sets gameOver, the clock and enemy spawning stop, but tickCount
				// still cycles.
				if (!gameOver) {
					time += 1L;
				}
				// An attack lasts at least one clock unit from the key press before the player is
				// moved to state 2.
				if (shooting && time - recordTime >= 1L) {
					shooting = false;
					recordTime = 0L;
					player.setState(2);
				}
				// Every second clock unit (14 frames) the bonus timer counts down and one enemy
				// may spawn.
				if (time % 2L == 0L) {
					if (bonus != null) {
						if (bonus.mode == 1) {
							bonus.timer--;
							// A bonus in mode 1 has timer lowered by one per step and is put in
							// state 3 when timer reaches 0.
							if (bonus.timer == 0) {
								bonus.setState(3);
							}
						}
						//如果bonus对象移出屏幕之外则为空;
						if (bonus.x <= -6) {
							bonus = null;
						}
					}
					if (!gameOver) {
						//按关卡的概率生成敌人;
						int roll = Math.abs(r.nextInt() % 100) + 1;
						// Each level has its own table of cumulative roll ranges; example: at
						// level 1 a roll of 60 falls in 56 to 70 and spawns type 5. Level values
						// outside 1 to 7 spawn nothing.
						switch (level) {
							case 1:
								if (roll <= 25) {
									sprites.addElement(new Enemy(0, this));
								} else if (roll > 25 && roll <= 55) {
									sprites.addElement(new Enemy(1, this));
								} else if (roll > 55 && roll <= 70) {
									sprites.addElement(new Enemy(5, this));
								} else if (roll > 70 && roll <= 95) {
									sprites.addElement(new Enemy(3, this));
								} else {
									sprites.addElement(new Enemy(10, this));
								}
								break;
							case 2:
								if (roll <= 5) {
									sprites.addElement(new Enemy(11, this));
								} else if (roll > 5 && roll <= 30) {
									sprites.addElement(new Enemy(1, this));
								} else if (roll > 30 && roll <= 45) {
									sprites.addElement(new Enemy(2, this));
								} else if (roll > 45 && roll <= 70) {
									sprites.addElement(new Enemy(3, this));
								} else if (roll > 70 && roll <= 85) {
									sprites.addElement(new Enemy(10, this));
								} else {
									sprites.addElement(new Enemy(8, this));
								}
								break;
							case 3:
								if (roll <= 10) {
									sprites.addElement(new Enemy(11, this));
								} else if (roll > 10 && roll <= 35) {
									sprites.addElement(new Enemy(1, this));
								} else if (roll > 35 && roll <= 50) {
									sprites.addElement(new Enemy(2, this));
								} else if (roll > 50 && roll <= 75) {
									sprites.addElement(new Enemy(3, this));
								} else if (roll > 75 && roll <= 85) {
									sprites.addElement(new Enemy(10, this));
								} else if (roll > 85 && roll <= 95) {
									sprites.addElement(new Enemy(4, this));
								} else {
									sprites.addElement(new Enemy(9, this));
								}
								break;
							case 4:
								if (roll <= 15) {
									sprites.addElement(new Enemy(11, this));
								} else if (roll > 15 && roll <= 25) {
									sprites.addElement(new Enemy(6, this));
								} else if (roll > 25 && roll <= 35) {
									sprites.addElement(new Enemy(3, this));
								} else if (roll > 35 && roll <= 50) {
									sprites.addElement(new Enemy(2, this));
								} else if (roll > 50 && roll <= 65) {
									sprites.addElement(new Enemy(7, this));
								} else if (roll > 65 && roll <= 80) {
									sprites.addElement(new Enemy(10, this));
								} else if (roll > 80 && roll <= 85) {
									sprites.addElement(new Enemy(8, this));
								} else if (roll > 85 && roll <= 90) {
									sprites.addElement(new Enemy(1, this));
								} else {
									sprites.addElement(new Enemy(9, this));
								}
								break;
							case 5:
								if (roll <= 20) {
									sprites.addElement(new Enemy(11, this));
								} else if (roll > 20 && roll <= 30) {
									sprites.addElement(new Enemy(5, this));
								} else if (roll > 30 && roll <= 40) {
									sprites.addElement(new Enemy(3, this));
								} else if (roll > 40 && roll <= 50) {
									sprites.addElement(new Enemy(2, this));
								} else if (roll > 50 && roll <= 70) {
									sprites.addElement(new Enemy(7, this));
								} else if (roll > 70 && roll <= 85) {
									sprites.addElement(new Enemy(10, this));
								} else if (roll > 85 && roll <= 90) {
									sprites.addElement(new Enemy(1, this));
								} else {
									sprites.addElement(new Enemy(9, this));
								}
								break;
							case 6:
								if (roll <= 20) {
									sprites.addElement(new Enemy(11, this));
								} else if (roll > 20 && roll <= 25) {
									sprites.addElement(new Enemy(8, this));
								} else if (roll > 25 && roll <= 40) {
									sprites.addElement(new Enemy(3, this));
								} else if (roll > 40 && roll <= 45) {
									sprites.addElement(new Enemy(2, this));
								} else if (roll > 45 && roll <= 65) {
									sprites.addElement(new Enemy(7, this));
								} else if (roll > 65 && roll <= 80) {
									sprites.addElement(new Enemy(10, this));
								} else if (roll > 80 && roll <= 85) {
									sprites.addElement(new Enemy(1, this));
								} else {
									sprites.addElement(new Enemy(9, this));
								}
								break;
							case 7:
								if (roll <= 25) {
									sprites.addElement(new Enemy(11, this));
								} else if (roll > 25 && roll <= 30) {
									sprites.addElement(new Enemy(6, this));
								} else if (roll > 30 && roll <= 45) {
									sprites.addElement(new Enemy(3, this));
								} else if (roll > 45 && roll <= 50) {
									sprites.addElement(new Enemy(2, this));
								} else if (roll > 50 && roll <= 75) {
									sprites.addElement(new Enemy(7, this));
								} else if (roll > 75 && roll <= 80) {
									sprites.addElement(new Enemy(10, this));
								} else if (roll > 80 && roll <= 85) {
									sprites.addElement(new Enemy(1, this));
								} else {
									sprites.addElement(new Enemy(9, this));
								}
								break;
							default:
								break;
						}
					}
				}
				//时间用完则结束本关;
				if (time / 2L >= timeattack) {
					over();
				}
			}
		}
	}
	
	/**
	 * 接收按键事件;
	 */
    public final void keyPressed(int keyNo) {
		//根据当前界面处理按键;
		switch (enter) {
			// Logo screen: codes -22 and 22 set exit; any other key either opens the menu, if the
			// counter is already 4, or starts the loader thread.
			case 0:
				switch (keyNo) {
					case -22:
					case 22:
				        this.exit = true;
				        return;
		            default:
				        if (number >= 4) {
	                	    // Enough successful requests are already saved, so the canvas goes
	                	    // straight to the menu and clears the timers used by the logo.
	                	    resetApp();
	                	    recordTime = 0L;
				        	time_3 = 0;
		                	return;
				        }
		                loader = new StoryLoader(StrongManMIDlet.instance, "/game.png");
		                Thread new_thread = (new Thread() {
		                	// Makes requests numbered 1 to 4, starting after the saved count. Each
		                	// success increments and saves number at once, so progress survives a
		                	// restart; a false result throws to end the loop.
		                	public final synchronized void run() {
		                		try {
		                			while (StrongManCanvas.this.number < 4 && !StrongManCanvas.this.story_accomplish) {
		                				if (!StrongManCanvas.this.loader.request(StrongManCanvas.this.number + 1, true)) {
		                					throw new Exception();
		                				}
		                				StrongManCanvas.this.number++;
		                				StrongManCanvas.this.save();
		                			}
		                		} catch (Exception e) {
		                		}
		                		// A set story_accomplish flag wins over the count and returns to
		                		// the logo screen.
		                		if (StrongManCanvas.this.story_accomplish) {
		                			StrongManCanvas.this.enter = 0;
		                			return;
		                		}
		                		// Once four requests have succeeded, the thread opens the menu;
		                		// otherwise it falls through and returns to the logo screen.
		                		if (StrongManCanvas.this.number >= 4) {
		                			StrongManCanvas.this.resetApp();
		                			StrongManCanvas.this.time_3 = 0;
		                			return;
		                		}
		                		StrongManCanvas.this.enter = 0;
		                	}
		                });
		                // The prompt screen is set before the thread starts so it shows while the
		                // requests run.
		                enter = 60;
		                time_3 = 0;
		                new_thread.start();
		                return;
				}
			//主菜单;
			case 1:
				switch (keyNo) {
					case -21:
					case -20:
					case 20:
					case 21:
					case 53:
						// Confirm acts on index: 0 shows the story, 1 loads saved data and opens
						// the dialog, 2 sound, 3 ranking, 4 help, 5 exit.
						switch (index) {
							case 0:
								this.enter = 3;
								break;
							case 1:
								new RankingStore().load();
								this.enter = 4;
								// With nothing played yet (level 0), the dialog starts at the
								// opening lines; otherwise it goes straight to the stage for the
								// next level.
								if (level == 0) {
									this.speaking = true;
									break;
								}
								this.speaking = false;
								break;
							case 2:
							    this.enter = 11;
							    break;
							case 3:
							    // The ranks are read before the screen switches so paint for
							    // screen 12 never finds them missing.
							    ranks = new RankingStore().getRanks();
                                this.enter = 12;
							    break;
							case 4:
							    this.enter = 13;
							    break;
							case 5:
							    exit = true;
							    break;
							default:
							    break;
						}
						break;
					case -6:
					case -5:
					case 5:
					case 6:
					case 54:
					case 56:
						// Down keys wrap the cursor, for example from 5 back to 0; up keys wrap 0
						// to 5.
						index++;
						if (index > 5) {
							index = 0;
						}
						break;
					case -2:
					case -1:
					case 1:
					case 2:
					case 50:
					case 52:
						index--;
						if (index < 0) {
							index = 5;
						}
						break;
					default:
						break;
				}
				return;
			//游戏过程中;
			case 2:
				//如果游戏没有暂停;
				if (!this.pause) {
					// Marks that this key press began during play, which keyReleased requires
					// before it acts.
					keyDown = true;
					switch (keyNo) {
						case -22:
						case 22:
							//关闭提示框;
							if (showTip) {
								showTip = false;
								if (witchTip == 1) {
									witchTip = 2;
								} else if (thiefTip == 1) {
									thiefTip = 2;
								} else if (thugTip == 1) {
									thugTip = 2;
								}
								keyDown = false;
								break;
							}
							saved = false;
							keyDown = false;
							// Clearing saved here lets the pause menu show its normal save label.
							pause = !pause;
							break;
						case -21:
						case 21:
							if (showTip) {
								showTip = false;
								if (witchTip == 1) {
									witchTip = 2;
								} else if (thiefTip == 1) {
									thiefTip = 2;
								} else if (thugTip == 1) {
									thugTip = 2;
								}
								keyDown = false;
								break;
							}
							saved = false;
							keyDown = false;
							pause = !pause;
							break;
						//攻击键;
						case -20:
						case 20:
						case 53:
							// An attack starts only from player state 0 and stores the clock so
							// update can end the shooting flag one unit later.
							if (player.state == 0) {
							    recordTime = time;
							    shooting = true;
							}
							break;
						//向下跳;
						case -6:
						case 6:
						case 56:
							// Jumping down is allowed only from row 107 and state 0; jumping up is
							// allowed from row 107 or row 185.
							if (player.posY == 107 && player.state == 0) {
								player.setState(6);
							}
							break;
						//向上跳;
						case -1:
						case 1:
						case 50:
							if ((player.posY == 107 || player.posY == 185) && player.state == 0) {
								player.setState(5);
							}
							break;
						default:
							break;
					}
					return;
				}
				//暂停菜单;
				saved = false;
				content[1] = "\u4fdd\u5b58\u6e38\u620f";
				keyDown = false;
				if (!pausedSound) {
					switch (keyNo) {
						case -22:
						case 22:
							pause = false;
							break;
						case -21:
						case -20:
						case 20:
						case 21:
						case 53:
							switch(index){
								case 0:
									pause = !pause;
									break;
								case 1:
								    // saved was cleared just above, so each confirm on this entry
								    // calls the RankingStore save.
								    if(!saved){
								    	new RankingStore().save();
								    }
								    break;
								case 2:
		                            this.pausedSound = true;
								    break;
								case 3:
							        //返回主菜单的确认;
						            this.enter = 18;
								    break;
								default:
								    break;
							}
							break;
						case -6:
						case 6:
						case 56:
							index++;
							// The pause cursor wraps within the four entries of content.
							if (index > 3) {
								index = 0;
							}
							break;
						case -1:
						case 1:
						case 50:
							index--;
							if (index < 0) {
								index = 3;
							}
							break;
						default:
							break;
					}
					return;
				}
				//暂停菜单中的声音设置;
				switch (keyNo) {
					case -21:
					case -20:
					case 20:
					case 21:
					case 53:
						//储存音效的选择;
						new RankingStore().saveSound(StrongManMIDlet.soundEnabled);
					case -22:
					case 22:
						this.pausedSound = false;
						break;
					case -6:
					case -5:
					case -2:
					case -1:
					case 1:
					case 2:
					case 5:
					case 6:
					case 50:
					case 52:
					case 54:
					case 56:
						// Any direction key flips the sound setting, which takes effect in paint
						// at once.
						StrongManMIDlet.soundEnabled = !StrongManMIDlet.soundEnabled;
						break;
					default:
						break;
				}
				return;
			//背景说明;
			case 3:
				switch (keyNo) {
					case -21:
					case -20:
					case 20:
					case 21:
					case 53:
						// From the story screen, the dialog starts at the opening lines only when
						// no level has been played.
						this.enter = 4;
						if (level == 0) {
							this.speaking = true;
							break;
						}
						this.speaking = false;
						break;
					default:
						break;
				}
				return;
			//对话界面;
			case 4:
				switch (keyNo) {
					case -21:
					case -20:
					case 20:
					case 21:
					case 53:
						// Two presses are needed from the opening lines: the first switches to
						// talk[level + 1], the second calls go(). Example from a new game:
						// talk[0], then talk[1], then level 1 loads.
						if (!speaking) {
							go();
							keyDown = false;
							break;
						}
						this.speaking = false;
						break;
					default:
						break;
				}
				return;
			//过关后的对话;
			case 5:
				// After levels 1, 4 and 7, a cut-scene comes before the shop; at other levels the
				// shop opens directly and the ending images are released.
				switch (level) {
					case 1:
					case 4:
					case 7:
						enter = 50;
						return;
					default:
						win = null;
						lose = null;
						conversation = null;
						cutScene = null;
						sScreen = new ShopScreen();
						enter = 7;
						return;
				}
			case 6:
				// Any key on the loss screen leads to the replay question.
				this.enter = 16;
				return;
			//商店页面;
			case 7:
				// The shop handles its own keys and is expected to change enter when it is done.
				sScreen.handleKey(keyNo);
				return;
			case 8:
				showRanking();
				return;
			//声音设置;
			case 11:
				// Back returns to the menu without storing; confirm also stores the sound setting;
				// any direction key flips it.
				switch (keyNo) {
					case -22:
					case 22:
						resetApp();
						break;
					case -21:
					case -20:
					case 20:
					case 21:
					case 53:
						resetApp();
						new RankingStore().saveSound(StrongManMIDlet.soundEnabled);
						break;
					case -6:
					case -5:
					case -2:
					case -1:
					case 1:
					case 2:
					case 5:
					case 6:
					case 50:
					case 52:
					case 54:
					case 56:
						StrongManMIDlet.soundEnabled = !StrongManMIDlet.soundEnabled;
						break;
					default:
						break;
				}
				return;
			//排行榜;
			case 12:
				switch (keyNo) {
					case -22:
					case -21:
					case -20:
					case 20:
					case 21:
					case 22:
						resetApp();
						ranks = null;
						break;
					default:
						break;
				}
				return;
			//帮助;
			case 13:
				switch (keyNo) {
					case -22:
					case -21:
					case -20:
					case 20:
					case 21:
					case 22:
						resetApp();
						break;
					case -6:
					case 6:
					case 56:
						helpPage++;
						// Paging is clamped, not wrapped, to the five help pages 0 to 4.
						if (helpPage > 4) {
							helpPage = 4;
						}
						break;
					case -1:
					case 1:
					case 50:
						helpPage--;
						if (helpPage < 0) {
							helpPage = 0;
						}
						break;
					default:
						break;
				}
				return;
			case 14:
				switch (keyNo) {
					case -22:
					case -21:
					case -20:
					case 20:
					case 21:
					case 22:
						resetApp();
						break;
					default:
						break;
				}
				return;
			//是否重玩此关;
			case 16:
				switch (keyNo) {
					case -22:
					case 22:
						showRanking();
						break;
					case -21:
					case 21:
						//恢复关卡开始时的道具和金钱;
						for (int i = 0; i < savedItems.length; i++) {
							Player.items[i] = savedItems[i];
						}
						Player.money = savedMoney;
						Player.selection = savedSelection;
						level--;
						enter = 4;
						if (level == 0) {
							speaking = true;
							break;
						}
						speaking = false;
						break;
					default:
						break;
				}
				return;
			//是否在本关再掠夺一次;
			case 17:
				switch (keyNo) {
					case -22:
					case 22:
						// Codes -22 and 22 keep the money as the new baseMoney and continue the
						// dialog to the next level; -21 and 21 lower level so go() replays the
						// current one.
						Player.baseMoney = Player.money;
						enter = 4;
						if (level == 0) {
							speaking = true;
							break;
						}
						speaking = false;
						break;
					case -21:
					case 21:
						level--;
						enter = 4;
						if (level == 0) {
							speaking = true;
							break;
						}
						speaking = false;
						break;
					default:
						break;
				}
				return;
			//返回主菜单的确认;
			case 18:
				switch (keyNo) {
					case -22:
					case 22:
						// Backing out returns to play with pause still set, so the pause menu
						// reappears.
						enter = 2;
						return;
					case -21:
					case -20:
					case 20:
					case 21:
					case 53:
						// Confirming quits to the main menu with the cursor at the top entry.
						index = 0;
						resetApp();
						return;
					default:
						return;
				}
			//过场图片;
			case 50:
				// After the cut-scene for the last level, the score goes to the ranking; after the
				// others the shop opens.
				if (level == 7) {
					showRanking();
					return;
				}
				win = null;
				lose = null;
				conversation = null;
				cutScene = null;
				sScreen = new ShopScreen();
				enter = 7;
				return;
			case 60:
				switch (keyNo) {
					case -22:
					case 22:
						// Back returns to the logo screen while the loader thread may still be
						// running; that thread may then change enter itself.
						this.enter = 0;
						return;
					default:
						break;
				}
				break;
			default:
				break;
		}
    } 

    /**
     * Acts only for presses that began during play, so a key carried over from another screen does
     * not change the player.
     */
    public final void keyReleased(int i) {
        if (enter == 2 && keyDown) {
            // Releasing any key ends the shooting flag.
            shooting = false;
            switch (i) {
                case -20:
                case 20:
                case 53:
                    // Releasing the attack key drops any charge; a player in state 3 moves to
                    // state 4, and one in state 0 or 2 moves to state 1.
                    player.charge = 0;
                    if (player.state == 3) {
                        player.setState(4);
                        return;
                    }
                    if ((player.state == 0) || (player.state == 2)) {
                        player.setState(1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * When the canvas is hidden during play or loading, pause is set and one frame is painted at
     * once with serviceRepaints, so the pause menu is on screen when it returns.
     */
    protected final void hideNotify() {
        if ((enter == 2) || (enter == 9)) {
            pause = true;
            this.repaint();
            this.serviceRepaints();
        }
    }

    /**
     * Only the loading screen unpauses on return; a game hidden during play stays in the pause
     * menu until the player resumes.
     */
    protected final void showNotify() {
        if (enter == 9) {
            pause = false;
            this.repaint();
            this.serviceRepaints();
        }
    }

    /**
     * Stops both scroll offsets and sets recordTime to the current clock value; go() clears
     * scrollPaused for the next level.
     */
    public final void pause() {
        scrollPaused = true;
        recordTime = time;
    }

    /**
     * 时间用完，结束本关;
     */
    private void over() {
        // Marks the round over, which stops the clock and spawning in update, and puts the player
        // back on its start row.
        gameOver = true;
        player.setState(12);
        player.posY = player.startY;
        if (bonus != null) {
            bonus.setState(0);
        }
        //金钱达到本关要求则过关;
        if (Player.money >= getTarget(level - 1)) {
            passed = true;
        }
    }

    /**
     * 每一关要求的金钱数;
     */
    public static int getTarget(int level) {
        // Targets for levels 1 to 7 by index 0 to 6; any other index throws
        // ArrayIndexOutOfBoundsException.
        int[] targets = {400, 700, 1300, 2200, 3400, 4900, 6700};
        return targets[level];
    }

    /**
     * 绘制剩余时间和金钱;
     */
    private void drawClock(Graphics graphics) {
        graphics.setClip(80, 5, 13, 13);
        graphics.drawImage(timeIcon, 80, 5, 0);
        // Remaining seconds; example: time 37 with a 60-second round shows 60 - 18 = 42.
        String s = String.valueOf(timeattack - time / 2L);
        for (int i = 0; i < s.length(); i++) {
            // Subtracting 48, the char code of '0', turns each character into its digit value.
            int digit = s.charAt(i) - 48;
            graphics.setClip(95 + i * 9, 8, 8, 9);
            // The digit sheet holds 8-pixel cells from 9 down to 0, so digit d is cell 9 - d;
            // example: a 7 in position 0 draws the sheet at x 79, and the clip at x 95 shows cell
            // 2.
            graphics.drawImage(time_Image, 95 + 9 * i - (9 - digit) * 8, 8, 0);
        }
        graphics.setClip(125, 8, 8, 9);
        graphics.drawImage(moneyIcon, 125, 8, 0);
        // Money uses the same reversed digit layout, starting at x 135 and 9 pixels per digit.
        String s1 = String.valueOf(Player.money);
        for (int j = 0; j < s1.length(); j++) {
        	int digit = s1.charAt(j) - 48;
            graphics.setClip(135 + j * 9, 8, 8, 9);
            graphics.drawImage(money_Image, 135 + 9 * j - (9 - digit) * 8, 8, 0);
        }
    }

    /**
     * 回到主菜单并释放游戏资源;
     */
    public final void resetApp() {
        // Returns to the main menu: clears the level, sprites, player and level images, reloads
        // the menu images if missing, and makes this canvas the current display.
        helpPage = 0;
        level = 0;
        sprites.removeAllElements();
        effects.removeAllElements();
        Player.reset();
        player = null;
        bonus = null;
        tiles = null;
        image = null;
        cell = null;
        bangzhu = null;
        money_Image = null;
        time_Image = null;
        moneyIcon = null;
        timeIcon = null;
        win = null;
		lose = null;
		logo = null;
        // The logo images are released here, and the constructor is the only place in this class
        // that loads them.
        chart = null;
        if (menu == null) {
            menu = ImageLoader.loadImage("/png/other/menu.png");
        }
        if (mainMenu == null) {
            mainMenu = ImageLoader.loadImage("/png/other/word.png");
        }
        if (select == null) {
            select = ImageLoader.loadImage("/png/other/select.png");
        }
        // After a ResultScreen or other Displayable has been shown, this puts the canvas back on
        // screen.
        Displayable displayable = Display.getDisplay(StrongManMIDlet.instance).getCurrent();
        if (!(displayable instanceof StrongManCanvas)) {
            Display.getDisplay(StrongManMIDlet.instance).setCurrent(this);
        }
        enter = 1;
        keyDown = false;
        pause = false;
        state = 2;
        showBanner = true;
    }

    private void showRanking() {
        // Adds the final money to the ranking; a result of 6 goes straight back to the menu, and
        // any other value is passed to ResultScreen.
        int flag = new RankingStore().addScore(Player.money);
        if (flag == 6) {
            resetApp();
            return;
        }
        Display.getDisplay(StrongManMIDlet.instance).setCurrent(new ResultScreen(flag));
    }

	//读取存档;
    private synchronized void loadSaving() {
        byte[] data;
        // Reads record 1 of "sms"; when there is nothing to read, number keeps its default of 0.
        if ((data = accessSaving(true, null, "sms")) != null) {
             number = data[0];
        }
    }

	//写入存档;
    public final synchronized void save() {
        // Stores number as a one-byte record; it is called after each successful request in the
        // logo screen's loader thread.
        accessSaving(false, new byte[] {number}, "sms");
    }

	/**
	 * 读写存档
	 * @param read true为读取，false为写入
	 * @param data 写入的数据
	 * @param saving 记录库名称
	 * @return 读取到的数据
	 */
    static byte[] accessSaving(boolean read, byte[] data, String saving) {
        // In write mode, the store is deleted first so it is recreated empty and the data goes in
        // as its first record; read mode returns that record's bytes, or null.
        byte[] result = null;
        // A write with null data returns at once and leaves the store untouched.
        if (data == null && !read) {
            return null;
        }
        if (!read) {
            try {
                RecordStore.deleteRecordStore(saving);
            } catch (Exception exception) {
		    }
        }
        try {
            RecordStore recordStore = RecordStore.openRecordStore(saving, true);
            // An empty store gives null on read; on write the data is added as the first record.
            if (recordStore.getNumRecords() == 0)
            {
                if (!read) {
                    recordStore.addRecord(data, 0, data.length);
                }
            }
		    else if (read)
            {
		    	result = recordStore.getRecord(1);
            }
            else
            {
                // Overwrites record 1 in place, used when the store still holds records at write
                // time.
                recordStore.setRecord(1, data, 0, data.length);
            }
            recordStore.closeRecordStore();
        } catch (Exception exception) {
        }
        return result;
    }
}
