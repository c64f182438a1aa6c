/*
 * Holds the game's decoded images in static fields and fills or frees them one numbered group at a
 * time. loadSprites decodes a group's resources, cuts pieces from larger sheets, scales them, and
 * recycles each sheet after its pieces are cut. Which images a group loads depends on
 * AppContext.GameState flags and GameConfig values read at call time. Group 105 runs loadFrames,
 * which stores the crops for the first hint whose test matches. recycleBitmaps frees a group
 * again, keeping some fields by sub-screen, flags or animMode, and recycleAll and recycleCommon
 * free the item icons.
 */
package app.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * Declared abstract and given only static members, so the images belong to the class and not to
 * any object. A field filled by one group is seen by every reader until a release sets it back to
 * null. None of the methods here synchronizes on that shared state.
 */
public abstract class Assets
{
    // PROPERTIES +++++++++++++++++++++++++++++++++++++++++++++
    public static float scale;

    /**
     * Every Bitmap field here starts null. A loadSprites group assigns it, and a recycleBitmaps
     * case, recycleAll or recycleCommon recycles it and sets it back to null, so after one of
     * these releases the field reads null. Several fields, such as image385 and image388, are
     * assigned by more than one group and released by more than one case.
     */
    public static Bitmap image388, image440, image493, image546, icon619, icon547, piece343X712Y768;
    public static Bitmap image389, image441, image487, image542, altIcon619, altIcon547, piece343X812Y768Rot180;
    public static Bitmap image390, image442, image498, image541, icon634, icon309, piece343X812Y768;
    public static Bitmap image398, image447, image495, image539, altIcon634, altIcon309, piece343X712Y868;
    public static Bitmap image399, image443, image496, image323, icon359, icon307, piece343X256Y512;
    /**
     * tile633, tile633Rot90 and tile633Rot180 all come from one 128x128 cell in group 0.
     * tile633Rot90 is tile633 turned by the 90 degree matrix, and tile633Rot180 turns tile633Rot90
     * by the same matrix, so it ends 180 degrees from tile633.
     */
    public static Bitmap image380, image460, image505, tile633Rot180, altIcon359, altIcon307, piece343X0Y512;
    public static Bitmap image382, image461, image506, tile633, icon360, icon312, piece343X256Y512Alt;
    public static Bitmap image405, image455, image507, tile633Rot90, altIcon360, altIcon312, piece343X512Y512;
    public static Bitmap sheet384, image456, image508, image629, icon308, icon311, piece343X0Y768;
    public static Bitmap image394, image457, image497, sheet630, altIcon308, altIcon311, sheet626;
    /**
     * icon267 is the only icon that group 2 decodes just while the field is null, so a pair left
     * by an earlier group 2 call is reused. recycleBitmaps case 2 clears the pair while
     * unlocks[24] is 0 or unlocks[26] is 2, and recycleAll clears it too.
     */
    public static Bitmap image395, image458, image509, piece551X464Y384, icon267, piece626X0Y0;
    public static Bitmap image396, image448, image489, piece630X0Y0, altIcon267, piece626X512Y0;
    public static Bitmap image397, image449, image490, piece630X0Y400, icon286, piece626X0Y512;
    /**
     * sheet633 holds a decoded sheet only inside group 0. The thirteen piece633 fields cut from
     * it, and tile633 with its two turned copies, remain after the sheet is recycled.
     */
    public static Bitmap image393, image450, image491, piece630X0Y700, icon277, sheet633;
    public static Bitmap image370, image451, image492, piece630X0Y550, altIcon277, piece633X0Y0;
    public static Bitmap image374, image454, image501, piece630X0Y850, icon321, piece633X200Y0;
    public static Bitmap image406, image444, image502, piece551X384Y384, altIcon321, piece633X600Y0;
    public static Bitmap image407, image445, image504, piece633X256Y648, icon287, piece633X800Y0;
    public static Bitmap image421, image446, image510, piece633X0Y648, altIcon287, piece633X0Y260;
    public static Bitmap image413, sheet621, sheet494, piece551X0Y0, icon268, piece633X200Y260;
    public static Bitmap image422, image452, image511, piece630X450Y400, altIcon268, piece633X0Y520;
    public static Bitmap image423, image463, image512, piece630X650Y400, icon313, sheet551, piece633X400Y260;
    public static Bitmap image424, image459, image517, piece630X450Y600, altIcon313, piece633X600Y260, piece633X512Y776;
    public static Bitmap image408, image462, image530, piece630X650Y600, icon271;
    /**
     * Each array must already have enough slots when its group runs. pageImages needs at least
     * 52, endingImages 10, frames384 10, frames269 4, frames337 4, frames465 10, frames621 10,
     * frames494 10, frames514 12 and frames527 7. Writing past the end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Bitmap pageImages[], endingImages[], frames384[], frames269[], frames337[];
    /**
     * No method in this class creates these arrays, so each must be assigned from outside before
     * its group runs. A null array makes the first slot write, or the release loop in
     * recycleBitmaps, throw NullPointerException.
     */
    public static Bitmap frames465[], frames621[], frames494[], frames514[], frames527[];
    /**
     * The loader's other fields, by the group that first loads them. The sheet fields only hold a
     * decoded sheet while its crops are taken and are null again when loadSprites returns.
     */
    public static Bitmap piece633X512Y648, piece551X0Y768, piece551X0Y512, piece551X0Y640, piece551X0Y256, piece551X0Y384, piece551X512Y256;
    /**
     * image550 is the only whole image in group 0. It is decoded and then replaced in the field by
     * a copy scaled to 850 design units square.
     */
    public static Bitmap piece551X210Y768, image550;
    public static Bitmap image364, image385, image367, image365, image366, image375, image381;
    public static Bitmap image377, image378, image403, image404, image371, image391, image379;
    public static Bitmap image400, image372, image401, image402, image373, image383, image392;
    public static Bitmap image386, image387, icon320, altIcon320, icon314, altIcon314, icon624;
    public static Bitmap altIcon624;
    public static Bitmap image415, image417, image419, image425, sheet337, image409, image410;
    public static Bitmap image411, image412, image426, image428, image427, image429, image430;
    public static Bitmap image414, image420, image418, image416, icon272, altIcon272, boxes554;
    public static Bitmap boxes555, icon625, boxes556, icon548, altIcon548;
    public static Bitmap image431, image368, image369, image439, image432, image433, image434;
    public static Bitmap image436, sheet269, image435, image376, image437, image438, icon361;
    public static Bitmap altIcon361;
    public static Bitmap image453, icon345, altIcon345, icon344, altIcon344, icon622, altIcon622;
    public static Bitmap icon623, altIcon623, icon338, altIcon338, icon350, altIcon350, icon270;
    public static Bitmap boxes553;
    public static Bitmap image464, image467, image469, image472, image473, image475, image474;
    public static Bitmap image470, image471, image466, sheet465, image468, icon310, altIcon310;
    public static Bitmap icon363, altIcon363;
    public static Bitmap image477, image484, image476, image482, image478, image480, image483;
    public static Bitmap image479, image481, icon319, boxes557, icon318, altIcon318, icon620;
    public static Bitmap altIcon620;
    public static Bitmap image485, image486, image503, image488, image500, image499, icon549;
    public static Bitmap altIcon549;
    public static Bitmap image525, image528, image529, image537, image532, image531, image533;
    public static Bitmap image536, image534, image535, image513, image518, image523, image524;
    public static Bitmap image515, sheet514, image516, image519, image520, image521, image522;
    public static Bitmap image526, sheet527, icon362, altIcon362, altIcon271;
    public static Bitmap image538, image540, image543, image544, image545;
    /**
     * sheet628 is the second sheet of group 100. Its only products are the two 200x200 crops
     * piece628X0Y0 and piece628X200Y0, and it is recycled right after them.
     */
    public static Bitmap piece630X450Y800, piece630X650Y800, sheet628, piece628X0Y0, piece628X200Y0, image273, image275;
    public static Bitmap image274;
    /**
     * boxes552 is decoded only by group 104, when animMode comes out 0. The other five boxes
     * fields are also decoded by groups 2, 4 or 6 under their own flags. Every boxes field ends at
     * 567x775 design units.
     */
    public static Bitmap boxes552;
    public static Bitmap image342, sheet343, piece343X256Y768, piece343X256Y768Alt, piece343X512Y768, piece343X612Y768, piece343X768Y512;
    /**
     * piece343X712Y768Rot180 holds the same sheet cell as piece343X712Y768 turned by 180 degrees,
     * and both end 117 design units square. piece343X812Y768Rot180 pairs with piece343X812Y768 in
     * the same way.
     */
    public static Bitmap piece343X0Y0, piece343X512Y0, piece343X768Y512Alt, piece343X512Y868, piece343X612Y868, piece343X712Y768Rot180;
    /**
     * Sides of an item's large image and of its icon in pixels, 900 and 133 design units times
     * scale; MainActivity sets them before any item is loaded. At 0 createScaledBitmap throws.
     */
    public static int iconSize, altIconSize;
    /**
     * final fixes only the reference, not the contents. Any caller that calls set, scale or a
     * similar method on this Matrix changes it for every other user, so loadSprites resets it
     * after each rotation it adds.
     */
    public static final Matrix transformMatrix = new Matrix();
    /**
     * Stays 0 until loadFrames first runs to the end, then 1; recycleBitmaps(105) sets it back to
     * 0. If a decode or slice throws, it keeps its old value.
     */
    public static int loaded = 0;
    public static Bitmap
            tileA = null,
            tileB = null;

    /**
     * Working references for loadFrames. Each branch decodes into them, crops, then recycles and
     * nulls them, so both are null after a branch completes. The resource in each differs by
     * branch: for hint 7, sheetA holds a sheet cut into 512x384 quadrants and sheetB the 128x96
     * cell sheet that most branches put in sheetA.
     */
    public static Bitmap
            sheetA = null,
            sheetB = null;

    /**
     * Written only by loadFrames, each one a 128x96 cell or a 512x384 quadrant of one of the hint
     * sheets. recycleBitmaps(105) releases them together with scaledFrame.
     */
    public static Bitmap
            frameA = null,
            frameB = null;

    public static Bitmap
            frameL1 = null,
            frameL3 = null;

    /**
     * Assigned only in the hint 31 branch of loadFrames, as a 256x256 crop scaled to (int)(384 *
     * scale) square. Every other branch leaves it untouched, so it keeps the hint 31 image through
     * later loadFrames calls until recycleBitmaps(105) clears it.
     */
    public static Bitmap
            scaledFrame = null;


    // MAIN ++++++++++++++++++++++++++++++++++++++++++++++++++++

    public static void loadSprites(int group, Resources res, BitmapFactory.Options opt)
    {
        // Valid groups are 0 to 9 and 100 to 107. Any other value matches no case and returns
        // without decoding or changing anything.
        switch (group)
        {
        case 0:
            // Crop offsets below are in decoded pixels, so they hold only if opt decodes the sheet
            // at the size they assume. An inSampleSize of 2, for instance, halves the sheet,
            // pushes crops past its edge and makes createBitmap throw IllegalArgumentException. A
            // null result from decodeResource makes the first crop throw NullPointerException.
            sheet633 = BitmapFactory.decodeResource(res,2131165633,opt);
            // postRotate multiplies onto whatever the matrix already holds, so this gives exactly
            // 90 degrees only if the matrix is the identity here. That holds while every earlier
            // rotation in this class is followed by reset.
            transformMatrix.postRotate(90);
            // The cell spans x 866 to 994 and y 260 to 388, so the decoded sheet must be at least
            // 994 pixels wide and 388 tall.
            tile633 = Bitmap.createBitmap(sheet633,866,260,128,128,null,true);
            // Sizes truncate toward zero through the int cast. At scale 0.75, 130 * 0.75 = 97.5
            // gives a 97x97 tile, and at scale 1.5 it gives 195x195.
            tile633 = Bitmap.createScaledBitmap(tile633,(int)(130*Assets.scale),(int)(130*Assets.scale),true);
            // The region is the whole tile633, because both sides equal the size it was just
            // scaled to. Passing the matrix with filter true draws it rotated into a new bitmap,
            // and a square keeps its size when turned.
            tile633Rot90 = Bitmap.createBitmap(tile633,0,0,(int)(130*Assets.scale),(int)(130*Assets.scale),transformMatrix,true);
            // The source is the already turned copy, and the matrix still holds its 90 degrees, so
            // the result is 180 degrees from tile633. Turning tile633 itself here would give a
            // second 90 degree copy.
            tile633Rot180 = Bitmap.createBitmap(tile633Rot90,0,0,(int)(130*Assets.scale),(int)(130*Assets.scale),transformMatrix,true);
            // The crops after this pass null instead of the matrix, so the reset matters mainly
            // for group 106. Without it, that group's postRotate(180) would add to the 90 already
            // held and give 270.
            transformMatrix.reset();
            // Each 200x260 cell is enlarged by the same factor on both sides, 1.15, since 200 *
            // 1.15 = 230 and 260 * 1.15 = 299. So the aspect ratio is kept before scale is
            // applied.
            piece633X0Y0 = Bitmap.createBitmap(sheet633,0,0,200,260,null,true);
            piece633X0Y0 = Bitmap.createScaledBitmap(piece633X0Y0,(int)(230*Assets.scale),(int)(299*Assets.scale),true);
            piece633X200Y0 = Bitmap.createBitmap(sheet633,200,0,200,260,null,true);
            piece633X200Y0 = Bitmap.createScaledBitmap(piece633X200Y0,(int)(230*Assets.scale),(int)(299*Assets.scale),true);
            piece633X600Y0 = Bitmap.createBitmap(sheet633,600,0,200,260,null,true);
            piece633X600Y0 = Bitmap.createScaledBitmap(piece633X600Y0,(int)(230*Assets.scale),(int)(299*Assets.scale),true);
            piece633X800Y0 = Bitmap.createBitmap(sheet633,800,0,200,260,null,true);
            piece633X800Y0 = Bitmap.createScaledBitmap(piece633X800Y0,(int)(230*Assets.scale),(int)(299*Assets.scale),true);
            piece633X0Y260 = Bitmap.createBitmap(sheet633,0,260,200,260,null,true);
            piece633X0Y260 = Bitmap.createScaledBitmap(piece633X0Y260,(int)(230*Assets.scale),(int)(299*Assets.scale),true);
            piece633X200Y260 = Bitmap.createBitmap(sheet633,200,260,200,260,null,true);
            piece633X200Y260 = Bitmap.createScaledBitmap(piece633X200Y260,(int)(230*Assets.scale),(int)(299*Assets.scale),true);
            piece633X400Y260 = Bitmap.createBitmap(sheet633,400,260,200,260,null,true);
            piece633X400Y260 = Bitmap.createScaledBitmap(piece633X400Y260,(int)(230*Assets.scale),(int)(299*Assets.scale),true);
            // This cell is 138x138, not 200x260, though it starts on the same row as the three
            // pieces before it. It is enlarged to 150 design units, about 1.087 times.
            piece633X600Y260 = Bitmap.createBitmap(sheet633,600,260,138,138,null,true);
            piece633X600Y260 = Bitmap.createScaledBitmap(piece633X600Y260,(int)(150*Assets.scale),(int)(150*Assets.scale),true);
            // The two 256x256 cells on the y 648 row shrink to 150 design units, about 0.59 of
            // their size. The 384x128 strips beside them keep their 3:1 shape at 300x100.
            piece633X256Y648 = Bitmap.createBitmap(sheet633,256,648,256,256,null,true);
            piece633X256Y648 = Bitmap.createScaledBitmap(piece633X256Y648,(int)(150*Assets.scale),(int)(150*Assets.scale),true);
            piece633X0Y648 = Bitmap.createBitmap(sheet633,0,648,256,256,null,true);
            piece633X0Y648 = Bitmap.createScaledBitmap(piece633X0Y648,(int)(150*Assets.scale),(int)(150*Assets.scale),true);
            piece633X512Y648 = Bitmap.createBitmap(sheet633,512,648,384,128,null,true);
            piece633X512Y648 = Bitmap.createScaledBitmap(piece633X512Y648,(int)(300*Assets.scale),(int)(100*Assets.scale),true);
            piece633X512Y776 = Bitmap.createBitmap(sheet633,512,776,384,128,null,true);
            piece633X512Y776 = Bitmap.createScaledBitmap(piece633X512Y776,(int)(300*Assets.scale),(int)(100*Assets.scale),true);
            // This 768x128 strip is scaled by scale alone. At scale 1 the target equals its size,
            // and createScaledBitmap may then return the crop itself, which changes nothing here
            // since the crop is already a separate bitmap.
            piece633X0Y520 = Bitmap.createBitmap(sheet633,0,520,768,128,null,true);
            piece633X0Y520 = Bitmap.createScaledBitmap(piece633X0Y520,(int)(768*Assets.scale),(int)(128*Assets.scale),true);
            // The crops stay usable after this because each one covers only part of the sheet and
            // so is its own bitmap. Bitmap.createBitmap can hand back the source itself when the
            // region is the whole immutable sheet with no transform, so a full-sheet crop added
            // here would be recycled along with it.
            sheet633.recycle();
            sheet633 = null;

            // Crops from this sheet reach x 1024 and y 978 (768 + 210), so the decoded sheet must
            // be at least 1024x978. The same recycle rule applies as for sheet633.
            sheet551 = BitmapFactory.decodeResource(res,2131165551,opt);
            // 1024x256 becomes 1100x275 design units, a factor of about 1.074 on both sides, so
            // the strip keeps its 4:1 shape.
            piece551X0Y0 = Bitmap.createBitmap(sheet551,0,0,1024,256,null,true);
            piece551X0Y0 = Bitmap.createScaledBitmap(piece551X0Y0,(int)(1100*Assets.scale),(int)(275*Assets.scale),true);
            // The two 210x210 squares on the y 768 row grow to 223, about 1.062 times. The 512x128
            // and 384x128 strips grow to 550x138 and 413x138, close to 1.075.
            piece551X0Y768 = Bitmap.createBitmap(sheet551,0,768,210,210,null,true);
            piece551X0Y768 = Bitmap.createScaledBitmap(piece551X0Y768,(int)(223*Assets.scale),(int)(223*Assets.scale),true);
            piece551X0Y512 = Bitmap.createBitmap(sheet551,0,512,512,128,null,true);
            piece551X0Y512 = Bitmap.createScaledBitmap(piece551X0Y512,(int)(550*Assets.scale),(int)(138*Assets.scale),true);
            piece551X0Y640 = Bitmap.createBitmap(sheet551,0,640,384,128,null,true);
            piece551X0Y640 = Bitmap.createScaledBitmap(piece551X0Y640,(int)(413*Assets.scale),(int)(138*Assets.scale),true);
            piece551X0Y256 = Bitmap.createBitmap(sheet551,0,256,512,128,null,true);
            piece551X0Y256 = Bitmap.createScaledBitmap(piece551X0Y256,(int)(550*Assets.scale),(int)(138*Assets.scale),true);
            piece551X0Y384 = Bitmap.createBitmap(sheet551,0,384,384,128,null,true);
            piece551X0Y384 = Bitmap.createScaledBitmap(piece551X0Y384,(int)(413*Assets.scale),(int)(138*Assets.scale),true);
            piece551X512Y256 = Bitmap.createBitmap(sheet551,512,256,512,128,null,true);
            piece551X512Y256 = Bitmap.createScaledBitmap(piece551X512Y256,(int)(550*Assets.scale),(int)(138*Assets.scale),true);
            piece551X210Y768 = Bitmap.createBitmap(sheet551,210,768,210,210,null,true);
            piece551X210Y768 = Bitmap.createScaledBitmap(piece551X210Y768,(int)(223*Assets.scale),(int)(223*Assets.scale),true);
            // The two 80x80 cells at x 384 and 464 on the y 384 row are enlarged 1.5 times, to 120
            // design units.
            piece551X384Y384 = Bitmap.createBitmap(sheet551,384,384,80,80,null,true);
            piece551X384Y384 = Bitmap.createScaledBitmap(piece551X384Y384,(int)(120*Assets.scale),(int)(120*Assets.scale),true);
            piece551X464Y384 = Bitmap.createBitmap(sheet551,464,384,80,80,null,true);
            piece551X464Y384 = Bitmap.createScaledBitmap(piece551X464Y384,(int)(120*Assets.scale),(int)(120*Assets.scale),true);
            // Recycled only after piece551X464Y384, the last crop taken from it. Moving this
            // earlier would make any later createBitmap on the sheet throw, since a recycled
            // bitmap cannot be read.
            sheet551.recycle();
            sheet551 = null;

            // After the reassignment only the scaled copy is reachable through image550. Every
            // other group 0 image is a crop, and this is the one taken from a resource of its own.
            image550 = BitmapFactory.decodeResource(res,2131165550,opt);
            image550 = Bitmap.createScaledBitmap(image550,(int)(850*Assets.scale),(int)(850*Assets.scale),true);
            break;

        // Group 1 reads unlocks and grid from AppContext.GameState at the moment it runs. A field
        // whose test fails is left as it was, which may be null or a bitmap from an earlier call.
        // Calling the group again after the flags change can therefore leave a mix of old and new
        // fields.
        case 1:
            image364 = BitmapFactory.decodeResource(res,2131165364,opt);
            // image385 is decoded here only while it is still null, so a copy left by group 3 or 5
            // is kept. Group 3 always decodes it again, and group 5 does when grid[5][1] is 0.
            if (image385 == null)
            {
                image385 = BitmapFactory.decodeResource(res,2131165385,opt);
            }
            // image388 is decoded here with no test, and again by group 3 and by group 5 when
            // grid[5][1] is 0. Whichever runs last decides the bitmap the field holds.
            image388 = BitmapFactory.decodeResource(res,2131165388,opt);
            image367 = BitmapFactory.decodeResource(res,2131165367,opt);
            image365 = BitmapFactory.decodeResource(res,2131165365,opt);
            image366 = BitmapFactory.decodeResource(res,2131165366,opt);
            image375 = BitmapFactory.decodeResource(res,2131165375,opt);
            image381 = BitmapFactory.decodeResource(res,2131165381,opt);
            // Any unlocks[4] value except 2 loads image382, so 0 and 1 both load it.
            // recycleBitmaps case 1 releases it with no test.
            if (AppContext.GameState.unlocks[4] != 2)
            {
                image382 = BitmapFactory.decodeResource(res,2131165382,opt);
            }
            // grid[1][0] must be exactly 0. Any other value, 1, 2 or a negative number alike,
            // leaves image377 unloaded.
            if (AppContext.GameState.grid[1][0] == 0)
            {
                image377 = BitmapFactory.decodeResource(res,2131165377,opt);
            }
            image378 = BitmapFactory.decodeResource(res,2131165378,opt);
            image403 = BitmapFactory.decodeResource(res,2131165403,opt);
            // grid[1][4] equal to 0 loads image404 and all ten frames384 slots together. Any other
            // value loads none of them and leaves the array slots as they were.
            if (AppContext.GameState.grid[1][4] == 0)
            {
                image404 = BitmapFactory.decodeResource(res,2131165404,opt);
                sheet384 = BitmapFactory.decodeResource(res,2131165384,opt);
                // The sheet is read in rows of four 128x128 cells, so slot = row * 4 + column. For
                // example, frames384[6] is at x 256, y 128: row 1, column 2. The ten slots need a
                // sheet at least 512 wide and 384 tall, and this five-argument createBitmap takes
                // the region with no transform.
                frames384[0] = Bitmap.createBitmap(sheet384,0,0,128,128);
                // Each 128 pixel cell is enlarged to 342 design units, about 2.67 times, so at
                // scale 1 every frame is 342x342.
                frames384[0] = Bitmap.createScaledBitmap(frames384[0],(int)(342*Assets.scale),(int)(342*Assets.scale),true);
                frames384[1] = Bitmap.createBitmap(sheet384,128,0,128,128);
                frames384[1] = Bitmap.createScaledBitmap(frames384[1],(int)(342*Assets.scale),(int)(342*Assets.scale),true);
                frames384[2] = Bitmap.createBitmap(sheet384,256,0,128,128);
                frames384[2] = Bitmap.createScaledBitmap(frames384[2],(int)(342*Assets.scale),(int)(342*Assets.scale),true);
                frames384[3] = Bitmap.createBitmap(sheet384,384,0,128,128);
                frames384[3] = Bitmap.createScaledBitmap(frames384[3],(int)(342*Assets.scale),(int)(342*Assets.scale),true);
                frames384[4] = Bitmap.createBitmap(sheet384,0,128,128,128);
                frames384[4] = Bitmap.createScaledBitmap(frames384[4],(int)(342*Assets.scale),(int)(342*Assets.scale),true);
                frames384[5] = Bitmap.createBitmap(sheet384,128,128,128,128);
                frames384[5] = Bitmap.createScaledBitmap(frames384[5],(int)(342*Assets.scale),(int)(342*Assets.scale),true);
                frames384[6] = Bitmap.createBitmap(sheet384,256,128,128,128);
                frames384[6] = Bitmap.createScaledBitmap(frames384[6],(int)(342*Assets.scale),(int)(342*Assets.scale),true);
                frames384[7] = Bitmap.createBitmap(sheet384,384,128,128,128);
                frames384[7] = Bitmap.createScaledBitmap(frames384[7],(int)(342*Assets.scale),(int)(342*Assets.scale),true);
                frames384[8] = Bitmap.createBitmap(sheet384,0,256,128,128);
                frames384[8] = Bitmap.createScaledBitmap(frames384[8],(int)(342*Assets.scale),(int)(342*Assets.scale),true);
                frames384[9] = Bitmap.createBitmap(sheet384,128,256,128,128);
                frames384[9] = Bitmap.createScaledBitmap(frames384[9],(int)(342*Assets.scale),(int)(342*Assets.scale),true);
                // This recycle happens inside the grid[1][4] test, so the sheet is only
                // decoded and freed when the frames are wanted.
                sheet384.recycle();
                sheet384 = null;
            }
            // These three load with no test. image391 is also reloaded by group 5 when grid[5][1]
            // is 0, and released by recycleBitmaps cases 1 and 5.
            image371 = BitmapFactory.decodeResource(res,2131165371,opt);
            image391 = BitmapFactory.decodeResource(res,2131165391,opt);
            image379 = BitmapFactory.decodeResource(res,2131165379,opt);
            // unlocks[19] must be exactly 1, so 0 and 2 both skip image380. The same exact test on
            // unlocks[19] is part of the icon634 condition below.
            if (AppContext.GameState.unlocks[19] == 1)
            {
                image380 = BitmapFactory.decodeResource(res,2131165380,opt);
            }
            // Together with the block that follows, grid[1][2] at 0 (with unlocks[6] nonzero)
            // loads image400, image401, image373 and image389. At 1 it loads all but image400, and
            // at 2 it loads none of the four.
            if (AppContext.GameState.grid[1][2] == 0)
            {
                image400 = BitmapFactory.decodeResource(res,2131165400,opt);
            }
            // Everything in this block needs unlocks[6] to be nonzero. Inside it, grid[1][2]
            // values of 0 or 1 load image401. Any value except 2 loads image373 and image389.
            if (AppContext.GameState.unlocks[6] != 0)
            {
                image372 = BitmapFactory.decodeResource(res,2131165372,opt);
                if (AppContext.GameState.grid[1][2] <= 1)
                {
                    image401 = BitmapFactory.decodeResource(res,2131165401,opt);
                }
                image402 = BitmapFactory.decodeResource(res,2131165402,opt);
                if (AppContext.GameState.grid[1][2] != 2)
                {
                    image373 = BitmapFactory.decodeResource(res,2131165373,opt);
                    image389 = BitmapFactory.decodeResource(res,2131165389,opt);
                }
            }
            // Under the two tests on grid[1][5], a value of 0 or 1 loads both image383 and
            // image392. A value of 2 loads neither, and 3 or above loads only image383.
            if (AppContext.GameState.grid[1][5] != 2)
            {
                image383 = BitmapFactory.decodeResource(res,2131165383,opt);
            }
            if (AppContext.GameState.grid[1][5] <= 1)
            {
                image392 = BitmapFactory.decodeResource(res,2131165392,opt);
            }
            // These loads need grid[8][1] equal to 1. image394 and image395 then need
            // grid[1][5] to be 0, and image393 needs it to be 2, so a value of 1 loads none of
            // the three.
            if (AppContext.GameState.grid[8][1] == 1)
            {
                image390 = BitmapFactory.decodeResource(res,2131165390,opt);
                if(AppContext.GameState.grid[1][5] == 0)
                {
                    image394 = BitmapFactory.decodeResource(res,2131165394,opt);
                    image395 = BitmapFactory.decodeResource(res,2131165395,opt);
                }
                else if(AppContext.GameState.grid[1][5] == 2)
                {
                    image393 = BitmapFactory.decodeResource(res,2131165393,opt);
                }     
            }
            // Only grid[1][3] equal to 0 loads image398. recycleBitmaps case 1 releases it with no
            // test.
            if (AppContext.GameState.grid[1][3] == 0)
            {
                image398 = BitmapFactory.decodeResource(res,2131165398,opt);
            }
            // image399 always loads. recycleBitmaps case 1 keeps it only while the game is on with
            // currentSub 19.
            image399 = BitmapFactory.decodeResource(res,2131165399,opt);
            image386 = BitmapFactory.decodeResource(res,2131165386,opt);
            // This pair of tests, unlocks[21] set and unlocks[22] still 0, is repeated for icon360
            // further down.
            if (AppContext.GameState.unlocks[21] != 0 && AppContext.GameState.unlocks[22] == 0)
            {
                image387 = BitmapFactory.decodeResource(res,2131165387,opt);
            }

            // The icon blocks follow one pattern: decode, make the altIconSize copy, then replace
            // the field with the iconSize copy. recycleBitmaps case 1 releases this pair while
            // unlocks[1] is still 0, and case 2 once it reaches 2.
            if (AppContext.GameState.unlocks[1] == 0)
            {
                icon320 = BitmapFactory.decodeResource(res,2131165320,opt);
                // The alternate copy is scaled from the decoded original before icon320 is
                // reassigned. Swapping these two lines would make the alternate copy from the
                // already resized icon. That is a second resampling, and it changes the result
                // whenever the two sizes differ.
                altIcon320 = Bitmap.createScaledBitmap(icon320,altIconSize,altIconSize,true);
                icon320 = Bitmap.createScaledBitmap(icon320,iconSize,iconSize,true);
            }
            if((AppContext.GameState.unlocks[5] == 0) && (AppContext.GameState.grid[8][1] == 1))
            {
                icon314 = BitmapFactory.decodeResource(res,2131165314,opt);
                altIcon314 = Bitmap.createScaledBitmap(icon314,altIconSize,altIconSize,true);
                icon314 = Bitmap.createScaledBitmap(icon314,iconSize,iconSize,true);
            }
            // icon314 and icon619 both also require grid[8][1] to equal 1, the same test that
            // guards image390.
            if((AppContext.GameState.unlocks[7] == 0) && (AppContext.GameState.grid[8][1] == 1))
            {
                icon619 = BitmapFactory.decodeResource(res,2131165619,opt);
                altIcon619 = Bitmap.createScaledBitmap(icon619,altIconSize,altIconSize,true);
                icon619 = Bitmap.createScaledBitmap(icon619,iconSize,iconSize,true);
            }
            // Only unlocks[8] is tested. recycleBitmaps case 1 releases this pair under the same
            // unlocks[8] == 0 test, so the pair does not outlast a group 1 release while that flag
            // is still 0.
            if (AppContext.GameState.unlocks[8] == 0)
            {
                icon624 = BitmapFactory.decodeResource(res,2131165624,opt);
                altIcon624 = Bitmap.createScaledBitmap(icon624,altIconSize,altIconSize,true);
                icon624 = Bitmap.createScaledBitmap(icon624,iconSize,iconSize,true);           
            }
            // unlocks[6] must be nonzero, the same test that gates the image372 block above.
            // recycleBitmaps case 1 releases the pair while unlocks[14] is 0, whatever unlocks[6]
            // holds.
            if ((AppContext.GameState.unlocks[14] == 0) && (AppContext.GameState.unlocks[6] != 0))
            {
                icon308 = BitmapFactory.decodeResource(res,2131165308,opt);
                altIcon308 = Bitmap.createScaledBitmap(icon308,altIconSize,altIconSize,true);
                icon308 = Bitmap.createScaledBitmap(icon308,iconSize,iconSize,true);
            }
            // All three conditions must hold. unlocks[19] and unlocks[37] must both be exactly 1, not
            // merely nonzero.
            if ((AppContext.GameState.unlocks[20] == 0) && (AppContext.GameState.unlocks[19] == 1) && (AppContext.GameState.unlocks[37] == 1))
            {
                icon634 = BitmapFactory.decodeResource(res,2131165634,opt);
                altIcon634 = Bitmap.createScaledBitmap(icon634,altIconSize,altIconSize,true);
                icon634 = Bitmap.createScaledBitmap(icon634,iconSize,iconSize,true);
            }
            // recycleBitmaps case 1 releases this pair while unlocks[22] is 0, and case 7 releases
            // it once unlocks[22] reaches 2.
            if ((AppContext.GameState.unlocks[22] == 0) && (AppContext.GameState.unlocks[21] != 0))
            {
                icon360 = BitmapFactory.decodeResource(res,2131165360,opt);
                altIcon360 = Bitmap.createScaledBitmap(icon360,altIconSize,altIconSize,true);
                icon360 = Bitmap.createScaledBitmap(icon360,iconSize,iconSize,true);
            }
        break;

        // Like group 1, group 2 reads unlocks and grid at call time, and a failed test leaves the
        // field as it was. Unlike group 1, it can also call the loadBitmaps method on the world
        // object.
        case 2:
            image406 = BitmapFactory.decodeResource(res,2131165406,opt);
            image407 = BitmapFactory.decodeResource(res,2131165407,opt);
            image415 = BitmapFactory.decodeResource(res,2131165415,opt);
            image417 = BitmapFactory.decodeResource(res,2131165417,opt);
            image419 = BitmapFactory.decodeResource(res,2131165419,opt);
            image421 = BitmapFactory.decodeResource(res,2131165421,opt);
            image413 = BitmapFactory.decodeResource(res,2131165413,opt);
            image422 = BitmapFactory.decodeResource(res,2131165422,opt);
            // grid[2][2] at 0 loads image423, image425 and all four frames337 slots together. Any
            // other value loads none of them.
            if(AppContext.GameState.grid[2][2] == 0)
            {
                image423 = BitmapFactory.decodeResource(res,2131165423,opt);
                image425 = BitmapFactory.decodeResource(res,2131165425,opt);
                sheet337 = BitmapFactory.decodeResource(res,2131165337,opt);
                // frames337 is read in rows of two 128x128 cells, so slot = row * 2 + column. For
                // example, frames337[2] is at x 0, y 128. Each frame is enlarged to 246 design
                // units, about 1.92 times.
                frames337[0] = Bitmap.createBitmap(sheet337,0,0,128,128);
                frames337[0] = Bitmap.createScaledBitmap(frames337[0],(int)(246*Assets.scale),(int)(246*Assets.scale),true);
                frames337[1] = Bitmap.createBitmap(sheet337,128,0,128,128);
                frames337[1] = Bitmap.createScaledBitmap(frames337[1],(int)(246*Assets.scale),(int)(246*Assets.scale),true);
                frames337[2] = Bitmap.createBitmap(sheet337,0,128,128,128);
                frames337[2] = Bitmap.createScaledBitmap(frames337[2],(int)(246*Assets.scale),(int)(246*Assets.scale),true);
                frames337[3] = Bitmap.createBitmap(sheet337,128,128,128,128);
                frames337[3] = Bitmap.createScaledBitmap(frames337[3],(int)(246*Assets.scale),(int)(246*Assets.scale),true);
                if (sheet337 != null)
                {
                    sheet337.recycle();
                    sheet337 = null;
                }
            }
            image424 = BitmapFactory.decodeResource(res,2131165424,opt);
            // grid[2][0] at 0 loads these four images together. recycleBitmaps case 2 releases all
            // four with no test.
            if (AppContext.GameState.grid[2][0] == 0)
            {
                image408 = BitmapFactory.decodeResource(res,2131165408,opt);
                image409 = BitmapFactory.decodeResource(res,2131165409,opt);
                image410 = BitmapFactory.decodeResource(res,2131165410,opt);
                image411 = BitmapFactory.decodeResource(res,2131165411,opt);
            }
            image412 = BitmapFactory.decodeResource(res,2131165412,opt);
            image426 = BitmapFactory.decodeResource(res,2131165426,opt);
            image428 = BitmapFactory.decodeResource(res,2131165428,opt);
            image427 = BitmapFactory.decodeResource(res,2131165427,opt);
            image429 = BitmapFactory.decodeResource(res,2131165429,opt);
            image430 = BitmapFactory.decodeResource(res,2131165430,opt);
            image414 = BitmapFactory.decodeResource(res,2131165414,opt);
            image420 = BitmapFactory.decodeResource(res,2131165420,opt);
            image418 = BitmapFactory.decodeResource(res,2131165418,opt);
            // unlocks[29] must be exactly 1 for image416. The icon272 test below only needs
            // unlocks[29] to be nonzero, so a value of 2 loads that icon but not this image.
            if (AppContext.GameState.unlocks[29] == 1)
            {
                image416 = BitmapFactory.decodeResource(res,2131165416,opt);
            }
            // recycleBitmaps case 2 releases this pair whenever unlocks[30] is not 1, so a pair
            // loaded while the flag is 0 goes at the next group 2 release.
            if ((AppContext.GameState.unlocks[30] == 0) && (AppContext.GameState.unlocks[29] != 0))
            {
                icon272 = BitmapFactory.decodeResource(res,2131165272,opt);
                altIcon272 = Bitmap.createScaledBitmap(icon272,altIconSize,altIconSize,true);
                icon272 = Bitmap.createScaledBitmap(icon272,iconSize,iconSize,true);
            }
            // recycleBitmaps case 2 releases this pair while unlocks[2] is still 0, and case 4
            // once it reaches 2.
            if(AppContext.GameState.unlocks[2] == 0)
            {
                icon321 = BitmapFactory.decodeResource(res,2131165321,opt);
                altIcon321 = Bitmap.createScaledBitmap(icon321,altIconSize,altIconSize,true);
                icon321 = Bitmap.createScaledBitmap(icon321,iconSize,iconSize,true);
            }
            // icon268 loads whenever unlocks[24] is 0, but icon267 inside loads only if its field
            // is still null. recycleBitmaps case 2 releases icon268 while unlocks[24] is 0.
            if(AppContext.GameState.unlocks[24] == 0)
            {
                icon268 = BitmapFactory.decodeResource(res,2131165268,opt);
                altIcon268 = Bitmap.createScaledBitmap(icon268,altIconSize,altIconSize,true);
                icon268 = Bitmap.createScaledBitmap(icon268,iconSize,iconSize,true);
                if (icon267 == null)
                {
                    icon267 = BitmapFactory.decodeResource(res,2131165267,opt);
                    altIcon267 = Bitmap.createScaledBitmap(icon267,altIconSize,altIconSize,true);
                    icon267 = Bitmap.createScaledBitmap(icon267,iconSize,iconSize,true); 
                }
            }
            if(AppContext.GameState.unlocks[12] == 0)
            {
                icon313 = BitmapFactory.decodeResource(res,2131165313,opt);
                altIcon313 = Bitmap.createScaledBitmap(icon313,altIconSize,altIconSize,true);
                icon313 = Bitmap.createScaledBitmap(icon313,iconSize,iconSize,true);
            }
            if(AppContext.GameState.unlocks[28] == 0)
            {
                icon287 = BitmapFactory.decodeResource(res,2131165287,opt);
                altIcon287 = Bitmap.createScaledBitmap(icon287,altIconSize,altIconSize,true);
                icon287 = Bitmap.createScaledBitmap(icon287,iconSize,iconSize,true);
            }
            // icon286 gets only the iconSize version, with no alternate. unlocks[37] then picks
            // exactly one of boxes554 and boxes555.
            if (AppContext.GameState.unlocks[19] == 0)
            {
                icon286 = BitmapFactory.decodeResource(res,2131165286,opt);
                icon286 = Bitmap.createScaledBitmap(icon286,iconSize,iconSize,true);
                if (AppContext.GameState.unlocks[37] == 0)
                {
                    boxes554 = BitmapFactory.decodeResource(res,2131165554,opt);
                    boxes554 = Bitmap.createScaledBitmap(boxes554,(int)(567*Assets.scale),(int)(775*Assets.scale),true);
                }
                else
                {
                    boxes555 = BitmapFactory.decodeResource(res,2131165555,opt);
                    boxes555 = Bitmap.createScaledBitmap(boxes555,(int)(567*Assets.scale),(int)(775*Assets.scale),true);
                }
                // The world object is reached through activity and gameView, so all three must be
                // non-null when this branch runs, or it throws NullPointerException. Groups 4 and
                // 6 and ending 2 make the same call with the same resource, and ending 1 passes a
                // different one.
                AppContext.GameState.activity.gameView.world.loadBitmaps(2131165334,res,opt);
            }
            // unlocks[23] must be 0 and unlocks[32] nonzero. icon625 gets only its iconSize copy,
            // and boxes556 is scaled to the 567x775 box size shared by all six boxes fields.
            if ((AppContext.GameState.unlocks[23] == 0) && (AppContext.GameState.unlocks[32] != 0))
            {
                icon625 = BitmapFactory.decodeResource(res,2131165625,opt);
                icon625 = Bitmap.createScaledBitmap(icon625,iconSize,iconSize,true);
                boxes556 = BitmapFactory.decodeResource(res,2131165556,opt);
                boxes556 = Bitmap.createScaledBitmap(boxes556,(int)(567*Assets.scale),(int)(775*Assets.scale),true);
                AppContext.GameState.activity.gameView.world.loadBitmaps(2131165334,res,opt);
            }
            // recycleBitmaps case 2 releases this pair whenever unlocks[27] is not 1, and it
            // releases icon287 by the same rule on unlocks[28].
            if(AppContext.GameState.unlocks[27] == 0)
            {
                icon277 = BitmapFactory.decodeResource(res,2131165277,opt);
                altIcon277 = Bitmap.createScaledBitmap(icon277,altIconSize,altIconSize,true);
                icon277 = Bitmap.createScaledBitmap(icon277,iconSize,iconSize,true);
            }
            // This is the only icon load here gated on grid[1][1] as well as a flag.
            if((AppContext.GameState.unlocks[31] == 0) && (AppContext.GameState.grid[1][1] == 1))
            {
                icon548 = BitmapFactory.decodeResource(res,2131165548,opt);
                altIcon548 = Bitmap.createScaledBitmap(icon548,altIconSize,altIconSize,true);
                icon548 = Bitmap.createScaledBitmap(icon548,iconSize,iconSize,true);
            }
        break;

        // Group 3 reloads several images that group 1 also assigns, namely image385, image388 and
        // image364. Each decode here replaces the field's reference whatever it held.
        case 3:
            image431 = BitmapFactory.decodeResource(res,2131165431,opt);
            if(AppContext.GameState.grid[1][1] == 0)
            {
                image368 = BitmapFactory.decodeResource(res,2131165368,opt);
            }
            // image369 needs grid[5][1] to equal exactly 1, so 0 and 2 both skip it.
            if(AppContext.GameState.grid[5][1] == 1)
            {
                image369 = BitmapFactory.decodeResource(res,2131165369,opt);
            }
            image385 = BitmapFactory.decodeResource(res,2131165385,opt);
            image439 = BitmapFactory.decodeResource(res,2131165439,opt);
            image432 = BitmapFactory.decodeResource(res,2131165432,opt);
            image433 = BitmapFactory.decodeResource(res,2131165433,opt);
            image434 = BitmapFactory.decodeResource(res,2131165434,opt);
            image436 = BitmapFactory.decodeResource(res,2131165436,opt);
            // frames269 is read in rows of two 256x256 cells, slot = row * 2 + column. The sheet
            // must be at least 512 square, and each frame shrinks to 165 design units, about 0.64
            // of its size.
            sheet269 = BitmapFactory.decodeResource(res,2131165269,opt);
            frames269[0] = Bitmap.createBitmap(sheet269,0,0,256,256);
            frames269[0] = Bitmap.createScaledBitmap(frames269[0],(int)(165*Assets.scale),(int)(165*Assets.scale),true);
            frames269[1] = Bitmap.createBitmap(sheet269,256,0,256,256);
            frames269[1] = Bitmap.createScaledBitmap(frames269[1],(int)(165*Assets.scale),(int)(165*Assets.scale),true);
            frames269[2] = Bitmap.createBitmap(sheet269,0,256,256,256);
            frames269[2] = Bitmap.createScaledBitmap(frames269[2],(int)(165*Assets.scale),(int)(165*Assets.scale),true);
            frames269[3] = Bitmap.createBitmap(sheet269,256,256,256,256);
            frames269[3] = Bitmap.createScaledBitmap(frames269[3],(int)(165*Assets.scale),(int)(165*Assets.scale),true);
            if (sheet269 != null)
            {
                sheet269.recycle();
                sheet269 = null;
            }
            image435 = BitmapFactory.decodeResource(res,2131165435,opt);
            image376 = BitmapFactory.decodeResource(res,2131165376,opt);
            image405 = BitmapFactory.decodeResource(res,2131165405,opt);
            image437 = BitmapFactory.decodeResource(res,2131165437,opt);
            image438 = BitmapFactory.decodeResource(res,2131165438,opt);
            image370 = BitmapFactory.decodeResource(res,2131165370,opt);
            // image388 is decoded here as in group 1, again with no null test. recycleBitmaps case
            // 3 keeps it only while the game is on with currentSub 11, and case 5 releases it with
            // no test.
            image388 = BitmapFactory.decodeResource(res,2131165388,opt);
            image374 = BitmapFactory.decodeResource(res,2131165374,opt);
            // This repeats the grid[1][1] test used for image368 above, so image364 is loaded
            // only in the same state.
            if(AppContext.GameState.grid[1][1] == 0)
            {
                image364 = BitmapFactory.decodeResource(res,2131165364,opt);
            }               
            // recycleBitmaps case 3 releases this pair while unlocks[4] is still 0, and case 1
            // once it reaches 2.
            if (AppContext.GameState.unlocks[4] == 0)
            {
                icon361 = BitmapFactory.decodeResource(res,2131165361,opt);
                altIcon361 = Bitmap.createScaledBitmap(icon361,altIconSize,altIconSize,true);
                icon361 = Bitmap.createScaledBitmap(icon361,iconSize,iconSize,true);
            }
        break;

        // Group 4 reads unlocks and grid at call time. Most of its images load with no test, and
        // recycleBitmaps case 4 releases them.
        case 4:
            image440 = BitmapFactory.decodeResource(res,2131165440,opt);
            image441 = BitmapFactory.decodeResource(res,2131165441,opt);
            image451 = BitmapFactory.decodeResource(res,2131165451,opt);
            image442 = BitmapFactory.decodeResource(res,2131165442,opt);
            image447 = BitmapFactory.decodeResource(res,2131165447,opt);
            image444 = BitmapFactory.decodeResource(res,2131165444,opt);
            image445 = BitmapFactory.decodeResource(res,2131165445,opt);
            image446 = BitmapFactory.decodeResource(res,2131165446,opt);
            image443 = BitmapFactory.decodeResource(res,2131165443,opt);
            image460 = BitmapFactory.decodeResource(res,2131165460,opt);
            image457 = BitmapFactory.decodeResource(res,2131165457,opt);
            image458 = BitmapFactory.decodeResource(res,2131165458,opt);
            // For grid[4][1], a value of 0 loads image461, image463 and image459. A value of 1
            // loads only image461, and 2 loads none of them.
            if(AppContext.GameState.grid[4][1] != 2)
            {
                image461 = BitmapFactory.decodeResource(res,2131165461,opt);
            }
            // image462 needs unlocks[20] nonzero. Group 1's icon634 needs unlocks[20] to be 0, so
            // for any one value at most one of the two is loaded.
            if(AppContext.GameState.unlocks[20] != 0)
            {
                image462 = BitmapFactory.decodeResource(res,2131165462,opt);
            }
            if(AppContext.GameState.grid[4][1] == 0)
            {
                image463 = BitmapFactory.decodeResource(res,2131165463,opt);
                image459 = BitmapFactory.decodeResource(res,2131165459,opt);
            }
            image455 = BitmapFactory.decodeResource(res,2131165455,opt);
            image456 = BitmapFactory.decodeResource(res,2131165456,opt);
            // grid[4][0] at 0 loads image454 and all ten frames621 slots together. Any other value
            // loads none of them.
            if(AppContext.GameState.grid[4][0] == 0)
            {
                image454 = BitmapFactory.decodeResource(res,2131165454,opt);
                sheet621 = BitmapFactory.decodeResource(res,2131165621,opt);
                // frames621 uses the same layout as frames384, rows of four 128x128 cells with
                // slot = row * 4 + column. The frames are enlarged to 267 design units, about 2.09
                // times, not 342.
                frames621[0] = Bitmap.createBitmap(sheet621,0,0,128,128);
                frames621[0] = Bitmap.createScaledBitmap(frames621[0],(int)(267*Assets.scale),(int)(267*Assets.scale),true);
                frames621[1] = Bitmap.createBitmap(sheet621,128,0,128,128);
                frames621[1] = Bitmap.createScaledBitmap(frames621[1],(int)(267*Assets.scale),(int)(267*Assets.scale),true);
                frames621[2] = Bitmap.createBitmap(sheet621,256,0,128,128);
                frames621[2] = Bitmap.createScaledBitmap(frames621[2],(int)(267*Assets.scale),(int)(267*Assets.scale),true);
                frames621[3] = Bitmap.createBitmap(sheet621,384,0,128,128);
                frames621[3] = Bitmap.createScaledBitmap(frames621[3],(int)(267*Assets.scale),(int)(267*Assets.scale),true);
                frames621[4] = Bitmap.createBitmap(sheet621,0,128,128,128);
                frames621[4] = Bitmap.createScaledBitmap(frames621[4],(int)(267*Assets.scale),(int)(267*Assets.scale),true);
                frames621[5] = Bitmap.createBitmap(sheet621,128,128,128,128);
                frames621[5] = Bitmap.createScaledBitmap(frames621[5],(int)(267*Assets.scale),(int)(267*Assets.scale),true);
                frames621[6] = Bitmap.createBitmap(sheet621,256,128,128,128);
                frames621[6] = Bitmap.createScaledBitmap(frames621[6],(int)(267*Assets.scale),(int)(267*Assets.scale),true);
                frames621[7] = Bitmap.createBitmap(sheet621,384,128,128,128);
                frames621[7] = Bitmap.createScaledBitmap(frames621[7],(int)(267*Assets.scale),(int)(267*Assets.scale),true);
                frames621[8] = Bitmap.createBitmap(sheet621,0,256,128,128);
                frames621[8] = Bitmap.createScaledBitmap(frames621[8],(int)(267*Assets.scale),(int)(267*Assets.scale),true);
                frames621[9] = Bitmap.createBitmap(sheet621,128,256,128,128);
                frames621[9] = Bitmap.createScaledBitmap(frames621[9],(int)(267*Assets.scale),(int)(267*Assets.scale),true);
                if (sheet621 != null)
                {
                    sheet621.recycle();
                    sheet621 = null;
                }
            }
            image452 = BitmapFactory.decodeResource(res,2131165452,opt);
            image453 = BitmapFactory.decodeResource(res,2131165453,opt);
            image448 = BitmapFactory.decodeResource(res,2131165448,opt);
            image449 = BitmapFactory.decodeResource(res,2131165449,opt);
            // Only grid[4][2] equal to 0 loads image450. loadFrames uses the same test for hint
            // 13.
            if (AppContext.GameState.grid[4][2] == 0)
            {
                image450 = BitmapFactory.decodeResource(res,2131165450,opt);
            }
            // recycleBitmaps case 4 releases this pair while unlocks[3] is still 0, and case 1
            // once it reaches 2.
            if (AppContext.GameState.unlocks[3] == 0)
            {
                icon345 = BitmapFactory.decodeResource(res,2131165345,opt);
                altIcon345 = Bitmap.createScaledBitmap(icon345,altIconSize,altIconSize,true);
                icon345 = Bitmap.createScaledBitmap(icon345,iconSize,iconSize,true);
            }
            // The unlocks[9] test gates three icon pairs together, so they are loaded or skipped as
            // a set.
            if (AppContext.GameState.unlocks[9] == 0)
            {
                icon344 = BitmapFactory.decodeResource(res,2131165344,opt);
                altIcon344 = Bitmap.createScaledBitmap(icon344,altIconSize,altIconSize,true);
                icon344 = Bitmap.createScaledBitmap(icon344,iconSize,iconSize,true);

                icon622 = BitmapFactory.decodeResource(res,2131165622,opt);
                altIcon622 = Bitmap.createScaledBitmap(icon622,altIconSize,altIconSize,true);
                icon622 = Bitmap.createScaledBitmap(icon622,iconSize,iconSize,true);

                icon623 = BitmapFactory.decodeResource(res,2131165623,opt);
                altIcon623 = Bitmap.createScaledBitmap(icon623,altIconSize,altIconSize,true);
                icon623 = Bitmap.createScaledBitmap(icon623,iconSize,iconSize,true);
            }
            // recycleBitmaps case 4 releases this pair while unlocks[10] is 0. icon350 below
            // follows the same rule with unlocks[25].
            if (AppContext.GameState.unlocks[10] == 0)
            {
                icon338 = BitmapFactory.decodeResource(res,2131165338,opt);
                altIcon338 = Bitmap.createScaledBitmap(icon338,altIconSize,altIconSize,true);
                icon338 = Bitmap.createScaledBitmap(icon338,iconSize,iconSize,true);
            }
            if (AppContext.GameState.unlocks[25] == 0)
            {
                icon350 = BitmapFactory.decodeResource(res,2131165350,opt);
                altIcon350 = Bitmap.createScaledBitmap(icon350,altIconSize,altIconSize,true);
                icon350 = Bitmap.createScaledBitmap(icon350,iconSize,iconSize,true);
            }
            // icon270 is scaled to iconSize only. unlocks[19] then picks exactly one of boxes553 and
            // boxes555.
            if (AppContext.GameState.unlocks[37] == 0)
            {
                icon270 = BitmapFactory.decodeResource(res,2131165270,opt);
                icon270 = Bitmap.createScaledBitmap(icon270,iconSize,iconSize,true);
                if (AppContext.GameState.unlocks[19] == 0)
                {
                    boxes553 = BitmapFactory.decodeResource(res,2131165553,opt);
                    boxes553 = Bitmap.createScaledBitmap(boxes553,(int)(567*Assets.scale),(int)(775*Assets.scale),true);
                }
                else
                {
                    boxes555 = BitmapFactory.decodeResource(res,2131165555,opt);
                    boxes555 = Bitmap.createScaledBitmap(boxes555,(int)(567*Assets.scale),(int)(775*Assets.scale),true);
                }
                // Same world call as in group 2, so activity, gameView and world must be non-null
                // whenever unlocks[37] is 0 here.
                AppContext.GameState.activity.gameView.world.loadBitmaps(2131165334,res,opt);
            }
        break;

        // Group 5 fills the ten frames465 slots that group 9 also writes, at a different size.
        // Whichever of the two ran last decides what the slots hold.
        case 5:
            image464 = BitmapFactory.decodeResource(res,2131165464,opt);
            image467 = BitmapFactory.decodeResource(res,2131165467,opt);
            image469 = BitmapFactory.decodeResource(res,2131165469,opt);
            image472 = BitmapFactory.decodeResource(res,2131165472,opt);
            image473 = BitmapFactory.decodeResource(res,2131165473,opt);
            image475 = BitmapFactory.decodeResource(res,2131165475,opt);
            image474 = BitmapFactory.decodeResource(res,2131165474,opt);
            image470 = BitmapFactory.decodeResource(res,2131165470,opt);
            image471 = BitmapFactory.decodeResource(res,2131165471,opt);
            image466 = BitmapFactory.decodeResource(res,2131165466,opt);
            // The sheet is read in rows of five 152x255 cells, so slot = row * 5 + column. For
            // example, frames465[7] is at x 304, y 255: row 1, column 2. The cells reach x 760 and
            // y 510, so the sheet must be at least that large.
            sheet465 = BitmapFactory.decodeResource(res,2131165465,opt);
            frames465[0] = Bitmap.createBitmap(sheet465,0,0,152,255);
            // 152x255 becomes 165x277 design units, about 1.086 on both sides. Group 9 scales the
            // same cells to 95x159.
            frames465[0] = Bitmap.createScaledBitmap(frames465[0],(int)(165*Assets.scale),(int)(277*Assets.scale),true);
            frames465[1] = Bitmap.createBitmap(sheet465,152,0,152,255);
            frames465[1] = Bitmap.createScaledBitmap(frames465[1],(int)(165*Assets.scale),(int)(277*Assets.scale),true);
            frames465[2] = Bitmap.createBitmap(sheet465,304,0,152,255);
            frames465[2] = Bitmap.createScaledBitmap(frames465[2],(int)(165*Assets.scale),(int)(277*Assets.scale),true);
            frames465[3] = Bitmap.createBitmap(sheet465,456,0,152,255);
            frames465[3] = Bitmap.createScaledBitmap(frames465[3],(int)(165*Assets.scale),(int)(277*Assets.scale),true);
            frames465[4] = Bitmap.createBitmap(sheet465,608,0,152,255);
            frames465[4] = Bitmap.createScaledBitmap(frames465[4],(int)(165*Assets.scale),(int)(277*Assets.scale),true);
            frames465[5] = Bitmap.createBitmap(sheet465,0,255,152,255);
            frames465[5] = Bitmap.createScaledBitmap(frames465[5],(int)(165*Assets.scale),(int)(277*Assets.scale),true);
            frames465[6] = Bitmap.createBitmap(sheet465,152,255,152,255);
            frames465[6] = Bitmap.createScaledBitmap(frames465[6],(int)(165*Assets.scale),(int)(277*Assets.scale),true);
            frames465[7] = Bitmap.createBitmap(sheet465,304,255,152,255);
            frames465[7] = Bitmap.createScaledBitmap(frames465[7],(int)(165*Assets.scale),(int)(277*Assets.scale),true);
            frames465[8] = Bitmap.createBitmap(sheet465,456,255,152,255);
            frames465[8] = Bitmap.createScaledBitmap(frames465[8],(int)(165*Assets.scale),(int)(277*Assets.scale),true);
            frames465[9] = Bitmap.createBitmap(sheet465,608,255,152,255);
            frames465[9] = Bitmap.createScaledBitmap(frames465[9],(int)(165*Assets.scale),(int)(277*Assets.scale),true);
            if(sheet465 != null)
            {
                sheet465.recycle();
                sheet465 = null;
            }
            // These four shared images are decoded again only while grid[5][1] is 0. Otherwise
            // the copies from earlier groups are kept.
            if (AppContext.GameState.grid[5][1] == 0)
            {
                image374 = BitmapFactory.decodeResource(res,2131165374,opt);
                image391 = BitmapFactory.decodeResource(res,2131165391,opt);
                image385 = BitmapFactory.decodeResource(res,2131165385,opt);
                image388 = BitmapFactory.decodeResource(res,2131165388,opt);
            }
            image468 = BitmapFactory.decodeResource(res,2131165468,opt);
            // recycleBitmaps case 5 releases this pair while unlocks[13] is still 0. icon363 below
            // follows the same rule with unlocks[36].
            if(AppContext.GameState.unlocks[13] == 0)
            {
                icon310 = BitmapFactory.decodeResource(res,2131165310,opt);
                altIcon310 = Bitmap.createScaledBitmap(icon310,altIconSize,altIconSize,true);
                icon310 = Bitmap.createScaledBitmap(icon310,iconSize,iconSize,true);
            }
            if(AppContext.GameState.unlocks[36] == 0)
            {
                icon363 = BitmapFactory.decodeResource(res,2131165363,opt);
                altIcon363 = Bitmap.createScaledBitmap(icon363,altIconSize,altIconSize,true);
                icon363 = Bitmap.createScaledBitmap(icon363,iconSize,iconSize,true);
            }
        break;

        // Group 6 reads unlocks at call time. Exactly one of image477 and image484 is decoded on
        // each call, and recycleBitmaps case 6 keeps both only while the game is on with
        // currentSub 1.
        case 6:
            // A unlocks[34] value of 2 loads image477, the alternate of ToolPanel's stage 1. Any
            // other value loads image484, its plain version, instead. Stage 2's image476 always loads.
            if((AppContext.GameState.unlocks[34] == 2)) 
            {
                image477 = BitmapFactory.decodeResource(res,2131165477,opt);
            }
            else
            {
                image484 = BitmapFactory.decodeResource(res,2131165484,opt);
            }
            image476 = BitmapFactory.decodeResource(res,2131165476,opt);
            image482 = BitmapFactory.decodeResource(res,2131165482,opt);
            image478 = BitmapFactory.decodeResource(res,2131165478,opt);
            image480 = BitmapFactory.decodeResource(res,2131165480,opt);
            image483 = BitmapFactory.decodeResource(res,2131165483,opt);
            image479 = BitmapFactory.decodeResource(res,2131165479,opt);
            image481 = BitmapFactory.decodeResource(res,2131165481,opt);
            // icon319 gets only its iconSize copy. With boxes557 at the shared 567x775 box size,
            // this branch also makes the same world call as groups 2 and 4.
            if((AppContext.GameState.unlocks[33] == 0) )
            {
                icon319 = BitmapFactory.decodeResource(res,2131165319,opt);
                icon319 = Bitmap.createScaledBitmap(icon319,iconSize,iconSize,true);
                boxes557 = BitmapFactory.decodeResource(res,2131165557,opt);
                boxes557 = Bitmap.createScaledBitmap(boxes557,(int)(567*Assets.scale),(int)(775*Assets.scale),true);
                AppContext.GameState.activity.gameView.world.loadBitmaps(2131165334,res,opt);
            }
            // recycleBitmaps case 6 releases this pair while unlocks[34] is 0, and case 7 once it
            // reaches 2.
            if((AppContext.GameState.unlocks[34] == 0) )
            {
                icon318 = BitmapFactory.decodeResource(res,2131165318,opt);
                altIcon318 = Bitmap.createScaledBitmap(icon318,altIconSize,altIconSize,true);
                icon318 = Bitmap.createScaledBitmap(icon318,iconSize,iconSize,true);
            }
            // recycleBitmaps case 6 releases this pair while unlocks[35] is still 0.
            if((AppContext.GameState.unlocks[35] == 0) )
            {
                icon620 = BitmapFactory.decodeResource(res,2131165620,opt);
                altIcon620 = Bitmap.createScaledBitmap(icon620,altIconSize,altIconSize,true);
                icon620 = Bitmap.createScaledBitmap(icon620,iconSize,iconSize,true);
            }
        break;

        // Group 7 reads unlocks at call time, mostly with exact comparisons against 0 or 2, and
        // loads its larger list of images with no test.
        case 7:
            image485 = BitmapFactory.decodeResource(res,2131165485,opt);
            image486 = BitmapFactory.decodeResource(res,2131165486,opt);
            image505 = BitmapFactory.decodeResource(res,2131165505,opt);
            // For unlocks[36], a value of 0 loads only image503 and 2 loads only image504. A value
            // of 1, or any value other than 0 and 2, loads both.
            if(AppContext.GameState.unlocks[36] != 2 )
            {
                image503 = BitmapFactory.decodeResource(res,2131165503,opt);
            }
            if(AppContext.GameState.unlocks[36] != 0 )
            {
                image504 = BitmapFactory.decodeResource(res,2131165504,opt);
            }
            // Any unlocks[22] value except 2 loads image488. The next test needs the same flag to
            // be nonzero for image489, so 0 loads only image488, and 1 loads both when unlocks[31]
            // is not 2.
            if(AppContext.GameState.unlocks[22] != 2 )
            {
               image488 = BitmapFactory.decodeResource(res,2131165488,opt);
            }
            // image489 needs unlocks[22] set and unlocks[31] not yet 2. image490 and image491 then
            // need unlocks[31] set and unlocks[32] still 0.
            if((AppContext.GameState.unlocks[22] != 0) && (AppContext.GameState.unlocks[31] != 2))
            {
                image489 = BitmapFactory.decodeResource(res,2131165489,opt);
            }
            if((AppContext.GameState.unlocks[31] != 0) && (AppContext.GameState.unlocks[32] == 0))
            {
                image490 = BitmapFactory.decodeResource(res,2131165490,opt);
                image491 = BitmapFactory.decodeResource(res,2131165491,opt);
            }
            // image492 needs only unlocks[31] nonzero. image490 and image491 above also need
            // unlocks[32] to be 0.
            if(AppContext.GameState.unlocks[31] != 0 )
            {
                image492 = BitmapFactory.decodeResource(res,2131165492,opt);
            }
            image500 = BitmapFactory.decodeResource(res,2131165500,opt);
            image501 = BitmapFactory.decodeResource(res,2131165501,opt);
            image502 = BitmapFactory.decodeResource(res,2131165502,opt);
            image499 = BitmapFactory.decodeResource(res,2131165499,opt);
            image493 = BitmapFactory.decodeResource(res,2131165493,opt);
            image487 = BitmapFactory.decodeResource(res,2131165487,opt);
            image498 = BitmapFactory.decodeResource(res,2131165498,opt);
            image495 = BitmapFactory.decodeResource(res,2131165495,opt);
            image496 = BitmapFactory.decodeResource(res,2131165496,opt);
            image497 = BitmapFactory.decodeResource(res,2131165497,opt);
            image509 = BitmapFactory.decodeResource(res,2131165509,opt);
            image510 = BitmapFactory.decodeResource(res,2131165510,opt);
            image506 = BitmapFactory.decodeResource(res,2131165506,opt);
            image507 = BitmapFactory.decodeResource(res,2131165507,opt);
            image508 = BitmapFactory.decodeResource(res,2131165508,opt);
            // sheet494 is cut with the same five-by-two grid of 152x255 cells as sheet465. Each
            // frame shrinks to 70x117 design units, about 0.46 of its size.
            sheet494 = BitmapFactory.decodeResource(res,2131165494,opt);
            frames494[0] = Bitmap.createBitmap(sheet494,0,0,152,255);
            frames494[0] = Bitmap.createScaledBitmap(frames494[0],(int)(70*Assets.scale),(int)(117*Assets.scale),true);
            frames494[1] = Bitmap.createBitmap(sheet494,152,0,152,255);
            frames494[1] = Bitmap.createScaledBitmap(frames494[1],(int)(70*Assets.scale),(int)(117*Assets.scale),true);
            frames494[2] = Bitmap.createBitmap(sheet494,304,0,152,255);
            frames494[2] = Bitmap.createScaledBitmap(frames494[2],(int)(70*Assets.scale),(int)(117*Assets.scale),true);
            frames494[3] = Bitmap.createBitmap(sheet494,456,0,152,255);
            frames494[3] = Bitmap.createScaledBitmap(frames494[3],(int)(70*Assets.scale),(int)(117*Assets.scale),true);
            frames494[4] = Bitmap.createBitmap(sheet494,608,0,152,255);
            frames494[4] = Bitmap.createScaledBitmap(frames494[4],(int)(70*Assets.scale),(int)(117*Assets.scale),true);
            frames494[5] = Bitmap.createBitmap(sheet494,0,255,152,255);
            frames494[5] = Bitmap.createScaledBitmap(frames494[5],(int)(70*Assets.scale),(int)(117*Assets.scale),true);
            frames494[6] = Bitmap.createBitmap(sheet494,152,255,152,255);
            frames494[6] = Bitmap.createScaledBitmap(frames494[6],(int)(70*Assets.scale),(int)(117*Assets.scale),true);
            frames494[7] = Bitmap.createBitmap(sheet494,304,255,152,255);
            frames494[7] = Bitmap.createScaledBitmap(frames494[7],(int)(70*Assets.scale),(int)(117*Assets.scale),true);
            frames494[8] = Bitmap.createBitmap(sheet494,456,255,152,255);
            frames494[8] = Bitmap.createScaledBitmap(frames494[8],(int)(70*Assets.scale),(int)(117*Assets.scale),true);
            frames494[9] = Bitmap.createBitmap(sheet494,608,255,152,255);
            frames494[9] = Bitmap.createScaledBitmap(frames494[9],(int)(70*Assets.scale),(int)(117*Assets.scale),true);
            if(sheet494 != null)
            {
                sheet494.recycle();
                sheet494 = null;
            }
            // recycleBitmaps case 7 releases this pair while unlocks[21] is still 0, and case 1
            // once it reaches 2.
            if (AppContext.GameState.unlocks[21] == 0)
            {
                icon359 = BitmapFactory.decodeResource(res,2131165359,opt);
                altIcon359 = Bitmap.createScaledBitmap(icon359,altIconSize,altIconSize,true);
                icon359 = Bitmap.createScaledBitmap(icon359,iconSize,iconSize,true);
            }
            // recycleBitmaps case 7 releases this pair while unlocks[32] is 0, and case 2 once it
            // reaches 2.
            if((AppContext.GameState.unlocks[32] == 0) )
            {
                icon549 = BitmapFactory.decodeResource(res,2131165549,opt);
                altIcon549 = Bitmap.createScaledBitmap(icon549,altIconSize,altIconSize,true);
                icon549 = Bitmap.createScaledBitmap(icon549,iconSize,iconSize,true);
            }
            // recycleBitmaps case 7 releases this pair whenever unlocks[39] is not 1, so values 0
            // and 2 both lead to release.
            if((AppContext.GameState.unlocks[39] == 0) )
            {
                icon547 = BitmapFactory.decodeResource(res,2131165547,opt);
                altIcon547 = Bitmap.createScaledBitmap(icon547,altIconSize,altIconSize,true);
                icon547 = Bitmap.createScaledBitmap(icon547,iconSize,iconSize,true);
            }
        break;

        // Group 8 reads unlocks and grid at call time. It fills frames514 and frames527, whose
        // slots stay as they were when their tests fail.
        case 8:
            image511 = BitmapFactory.decodeResource(res,2131165511,opt);
            // image525 needs unlocks[33] to equal exactly 1. The same test is part of the condition
            // for image524 below.
            if (AppContext.GameState.unlocks[33] == 1)
            {
                image525 = BitmapFactory.decodeResource(res,2131165525,opt);
            }
            // recycleBitmaps case 8 releases image528 and image529 when currentSub is 15 or the
            // game is off, the reverse of the rule for image525.
            image528 = BitmapFactory.decodeResource(res,2131165528,opt);
            image529 = BitmapFactory.decodeResource(res,2131165529,opt);
            image512 = BitmapFactory.decodeResource(res,2131165512,opt);
            image517 = BitmapFactory.decodeResource(res,2131165517,opt);
            image530 = BitmapFactory.decodeResource(res,2131165530,opt);
            image537 = BitmapFactory.decodeResource(res,2131165537,opt);
            // grid[1][2] equal to 2 picks image532, and every other value picks image531.
            // Exactly one of the two is assigned.
            if (AppContext.GameState.grid[1][2] == 2)
            {
                image532 = BitmapFactory.decodeResource(res,2131165532,opt);
            }
            else
            {
                image531 = BitmapFactory.decodeResource(res,2131165531,opt);
            }
            image533 = BitmapFactory.decodeResource(res,2131165533,opt);
            image536 = BitmapFactory.decodeResource(res,2131165536,opt);
            image534 = BitmapFactory.decodeResource(res,2131165534,opt);
            image535 = BitmapFactory.decodeResource(res,2131165535,opt);
            image513 = BitmapFactory.decodeResource(res,2131165513,opt);
            image518 = BitmapFactory.decodeResource(res,2131165518,opt);
            // grid[8][0] at 0 loads image523. The test below also loads image524 for grid[8][0]
            // values 0 and 1, but only while unlocks[33] is exactly 1.
            if(AppContext.GameState.grid[8][0] == 0 )
            {
                image523 = BitmapFactory.decodeResource(res,2131165523,opt);
            }
            // Both conditions must hold. grid[8][0] values 0 and 1 pass, but only while
            // unlocks[33] is exactly 1.
            if((AppContext.GameState.grid[8][0] != 2 )  && (AppContext.GameState.unlocks[33] == 1) )
            {
                image524 = BitmapFactory.decodeResource(res,2131165524,opt);
            }
            // grid[8][1] at 0 loads image515 and all twelve frames514 slots. Group 1's image390
            // needs grid[8][1] to be 1, so the two never load for the same value.
            if( AppContext.GameState.grid[8][1] == 0 )
            {
                image515 = BitmapFactory.decodeResource(res,2131165515,opt);
                sheet514 = BitmapFactory.decodeResource(res,2131165514,opt);
                // Ten 61x100 cells lie in two rows of five, at x 0, 63, 125, 187, 249 on the first
                // row and 0, 62, 125, 187, 249 on the second. The row crops need the sheet to be
                // at least 310 wide (249 + 61). Each cell is enlarged to 130x213, about 2.13
                // times.
                frames514[0] = Bitmap.createBitmap(sheet514,0,0,61,100);
                frames514[0] = Bitmap.createScaledBitmap(frames514[0],(int)(130*Assets.scale),(int)(213*Assets.scale),true);
                frames514[1] = Bitmap.createBitmap(sheet514,63,0,61,100);
                frames514[1] = Bitmap.createScaledBitmap(frames514[1],(int)(130*Assets.scale),(int)(213*Assets.scale),true);
                frames514[2] = Bitmap.createBitmap(sheet514,125,0,61,100);
                frames514[2] = Bitmap.createScaledBitmap(frames514[2],(int)(130*Assets.scale),(int)(213*Assets.scale),true);
                frames514[3] = Bitmap.createBitmap(sheet514,187,0,61,100);
                frames514[3] = Bitmap.createScaledBitmap(frames514[3],(int)(130*Assets.scale),(int)(213*Assets.scale),true);
                frames514[4] = Bitmap.createBitmap(sheet514,249,0,61,100);
                frames514[4] = Bitmap.createScaledBitmap(frames514[4],(int)(130*Assets.scale),(int)(213*Assets.scale),true);
                frames514[5] = Bitmap.createBitmap(sheet514,0,100,61,100);
                frames514[5] = Bitmap.createScaledBitmap(frames514[5],(int)(130*Assets.scale),(int)(213*Assets.scale),true);
                frames514[6] = Bitmap.createBitmap(sheet514,62,100,61,100);
                frames514[6] = Bitmap.createScaledBitmap(frames514[6],(int)(130*Assets.scale),(int)(213*Assets.scale),true);
                frames514[7] = Bitmap.createBitmap(sheet514,125,100,61,100);
                frames514[7] = Bitmap.createScaledBitmap(frames514[7],(int)(130*Assets.scale),(int)(213*Assets.scale),true);
                frames514[8] = Bitmap.createBitmap(sheet514,187,100,61,100);
                frames514[8] = Bitmap.createScaledBitmap(frames514[8],(int)(130*Assets.scale),(int)(213*Assets.scale),true);
                frames514[9] = Bitmap.createBitmap(sheet514,249,100,61,100);
                frames514[9] = Bitmap.createScaledBitmap(frames514[9],(int)(130*Assets.scale),(int)(213*Assets.scale),true);
                // Slots 10 and 11 are 365x100 strips at y 200 and 300, so the sheet must be at
                // least 365 wide and 400 tall. They are enlarged to 495x136, about 1.36 times.
                frames514[10] = Bitmap.createBitmap(sheet514,0,200,365,100);
                frames514[10] = Bitmap.createScaledBitmap(frames514[10],(int)(495*Assets.scale),(int)(136*Assets.scale),true);
                frames514[11] = Bitmap.createBitmap(sheet514,0,300,365,100);
                frames514[11] = Bitmap.createScaledBitmap(frames514[11],(int)(495*Assets.scale),(int)(136*Assets.scale),true);
                if(sheet514 != null)
                {
                    sheet514.recycle();
                    sheet514 = null;
                } 
            }
            image516 = BitmapFactory.decodeResource(res,2131165516,opt);
            // These load only while grid[8][3] is 0. image519 stays at its decoded size, while
            // the other three are scaled to 986, 711 and 436, each 275 design units smaller than
            // the one before.
            if( AppContext.GameState.grid[8][3] == 0 )
            {
                image519 = BitmapFactory.decodeResource(res,2131165519,opt);
                image520 = BitmapFactory.decodeResource(res,2131165520,opt);
                image520 = Bitmap.createScaledBitmap(image520,(int)(986*Assets.scale),(int)(986*Assets.scale),true);
                image521 = BitmapFactory.decodeResource(res,2131165521,opt);
                image521 = Bitmap.createScaledBitmap(image521,(int)(711*Assets.scale),(int)(711*Assets.scale),true);
                image522 = BitmapFactory.decodeResource(res,2131165522,opt);
                image522 = Bitmap.createScaledBitmap(image522,(int)(436*Assets.scale),(int)(436*Assets.scale),true);
            }
            // Any grid[8][0] value except 2 loads these frames.
            if( AppContext.GameState.grid[8][0] != 2 )
            {
                image526 = BitmapFactory.decodeResource(res,2131165526,opt);
                // The sheet is read in rows of four 256x256 cells, so slot = row * 4 + column, and
                // only seven are taken. frames527[6] is at x 512, y 256, and the cells need a
                // sheet at least 1024x512. Each shrinks to 150 design units, about 0.59 of its
                // size.
                sheet527 = BitmapFactory.decodeResource(res,2131165527,opt);
                frames527[0] = Bitmap.createBitmap(sheet527,0,0,256,256);
                frames527[0] = Bitmap.createScaledBitmap(frames527[0],(int)(150*Assets.scale),(int)(150*Assets.scale),true);
                frames527[1] = Bitmap.createBitmap(sheet527,256,0,256,256);
                frames527[1] = Bitmap.createScaledBitmap(frames527[1],(int)(150*Assets.scale),(int)(150*Assets.scale),true);
                frames527[2] = Bitmap.createBitmap(sheet527,512,0,256,256);
                frames527[2] = Bitmap.createScaledBitmap(frames527[2],(int)(150*Assets.scale),(int)(150*Assets.scale),true);
                frames527[3] = Bitmap.createBitmap(sheet527,768,0,256,256);
                frames527[3] = Bitmap.createScaledBitmap(frames527[3],(int)(150*Assets.scale),(int)(150*Assets.scale),true);
                frames527[4] = Bitmap.createBitmap(sheet527,0,256,256,256);
                frames527[4] = Bitmap.createScaledBitmap(frames527[4],(int)(150*Assets.scale),(int)(150*Assets.scale),true);
                frames527[5] = Bitmap.createBitmap(sheet527,256,256,256,256);
                frames527[5] = Bitmap.createScaledBitmap(frames527[5],(int)(150*Assets.scale),(int)(150*Assets.scale),true);
                frames527[6] = Bitmap.createBitmap(sheet527,512,256,256,256);
                frames527[6] = Bitmap.createScaledBitmap(frames527[6],(int)(150*Assets.scale),(int)(150*Assets.scale),true);
                if (sheet527 != null)
                {
                    sheet527.recycle();
                    sheet527 = null;
                }
            }
            // unlocks[6] at 0 loads this pair, while group 1's image372 block needs unlocks[6]
            // nonzero. recycleBitmaps case 8 releases it while unlocks[6] is 0, and case 1 once it
            // is 2.
            if (AppContext.GameState.unlocks[6] == 0)
            {
                icon362 = BitmapFactory.decodeResource(res,2131165362,opt);
                altIcon362 = Bitmap.createScaledBitmap(icon362,altIconSize,altIconSize,true);
                icon362 = Bitmap.createScaledBitmap(icon362,iconSize,iconSize,true);
            }
            // The unlocks[15] test gates four icon pairs, which are loaded or skipped together.
            if(AppContext.GameState.unlocks[15] == 0)
            {
                icon309 = BitmapFactory.decodeResource(res,2131165309,opt);
                altIcon309 = Bitmap.createScaledBitmap(icon309,altIconSize,altIconSize,true);
                icon309 = Bitmap.createScaledBitmap(icon309,iconSize,iconSize,true);

                icon312 = BitmapFactory.decodeResource(res,2131165312,opt);
                altIcon312 = Bitmap.createScaledBitmap(icon312,altIconSize,altIconSize,true);
                icon312 = Bitmap.createScaledBitmap(icon312,iconSize,iconSize,true);

                icon311 = BitmapFactory.decodeResource(res,2131165311,opt);
                altIcon311 = Bitmap.createScaledBitmap(icon311,altIconSize,altIconSize,true);
                icon311 = Bitmap.createScaledBitmap(icon311,iconSize,iconSize,true);

                icon307 = BitmapFactory.decodeResource(res,2131165307,opt);
                altIcon307 = Bitmap.createScaledBitmap(icon307,altIconSize,altIconSize,true);
                icon307 = Bitmap.createScaledBitmap(icon307,iconSize,iconSize,true);
            }
            // recycleBitmaps case 8 releases this pair while unlocks[29] is 0, and case 2 once it
            // reaches 2.
            if(AppContext.GameState.unlocks[29] == 0)
            {
                icon271 = BitmapFactory.decodeResource(res,2131165271,opt);
                altIcon271 = Bitmap.createScaledBitmap(icon271,altIconSize,altIconSize,true);
                icon271 = Bitmap.createScaledBitmap(icon271,iconSize,iconSize,true);
            }
        break;

        // Group 9 loads its images with no test, then refills frames465 from the same sheet as
        // group 5.
        case 9:
            image538 = BitmapFactory.decodeResource(res,2131165538,opt);
            image539 = BitmapFactory.decodeResource(res,2131165539,opt);
            image540 = BitmapFactory.decodeResource(res,2131165540,opt);
            image541 = BitmapFactory.decodeResource(res,2131165541,opt);
            image543 = BitmapFactory.decodeResource(res,2131165543,opt);
            image544 = BitmapFactory.decodeResource(res,2131165544,opt);
            image545 = BitmapFactory.decodeResource(res,2131165545,opt);
            image546 = BitmapFactory.decodeResource(res,2131165546,opt);
            image542 = BitmapFactory.decodeResource(res,2131165542,opt);
            // Same cells and slots as group 5, but each frame ends 95x159 design units, about
            // 0.625 of its crop. Calling group 9 after group 5 replaces group 5's larger frames in
            // the shared array.
            sheet465 = BitmapFactory.decodeResource(res,2131165465,opt);
            frames465[0] = Bitmap.createBitmap(sheet465,0,0,152,255);
            frames465[0] = Bitmap.createScaledBitmap(frames465[0],(int)(95*Assets.scale),(int)(159*Assets.scale),true);
            frames465[1] = Bitmap.createBitmap(sheet465,152,0,152,255);
            frames465[1] = Bitmap.createScaledBitmap(frames465[1],(int)(95*Assets.scale),(int)(159*Assets.scale),true);
            frames465[2] = Bitmap.createBitmap(sheet465,304,0,152,255);
            frames465[2] = Bitmap.createScaledBitmap(frames465[2],(int)(95*Assets.scale),(int)(159*Assets.scale),true);
            frames465[3] = Bitmap.createBitmap(sheet465,456,0,152,255);
            frames465[3] = Bitmap.createScaledBitmap(frames465[3],(int)(95*Assets.scale),(int)(159*Assets.scale),true);
            frames465[4] = Bitmap.createBitmap(sheet465,608,0,152,255);
            frames465[4] = Bitmap.createScaledBitmap(frames465[4],(int)(95*Assets.scale),(int)(159*Assets.scale),true);
            frames465[5] = Bitmap.createBitmap(sheet465,0,255,152,255);
            frames465[5] = Bitmap.createScaledBitmap(frames465[5],(int)(95*Assets.scale),(int)(159*Assets.scale),true);
            frames465[6] = Bitmap.createBitmap(sheet465,152,255,152,255);
            frames465[6] = Bitmap.createScaledBitmap(frames465[6],(int)(95*Assets.scale),(int)(159*Assets.scale),true);
            frames465[7] = Bitmap.createBitmap(sheet465,304,255,152,255);
            frames465[7] = Bitmap.createScaledBitmap(frames465[7],(int)(95*Assets.scale),(int)(159*Assets.scale),true);
            frames465[8] = Bitmap.createBitmap(sheet465,456,255,152,255);
            frames465[8] = Bitmap.createScaledBitmap(frames465[8],(int)(95*Assets.scale),(int)(159*Assets.scale),true);
            frames465[9] = Bitmap.createBitmap(sheet465,608,255,152,255);
            frames465[9] = Bitmap.createScaledBitmap(frames465[9],(int)(95*Assets.scale),(int)(159*Assets.scale),true);
            if(sheet465 != null)
            {
                sheet465.recycle();
                sheet465 = null;
            }
        break;

        // Group 100 reads no flags, so every call decodes the same set. Each crop is scaled in a
        // single expression, and only the scaled result is stored in a field.
        case 100:
            image629 = BitmapFactory.decodeResource(res,2131165629,opt);
            sheet630 = BitmapFactory.decodeResource(res,2131165630,opt);
            // 1024x400 becomes 1200x469, about 1.172 on both sides. The inner createBitmap result
            // is not kept in any field.
            piece630X0Y0 = Bitmap.createScaledBitmap(Bitmap.createBitmap(sheet630,0,0,1024,400),(int)(1200*Assets.scale),(int)(469*Assets.scale),true);
            // The four 450x150 strips at y 400, 550, 700 and 850 each become 527x176, about 1.17
            // times. The sheet must be at least 1000 tall for the last one (850 + 150).
            piece630X0Y400 = Bitmap.createScaledBitmap(Bitmap.createBitmap(sheet630,0,400,450,150),(int)(527*Assets.scale),(int)(176*Assets.scale),true);
            piece630X0Y700 = Bitmap.createScaledBitmap(Bitmap.createBitmap(sheet630,0,700,450,150),(int)(527*Assets.scale),(int)(176*Assets.scale),true);
            piece630X0Y550 = Bitmap.createScaledBitmap(Bitmap.createBitmap(sheet630,0,550,450,150),(int)(527*Assets.scale),(int)(176*Assets.scale),true);
            piece630X0Y850 = Bitmap.createScaledBitmap(Bitmap.createBitmap(sheet630,0,850,450,150),(int)(527*Assets.scale),(int)(176*Assets.scale),true);
            // The six 200x200 squares at x 450 and 650 reach x 850 and y 1000. They are scaled by
            // scale alone, so at scale 1 they keep their decoded size.
            piece630X450Y400 = Bitmap.createScaledBitmap(Bitmap.createBitmap(sheet630,450,400,200,200),(int)(200*Assets.scale),(int)(200*Assets.scale),true);
            piece630X650Y400 = Bitmap.createScaledBitmap(Bitmap.createBitmap(sheet630,650,400,200,200),(int)(200*Assets.scale),(int)(200*Assets.scale),true);
            piece630X450Y600 = Bitmap.createScaledBitmap(Bitmap.createBitmap(sheet630,450,600,200,200),(int)(200*Assets.scale),(int)(200*Assets.scale),true);
            piece630X650Y600 = Bitmap.createScaledBitmap(Bitmap.createBitmap(sheet630,650,600,200,200),(int)(200*Assets.scale),(int)(200*Assets.scale),true);
            piece630X450Y800 = Bitmap.createScaledBitmap(Bitmap.createBitmap(sheet630,450,800,200,200),(int)(200*Assets.scale),(int)(200*Assets.scale),true);
            piece630X650Y800 = Bitmap.createScaledBitmap(Bitmap.createBitmap(sheet630,650,800,200,200),(int)(200*Assets.scale),(int)(200*Assets.scale),true);
            // Recycled after the last of its eleven crops. Every crop here is smaller than the
            // sheet, so none of them shares the recycled bitmap.
            sheet630.recycle();
            sheet630 = null;

            sheet628 = BitmapFactory.decodeResource(res,2131165628,opt);
            piece628X0Y0 = Bitmap.createScaledBitmap(Bitmap.createBitmap(sheet628,0,0,200,200),(int)(200*Assets.scale),(int)(200*Assets.scale),true);
            piece628X200Y0 = Bitmap.createScaledBitmap(Bitmap.createBitmap(sheet628,200,0,200,200),(int)(200*Assets.scale),(int)(200*Assets.scale),true);
            sheet628.recycle();
            sheet628 = null;

            // These three are whole resources, each decoded and then replaced by a 170 design unit
            // square copy.
            image273 = BitmapFactory.decodeResource(res,2131165273,opt);
            image273 = Bitmap.createScaledBitmap(image273,(int)(170*Assets.scale),(int)(170*Assets.scale),true);
            image275 = BitmapFactory.decodeResource(res,2131165275,opt);
            image275 = Bitmap.createScaledBitmap(image275,(int)(170*Assets.scale),(int)(170*Assets.scale),true);
            image274 = BitmapFactory.decodeResource(res,2131165274,opt);
            image274 = Bitmap.createScaledBitmap(image274,(int)(170*Assets.scale),(int)(170*Assets.scale),true);
        break;

        case 101:
            // Only page values 0, 9, 19 and 29 load anything, and each fills its own range
            // of slots. 0 fills slots 0 to 18, 9 fills 19 to 28, 19 fills 29 to 44 and 29 fills 45
            // to 51. Any other index leaves pageImages as it was.
            if (GameConfig.page == 0)
            {
                // Page 0 fills nineteen slots. Slot 18 decodes the same resource as slot 8, and
                // each decode returns a separate bitmap.
                pageImages[0] = BitmapFactory.decodeResource(res,2131165573,opt);
                pageImages[1] = BitmapFactory.decodeResource(res,2131165574,opt);
                pageImages[2] = BitmapFactory.decodeResource(res,2131165575,opt);
                pageImages[3] = BitmapFactory.decodeResource(res,2131165576,opt);
                pageImages[4] = BitmapFactory.decodeResource(res,2131165577,opt);
                pageImages[5] = BitmapFactory.decodeResource(res,2131165578,opt);
                pageImages[6] = BitmapFactory.decodeResource(res,2131165579,opt);
                pageImages[7] = BitmapFactory.decodeResource(res,2131165580,opt);
                // Slot 8 decodes the same resource as slots 18, 28 and 44 and endingImages[7].
                // Each decode yields its own bitmap for that slot.
                pageImages[8] = BitmapFactory.decodeResource(res,2131165276,opt);
                pageImages[9] = BitmapFactory.decodeResource(res,2131165581,opt);
                pageImages[10] = BitmapFactory.decodeResource(res,2131165582,opt);
                pageImages[11] = BitmapFactory.decodeResource(res,2131165583,opt);
                pageImages[12] = BitmapFactory.decodeResource(res,2131165584,opt);
                pageImages[13] = BitmapFactory.decodeResource(res,2131165585,opt);
                pageImages[14] = BitmapFactory.decodeResource(res,2131165586,opt);
                pageImages[15] = BitmapFactory.decodeResource(res,2131165587,opt);
                pageImages[16] = BitmapFactory.decodeResource(res,2131165588,opt);
                pageImages[17] = BitmapFactory.decodeResource(res,2131165589,opt);
                pageImages[18] = BitmapFactory.decodeResource(res,2131165276,opt);
            }
            if (GameConfig.page == 9)
            {
                // Slots 21 and 22 decode the same two resources as slots 19 and 20, again as
                // separate bitmaps, so each slot can be recycled on its own.
                pageImages[19] = BitmapFactory.decodeResource(res,2131165590,opt);
                pageImages[20] = BitmapFactory.decodeResource(res,2131165591,opt);
                pageImages[21] = BitmapFactory.decodeResource(res,2131165590,opt);
                pageImages[22] = BitmapFactory.decodeResource(res,2131165591,opt);
                pageImages[23] = BitmapFactory.decodeResource(res,2131165592,opt);
                pageImages[24] = BitmapFactory.decodeResource(res,2131165593,opt);
                pageImages[25] = BitmapFactory.decodeResource(res,2131165594,opt);
                pageImages[26] = BitmapFactory.decodeResource(res,2131165595,opt);
                pageImages[27] = BitmapFactory.decodeResource(res,2131165596,opt);
                pageImages[28] = BitmapFactory.decodeResource(res,2131165276,opt);
            }
            if (GameConfig.page == 19)
            {
                // Page 19 fills the largest block, sixteen slots, and ends at slot 44 with the
                // resource shared with slots 8, 18 and 28.
                pageImages[29] = BitmapFactory.decodeResource(res,2131165597,opt);
                pageImages[30] = BitmapFactory.decodeResource(res,2131165604,opt);
                pageImages[31] = BitmapFactory.decodeResource(res,2131165605,opt);
                pageImages[32] = BitmapFactory.decodeResource(res,2131165606,opt);
                pageImages[33] = BitmapFactory.decodeResource(res,2131165607,opt);
                pageImages[34] = BitmapFactory.decodeResource(res,2131165608,opt);
                pageImages[35] = BitmapFactory.decodeResource(res,2131165609,opt);
                pageImages[36] = BitmapFactory.decodeResource(res,2131165610,opt);
                pageImages[37] = BitmapFactory.decodeResource(res,2131165611,opt);
                pageImages[38] = BitmapFactory.decodeResource(res,2131165598,opt);
                pageImages[39] = BitmapFactory.decodeResource(res,2131165599,opt);
                pageImages[40] = BitmapFactory.decodeResource(res,2131165600,opt);
                pageImages[41] = BitmapFactory.decodeResource(res,2131165601,opt);
                pageImages[42] = BitmapFactory.decodeResource(res,2131165602,opt);
                pageImages[43] = BitmapFactory.decodeResource(res,2131165603,opt);
                pageImages[44] = BitmapFactory.decodeResource(res,2131165276,opt);
            }
            if (GameConfig.page == 29)
            {
                // Page 29 fills the last seven slots, 45 to 51. It is the only page block that
                // does not end with the resource decoded at slots 18, 28 and 44.
                pageImages[45] = BitmapFactory.decodeResource(res,2131165612,opt);
                pageImages[46] = BitmapFactory.decodeResource(res,2131165613,opt);
                pageImages[47] = BitmapFactory.decodeResource(res,2131165614,opt);
                pageImages[48] = BitmapFactory.decodeResource(res,2131165615,opt);
                pageImages[49] = BitmapFactory.decodeResource(res,2131165616,opt);
                pageImages[50] = BitmapFactory.decodeResource(res,2131165617,opt);
                pageImages[51] = BitmapFactory.decodeResource(res,2131165618,opt);
            }
        break;

        case 102:
            // Ending 1 loads one image and calls loadBitmaps with a different resource than the
            // other call sites. Ending 2 fills all ten endingImages slots. Any other ending
            // loads nothing.
            if (GameConfig.ending == 1)
            {
                // recycleBitmaps case 102 releases image323 and every endingImages slot, and calls
                // the world's recycleBitmaps, whatever ending was loaded.
                image323 = BitmapFactory.decodeResource(res,2131165323,opt);
                AppContext.GameState.activity.gameView.world.loadBitmaps(2131165335,res,opt);
            }
            else if (GameConfig.ending == 2)
            {
                // Ten separate decodes, one per slot. Slot 7 uses the resource also decoded at
                // pageImages slots 8, 18, 28 and 44.
                endingImages[0] = BitmapFactory.decodeResource(res,2131165324,opt);
                endingImages[1] = BitmapFactory.decodeResource(res,2131165325,opt);
                endingImages[2] = BitmapFactory.decodeResource(res,2131165326,opt);
                endingImages[3] = BitmapFactory.decodeResource(res,2131165327,opt);
                endingImages[4] = BitmapFactory.decodeResource(res,2131165328,opt);
                endingImages[5] = BitmapFactory.decodeResource(res,2131165329,opt);
                endingImages[6] = BitmapFactory.decodeResource(res,2131165330,opt);
                endingImages[7] = BitmapFactory.decodeResource(res,2131165276,opt);
                endingImages[8] = BitmapFactory.decodeResource(res,2131165333,opt);
                endingImages[9] = BitmapFactory.decodeResource(res,2131165332,opt);
                AppContext.GameState.activity.gameView.world.loadBitmaps(2131165334,res,opt);
            }
        break;

        case 103:
            // image393 is decoded here unconditionally. Group 1 only decodes it when
            // grid[8][1] is 1 and grid[1][5] is 2.
            image396 = BitmapFactory.decodeResource(res,2131165396,opt);
            // image396 and image397 are assigned only here, and recycleBitmaps case 1 releases
            // them together with image393.
            image397 = BitmapFactory.decodeResource(res,2131165397,opt);
            image393 = BitmapFactory.decodeResource(res,2131165393,opt);
        break;

        case 104:
            // pick the box style from the current flags, then load only that style's image
            if (AppContext.GameState.unlocks[33] == 1)
            {
                // The tests run in order, so the first match wins. unlocks[33] equal to 1 gives
                // style 5 whatever the other flags hold. For example, unlocks[33]=0, unlocks[23]=0,
                // unlocks[19]=1 and unlocks[37]=1 give style 3. Values other than 0 and 1 in unlocks[19]
                // or unlocks[37] fall through to style 0.
                GameBoardScreen.animMode = 5;
            }
            else if (AppContext.GameState.unlocks[23] == 1)
            {
                GameBoardScreen.animMode = 4;
            }
            else if (AppContext.GameState.unlocks[19] == 1 && AppContext.GameState.unlocks[37] == 1)
            {
                GameBoardScreen.animMode = 3;
            }
            else if (AppContext.GameState.unlocks[19] == 1 && AppContext.GameState.unlocks[37] == 0)
            {
                GameBoardScreen.animMode = 2;
            }
            else if (AppContext.GameState.unlocks[19] == 0 && AppContext.GameState.unlocks[37] == 1)
            {
                GameBoardScreen.animMode = 1;
            }
            else
            {
                GameBoardScreen.animMode = 0;
            }
            // Exactly one boxes field is decoded per call. The other five keep whatever they held,
            // until recycleBitmaps case 104 frees all six or cases 2, 4 and 6 free the ones not
            // matching animMode.
            switch (GameBoardScreen.animMode)
            {
            case 0:
                // All six styles are scaled to the same 567x775 design units, so switching styles
                // never changes the drawn size.
                boxes552 = BitmapFactory.decodeResource(res,2131165552,opt);
                boxes552 = Bitmap.createScaledBitmap(boxes552,(int)(567*Assets.scale),(int)(775*Assets.scale),true);
            break;
            case 1:
                boxes553 = BitmapFactory.decodeResource(res,2131165553,opt);
                boxes553 = Bitmap.createScaledBitmap(boxes553,(int)(567*Assets.scale),(int)(775*Assets.scale),true);
            break;
            case 2:
                boxes554 = BitmapFactory.decodeResource(res,2131165554,opt);
                boxes554 = Bitmap.createScaledBitmap(boxes554,(int)(567*Assets.scale),(int)(775*Assets.scale),true);
            break;
            case 3:
                boxes555 = BitmapFactory.decodeResource(res,2131165555,opt);
                boxes555 = Bitmap.createScaledBitmap(boxes555,(int)(567*Assets.scale),(int)(775*Assets.scale),true);
            break;
            case 4:
                boxes556 = BitmapFactory.decodeResource(res,2131165556,opt);
                boxes556 = Bitmap.createScaledBitmap(boxes556,(int)(567*Assets.scale),(int)(775*Assets.scale),true);
            break;
            case 5:
                boxes557 = BitmapFactory.decodeResource(res,2131165557,opt);
                boxes557 = Bitmap.createScaledBitmap(boxes557,(int)(567*Assets.scale),(int)(775*Assets.scale),true);
            break;
            }
        break;

        case 105:
            // loadFrames always sets loaded to 1 when it completes, so group 105 and
            // recycleBitmaps(105) together drive that flag.
            loadFrames(res,opt);
        break;

        case 106:
            // image342 is a whole resource scaled to 1200 design units square. It is the largest
            // single image in group 106.
            image342 = BitmapFactory.decodeResource(res,2131165342,opt);
            image342 = Bitmap.createScaledBitmap(image342,(int)(1200*Assets.scale),(int)(1200*Assets.scale),true);
            // Crops from this sheet reach x 1024 (768 + 256, 512 + 512) and y 1024 (768 + 256), so
            // the decoded sheet must be at least 1024x1024.
            sheet343 = BitmapFactory.decodeResource(res,2131165343,opt);
            piece343X256Y768 = Bitmap.createBitmap(sheet343,256,768,256,256,null,true);
            piece343X256Y768 = Bitmap.createScaledBitmap(piece343X256Y768,(int)(148*Assets.scale),(int)(148*Assets.scale),true);
            // The same region as piece343X256Y768, cut again and scaled to 140 instead of 148. Two
            // separate crops are taken so each field holds its own bitmap.
            piece343X256Y768Alt = Bitmap.createBitmap(sheet343,256,768,256,256,null,true);
            piece343X256Y768Alt = Bitmap.createScaledBitmap(piece343X256Y768Alt,(int)(140*Assets.scale),(int)(140*Assets.scale),true);
            piece343X512Y768 = Bitmap.createBitmap(sheet343,512,768,100,100,null,true);
            piece343X512Y768 = Bitmap.createScaledBitmap(piece343X512Y768,(int)(117*Assets.scale),(int)(117*Assets.scale),true);
            piece343X612Y768 = Bitmap.createBitmap(sheet343,612,768,100,100,null,true);
            piece343X612Y768 = Bitmap.createScaledBitmap(piece343X612Y768,(int)(117*Assets.scale),(int)(117*Assets.scale),true);
            // piece343X768Y512 and its Alt come from the same 256x256 cell, ending at 115 and 102
            // design units.
            piece343X768Y512 = Bitmap.createBitmap(sheet343,768,512,256,256,null,true);
            piece343X768Y512 = Bitmap.createScaledBitmap(piece343X768Y512,(int)(115*Assets.scale),(int)(115*Assets.scale),true);
            piece343X0Y0 = Bitmap.createBitmap(sheet343,0,0,512,512,null,true);
            piece343X0Y0 = Bitmap.createScaledBitmap(piece343X0Y0,(int)(599*Assets.scale),(int)(599*Assets.scale),true);
            piece343X512Y0 = Bitmap.createBitmap(sheet343,512,0,512,512,null,true);
            piece343X512Y0 = Bitmap.createScaledBitmap(piece343X512Y0,(int)(599*Assets.scale),(int)(599*Assets.scale),true);
            piece343X768Y512Alt = Bitmap.createBitmap(sheet343,768,512,256,256,null,true);
            piece343X768Y512Alt = Bitmap.createScaledBitmap(piece343X768Y512Alt,(int)(102*Assets.scale),(int)(102*Assets.scale),true);
            piece343X512Y868 = Bitmap.createBitmap(sheet343,512,868,100,100,null,true);
            piece343X512Y868 = Bitmap.createScaledBitmap(piece343X512Y868,(int)(117*Assets.scale),(int)(117*Assets.scale),true);
            piece343X612Y868 = Bitmap.createBitmap(sheet343,612,868,100,100,null,true);
            piece343X612Y868 = Bitmap.createScaledBitmap(piece343X612Y868,(int)(117*Assets.scale),(int)(117*Assets.scale),true);
            piece343X712Y768 = Bitmap.createBitmap(sheet343,712,768,100,100,null,true);
            piece343X712Y768 = Bitmap.createScaledBitmap(piece343X712Y768,(int)(117*Assets.scale),(int)(117*Assets.scale),true);
            piece343X812Y768 = Bitmap.createBitmap(sheet343,812,768,100,100,null,true);
            piece343X812Y768 = Bitmap.createScaledBitmap(piece343X812Y768,(int)(117*Assets.scale),(int)(117*Assets.scale),true);
            // The matrix is the identity here only if every earlier rotation was reset. The two
            // crops that follow are then turned by 180 degrees, which keeps their 100x100 size, so
            // the later 117 scale matches the unrotated pieces.
            transformMatrix.postRotate(180);
            // With a matrix, createBitmap draws the region through it, so this copy of the x 712
            // cell is upside down compared with piece343X712Y768.
            piece343X712Y768Rot180 = Bitmap.createBitmap(sheet343,712,768,100,100,transformMatrix,true);
            piece343X712Y768Rot180 = Bitmap.createScaledBitmap(piece343X712Y768Rot180,(int)(117*Assets.scale),(int)(117*Assets.scale),true);
            piece343X812Y768Rot180 = Bitmap.createBitmap(sheet343,812,768,100,100,transformMatrix,true);
            piece343X812Y768Rot180 = Bitmap.createScaledBitmap(piece343X812Y768Rot180,(int)(117*Assets.scale),(int)(117*Assets.scale),true);
            transformMatrix.reset();
            // The 300x100 strip becomes 351x117, the same 1.17 factor as the 100x100 cells (100 to
            // 117). So the strip lines up in height with them.
            piece343X712Y868 = Bitmap.createBitmap(sheet343,712,868,300,100,null,true);
            piece343X712Y868 = Bitmap.createScaledBitmap(piece343X712Y868,(int)(351*Assets.scale),(int)(117*Assets.scale),true);
            // piece343X256Y512 and its Alt come from the same 256x256 cell, ending at 115 and 256
            // design units.
            piece343X256Y512 = Bitmap.createBitmap(sheet343,256,512,256,256,null,true);
            piece343X256Y512 = Bitmap.createScaledBitmap(piece343X256Y512,(int)(115*Assets.scale),(int)(115*Assets.scale),true);
            piece343X0Y512 = Bitmap.createBitmap(sheet343,0,512,256,256,null,true);
            piece343X0Y512 = Bitmap.createScaledBitmap(piece343X0Y512,(int)(115*Assets.scale),(int)(115*Assets.scale),true);
            piece343X256Y512Alt = Bitmap.createBitmap(sheet343,256,512,256,256,null,true);
            piece343X256Y512Alt = Bitmap.createScaledBitmap(piece343X256Y512Alt,(int)(256*Assets.scale),(int)(256*Assets.scale),true);
            piece343X512Y512 = Bitmap.createBitmap(sheet343,512,512,256,256,null,true);
            piece343X512Y512 = Bitmap.createScaledBitmap(piece343X512Y512,(int)(256*Assets.scale),(int)(256*Assets.scale),true);
            piece343X0Y768 = Bitmap.createBitmap(sheet343,0,768,256,256,null,true);
            piece343X0Y768 = Bitmap.createScaledBitmap(piece343X0Y768,(int)(256*Assets.scale),(int)(256*Assets.scale),true);
            if (sheet343 != null)
            {
                sheet343.recycle();
                sheet343 = null;
            }
        break;

        case 107:
            // Three crops are taken from this sheet. The two 512x512 halves and the 1024x128 strip
            // below them need a sheet at least 1024x640.
            sheet626 = BitmapFactory.decodeResource(res,2131165626,opt);
            piece626X0Y0 = Bitmap.createBitmap(sheet626,0,0,512,512,null,true);
            piece626X0Y0 = Bitmap.createScaledBitmap(piece626X0Y0,(int)(512*Assets.scale),(int)(512*Assets.scale),true);
            piece626X512Y0 = Bitmap.createBitmap(sheet626,512,0,512,512,null,true);
            piece626X512Y0 = Bitmap.createScaledBitmap(piece626X512Y0,(int)(512*Assets.scale),(int)(512*Assets.scale),true);
            // The strip is scaled by scale alone, so at scale 1 it keeps 1024x128 and sits under
            // the two halves at their width.
            piece626X0Y512 = Bitmap.createBitmap(sheet626,0,512,1024,128,null,true);
            piece626X0Y512 = Bitmap.createScaledBitmap(piece626X0Y512,(int)(1024*Assets.scale),(int)(128*Assets.scale),true);
            if (sheet626 != null)
            {
                sheet626.recycle();
                sheet626 = null;
            }
        break;
        }
    }

    // Decodes the sprite sheets and slices out the frames that the current game state needs,
    // then records the state code.
    public static void loadFrames(Resources res, BitmapFactory.Options options)
    {
        // A local alias of the same array object, not a copy, so every test reads the current game
        // state. The grid tests still go through AppContext.GameState.
        int[] unlocks = AppContext.GameState.unlocks;

        // Tests run top to bottom and only the first that holds acts, so the hint is the position
        // of that test in this chain, not the lowest flag index. For example, with unlocks[3],
        // unlocks[4] and unlocks[24] nonzero and unlocks[25] at 0, hint 4 is chosen even if
        // unlocks[19] is 0.
        if (unlocks[3] == 0)
        {
            // The usual sheet is cut into 128x96 cells, so a crop's x and y are column times 128
            // and row times 96. Here (384, 288) is column 3, row 3. Crops on this sheet reach y
            // 960 (864 + 96), so it must be at least 512x960.
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 384, 288, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 1;
            // hintFrames equals how many of frameA and frameB this branch filled. When it is 1,
            // frameB still holds whatever an earlier call left.
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[4] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 0, 192, 128, 96);
            frameB = Bitmap.createBitmap(sheetA, 0, 288, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 2;
            GameBoardScreen.hintFrames = 2;
        }
        else if (unlocks[24] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 0, 384, 128, 96);
            sheetA.recycle();
            sheetA = null;
            // Hint 3 takes a 512x384 quadrant of a second sheet into frameB. The first sheet is
            // recycled before the second is decoded, so only one sheet is held at a time.
            sheetB = BitmapFactory.decodeResource(res, 2131165349, options);
            frameB = Bitmap.createBitmap(sheetB, 0, 0, 512, 384);
            sheetB.recycle();
            sheetB = null;
            GameBoardScreen.hintNumber = 3;
            GameBoardScreen.hintFrames = 2;
        }
        else if (unlocks[25] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 384, 96, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 4;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[19] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165348, options);
            frameA = Bitmap.createBitmap(sheetA, 0, 0, 512, 384);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 5;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[1] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 384, 0, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 6;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[2] != 2)
        {
            // Here sheetA holds a quadrant sheet and sheetB the 128x96 cell sheet, the reverse of
            // hint 3. frameA is a 512x384 quadrant and frameB a cell.
            sheetA = BitmapFactory.decodeResource(res, 2131165347, options);
            frameA = Bitmap.createBitmap(sheetA, 0, 384, 512, 384);
            sheetA.recycle();
            sheetA = null;
            sheetB = BitmapFactory.decodeResource(res, 2131165346, options);
            frameB = Bitmap.createBitmap(sheetB, 0, 480, 128, 96);
            sheetB.recycle();
            sheetB = null;
            GameBoardScreen.hintNumber = 7;
            GameBoardScreen.hintFrames = 2;
        }
        else if (unlocks[37] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 0, 576, 128, 96);
            frameB = Bitmap.createBitmap(sheetA, 0, 672, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 8;
            GameBoardScreen.hintFrames = 2;
        }
        else if (unlocks[20] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 384, 768, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 9;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[9] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 0, 768, 128, 96);
            frameB = Bitmap.createBitmap(sheetA, 0, 864, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 10;
            GameBoardScreen.hintFrames = 2;
        }
        else if (unlocks[10] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 384, 192, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 11;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[8] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 0, 0, 128, 96);
            frameB = Bitmap.createBitmap(sheetA, 0, 96, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 12;
            GameBoardScreen.hintFrames = 2;
        }
        else if (AppContext.GameState.grid[4][2] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165349, options);
            frameA = Bitmap.createBitmap(sheetA, 512, 0, 512, 384);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 13;
            GameBoardScreen.hintFrames = 1;
        }
        else if (AppContext.GameState.grid[5][1] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 128, 0, 128, 96);
            frameB = Bitmap.createBitmap(sheetA, 128, 96, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 14;
            GameBoardScreen.hintFrames = 2;
        }
        else if (unlocks[39] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 128, 576, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 15;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[21] == 0)
        {
            // Hints 16, 24 and 36 all crop the same cell at (128, 672). Only hintNumber tells them
            // apart once the crop is stored.
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 128, 672, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 16;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[36] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 384, 576, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 17;
            GameBoardScreen.hintFrames = 1;
        }
        else if (AppContext.GameState.grid[7][3] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 128, 768, 128, 96);
            frameB = Bitmap.createBitmap(sheetA, 128, 864, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 18;
            GameBoardScreen.hintFrames = 2;
        }
        else if (unlocks[29] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 384, 672, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 19;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[30] == 0)
        {
            // Hints 20, 23 and 27's frameB use the quadrant sheet also used by hint 7, at (512,
            // 0), (512, 384) and (0, 0).
            sheetA = BitmapFactory.decodeResource(res, 2131165347, options);
            frameA = Bitmap.createBitmap(sheetA, 512, 0, 512, 384);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 20;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[28] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 384, 480, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 21;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[31] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 128, 384, 128, 96);
            frameB = Bitmap.createBitmap(sheetA, 128, 480, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 22;
            GameBoardScreen.hintFrames = 2;
        }
        else if (unlocks[22] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165347, options);
            frameA = Bitmap.createBitmap(sheetA, 512, 384, 512, 384);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 23;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[32] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 128, 672, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 24;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[27] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 384, 384, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 25;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[23] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165348, options);
            frameA = Bitmap.createBitmap(sheetA, 512, 0, 512, 384);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 26;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[6] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 256, 0, 128, 96);
            sheetA.recycle();
            sheetA = null;
            sheetB = BitmapFactory.decodeResource(res, 2131165347, options);
            frameB = Bitmap.createBitmap(sheetB, 0, 0, 512, 384);
            sheetB.recycle();
            sheetB = null;
            GameBoardScreen.hintNumber = 27;
            GameBoardScreen.hintFrames = 2;
        }
        else if (AppContext.GameState.grid[1][2] != 2)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 256, 96, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 28;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[15] == 0)
        {
            // frameB here is the cell at (256, 288), the same one hint 40 uses as frameA.
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 256, 192, 128, 96);
            frameB = Bitmap.createBitmap(sheetA, 256, 288, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 29;
            GameBoardScreen.hintFrames = 2;
        }
        else if (unlocks[12] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            // Hints 21 and 30 crop the same cell at (384, 480), and hints 9 and 32 share (384,
            // 768).
            frameA = Bitmap.createBitmap(sheetA, 384, 480, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 30;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[13] == 0)
        {
            // Hint 31 fills frameA and frameB from the cell sheet, then also fills scaledFrame
            // from the 256x256 square at (0, 384) of another sheet. That sheet must therefore be
            // at least 640 tall.
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 128, 192, 128, 96);
            frameB = Bitmap.createBitmap(sheetA, 128, 288, 128, 96);
            sheetA.recycle();
            sheetA = null;
            sheetB = BitmapFactory.decodeResource(res, 2131165349, options);
            // The source crop is 256x256, so the scale factor is size / 256. For example, scale =
            // 1 gives 384 and a 1.5x enlargement.
            Bitmap cropped = Bitmap.createBitmap(sheetB, 0, 384, 256, 256);
            // Square frame scaled by the display factor
            int size = (int) (scale * 384.0F);
            // The int cast truncates, so scale = 1.5 gives 576 and scale = 1.999 gives 767. A size
            // of 0 makes createScaledBitmap throw. The scale runs before sheetB is recycled.
            scaledFrame = Bitmap.createScaledBitmap(cropped, size, size, true);
            // Recycled only after createScaledBitmap returns. The cropped square is a separate
            // bitmap that scaledFrame was made from, so recycling the sheet does not affect
            // scaledFrame.
            sheetB.recycle();
            sheetB = null;
            GameBoardScreen.hintNumber = 31;
            GameBoardScreen.hintFrames = 2;
        }
        else if (unlocks[14] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 384, 768, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 32;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[5] == 0)
        {
            // Hints 33 and 37 crop the same 512x384 quadrant at (0, 384), and hint 34 takes the
            // quadrant to its right.
            sheetA = BitmapFactory.decodeResource(res, 2131165348, options);
            frameA = Bitmap.createBitmap(sheetA, 0, 384, 512, 384);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 33;
            GameBoardScreen.hintFrames = 1;
        }
        else if (AppContext.GameState.grid[1][7] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165348, options);
            frameA = Bitmap.createBitmap(sheetA, 512, 384, 512, 384);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 34;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[34] == 0)
        {
            // unlocks[34] at 0 gives hint 35 and 1 gives hint 36. Any other value, such as 2,
            // passes both tests and goes on to unlocks[7].
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 384, 864, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 35;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[34] == 1)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 128, 672, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 36;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[7] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165348, options);
            frameA = Bitmap.createBitmap(sheetA, 0, 384, 512, 384);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 37;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[35] == 0)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 384, 864, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 38;
            GameBoardScreen.hintFrames = 1;
        }
        else if (unlocks[33] == 0)
        {
            // Hints 35, 38 and 39 all crop the cell at (384, 864), the lowest row of the cell
            // sheet.
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 384, 864, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 39;
            GameBoardScreen.hintFrames = 1;
        }
        else if (AppContext.GameState.grid[8][0] == 0)
        {
            // grid[8][0] at 0 gives hint 40 and 1 gives hint 41. Every other value, 2 or negative
            // alike, falls to the final branch.
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 256, 288, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 40;
            GameBoardScreen.hintFrames = 1;
        }
        else if (AppContext.GameState.grid[8][0] == 1)
        {
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 256, 576, 128, 96);
            frameB = Bitmap.createBitmap(sheetA, 256, 480, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 41;
            GameBoardScreen.hintFrames = 2;
        }
        else {
            // Reached only when every earlier test fails. It fills both frames from the cells at
            // (256, 672) and (256, 768) and records hint 42, the last number.
            sheetA = BitmapFactory.decodeResource(res, 2131165346, options);
            frameA = Bitmap.createBitmap(sheetA, 256, 672, 128, 96);
            frameB = Bitmap.createBitmap(sheetA, 256, 768, 128, 96);
            sheetA.recycle();
            sheetA = null;
            GameBoardScreen.hintNumber = 42;
            GameBoardScreen.hintFrames = 2;
        }
        // Written after the chain, so the flag reaches 1 only once the chosen branch has stored
        // its crops and recycled its sheets.
        loaded = 1;
    }

	/**
	 * Recycles the bitmaps of the given screen. Bitmaps that the sub-screen being left or an item's
	 * state still needs are kept.
	 */
	public static void recycleBitmaps(int group){

		// Each case releases one screen's bitmaps, and a group with no matching case releases
		// nothing. Every release recycles and then nulls the field. Drawing a recycled Bitmap
		// throws, and the null makes a repeated call skip the field instead of touching a recycled
		// bitmap.
		switch(group) {
			// Releases every bitmap that group 0 assigns (the three tile633 copies, the thirteen
			// piece633 crops, the ten piece551 crops and image550) with no condition.
			case 0:
				if (tile633 != null) {
					tile633.recycle();
					tile633 = null;
				}
				if (tile633Rot90 != null) {
					tile633Rot90.recycle();
					tile633Rot90 = null;
				}
				if (tile633Rot180 != null) {
					tile633Rot180.recycle();
					tile633Rot180 = null;
				}
				if (piece633X0Y0 != null) {
					piece633X0Y0.recycle();
					piece633X0Y0 = null;
				}
				if (piece633X200Y0 != null) {
					piece633X200Y0.recycle();
					piece633X200Y0 = null;
				}
				if (piece633X600Y0 != null) {
					piece633X600Y0.recycle();
					piece633X600Y0 = null;
				}
				if (piece633X800Y0 != null) {
					piece633X800Y0.recycle();
					piece633X800Y0 = null;
				}
				if (piece633X0Y260 != null) {
					piece633X0Y260.recycle();
					piece633X0Y260 = null;
				}
				if (piece633X200Y260 != null) {
					piece633X200Y260.recycle();
					piece633X200Y260 = null;
				}
				if (piece633X400Y260 != null) {
					piece633X400Y260.recycle();
					piece633X400Y260 = null;
				}
				if (piece633X600Y260 != null) {
					piece633X600Y260.recycle();
					piece633X600Y260 = null;
				}
				if (piece633X256Y648 != null) {
					piece633X256Y648.recycle();
					piece633X256Y648 = null;
				}
				if (piece633X0Y648 != null) {
					piece633X0Y648.recycle();
					piece633X0Y648 = null;
				}
				if (piece633X512Y648 != null) {
					piece633X512Y648.recycle();
					piece633X512Y648 = null;
				}
				if (piece633X512Y776 != null) {
					piece633X512Y776.recycle();
					piece633X512Y776 = null;
				}
				if (piece633X0Y520 != null) {
					piece633X0Y520.recycle();
					piece633X0Y520 = null;
				}
				if (piece551X0Y0 != null) {
					piece551X0Y0.recycle();
					piece551X0Y0 = null;
				}
				if (piece551X0Y768 != null) {
					piece551X0Y768.recycle();
					piece551X0Y768 = null;
				}
				if (piece551X0Y512 != null) {
					piece551X0Y512.recycle();
					piece551X0Y512 = null;
				}
				if (piece551X0Y640 != null) {
					piece551X0Y640.recycle();
					piece551X0Y640 = null;
				}
				if (piece551X0Y256 != null) {
					piece551X0Y256.recycle();
					piece551X0Y256 = null;
				}
				if (piece551X0Y384 != null) {
					piece551X0Y384.recycle();
					piece551X0Y384 = null;
				}
				if (piece551X512Y256 != null) {
					piece551X512Y256.recycle();
					piece551X512Y256 = null;
				}
				if (piece551X210Y768 != null) {
					piece551X210Y768.recycle();
					piece551X210Y768 = null;
				}
				if (piece551X384Y384 != null) {
					piece551X384Y384.recycle();
					piece551X384Y384 = null;
				}

				if (piece551X464Y384 != null) {
					piece551X464Y384.recycle();
					piece551X464Y384 = null;
				}
				if (image550 != null) {
					image550.recycle();
					image550 = null;
				}

				break;


			case 1:


				// Kept only while the game is on with currentSub 19. With the game off,
				// or with any other sub-screen, it is released. Each guarded image below
				// follows the same rule with its own index.
				if(AppContext.GameState.currentSub != 19 || !AppContext.GameState.inGame){
					if (image399 != null) {
						image399.recycle();
						image399 = null;
					}
				}
				if(AppContext.GameState.currentSub != 2 || !AppContext.GameState.inGame){
					if (image367 != null) {
						image367.recycle();
						image367 = null;
					}
				}
				if(AppContext.GameState.currentSub != 6 || !AppContext.GameState.inGame){
					if (image381 != null) {
						image381.recycle();
						image381 = null;
					}
				}
				if(AppContext.GameState.currentSub != 7 || !AppContext.GameState.inGame){
					if (image378 != null) {
						image378.recycle();
						image378 = null;
					}
				}
				// image397 and image396 come only from group 103, and image393 from groups 1 and
				// 103, yet this case releases all three with no test.
				if (image397 != null) {
					image397.recycle();
					image397 = null;
				}
				if (image364 != null) {
					image364.recycle();
					image364 = null;
				}
				// image385 and image388 are also reloaded by groups 3 and 5, so this release frees
				// whichever group's copy the field holds at the time.
				if (image385 != null) {
					image385.recycle();
					image385 = null;
				}
				if (image388 != null) {
					image388.recycle();
					image388 = null;
				}
				if (image365 != null) {
					image365.recycle();
					image365 = null;
				}
				if (image366 != null) {
					image366.recycle();
					image366 = null;
				}
				if (image375 != null) {
					image375.recycle();
					image375 = null;
				}
				if (image382 != null) {
					image382.recycle();
					image382 = null;
				}
				if (image377 != null) {
					image377.recycle();
					image377 = null;
				}
				if (image403 != null) {
					image403.recycle();
					image403 = null;
				}
				if (image404 != null) {
					image404.recycle();
					image404 = null;
				}
				if (image391 != null) {
					image391.recycle();
					image391 = null;
				}
				if (image371 != null) {
					image371.recycle();
					image371 = null;
				}
				if (image379 != null) {
					image379.recycle();
					image379 = null;
				}
				if (image380 != null) {
					image380.recycle();
					image380 = null;
				}
				if (image400 != null) {
					image400.recycle();
					image400 = null;
				}
				if (image372 != null) {
					image372.recycle();
					image372 = null;
				}
				if (image401 != null) {
					image401.recycle();
					image401 = null;
				}
				if (image402 != null) {
					image402.recycle();
					image402 = null;
				}
				if (image396 != null) {
					image396.recycle();
					image396 = null;
				}
				if (image373 != null) {
					image373.recycle();
					image373 = null;
				}
				if (image389 != null) {
					image389.recycle();
					image389 = null;
				}
				if (image383 != null) {
					image383.recycle();
					image383 = null;
				}
				if (image392 != null) {
					image392.recycle();
					image392 = null;
				}
				if (image390 != null) {
					image390.recycle();
					image390 = null;
				}
				if (image394 != null) {
					image394.recycle();
					image394 = null;
				}
				if (image395 != null) {
					image395.recycle();
					image395 = null;
				}
				if (image393 != null) {
					image393.recycle();
					image393 = null;
				}
				if (image398 != null) {
					image398.recycle();
					image398 = null;
				}
				if (image386 != null) {
					image386.recycle();
					image386 = null;
				}
				if (image387 != null) {
					image387.recycle();
					image387 = null;
				}
				// Clears all ten slots whether or not group 1 filled them this time. A slot left
				// from an earlier call is freed too.
				for (int i = 0; i < 10; i++) {
					if (frames384[i] != null) {
						frames384[i].recycle();
						frames384[i] = null;
					}
				}
				// Icon releases follow two patterns. A test for 0 frees icons that this group
				// loads while the flag is 0, and a test for 2 frees icons from other groups once
				// their flag reaches 2. A flag at 1 keeps both kinds.
				if (AppContext.GameState.unlocks[1] == 0) {
					if (icon320 != null) {
						icon320.recycle();
						icon320 = null;
					}
					if (altIcon320 != null) {
						altIcon320.recycle();
						altIcon320 = null;
					}
				}
				// Group 1 loads icon314 only when grid[8][1] is also 1, but this release checks
				// unlocks[5] alone.
				if (AppContext.GameState.unlocks[5] == 0) {
					if (icon314 != null) {
						icon314.recycle();
						icon314 = null;
					}
					if (altIcon314 != null) {
						altIcon314.recycle();
						altIcon314 = null;
					}
				}
				if (AppContext.GameState.unlocks[7] == 0) {
					if (icon619 != null) {
						icon619.recycle();
						icon619 = null;
					}
					if (altIcon619 != null) {
						altIcon619.recycle();
						altIcon619 = null;
					}
				}
				if (AppContext.GameState.unlocks[8] == 0) {
					if (icon624 != null) {
						icon624.recycle();
						icon624 = null;
					}
					if (altIcon624 != null) {
						altIcon624.recycle();
						altIcon624 = null;
					}
				}
				if (AppContext.GameState.unlocks[14] == 0) {
					if (icon308 != null) {
						icon308.recycle();
						icon308 = null;
					}
					if (altIcon308 != null) {
						altIcon308.recycle();
						altIcon308 = null;
					}
				}
				// Group 1 loads icon634 only while unlocks[20] is 0, and this releases it under
				// the same test. Case 4 releases it once the flag reaches 2.
				if (AppContext.GameState.unlocks[20] == 0) {
					if (icon634 != null) {
						icon634.recycle();
						icon634 = null;
					}
					if (altIcon634 != null) {
						altIcon634.recycle();
						altIcon634 = null;
					}
				}
				if (AppContext.GameState.unlocks[21] == 2) {
					if (icon359 != null) {
						icon359.recycle();
						icon359 = null;
					}
					if (altIcon359 != null) {
						altIcon359.recycle();
						altIcon359 = null;
					}
				}
				if (AppContext.GameState.unlocks[22] == 0) {
					if (icon360 != null) {
						icon360.recycle();
						icon360 = null;
					}
					if (altIcon360 != null) {
						altIcon360.recycle();
						altIcon360 = null;
					}
				}
				if (AppContext.GameState.unlocks[3] == 2) {
					if (icon345 != null) {
						icon345.recycle();
						icon345 = null;
					}
					if (altIcon345 != null) {
						altIcon345.recycle();
						altIcon345 = null;
					}
				}
				if (AppContext.GameState.unlocks[4] == 2) {
					if (icon361 != null) {
						icon361.recycle();
						icon361 = null;
					}
					if (altIcon361 != null) {
						altIcon361.recycle();
						altIcon361 = null;
					}
				}
				if (AppContext.GameState.unlocks[6] == 2) {
					if (icon362 != null) {
						icon362.recycle();
						icon362 = null;
					}
					if (altIcon362 != null) {
						altIcon362.recycle();
						altIcon362 = null;
					}
				}
				// icon307 is loaded by group 8 under unlocks[15], but this release reads
				// unlocks[18]. Case 8 also frees it while unlocks[15] is 0.
				if (AppContext.GameState.unlocks[18] == 2) {
					if (icon307 != null) {
						icon307.recycle();
						icon307 = null;
					}
					if (altIcon307 != null) {
						altIcon307.recycle();
						altIcon307 = null;
					}
				}
				break;


			case 2:

				// The first and second images share one guard. They are kept together only while the
				// game is on with currentSub 2.
				if(AppContext.GameState.currentSub != 2 || !AppContext.GameState.inGame){
					if (image406 != null) {
						image406.recycle();
						image406 = null;
					}
					if (image407 != null) {
						image407.recycle();
						image407 = null;
					}
				}
				// From here to the frames loop, group 2's images are released with no sub-screen
				// test.
				if (image415 != null) {
					image415.recycle();
					image415 = null;
				}
				if (image417 != null) {
					image417.recycle();
					image417 = null;
				}
				if (image419 != null) {
					image419.recycle();
					image419 = null;
				}
				if (image421 != null) {
					image421.recycle();
					image421 = null;
				}
				if (image413 != null) {
					image413.recycle();
					image413 = null;
				}
				if (image422 != null) {
					image422.recycle();
					image422 = null;
				}
				if (image423 != null) {
					image423.recycle();
					image423 = null;
				}
				if (image425 != null) {
					image425.recycle();
					image425 = null;
				}
				if (image424 != null) {
					image424.recycle();
					image424 = null;
				}
				if (image408 != null) {
					image408.recycle();
					image408 = null;
				}
				if (image409 != null) {
					image409.recycle();
					image409 = null;
				}
				if (image410 != null) {
					image410.recycle();
					image410 = null;
				}
				if (image411 != null) {
					image411.recycle();
					image411 = null;
				}
				if (image412 != null) {
					image412.recycle();
					image412 = null;
				}
				if (image426 != null) {
					image426.recycle();
					image426 = null;
				}
				if (image428 != null) {
					image428.recycle();
					image428 = null;
				}
				if (image427 != null) {
					image427.recycle();
					image427 = null;
				}
				if (image429 != null) {
					image429.recycle();
					image429 = null;
				}
				if (image430 != null) {
					image430.recycle();
					image430 = null;
				}
				if (image414 != null) {
					image414.recycle();
					image414 = null;
				}
				if (image420 != null) {
					image420.recycle();
					image420 = null;
				}
				if (image418 != null) {
					image418.recycle();
					image418 = null;
				}
				if (image416 != null) {
					image416.recycle();
					image416 = null;
				}
				// Clears frames337 slots 0 to 3, all four slots group 2 can fill.
				for (int i = 0; i <= 3; i++) {
					if (frames337[i] != null) {
						frames337[i].recycle();
						frames337[i] = null;
					}
				}
				// icon320 is loaded by group 1, and this frees it once unlocks[1] reaches 2. Case
				// 1 frees it while the flag is 0.
				if (AppContext.GameState.unlocks[1] == 2) {
					if (icon320 != null) {
						icon320.recycle();
						icon320 = null;
					}
					if (altIcon320 != null) {
						altIcon320.recycle();
						altIcon320 = null;
					}
				}
				if (AppContext.GameState.unlocks[2] == 0) {
					if (icon321 != null) {
						icon321.recycle();
						icon321 = null;
					}
					if (altIcon321 != null) {
						altIcon321.recycle();
						altIcon321 = null;
					}
				}
				if (AppContext.GameState.unlocks[12] == 0) {
					if (icon313 != null) {
						icon313.recycle();
						icon313 = null;
					}
					if (altIcon313 != null) {
						altIcon313.recycle();
						altIcon313 = null;
					}
				}
				if (AppContext.GameState.unlocks[24] == 0) {
					if (icon268 != null) {
						icon268.recycle();
						icon268 = null;
					}
					if (altIcon268 != null) {
						altIcon268.recycle();
						altIcon268 = null;
					}
				}
				// Either test frees the pair. For example, unlocks[24] at 1 and unlocks[26] at 2
				// frees it, and unlocks[24] at 0 frees it whatever unlocks[26] holds.
				if (AppContext.GameState.unlocks[26] == 2 || AppContext.GameState.unlocks[24] == 0) {
					if (icon267 != null) {
						icon267.recycle();
						icon267 = null;
					}
					if (altIcon267 != null) {
						altIcon267.recycle();
						altIcon267 = null;
					}
				}
				// Any value except 1 frees the pair, so 0 and 2 both release it, and only 1 keeps
				// it.
				if (AppContext.GameState.unlocks[27] != 1) {

					if (icon277 != null) {
						icon277.recycle();
						icon277 = null;
					}
					if (altIcon277 != null) {
						altIcon277.recycle();
						altIcon277 = null;
					}
				}
				if (AppContext.GameState.unlocks[28] != 1) {

					if (icon287 != null) {
						icon287.recycle();
						icon287 = null;
					}
					if (altIcon287 != null) {
						altIcon287.recycle();
						altIcon287 = null;
					}
				}
				if (AppContext.GameState.unlocks[29] == 2) {
					if (icon271 != null) {
						icon271.recycle();
						icon271 = null;
					}
					if (altIcon271 != null) {
						altIcon271.recycle();
						altIcon271 = null;
					}
				}
				if (AppContext.GameState.unlocks[30] != 1) {
					if (icon272 != null) {
						icon272.recycle();
						icon272 = null;
					}
					if (altIcon272 != null) {
						altIcon272.recycle();
						altIcon272 = null;
					}
				}
				if (AppContext.GameState.unlocks[31] == 0) {
					if (icon548 != null) {
						icon548.recycle();
						icon548 = null;
					}
					if (altIcon548 != null) {
						altIcon548.recycle();
						altIcon548 = null;
					}
				}
				if (AppContext.GameState.unlocks[32] == 2) {
					if (icon549 != null) {
						icon549.recycle();
						icon549 = null;
					}
					if (altIcon549 != null) {
						altIcon549.recycle();
						altIcon549 = null;
					}
				}

				// icon286 and icon625 have no alternate copy and are freed with no test.
				if (icon286 != null) {
					icon286.recycle();
					icon286 = null;
				}

				if (icon625 != null) {
					icon625.recycle();
					icon625 = null;
				}
				// Each boxes field is kept only while animMode names its style, so the style
				// chosen by group 104 survives this case. boxes552 and boxes557 are not touched
				// here.
				if (GameBoardScreen.animMode != 1) {
					if (boxes553 != null) {
						boxes553.recycle();
						boxes553 = null;
					}
				}
				if (GameBoardScreen.animMode != 2) {
					if (boxes554 != null) {
						boxes554.recycle();
						boxes554 = null;
					}
				}
				if (GameBoardScreen.animMode != 3) {
					if (boxes555 != null) {
						boxes555.recycle();
						boxes555 = null;
					}
				}

				if (GameBoardScreen.animMode != 4) {
					if (boxes556 != null) {
						boxes556.recycle();
						boxes556 = null;
					}
				}

				// Called every time this case runs, so activity, gameView and world must be
				// non-null here, as in the loads that call loadBitmaps.
				AppContext.GameState.activity.gameView.world.recycleBitmaps();
				break;


			case 3:

				// Kept only while the game is on with currentSub 1.
				if(AppContext.GameState.currentSub != 1 || !AppContext.GameState.inGame){
					if (image431 != null) {
						image431.recycle();
						image431 = null;
					}
					if (image439 != null) {
						image439.recycle();
						image439 = null;
					}
				}

				// This guard also covers image385, so with currentSub 5 in game a
				// screen-one image survives this release. Case 5 releases that image with no
				// guard.
				if(AppContext.GameState.currentSub != 5 || !AppContext.GameState.inGame){
					if (image368 != null) {
						image368.recycle();
						image368 = null;
					}
					if (image369 != null) {
						image369.recycle();
						image369 = null;
					}
					if (image385 != null) {
						image385.recycle();
						image385 = null;
					}
				}
				// image388 shares the currentSub 11 guard with image370.
				// Case 5 releases it with no guard.
				if(AppContext.GameState.currentSub != 11 || !AppContext.GameState.inGame){
					if (image370 != null) {
						image370.recycle();
						image370 = null;
					}
					if (image388 != null) {
						image388.recycle();
						image388 = null;
					}
				}
				// The rest of group 3's images are released with no sub-screen test.
				if (image432 != null) {
					image432.recycle();
					image432 = null;
				}
				if (image433 != null) {
					image433.recycle();
					image433 = null;
				}
				if (image434 != null) {
					image434.recycle();
					image434 = null;
				}
				if (image436 != null) {
					image436.recycle();
					image436 = null;
				}
				if (image435 != null) {
					image435.recycle();
					image435 = null;
				}
				if (image376 != null) {
					image376.recycle();
					image376 = null;
				}

				if (image405 != null) {
					image405.recycle();
					image405 = null;
				}
				if (image437 != null) {
					image437.recycle();
					image437 = null;
				}
				if (image438 != null) {
					image438.recycle();
					image438 = null;
				}
				// image374 and image364 are also assigned by groups 5 and 1, and this frees
				// whichever copy the field holds.
				if (image374 != null) {
					image374.recycle();
					image374 = null;
				}
				if (image364 != null) {
					image364.recycle();
					image364 = null;
				}
				// Clears frames269 slots 0 to 3, all four slots group 3 fills.
				for (int i = 0; i <= 3; i++) {
					if (frames269[i] != null) {
						frames269[i].recycle();
						frames269[i] = null;
					}
				}
				// Frees icon361 while unlocks[4] is still 0. Case 1 frees it once the flag reaches
				// 2.
				if (AppContext.GameState.unlocks[4] == 0) {
					if (icon361 != null) {
						icon361.recycle();
						icon361 = null;
					}
					if (altIcon361 != null) {
						altIcon361.recycle();
						altIcon361 = null;
					}
				}
				break;


			case 4:


				// Kept only while the game is on with currentSub 1.
				if(AppContext.GameState.currentSub != 1 || !AppContext.GameState.inGame){
					if (image440 != null) {
						image440.recycle();
						image440 = null;
					}
				}

				// The second and third images share the currentSub 2 guard.
				if(AppContext.GameState.currentSub != 2 || !AppContext.GameState.inGame){
					if (image441 != null) {
						image441.recycle();
						image441 = null;
					}
					if (image451 != null) {
						image451.recycle();
						image451 = null;
					}
				}
				// From here to the frames loop, group 4's images are released with no test.
				if (image442 != null) {
					image442.recycle();
					image442 = null;
				}
				if (image447 != null) {
					image447.recycle();
					image447 = null;
				}
				if (image444 != null) {
					image444.recycle();
					image444 = null;
				}
				if (image445 != null) {
					image445.recycle();
					image445 = null;
				}
				if (image446 != null) {
					image446.recycle();
					image446 = null;
				}
				if (image443 != null) {
					image443.recycle();
					image443 = null;
				}
				if (image460 != null) {
					image460.recycle();
					image460 = null;
				}
				if (image457 != null) {
					image457.recycle();
					image457 = null;
				}
				if (image458 != null) {
					image458.recycle();
					image458 = null;
				}
				if (image461 != null) {
					image461.recycle();
					image461 = null;
				}
				if (image462 != null) {
					image462.recycle();
					image462 = null;
				}
				if (image463 != null) {
					image463.recycle();
					image463 = null;
				}
				if (image459 != null) {
					image459.recycle();
					image459 = null;
				}
				if (image455 != null) {
					image455.recycle();
					image455 = null;
				}
				if (image456 != null) {
					image456.recycle();
					image456 = null;
				}
				if (image454 != null) {
					image454.recycle();
					image454 = null;
				}
				if (image452 != null) {
					image452.recycle();
					image452 = null;
				}
				if (image453 != null) {
					image453.recycle();
					image453 = null;
				}
				if (image448 != null) {
					image448.recycle();
					image448 = null;
				}
				if (image449 != null) {
					image449.recycle();
					image449 = null;
				}
				if (image450 != null) {
					image450.recycle();
					image450 = null;
				}
				// Clears all ten frames621 slots, including any left from an earlier group 4 call.
				for (int i = 0; i <= 9; i++) {
					if (frames621[i] != null) {
						frames621[i].recycle();
						frames621[i] = null;
					}
				}
				// icon321 comes from group 2, and this frees it once unlocks[2] reaches 2.
				if (AppContext.GameState.unlocks[2] == 2) {
					if (icon321 != null) {
						icon321.recycle();
						icon321 = null;
					}
					if (altIcon321 != null) {
						altIcon321.recycle();
						altIcon321 = null;
					}
				}
				if (AppContext.GameState.unlocks[3] == 0) {
					if (icon345 != null) {
						icon345.recycle();
						icon345 = null;
					}
					if (altIcon345 != null) {
						altIcon345.recycle();
						altIcon345 = null;
					}
				}
				if (AppContext.GameState.unlocks[9] == 0) {
					if (icon344 != null) {
						icon344.recycle();
						icon344 = null;
					}
					if (altIcon344 != null) {
						altIcon344.recycle();
						altIcon344 = null;
					}
					// Item 38 is loaded with item 9 and goes with it here; once used, BoardRenderer
					// frees it.
					if (icon622 != null) {
						icon622.recycle();
						icon622 = null;
					}
					if (altIcon622 != null) {
						altIcon622.recycle();
						altIcon622 = null;
					}
				}
				// icon623 goes with icon344 and icon622 while unlocks[9] is 0, and also alone once
				// unlocks[11] is 2.
				if (AppContext.GameState.unlocks[9] == 0 || AppContext.GameState.unlocks[11] == 2) {
					if (icon623 != null) {
						icon623.recycle();
						icon623 = null;
					}
					if (altIcon623 != null) {
						altIcon623.recycle();
						altIcon623 = null;
					}
				}
				if (AppContext.GameState.unlocks[10] == 0) {
					if (icon338 != null) {
						icon338.recycle();
						icon338 = null;
					}
					if (altIcon338 != null) {
						altIcon338.recycle();
						altIcon338 = null;
					}
				}
				if (AppContext.GameState.unlocks[20] == 2) {
					if (icon634 != null) {
						icon634.recycle();
						icon634 = null;
					}
					if (altIcon634 != null) {
						altIcon634.recycle();
						altIcon634 = null;
					}
				}
				if (AppContext.GameState.unlocks[25] == 0) {
					if (icon350 != null) {
						icon350.recycle();
						icon350 = null;
					}
					if (altIcon350 != null) {
						altIcon350.recycle();
						altIcon350 = null;
					}
				}
				// icon270 has no alternate copy and is freed with no test. recycleAll does not
				// release it.
				if (icon270 != null) {
					icon270.recycle();
					icon270 = null;
				}
				// Keeps only the boxes field matching animMode among boxes552 to boxes555.
				// boxes556 and boxes557 are left to cases 2, 6 and 104.
				if (GameBoardScreen.animMode != 0) {
					if (boxes552 != null) {
						boxes552.recycle();
						boxes552 = null;
					}
				}
				if (GameBoardScreen.animMode != 1) {
					if (boxes553 != null) {
						boxes553.recycle();
						boxes553 = null;
					}
				}

				if (GameBoardScreen.animMode != 2) {
					if (boxes554 != null) {
						boxes554.recycle();
						boxes554 = null;
					}
				}

				if (GameBoardScreen.animMode != 3) {
					if (boxes555 != null) {
						boxes555.recycle();
						boxes555 = null;
					}
				}

				// Same world release as case 2, so the same non-null chain is needed.
				AppContext.GameState.activity.gameView.world.recycleBitmaps();
				break;


			case 5:

				// Kept only while the game is on with currentSub 1.
				if(AppContext.GameState.currentSub != 1 || !AppContext.GameState.inGame){

					if (image464 != null) {
						image464.recycle();
						image464 = null;
					}
					if (image467 != null) {
						image467.recycle();
						image467 = null;
					}
				}
				// The other group 5 images are released with no test.
				if (image469 != null) {
					image469.recycle();
					image469 = null;
				}
				if (image472 != null) {
					image472.recycle();
					image472 = null;
				}
				if (image473 != null) {
					image473.recycle();
					image473 = null;
				}
				if (image475 != null) {
					image475.recycle();
					image475 = null;
				}
				if (image474 != null) {
					image474.recycle();
					image474 = null;
				}
				if (image470 != null) {
					image470.recycle();
					image470 = null;
				}
				if (image471 != null) {
					image471.recycle();
					image471 = null;
				}
				if (image466 != null) {
					image466.recycle();
					image466 = null;
				}
				// These images, loaded for screens three and one, are released here with no guard.
				// image385 and image388 go even when case 3's sub-screen
				// guard would have kept them.
				if (image374 != null) {
					image374.recycle();
					image374 = null;
				}

				if (image391 != null) {
					image391.recycle();
					image391 = null;
				}
				if (image385 != null) {
					image385.recycle();
					image385 = null;
				}
				if (image388 != null) {
					image388.recycle();
					image388 = null;
				}
				if (image468 != null) {
					image468.recycle();
					image468 = null;
				}
				// Clears the ten frames465 slots that groups 5 and 9 share, so it also frees
				// frames group 9 wrote.
				for (int i = 0; i <= 9; i++) {
					if (frames465[i] != null) {
						frames465[i].recycle();
						frames465[i] = null;
					}
				}
				// Frees the pair while unlocks[13] is still 0. icon363 below follows the same rule
				// with unlocks[36].
				if (AppContext.GameState.unlocks[13] == 0) {
					if (icon310 != null) {
						icon310.recycle();
						icon310 = null;
					}
					if (altIcon310 != null) {
						altIcon310.recycle();
						altIcon310 = null;
					}

				}
				if (AppContext.GameState.unlocks[36] == 0) {
					if (icon363 != null) {
						icon363.recycle();
						icon363 = null;
					}
					if (altIcon363 != null) {
						altIcon363.recycle();
						altIcon363 = null;
					}
				}
				break;


			case 6:


				// Kept only while the game is on with currentSub 1.
				if(AppContext.GameState.currentSub != 1 || !AppContext.GameState.inGame){
					if (image477 != null) {
						image477.recycle();
						image477 = null;
					}
					if (image484 != null) {
						image484.recycle();
						image484 = null;
					}
				}
				// The rest of group 6's images go with no test.
				if (image476 != null) {
					image476.recycle();
					image476 = null;
				}
				if (image482 != null) {
					image482.recycle();
					image482 = null;
				}
				if (image478 != null) {
					image478.recycle();
					image478 = null;
				}
				if (image480 != null) {
					image480.recycle();
					image480 = null;
				}
				if (image483 != null) {
					image483.recycle();
					image483 = null;
				}
				if (image479 != null) {
					image479.recycle();
					image479 = null;
				}
				if (image481 != null) {
					image481.recycle();
					image481 = null;
				}
				// icon619 comes from group 1, and this frees it once unlocks[7] reaches 2.
				if (AppContext.GameState.unlocks[7] == 2) {
					if (icon619 != null) {
						icon619.recycle();
						icon619 = null;
					}
					if (altIcon619 != null) {
						altIcon619.recycle();
						altIcon619 = null;
					}
				}
				if (AppContext.GameState.unlocks[34] == 0) {
					if (icon318 != null) {
						icon318.recycle();
						icon318 = null;
					}
					if (altIcon318 != null) {
						altIcon318.recycle();
						altIcon318 = null;
					}
				}
				if (AppContext.GameState.unlocks[35] == 0) {
					if (icon620 != null) {
						icon620.recycle();
						icon620 = null;
					}
					if (altIcon620 != null) {
						altIcon620.recycle();
						altIcon620 = null;
					}
				}
				// icon319 has no alternate copy and is freed with no test.
				if (icon319 != null) {
					icon319.recycle();
					icon319 = null;
				}
				// Keeps boxes556 only while animMode is 4 and boxes557 only while it is 5, the
				// styles group 104 maps to those fields.
				if (GameBoardScreen.animMode != 4) {
					if (boxes556 != null) {
						boxes556.recycle();
						boxes556 = null;
					}
				}
				if (GameBoardScreen.animMode != 5) {
					if (boxes557 != null) {
						boxes557.recycle();
						boxes557 = null;
					}
				}
				AppContext.GameState.activity.gameView.world.recycleBitmaps();
				break;


			case 7:

				// Kept only while the game is on with currentSub 6.
				if(AppContext.GameState.currentSub != 6 || !AppContext.GameState.inGame){
					if (image485 != null) {
						image485.recycle();
						image485 = null;
					}
				}
				// Kept only while the game is on with currentSub 2.
				if(AppContext.GameState.currentSub != 2 || !AppContext.GameState.inGame){
					if (image486 != null) {
						image486.recycle();
						image486 = null;
					}
				}
				// Kept whenever the game is on, whatever the sub-screen. It is released only
				// when the game is off.
				if(!AppContext.GameState.inGame){
					if (image505 != null) {
						image505.recycle();
						image505 = null;
					}
				}
				// From here to the frames loop, group 7's images go with no test.
				if (image503 != null) {
					image503.recycle();
					image503 = null;
				}
				if (image504 != null) {
					image504.recycle();
					image504 = null;
				}
				if (image488 != null) {
					image488.recycle();
					image488 = null;
				}
				if (image489 != null) {
					image489.recycle();
					image489 = null;
				}
				if (image490 != null) {
					image490.recycle();
					image490 = null;
				}
				if (image491 != null) {
					image491.recycle();
					image491 = null;
				}
				if (image492 != null) {
					image492.recycle();
					image492 = null;
				}
				if (image500 != null) {
					image500.recycle();
					image500 = null;
				}
				if (image501 != null) {
					image501.recycle();
					image501 = null;
				}
				if (image502 != null) {
					image502.recycle();
					image502 = null;
				}
				if (image499 != null) {
					image499.recycle();
					image499 = null;
				}
				if (image493 != null) {
					image493.recycle();
					image493 = null;
				}
				if (image487 != null) {
					image487.recycle();
					image487 = null;
				}
				if (image498 != null) {
					image498.recycle();
					image498 = null;
				}
				if (image495 != null) {
					image495.recycle();
					image495 = null;
				}
				if (image496 != null) {
					image496.recycle();
					image496 = null;
				}
				if (image497 != null) {
					image497.recycle();
					image497 = null;
				}
				if (image509 != null) {
					image509.recycle();
					image509 = null;
				}
				if (image510 != null) {
					image510.recycle();
					image510 = null;
				}
				if (image506 != null) {
					image506.recycle();
					image506 = null;
				}
				if (image507 != null) {
					image507.recycle();
					image507 = null;
				}
				if (image508 != null) {
					image508.recycle();
					image508 = null;
				}
				// Clears all ten frames494 slots.
				for (int i = 0; i <= 9; i++) {
					if (frames494[i] != null) {
						frames494[i].recycle();
						frames494[i] = null;
					}
				}

				// Frees icon359 while unlocks[21] is 0. Case 1 frees it once the flag reaches 2.
				if (AppContext.GameState.unlocks[21] == 0) {
					if (icon359 != null) {
						icon359.recycle();
						icon359 = null;
					}
					if (altIcon359 != null) {
						altIcon359.recycle();
						altIcon359 = null;
					}
				}
				if (AppContext.GameState.unlocks[22] == 2) {
					if (icon360 != null) {
						icon360.recycle();
						icon360 = null;
					}
					if (altIcon360 != null) {
						altIcon360.recycle();
						altIcon360 = null;
					}
				}
				if (AppContext.GameState.unlocks[31] == 2) {
					if (icon548 != null) {
						icon548.recycle();
						icon548 = null;
					}
					if (altIcon548 != null) {
						altIcon548.recycle();
						altIcon548 = null;
					}
				}
				if (AppContext.GameState.unlocks[32] == 0) {
					if (icon549 != null) {
						icon549.recycle();
						icon549 = null;
					}
					if (altIcon549 != null) {
						altIcon549.recycle();
						altIcon549 = null;
					}
				}
				if (AppContext.GameState.unlocks[34] == 2) {
					if (icon318 != null) {
						icon318.recycle();
						icon318 = null;
					}
					if (altIcon318 != null) {
						altIcon318.recycle();
						altIcon318 = null;
					}
				}
				// Any unlocks[39] value except 1 frees the pair.
				if (AppContext.GameState.unlocks[39] != 1) {
					if (icon547 != null) {
						icon547.recycle();
						icon547 = null;
					}
					if (altIcon547 != null) {
						altIcon547.recycle();
						altIcon547 = null;
					}
				}
				break;

			case 8:

				// Kept only while the game is on with currentSub 1.
				if(AppContext.GameState.currentSub != 1 || !AppContext.GameState.inGame){
					if (image511 != null) {
						image511.recycle();
						image511 = null;
					}
				}
				// Kept only while the game is on with currentSub 2.
				if(AppContext.GameState.currentSub != 2 || !AppContext.GameState.inGame){
					if (image512 != null) {
						image512.recycle();
						image512 = null;
					}
				}
				// Kept only while the game is on with currentSub 15.
				if(AppContext.GameState.currentSub != 15 || !AppContext.GameState.inGame){
					if (image525 != null) {
						image525.recycle();
						image525 = null;
					}
				}
				// The reverse of the guard above: these two are kept only while the game is
				// on with a sub-screen other than 15. With 15 they go and the third image
				// stays. With the game off, all three go.
				if(AppContext.GameState.currentSub == 15 || !AppContext.GameState.inGame){
					if (image529 != null) {
						image529.recycle();
						image529 = null;
					}
					if (image528 != null) {
						image528.recycle();
						image528 = null;
					}
				}
				// From here to the frames loops, group 8's images go with no test, including the
				// three scaled image520 to image522 copies.
				if (image517 != null) {
					image517.recycle();
					image517 = null;
				}
				if (image530 != null) {
					image530.recycle();
					image530 = null;
				}
				if (image537 != null) {
					image537.recycle();
					image537 = null;
				}
				if (image532 != null) {
					image532.recycle();
					image532 = null;
				}
				if (image531 != null) {
					image531.recycle();
					image531 = null;
				}
				if (image533 != null) {
					image533.recycle();
					image533 = null;
				}
				if (image536 != null) {
					image536.recycle();
					image536 = null;
				}
				if (image534 != null) {
					image534.recycle();
					image534 = null;
				}
				if (image535 != null) {
					image535.recycle();
					image535 = null;
				}
				if (image513 != null) {
					image513.recycle();
					image513 = null;
				}
				if (image518 != null) {
					image518.recycle();
					image518 = null;
				}
				if (image523 != null) {
					image523.recycle();
					image523 = null;
				}
				if (image524 != null) {
					image524.recycle();
					image524 = null;
				}
				if (image515 != null) {
					image515.recycle();
					image515 = null;
				}
				if (image516 != null) {
					image516.recycle();
					image516 = null;
				}
				if (image519 != null) {
					image519.recycle();
					image519 = null;
				}
				if (image520 != null) {
					image520.recycle();
					image520 = null;
				}
				if (image521 != null) {
					image521.recycle();
					image521 = null;
				}
				if (image522 != null) {
					image522.recycle();
					image522 = null;
				}
				if (image526 != null) {
					image526.recycle();
					image526 = null;
				}
				// Clears all twelve frames514 slots, both the ten small frames and the two strips.
				for (int i = 0; i <= 11; i++) {
					if (frames514[i] != null) {
						frames514[i].recycle();
						frames514[i] = null;
					}
				}
				// Seven slots, 0 to 6.
				for (int i = 0; i < 7; i++) {
					if (frames527[i] != null) {
						frames527[i].recycle();
						frames527[i] = null;
					}
				}
				// Frees icon362 while unlocks[6] is 0. Case 1 frees it once the flag reaches 2.
				if (AppContext.GameState.unlocks[6] == 0) {
					if (icon362 != null) {
						icon362.recycle();
						icon362 = null;
					}
					if (altIcon362 != null) {
						altIcon362.recycle();
						altIcon362 = null;
					}
				}
				// The four pairs group 8 loads together under unlocks[15] are released together
				// under the same test.
				if (AppContext.GameState.unlocks[15] == 0) {
					if (icon309 != null) {
						icon309.recycle();
						icon309 = null;
					}
					if (altIcon309 != null) {
						altIcon309.recycle();
						altIcon309 = null;
					}
					if (icon312 != null) {
						icon312.recycle();
						icon312 = null;
					}
					if (altIcon312 != null) {
						altIcon312.recycle();
						altIcon312 = null;
					}
					if (icon311 != null) {
						icon311.recycle();
						icon311 = null;
					}
					if (altIcon311 != null) {
						altIcon311.recycle();
						altIcon311 = null;
					}
					if (icon307 != null) {
						icon307.recycle();
						icon307 = null;
					}
					if (altIcon307 != null) {
						altIcon307.recycle();
						altIcon307 = null;
					}
				}
				// Frees icon271 while unlocks[29] is 0. Case 2 frees it once the flag reaches 2.
				if (AppContext.GameState.unlocks[29] == 0) {
					if (icon271 != null) {
						icon271.recycle();
						icon271 = null;
					}
					if (altIcon271 != null) {
						altIcon271.recycle();
						altIcon271 = null;
					}
				}
				break;


			case 9:


				// The first two images share one guard. They are kept only while the game is
				// on with currentSub 1.
				if(AppContext.GameState.currentSub != 1 || !AppContext.GameState.inGame){
					if (image538 != null) {
						image538.recycle();
						image538 = null;
					}
					if (image539 != null) {
						image539.recycle();
						image539 = null;
					}
				}
				// Kept only while the game is on with currentSub 2.
				if(AppContext.GameState.currentSub != 2 || !AppContext.GameState.inGame){
					if (image540 != null) {
						image540.recycle();
						image540 = null;
					}
				}
				// The other group 9 images go with no test.
				if (image541 != null) {
					image541.recycle();
					image541 = null;
				}
				if (image543 != null) {
					image543.recycle();
					image543 = null;
				}
				if (image544 != null) {
					image544.recycle();
					image544 = null;
				}
				if (image545 != null) {
					image545.recycle();
					image545 = null;
				}
				if (image546 != null) {
					image546.recycle();
					image546 = null;
				}
				if (image542 != null) {
					image542.recycle();
					image542 = null;
				}
				// Clears frames465, the same slots 0 to 9 that case 5 clears.
				for (int i = 0; i <= 9; i++) {
					if (frames465[i] != null) {
						frames465[i].recycle();
						frames465[i] = null;
					}
				}
				break;


			// Releases every bitmap group 100 assigns. Its two sheets were already recycled during
			// loading.
			case 100:

				if (image629 != null) {
					image629.recycle();
					image629 = null;
				}
				if (piece630X0Y0 != null) {
					piece630X0Y0.recycle();
					piece630X0Y0 = null;
				}
				if (piece630X0Y400 != null) {
					piece630X0Y400.recycle();
					piece630X0Y400 = null;
				}
				if (piece630X0Y700 != null) {
					piece630X0Y700.recycle();
					piece630X0Y700 = null;
				}
				if (piece630X0Y550 != null) {
					piece630X0Y550.recycle();
					piece630X0Y550 = null;
				}
				if (piece630X0Y850 != null) {
					piece630X0Y850.recycle();
					piece630X0Y850 = null;
				}
				if (piece630X450Y400 != null) {
					piece630X450Y400.recycle();
					piece630X450Y400 = null;
				}
				if (piece630X650Y400 != null) {
					piece630X650Y400.recycle();
					piece630X650Y400 = null;
				}
				if (piece630X450Y600 != null) {
					piece630X450Y600.recycle();
					piece630X450Y600 = null;
				}
				if (piece630X650Y600 != null) {
					piece630X650Y600.recycle();
					piece630X650Y600 = null;
				}
				if (piece630X450Y800 != null) {
					piece630X450Y800.recycle();
					piece630X450Y800 = null;
				}
				if (piece630X650Y800 != null) {
					piece630X650Y800.recycle();
					piece630X650Y800 = null;
				}
				if (piece628X0Y0 != null) {
					piece628X0Y0.recycle();
					piece628X0Y0 = null;
				}
				if (piece628X200Y0 != null) {
					piece628X200Y0.recycle();
					piece628X200Y0 = null;
				}
				if (image273 != null) {
					image273.recycle();
					image273 = null;
				}
				if (image275 != null) {
					image275.recycle();
					image275 = null;
				}
				if (image274 != null) {
					image274.recycle();
					image274 = null;
				}
				break;

			// Clears all 52 slots whatever page is current, unlike case 1011, which frees one
			// block.
			case 101:
				for (int i = 0; i < 52; i++) {
					if (pageImages[i] != null) {
						pageImages[i].recycle();
						pageImages[i] = null;
					}
				}
				break;

			// Frees image323 and all ten endingImages slots, whichever ending was loaded.
			case 102:
				if (image323 != null) {
					image323.recycle();
					image323 = null;
				}
				for (int i = 0; i < 10; i++) {
					if (endingImages[i] != null) {
						endingImages[i].recycle();
						endingImages[i] = null;
					}
				}

				// Called for every ending, although ending 1 passes a different resource to
				// loadBitmaps than ending 2.
				AppContext.GameState.activity.gameView.world.recycleBitmaps();
				break;


			// Frees all six boxes fields with no animMode test, unlike cases 2, 4 and 6.
			case 104:
				if (boxes552 != null) {
					boxes552.recycle();
					boxes552 = null;
				}
				if (boxes553 != null) {
					boxes553.recycle();
					boxes553 = null;
				}
				if (boxes554 != null) {
					boxes554.recycle();
					boxes554 = null;
				}
				if (boxes555 != null) {
					boxes555.recycle();
					boxes555 = null;
				}
				if (boxes556 != null) {
					boxes556.recycle();
					boxes556 = null;
				}
				if (boxes557 != null) {
					boxes557.recycle();
					boxes557 = null;
				}
				break;
			// GameBoardScreen.hintNumber and hintFrames are not changed here, so they keep the
			// values the last loadFrames wrote.
			case 105:

				if (frameA != null) {
					frameA.recycle();
					frameA = null;
				}
				if (frameB != null) {
					frameB.recycle();
					frameB = null;
				}
				if (scaledFrame != null) {
					scaledFrame.recycle();
					scaledFrame = null;
				}

				// With loaded back at 0, the next group 105 call builds the hint frames again.
				loaded = 0;

				break;

			// Releases all twenty-one bitmaps group 106 assigns, including both rotated copies.
			case 106:

				if (image342 != null) {
					image342.recycle();
					image342 = null;
				}
				if (piece343X256Y768 != null) {
					piece343X256Y768.recycle();
					piece343X256Y768 = null;
				}
				if (piece343X256Y768Alt != null) {
					piece343X256Y768Alt.recycle();
					piece343X256Y768Alt = null;
				}
				if (piece343X512Y768 != null) {
					piece343X512Y768.recycle();
					piece343X512Y768 = null;
				}
				if (piece343X612Y768 != null) {
					piece343X612Y768.recycle();
					piece343X612Y768 = null;
				}
				if (piece343X768Y512 != null) {
					piece343X768Y512.recycle();
					piece343X768Y512 = null;
				}
				if (piece343X0Y0 != null) {
					piece343X0Y0.recycle();
					piece343X0Y0 = null;
				}
				if (piece343X512Y0 != null) {
					piece343X512Y0.recycle();
					piece343X512Y0 = null;
				}
				if (piece343X768Y512Alt != null) {
					piece343X768Y512Alt.recycle();
					piece343X768Y512Alt = null;
				}

				if (piece343X512Y868 != null) {
					piece343X512Y868.recycle();
					piece343X512Y868 = null;
				}
				if (piece343X612Y868 != null) {
					piece343X612Y868.recycle();
					piece343X612Y868 = null;
				}
				if (piece343X712Y768 != null) {
					piece343X712Y768.recycle();
					piece343X712Y768 = null;
				}
				if (piece343X812Y768 != null) {
					piece343X812Y768.recycle();
					piece343X812Y768 = null;
				}
				if (piece343X712Y768Rot180 != null) {
					piece343X712Y768Rot180.recycle();
					piece343X712Y768Rot180 = null;
				}
				if (piece343X812Y768Rot180 != null) {
					piece343X812Y768Rot180.recycle();
					piece343X812Y768Rot180 = null;
				}
				if (piece343X712Y868 != null) {
					piece343X712Y868.recycle();
					piece343X712Y868 = null;
				}
				if (piece343X256Y512 != null) {
					piece343X256Y512.recycle();
					piece343X256Y512 = null;
				}
				if (piece343X0Y512 != null) {
					piece343X0Y512.recycle();
					piece343X0Y512 = null;
				}
				if (piece343X256Y512Alt != null) {
					piece343X256Y512Alt.recycle();
					piece343X256Y512Alt = null;
				}
				if (piece343X512Y512 != null) {
					piece343X512Y512.recycle();
					piece343X512Y512 = null;
				}
				if (piece343X0Y768 != null) {
					piece343X0Y768.recycle();
					piece343X0Y768 = null;
				}
				break;

			// Frees the three crops group 107 makes. Its sheet was already recycled during
			// loading.
			case 107:


				if (piece626X0Y0 != null){
					piece626X0Y0.recycle();
					piece626X0Y0 = null;
				}
				if (piece626X512Y0 != null){
					piece626X512Y0.recycle();
					piece626X512Y0 = null;
				}
				if (piece626X0Y512 != null){
					piece626X0Y512.recycle();
					piece626X0Y512 = null;
				}

				break;

			case 1011:
				// Frees the block of page images selected by the current page
				int page = GameConfig.page;
				// Only pages 9, 19 and 29 release anything, each freeing the block that ends just
				// below the page number. Page 9 frees slots 0 to 8 (nine slots), and pages 19
				// and 29 free slots 9 to 18 and 19 to 28 (ten each). Any other page releases
				// nothing, and slots 29 to 51 are never touched here.
				if (page == 9) {
					// For example, if page 0 was loaded and page is now 9, this frees slots 0 to
					// 8, while slots 9 to 18 stay until a call with page 19.
					for (int i = 0; i < 9; i++) {
						if (pageImages[i] != null) {
							pageImages[i].recycle();
							pageImages[i] = null;
						}
					}
				} else if (page == 19) {
					for (int i = 9; i < 19; i++) {
						if (pageImages[i] != null) {
							pageImages[i].recycle();
							pageImages[i] = null;
						}
					}
				} else if (page == 29) {
					for (int i = 19; i < 29; i++) {
						if (pageImages[i] != null) {
							pageImages[i].recycle();
							pageImages[i] = null;
						}
					}
				}
				break;

		 }

	}


    /**
     * Frees only the item images and icons (the icon and altIcon fields, except icon270). The other
     * fields and every array keep their bitmaps and stay usable. A slot added later is not covered until a
     * matching block is added here. Nothing is synchronized, so this must not run while another
     * thread reads, draws from or assigns these fields. Otherwise a bitmap can be recycled between
     * that thread's null check and its use.
     */
    public static void recycleAll() {
        // Each field is tested and cleared on its own, so the order does not matter and a second
        // call finds every field null.
        if (icon320 != null) {
            icon320.recycle();
            icon320 = null;
        }
        if (altIcon320 != null) {
            altIcon320.recycle();
            altIcon320 = null;
        }
        if (icon321 != null) {
            icon321.recycle();
            icon321 = null;
        }
        if (altIcon321 != null) {
            altIcon321.recycle();
            altIcon321 = null;
        }
        if (icon345 != null) {
            icon345.recycle();
            icon345 = null;
        }
        if (altIcon345 != null) {
            altIcon345.recycle();
            altIcon345 = null;
        }
        if (icon361 != null) {
            icon361.recycle();
            icon361 = null;
        }
        if (altIcon361 != null) {
            altIcon361.recycle();
            altIcon361 = null;
        }
        if (icon314 != null) {
            icon314.recycle();
            icon314 = null;
        }
        if (altIcon314 != null) {
            altIcon314.recycle();
            altIcon314 = null;
        }
        if (icon362 != null) {
            icon362.recycle();
            icon362 = null;
        }
        if (altIcon362 != null) {
            altIcon362.recycle();
            altIcon362 = null;
        }
        if (icon619 != null) {
            icon619.recycle();
            icon619 = null;
        }
        if (altIcon619 != null) {
            altIcon619.recycle();
            altIcon619 = null;
        }
        if (icon624 != null) {
            icon624.recycle();
            icon624 = null;
        }
        if (altIcon624 != null) {
            altIcon624.recycle();
            altIcon624 = null;
        }
        if (icon344 != null) {
            icon344.recycle();
            icon344 = null;
        }
        if (altIcon344 != null) {
            altIcon344.recycle();
            altIcon344 = null;
        }
        if (icon338 != null) {
            icon338.recycle();
            icon338 = null;
        }
        if (altIcon338 != null) {
            altIcon338.recycle();
            altIcon338 = null;
        }
        if (icon623 != null) {
            icon623.recycle();
            icon623 = null;
        }
        if (altIcon623 != null) {
            altIcon623.recycle();
            altIcon623 = null;
        }
        if (icon313 != null) {
            icon313.recycle();
            icon313 = null;
        }
        if (altIcon313 != null) {
            altIcon313.recycle();
            altIcon313 = null;
        }
        if (icon310 != null) {
            icon310.recycle();
            icon310 = null;
        }
        if (altIcon310 != null) {
            altIcon310.recycle();
            altIcon310 = null;
        }
        if (icon308 != null) {
            icon308.recycle();
            icon308 = null;
        }
        if (altIcon308 != null) {
            altIcon308.recycle();
            altIcon308 = null;
        }
        if (icon309 != null) {
            icon309.recycle();
            icon309 = null;
        }
        if (altIcon309 != null) {
            altIcon309.recycle();
            altIcon309 = null;
        }
        if (icon312 != null) {
            icon312.recycle();
            icon312 = null;
        }
        if (altIcon312 != null) {
            altIcon312.recycle();
            altIcon312 = null;
        }
        if (icon311 != null) {
            icon311.recycle();
            icon311 = null;
        }
        if (altIcon311 != null) {
            altIcon311.recycle();
            altIcon311 = null;
        }
        if (icon307 != null) {
            icon307.recycle();
            icon307 = null;
        }
        if (altIcon307 != null) {
            altIcon307.recycle();
            altIcon307 = null;
        }
        if (icon634 != null) {
            icon634.recycle();
            icon634 = null;
        }
        if (altIcon634 != null) {
            altIcon634.recycle();
            altIcon634 = null;
        }
        if (icon359 != null) {
            icon359.recycle();
            icon359 = null;
        }
        if (altIcon359 != null) {
            altIcon359.recycle();
            altIcon359 = null;
        }
        if (icon360 != null) {
            icon360.recycle();
            icon360 = null;
        }
        if (altIcon360 != null) {
            altIcon360.recycle();
            altIcon360 = null;
        }
        // icon286, icon625 and icon319 have only an iconSize copy, so each takes one block.
        if (icon286 != null) {
            icon286.recycle();
            icon286 = null;
        }
        if (icon625 != null) {
            icon625.recycle();
            icon625 = null;
        }
        if (icon268 != null) {
            icon268.recycle();
            icon268 = null;
        }
        if (altIcon268 != null) {
            altIcon268.recycle();
            altIcon268 = null;
        }
        if (icon350 != null) {
            icon350.recycle();
            icon350 = null;
        }
        if (altIcon350 != null) {
            altIcon350.recycle();
            altIcon350 = null;
        }
        if (icon267 != null) {
            icon267.recycle();
            icon267 = null;
        }
        if (altIcon267 != null) {
            altIcon267.recycle();
            altIcon267 = null;
        }
        if (icon277 != null) {
            icon277.recycle();
            icon277 = null;
        }
        if (altIcon277 != null) {
            altIcon277.recycle();
            altIcon277 = null;
        }
        if (icon287 != null) {
            icon287.recycle();
            icon287 = null;
        }
        if (altIcon287 != null) {
            altIcon287.recycle();
            altIcon287 = null;
        }
        if (icon271 != null) {
            icon271.recycle();
            icon271 = null;
        }
        if (altIcon271 != null) {
            altIcon271.recycle();
            altIcon271 = null;
        }
        if (icon272 != null) {
            icon272.recycle();
            icon272 = null;
        }
        if (altIcon272 != null) {
            altIcon272.recycle();
            altIcon272 = null;
        }
        if (icon548 != null) {
            icon548.recycle();
            icon548 = null;
        }
        if (altIcon548 != null) {
            altIcon548.recycle();
            altIcon548 = null;
        }
        if (icon549 != null) {
            icon549.recycle();
            icon549 = null;
        }
        if (altIcon549 != null) {
            altIcon549.recycle();
            altIcon549 = null;
        }
        if (icon319 != null) {
            icon319.recycle();
            icon319 = null;
        }
        if (icon318 != null) {
            icon318.recycle();
            icon318 = null;
        }
        if (altIcon318 != null) {
            altIcon318.recycle();
            altIcon318 = null;
        }
        if (icon620 != null) {
            icon620.recycle();
            icon620 = null;
        }
        if (altIcon620 != null) {
            altIcon620.recycle();
            altIcon620 = null;
        }
        if (icon363 != null) {
            icon363.recycle();
            icon363 = null;
        }
        if (altIcon363 != null) {
            altIcon363.recycle();
            altIcon363 = null;
        }
        // icon622 and its alternate, which group 4 loads together with icon344, are freed here
        // regardless of flags.
        if (icon622 != null) {
            icon622.recycle();
            icon622 = null;
        }
        if (altIcon622 != null) {
            altIcon622.recycle();
            altIcon622 = null;
        }
        if (icon547 != null) {
            icon547.recycle();
            icon547 = null;
        }
        if (altIcon547 != null) {
            altIcon547.recycle();
            altIcon547 = null;
        }
    }

    /**
     * Frees what the game loaded outside the room sets, the item images and icons of set 150, when
     * the game is left from the panel. The room sets, 104 and 105 go through recycleBitmaps.
     */
    public static void recycleCommon() {
        // Delegates entirely to recycleAll, so it frees exactly the same icon fields. Screen
        // images, frames and boxes are left untouched.
        recycleAll();
    }
}
