/*
 * Wraps Image.createImage for the game's resources and caches enemy frames in a static
 * [kind][frame] table that Enemy reads.
 */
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
            // A missing image gives null after the message, so callers that read its size, as
            // Player and BonusItem do, then throw a NullPointerException.
            return null;
        }
    }

    /**
     * Loads one frame of an enemy kind once.
     */
    public static void preload(int kind, int frame)
    {
        if (enemyFrames[kind][frame] == null) {
            // Kind 3, frame 2 loads /png/enemy/3_2.png.
            enemyFrames[kind][frame] = loadImage((new StringBuffer()).append("/png/enemy/").append(kind).append("_").append(frame).append(".png").toString());
        }
    }
}
