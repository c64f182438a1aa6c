package app.bitmap;

import android.graphics.Bitmap;

/**
 * Holds the app's bitmaps as static fields, so any screen can draw or release them. The class is
 * abstract only so that it is never instantiated. A null field means the image is not loaded or
 * has already been released.
 */
public abstract class Assets {

	/**
	 * Screen-zero images. recycleBitmaps(0) releases every one of them with no exceptions, so each
	 * must be loaded again before it is drawn after that call.
	 */
	public static Bitmap screenZeroFirstImage, screenZeroSecondImage, screenZeroThirdImage, screenZeroFourthImage, screenZeroFifthImage,
			screenZeroSixthImage, screenZeroSeventhImage, screenZeroEighthImage, screenZeroNinthImage, screenZeroTenthImage,
			screenZeroEleventhImage, screenZeroThirteenthImage, screenZeroTwentyFirstImage, screenZeroTwentySecondImage,
			screenZeroTwentyThirdImage, screenZeroTwentyFourthImage, screenZeroTwentySixthImage, screenZeroTwentySeventhImage;

	public static Bitmap screenOneFirstImage, screenOneEighthImage, screenOneTenthImage, screenOneNineteenthImage, screenOneTwentyFourthImage,
			screenOneTwentyFifthImage, screenOneTwentySixthImage, screenOneTwentySeventhImage, screenOneTwentyEighthImage,
			screenOneTwentyNinthImage, screenOneThirtyThirdImage, screenOneThirtyFourthImage;
	/**
	 * Only the slots are recycled and nulled, never the array. The array must therefore exist and
	 * hold at least ten slots before recycleBitmaps(1) runs, or its loop throws.
	 */
	public static Bitmap[] screenOneImages;

	public static Bitmap screenTwoFirstImage, screenTwoThirdImage, screenTwoFourthImage, screenTwoFifthImage, screenTwoSixthImage,
			screenTwoSeventhImage, screenTwoEighthImage, screenTwoTenthImage, screenTwoEleventhImage, screenTwoTwentySixthImage;
	/**
	 * recycleBitmaps(2) clears slots 0 to 3 only. Any slots past index 3 are left as they are.
	 */
	public static Bitmap[] screenTwoImages;

	public static Bitmap screenThreeFifthImage, screenThreeEleventhImage, screenThreeFifteenthImage;
	/**
	 * recycleBitmaps(3) clears slots 0 to 3 only. Any slots past index 3 are left as they are.
	 */
	public static Bitmap[] screenThreeImages;

	public static Bitmap screenFourFirstImage, screenFourSecondImage, screenFourThirdImage, screenFourFourthImage, screenFourFifthImage,
			screenFourSixthImage, screenFourSeventhImage, screenFourEighthImage, screenFourNinthImage, screenFourTenthImage,
			screenFourEleventhImage, screenFourTwelfthImage, screenFourThirteenthImage, screenFourFourteenthImage, screenFourFifteenthImage,
			screenFourSixteenthImage, screenFourSeventeenthImage, screenFourEighteenthImage, screenFourNineteenthImage,
			screenFourTwentiethImage, screenFourTwentyFirstImage, screenFourTwentySecondImage, screenFourTwentyThirdImage,
			screenFourTwentyFourthImage;
	/**
	 * recycleBitmaps(4) clears slots 0 to 9, so the array needs at least ten slots.
	 */
	public static Bitmap[] screenFourImages;

	/**
	 * Cleared by both recycleBitmaps(5) and recycleBitmaps(9), slots 0 to 9 each time. Either call
	 * empties it for the other screen too.
	 */
	public static Bitmap[] screenFiveImages;

	public static Bitmap screenSevenThirdImage, screenSevenFifthImage, screenSevenSeventhImage, screenSevenEighthImage, screenSevenNinthImage,
			screenSevenTenthImage, screenSevenTwelfthImage, screenSevenThirteenthImage, screenSevenFifteenthImage, screenSevenSixteenthImage,
			screenSevenSeventeenthImage, screenSevenEighteenthImage, screenSevenNineteenthImage, screenSevenTwentiethImage,
			screenSevenTwentyFirstImage, screenSevenTwentySecondImage, screenSevenTwentyThirdImage, screenSevenTwentyFourthImage,
			screenSevenTwentyFifthImage;
	/**
	 * recycleBitmaps(7) clears slots 0 to 9, so the array needs at least ten slots.
	 */
	public static Bitmap[] screenSevenImages;

	public static Bitmap screenEightFirstImage, screenEightSecondImage, screenEightSixthImage, screenEightSeventhImage, screenEightEighthImage;
	/**
	 * recycleBitmaps(8) clears slots 0 to 11 of the first array (twelve slots) and slots 0 to 5 of
	 * the second (six slots).
	 */
	public static Bitmap[] screenEightFirstImages, screenEightSecondImages;

	public static Bitmap screenNineSecondImage, screenNineThirdImage, screenNineEighthImage, screenNineNinthImage;

	public static Bitmap screenHundredFirstImage, screenHundredSecondImage, screenHundredThirdImage, screenHundredFourthImage,
			screenHundredFifthImage, screenHundredSixthImage, screenHundredSeventhImage, screenHundredEighthImage, screenHundredNinthImage,
			screenHundredTenthImage, screenHundredEleventhImage;

	/**
	 * Needs at least 52 slots. recycleBitmaps(101) clears slots 0 to 51, and recycleBitmaps(1011)
	 * clears one block of them chosen by Progress.stage.
	 */
	public static Bitmap[] stageImages;

	public static Bitmap screenHundredTwoImage;
	/**
	 * recycleBitmaps(102) clears slots 0 to 9 along with the single image above.
	 */
	public static Bitmap[] screenHundredTwoImages;

	public static Bitmap screenHundredSixThirteenthImage, screenHundredSixFourteenthImage, screenHundredSixFifteenthImage,
			screenHundredSixSixteenthImage, screenHundredSixSeventeenthImage, screenHundredSixEighteenthImage,
			screenHundredSixNineteenthImage, screenHundredSixTwentiethImage, screenHundredSixTwentyFirstImage;

	public static Bitmap screenHundredSevenFirstImage, screenHundredSevenSecondImage, screenHundredSevenThirdImage;

	/**
	 * Item images come in sets. The case that releases a set depends on that item's entry in
	 * AppContext.GameState.itemStates, so a set can stay loaded across several screen releases.
	 */
	public static Bitmap itemTwoFirstImage, itemTwoSecondImage, itemSevenFirstImage, itemSevenSecondImage, itemTwelveFirstImage,
			itemTwelveSecondImage, itemFourteenFirstImage, itemFourteenSecondImage, itemFifteenFirstImage, itemFifteenSecondImage,
			itemFifteenThirdImage, itemFifteenFourthImage, itemFifteenFifthImage, itemFifteenSixthImage, itemEighteenFirstImage,
			itemEighteenSecondImage, itemTwentyFirstImage, itemTwentySecondImage, itemTwentyOneFirstImage, itemTwentyOneSecondImage,
			itemTwentyTwoFirstImage, itemTwentyTwoSecondImage, itemTwentyFourFirstImage, itemTwentyFourSecondImage,
			itemTwentySixFirstImage, itemTwentySixSecondImage, itemTwentySevenFirstImage, itemTwentySevenSecondImage,
			itemTwentyEightFirstImage, itemTwentyEightSecondImage, itemTwentyNineFirstImage, itemTwentyNineSecondImage,
			itemThirtyNineFirstImage, itemThirtyNineSecondImage;

	/**
	 * Cases 2, 4 and 6 keep at most the animation that matches GameBoardScreen.animMode. Case 104
	 * releases all of them.
	 */
	public static Bitmap modeZeroAnimation, modeOneAnimation;

	/**
	 * Recycles the bitmaps of the given screen. Bitmaps that the active selection or an item's
	 * state still needs are kept.
	 */
	public static void recycleBitmaps(int uniqueID){

		// Each case releases one screen's bitmaps, and a uniqueID with no matching case releases
		// nothing. Every release recycles and then nulls the field. Drawing a recycled Bitmap
		// throws, and the null makes a repeated call skip the field instead of touching a recycled
		// bitmap.
		switch(uniqueID) {
			// Screen zero keeps nothing: no selection and no item state is checked.
			case 0:
				if (screenZeroFirstImage != null) {
					screenZeroFirstImage.recycle();
					screenZeroFirstImage = null;
				}
				if (screenZeroSecondImage != null) {
					screenZeroSecondImage.recycle();
					screenZeroSecondImage = null;
				}
				if (screenZeroThirdImage != null) {
					screenZeroThirdImage.recycle();
					screenZeroThirdImage = null;
				}
				if (screenZeroFourthImage != null) {
					screenZeroFourthImage.recycle();
					screenZeroFourthImage = null;
				}
				if (screenZeroFifthImage != null) {
					screenZeroFifthImage.recycle();
					screenZeroFifthImage = null;
				}
				if (screenZeroSixthImage != null) {
					screenZeroSixthImage.recycle();
					screenZeroSixthImage = null;
				}
				if (screenZeroSeventhImage != null) {
					screenZeroSeventhImage.recycle();
					screenZeroSeventhImage = null;
				}
				if (screenZeroEighthImage != null) {
					screenZeroEighthImage.recycle();
					screenZeroEighthImage = null;
				}
				if (screenZeroNinthImage != null) {
					screenZeroNinthImage.recycle();
					screenZeroNinthImage = null;
				}
				if (screenZeroTenthImage != null) {
					screenZeroTenthImage.recycle();
					screenZeroTenthImage = null;
				}
				if (screenZeroEleventhImage != null) {
					screenZeroEleventhImage.recycle();
					screenZeroEleventhImage = null;
				}
				if (screenZeroTwelfthImage != null) {
					screenZeroTwelfthImage.recycle();
					screenZeroTwelfthImage = null;
				}
				if (screenZeroThirteenthImage != null) {
					screenZeroThirteenthImage.recycle();
					screenZeroThirteenthImage = null;
				}
				if (screenZeroFourteenthImage != null) {
					screenZeroFourteenthImage.recycle();
					screenZeroFourteenthImage = null;
				}
				if (screenZeroFifteenthImage != null) {
					screenZeroFifteenthImage.recycle();
					screenZeroFifteenthImage = null;
				}
				if (screenZeroSixteenthImage != null) {
					screenZeroSixteenthImage.recycle();
					screenZeroSixteenthImage = null;
				}
				if (screenZeroSeventeenthImage != null) {
					screenZeroSeventeenthImage.recycle();
					screenZeroSeventeenthImage = null;
				}
				if (screenZeroEighteenthImage != null) {
					screenZeroEighteenthImage.recycle();
					screenZeroEighteenthImage = null;
				}
				if (screenZeroNineteenthImage != null) {
					screenZeroNineteenthImage.recycle();
					screenZeroNineteenthImage = null;
				}
				if (screenZeroTwentiethImage != null) {
					screenZeroTwentiethImage.recycle();
					screenZeroTwentiethImage = null;
				}
				if (screenZeroTwentyFirstImage != null) {
					screenZeroTwentyFirstImage.recycle();
					screenZeroTwentyFirstImage = null;
				}
				if (screenZeroTwentySecondImage != null) {
					screenZeroTwentySecondImage.recycle();
					screenZeroTwentySecondImage = null;
				}
				if (screenZeroTwentyThirdImage != null) {
					screenZeroTwentyThirdImage.recycle();
					screenZeroTwentyThirdImage = null;
				}
				if (screenZeroTwentyFourthImage != null) {
					screenZeroTwentyFourthImage.recycle();
					screenZeroTwentyFourthImage = null;
				}
				if (screenZeroTwentyFifthImage != null) {
					screenZeroTwentyFifthImage.recycle();
					screenZeroTwentyFifthImage = null;
				}

				if (screenZeroTwentySixthImage != null) {
					screenZeroTwentySixthImage.recycle();
					screenZeroTwentySixthImage = null;
				}
				if (screenZeroTwentySeventhImage != null) {
					screenZeroTwentySeventhImage.recycle();
					screenZeroTwentySeventhImage = null;
				}

				break;


			case 1:


				// Kept only while a selection is active with activeIndex 19. With no active
				// selection, or with any other index, it is released. Each guarded image below
				// follows the same rule with its own index.
				if(AppContext.GameState.activeIndex != 19 || !AppContext.GameState.active){
					if (screenOneFirstImage != null) {
						screenOneFirstImage.recycle();
						screenOneFirstImage = null;
					}
				}
				if(AppContext.GameState.activeIndex != 2 || !AppContext.GameState.active){
					if (screenOneSecondImage != null) {
						screenOneSecondImage.recycle();
						screenOneSecondImage = null;
					}
				}
				if(AppContext.GameState.activeIndex != 6 || !AppContext.GameState.active){
					if (screenOneThirdImage != null) {
						screenOneThirdImage.recycle();
						screenOneThirdImage = null;
					}
				}
				if(AppContext.GameState.activeIndex != 7 || !AppContext.GameState.active){
					if (screenOneFourthImage != null) {
						screenOneFourthImage.recycle();
						screenOneFourthImage = null;
					}
				}
				// From here on, screen-one images are released unconditionally.
				if (screenOneFifthImage != null) {
					screenOneFifthImage.recycle();
					screenOneFifthImage = null;
				}
				if (screenOneSixthImage != null) {
					screenOneSixthImage.recycle();
					screenOneSixthImage = null;
				}
				if (screenOneSeventhImage != null) {
					screenOneSeventhImage.recycle();
					screenOneSeventhImage = null;
				}
				if (screenOneEighthImage != null) {
					screenOneEighthImage.recycle();
					screenOneEighthImage = null;
				}
				if (screenOneNinthImage != null) {
					screenOneNinthImage.recycle();
					screenOneNinthImage = null;
				}
				if (screenOneTenthImage != null) {
					screenOneTenthImage.recycle();
					screenOneTenthImage = null;
				}
				if (screenOneEleventhImage != null) {
					screenOneEleventhImage.recycle();
					screenOneEleventhImage = null;
				}
				if (screenOneTwelfthImage != null) {
					screenOneTwelfthImage.recycle();
					screenOneTwelfthImage = null;
				}
				if (screenOneThirteenthImage != null) {
					screenOneThirteenthImage.recycle();
					screenOneThirteenthImage = null;
				}
				if (screenOneFourteenthImage != null) {
					screenOneFourteenthImage.recycle();
					screenOneFourteenthImage = null;
				}
				if (screenOneFifteenthImage != null) {
					screenOneFifteenthImage.recycle();
					screenOneFifteenthImage = null;
				}
				if (screenOneSixteenthImage != null) {
					screenOneSixteenthImage.recycle();
					screenOneSixteenthImage = null;
				}
				if (screenOneSeventeenthImage != null) {
					screenOneSeventeenthImage.recycle();
					screenOneSeventeenthImage = null;
				}
				if (screenOneEighteenthImage != null) {
					screenOneEighteenthImage.recycle();
					screenOneEighteenthImage = null;
				}
				if (screenOneNineteenthImage != null) {
					screenOneNineteenthImage.recycle();
					screenOneNineteenthImage = null;
				}
				if (screenOneTwentiethImage != null) {
					screenOneTwentiethImage.recycle();
					screenOneTwentiethImage = null;
				}
				if (screenOneTwentyFirstImage != null) {
					screenOneTwentyFirstImage.recycle();
					screenOneTwentyFirstImage = null;
				}
				if (screenOneTwentySecondImage != null) {
					screenOneTwentySecondImage.recycle();
					screenOneTwentySecondImage = null;
				}
				if (screenOneTwentyThirdImage != null) {
					screenOneTwentyThirdImage.recycle();
					screenOneTwentyThirdImage = null;
				}
				if (texture != null) {
					texture.recycle();
					texture = null;
				}
				if (screenOneTwentyFourthImage != null) {
					screenOneTwentyFourthImage.recycle();
					screenOneTwentyFourthImage = null;
				}
				if (screenOneTwentyFifthImage != null) {
					screenOneTwentyFifthImage.recycle();
					screenOneTwentyFifthImage = null;
				}
				if (screenOneTwentySixthImage != null) {
					screenOneTwentySixthImage.recycle();
					screenOneTwentySixthImage = null;
				}
				if (screenOneTwentySeventhImage != null) {
					screenOneTwentySeventhImage.recycle();
					screenOneTwentySeventhImage = null;
				}
				if (screenOneTwentyEighthImage != null) {
					screenOneTwentyEighthImage.recycle();
					screenOneTwentyEighthImage = null;
				}
				if (screenOneTwentyNinthImage != null) {
					screenOneTwentyNinthImage.recycle();
					screenOneTwentyNinthImage = null;
				}
				if (screenOneThirtiethImage != null) {
					screenOneThirtiethImage.recycle();
					screenOneThirtiethImage = null;
				}
				if (screenOneThirtyFirstImage != null) {
					screenOneThirtyFirstImage.recycle();
					screenOneThirtyFirstImage = null;
				}
				if (screenOneThirtySecondImage != null) {
					screenOneThirtySecondImage.recycle();
					screenOneThirtySecondImage = null;
				}
				if (screenOneThirtyThirdImage != null) {
					screenOneThirtyThirdImage.recycle();
					screenOneThirtyThirdImage = null;
				}
				if (screenOneThirtyFourthImage != null) {
					screenOneThirtyFourthImage.recycle();
					screenOneThirtyFourthImage = null;
				}
				// Clears slots 0 to 9; the array itself stays allocated.
				for (int i = 0; i < 10; i++) {
					if (screenOneImages[i] != null) {
						screenOneImages[i].recycle();
						screenOneImages[i] = null;
					}
				}
				// Each item set is released only in the state tested. Item 1 goes here at state 0
				// and in case 2 at state 2, so at state 1 it survives both cases.
				if (AppContext.GameState.itemStates[1] == 0) {
					if (itemOneFirstImage != null) {
						itemOneFirstImage.recycle();
						itemOneFirstImage = null;
					}
					if (itemOneSecondImage != null) {
						itemOneSecondImage.recycle();
						itemOneSecondImage = null;
					}
				}
				// Items 5, 8 and 14 are released only here, each at state 0. No other case touches
				// them.
				if (AppContext.GameState.itemStates[5] == 0) {
					if (itemFiveFirstImage != null) {
						itemFiveFirstImage.recycle();
						itemFiveFirstImage = null;
					}
					if (itemFiveSecondImage != null) {
						itemFiveSecondImage.recycle();
						itemFiveSecondImage = null;
					}
				}
				// Item 7 goes here at state 0 and in case 6 at state 2.
				if (AppContext.GameState.itemStates[7] == 0) {
					if (itemSevenFirstImage != null) {
						itemSevenFirstImage.recycle();
						itemSevenFirstImage = null;
					}
					if (itemSevenSecondImage != null) {
						itemSevenSecondImage.recycle();
						itemSevenSecondImage = null;
					}
				}
				if (AppContext.GameState.itemStates[8] == 0) {
					if (itemEightFirstImage != null) {
						itemEightFirstImage.recycle();
						itemEightFirstImage = null;
					}
					if (itemEightSecondImage != null) {
						itemEightSecondImage.recycle();
						itemEightSecondImage = null;
					}
				}
				if (AppContext.GameState.itemStates[14] == 0) {
					if (itemFourteenFirstImage != null) {
						itemFourteenFirstImage.recycle();
						itemFourteenFirstImage = null;
					}
					if (itemFourteenSecondImage != null) {
						itemFourteenSecondImage.recycle();
						itemFourteenSecondImage = null;
					}
				}
				// Item 20 goes here at state 0 and in case 4 at state 2.
				if (AppContext.GameState.itemStates[20] == 0) {
					if (itemTwentyFirstImage != null) {
						itemTwentyFirstImage.recycle();
						itemTwentyFirstImage = null;
					}
					if (itemTwentySecondImage != null) {
						itemTwentySecondImage.recycle();
						itemTwentySecondImage = null;
					}
				}
				// Item 21 goes here at state 2. Its state-0 release is in case 7.
				if (AppContext.GameState.itemStates[21] == 2) {
					if (itemTwentyOneFirstImage != null) {
						itemTwentyOneFirstImage.recycle();
						itemTwentyOneFirstImage = null;
					}
					if (itemTwentyOneSecondImage != null) {
						itemTwentyOneSecondImage.recycle();
						itemTwentyOneSecondImage = null;
					}
				}
				// Item 22 goes here at state 0. Its state-2 release is in case 7.
				if (AppContext.GameState.itemStates[22] == 0) {
					if (itemTwentyTwoFirstImage != null) {
						itemTwentyTwoFirstImage.recycle();
						itemTwentyTwoFirstImage = null;
					}
					if (itemTwentyTwoSecondImage != null) {
						itemTwentyTwoSecondImage.recycle();
						itemTwentyTwoSecondImage = null;
					}
				}
				// Items 3, 4 and 6 go here at state 2. Their state-0 releases are in cases 4, 3
				// and 8 respectively.
				if (AppContext.GameState.itemStates[3] == 2) {
					if (itemThreeFirstImage != null) {
						itemThreeFirstImage.recycle();
						itemThreeFirstImage = null;
					}
					if (itemThreeSecondImage != null) {
						itemThreeSecondImage.recycle();
						itemThreeSecondImage = null;
					}
				}
				if (AppContext.GameState.itemStates[4] == 2) {
					if (itemFourFirstImage != null) {
						itemFourFirstImage.recycle();
						itemFourFirstImage = null;
					}
					if (itemFourSecondImage != null) {
						itemFourSecondImage.recycle();
						itemFourSecondImage = null;
					}
				}
				if (AppContext.GameState.itemStates[6] == 2) {
					if (itemSixFirstImage != null) {
						itemSixFirstImage.recycle();
						itemSixFirstImage = null;
					}
					if (itemSixSecondImage != null) {
						itemSixSecondImage.recycle();
						itemSixSecondImage = null;
					}
				}
				// Item 18 goes here at state 2. Case 8 also releases it whenever item 15 is at
				// state 0, whatever item 18's own state is.
				if (AppContext.GameState.itemStates[18] == 2) {
					if (itemEighteenFirstImage != null) {
						itemEighteenFirstImage.recycle();
						itemEighteenFirstImage = null;
					}
					if (itemEighteenSecondImage != null) {
						itemEighteenSecondImage.recycle();
						itemEighteenSecondImage = null;
					}
				}
				break;


			case 2:

				// The first and second images share one guard. They are kept together only while a
				// selection is active with activeIndex 2.
				if(AppContext.GameState.activeIndex != 2 || !AppContext.GameState.active){
					if (screenTwoFirstImage != null) {
						screenTwoFirstImage.recycle();
						screenTwoFirstImage = null;
					}
					if (screenTwoSecondImage != null) {
						screenTwoSecondImage.recycle();
						screenTwoSecondImage = null;
					}
				}
				if (screenTwoThirdImage != null) {
					screenTwoThirdImage.recycle();
					screenTwoThirdImage = null;
				}
				if (screenTwoFourthImage != null) {
					screenTwoFourthImage.recycle();
					screenTwoFourthImage = null;
				}
				if (screenTwoFifthImage != null) {
					screenTwoFifthImage.recycle();
					screenTwoFifthImage = null;
				}
				if (screenTwoSixthImage != null) {
					screenTwoSixthImage.recycle();
					screenTwoSixthImage = null;
				}
				if (screenTwoSeventhImage != null) {
					screenTwoSeventhImage.recycle();
					screenTwoSeventhImage = null;
				}
				if (screenTwoEighthImage != null) {
					screenTwoEighthImage.recycle();
					screenTwoEighthImage = null;
				}
				if (screenTwoNinthImage != null) {
					screenTwoNinthImage.recycle();
					screenTwoNinthImage = null;
				}
				if (screenTwoTenthImage != null) {
					screenTwoTenthImage.recycle();
					screenTwoTenthImage = null;
				}
				if (screenTwoEleventhImage != null) {
					screenTwoEleventhImage.recycle();
					screenTwoEleventhImage = null;
				}
				if (screenTwoTwelfthImage != null) {
					screenTwoTwelfthImage.recycle();
					screenTwoTwelfthImage = null;
				}
				if (screenTwoThirteenthImage != null) {
					screenTwoThirteenthImage.recycle();
					screenTwoThirteenthImage = null;
				}
				if (screenTwoFourteenthImage != null) {
					screenTwoFourteenthImage.recycle();
					screenTwoFourteenthImage = null;
				}
				if (screenTwoFifteenthImage != null) {
					screenTwoFifteenthImage.recycle();
					screenTwoFifteenthImage = null;
				}
				if (screenTwoSixteenthImage != null) {
					screenTwoSixteenthImage.recycle();
					screenTwoSixteenthImage = null;
				}
				if (screenTwoSeventeenthImage != null) {
					screenTwoSeventeenthImage.recycle();
					screenTwoSeventeenthImage = null;
				}
				if (screenTwoEighteenthImage != null) {
					screenTwoEighteenthImage.recycle();
					screenTwoEighteenthImage = null;
				}
				if (screenTwoNineteenthImage != null) {
					screenTwoNineteenthImage.recycle();
					screenTwoNineteenthImage = null;
				}
				if (screenTwoTwentiethImage != null) {
					screenTwoTwentiethImage.recycle();
					screenTwoTwentiethImage = null;
				}
				if (screenTwoTwentyFirstImage != null) {
					screenTwoTwentyFirstImage.recycle();
					screenTwoTwentyFirstImage = null;
				}
				if (screenTwoTwentySecondImage != null) {
					screenTwoTwentySecondImage.recycle();
					screenTwoTwentySecondImage = null;
				}
				if (screenTwoTwentyThirdImage != null) {
					screenTwoTwentyThirdImage.recycle();
					screenTwoTwentyThirdImage = null;
				}
				if (screenTwoTwentyFourthImage != null) {
					screenTwoTwentyFourthImage.recycle();
					screenTwoTwentyFourthImage = null;
				}
				if (screenTwoTwentyFifthImage != null) {
					screenTwoTwentyFifthImage.recycle();
					screenTwoTwentyFifthImage = null;
				}
				// Clears slots 0 to 3, four slots in all.
				for (int i = 0; i <= 3; i++) {
					if (screenTwoImages[i] != null) {
						screenTwoImages[i].recycle();
						screenTwoImages[i] = null;
					}
				}
				// Item 1's state-2 release. Its state-0 release is in case 1.
				if (AppContext.GameState.itemStates[1] == 2) {
					if (itemOneFirstImage != null) {
						itemOneFirstImage.recycle();
						itemOneFirstImage = null;
					}
					if (itemOneSecondImage != null) {
						itemOneSecondImage.recycle();
						itemOneSecondImage = null;
					}
				}
				// Item 2 goes here at state 0 and in case 4 at state 2.
				if (AppContext.GameState.itemStates[2] == 0) {
					if (itemTwoFirstImage != null) {
						itemTwoFirstImage.recycle();
						itemTwoFirstImage = null;
					}
					if (itemTwoSecondImage != null) {
						itemTwoSecondImage.recycle();
						itemTwoSecondImage = null;
					}
				}
				// Items 12 and 24 are released only here, at state 0.
				if (AppContext.GameState.itemStates[12] == 0) {
					if (itemTwelveFirstImage != null) {
						itemTwelveFirstImage.recycle();
						itemTwelveFirstImage = null;
					}
					if (itemTwelveSecondImage != null) {
						itemTwelveSecondImage.recycle();
						itemTwelveSecondImage = null;
					}
				}
				if (AppContext.GameState.itemStates[24] == 0) {
					if (itemTwentyFourFirstImage != null) {
						itemTwentyFourFirstImage.recycle();
						itemTwentyFourFirstImage = null;
					}
					if (itemTwentyFourSecondImage != null) {
						itemTwentyFourSecondImage.recycle();
						itemTwentyFourSecondImage = null;
					}
				}
				// Item 26 is also released whenever item 24 is at state 0, the same condition that
				// releases item 24 just above. This holds even if item 26 is not at state 2.
				if (AppContext.GameState.itemStates[26] == 2 || AppContext.GameState.itemStates[24] == 0) {
					if (itemTwentySixFirstImage != null) {
						itemTwentySixFirstImage.recycle();
						itemTwentySixFirstImage = null;
					}
					if (itemTwentySixSecondImage != null) {
						itemTwentySixSecondImage.recycle();
						itemTwentySixSecondImage = null;
					}
				}
				// Items 27, 28 and 30 are tested the other way round. They are kept only at state
				// 1 and released at 0, 2 or any other value.
				if (AppContext.GameState.itemStates[27] != 1) {

					if (itemTwentySevenFirstImage != null) {
						itemTwentySevenFirstImage.recycle();
						itemTwentySevenFirstImage = null;
					}
					if (itemTwentySevenSecondImage != null) {
						itemTwentySevenSecondImage.recycle();
						itemTwentySevenSecondImage = null;
					}
				}
				if (AppContext.GameState.itemStates[28] != 1) {

					if (itemTwentyEightFirstImage != null) {
						itemTwentyEightFirstImage.recycle();
						itemTwentyEightFirstImage = null;
					}
					if (itemTwentyEightSecondImage != null) {
						itemTwentyEightSecondImage.recycle();
						itemTwentyEightSecondImage = null;
					}
				}
				// Item 29 goes here at state 2 and in case 8 at state 0.
				if (AppContext.GameState.itemStates[29] == 2) {
					if (itemTwentyNineFirstImage != null) {
						itemTwentyNineFirstImage.recycle();
						itemTwentyNineFirstImage = null;
					}
					if (itemTwentyNineSecondImage != null) {
						itemTwentyNineSecondImage.recycle();
						itemTwentyNineSecondImage = null;
					}
				}
				if (AppContext.GameState.itemStates[30] != 1) {
					if (itemThirtyFirstImage != null) {
						itemThirtyFirstImage.recycle();
						itemThirtyFirstImage = null;
					}
					if (itemThirtySecondImage != null) {
						itemThirtySecondImage.recycle();
						itemThirtySecondImage = null;
					}
				}
				// Item 31 goes here at state 0 and in case 7 at state 2.
				if (AppContext.GameState.itemStates[31] == 0) {
					if (itemThirtyOneFirstImage != null) {
						itemThirtyOneFirstImage.recycle();
						itemThirtyOneFirstImage = null;
					}
					if (itemThirtyOneSecondImage != null) {
						itemThirtyOneSecondImage.recycle();
						itemThirtyOneSecondImage = null;
					}
				}
				// Item 32 goes here at state 2 and in case 7 at state 0.
				if (AppContext.GameState.itemStates[32] == 2) {
					if (itemThirtyTwoFirstImage != null) {
						itemThirtyTwoFirstImage.recycle();
						itemThirtyTwoFirstImage = null;
					}
					if (itemThirtyTwoSecondImage != null) {
						itemThirtyTwoSecondImage.recycle();
						itemThirtyTwoSecondImage = null;
					}
				}

				if (screenTwoTwentySixthImage != null) {
					screenTwoTwentySixthImage.recycle();
					screenTwoTwentySixthImage = null;
				}

				if (screenTwoTwentySeventhImage != null) {
					screenTwoTwentySeventhImage.recycle();
					screenTwoTwentySeventhImage = null;
				}
				// Of modes 1 to 4, only the animation matching the current animMode is kept. With
				// any other animMode, all four go. Modes 0 and 5 are not touched by this case.
				if (GameBoardScreen.animMode != 1) {
					if (modeOneAnimation != null) {
						modeOneAnimation.recycle();
						modeOneAnimation = null;
					}
				}
				if (GameBoardScreen.animMode != 2) {
					if (modeTwoAnimation != null) {
						modeTwoAnimation.recycle();
						modeTwoAnimation = null;
					}
				}
				if (GameBoardScreen.animMode != 3) {
					if (modeThreeAnimation != null) {
						modeThreeAnimation.recycle();
						modeThreeAnimation = null;
					}
				}

				if (GameBoardScreen.animMode != 4) {
					if (modeFourAnimation != null) {
						modeFourAnimation.recycle();
						modeFourAnimation = null;
					}
				}

				// Comes after every release in this case, so the refresh runs only once all these
				// fields are already null.
				AppContext.GameState.host.view.surface.refresh();
				break;


			case 3:

				// Kept only while a selection is active with activeIndex 1.
				if(AppContext.GameState.activeIndex != 1 || !AppContext.GameState.active){
					if (screenThreeFirstImage != null) {
						screenThreeFirstImage.recycle();
						screenThreeFirstImage = null;
					}
					if (screenThreeSecondImage != null) {
						screenThreeSecondImage.recycle();
						screenThreeSecondImage = null;
					}
				}

				// This guard also covers screenOneSeventhImage, so with activeIndex 5 active a
				// screen-one image survives this release. Case 5 releases that image with no
				// guard.
				if(AppContext.GameState.activeIndex != 5 || !AppContext.GameState.active){
					if (screenThreeThirdImage != null) {
						screenThreeThirdImage.recycle();
						screenThreeThirdImage = null;
					}
					if (screenThreeFourthImage != null) {
						screenThreeFourthImage.recycle();
						screenThreeFourthImage = null;
					}
					if (screenOneSeventhImage != null) {
						screenOneSeventhImage.recycle();
						screenOneSeventhImage = null;
					}
				}
				// screenOneEighthImage shares the activeIndex 11 guard with screenThreeFifthImage.
				// Case 5 releases it with no guard.
				if(AppContext.GameState.activeIndex != 11 || !AppContext.GameState.active){
					if (screenThreeFifthImage != null) {
						screenThreeFifthImage.recycle();
						screenThreeFifthImage = null;
					}
					if (screenOneEighthImage != null) {
						screenOneEighthImage.recycle();
						screenOneEighthImage = null;
					}
				}
				if (screenThreeSixthImage != null) {
					screenThreeSixthImage.recycle();
					screenThreeSixthImage = null;
				}
				if (screenThreeSeventhImage != null) {
					screenThreeSeventhImage.recycle();
					screenThreeSeventhImage = null;
				}
				if (screenThreeEighthImage != null) {
					screenThreeEighthImage.recycle();
					screenThreeEighthImage = null;
				}
				if (screenThreeNinthImage != null) {
					screenThreeNinthImage.recycle();
					screenThreeNinthImage = null;
				}
				if (screenThreeTenthImage != null) {
					screenThreeTenthImage.recycle();
					screenThreeTenthImage = null;
				}
				if (screenThreeEleventhImage != null) {
					screenThreeEleventhImage.recycle();
					screenThreeEleventhImage = null;
				}

				if (screenThreeTwelfthImage != null) {
					screenThreeTwelfthImage.recycle();
					screenThreeTwelfthImage = null;
				}
				if (screenThreeThirteenthImage != null) {
					screenThreeThirteenthImage.recycle();
					screenThreeThirteenthImage = null;
				}
				if (screenThreeFourteenthImage != null) {
					screenThreeFourteenthImage.recycle();
					screenThreeFourteenthImage = null;
				}
				if (screenThreeFifteenthImage != null) {
					screenThreeFifteenthImage.recycle();
					screenThreeFifteenthImage = null;
				}
				// A screen-one image that this case releases unconditionally.
				if (screenOneSixthImage != null) {
					screenOneSixthImage.recycle();
					screenOneSixthImage = null;
				}
				// Clears slots 0 to 3, four slots in all.
				for (int i = 0; i <= 3; i++) {
					if (screenThreeImages[i] != null) {
						screenThreeImages[i].recycle();
						screenThreeImages[i] = null;
					}
				}
				// Item 4 goes here at state 0. Its state-2 release is in case 1.
				if (AppContext.GameState.itemStates[4] == 0) {
					if (itemFourFirstImage != null) {
						itemFourFirstImage.recycle();
						itemFourFirstImage = null;
					}
					if (itemFourSecondImage != null) {
						itemFourSecondImage.recycle();
						itemFourSecondImage = null;
					}
				}
				break;


			case 4:


				// Kept only while a selection is active with activeIndex 1.
				if(AppContext.GameState.activeIndex != 1 || !AppContext.GameState.active){
					if (screenFourFirstImage != null) {
						screenFourFirstImage.recycle();
						screenFourFirstImage = null;
					}
				}

				// The second and third images share the activeIndex 2 guard.
				if(AppContext.GameState.activeIndex != 2 || !AppContext.GameState.active){
					if (screenFourSecondImage != null) {
						screenFourSecondImage.recycle();
						screenFourSecondImage = null;
					}
					if (screenFourThirdImage != null) {
						screenFourThirdImage.recycle();
						screenFourThirdImage = null;
					}
				}
				if (screenFourFourthImage != null) {
					screenFourFourthImage.recycle();
					screenFourFourthImage = null;
				}
				if (screenFourFifthImage != null) {
					screenFourFifthImage.recycle();
					screenFourFifthImage = null;
				}
				if (screenFourSixthImage != null) {
					screenFourSixthImage.recycle();
					screenFourSixthImage = null;
				}
				if (screenFourSeventhImage != null) {
					screenFourSeventhImage.recycle();
					screenFourSeventhImage = null;
				}
				if (screenFourEighthImage != null) {
					screenFourEighthImage.recycle();
					screenFourEighthImage = null;
				}
				if (screenFourNinthImage != null) {
					screenFourNinthImage.recycle();
					screenFourNinthImage = null;
				}
				if (screenFourTenthImage != null) {
					screenFourTenthImage.recycle();
					screenFourTenthImage = null;
				}
				if (screenFourEleventhImage != null) {
					screenFourEleventhImage.recycle();
					screenFourEleventhImage = null;
				}
				if (screenFourTwelfthImage != null) {
					screenFourTwelfthImage.recycle();
					screenFourTwelfthImage = null;
				}
				if (screenFourThirteenthImage != null) {
					screenFourThirteenthImage.recycle();
					screenFourThirteenthImage = null;
				}
				if (screenFourFourteenthImage != null) {
					screenFourFourteenthImage.recycle();
					screenFourFourteenthImage = null;
				}
				if (screenFourFifteenthImage != null) {
					screenFourFifteenthImage.recycle();
					screenFourFifteenthImage = null;
				}
				if (screenFourSixteenthImage != null) {
					screenFourSixteenthImage.recycle();
					screenFourSixteenthImage = null;
				}
				if (screenFourSeventeenthImage != null) {
					screenFourSeventeenthImage.recycle();
					screenFourSeventeenthImage = null;
				}
				if (screenFourEighteenthImage != null) {
					screenFourEighteenthImage.recycle();
					screenFourEighteenthImage = null;
				}
				if (screenFourNineteenthImage != null) {
					screenFourNineteenthImage.recycle();
					screenFourNineteenthImage = null;
				}
				if (screenFourTwentiethImage != null) {
					screenFourTwentiethImage.recycle();
					screenFourTwentiethImage = null;
				}
				if (screenFourTwentyFirstImage != null) {
					screenFourTwentyFirstImage.recycle();
					screenFourTwentyFirstImage = null;
				}
				if (screenFourTwentySecondImage != null) {
					screenFourTwentySecondImage.recycle();
					screenFourTwentySecondImage = null;
				}
				if (screenFourTwentyThirdImage != null) {
					screenFourTwentyThirdImage.recycle();
					screenFourTwentyThirdImage = null;
				}
				if (screenFourTwentyFourthImage != null) {
					screenFourTwentyFourthImage.recycle();
					screenFourTwentyFourthImage = null;
				}
				// Clears slots 0 to 9, so the array needs at least ten slots.
				for (int i = 0; i <= 9; i++) {
					if (screenFourImages[i] != null) {
						screenFourImages[i].recycle();
						screenFourImages[i] = null;
					}
				}
				// Item 2 goes here at state 2. Its state-0 release is in case 2.
				if (AppContext.GameState.itemStates[2] == 2) {
					if (itemTwoFirstImage != null) {
						itemTwoFirstImage.recycle();
						itemTwoFirstImage = null;
					}
					if (itemTwoSecondImage != null) {
						itemTwoSecondImage.recycle();
						itemTwoSecondImage = null;
					}
				}
				// Item 3 goes here at state 0. Its state-2 release is in case 1.
				if (AppContext.GameState.itemStates[3] == 0) {
					if (itemThreeFirstImage != null) {
						itemThreeFirstImage.recycle();
						itemThreeFirstImage = null;
					}
					if (itemThreeSecondImage != null) {
						itemThreeSecondImage.recycle();
						itemThreeSecondImage = null;
					}
				}
				if (AppContext.GameState.itemStates[9] == 0) {
					if (itemNineFirstImage != null) {
						itemNineFirstImage.recycle();
						itemNineFirstImage = null;
					}
					if (itemNineSecondImage != null) {
						itemNineSecondImage.recycle();
						itemNineSecondImage = null;
					}
				}
				// Item 11 is also released whenever item 9 is at state 0, the condition that
				// releases item 9 just above. This holds even if item 11 is not at state 2.
				if (AppContext.GameState.itemStates[9] == 0 || AppContext.GameState.itemStates[11] == 2) {
					if (itemElevenFirstImage != null) {
						itemElevenFirstImage.recycle();
						itemElevenFirstImage = null;
					}
					if (itemElevenSecondImage != null) {
						itemElevenSecondImage.recycle();
						itemElevenSecondImage = null;
					}
				}
				if (AppContext.GameState.itemStates[10] == 0) {
					if (itemTenFirstImage != null) {
						itemTenFirstImage.recycle();
						itemTenFirstImage = null;
					}
					if (itemTenSecondImage != null) {
						itemTenSecondImage.recycle();
						itemTenSecondImage = null;
					}
				}
				// Item 20 goes here at state 2. Its state-0 release is in case 1.
				if (AppContext.GameState.itemStates[20] == 2) {
					if (itemTwentyFirstImage != null) {
						itemTwentyFirstImage.recycle();
						itemTwentyFirstImage = null;
					}
					if (itemTwentySecondImage != null) {
						itemTwentySecondImage.recycle();
						itemTwentySecondImage = null;
					}
				}
				// Item 25 is released only here, at state 0.
				if (AppContext.GameState.itemStates[25] == 0) {
					if (itemTwentyFiveFirstImage != null) {
						itemTwentyFiveFirstImage.recycle();
						itemTwentyFiveFirstImage = null;
					}
					if (itemTwentyFiveSecondImage != null) {
						itemTwentyFiveSecondImage.recycle();
						itemTwentyFiveSecondImage = null;
					}
				}
				if (screenFourTwentyFifthImage != null) {
					screenFourTwentyFifthImage.recycle();
					screenFourTwentyFifthImage = null;
				}
				// Keeps only the one of modes 0 to 3 that matches animMode. Modes 4 and 5 are left
				// to cases 6 and 104.
				if (GameBoardScreen.animMode != 0) {
					if (modeZeroAnimation != null) {
						modeZeroAnimation.recycle();
						modeZeroAnimation = null;
					}
				}
				if (GameBoardScreen.animMode != 1) {
					if (modeOneAnimation != null) {
						modeOneAnimation.recycle();
						modeOneAnimation = null;
					}
				}

				if (GameBoardScreen.animMode != 2) {
					if (modeTwoAnimation != null) {
						modeTwoAnimation.recycle();
						modeTwoAnimation = null;
					}
				}

				if (GameBoardScreen.animMode != 3) {
					if (modeThreeAnimation != null) {
						modeThreeAnimation.recycle();
						modeThreeAnimation = null;
					}
				}

				// Comes after every release in this case, so the refresh runs only once all these
				// fields are already null.
				AppContext.GameState.host.view.surface.refresh();
				break;


			case 5:

				// Kept only while a selection is active with activeIndex 1.
				if(AppContext.GameState.activeIndex != 1 || !AppContext.GameState.active){

					if (screenFiveFirstImage != null) {
						screenFiveFirstImage.recycle();
						screenFiveFirstImage = null;
					}
					if (screenFiveSecondImage != null) {
						screenFiveSecondImage.recycle();
						screenFiveSecondImage = null;
					}
				}
				if (screenFiveThirdImage != null) {
					screenFiveThirdImage.recycle();
					screenFiveThirdImage = null;
				}
				if (screenFiveFourthImage != null) {
					screenFiveFourthImage.recycle();
					screenFiveFourthImage = null;
				}
				if (screenFiveFifthImage != null) {
					screenFiveFifthImage.recycle();
					screenFiveFifthImage = null;
				}
				if (screenFiveSixthImage != null) {
					screenFiveSixthImage.recycle();
					screenFiveSixthImage = null;
				}
				if (screenFiveSeventhImage != null) {
					screenFiveSeventhImage.recycle();
					screenFiveSeventhImage = null;
				}
				if (screenFiveEighthImage != null) {
					screenFiveEighthImage.recycle();
					screenFiveEighthImage = null;
				}
				if (screenFiveNinthImage != null) {
					screenFiveNinthImage.recycle();
					screenFiveNinthImage = null;
				}
				if (screenFiveTenthImage != null) {
					screenFiveTenthImage.recycle();
					screenFiveTenthImage = null;
				}
				// These images, loaded for screens three and one, are released here with no guard.
				// screenOneSeventhImage and screenOneEighthImage go even when case 3's selection
				// guard would have kept them.
				if (screenThreeFifteenthImage != null) {
					screenThreeFifteenthImage.recycle();
					screenThreeFifteenthImage = null;
				}

				if (screenOneSixteenthImage != null) {
					screenOneSixteenthImage.recycle();
					screenOneSixteenthImage = null;
				}
				if (screenOneSeventhImage != null) {
					screenOneSeventhImage.recycle();
					screenOneSeventhImage = null;
				}
				if (screenOneEighthImage != null) {
					screenOneEighthImage.recycle();
					screenOneEighthImage = null;
				}
				if (screenFiveEleventhImage != null) {
					screenFiveEleventhImage.recycle();
					screenFiveEleventhImage = null;
				}
				// Clears slots 0 to 9. Case 9 clears the same array.
				for (int i = 0; i <= 9; i++) {
					if (screenFiveImages[i] != null) {
						screenFiveImages[i].recycle();
						screenFiveImages[i] = null;
					}
				}
				// Items 13 and 36 are released only here, at state 0.
				if (AppContext.GameState.itemStates[13] == 0) {
					if (itemThirteenFirstImage != null) {
						itemThirteenFirstImage.recycle();
						itemThirteenFirstImage = null;
					}
					if (itemThirteenSecondImage != null) {
						itemThirteenSecondImage.recycle();
						itemThirteenSecondImage = null;
					}

				}
				if (AppContext.GameState.itemStates[36] == 0) {
					if (itemThirtySixFirstImage != null) {
						itemThirtySixFirstImage.recycle();
						itemThirtySixFirstImage = null;
					}
					if (itemThirtySixSecondImage != null) {
						itemThirtySixSecondImage.recycle();
						itemThirtySixSecondImage = null;
					}
				}
				break;


			case 6:


				// Kept only while a selection is active with activeIndex 1.
				if(AppContext.GameState.activeIndex != 1 || !AppContext.GameState.active){
					if (screenSixFirstImage != null) {
						screenSixFirstImage.recycle();
						screenSixFirstImage = null;
					}
					if (screenSixSecondImage != null) {
						screenSixSecondImage.recycle();
						screenSixSecondImage = null;
					}
				}
				if (screenSixThirdImage != null) {
					screenSixThirdImage.recycle();
					screenSixThirdImage = null;
				}
				if (screenSixFourthImage != null) {
					screenSixFourthImage.recycle();
					screenSixFourthImage = null;
				}
				if (screenSixFifthImage != null) {
					screenSixFifthImage.recycle();
					screenSixFifthImage = null;
				}
				if (screenSixSixthImage != null) {
					screenSixSixthImage.recycle();
					screenSixSixthImage = null;
				}
				if (screenSixSeventhImage != null) {
					screenSixSeventhImage.recycle();
					screenSixSeventhImage = null;
				}
				if (screenSixEighthImage != null) {
					screenSixEighthImage.recycle();
					screenSixEighthImage = null;
				}
				if (screenSixNinthImage != null) {
					screenSixNinthImage.recycle();
					screenSixNinthImage = null;
				}
				// Item 7 goes here at state 2. Its state-0 release is in case 1.
				if (AppContext.GameState.itemStates[7] == 2) {
					if (itemSevenFirstImage != null) {
						itemSevenFirstImage.recycle();
						itemSevenFirstImage = null;
					}
					if (itemSevenSecondImage != null) {
						itemSevenSecondImage.recycle();
						itemSevenSecondImage = null;
					}
				}
				// Item 34 goes here at state 0 and in case 7 at state 2.
				if (AppContext.GameState.itemStates[34] == 0) {
					if (itemThirtyFourFirstImage != null) {
						itemThirtyFourFirstImage.recycle();
						itemThirtyFourFirstImage = null;
					}
					if (itemThirtyFourSecondImage != null) {
						itemThirtyFourSecondImage.recycle();
						itemThirtyFourSecondImage = null;
					}
				}
				// Item 35 is released only here, at state 0.
				if (AppContext.GameState.itemStates[35] == 0) {
					if (itemThirtyFiveFirstImage != null) {
						itemThirtyFiveFirstImage.recycle();
						itemThirtyFiveFirstImage = null;
					}
					if (itemThirtyFiveSecondImage != null) {
						itemThirtyFiveSecondImage.recycle();
						itemThirtyFiveSecondImage = null;
					}
				}
				if (screenSixTenthImage != null) {
					screenSixTenthImage.recycle();
					screenSixTenthImage = null;
				}
				// Only modes 4 and 5 are checked here, and the one matching animMode survives.
				if (GameBoardScreen.animMode != 4) {
					if (modeFourAnimation != null) {
						modeFourAnimation.recycle();
						modeFourAnimation = null;
					}
				}
				if (GameBoardScreen.animMode != 5) {
					if (modeFiveAnimation != null) {
						modeFiveAnimation.recycle();
						modeFiveAnimation = null;
					}
				}
				// Comes after every release in this case, so the refresh runs only once all these
				// fields are already null.
				AppContext.GameState.host.view.surface.refresh();
				break;


			case 7:

				// Kept only while a selection is active with activeIndex 6.
				if(AppContext.GameState.activeIndex != 6 || !AppContext.GameState.active){
					if (screenSevenFirstImage != null) {
						screenSevenFirstImage.recycle();
						screenSevenFirstImage = null;
					}
				}
				// Kept only while a selection is active with activeIndex 2.
				if(AppContext.GameState.activeIndex != 2 || !AppContext.GameState.active){
					if (screenSevenSecondImage != null) {
						screenSevenSecondImage.recycle();
						screenSevenSecondImage = null;
					}
				}
				// Kept whenever any selection is active, whatever its index. It is released only
				// when no selection is active.
				if(!AppContext.GameState.active){
					if (screenSevenThirdImage != null) {
						screenSevenThirdImage.recycle();
						screenSevenThirdImage = null;
					}
				}
				if (screenSevenFourthImage != null) {
					screenSevenFourthImage.recycle();
					screenSevenFourthImage = null;
				}
				if (screenSevenFifthImage != null) {
					screenSevenFifthImage.recycle();
					screenSevenFifthImage = null;
				}
				if (screenSevenSixthImage != null) {
					screenSevenSixthImage.recycle();
					screenSevenSixthImage = null;
				}
				if (screenSevenSeventhImage != null) {
					screenSevenSeventhImage.recycle();
					screenSevenSeventhImage = null;
				}
				if (screenSevenEighthImage != null) {
					screenSevenEighthImage.recycle();
					screenSevenEighthImage = null;
				}
				if (screenSevenNinthImage != null) {
					screenSevenNinthImage.recycle();
					screenSevenNinthImage = null;
				}
				if (screenSevenTenthImage != null) {
					screenSevenTenthImage.recycle();
					screenSevenTenthImage = null;
				}
				if (screenSevenEleventhImage != null) {
					screenSevenEleventhImage.recycle();
					screenSevenEleventhImage = null;
				}
				if (screenSevenTwelfthImage != null) {
					screenSevenTwelfthImage.recycle();
					screenSevenTwelfthImage = null;
				}
				if (screenSevenThirteenthImage != null) {
					screenSevenThirteenthImage.recycle();
					screenSevenThirteenthImage = null;
				}
				if (screenSevenFourteenthImage != null) {
					screenSevenFourteenthImage.recycle();
					screenSevenFourteenthImage = null;
				}
				if (screenSevenFifteenthImage != null) {
					screenSevenFifteenthImage.recycle();
					screenSevenFifteenthImage = null;
				}
				if (screenSevenSixteenthImage != null) {
					screenSevenSixteenthImage.recycle();
					screenSevenSixteenthImage = null;
				}
				if (screenSevenSeventeenthImage != null) {
					screenSevenSeventeenthImage.recycle();
					screenSevenSeventeenthImage = null;
				}
				if (screenSevenEighteenthImage != null) {
					screenSevenEighteenthImage.recycle();
					screenSevenEighteenthImage = null;
				}
				if (screenSevenNineteenthImage != null) {
					screenSevenNineteenthImage.recycle();
					screenSevenNineteenthImage = null;
				}
				if (screenSevenTwentiethImage != null) {
					screenSevenTwentiethImage.recycle();
					screenSevenTwentiethImage = null;
				}
				if (screenSevenTwentyFirstImage != null) {
					screenSevenTwentyFirstImage.recycle();
					screenSevenTwentyFirstImage = null;
				}
				if (screenSevenTwentySecondImage != null) {
					screenSevenTwentySecondImage.recycle();
					screenSevenTwentySecondImage = null;
				}
				if (screenSevenTwentyThirdImage != null) {
					screenSevenTwentyThirdImage.recycle();
					screenSevenTwentyThirdImage = null;
				}
				if (screenSevenTwentyFourthImage != null) {
					screenSevenTwentyFourthImage.recycle();
					screenSevenTwentyFourthImage = null;
				}
				if (screenSevenTwentyFifthImage != null) {
					screenSevenTwentyFifthImage.recycle();
					screenSevenTwentyFifthImage = null;
				}
				// Clears slots 0 to 9, so the array needs at least ten slots.
				for (int i = 0; i <= 9; i++) {
					if (screenSevenImages[i] != null) {
						screenSevenImages[i].recycle();
						screenSevenImages[i] = null;
					}
				}

				// Item 21 goes here at state 0. Its state-2 release is in case 1.
				if (AppContext.GameState.itemStates[21] == 0) {
					if (itemTwentyOneFirstImage != null) {
						itemTwentyOneFirstImage.recycle();
						itemTwentyOneFirstImage = null;
					}
					if (itemTwentyOneSecondImage != null) {
						itemTwentyOneSecondImage.recycle();
						itemTwentyOneSecondImage = null;
					}
				}
				// Item 22 goes here at state 2. Its state-0 release is in case 1.
				if (AppContext.GameState.itemStates[22] == 2) {
					if (itemTwentyTwoFirstImage != null) {
						itemTwentyTwoFirstImage.recycle();
						itemTwentyTwoFirstImage = null;
					}
					if (itemTwentyTwoSecondImage != null) {
						itemTwentyTwoSecondImage.recycle();
						itemTwentyTwoSecondImage = null;
					}
				}
				// Item 31 goes here at state 2 and in case 2 at state 0.
				if (AppContext.GameState.itemStates[31] == 2) {
					if (itemThirtyOneFirstImage != null) {
						itemThirtyOneFirstImage.recycle();
						itemThirtyOneFirstImage = null;
					}
					if (itemThirtyOneSecondImage != null) {
						itemThirtyOneSecondImage.recycle();
						itemThirtyOneSecondImage = null;
					}
				}
				// Item 32 goes here at state 0 and in case 2 at state 2.
				if (AppContext.GameState.itemStates[32] == 0) {
					if (itemThirtyTwoFirstImage != null) {
						itemThirtyTwoFirstImage.recycle();
						itemThirtyTwoFirstImage = null;
					}
					if (itemThirtyTwoSecondImage != null) {
						itemThirtyTwoSecondImage.recycle();
						itemThirtyTwoSecondImage = null;
					}
				}
				// Item 34 goes here at state 2 and in case 6 at state 0.
				if (AppContext.GameState.itemStates[34] == 2) {
					if (itemThirtyFourFirstImage != null) {
						itemThirtyFourFirstImage.recycle();
						itemThirtyFourFirstImage = null;
					}
					if (itemThirtyFourSecondImage != null) {
						itemThirtyFourSecondImage.recycle();
						itemThirtyFourSecondImage = null;
					}
				}
				// Item 39 is kept only at state 1 and released at any other value.
				if (AppContext.GameState.itemStates[39] != 1) {
					if (itemThirtyNineFirstImage != null) {
						itemThirtyNineFirstImage.recycle();
						itemThirtyNineFirstImage = null;
					}
					if (itemThirtyNineSecondImage != null) {
						itemThirtyNineSecondImage.recycle();
						itemThirtyNineSecondImage = null;
					}
				}
				break;

			case 8:

				// Kept only while a selection is active with activeIndex 1.
				if(AppContext.GameState.activeIndex != 1 || !AppContext.GameState.active){
					if (screenEightFirstImage != null) {
						screenEightFirstImage.recycle();
						screenEightFirstImage = null;
					}
				}
				if(AppContext.GameState.activeIndex != 2 || !AppContext.GameState.active){
					if (screenEightSecondImage != null) {
						screenEightSecondImage.recycle();
						screenEightSecondImage = null;
					}
				}
				// Kept only while a selection is active with activeIndex 15.
				if(AppContext.GameState.activeIndex != 15 || !AppContext.GameState.active){
					if (screenEightThirdImage != null) {
						screenEightThirdImage.recycle();
						screenEightThirdImage = null;
					}
				}
				// The reverse of the guard above: these two are kept only while a selection is
				// active with an index other than 15. With index 15 they go and the third image
				// stays. With no active selection, all three go.
				if(AppContext.GameState.activeIndex == 15 || !AppContext.GameState.active){
					if (screenEightFourthImage != null) {
						screenEightFourthImage.recycle();
						screenEightFourthImage = null;
					}
					if (screenEightFifthImage != null) {
						screenEightFifthImage.recycle();
						screenEightFifthImage = null;
					}
				}
				if (screenEightSixthImage != null) {
					screenEightSixthImage.recycle();
					screenEightSixthImage = null;
				}
				if (screenEightSeventhImage != null) {
					screenEightSeventhImage.recycle();
					screenEightSeventhImage = null;
				}
				if (screenEightEighthImage != null) {
					screenEightEighthImage.recycle();
					screenEightEighthImage = null;
				}
				if (screenEightNinthImage != null) {
					screenEightNinthImage.recycle();
					screenEightNinthImage = null;
				}
				if (screenEightTenthImage != null) {
					screenEightTenthImage.recycle();
					screenEightTenthImage = null;
				}
				if (screenEightEleventhImage != null) {
					screenEightEleventhImage.recycle();
					screenEightEleventhImage = null;
				}
				if (screenEightTwelfthImage != null) {
					screenEightTwelfthImage.recycle();
					screenEightTwelfthImage = null;
				}
				if (screenEightThirteenthImage != null) {
					screenEightThirteenthImage.recycle();
					screenEightThirteenthImage = null;
				}
				if (screenEightFourteenthImage != null) {
					screenEightFourteenthImage.recycle();
					screenEightFourteenthImage = null;
				}
				if (screenEightFifteenthImage != null) {
					screenEightFifteenthImage.recycle();
					screenEightFifteenthImage = null;
				}
				if (screenEightSixteenthImage != null) {
					screenEightSixteenthImage.recycle();
					screenEightSixteenthImage = null;
				}
				if (screenEightSeventeenthImage != null) {
					screenEightSeventeenthImage.recycle();
					screenEightSeventeenthImage = null;
				}
				if (screenEightEighteenthImage != null) {
					screenEightEighteenthImage.recycle();
					screenEightEighteenthImage = null;
				}
				if (screenEightNineteenthImage != null) {
					screenEightNineteenthImage.recycle();
					screenEightNineteenthImage = null;
				}
				if (screenEightTwentiethImage != null) {
					screenEightTwentiethImage.recycle();
					screenEightTwentiethImage = null;
				}
				if (screenEightTwentyFirstImage != null) {
					screenEightTwentyFirstImage.recycle();
					screenEightTwentyFirstImage = null;
				}
				if (screenEightTwentySecondImage != null) {
					screenEightTwentySecondImage.recycle();
					screenEightTwentySecondImage = null;
				}
				if (screenEightTwentyThirdImage != null) {
					screenEightTwentyThirdImage.recycle();
					screenEightTwentyThirdImage = null;
				}
				if (screenEightTwentyFourthImage != null) {
					screenEightTwentyFourthImage.recycle();
					screenEightTwentyFourthImage = null;
				}
				if (screenEightTwentyFifthImage != null) {
					screenEightTwentyFifthImage.recycle();
					screenEightTwentyFifthImage = null;
				}
				// Twelve slots, 0 to 11.
				for (int i = 0; i <= 11; i++) {
					if (screenEightFirstImages[i] != null) {
						screenEightFirstImages[i].recycle();
						screenEightFirstImages[i] = null;
					}
				}
				// Six slots, 0 to 5.
				for (int i = 0; i < 6; i++) {
					if (screenEightSecondImages[i] != null) {
						screenEightSecondImages[i].recycle();
						screenEightSecondImages[i] = null;
					}
				}
				// Item 6 goes here at state 0. Its state-2 release is in case 1.
				if (AppContext.GameState.itemStates[6] == 0) {
					if (itemSixFirstImage != null) {
						itemSixFirstImage.recycle();
						itemSixFirstImage = null;
					}
					if (itemSixSecondImage != null) {
						itemSixSecondImage.recycle();
						itemSixSecondImage = null;
					}
				}
				// Item 15 at state 0 also releases item 18's images. Case 1 releases item 18 at
				// its own state 2.
				if (AppContext.GameState.itemStates[15] == 0) {
					if (itemFifteenFirstImage != null) {
						itemFifteenFirstImage.recycle();
						itemFifteenFirstImage = null;
					}
					if (itemFifteenSecondImage != null) {
						itemFifteenSecondImage.recycle();
						itemFifteenSecondImage = null;
					}
					if (itemFifteenThirdImage != null) {
						itemFifteenThirdImage.recycle();
						itemFifteenThirdImage = null;
					}
					if (itemFifteenFourthImage != null) {
						itemFifteenFourthImage.recycle();
						itemFifteenFourthImage = null;
					}
					if (itemFifteenFifthImage != null) {
						itemFifteenFifthImage.recycle();
						itemFifteenFifthImage = null;
					}
					if (itemFifteenSixthImage != null) {
						itemFifteenSixthImage.recycle();
						itemFifteenSixthImage = null;
					}
					if (itemEighteenFirstImage != null) {
						itemEighteenFirstImage.recycle();
						itemEighteenFirstImage = null;
					}
					if (itemEighteenSecondImage != null) {
						itemEighteenSecondImage.recycle();
						itemEighteenSecondImage = null;
					}
				}
				// Item 29 goes here at state 0 and in case 2 at state 2.
				if (AppContext.GameState.itemStates[29] == 0) {
					if (itemTwentyNineFirstImage != null) {
						itemTwentyNineFirstImage.recycle();
						itemTwentyNineFirstImage = null;
					}
					if (itemTwentyNineSecondImage != null) {
						itemTwentyNineSecondImage.recycle();
						itemTwentyNineSecondImage = null;
					}
				}
				break;


			case 9:


				// The first two images share one guard. They are kept only while a selection is
				// active with activeIndex 1.
				if(AppContext.GameState.activeIndex != 1 || !AppContext.GameState.active){
					if (screenNineFirstImage != null) {
						screenNineFirstImage.recycle();
						screenNineFirstImage = null;
					}
					if (screenNineSecondImage != null) {
						screenNineSecondImage.recycle();
						screenNineSecondImage = null;
					}
				}
				// Kept only while a selection is active with activeIndex 2.
				if(AppContext.GameState.activeIndex != 2 || !AppContext.GameState.active){
					if (screenNineThirdImage != null) {
						screenNineThirdImage.recycle();
						screenNineThirdImage = null;
					}
				}
				if (screenNineFourthImage != null) {
					screenNineFourthImage.recycle();
					screenNineFourthImage = null;
				}
				if (screenNineFifthImage != null) {
					screenNineFifthImage.recycle();
					screenNineFifthImage = null;
				}
				if (screenNineSixthImage != null) {
					screenNineSixthImage.recycle();
					screenNineSixthImage = null;
				}
				if (screenNineSeventhImage != null) {
					screenNineSeventhImage.recycle();
					screenNineSeventhImage = null;
				}
				if (screenNineEighthImage != null) {
					screenNineEighthImage.recycle();
					screenNineEighthImage = null;
				}
				if (screenNineNinthImage != null) {
					screenNineNinthImage.recycle();
					screenNineNinthImage = null;
				}
				// Clears screenFiveImages, the same slots 0 to 9 that case 5 clears.
				for (int i = 0; i <= 9; i++) {
					if (screenFiveImages[i] != null) {
						screenFiveImages[i].recycle();
						screenFiveImages[i] = null;
					}
				}
				break;


			// Every image of this screen goes, with no selection or item check.
			case 100:

				if (screenHundredFirstImage != null) {
					screenHundredFirstImage.recycle();
					screenHundredFirstImage = null;
				}
				if (screenHundredSecondImage != null) {
					screenHundredSecondImage.recycle();
					screenHundredSecondImage = null;
				}
				if (screenHundredThirdImage != null) {
					screenHundredThirdImage.recycle();
					screenHundredThirdImage = null;
				}
				if (screenHundredFourthImage != null) {
					screenHundredFourthImage.recycle();
					screenHundredFourthImage = null;
				}
				if (screenHundredFifthImage != null) {
					screenHundredFifthImage.recycle();
					screenHundredFifthImage = null;
				}
				if (screenHundredSixthImage != null) {
					screenHundredSixthImage.recycle();
					screenHundredSixthImage = null;
				}
				if (screenHundredSeventhImage != null) {
					screenHundredSeventhImage.recycle();
					screenHundredSeventhImage = null;
				}
				if (screenHundredEighthImage != null) {
					screenHundredEighthImage.recycle();
					screenHundredEighthImage = null;
				}
				if (screenHundredNinthImage != null) {
					screenHundredNinthImage.recycle();
					screenHundredNinthImage = null;
				}
				if (screenHundredTenthImage != null) {
					screenHundredTenthImage.recycle();
					screenHundredTenthImage = null;
				}
				if (screenHundredEleventhImage != null) {
					screenHundredEleventhImage.recycle();
					screenHundredEleventhImage = null;
				}
				if (screenHundredTwelfthImage != null) {
					screenHundredTwelfthImage.recycle();
					screenHundredTwelfthImage = null;
				}
				if (screenHundredThirteenthImage != null) {
					screenHundredThirteenthImage.recycle();
					screenHundredThirteenthImage = null;
				}
				if (screenHundredFourteenthImage != null) {
					screenHundredFourteenthImage.recycle();
					screenHundredFourteenthImage = null;
				}
				if (screenHundredFifteenthImage != null) {
					screenHundredFifteenthImage.recycle();
					screenHundredFifteenthImage = null;
				}
				if (screenHundredSixteenthImage != null) {
					screenHundredSixteenthImage.recycle();
					screenHundredSixteenthImage = null;
				}
				if (screenHundredSeventeenthImage != null) {
					screenHundredSeventeenthImage.recycle();
					screenHundredSeventeenthImage = null;
				}
				break;

			case 101:
				// All 52 stage slots, 0 to 51.
				for (int i = 0; i < 52; i++) {
					if (stageImages[i] != null) {
						stageImages[i].recycle();
						stageImages[i] = null;
					}
				}
				break;

			case 102:
				if (screenHundredTwoImage != null) {
					screenHundredTwoImage.recycle();
					screenHundredTwoImage = null;
				}
				// Clears slots 0 to 9 after the single image.
				for (int i = 0; i < 10; i++) {
					if (screenHundredTwoImages[i] != null) {
						screenHundredTwoImages[i].recycle();
						screenHundredTwoImages[i] = null;
					}
				}

				// Comes after the loop, so the refresh runs only once the slots are already null.
				AppContext.GameState.host.view.surface.refresh();
				break;


			// Releases every mode animation, whatever animMode is.
			case 104:
				if (modeZeroAnimation != null) {
					modeZeroAnimation.recycle();
					modeZeroAnimation = null;
				}
				if (modeOneAnimation != null) {
					modeOneAnimation.recycle();
					modeOneAnimation = null;
				}
				if (modeTwoAnimation != null) {
					modeTwoAnimation.recycle();
					modeTwoAnimation = null;
				}
				if (modeThreeAnimation != null) {
					modeThreeAnimation.recycle();
					modeThreeAnimation = null;
				}
				if (modeFourAnimation != null) {
					modeFourAnimation.recycle();
					modeFourAnimation = null;
				}
				if (modeFiveAnimation != null) {
					modeFiveAnimation.recycle();
					modeFiveAnimation = null;
				}
				break;
			case 105:

				if (screenHundredFiveFirstImage != null) {
					screenHundredFiveFirstImage.recycle();
					screenHundredFiveFirstImage = null;
				}
				if (screenHundredFiveSecondImage != null) {
					screenHundredFiveSecondImage.recycle();
					screenHundredFiveSecondImage = null;
				}
				if (screenHundredFiveThirdImage != null) {
					screenHundredFiveThirdImage.recycle();
					screenHundredFiveThirdImage = null;
				}

				// Set to 0 only after the three images are released, so any code reading loaded
				// sees 0 once they are gone.
				loaded = 0;

				break;

			// Every image of this screen goes, with no selection or item check.
			case 106:

				if (screenHundredSixFirstImage != null) {
					screenHundredSixFirstImage.recycle();
					screenHundredSixFirstImage = null;
				}
				if (screenHundredSixSecondImage != null) {
					screenHundredSixSecondImage.recycle();
					screenHundredSixSecondImage = null;
				}
				if (screenHundredSixThirdImage != null) {
					screenHundredSixThirdImage.recycle();
					screenHundredSixThirdImage = null;
				}
				if (screenHundredSixFourthImage != null) {
					screenHundredSixFourthImage.recycle();
					screenHundredSixFourthImage = null;
				}
				if (screenHundredSixFifthImage != null) {
					screenHundredSixFifthImage.recycle();
					screenHundredSixFifthImage = null;
				}
				if (screenHundredSixSixthImage != null) {
					screenHundredSixSixthImage.recycle();
					screenHundredSixSixthImage = null;
				}
				if (screenHundredSixSeventhImage != null) {
					screenHundredSixSeventhImage.recycle();
					screenHundredSixSeventhImage = null;
				}
				if (screenHundredSixEighthImage != null) {
					screenHundredSixEighthImage.recycle();
					screenHundredSixEighthImage = null;
				}
				if (screenHundredSixNinthImage != null) {
					screenHundredSixNinthImage.recycle();
					screenHundredSixNinthImage = null;
				}

				if (screenHundredSixTenthImage != null) {
					screenHundredSixTenthImage.recycle();
					screenHundredSixTenthImage = null;
				}
				if (screenHundredSixEleventhImage != null) {
					screenHundredSixEleventhImage.recycle();
					screenHundredSixEleventhImage = null;
				}
				if (screenHundredSixTwelfthImage != null) {
					screenHundredSixTwelfthImage.recycle();
					screenHundredSixTwelfthImage = null;
				}
				if (screenHundredSixThirteenthImage != null) {
					screenHundredSixThirteenthImage.recycle();
					screenHundredSixThirteenthImage = null;
				}
				if (screenHundredSixFourteenthImage != null) {
					screenHundredSixFourteenthImage.recycle();
					screenHundredSixFourteenthImage = null;
				}
				if (screenHundredSixFifteenthImage != null) {
					screenHundredSixFifteenthImage.recycle();
					screenHundredSixFifteenthImage = null;
				}
				if (screenHundredSixSixteenthImage != null) {
					screenHundredSixSixteenthImage.recycle();
					screenHundredSixSixteenthImage = null;
				}
				if (screenHundredSixSeventeenthImage != null) {
					screenHundredSixSeventeenthImage.recycle();
					screenHundredSixSeventeenthImage = null;
				}
				if (screenHundredSixEighteenthImage != null) {
					screenHundredSixEighteenthImage.recycle();
					screenHundredSixEighteenthImage = null;
				}
				if (screenHundredSixNineteenthImage != null) {
					screenHundredSixNineteenthImage.recycle();
					screenHundredSixNineteenthImage = null;
				}
				if (screenHundredSixTwentiethImage != null) {
					screenHundredSixTwentiethImage.recycle();
					screenHundredSixTwentiethImage = null;
				}
				if (screenHundredSixTwentyFirstImage != null) {
					screenHundredSixTwentyFirstImage.recycle();
					screenHundredSixTwentyFirstImage = null;
				}
				break;

			// Every image of this screen goes, with no selection or item check.
			case 107:


				if (screenHundredSevenFirstImage != null){
					screenHundredSevenFirstImage.recycle();
					screenHundredSevenFirstImage = null;
				}
				if (screenHundredSevenSecondImage != null){
					screenHundredSevenSecondImage.recycle();
					screenHundredSevenSecondImage = null;
				}
				if (screenHundredSevenThirdImage != null){
					screenHundredSevenThirdImage.recycle();
					screenHundredSevenThirdImage = null;
				}

				break;

			case 1011:
				// Frees the block of stage images selected by the current stage
				int stage = Progress.stage;
				// Only stages 9, 19 and 29 release anything, each freeing the block that ends just
				// below the stage number. Stage 9 frees slots 0 to 8 (nine slots), and stages 19
				// and 29 free slots 9 to 18 and 19 to 28 (ten each). Any other stage releases
				// nothing, and slots 29 to 51 are never touched here.
				if (stage == 9) {
					for (int i = 0; i < 9; i++) {
						if (stageImages[i] != null) {
							stageImages[i].recycle();
							stageImages[i] = null;
						}
					}
				} else if (stage == 19) {
					for (int i = 9; i < 19; i++) {
						if (stageImages[i] != null) {
							stageImages[i].recycle();
							stageImages[i] = null;
						}
					}
				} else if (stage == 29) {
					for (int i = 19; i < 29; i++) {
						if (stageImages[i] != null) {
							stageImages[i].recycle();
							stageImages[i] = null;
						}
					}
				}
				break;

		 }

	}
}
