package app.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Holds the frames for the current game stage as static fields, so there is one copy shared by the
 * whole process. Nothing here clears a field before a new load overwrites it.
 */
public abstract class BitmapRecycler
{
    /**
     * Display scale factor, read only on the stage 31 path. It must be set before loadFrames
     * reaches that branch, and VALOR * 384 must reach at least 1 or the scaled size becomes 0.
     */
    public static float VALOR;

    public static Bitmap
            tileA = null,
            tileB = null;

    public static Bitmap
            texture_A = null,
            texture_B = null;

    public static Bitmap
            frameA = null,
            frameB = null;

    public static Bitmap
            frameL1 = null,
            frameL2 = null,
            frameL3 = null;

    public static Bitmap
            scaledFrame = null;

    /**
     * Stays 0 until loadFrames first runs to the end, then 1; this class never resets it. If a
     * decode or slice throws, it keeps its old value.
     */
    public static int loaded = 0;

    // Decodes the sprite sheets and slices out the frames that the current game state needs,
    // then records the state code.
    public static void loadFrames(Resources rsrcs, BitmapFactory.Options options)
    {
        // The chain reads flags up to index 39, so the array needs at least 40 entries. grid needs
        // at least 9 rows, and grid[1] needs at least 8 entries.
        int[] gf = AppContext.GameState.flags;

        // The branches are tested in order and the first unmet condition picks the stage. The flag
        // indices do not run in sequence, so reordering the branches changes which stage loads for
        // a given save.
        if (gf[3] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            // Cells are 128x96 on a grid of that size. (384, 288) is column 3, row 3, so this
            // sheet must be at least 512 wide and 384 tall; later branches reach y = 864, which
            // needs 960.
            frameA = Bitmap.createBitmap(texture_A, 384, 288, 128, 96);
            // Every slice must be cut before recycle, because a recycled bitmap can no longer be
            // read as a source.
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 1;
            // lastStage equals how many of frameA and frameB this branch filled. When it is 1,
            // frameB still holds whatever an earlier call left.
            Progress.lastStage = 1;
        }
        else if (gf[4] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 0, 192, 128, 96);
            frameB = Bitmap.createBitmap(texture_A, 0, 288, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 2;
            Progress.lastStage = 2;
        }
        else if (gf[24] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 0, 384, 128, 96);
            texture_A.recycle();
            texture_A = null;
            texture_B = BitmapFactory.decodeResource(rsrcs, 2131165349, options);
            // This slice is a 512x384 region at the origin, not a 128x96 cell.
            frameB = Bitmap.createBitmap(texture_B, 0, 0, 512, 384);
            texture_B.recycle();
            texture_B = null;
            Progress.stage = 3;
            Progress.lastStage = 2;
        }
        else if (gf[25] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 384, 96, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 4;
            Progress.lastStage = 1;
        }
        else if (gf[19] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165348, options);
            frameA = Bitmap.createBitmap(texture_A, 0, 0, 512, 384);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 5;
            Progress.lastStage = 1;
        }
        else if (gf[1] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 384, 0, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 6;
            Progress.lastStage = 1;
        }
        else if (gf[2] != 2)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165347, options);
            frameA = Bitmap.createBitmap(texture_A, 0, 384, 512, 384);
            texture_A.recycle();
            texture_A = null;
            texture_B = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameB = Bitmap.createBitmap(texture_B, 0, 480, 128, 96);
            texture_B.recycle();
            texture_B = null;
            Progress.stage = 7;
            Progress.lastStage = 2;
        }
        else if (gf[37] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 0, 576, 128, 96);
            frameB = Bitmap.createBitmap(texture_A, 0, 672, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 8;
            Progress.lastStage = 2;
        }
        else if (gf[20] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 384, 768, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 9;
            Progress.lastStage = 1;
        }
        else if (gf[9] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 0, 768, 128, 96);
            frameB = Bitmap.createBitmap(texture_A, 0, 864, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 10;
            Progress.lastStage = 2;
        }
        else if (gf[10] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 384, 192, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 11;
            Progress.lastStage = 1;
        }
        else if (gf[8] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 0, 0, 128, 96);
            frameB = Bitmap.createBitmap(texture_A, 0, 96, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 12;
            Progress.lastStage = 2;
        }
        else if (AppContext.GameState.grid[4][2] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165349, options);
            // A 512x384 region starting at x = 512 needs this sheet to be at least 1024 wide.
            frameA = Bitmap.createBitmap(texture_A, 512, 0, 512, 384);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 13;
            Progress.lastStage = 1;
        }
        else if (AppContext.GameState.grid[5][1] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 128, 0, 128, 96);
            frameB = Bitmap.createBitmap(texture_A, 128, 96, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 14;
            Progress.lastStage = 2;
        }
        else if (gf[39] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 128, 576, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 15;
            Progress.lastStage = 1;
        }
        else if (gf[21] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 128, 672, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 16;
            Progress.lastStage = 1;
        }
        else if (gf[36] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 384, 576, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 17;
            Progress.lastStage = 1;
        }
        else if (AppContext.GameState.grid[7][3] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 128, 768, 128, 96);
            frameB = Bitmap.createBitmap(texture_A, 128, 864, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 18;
            Progress.lastStage = 2;
        }
        else if (gf[29] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 384, 672, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 19;
            Progress.lastStage = 1;
        }
        else if (gf[30] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165347, options);
            frameA = Bitmap.createBitmap(texture_A, 512, 0, 512, 384);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 20;
            Progress.lastStage = 1;
        }
        else if (gf[28] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 384, 480, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 21;
            Progress.lastStage = 1;
        }
        else if (gf[31] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 128, 384, 128, 96);
            frameB = Bitmap.createBitmap(texture_A, 128, 480, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 22;
            Progress.lastStage = 2;
        }
        else if (gf[22] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165347, options);
            frameA = Bitmap.createBitmap(texture_A, 512, 384, 512, 384);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 23;
            Progress.lastStage = 1;
        }
        else if (gf[32] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 128, 672, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 24;
            Progress.lastStage = 1;
        }
        else if (gf[27] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 384, 384, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 25;
            Progress.lastStage = 1;
        }
        else if (gf[23] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165348, options);
            frameA = Bitmap.createBitmap(texture_A, 512, 0, 512, 384);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 26;
            Progress.lastStage = 1;
        }
        else if (gf[6] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 256, 0, 128, 96);
            texture_A.recycle();
            texture_A = null;
            texture_B = BitmapFactory.decodeResource(rsrcs, 2131165347, options);
            frameB = Bitmap.createBitmap(texture_B, 0, 0, 512, 384);
            texture_B.recycle();
            texture_B = null;
            Progress.stage = 27;
            Progress.lastStage = 2;
        }
        else if (AppContext.GameState.grid[1][2] != 2)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 256, 96, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 28;
            Progress.lastStage = 1;
        }
        else if (gf[15] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 256, 192, 128, 96);
            frameB = Bitmap.createBitmap(texture_A, 256, 288, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 29;
            Progress.lastStage = 2;
        }
        else if (gf[12] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 384, 480, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 30;
            Progress.lastStage = 1;
        }
        else if (gf[13] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 128, 192, 128, 96);
            frameB = Bitmap.createBitmap(texture_A, 128, 288, 128, 96);
            texture_A.recycle();
            texture_A = null;
            texture_B = BitmapFactory.decodeResource(rsrcs, 2131165349, options);
            // The source crop is 256x256, so the scale factor is size / 256. For example, VALOR =
            // 1 gives 384 and a 1.5x enlargement.
            Bitmap cropped = Bitmap.createBitmap(texture_B, 0, 384, 256, 256);
            // Square frame scaled by the display factor
            int size = (int) (VALOR * 384.0F);
            // The int cast truncates, so VALOR = 1.5 gives 576 and VALOR = 1.999 gives 767. A size
            // of 0 makes createScaledBitmap throw. The scale runs before texture_B is recycled.
            scaledFrame = Bitmap.createScaledBitmap(cropped, size, size, true);
            texture_B.recycle();
            texture_B = null;
            Progress.stage = 31;
            Progress.lastStage = 2;
        }
        else if (gf[14] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 384, 768, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 32;
            Progress.lastStage = 1;
        }
        else if (gf[5] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165348, options);
            frameA = Bitmap.createBitmap(texture_A, 0, 384, 512, 384);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 33;
            Progress.lastStage = 1;
        }
        else if (AppContext.GameState.grid[1][7] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165348, options);
            frameA = Bitmap.createBitmap(texture_A, 512, 384, 512, 384);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 34;
            Progress.lastStage = 1;
        }
        else if (gf[34] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 384, 864, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 35;
            Progress.lastStage = 1;
        }
        else if (gf[34] == 1)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            // This cell is also used by stages 16 and 24; the stage code is what tells these
            // states apart.
            frameA = Bitmap.createBitmap(texture_A, 128, 672, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 36;
            Progress.lastStage = 1;
        }
        else if (gf[7] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165348, options);
            frameA = Bitmap.createBitmap(texture_A, 0, 384, 512, 384);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 37;
            Progress.lastStage = 1;
        }
        else if (gf[35] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            // Stages 35, 38 and 39 cut the same cell and differ only in the stage code.
            frameA = Bitmap.createBitmap(texture_A, 384, 864, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 38;
            Progress.lastStage = 1;
        }
        else if (gf[33] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 384, 864, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 39;
            Progress.lastStage = 1;
        }
        else if (AppContext.GameState.grid[8][0] == 0)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 256, 288, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 40;
            Progress.lastStage = 1;
        }
        else if (AppContext.GameState.grid[8][0] == 1)
        {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 256, 576, 128, 96);
            frameB = Bitmap.createBitmap(texture_A, 256, 480, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 41;
            Progress.lastStage = 2;
        }
        else {
            texture_A = BitmapFactory.decodeResource(rsrcs, 2131165346, options);
            frameA = Bitmap.createBitmap(texture_A, 256, 672, 128, 96);
            frameB = Bitmap.createBitmap(texture_A, 256, 768, 128, 96);
            texture_A.recycle();
            texture_A = null;
            Progress.stage = 42;
            Progress.lastStage = 2;
        }
        // Set last, so a value of 1 means at least one full load finished.
        loaded = 1;
    }

}
