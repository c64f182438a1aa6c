/*
 * Draws an inventory board on an Android Canvas and turns touches on it into select, combine and
 * close actions, all through static fields shared with GameState and Assets. drawBoard only reads
 * GameState.unlocks, heldItem, combineItem, locked and pressedId, then paints ten slots, selection
 * frames and an open item view. onTouch and toggleSlot write those same fields, so a change made
 * by a touch shows on the next drawBoard call. Each touch comes as a press call that records a
 * pressedId and a release call that acts only when that id matches. Combining marks its inputs
 * with state 2, recycleBitmaps later frees their images, and so every bitmap draw is null-guarded.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import storage.SaveManager;
import sound.SoundPlayer;
import AppContext.GameState;

/**
 * Abstract with only static members, so it is not instantiated; the layout fields must be set by
 * other code before drawBoard or onTouch runs, since the Rect fields start as null and both
 * methods dereference them.
 */
public abstract class BoardRenderer {
	
	/**
	 * Bottom edge of the gray band; drawBoard fills the full screen width from upperRowTop down to
	 * this value.
	 */
	public static int bandBottom;
	public static int upperRowTop;
	public static int lowerRowTop;
	/**
	 * Vertical origin for the top images: the animation frames are drawn at offsetY, and the fixed
	 * image is drawn 100 scaled units below it.
	 */
	public static int offsetY;
	
	/**
	 * Converts fixed layout units to pixels for the top images. With scale 1.5 the fixed image
	 * goes to x = (int)(1.5*140) = 210 and the animation frames to x = (int)(1.5*60) = 90.
	 */
	public static float scale;
	/**
	 * While a slot flag is false, drawBoard skips that slot's gated chain entries and its
	 * selection frame. In slot seven only item 27 is gated, so 6 or 14 can show in its place.
	 */
	public static boolean slotSevenEnabled;
	/**
	 * Gates items 31 and 32 in slot six and the selection frame there; item 28 draws regardless.
	 */
	public static boolean slotSixEnabled;
	/**
	 * Gates items 29 and 30 in slot eight and the selection frame there; items 25 and 5 draw
	 * regardless.
	 */
	public static boolean slotEightEnabled;
	/**
	 * Gates item 39 in slot four and the selection frame there; the pending frame in slot four is
	 * drawn without this check.
	 */
	public static boolean slotFourEnabled;
	
	/**
	 * Top coordinate of the item icons in slots one to five; rowB does the same for slots six to
	 * ten.
	 */
	public static float rowA;
	/**
	 * Left coordinates of the icon columns: columnA serves slots one and six, columnB two and
	 * seven, and so on up to columnE for five and ten. Icons are placed by these values, while
	 * slot backgrounds and frames use the slot Rects.
	 */
	public static float columnA;
	public static float columnB;
	public static float columnC;
	public static float columnD;
	public static float columnE;
	
	public static float rowB;
	
	/**
	 * Top-left corner of the large item image, drawn only while GameState.locked is true.
	 */
	public static int closeUpTop;
	public static int closeUpLeft;
	
	/**
	 * Paints one frame in fixed layers, each drawn over the one before. The order is the gray
	 * band, the fixed image, the animation frame and the pressed overlay. Then come each slot's
	 * background with at most one icon, the selection frame, the pending frame, and last the open
	 * item view with its cancel image. No GameState field is changed here.
	 */
	public static void drawBoard(Canvas canvas, Paint paint){

		// The paint is left in fill style and gray color after this call, and the bitmap draws
		// below reuse it.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.GRAY);
		// The gray band spans the full screen width between upperRowTop and bandBottom.
		canvas.drawRect(0, upperRowTop, GameView.screenWidth, bandBottom, paint);
		
		// Drawn before the animation frame, so that frame covers it wherever the two overlap.
		if(Assets.piece633X0Y520 != null)
			canvas.drawBitmap(Assets.piece633X0Y520, (int) (scale*140), offsetY + (scale*100), paint);
		
		// animMode picks one of six frames, 0 to 5, all drawn at the same spot; any other value
		// draws no frame.
		if(GameBoardScreen.animMode == 0){
			if(Assets.piece633X0Y0 != null)
				canvas.drawBitmap(Assets.piece633X0Y0, (int) (scale*60), offsetY, paint);
		}else if(GameBoardScreen.animMode == 1){
			if(Assets.piece633X200Y0 != null)
				canvas.drawBitmap(Assets.piece633X200Y0, (int) (scale*60), offsetY, paint);
		}else if(GameBoardScreen.animMode == 2){
			if(Assets.piece633X600Y0 != null)
				canvas.drawBitmap(Assets.piece633X600Y0, (int) (scale*60), offsetY, paint);
		}else if(GameBoardScreen.animMode == 3){
			if(Assets.piece633X800Y0 != null)
				canvas.drawBitmap(Assets.piece633X800Y0, (int) (scale*60), offsetY, paint);
		}else if(GameBoardScreen.animMode == 4){
			if(Assets.piece633X0Y260 != null)
				canvas.drawBitmap(Assets.piece633X0Y260, (int) (scale*60), offsetY, paint);
		}else if(GameBoardScreen.animMode == 5){
			if(Assets.piece633X200Y260 != null)
				canvas.drawBitmap(Assets.piece633X200Y260, (int) (scale*60), offsetY, paint);
		}
		
		// While pressedId stays 1003 the pressed image covers the animation frame at the same
		// position.
		if(GameState.pressedId == 1003){
			if(Assets.piece633X400Y260 != null)
				canvas.drawBitmap(Assets.piece633X400Y260, (int) (scale*60), offsetY, paint);
		}
	    
	    // An unlocks value of 1 means the item is present and shown, and 2 means it is used up.
	    // Each slot draws only the first present item in its chain, so the order of these branches
	    // is its display priority.
	    if(Assets.piece633X600Y260 != null)
	    	canvas.drawBitmap(Assets.piece633X600Y260, slotOneBounds.left, slotOneBounds.top, paint);
	    
	    // Slot one chain: item 1, else 2, else 36. Only state 1 counts, so an item marked 2 is
	    // passed over and the next present one shows. If no entry is 1, the slot shows just its
	    // background.
	    if(GameState.unlocks[1] == 1){
	    	if(Assets.altIcon320 != null)
	        	canvas.drawBitmap(Assets.altIcon320, columnA, rowA, paint);
    	}else if(GameState.unlocks[2] == 1){
	    	if(Assets.altIcon321 != null)
	        	canvas.drawBitmap(Assets.altIcon321, columnA, rowA, paint);
    	}else if(GameState.unlocks[36] == 1){
    		if(Assets.altIcon363 != null)
    			canvas.drawBitmap(Assets.altIcon363, columnA, rowA, paint);
    	}
	    
	    // Every slot repeats this pattern: the background goes at the slot Rect's left and top,
	    // then the icon goes at its column and row.
	    if(Assets.piece633X600Y260 != null)
	    	canvas.drawBitmap(Assets.piece633X600Y260, slotTwoBounds.left, slotTwoBounds.top, paint);

	    // Slot two holds 3, 4 and the 15 to 18 sequence. Combining 15 with 12 marks 15 as 2, so
	    // the chain passes over it to the next entry whose value is 1, such as 16 if present.
	    if(GameState.unlocks[3] == 1){
	    	if(Assets.altIcon345 != null)
	    	canvas.drawBitmap(Assets.altIcon345, columnB, rowA, paint);
	    }else if(GameState.unlocks[4] == 1){
	    	if(Assets.altIcon361 != null)
	    	canvas.drawBitmap(Assets.altIcon361, columnB, rowA, paint);
	    }else if(GameState.unlocks[15] == 1){
	    	if(Assets.altIcon309 != null)
	    	canvas.drawBitmap(Assets.altIcon309, columnB, rowA, paint);
	    }else if(GameState.unlocks[16] == 1){
	    	if(Assets.altIcon312 != null)
	    	canvas.drawBitmap(Assets.altIcon312, columnB, rowA, paint);
	    }else if(GameState.unlocks[17] == 1){
	    	if(Assets.altIcon311 != null)
	    	canvas.drawBitmap(Assets.altIcon311, columnB, rowA, paint);
	    }else if(GameState.unlocks[18] == 1){
	    	if(Assets.altIcon307 != null)
	    	canvas.drawBitmap(Assets.altIcon307, columnB, rowA, paint);
	    }

	    if(Assets.piece633X600Y260 != null)
	    	canvas.drawBitmap(Assets.piece633X600Y260, slotThreeBounds.left, slotThreeBounds.top, paint);
	    
	    // Slot three checks 8 first, then 38, 11 and 13. Items 8, 38 and 11 are linked by the
	    // combine pairs in onTouch (8 with 9 gives 38, and 38 with 10 gives 11), so the chain
	    // moves on as each input is used up.
	    if(GameState.unlocks[8] == 1){
	    	if(Assets.altIcon624 != null)
    			canvas.drawBitmap(Assets.altIcon624, columnC, rowA, paint);
	    }else if(GameState.unlocks[38] == 1){
	    	if(Assets.altIcon622 != null)
	    		canvas.drawBitmap(Assets.altIcon622, columnC, rowA, paint);
	    }else if(GameState.unlocks[11] == 1){
	    	if(Assets.altIcon623 != null)
	    		canvas.drawBitmap(Assets.altIcon623, columnC, rowA, paint);
	    }else if(GameState.unlocks[13] == 1){
	    	if(Assets.altIcon310 != null)
	    		canvas.drawBitmap(Assets.altIcon310, columnC, rowA, paint);
	    }

	    if(Assets.piece633X600Y260 != null)
	    	canvas.drawBitmap(Assets.piece633X600Y260, slotFourBounds.left, slotFourBounds.top, paint);
	    
	    if(GameState.unlocks[10] == 1){
	    	if(Assets.altIcon338 != null)
	    		canvas.drawBitmap(Assets.altIcon338, columnD, rowA, paint);	    	
	    }else if(GameState.unlocks[39] == 1 && slotFourEnabled){
			if(Assets.altIcon547 != null)
				canvas.drawBitmap(Assets.altIcon547, columnD, rowA, paint);
	    }else if(GameState.unlocks[21] == 1){
			if(Assets.altIcon359 != null)
				canvas.drawBitmap(Assets.altIcon359, columnD, rowA, paint);		    		
	    }else if(GameState.unlocks[22] == 1){
			if(Assets.altIcon360 != null)
				canvas.drawBitmap(Assets.altIcon360, columnD, rowA, paint);
	    }
	    
	    if(Assets.piece633X600Y260 != null)
	    	canvas.drawBitmap(Assets.piece633X600Y260, slotFiveBounds.left, slotFiveBounds.top, paint);
	    
	    // Slot five: 24, 26, 20, then 9. Combining 24 with 25 gives 26, which is the next entry
	    // here.
	    if(GameState.unlocks[24] == 1){
	    	if(Assets.altIcon268 != null)
	    		canvas.drawBitmap(Assets.altIcon268, columnE, rowA, paint);
	    }else if(GameState.unlocks[26] == 1){
	    	if(Assets.altIcon267 != null)
	    		canvas.drawBitmap(Assets.altIcon267, columnE, rowA, paint);
	    }else if(GameState.unlocks[20] == 1){
	    	if(Assets.altIcon634 != null)
	    		canvas.drawBitmap(Assets.altIcon634, columnE, rowA, paint);
	    }else if(GameState.unlocks[9] == 1){
	    	if(Assets.altIcon344 != null)
	    		canvas.drawBitmap(Assets.altIcon344, columnE, rowA, paint);
	    }
	   
	    if(Assets.piece633X600Y260 != null)
	    	canvas.drawBitmap(Assets.piece633X600Y260, slotSixBounds.left, slotSixBounds.top, paint);

	    if(GameState.unlocks[28] == 1){
	    	if(Assets.altIcon287 != null)
	    		canvas.drawBitmap(Assets.altIcon287, columnA, rowB, paint);
	    }else if(GameState.unlocks[31] == 1 && slotSixEnabled){
			if(Assets.altIcon548 != null)
				canvas.drawBitmap(Assets.altIcon548, columnA, rowB, paint);
	    }else if(GameState.unlocks[32] == 1 && slotSixEnabled){
			if(Assets.altIcon549 != null)
				canvas.drawBitmap(Assets.altIcon549, columnA, rowB, paint);
	    }
	    
	    if(Assets.piece633X600Y260 != null)
	    	canvas.drawBitmap(Assets.piece633X600Y260, slotSevenBounds.left, slotSevenBounds.top, paint);

	    // Item 27 is checked first but only counts while slotSevenEnabled is true; otherwise 6 or
	    // 14 may show in its place.
	    if(GameState.unlocks[27] == 1 && slotSevenEnabled){
	    	if(Assets.altIcon277 != null)
	    		canvas.drawBitmap(Assets.altIcon277, columnB, rowB, paint);
	    }else if(GameState.unlocks[6] == 1){
	    	if(Assets.altIcon362 != null)
	    		canvas.drawBitmap(Assets.altIcon362, columnB, rowB, paint);
	    }else if(GameState.unlocks[14] == 1){
	    	if(Assets.altIcon308 != null)
	    		canvas.drawBitmap(Assets.altIcon308, columnB, rowB, paint);
	    }

	    if(Assets.piece633X600Y260 != null)
	    	canvas.drawBitmap(Assets.piece633X600Y260, slotEightBounds.left, slotEightBounds.top, paint);
	    
	    // Slot eight: 25 and 5 draw unconditionally, while 29 and 30 draw only with
	    // slotEightEnabled.
	    if(GameState.unlocks[25] == 1){
	    	if(Assets.altIcon350 != null)
	    		canvas.drawBitmap(Assets.altIcon350, columnC, rowB, paint);
	    }else if(GameState.unlocks[5] == 1){
	    	if(Assets.altIcon314 != null)
	    		canvas.drawBitmap(Assets.altIcon314, columnC, rowB, paint);
	    }else if(GameState.unlocks[29] == 1 && slotEightEnabled){
			if(Assets.altIcon271 != null)
				canvas.drawBitmap(Assets.altIcon271, columnC, rowB, paint);
	    }else if(GameState.unlocks[30] == 1 && slotEightEnabled){
			if(Assets.altIcon272 != null)
				canvas.drawBitmap(Assets.altIcon272, columnC, rowB, paint);		    		
	    }

	    if(Assets.piece633X600Y260 != null)
	    	canvas.drawBitmap(Assets.piece633X600Y260, slotNineBounds.left, slotNineBounds.top, paint);
	    
	    // Slot nine checks 12 first, then 7 and 35. Item 12 is an input of the 15 with 12 pair, so
	    // once it is used up it gives way to the later entries.
	    if(GameState.unlocks[12] == 1){
	    	if(Assets.altIcon313 != null)
	        	canvas.drawBitmap(Assets.altIcon313, columnD, rowB, paint);
	    }else if(GameState.unlocks[7] == 1 ){
	    	if(Assets.altIcon619 != null)
	        	canvas.drawBitmap(Assets.altIcon619, columnD, rowB, paint);			    	
	    }else if(GameState.unlocks[35] == 1){
	    	if(Assets.altIcon620 != null)
	    		canvas.drawBitmap(Assets.altIcon620, columnD, rowB, paint);
	    }
	    
	    if(Assets.piece633X600Y260 != null)
	    	canvas.drawBitmap(Assets.piece633X600Y260, slotTenBounds.left, slotTenBounds.top, paint);

	    // Slot ten has a single item, 34; when it is not 1, only the background shows.
	    if(GameState.unlocks[34] == 1){
	    	if(Assets.altIcon318 != null)
	    		canvas.drawBitmap(Assets.altIcon318, columnE, rowB, paint);
	    }
	    
	    // Selection frame for heldItem, placed on the slot whose chain holds that item; the case
	    // lists match the slot chains above. Zero draws no frame, and neither do items 19, 23, 33
	    // and 37, which belong to no slot.
	    switch(GameState.heldItem){
	    case 1 : case 2 : case 36 :
	    	if(Assets.piece633X256Y648 != null)
	    		canvas.drawBitmap(Assets.piece633X256Y648, slotOneBounds.left, slotOneBounds.top, paint);
	    	break;
	    case 3 : case 4 : case 15 : case 16 : case 17 : case 18 :
	    	if(Assets.piece633X256Y648 != null)
	    		canvas.drawBitmap(Assets.piece633X256Y648, slotTwoBounds.left, slotTwoBounds.top, paint);
	    	break;
	    case 8 : case 11 : case 13 : case 38 :
	    	if(Assets.piece633X256Y648 != null)
	    		canvas.drawBitmap(Assets.piece633X256Y648, slotThreeBounds.left, slotThreeBounds.top, paint);
	    	break;
	    case 10: case 21: case 22 : case 39 :
	    	// The frame follows the same flag as the gated items, so with slotFourEnabled false no
	    	// frame appears in slot four for any of its items, including 10.
	    	if(slotFourEnabled){
	    		if(Assets.piece633X256Y648 != null)
	    			canvas.drawBitmap(Assets.piece633X256Y648, slotFourBounds.left, slotFourBounds.top, paint);
	    	}
	    	break;
	    case 24 : case 26 : case 20 : case 9 :
	    	if(Assets.piece633X256Y648 != null)
	    		canvas.drawBitmap(Assets.piece633X256Y648, slotFiveBounds.left, slotFiveBounds.top, paint);
	    	break;
	    case 28 : case 31 : case 32 :
	    	if(slotSixEnabled){
	    		if(Assets.piece633X256Y648 != null)
	    			canvas.drawBitmap(Assets.piece633X256Y648, slotSixBounds.left, slotSixBounds.top, paint);
	    	}
	    	break;
	    case 6 : case 14 : case 27 :
	    	if(slotSevenEnabled){
		    	if(Assets.piece633X256Y648 != null)
		    		canvas.drawBitmap(Assets.piece633X256Y648, slotSevenBounds.left, slotSevenBounds.top, paint);
	    	}
	    	break;
	    case 25 : case 5 : case 29 : case 30 :
	    	if(slotEightEnabled){
		    	if(Assets.piece633X256Y648 != null)
		    		canvas.drawBitmap(Assets.piece633X256Y648, slotEightBounds.left, slotEightBounds.top, paint);
	    	}
	    	break;
	    case 7 : case 12 : case 35 :
	    	if(Assets.piece633X256Y648 != null)
	    		canvas.drawBitmap(Assets.piece633X256Y648, slotNineBounds.left, slotNineBounds.top, paint);
	    	break;
	    case 34 :
	    	if(Assets.piece633X256Y648 != null)
	    		canvas.drawBitmap(Assets.piece633X256Y648, slotTenBounds.left, slotTenBounds.top, paint);
	    	break; 		
	    }
	    
	    // Pending frame for combineItem, drawn after the selection frame so it lies on top where
	    // the two meet. No slot flag is checked here, and zero draws nothing.
	    switch(GameState.combineItem){
	    case 1 : case 2 : case 36 :
	    	if(Assets.piece633X0Y648 != null)
	    		canvas.drawBitmap(Assets.piece633X0Y648, slotOneBounds.left, slotOneBounds.top, paint);
	    	break;
	    case 3 : case 4 : case 15 : case 16 : case 17 : case 18 :
	    	if(Assets.piece633X0Y648 != null)
	    		canvas.drawBitmap(Assets.piece633X0Y648, slotTwoBounds.left, slotTwoBounds.top, paint);
	    	break; 
	    case 8 : case 11 : case 13 : case 38 :
	    	if(Assets.piece633X0Y648 != null)
	    		canvas.drawBitmap(Assets.piece633X0Y648, slotThreeBounds.left, slotThreeBounds.top, paint);
	    	break;
	    case 10: case 21: case 22 : case 39 :
	    	if(Assets.piece633X0Y648 != null)
	    		canvas.drawBitmap(Assets.piece633X0Y648, slotFourBounds.left, slotFourBounds.top, paint);
	    	break;
	    case 24 : case 26 : case 20 : case 9 :
	    	if(Assets.piece633X0Y648 != null)
	    		canvas.drawBitmap(Assets.piece633X0Y648, slotFiveBounds.left, slotFiveBounds.top, paint);
	    	break;
	    case 28 : case 31 : case 32 :
	    	if(Assets.piece633X0Y648 != null)
	    		canvas.drawBitmap(Assets.piece633X0Y648, slotSixBounds.left, slotSixBounds.top, paint);
	    	break;
	    case 6 : case 14 : case 27 :
	    	if(Assets.piece633X0Y648 != null)
	    		canvas.drawBitmap(Assets.piece633X0Y648, slotSevenBounds.left, slotSevenBounds.top, paint);
	    	break;
	    case 25 : case 5 : case 29 : case 30 :
	    	if(Assets.piece633X0Y648 != null)
	    		canvas.drawBitmap(Assets.piece633X0Y648, slotEightBounds.left, slotEightBounds.top, paint);
	    	break;
	    case 7 : case 12 : case 35 :
	    	if(Assets.piece633X0Y648 != null)
	    		canvas.drawBitmap(Assets.piece633X0Y648, slotNineBounds.left, slotNineBounds.top, paint);
	    	break;
	    case 34 :
	    	if(Assets.piece633X0Y648 != null)
	    		canvas.drawBitmap(Assets.piece633X0Y648, slotTenBounds.left, slotTenBounds.top, paint);
	    	break;
	    }

		// The large image is keyed by heldItem, 1 to 39, and also covers items that have no
		// slot.
		if(GameState.locked){
	        // Large view of the selected item. A heldItem of 0, or any value outside 1 to 39,
	        // draws no image here, but the cancel image below still appears.
	        switch(GameState.heldItem){
		    // closeUpLeft is passed as the left coordinate and closeUpTop as the top, for every case
		    // below.
		    case 1 : if(Assets.icon320 != null)
		    	canvas.drawBitmap(Assets.icon320, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 2 : if(Assets.icon321 != null)
		    	canvas.drawBitmap(Assets.icon321, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 3 : if(Assets.icon345 != null)
		    	canvas.drawBitmap(Assets.icon345, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 4 : if(Assets.icon361 != null)
		    	canvas.drawBitmap(Assets.icon361, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 5 : if(Assets.icon314 != null)
		    	canvas.drawBitmap(Assets.icon314, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 6 : if(Assets.icon362 != null)
		    	canvas.drawBitmap(Assets.icon362, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 7 : if(Assets.icon619 != null)
		    	canvas.drawBitmap(Assets.icon619, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 8 : if(Assets.icon624 != null)
		    	canvas.drawBitmap(Assets.icon624, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 9 : if(Assets.icon344 != null)
		    	canvas.drawBitmap(Assets.icon344, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 10 : if(Assets.icon338 != null)
		    	canvas.drawBitmap(Assets.icon338, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 11 : if(Assets.icon623 != null)
		    	canvas.drawBitmap(Assets.icon623, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 12 : if(Assets.icon313 != null)
		    	canvas.drawBitmap(Assets.icon313, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 13 : if(Assets.icon310 != null)
		    	canvas.drawBitmap(Assets.icon310, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 14 : if(Assets.icon308 != null)
		    	canvas.drawBitmap(Assets.icon308, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 15 : if(Assets.icon309 != null)
		    	canvas.drawBitmap(Assets.icon309, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 16 : if(Assets.icon312 != null)
		    	canvas.drawBitmap(Assets.icon312, closeUpLeft, closeUpTop, paint);
	    	    break;
		    case 17 : if(Assets.icon311 != null)
		    	canvas.drawBitmap(Assets.icon311, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 18 : if(Assets.icon307 != null)
		    	canvas.drawBitmap(Assets.icon307, closeUpLeft, closeUpTop, paint);
		    	break;
		    // Items 19, 23, 33 and 37 are in no slot chain, so toggleSlot in this class never
		    // selects them. When one of them is shown, onTouch closes the view on the next press.
		    case 19 : if(Assets.icon286 != null)
		    	canvas.drawBitmap(Assets.icon286, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 20 : if(Assets.icon634 != null)
		    	canvas.drawBitmap(Assets.icon634, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 21 : if(Assets.icon359 != null)
		    	canvas.drawBitmap(Assets.icon359, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 22 : if(Assets.icon360 != null)
		    	canvas.drawBitmap(Assets.icon360, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 23 : if(Assets.icon625 != null)
		    	canvas.drawBitmap(Assets.icon625, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 24  : if(Assets.icon268 != null)
		    	canvas.drawBitmap(Assets.icon268, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 25 : if(Assets.icon350 != null)
		    	canvas.drawBitmap(Assets.icon350, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 26 : if(Assets.icon267 != null)
		    	canvas.drawBitmap(Assets.icon267, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 27 : if(Assets.icon277 != null)
		    	canvas.drawBitmap(Assets.icon277, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 28 : if(Assets.icon287 != null)
		    	canvas.drawBitmap(Assets.icon287, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 29 : if(Assets.icon271 != null)
		    	canvas.drawBitmap(Assets.icon271, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 30 : if(Assets.icon272 != null)
		    	canvas.drawBitmap(Assets.icon272, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 31 : if(Assets.icon548 != null)
		    	canvas.drawBitmap(Assets.icon548, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 32 : if(Assets.icon549 != null)
		    	canvas.drawBitmap(Assets.icon549, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 33 : if(Assets.icon319 != null)
		    	canvas.drawBitmap(Assets.icon319, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 34 : if(Assets.icon318 != null)
		    	canvas.drawBitmap(Assets.icon318, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 35 : if(Assets.icon620 != null)
		    	canvas.drawBitmap(Assets.icon620, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 36 : if(Assets.icon363 != null)
		    	canvas.drawBitmap(Assets.icon363, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 37 : if(Assets.icon270 != null)
		    	canvas.drawBitmap(Assets.icon270, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 38 : if(Assets.icon622 != null)
		    	canvas.drawBitmap(Assets.icon622, closeUpLeft, closeUpTop, paint);
		    	break;
		    case 39 : if(Assets.icon547 != null)
		    	canvas.drawBitmap(Assets.icon547, closeUpLeft, closeUpTop, paint);
		    	break;
		    }
	        
	        // Drawn last, so the cancel image sits over the large view; the cancel hit test in
	        // onTouch uses the same cancelBounds.
	        if(Assets.piece551X464Y384 != null)
	        	canvas.drawBitmap(Assets.piece551X464Y384, cancelBounds.left, cancelBounds.top, paint);
		}	
	}

	/**
	 * Hit area of the combine button in onTouch. In every hit test, a Rect's right and bottom are
	 * read as width and height, not as edges: with left 100 and right 80, a touch counts only when
	 * x is strictly between 100 and 180.
	 */
	public static Rect closeUpBounds;
	/**
	 * Hit area of the start button; a release here after a press here sets panelVisible.
	 */
	public static Rect startBounds;
	/**
	 * Cancel area while the view is open; it is also the draw origin of the cancel image.
	 */
	public static Rect cancelBounds;
	/**
	 * Slot areas one to ten. drawBoard uses left and top to place the slot background and frames.
	 * onTouch uses left and top together with right and bottom, read as width and height.
	 */
	public static Rect slotOneBounds;
	public static Rect slotTwoBounds;
	public static Rect slotThreeBounds;
	public static Rect slotFourBounds;
	public static Rect slotFiveBounds;
	public static Rect slotSixBounds;
	public static Rect slotSevenBounds;
	public static Rect slotEightBounds;
	public static Rect slotNineBounds;
	public static Rect slotTenBounds;
	
	//marks the selected and pending items as used and hands the resulting item on
	public static void combineItems(int result){
		// Both indices are read before combineItem is cleared; clearing it first would mark
		// unlocks[0] instead of the pending item. Both are nonzero here, because every caller
		// first checks combineItem against a fixed item.
		GameState.unlocks[GameState.heldItem] = 2;
		// The pending item is used up as well. State 2 makes drawBoard and the slot taps pass it
		// over, and lets recycleBitmaps free its images.
		GameState.unlocks[GameState.combineItem] = 2;
		// heldItem is not changed here; only the pending item is cleared before the result is
		// passed on.
		GameState.combineItem = 0;
		// Example: with 8 selected and 9 pending, the result is 38. unlocks[8] and unlocks[9]
		// become 2, combineItem becomes 0, and Widget.selectItem receives 38.
		Widget.selectItem(result);
	}
	
	/**
	 * Frees images only for items that are inputs of the six combine pairs in onTouch: 8, 9, 10,
	 * 12, 13, 14, 15, 16, 17, 24, 25 and 38. Items in state 0 or 1 keep their images, and fields
	 * already freed are skipped by their null checks.
	 */
	public static void recycleBitmaps(){
		//frees the bitmaps of items already used up in a combination (state 2)
		if(GameState.unlocks[8] == 2){
		 	// Bitmap.recycle frees the pixel memory, and drawing a recycled bitmap throws. The
		 	// field is therefore set to null, so drawBoard's null checks skip it.
		 	if(Assets.icon624 != null){
		 		Assets.icon624.recycle();
		 		Assets.icon624 = null;
		 	}
	        if(Assets.altIcon624 != null){
	        	 Assets.altIcon624.recycle();
	        	 Assets.altIcon624 = null;
	        }
		}
		if(GameState.unlocks[9] == 2){
		 	if(Assets.icon344 != null){
		 		Assets.icon344.recycle();
		 		Assets.icon344 = null;
		 	}
	        if(Assets.altIcon344 != null){
	        	 Assets.altIcon344.recycle();
	        	 Assets.altIcon344 = null;
	        }
		}
		if(GameState.unlocks[10] == 2){
		 	if(Assets.icon338 != null){
		 		Assets.icon338.recycle();
		 		Assets.icon338 = null;
		 	}
	        if(Assets.altIcon338 != null){
	        	 Assets.altIcon338.recycle();
	        	 Assets.altIcon338 = null;
	        }
		}
		if(GameState.unlocks[12] == 2){
		 	if(Assets.icon313 != null){
		 		Assets.icon313.recycle();
		 		Assets.icon313 = null;
		 	}
	        if(Assets.altIcon313 != null){
	        	 Assets.altIcon313.recycle();
	        	 Assets.altIcon313 = null;
	        }
		}
		if(GameState.unlocks[13] == 2){
		 	if(Assets.icon310 != null){
		 		Assets.icon310.recycle();
		 		Assets.icon310 = null;
		 	}
	        if(Assets.altIcon310 != null){
	        	 Assets.altIcon310.recycle();
	        	 Assets.altIcon310 = null;
	        }
		}
		if(GameState.unlocks[14] == 2){
		 	if(Assets.icon308 != null){
		 		Assets.icon308.recycle();
		 		Assets.icon308 = null;
		 	}
	        if(Assets.altIcon308 != null){
	        	 Assets.altIcon308.recycle();
	        	 Assets.altIcon308 = null;
	        }
		}
		if(GameState.unlocks[15] == 2){
		 	if(Assets.icon309 != null){
		 		Assets.icon309.recycle();
		 		Assets.icon309 = null;
		 	}
	        if(Assets.altIcon309 != null){
	        	 Assets.altIcon309.recycle();
	        	 Assets.altIcon309 = null;
	        }
		}
		if(GameState.unlocks[16] == 2){
		 	if(Assets.icon312 != null){
		 		Assets.icon312.recycle();
		 		Assets.icon312 = null;
		 	}
	        if(Assets.altIcon312 != null){
	        	 Assets.altIcon312.recycle();
	        	 Assets.altIcon312 = null;
	        }
		}
		if(GameState.unlocks[17] == 2){
		 	if(Assets.icon311 != null){
		 		Assets.icon311.recycle();
		 		Assets.icon311 = null;
		 	}
	        if(Assets.altIcon311 != null){
	        	 Assets.altIcon311.recycle();
	        	 Assets.altIcon311 = null;
	        }
		}
		if(GameState.unlocks[24] == 2){
		 	if(Assets.icon268 != null){
		 		Assets.icon268.recycle();
		 		Assets.icon268 = null;
		 	}
	        if(Assets.altIcon268 != null){
	        	 Assets.altIcon268.recycle();
	        	 Assets.altIcon268 = null;
	        }
		}
		if(GameState.unlocks[25] == 2){
		 	if(Assets.icon350 != null){
		 		Assets.icon350.recycle();
		 		Assets.icon350 = null;
		 	}
	        if(Assets.altIcon350 != null){
	        	 Assets.altIcon350.recycle();
	        	 Assets.altIcon350 = null;
	        }
		}
		// Item 38 is both a combine result (8 with 9) and an input (38 with 10), so its images are
		// freed only after it too is used up.
		if(GameState.unlocks[38] == 2){
		 	if(Assets.icon622 != null){
		 		Assets.icon622.recycle();
		 		Assets.icon622 = null;
		 	}
	        if(Assets.altIcon622 != null){
	        	 Assets.altIcon622.recycle();
	        	 Assets.altIcon622 = null;
	        }
		}
	}
	
	/**
	 * Press and release arrive as separate calls, told apart by GameState.touching. The checks are
	 * not exclusive: one event can hit start, the close items and a slot in turn. The one
	 * exception is a hit on cancel, which returns at once.
	 */
	public static void onTouch(float touchX, float touchY){
		
		// A press inside the start area records 1003, which also makes drawBoard show the pressed
		// image; a later release here then sets panelVisible. This check runs whether or not the
		// item view is open.
		if(touchX > startBounds.left && touchX < startBounds.left + startBounds.right){
			if(touchY  > startBounds.top && touchY < startBounds.top + startBounds.bottom){
				if(GameState.touching){
					GameState.pressedId = 1003;
				}else{
					// The release acts only if the last recorded press was on this button, so a
					// drag that starts on another area and ends here does nothing.
					if(GameState.pressedId == 1003){
						GameState.panelVisible = true;
					}
				}
			}
		}
		
		// Handles the open item view before the slots are tested.
		if(GameState.locked){
			//a press while item 19, 23, 33 or 37 is shown closes the view and saves
			if(GameState.touching){
				// Items 19, 23, 33 and 37 close on the press itself, not on the release. The same
				// event then continues to the cancel and combine checks, because this block was
				// entered while the view was open.
				switch(GameState.heldItem){
		    	case 19 : case 37 : case 23 : case 33 :
		    		GameState.locked = false;
		    		GameState.panelVisible = true;
		    		GameState.darkScreen = true;
		    		SaveManager.save(GameState.activity, GameState.currentScene);
		    		break;
		    	}
			}			
			
			//cancel makes the player exit the combine state
			if(touchX > cancelBounds.left && touchX < cancelBounds.left + cancelBounds.right){
				// The return skips the combine button and slot handling for this event. That
				// includes a release that does nothing here because pressedId was not 1.
				if(touchY  > cancelBounds.top && touchY < cancelBounds.top + cancelBounds.bottom){
					if(GameState.touching){
						// Cancel uses pressedId 1, outside the 1003 to 1014 range used by the
						// other areas.
						GameState.pressedId = 1;
					}else{
						if(GameState.pressedId == 1){
							SoundPlayer.play(3);
							GameState.locked = false; 
							// recycleBitmaps then frees the images of any items that were combined
							// while the view was open.
							GameState.combineItem = 0;
							// heldItem is kept, so its selection frame stays after cancel.
							recycleBitmaps();
						}
					}
					return;
				}
			}
			
			//combine button. If the selected and pending items form a known pair, it combines them
			if(touchX > closeUpBounds.left && touchX < closeUpBounds.left + closeUpBounds.right){
				if(touchY  > closeUpBounds.top && touchY < closeUpBounds.top + closeUpBounds.bottom){
					if(GameState.touching){
						GameState.pressedId = 1014;
					}else{
						// Acts on release only when the press was also on the combine button.
						if(GameState.pressedId == 1014){
							// There are six ordered pairs of selected and pending items: 8 with 9
							// gives 38, 38 with 10 gives 11, 24 with 25 gives 26, 15 with 12 gives
							// 16, 16 with 13 gives 17, and 17 with 14 gives 18. A reversed pair,
							// any other pair, or no pending item does nothing.
							switch(GameState.heldItem){
							// combineItems itself does not change locked, so after a combine this
							// method leaves the view open.
							case 8 : if(GameState.combineItem == 9)
									combineItems(38);
								break;
							case 38: if(GameState.combineItem == 10)
									combineItems(11);
							    break;
							case 24 : if(GameState.combineItem == 25)
								combineItems(26);
							    break;
							case 15 : if(GameState.combineItem == 12)
									combineItems(16);
								break;
							case 16 : if(GameState.combineItem == 13)
									combineItems(17);
								break;
							case 17 : if(GameState.combineItem == 14)
									combineItems(18);
								break;
							}
						}
					}
				}
			}		
		}
		
		//item slots
		if(touchX > slotOneBounds.left && touchX < slotOneBounds.left + slotOneBounds.right){
			// Each slot follows the same press and release pattern with its own id, from 1004 for
			// slot one to 1013 for slot ten.
			if(touchY  > slotOneBounds.top && touchY < slotOneBounds.top + slotOneBounds.bottom){
				if(GameState.touching){
					GameState.pressedId = 1004;
				}else{
					if(GameState.pressedId == 1004){
						// The tap goes to the first item in state 1, in the same order drawBoard
						// uses for slot one, so it acts on the icon shown there.
						if(GameState.unlocks[1] == 1){
							toggleSlot(1);
						}else if(GameState.unlocks[2] == 1){
							toggleSlot(2);
						}else if(GameState.unlocks[36] == 1){
							toggleSlot(36);
						}					
					}
				}
			}
		}
		if(touchX > slotTwoBounds.left && touchX < slotTwoBounds.left + slotTwoBounds.right){
			if(touchY  > slotTwoBounds.top && touchY < slotTwoBounds.top + slotTwoBounds.bottom){
				if(GameState.touching){
					GameState.pressedId = 1005;
				}else{
					if(GameState.pressedId == 1005){
						// Uses the same order as slot two's drawing; nothing happens when every
						// entry is 0 or 2.
						if(GameState.unlocks[3] == 1){
							toggleSlot(3);
						}else if(GameState.unlocks[4] == 1){
							toggleSlot(4);
						}else if(GameState.unlocks[15] == 1){
							toggleSlot(15);
						}else if(GameState.unlocks[16] == 1){
							toggleSlot(16);
						}else if(GameState.unlocks[17] == 1){
							toggleSlot(17);
						}else if(GameState.unlocks[18] == 1){
							toggleSlot(18);
						}		
					}
				}
			}
		}
		if(touchX > slotThreeBounds.left && touchX < slotThreeBounds.left + slotThreeBounds.right){
			if(touchY  > slotThreeBounds.top && touchY < slotThreeBounds.top + slotThreeBounds.bottom){
				if(GameState.touching){
					GameState.pressedId = 1006;
				}else{
					if(GameState.pressedId == 1006){
						if(GameState.unlocks[8] == 1){
							toggleSlot(8);
						}else if(GameState.unlocks[38] == 1){
							toggleSlot(38);
						}else if(GameState.unlocks[11] == 1){
							toggleSlot(11);
						}else if(GameState.unlocks[13] == 1){
							toggleSlot(13);
						}
					}
				}
			}
		}
		if(touchX > slotFourBounds.left && touchX < slotFourBounds.left + slotFourBounds.right){
			if(touchY  > slotFourBounds.top && touchY < slotFourBounds.top + slotFourBounds.bottom){
				if(GameState.touching){
					GameState.pressedId = 1007;
				}else{
					if(GameState.pressedId == 1007){
						// Checks 10, 39, 21, 22 in the same order as drawBoard's slot-four chain.
						if(GameState.unlocks[10] == 1){
							toggleSlot(10);
						}else if(GameState.unlocks[39] == 1){
							toggleSlot(39);
						}else if(GameState.unlocks[21] == 1){
							toggleSlot(21);
						}else if(GameState.unlocks[22] == 1){
							toggleSlot(22);
						}
					}
				}
			}
		}
		if(touchX > slotFiveBounds.left && touchX < slotFiveBounds.left + slotFiveBounds.right){
			if(touchY  > slotFiveBounds.top && touchY < slotFiveBounds.top + slotFiveBounds.bottom){
				if(GameState.touching){
					GameState.pressedId = 1008;
				}else{
					if(GameState.pressedId == 1008){
						if(GameState.unlocks[24] == 1){
							toggleSlot(24);
						}else if(GameState.unlocks[26] == 1){
							toggleSlot(26);
						}else if(GameState.unlocks[20] == 1){
							toggleSlot(20);
						}else if(GameState.unlocks[9] == 1){
							toggleSlot(9);
						}
					}
				}
			}
		}
		if(touchX > slotSixBounds.left && touchX < slotSixBounds.left + slotSixBounds.right){
			if(touchY  > slotSixBounds.top && touchY < slotSixBounds.top + slotSixBounds.bottom){
				if(GameState.touching){
					GameState.pressedId = 1009;
				}else{
					if(GameState.pressedId == 1009){
						if(GameState.unlocks[28] == 1){
							toggleSlot(28);
						}else if(GameState.unlocks[31] == 1){
							toggleSlot(31);
						}else if(GameState.unlocks[32] == 1){
							toggleSlot(32);
						}

					}
				}
			}
		}
		if(touchX > slotSevenBounds.left && touchX < slotSevenBounds.left + slotSevenBounds.right){
			if(touchY  > slotSevenBounds.top && touchY < slotSevenBounds.top + slotSevenBounds.bottom){
				if(GameState.touching){
					GameState.pressedId = 1010;
				}else{
					if(GameState.pressedId == 1010){
						if(GameState.unlocks[27] == 1){
							toggleSlot(27);
						}else if(GameState.unlocks[6] == 1){
							toggleSlot(6);
						}else if(GameState.unlocks[14] == 1){
							toggleSlot(14);
						}
					}
				}
			}
		}
		if(touchX > slotEightBounds.left && touchX < slotEightBounds.left + slotEightBounds.right){
			if(touchY  > slotEightBounds.top && touchY < slotEightBounds.top + slotEightBounds.bottom){
				if(GameState.touching){
					GameState.pressedId = 1011;
				}else{
					if(GameState.pressedId == 1011){
						if(GameState.unlocks[25] == 1){
							toggleSlot(25);
						}else if(GameState.unlocks[5] == 1){
							toggleSlot(5);
						}else if(GameState.unlocks[29] == 1){
							toggleSlot(29);
						}else if(GameState.unlocks[30] == 1){
							toggleSlot(30);
						}
					}
				}
			}
		}
		if(touchX > slotNineBounds.left && touchX < slotNineBounds.left + slotNineBounds.right){
			if(touchY  > slotNineBounds.top && touchY < slotNineBounds.top + slotNineBounds.bottom){
				if(GameState.touching){
					GameState.pressedId = 1012;
				}else{
					if(GameState.pressedId == 1012){
						if(GameState.unlocks[12] == 1){
							toggleSlot(12);
						}else if(GameState.unlocks[7] == 1){
							toggleSlot(7);
						}else if(GameState.unlocks[35] == 1){
							toggleSlot(35);
						}
					}
				}
			}
		}
		if(touchX > slotTenBounds.left && touchX < slotTenBounds.left + slotTenBounds.right){
			if(touchY  > slotTenBounds.top && touchY < slotTenBounds.top + slotTenBounds.bottom){
				if(GameState.touching){
					GameState.pressedId = 1013;
				}else{
					if(GameState.pressedId == 1013){
						// Slot ten reacts only while item 34 is in state 1.
						if(GameState.unlocks[34] == 1){
							toggleSlot(34);
						}
					}
				}
			}
		}
	}
	
	//tapping the selected item opens or closes its view; while open, another item becomes pending
	public static void toggleSlot(int slot) {
		// Tapping the selected item while its view is open closes the view and clears both
		// selection and pending. This is the only place in this class that sets heldItem back
		// to 0.
		if(GameState.heldItem == slot){
			if(GameState.locked){
				GameState.heldItem = 0;		
				GameState.combineItem = 0;
				GameState.locked = false;			
				// Runs after the reset, so items used up in combines lose their images once the
				// view closes.
				recycleBitmaps();
			}else{
				// Opens the view for the selected item, so drawBoard starts drawing the large
				// image and the cancel image.
				GameState.locked = true;
			}
		}else{
			if(GameState.locked){
				// Tapping the pending item again makes it the selected item and clears pending,
				// keeping the view open on the new item.
				if(GameState.combineItem == slot){
					GameState.heldItem = slot;
					GameState.combineItem = 0;
				}else{
					// Any other item becomes pending, replacing any earlier pending item.
					GameState.combineItem = slot;
				}
			}else{
				// With the view closed, a tap only moves the selection, and a second tap on the
				// same item opens the view. Example: tapping slot three with 8 present sets
				// heldItem to 8, and tapping it again sets locked.
				GameState.heldItem = slot;
			}
			
		}
	}
}
