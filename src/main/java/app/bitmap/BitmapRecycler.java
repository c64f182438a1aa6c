package app.bitmap;
import android.graphics.Bitmap;
import android.graphics.Matrix;

// Static bitmap slots shared across the program; recycleAll frees and clears a subset of them.
public abstract class BitmapRecycler {
    public static float scale;
    /**
     * final fixes only the reference, not the contents. Any caller that calls set, scale or a
     * similar method on this Matrix changes it for every other user. Treat it as read-only, or
     * copy it before changing it.
     */
    public static final Matrix identityMatrix = new Matrix();
    public static int loaded;

    /**
     * Every slot starts null and is filled elsewhere. A null slot means nothing is loaded there,
     * and recycleAll puts the slots it frees back into that state.
     */
    public static Bitmap bitmapA, bitmapA0, bitmapA1, bitmapA2, bitmapA3, bitmapA4, bitmapA5;
    public static Bitmap bitmapB, bitmapB0, bitmapB1, bitmapB2, bitmapB3, bitmapB4, bitmapB5;
    public static Bitmap bitmapC, bitmapC0, bitmapC1, bitmapC2, bitmapC3, bitmapC4, bitmapC5;
    public static Bitmap bitmapD, bitmapD0, bitmapD1, bitmapD2, bitmapD3, bitmapD4, bitmapD5;
    public static Bitmap bitmapE, bitmapE0, bitmapE1, bitmapE2, bitmapE3, bitmapE4, bitmapE5;
    public static Bitmap bitmapF, bitmapF0, bitmapF1, bitmapF2, bitmapF3, bitmapF4, bitmapF5;
    public static Bitmap bitmapG, bitmapG0, bitmapG1, bitmapG2, bitmapG3, bitmapG4, bitmapG5;
    public static Bitmap bitmapH, bitmapH0, bitmapH2, bitmapH3, bitmapH4, bitmapH5, bitmapH13;
    public static Bitmap bitmapI, bitmapI0, bitmapI1, bitmapI2, bitmapI3, bitmapI4, bitmapI5;
    public static Bitmap bitmapJ, bitmapJ0, bitmapJ1, bitmapJ2, bitmapJ3, bitmapJ4, bitmapJ5;
    public static Bitmap bitmapK, bitmapK0, bitmapK1, bitmapK2, bitmapK3, bitmapK5;
    public static Bitmap bitmapL, bitmapL0, bitmapL1, bitmapL2, bitmapL3, bitmapL5;
    public static Bitmap bitmapM, bitmapM0, bitmapM1, bitmapM2, bitmapM3, bitmapM5;
    public static Bitmap bitmapN, bitmapN0, bitmapN1, bitmapN2, bitmapN3, bitmapN5;
    public static Bitmap bitmapO, bitmapO0, bitmapO1, bitmapO2, bitmapO3, bitmapO5;
    public static Bitmap bitmapP, bitmapP0, bitmapP1, bitmapP2, bitmapP3, bitmapP5;
    public static Bitmap bitmapQ, bitmapQ0, bitmapQ1, bitmapQ2, bitmapQ3, bitmapQ5;
    public static Bitmap bitmapR, bitmapR0, bitmapR1, bitmapR2, bitmapR3, bitmapR5;
    public static Bitmap bitmapS, bitmapS0, bitmapS1, bitmapS2, bitmapS3, bitmapS5;
    public static Bitmap bitmapT, bitmapT0, bitmapT1, bitmapT2, bitmapT3, bitmapT5;
    public static Bitmap bitmapU, bitmapU0, bitmapU1, bitmapU2, bitmapU3, bitmapU5;
    public static Bitmap bitmapV, bitmapV0, bitmapV1, bitmapV2, bitmapV3, bitmapV4, bitmapV5;
    public static Bitmap bitmapW, bitmapW0, bitmapW1, bitmapW2, bitmapW3, bitmapW4, bitmapW5;
    public static Bitmap bitmapX, bitmapX0, bitmapX1, bitmapX2, bitmapX3, bitmapX4;
    public static Bitmap bitmapY, bitmapY0, bitmapY1, bitmapY2, bitmapY3, bitmapY4;
    public static Bitmap bitmapZ, bitmapZ0, bitmapZ1, bitmapZ2, bitmapZ3, bitmapZ4;
    /**
     * recycleAll does not clear these arrays or their elements, so any bitmaps they hold stay in
     * place.
     */
    public static Bitmap[] bitmapArrayK;
    public static Bitmap[] bitmapArrayL;
    public static Bitmap[] bitmapArrayM;
    public static Bitmap[] bitmapArrayN;
    public static Bitmap[] bitmapArrayO;
    public static Bitmap[] bitmapArrayP;
    public static Bitmap[] bitmapArrayQ;
    public static Bitmap[] bitmapArrayR;
    public static Bitmap[] bitmapArrayS;
    public static Bitmap[] bitmapArrayT;
    public static Bitmap extraA, extraA0, extraA1, extraA2, extraA3, extraA4, extraA5;
    public static Bitmap extraB, extraB0, extraB1, extraB2, extraB3, extraB4, extraB5;
    public static Bitmap extraC, extraC0, extraC1, extraC2, extraC3, extraC4, extraC5;
    public static Bitmap extraD, extraD0, extraD1, extraD2, extraD3, extraD4, extraD5;
    public static Bitmap extraE, extraE0, extraE1, extraE2, extraE3, extraE4, extraE5;
    public static Bitmap extraF, extraF0, extraF1, extraF2, extraF3, extraF4, extraF5;
    public static Bitmap extraG, extraG0, extraG1, extraG2, extraG3, extraG4, extraG5;
    public static Bitmap extraH, extraH0, extraH1, extraH2, extraH3, extraH4, extraH5;
    public static Bitmap extraI, extraI0, extraI1, extraI2, extraI3, extraI4, extraI5;
    public static Bitmap extraJ, extraJ0, extraJ1, extraJ2, extraJ3, extraJ4, extraJ5;
    public static Bitmap extraK, extraK0, extraK1, extraK2, extraK3, extraK4, extraK5;
    public static Bitmap extraL, extraL0, extraL1, extraL2, extraL3, extraL4;
    /**
     * These two are ints, not bitmaps, although they sit among the bitmap slots. recycleAll does
     * not touch them.
     */
    public static int extraM5, extraN5;
    public static Bitmap extraM, extraM0, extraM1, extraM2, extraM3, extraM4;
    public static Bitmap extraN, extraN0, extraN1, extraN2, extraN3, extraN4;
    public static Bitmap extraO, extraO0, extraO1, extraO2, extraO3, extraO4;
    public static Bitmap extraP, extraP03, extraP1, extraP2, extraP3, extraP4, extraP5;
    public static Bitmap extraQ, extraQ0, extraQ1, extraQ2, extraQ3, extraQ4, extraQ5;
    public static Bitmap extraR, extraR0, extraR1, extraR2, extraR3, extraR4, extraR5;
    public static Bitmap extraS, extraS0, extraS1, extraS2, extraS3, extraS4, extraS5;
    public static Bitmap extraT, extraT0, extraT1, extraT2, extraT3, extraT4, extraT5;
    public static Bitmap extraU, extraU0, extraU1, extraU2, extraU3, extraU4, extraU5;
    public static Bitmap extraV, extraV0, extraV1, extraV2, extraV3, extraV4, extraV5;
    public static Bitmap extraW, extraW0, extraW1, extraW2, extraW3, extraW4, extraW5;
    public static Bitmap extraX, extraX0, extraX1, extraX2, extraX3, extraX4, extraX5;
    public static Bitmap extraY, extraY0, extraY1, extraY2, extraY3, extraY4, extraY5;
    public static Bitmap extraZ, extraZ0, extraZ1, extraZ2, extraZ3, extraZ4, extraZ5;


    /**
     * Frees only the slots whose names end in 3 or 4. The unsuffixed, 0, 1, 2, 5 and 13 slots and
     * every array keep their bitmaps and stay usable. A slot added later is not covered until a
     * matching block is added here. Nothing is synchronized, so this must not run while another
     * thread reads, draws from or assigns these fields. Otherwise a bitmap can be recycled between
     * that thread's null check and its use.
     */
    public static void recycleAll() {
        // Each block checks for null, recycles, then clears the field. Because of the null check,
        // a slot that was never loaded or was already freed by an earlier call is skipped, so
        // calling this twice is harmless. Clearing the field afterwards means later code finds
        // null rather than a recycled bitmap, and drawing a recycled bitmap to a Canvas throws.
        // Recycle must come before the assignment, because once the field is null there is nothing
        // left to recycle. If the same Bitmap is also held in another slot or an array, that other
        // reference is not cleared and now points at a recycled bitmap. Beyond that, the blocks
        // may run in any order, since each touches only its own field.
        if (extraO3 != null) {
            extraO3.recycle();
            extraO3 = null;
        }
        if (extraP3 != null) {
            extraP3.recycle();
            extraP3 = null;
        }
        if (bitmapP3 != null) {
            bitmapP3.recycle();
            bitmapP3 = null;
        }
        if (bitmapQ3 != null) {
            bitmapQ3.recycle();
            bitmapQ3 = null;
        }
        if (extraQ3 != null) {
            extraQ3.recycle();
            extraQ3 = null;
        }
        if (extraR3 != null) {
            extraR3.recycle();
            extraR3 = null;
        }
        if (extraS3 != null) {
            extraS3.recycle();
            extraS3 = null;
        }
        if (extraT3 != null) {
            extraT3.recycle();
            extraT3 = null;
        }
        if (extraW3 != null) {
            extraW3.recycle();
            extraW3 = null;
        }
        if (extraX3 != null) {
            extraX3.recycle();
            extraX3 = null;
        }
        if (extraU3 != null) {
            extraU3.recycle();
            extraU3 = null;
        }
        if (extraV3 != null) {
            extraV3.recycle();
            extraV3 = null;
        }
        if (bitmapA3 != null) {
            bitmapA3.recycle();
            bitmapA3 = null;
        }
        if (bitmapB3 != null) {
            bitmapB3.recycle();
            bitmapB3 = null;
        }
        if (extraY3 != null) {
            extraY3.recycle();
            extraY3 = null;
        }
        if (extraZ3 != null) {
            extraZ3.recycle();
            extraZ3 = null;
        }
        if (extraU4 != null) {
            extraU4.recycle();
            extraU4 = null;
        }
        if (extraV4 != null) {
            extraV4.recycle();
            extraV4 = null;
        }
        if (extraP4 != null) {
            extraP4.recycle();
            extraP4 = null;
        }
        if (extraQ4 != null) {
            extraQ4.recycle();
            extraQ4 = null;
        }
        if (extraW4 != null) {
            extraW4.recycle();
            extraW4 = null;
        }
        if (extraX4 != null) {
            extraX4.recycle();
            extraX4 = null;
        }
        if (bitmapV3 != null) {
            bitmapV3.recycle();
            bitmapV3 = null;
        }
        if (bitmapW3 != null) {
            bitmapW3.recycle();
            bitmapW3 = null;
        }
        if (extraL4 != null) {
            extraL4.recycle();
            extraL4 = null;
        }
        if (extraM4 != null) {
            extraM4.recycle();
            extraM4 = null;
        }
        if (bitmapI3 != null) {
            bitmapI3.recycle();
            bitmapI3 = null;
        }
        if (bitmapJ3 != null) {
            bitmapJ3.recycle();
            bitmapJ3 = null;
        }
        if (bitmapC4 != null) {
            bitmapC4.recycle();
            bitmapC4 = null;
        }
        if (bitmapD4 != null) {
            bitmapD4.recycle();
            bitmapD4 = null;
        }
        if (bitmapG4 != null) {
            bitmapG4.recycle();
            bitmapG4 = null;
        }
        if (bitmapH4 != null) {
            bitmapH4.recycle();
            bitmapH4 = null;
        }
        if (bitmapI4 != null) {
            bitmapI4.recycle();
            bitmapI4 = null;
        }
        if (bitmapJ4 != null) {
            bitmapJ4.recycle();
            bitmapJ4 = null;
        }
        if (bitmapE4 != null) {
            bitmapE4.recycle();
            bitmapE4 = null;
        }
        if (bitmapF4 != null) {
            bitmapF4.recycle();
            bitmapF4 = null;
        }
        if (bitmapC3 != null) {
            bitmapC3.recycle();
            bitmapC3 = null;
        }
        if (bitmapD3 != null) {
            bitmapD3.recycle();
            bitmapD3 = null;
        }
        if (bitmapE3 != null) {
            bitmapE3.recycle();
            bitmapE3 = null;
        }
        if (bitmapF3 != null) {
            bitmapF3.recycle();
            bitmapF3 = null;
        }
        if (bitmapG3 != null) {
            bitmapG3.recycle();
            bitmapG3 = null;
        }
        if (bitmapH3 != null) {
            bitmapH3.recycle();
            bitmapH3 = null;
        }
        if (bitmapM3 != null) {
            bitmapM3.recycle();
            bitmapM3 = null;
        }
        if (extraF4 != null) {
            extraF4.recycle();
            extraF4 = null;
        }
        if (bitmapT3 != null) {
            bitmapT3.recycle();
            bitmapT3 = null;
        }
        if (bitmapU3 != null) {
            bitmapU3.recycle();
            bitmapU3 = null;
        }
        if (extraS4 != null) {
            extraS4.recycle();
            extraS4 = null;
        }
        if (extraT4 != null) {
            extraT4.recycle();
            extraT4 = null;
        }
        if (bitmapK3 != null) {
            bitmapK3.recycle();
            bitmapK3 = null;
        }
        if (bitmapL3 != null) {
            bitmapL3.recycle();
            bitmapL3 = null;
        }
        if (bitmapN3 != null) {
            bitmapN3.recycle();
            bitmapN3 = null;
        }
        if (bitmapO3 != null) {
            bitmapO3.recycle();
            bitmapO3 = null;
        }
        if (bitmapR3 != null) {
            bitmapR3.recycle();
            bitmapR3 = null;
        }
        if (bitmapS3 != null) {
            bitmapS3.recycle();
            bitmapS3 = null;
        }
        if (bitmapX3 != null) {
            bitmapX3.recycle();
            bitmapX3 = null;
        }
        if (bitmapY3 != null) {
            bitmapY3.recycle();
            bitmapY3 = null;
        }
        if (bitmapZ3 != null) {
            bitmapZ3.recycle();
            bitmapZ3 = null;
        }
        if (extraA4 != null) {
            extraA4.recycle();
            extraA4 = null;
        }
        if (extraB4 != null) {
            extraB4.recycle();
            extraB4 = null;
        }
        if (extraC4 != null) {
            extraC4.recycle();
            extraC4 = null;
        }
        if (extraD4 != null) {
            extraD4.recycle();
            extraD4 = null;
        }
        if (extraE4 != null) {
            extraE4.recycle();
            extraE4 = null;
        }
        if (extraG4 != null) {
            extraG4.recycle();
            extraG4 = null;
        }
        if (extraH4 != null) {
            extraH4.recycle();
            extraH4 = null;
        }
        if (extraI4 != null) {
            extraI4.recycle();
            extraI4 = null;
        }
        if (extraJ4 != null) {
            extraJ4.recycle();
            extraJ4 = null;
        }
        if (extraK4 != null) {
            extraK4.recycle();
            extraK4 = null;
        }
        if (extraN4 != null) {
            extraN4.recycle();
            extraN4 = null;
        }
        if (extraO4 != null) {
            extraO4.recycle();
            extraO4 = null;
        }
        if (extraY4 != null) {
            extraY4.recycle();
            extraY4 = null;
        }
        if (extraZ4 != null) {
            extraZ4.recycle();
            extraZ4 = null;
        }
        if (bitmapA4 != null) {
            bitmapA4.recycle();
            bitmapA4 = null;
        }
        if (bitmapB4 != null) {
            bitmapB4.recycle();
            bitmapB4 = null;
        }
    }

}
