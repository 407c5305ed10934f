import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads the pictures. preload() keeps four frames of each of the twelve enemy kinds for Enemy.
 */
public final class ImageLoader
{
    public static Image[][] enemyFrames = new Image[12][4]; //敌人的帧图片 [种类][帧]

    public static Image loadImage(String name)
    {
        try {
            return Image.createImage(name);
        } catch (IOException e) {
            System.out.println((new StringBuffer()).append("LoadImageError:").append(name).toString());
            return null;
        }
    }

    /**
     * Loads frame j of enemy kind i once.
     */
    public static void preload(int i, int j)
    {
        if (enemyFrames[i][j] == null) {
            enemyFrames[i][j] = loadImage((new StringBuffer()).append("/png/enemy/").append(i).append("_").append(j).append(".png").toString());
        }
    }
}
