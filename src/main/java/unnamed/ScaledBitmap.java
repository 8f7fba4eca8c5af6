/*
 * Holds a bitmap's pixel bytes, an index, and a sparse set of rows, each given by a key (its row
 * number) and one byte line. The constructor makes a scaled copy of another ScaledBitmap by
 * nearest-neighbour sampling in 16.16 fixed point. It keeps a target row only when the source has
 * a line for the sampled row, then loadFrames stores the kept rows and their smallest and largest
 * keys. getFrame finds a row's line by a linear search over the keys.
 */
package unnamed;

import java.util.Vector;

final class ScaledBitmap
{
  private byte[] pixels;
  private int index;
  private int keys[];
  private byte frameData[][];
  int  minKey;
  int   maxKey;

  /**
   * The two vectors are parallel, one frame per key. Empty vectors leave no keys and minKey and
   * maxKey at 0.
   */
  private void loadFrames(Vector keyList, Vector frameList)
  {


    keys = new int[keyList.size()];
    frameData = new byte[keys.length][];

    for(int i = 0; i < keys.length; i++)
    {
      keys[i] = ((Integer)keyList.elementAt(i)).intValue();
      frameData[i] = (byte[])frameList.elementAt(i);
    }

    if(keys.length == 0)
      return;
    minKey = keys[0];
    maxKey = keys[0];
    for(int i = 1; i < keys.length; i++)
    {
      minKey = Math.min(minKey, keys[i]);
      maxKey = Math.max(maxKey, keys[i]);
    }
  }

  public ScaledBitmap(int i, byte[] bytes, ScaledBitmap scalebitmap, 
      int scalex, int scaley, int width, int height)
  {
    index = i;
    pixels = bytes;
    // When the source has no rows, the copy shares its empty key array and leaves frameData null
    // and minKey and maxKey at 0.
    if(scalebitmap.keys.length == 0)
    {
      keys = scalebitmap.keys;
      return;
    }
    Vector keyList = new Vector();
    Vector frameList = new Vector();
    // positions are 16.16 fixed point, starting at the middle of the first step
    int xPos = scalex / 2;
    int yPos = scaley / 2;
    for(int row = 0; row < height; row++)
    {
      int sourceRow = yPos >> 16;
      int sourceIndex = -1;
      // This is a linear search, and the first key equal to the sampled row is the one used.
      for(int k = 0; k < scalebitmap.keys.length; k++)
      {
        if(scalebitmap.keys[k] != sourceRow)
          continue;
        sourceIndex = k;
        break;
      }

      if(sourceIndex != -1)
      {
        byte line[] = new byte[width];
        for(int x = 0; x < width; x++)
        {
          // xPos >> 16 must stay within the source line, which requires width times scalex to fit
          // inside it.
          line[x] = scalebitmap.frameData[sourceIndex][xPos >> 16];
          xPos += scalex;
        }

        keyList.addElement(new Integer(row));
        frameList.addElement(line);
      }
      yPos += scaley;
      // xPos goes back to half a step, so every row samples from the same starting column.
      xPos = scalex / 2;
    }

    loadFrames(keyList, frameList);
  }

  public final int getIndex()
  {
    return index;
  }

  static byte[] getPixels(ScaledBitmap scalebitmap)
  {
    return scalebitmap.pixels;
  }

  /**
   * Returns null when no stored line has row i.
   */
  static byte[] getFrame(ScaledBitmap scalebitmap, int i)
  {
    for(int x = 0; x < scalebitmap.keys.length; x++)
    {
      if(scalebitmap.keys[x] != i)
        continue;
      return scalebitmap.frameData[x];
    }

    return null;
  }
}
