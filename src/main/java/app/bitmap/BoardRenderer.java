package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import save.SaveManager;
import sound.SoundPlayer;
import state.GameState;

/**
 * Draws the board screen and handles its touches, all through static state. A touch target is
 * armed when a press records its hover id, and it fires on release only if that id is still set. A
 * press on one target and a release on another therefore does nothing.
 */
public abstract class BoardRenderer {
	
	static {
		int[][] grid = new int[8][8];
	}
	
	public static int bottomY;
	public static int topY;
	public static int leftX;
	public static int offsetY;
	
	public static float scale;
	/**
	 * These flags gate items 27, 31/32, 29/30 and 39 when drawing, and the selection frame of
	 * slots four, six, seven and eight. Touch handling and the pending frame do not check them.
	 */
	public static boolean slotSevenEnabled;
	public static boolean slotSixEnabled;
	public static boolean slotEightEnabled;
	public static boolean slotFourEnabled;
	
	/**
	 * rowA is the top of slots one to five, placed at columnA to columnE. rowB holds slots six to
	 * ten in the same columns.
	 */
	public static float rowA;
	public static float columnA;
	public static float columnB;
	public static float columnC;
	public static float columnD;
	public static float columnE;
	
	public static float rowB;
	
	public static int gridX;
	public static int gridY;
	
	/**
	 * Draws back to front: the background band, the overlay, the animation frame and the pressed
	 * start button. Then come the ten slots with their items and the selection and pending frames.
	 * While choosing, the large item image and the cancel button go on top. Every bitmap is
	 * null-checked, so an item whose bitmaps were recycled and nulled is simply skipped.
	 */
	public static void drawBoard(Canvas canvas, Paint paint){

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.GRAY);
		// The gray band spans the full screen width between topY and bottomY.
		canvas.drawRect(0, topY, GameView.screenWidth, bottomY, paint);
		
		// x is truncated to int while y stays float. With scale 2 the overlay goes to x 280, y
		// offsetY + 200.
		if(BitmapRecycler.boardOverlay != null)
			canvas.drawBitmap(BitmapRecycler.boardOverlay, (int) (scale*140), offsetY + (scale*100), paint);
		
		// animMode selects one of six frames, 0 to 5; any other value draws no frame.
		if(GameBoardScreen.animMode == 0){
			if(BitmapRecycler.animFrameZero != null)
				canvas.drawBitmap(BitmapRecycler.animFrameZero, (int) (scale*60), offsetY, paint);
		}else if(GameBoardScreen.animMode == 1){
			if(BitmapRecycler.animFrameOne != null)
				canvas.drawBitmap(BitmapRecycler.animFrameOne, (int) (scale*60), offsetY, paint);
		}else if(GameBoardScreen.animMode == 2){
			if(BitmapRecycler.animFrameTwo != null)
				canvas.drawBitmap(BitmapRecycler.animFrameTwo, (int) (scale*60), offsetY, paint);
		}else if(GameBoardScreen.animMode == 3){
			if(BitmapRecycler.animFrameThree != null)
				canvas.drawBitmap(BitmapRecycler.animFrameThree, (int) (scale*60), offsetY, paint);
		}else if(GameBoardScreen.animMode == 4){
			if(BitmapRecycler.animFrameFour != null)
				canvas.drawBitmap(BitmapRecycler.animFrameFour, (int) (scale*60), offsetY, paint);
		}else if(GameBoardScreen.animMode == 5){
			if(BitmapRecycler.animFrameFive != null)
				canvas.drawBitmap(BitmapRecycler.animFrameFive, (int) (scale*60), offsetY, paint);
		}
		
		// While hoverId stays 1003 the pressed image covers the animation frame at the same
		// position.
		if(GameState.hoverId == 1003){
			if(BitmapRecycler.startButtonPressed != null)
				canvas.drawBitmap(BitmapRecycler.startButtonPressed, (int) (scale*60), offsetY, paint);
		}
	    
	    // A slotStates value of 1 means the item is present and shown, and 2 means it is used up.
	    // Each slot draws only the first present item in its chain, so the order of these branches
	    // is its display priority.
	    if(BitmapRecycler.slotBackground != null)
	    	canvas.drawBitmap(BitmapRecycler.slotBackground, slotOneBounds.left, slotOneBounds.top, paint);
	    
	    if(GameState.slotStates[1] == 1){
	    	if(BitmapRecycler.itemIcon1 != null)
	        	canvas.drawBitmap(BitmapRecycler.itemIcon1, columnA, rowA, paint);
    	}else if(GameState.slotStates[2] == 1){
	    	if(BitmapRecycler.itemIcon2 != null)
	        	canvas.drawBitmap(BitmapRecycler.itemIcon2, columnA, rowA, paint);
    	}else if(GameState.slotStates[36] == 1){
    		if(BitmapRecycler.itemIcon36 != null)
    			canvas.drawBitmap(BitmapRecycler.itemIcon36, columnA, rowA, paint);
    	}
	    
	    if(BitmapRecycler.slotBackground != null)
	    	canvas.drawBitmap(BitmapRecycler.slotBackground, slotTwoBounds.left, slotTwoBounds.top, paint);

	    if(GameState.slotStates[3] == 1){
	    	if(BitmapRecycler.itemIcon3 != null)
	    	canvas.drawBitmap(BitmapRecycler.itemIcon3, columnB, rowA, paint);
	    }else if(GameState.slotStates[4] == 1){
	    	if(BitmapRecycler.itemIcon4 != null)
	    	canvas.drawBitmap(BitmapRecycler.itemIcon4, columnB, rowA, paint);
	    }else if(GameState.slotStates[15] == 1){
	    	if(BitmapRecycler.itemIcon15 != null)
	    	canvas.drawBitmap(BitmapRecycler.itemIcon15, columnB, rowA, paint);
	    }else if(GameState.slotStates[16] == 1){
	    	if(BitmapRecycler.itemIcon16 != null)
	    	canvas.drawBitmap(BitmapRecycler.itemIcon16, columnB, rowA, paint);
	    }else if(GameState.slotStates[17] == 1){
	    	if(BitmapRecycler.itemIcon17 != null)
	    	canvas.drawBitmap(BitmapRecycler.itemIcon17, columnB, rowA, paint);
	    }else if(GameState.slotStates[18] == 1){
	    	if(BitmapRecycler.itemIcon18 != null)
	    	canvas.drawBitmap(BitmapRecycler.itemIcon18, columnB, rowA, paint);
	    }

	    if(BitmapRecycler.slotBackground != null)
	    	canvas.drawBitmap(BitmapRecycler.slotBackground, slotThreeBounds.left, slotThreeBounds.top, paint);
	    
	    if(GameState.slotStates[8] == 1){
	    	if(BitmapRecycler.itemIcon8 != null)
    			canvas.drawBitmap(BitmapRecycler.itemIcon8, columnC, rowA, paint);
	    }else if(GameState.slotStates[38] == 1){
	    	if(BitmapRecycler.itemIcon38 != null)
	    		canvas.drawBitmap(BitmapRecycler.itemIcon38, columnC, rowA, paint);
	    }else if(GameState.slotStates[11] == 1){
	    	if(BitmapRecycler.itemIcon11 != null)
	    		canvas.drawBitmap(BitmapRecycler.itemIcon11, columnC, rowA, paint);
	    }else if(GameState.slotStates[13] == 1){
	    	if(BitmapRecycler.itemIcon13 != null)
	    		canvas.drawBitmap(BitmapRecycler.itemIcon13, columnC, rowA, paint);
	    }

	    if(BitmapRecycler.slotBackground != null)
	    	canvas.drawBitmap(BitmapRecycler.slotBackground, slotFourBounds.left, slotFourBounds.top, paint);
	    
	    if(GameState.slotStates[10] == 1){
	    	if(BitmapRecycler.itemIcon10 != null)
	    		canvas.drawBitmap(BitmapRecycler.itemIcon10, columnD, rowA, paint);	    	
	    }else if(GameState.slotStates[39] == 1 && slotFourEnabled){
			if(BitmapRecycler.itemIcon39 != null)
				canvas.drawBitmap(BitmapRecycler.itemIcon39, columnD, rowA, paint);
	    }else if(GameState.slotStates[21] == 1){
			if(BitmapRecycler.itemIcon21 != null)
				canvas.drawBitmap(BitmapRecycler.itemIcon21, columnD, rowA, paint);		    		
	    }else if(GameState.slotStates[22] == 1){
			if(BitmapRecycler.itemIcon22 != null)
				canvas.drawBitmap(BitmapRecycler.itemIcon22, columnD, rowA, paint);
	    }
	    
	    if(BitmapRecycler.slotBackground != null)
	    	canvas.drawBitmap(BitmapRecycler.slotBackground, slotFiveBounds.left, slotFiveBounds.top, paint);
	    
	    if(GameState.slotStates[24] == 1){
	    	if(BitmapRecycler.itemIcon24 != null)
	    		canvas.drawBitmap(BitmapRecycler.itemIcon24, columnE, rowA, paint);
	    }else if(GameState.slotStates[26] == 1){
	    	if(BitmapRecycler.itemIcon26 != null)
	    		canvas.drawBitmap(BitmapRecycler.itemIcon26, columnE, rowA, paint);
	    }else if(GameState.slotStates[20] == 1){
	    	if(BitmapRecycler.itemIcon20 != null)
	    		canvas.drawBitmap(BitmapRecycler.itemIcon20, columnE, rowA, paint);
	    }else if(GameState.slotStates[9] == 1){
	    	if(BitmapRecycler.itemIcon9 != null)
	    		canvas.drawBitmap(BitmapRecycler.itemIcon9, columnE, rowA, paint);
	    }
	   
	    if(BitmapRecycler.slotBackground != null)
	    	canvas.drawBitmap(BitmapRecycler.slotBackground, slotSixBounds.left, slotSixBounds.top, paint);

	    if(GameState.slotStates[28] == 1){
	    	if(BitmapRecycler.itemIcon28 != null)
	    		canvas.drawBitmap(BitmapRecycler.itemIcon28, columnA, rowB, paint);
	    }else if(GameState.slotStates[31] == 1 && slotSixEnabled){
			if(BitmapRecycler.itemIcon31 != null)
				canvas.drawBitmap(BitmapRecycler.itemIcon31, columnA, rowB, paint);
	    }else if(GameState.slotStates[32] == 1 && slotSixEnabled){
			if(BitmapRecycler.itemIcon32 != null)
				canvas.drawBitmap(BitmapRecycler.itemIcon32, columnA, rowB, paint);
	    }
	    
	    if(BitmapRecycler.slotBackground != null)
	    	canvas.drawBitmap(BitmapRecycler.slotBackground, slotSevenBounds.left, slotSevenBounds.top, paint);

	    // With slotSevenEnabled false, a present item 27 falls through to items 6 and 14.
	    if(GameState.slotStates[27] == 1 && slotSevenEnabled){
	    	if(BitmapRecycler.itemIcon27 != null)
	    		canvas.drawBitmap(BitmapRecycler.itemIcon27, columnB, rowB, paint);
	    }else if(GameState.slotStates[6] == 1){
	    	if(BitmapRecycler.itemIcon6 != null)
	    		canvas.drawBitmap(BitmapRecycler.itemIcon6, columnB, rowB, paint);
	    }else if(GameState.slotStates[14] == 1){
	    	if(BitmapRecycler.itemIcon14 != null)
	    		canvas.drawBitmap(BitmapRecycler.itemIcon14, columnB, rowB, paint);
	    }

	    if(BitmapRecycler.slotBackground != null)
	    	canvas.drawBitmap(BitmapRecycler.slotBackground, slotEightBounds.left, slotEightBounds.top, paint);
	    
	    if(GameState.slotStates[25] == 1){
	    	if(BitmapRecycler.itemIcon25 != null)
	    		canvas.drawBitmap(BitmapRecycler.itemIcon25, columnC, rowB, paint);
	    }else if(GameState.slotStates[5] == 1){
	    	if(BitmapRecycler.itemIcon5 != null)
	    		canvas.drawBitmap(BitmapRecycler.itemIcon5, columnC, rowB, paint);
	    }else if(GameState.slotStates[29] == 1 && slotEightEnabled){
			if(BitmapRecycler.itemIcon29 != null)
				canvas.drawBitmap(BitmapRecycler.itemIcon29, columnC, rowB, paint);
	    }else if(GameState.slotStates[30] == 1 && slotEightEnabled){
			if(BitmapRecycler.itemIcon30 != null)
				canvas.drawBitmap(BitmapRecycler.itemIcon30, columnC, rowB, paint);		    		
	    }

	    if(BitmapRecycler.slotBackground != null)
	    	canvas.drawBitmap(BitmapRecycler.slotBackground, slotNineBounds.left, slotNineBounds.top, paint);
	    
	    if(GameState.slotStates[12] == 1){
	    	if(BitmapRecycler.itemIcon12 != null)
	        	canvas.drawBitmap(BitmapRecycler.itemIcon12, columnD, rowB, paint);
	    }else if(GameState.slotStates[7] == 1 ){
	    	if(BitmapRecycler.itemIcon7 != null)
	        	canvas.drawBitmap(BitmapRecycler.itemIcon7, columnD, rowB, paint);			    	
	    }else if(GameState.slotStates[35] == 1){
	    	if(BitmapRecycler.itemIcon35 != null)
	    		canvas.drawBitmap(BitmapRecycler.itemIcon35, columnD, rowB, paint);
	    }
	    
	    if(BitmapRecycler.slotBackground != null)
	    	canvas.drawBitmap(BitmapRecycler.slotBackground, slotTenBounds.left, slotTenBounds.top, paint);

	    if(GameState.slotStates[34] == 1){
	    	if(BitmapRecycler.itemIcon34 != null)
	    		canvas.drawBitmap(BitmapRecycler.itemIcon34, columnE, rowB, paint);
	    }
	    
	    // These case lists must match the item chains drawn for each slot above, or the frame
	    // lands on the wrong slot. Items with no slot, such as 19, 23, 33 and 37, get no frame.
	    switch(GameState.selectedSlot){
	    case 1 : case 2 : case 36 :
	    	if(BitmapRecycler.selectedFrame != null)
	    		canvas.drawBitmap(BitmapRecycler.selectedFrame, slotOneBounds.left, slotOneBounds.top, paint);
	    	break;
	    case 3 : case 4 : case 15 : case 16 : case 17 : case 18 :
	    	if(BitmapRecycler.selectedFrame != null)
	    		canvas.drawBitmap(BitmapRecycler.selectedFrame, slotTwoBounds.left, slotTwoBounds.top, paint);
	    	break;
	    case 8 : case 11 : case 13 : case 38 :
	    	if(BitmapRecycler.selectedFrame != null)
	    		canvas.drawBitmap(BitmapRecycler.selectedFrame, slotThreeBounds.left, slotThreeBounds.top, paint);
	    	break;
	    case 10: case 21: case 22 : case 39 :
	    	if(slotFourEnabled){
	    		if(BitmapRecycler.selectedFrame != null)
	    			canvas.drawBitmap(BitmapRecycler.selectedFrame, slotFourBounds.left, slotFourBounds.top, paint);
	    	}
	    	break;
	    case 24 : case 26 : case 20 : case 9 :
	    	if(BitmapRecycler.selectedFrame != null)
	    		canvas.drawBitmap(BitmapRecycler.selectedFrame, slotFiveBounds.left, slotFiveBounds.top, paint);
	    	break;
	    case 28 : case 31 : case 32 :
	    	if(slotSixEnabled){
	    		if(BitmapRecycler.selectedFrame != null)
	    			canvas.drawBitmap(BitmapRecycler.selectedFrame, slotSixBounds.left, slotSixBounds.top, paint);
	    	}
	    	break;
	    case 6 : case 14 : case 27 :
	    	if(slotSevenEnabled){
		    	if(BitmapRecycler.selectedFrame != null)
		    		canvas.drawBitmap(BitmapRecycler.selectedFrame, slotSevenBounds.left, slotSevenBounds.top, paint);
	    	}
	    	break;
	    case 25 : case 5 : case 29 : case 30 :
	    	if(slotEightEnabled){
		    	if(BitmapRecycler.selectedFrame != null)
		    		canvas.drawBitmap(BitmapRecycler.selectedFrame, slotEightBounds.left, slotEightBounds.top, paint);
	    	}
	    	break;
	    case 7 : case 12 : case 35 :
	    	if(BitmapRecycler.selectedFrame != null)
	    		canvas.drawBitmap(BitmapRecycler.selectedFrame, slotNineBounds.left, slotNineBounds.top, paint);
	    	break;
	    case 34 :
	    	if(BitmapRecycler.selectedFrame != null)
	    		canvas.drawBitmap(BitmapRecycler.selectedFrame, slotTenBounds.left, slotTenBounds.top, paint);
	    	break; 		
	    }
	    
	    // The pending frame uses the same slot mapping but ignores the enable flags.
	    switch(GameState.pendingSlot){
	    case 1 : case 2 : case 36 :
	    	if(BitmapRecycler.pendingFrame != null)
	    		canvas.drawBitmap(BitmapRecycler.pendingFrame, slotOneBounds.left, slotOneBounds.top, paint);
	    	break;
	    case 3 : case 4 : case 15 : case 16 : case 17 : case 18 :
	    	if(BitmapRecycler.pendingFrame != null)
	    		canvas.drawBitmap(BitmapRecycler.pendingFrame, slotTwoBounds.left, slotTwoBounds.top, paint);
	    	break; 
	    case 8 : case 11 : case 13 : case 38 :
	    	if(BitmapRecycler.pendingFrame != null)
	    		canvas.drawBitmap(BitmapRecycler.pendingFrame, slotThreeBounds.left, slotThreeBounds.top, paint);
	    	break;
	    case 10: case 21: case 22 : case 39 :
	    	if(BitmapRecycler.pendingFrame != null)
	    		canvas.drawBitmap(BitmapRecycler.pendingFrame, slotFourBounds.left, slotFourBounds.top, paint);
	    	break;
	    case 24 : case 26 : case 20 : case 9 :
	    	if(BitmapRecycler.pendingFrame != null)
	    		canvas.drawBitmap(BitmapRecycler.pendingFrame, slotFiveBounds.left, slotFiveBounds.top, paint);
	    	break;
	    case 28 : case 31 : case 32 :
	    	if(BitmapRecycler.pendingFrame != null)
	    		canvas.drawBitmap(BitmapRecycler.pendingFrame, slotSixBounds.left, slotSixBounds.top, paint);
	    	break;
	    case 6 : case 14 : case 27 :
	    	if(BitmapRecycler.pendingFrame != null)
	    		canvas.drawBitmap(BitmapRecycler.pendingFrame, slotSevenBounds.left, slotSevenBounds.top, paint);
	    	break;
	    case 25 : case 5 : case 29 : case 30 :
	    	if(BitmapRecycler.pendingFrame != null)
	    		canvas.drawBitmap(BitmapRecycler.pendingFrame, slotEightBounds.left, slotEightBounds.top, paint);
	    	break;
	    case 7 : case 12 : case 35 :
	    	if(BitmapRecycler.pendingFrame != null)
	    		canvas.drawBitmap(BitmapRecycler.pendingFrame, slotNineBounds.left, slotNineBounds.top, paint);
	    	break;
	    case 34 :
	    	if(BitmapRecycler.pendingFrame != null)
	    		canvas.drawBitmap(BitmapRecycler.pendingFrame, slotTenBounds.left, slotTenBounds.top, paint);
	    	break;
	    }

		// The large image is keyed by selectedSlot, 1 to 39, and also covers items that have no
		// slot.
		if(GameState.choosing){
	        switch(GameState.selectedSlot){
		    // gridY is passed as the left coordinate and gridX as the top, for every case below.
		    case 1 : if(BitmapRecycler.itemImage1 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage1, gridY, gridX, paint);
		    	break;
		    case 2 : if(BitmapRecycler.itemImage2 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage2, gridY, gridX, paint);
		    	break;
		    case 3 : if(BitmapRecycler.itemImage3 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage3, gridY, gridX, paint);
		    	break;
		    case 4 : if(BitmapRecycler.itemImage4 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage4, gridY, gridX, paint);
		    	break;
		    case 5 : if(BitmapRecycler.itemImage5 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage5, gridY, gridX, paint);
		    	break;
		    case 6 : if(BitmapRecycler.itemImage6 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage6, gridY, gridX, paint);
		    	break;
		    case 7 : if(BitmapRecycler.itemImage7 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage7, gridY, gridX, paint);
		    	break;
		    case 8 : if(BitmapRecycler.itemImage8 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage8, gridY, gridX, paint);
		    	break;
		    case 9 : if(BitmapRecycler.itemImage9 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage9, gridY, gridX, paint);
		    	break;
		    case 10 : if(BitmapRecycler.itemImage10 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage10, gridY, gridX, paint);
		    	break;
		    case 11 : if(BitmapRecycler.itemImage11 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage11, gridY, gridX, paint);
		    	break;
		    case 12 : if(BitmapRecycler.itemImage12 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage12, gridY, gridX, paint);
		    	break;
		    case 13 : if(BitmapRecycler.itemImage13 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage13, gridY, gridX, paint);
		    	break;
		    case 14 : if(BitmapRecycler.itemImage14 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage14, gridY, gridX, paint);
		    	break;
		    case 15 : if(BitmapRecycler.itemImage15 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage15, gridY, gridX, paint);
		    	break;
		    case 16 : if(BitmapRecycler.itemImage16 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage16, gridY, gridX, paint);
	    	    break;
		    case 17 : if(BitmapRecycler.itemImage17 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage17, gridY, gridX, paint);
		    	break;
		    case 18 : if(BitmapRecycler.itemImage18 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage18, gridY, gridX, paint);
		    	break;
		    case 19 : if(BitmapRecycler.itemImage19 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage19, gridY, gridX, paint);
		    	break;
		    case 20 : if(BitmapRecycler.itemImage20 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage20, gridY, gridX, paint);
		    	break;
		    case 21 : if(BitmapRecycler.itemImage21 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage21, gridY, gridX, paint);
		    	break;
		    case 22 : if(BitmapRecycler.itemImage22 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage22, gridY, gridX, paint);
		    	break;
		    case 23 : if(BitmapRecycler.itemImage23 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage23, gridY, gridX, paint);
		    	break;
		    case 24  : if(BitmapRecycler.itemImage24 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage24, gridY, gridX, paint);
		    	break;
		    case 25 : if(BitmapRecycler.itemImage25 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage25, gridY, gridX, paint);
		    	break;
		    case 26 : if(BitmapRecycler.itemImage26 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage26, gridY, gridX, paint);
		    	break;
		    case 27 : if(BitmapRecycler.itemImage27 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage27, gridY, gridX, paint);
		    	break;
		    case 28 : if(BitmapRecycler.itemImage28 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage28, gridY, gridX, paint);
		    	break;
		    case 29 : if(BitmapRecycler.itemImage29 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage29, gridY, gridX, paint);
		    	break;
		    case 30 : if(BitmapRecycler.itemImage30 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage30, gridY, gridX, paint);
		    	break;
		    case 31 : if(BitmapRecycler.itemImage31 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage31, gridY, gridX, paint);
		    	break;
		    case 32 : if(BitmapRecycler.itemImage32 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage32, gridY, gridX, paint);
		    	break;
		    case 33 : if(BitmapRecycler.itemImage33 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage33, gridY, gridX, paint);
		    	break;
		    case 34 : if(BitmapRecycler.itemImage34 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage34, gridY, gridX, paint);
		    	break;
		    case 35 : if(BitmapRecycler.itemImage35 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage35, gridY, gridX, paint);
		    	break;
		    case 36 : if(BitmapRecycler.itemImage36 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage36, gridY, gridX, paint);
		    	break;
		    case 37 : if(BitmapRecycler.itemImage37 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage37, gridY, gridX, paint);
		    	break;
		    case 38 : if(BitmapRecycler.itemImage38 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage38, gridY, gridX, paint);
		    	break;
		    case 39 : if(BitmapRecycler.itemImage39 != null)
		    	canvas.drawBitmap(BitmapRecycler.itemImage39, gridY, gridX, paint);
		    	break;
		    }
	        
	        if(BitmapRecycler.cancelButton != null)
	        	canvas.drawBitmap(BitmapRecycler.cancelButton, cancelBounds.left, cancelBounds.top, paint);
		}	
	}

	/**
	 * Every rect here is used without a null check, so all of them must be assigned before the
	 * first drawBoard or onTouch call. In onTouch, right and bottom are added to left and top, so
	 * they hold a width and a height rather than far edges. For example, left 100 and right 80
	 * give a hit range for x from 100 to 180, exclusive.
	 */
	public static Rect menuBounds;
	public static Rect startBounds;
	public static Rect cancelBounds;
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
	public static void selectSlot(int selection){
		// Both indices are read before pendingSlot is cleared; clearing it first would mark
		// slotStates[0] instead of the pending item. Both are nonzero here, because every caller
		// first checks pendingSlot against a fixed item.
		GameState.slotStates[GameState.selectedSlot] = 2;
		GameState.slotStates[GameState.pendingSlot] = 2;
		GameState.pendingSlot = 0;
		Widget.selectItem(selection);
	}
	
	/**
	 * The list matches exactly the twelve items consumed by the combinations in onTouch. A new
	 * combination needs its inputs added here, or their bitmaps are never freed.
	 */
	public static void recycleBitmaps(){
		//frees the bitmaps of items already used up in a combination (state 2)
		if(GameState.slotStates[8] == 2){
		 	// Nulling after recycle matters because drawBoard only checks for null, and drawing a
		 	// recycled bitmap throws.
		 	if(BitmapRecycler.itemImage8 != null){
		 		BitmapRecycler.itemImage8.recycle();
		 		BitmapRecycler.itemImage8 = null;
		 	}
	        if(BitmapRecycler.itemIcon8 != null){
	        	 BitmapRecycler.itemIcon8.recycle();
	        	 BitmapRecycler.itemIcon8 = null;
	        }
		}
		if(GameState.slotStates[9] == 2){
		 	if(BitmapRecycler.itemImage9 != null){
		 		BitmapRecycler.itemImage9.recycle();
		 		BitmapRecycler.itemImage9 = null;
		 	}
	        if(BitmapRecycler.itemIcon9 != null){
	        	 BitmapRecycler.itemIcon9.recycle();
	        	 BitmapRecycler.itemIcon9 = null;
	        }
		}
		if(GameState.slotStates[10] == 2){
		 	if(BitmapRecycler.itemImage10 != null){
		 		BitmapRecycler.itemImage10.recycle();
		 		BitmapRecycler.itemImage10 = null;
		 	}
	        if(BitmapRecycler.itemIcon10 != null){
	        	 BitmapRecycler.itemIcon10.recycle();
	        	 BitmapRecycler.itemIcon10 = null;
	        }
		}
		if(GameState.slotStates[12] == 2){
		 	if(BitmapRecycler.itemImage12 != null){
		 		BitmapRecycler.itemImage12.recycle();
		 		BitmapRecycler.itemImage12 = null;
		 	}
	        if(BitmapRecycler.itemIcon12 != null){
	        	 BitmapRecycler.itemIcon12.recycle();
	        	 BitmapRecycler.itemIcon12 = null;
	        }
		}
		if(GameState.slotStates[13] == 2){
		 	if(BitmapRecycler.itemImage13 != null){
		 		BitmapRecycler.itemImage13.recycle();
		 		BitmapRecycler.itemImage13 = null;
		 	}
	        if(BitmapRecycler.itemIcon13 != null){
	        	 BitmapRecycler.itemIcon13.recycle();
	        	 BitmapRecycler.itemIcon13 = null;
	        }
		}
		if(GameState.slotStates[14] == 2){
		 	if(BitmapRecycler.itemImage14 != null){
		 		BitmapRecycler.itemImage14.recycle();
		 		BitmapRecycler.itemImage14 = null;
		 	}
	        if(BitmapRecycler.itemIcon14 != null){
	        	 BitmapRecycler.itemIcon14.recycle();
	        	 BitmapRecycler.itemIcon14 = null;
	        }
		}
		if(GameState.slotStates[15] == 2){
		 	if(BitmapRecycler.itemImage15 != null){
		 		BitmapRecycler.itemImage15.recycle();
		 		BitmapRecycler.itemImage15 = null;
		 	}
	        if(BitmapRecycler.itemIcon15 != null){
	        	 BitmapRecycler.itemIcon15.recycle();
	        	 BitmapRecycler.itemIcon15 = null;
	        }
		}
		if(GameState.slotStates[16] == 2){
		 	if(BitmapRecycler.itemImage16 != null){
		 		BitmapRecycler.itemImage16.recycle();
		 		BitmapRecycler.itemImage16 = null;
		 	}
	        if(BitmapRecycler.itemIcon16 != null){
	        	 BitmapRecycler.itemIcon16.recycle();
	        	 BitmapRecycler.itemIcon16 = null;
	        }
		}
		if(GameState.slotStates[17] == 2){
		 	if(BitmapRecycler.itemImage17 != null){
		 		BitmapRecycler.itemImage17.recycle();
		 		BitmapRecycler.itemImage17 = null;
		 	}
	        if(BitmapRecycler.itemIcon17 != null){
	        	 BitmapRecycler.itemIcon17.recycle();
	        	 BitmapRecycler.itemIcon17 = null;
	        }
		}
		if(GameState.slotStates[24] == 2){
		 	if(BitmapRecycler.itemImage24 != null){
		 		BitmapRecycler.itemImage24.recycle();
		 		BitmapRecycler.itemImage24 = null;
		 	}
	        if(BitmapRecycler.itemIcon24 != null){
	        	 BitmapRecycler.itemIcon24.recycle();
	        	 BitmapRecycler.itemIcon24 = null;
	        }
		}
		if(GameState.slotStates[25] == 2){
		 	if(BitmapRecycler.itemImage25 != null){
		 		BitmapRecycler.itemImage25.recycle();
		 		BitmapRecycler.itemImage25 = null;
		 	}
	        if(BitmapRecycler.itemIcon25 != null){
	        	 BitmapRecycler.itemIcon25.recycle();
	        	 BitmapRecycler.itemIcon25 = null;
	        }
		}
		if(GameState.slotStates[38] == 2){
		 	if(BitmapRecycler.itemImage38 != null){
		 		BitmapRecycler.itemImage38.recycle();
		 		BitmapRecycler.itemImage38 = null;
		 	}
	        if(BitmapRecycler.itemIcon38 != null){
	        	 BitmapRecycler.itemIcon38.recycle();
	        	 BitmapRecycler.itemIcon38 = null;
	        }
		}
	}
	
	/**
	 * Press and release arrive as separate calls, told apart by GameState.pressed. The checks are
	 * not exclusive: one event can hit start, the close items and a slot in turn. The one
	 * exception is a hit on cancel, which returns at once.
	 */
	public static void onTouch(float touchX, float touchY){
		
		// The comparisons are strict, so a touch exactly on an edge misses.
		if(touchX > startBounds.left && touchX < startBounds.left + startBounds.right){
			if(touchY  > startBounds.top && touchY < startBounds.top + startBounds.bottom){
				if(GameState.pressed){
					GameState.hoverId = 1003;
				}else{
					// Releasing on start only requests a redraw.
					if(GameState.hoverId == 1003){
						GameState.redraw = true;
					}
				}
			}
		}
		
		if(GameState.choosing){
			//a press while item 19, 23, 33 or 37 is shown closes the view and saves
			if(GameState.pressed){
				// This runs on any press while choosing, wherever it lands. It saves on the press
				// itself and does not return, so the same press is still tested against cancel,
				// combine and the slots.
				switch(GameState.selectedSlot){
		    	case 19 : case 37 : case 23 : case 33 :
		    		GameState.choosing = false;
		    		GameState.redraw = true;
		    		GameState.animPending = true;
		    		SaveManager.save(GameState.levelId, GameState.levelKey);
		    		break;
		    	}
			}			
			
			//cancel makes the player exit the combine state
			if(touchX > cancelBounds.left && touchX < cancelBounds.left + cancelBounds.right){
				// The return skips the combine button and slot handling for this event. That
				// includes a release that does nothing here because hoverId was not 1.
				if(touchY  > cancelBounds.top && touchY < cancelBounds.top + cancelBounds.bottom){
					if(GameState.pressed){
						GameState.hoverId = 1;
					}else{
						if(GameState.hoverId == 1){
							SoundPlayer.play(3);
							GameState.choosing = false; 
							GameState.pendingSlot = 0;
							// selectedSlot is kept, so its selection frame stays after cancel.
							recycleBitmaps();
						}
					}
					return;
				}
			}
			
			//combine button. If the selected and pending items form a known pair, it combines them
			if(touchX > menuBounds.left && touchX < menuBounds.left + menuBounds.right){
				if(touchY  > menuBounds.top && touchY < menuBounds.top + menuBounds.bottom){
					if(GameState.pressed){
						GameState.hoverId = 1014;
					}else{
						if(GameState.hoverId == 1014){
							// The pair is order-sensitive: 8 selected with 9 pending gives 38, but
							// 9 selected with 8 pending matches nothing. Items 15, 16 and 17 form
							// a chain in slot two, each step consuming one more item until 18. A
							// release on a pair not listed here leaves all state unchanged.
							switch(GameState.selectedSlot){
							case 8 : if(GameState.pendingSlot == 9)
									selectSlot(38);
								break;
							case 38: if(GameState.pendingSlot == 10)
									selectSlot(11);
							    break;
							case 24 : if(GameState.pendingSlot == 25)
								selectSlot(26);
							    break;
							case 15 : if(GameState.pendingSlot == 12)
									selectSlot(16);
								break;
							case 16 : if(GameState.pendingSlot == 13)
									selectSlot(17);
								break;
							case 17 : if(GameState.pendingSlot == 14)
									selectSlot(18);
								break;
							}
						}
					}
				}
			}		
		}
		
		//item slots
		if(touchX > slotOneBounds.left && touchX < slotOneBounds.left + slotOneBounds.right){
			if(touchY  > slotOneBounds.top && touchY < slotOneBounds.top + slotOneBounds.bottom){
				if(GameState.pressed){
					GameState.hoverId = 1004;
				}else{
					if(GameState.hoverId == 1004){
						// A tap acts on the first present item in the same order drawBoard uses,
						// so both chains must be changed together.
						if(GameState.slotStates[1] == 1){
							toggleSlot(1);
						}else if(GameState.slotStates[2] == 1){
							toggleSlot(2);
						}else if(GameState.slotStates[36] == 1){
							toggleSlot(36);
						}					
					}
				}
			}
		}
		if(touchX > slotTwoBounds.left && touchX < slotTwoBounds.left + slotTwoBounds.right){
			if(touchY  > slotTwoBounds.top && touchY < slotTwoBounds.top + slotTwoBounds.bottom){
				if(GameState.pressed){
					GameState.hoverId = 1005;
				}else{
					if(GameState.hoverId == 1005){
						if(GameState.slotStates[3] == 1){
							toggleSlot(3);
						}else if(GameState.slotStates[4] == 1){
							toggleSlot(4);
						}else if(GameState.slotStates[15] == 1){
							toggleSlot(15);
						}else if(GameState.slotStates[16] == 1){
							toggleSlot(16);
						}else if(GameState.slotStates[17] == 1){
							toggleSlot(17);
						}else if(GameState.slotStates[18] == 1){
							toggleSlot(18);
						}		
					}
				}
			}
		}
		if(touchX > slotThreeBounds.left && touchX < slotThreeBounds.left + slotThreeBounds.right){
			if(touchY  > slotThreeBounds.top && touchY < slotThreeBounds.top + slotThreeBounds.bottom){
				if(GameState.pressed){
					GameState.hoverId = 1006;
				}else{
					if(GameState.hoverId == 1006){
						if(GameState.slotStates[8] == 1){
							toggleSlot(8);
						}else if(GameState.slotStates[38] == 1){
							toggleSlot(38);
						}else if(GameState.slotStates[11] == 1){
							toggleSlot(11);
						}else if(GameState.slotStates[13] == 1){
							toggleSlot(13);
						}
					}
				}
			}
		}
		if(touchX > slotFourBounds.left && touchX < slotFourBounds.left + slotFourBounds.right){
			if(touchY  > slotFourBounds.top && touchY < slotFourBounds.top + slotFourBounds.bottom){
				if(GameState.pressed){
					GameState.hoverId = 1007;
				}else{
					if(GameState.hoverId == 1007){
						if(GameState.slotStates[10] == 1){
							toggleSlot(10);
						}else if(GameState.slotStates[39] == 1){
							toggleSlot(39);
						}else if(GameState.slotStates[21] == 1){
							toggleSlot(21);
						}else if(GameState.slotStates[22] == 1){
							toggleSlot(22);
						}
					}
				}
			}
		}
		if(touchX > slotFiveBounds.left && touchX < slotFiveBounds.left + slotFiveBounds.right){
			if(touchY  > slotFiveBounds.top && touchY < slotFiveBounds.top + slotFiveBounds.bottom){
				if(GameState.pressed){
					GameState.hoverId = 1008;
				}else{
					if(GameState.hoverId == 1008){
						if(GameState.slotStates[24] == 1){
							toggleSlot(24);
						}else if(GameState.slotStates[26] == 1){
							toggleSlot(26);
						}else if(GameState.slotStates[20] == 1){
							toggleSlot(20);
						}else if(GameState.slotStates[9] == 1){
							toggleSlot(9);
						}
					}
				}
			}
		}
		if(touchX > slotSixBounds.left && touchX < slotSixBounds.left + slotSixBounds.right){
			if(touchY  > slotSixBounds.top && touchY < slotSixBounds.top + slotSixBounds.bottom){
				if(GameState.pressed){
					GameState.hoverId = 1009;
				}else{
					if(GameState.hoverId == 1009){
						if(GameState.slotStates[28] == 1){
							toggleSlot(28);
						}else if(GameState.slotStates[31] == 1){
							toggleSlot(31);
						}else if(GameState.slotStates[32] == 1){
							toggleSlot(32);
						}

					}
				}
			}
		}
		if(touchX > slotSevenBounds.left && touchX < slotSevenBounds.left + slotSevenBounds.right){
			if(touchY  > slotSevenBounds.top && touchY < slotSevenBounds.top + slotSevenBounds.bottom){
				if(GameState.pressed){
					GameState.hoverId = 1010;
				}else{
					if(GameState.hoverId == 1010){
						if(GameState.slotStates[27] == 1){
							toggleSlot(27);
						}else if(GameState.slotStates[6] == 1){
							toggleSlot(6);
						}else if(GameState.slotStates[14] == 1){
							toggleSlot(14);
						}
					}
				}
			}
		}
		if(touchX > slotEightBounds.left && touchX < slotEightBounds.left + slotEightBounds.right){
			if(touchY  > slotEightBounds.top && touchY < slotEightBounds.top + slotEightBounds.bottom){
				if(GameState.pressed){
					GameState.hoverId = 1011;
				}else{
					if(GameState.hoverId == 1011){
						if(GameState.slotStates[25] == 1){
							toggleSlot(25);
						}else if(GameState.slotStates[5] == 1){
							toggleSlot(5);
						}else if(GameState.slotStates[29] == 1){
							toggleSlot(29);
						}else if(GameState.slotStates[30] == 1){
							toggleSlot(30);
						}
					}
				}
			}
		}
		if(touchX > slotNineBounds.left && touchX < slotNineBounds.left + slotNineBounds.right){
			if(touchY  > slotNineBounds.top && touchY < slotNineBounds.top + slotNineBounds.bottom){
				if(GameState.pressed){
					GameState.hoverId = 1012;
				}else{
					if(GameState.hoverId == 1012){
						if(GameState.slotStates[12] == 1){
							toggleSlot(12);
						}else if(GameState.slotStates[7] == 1){
							toggleSlot(7);
						}else if(GameState.slotStates[35] == 1){
							toggleSlot(35);
						}
					}
				}
			}
		}
		if(touchX > slotTenBounds.left && touchX < slotTenBounds.left + slotTenBounds.right){
			if(touchY  > slotTenBounds.top && touchY < slotTenBounds.top + slotTenBounds.bottom){
				if(GameState.pressed){
					GameState.hoverId = 1013;
				}else{
					if(GameState.hoverId == 1013){
						if(GameState.slotStates[34] == 1){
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
		// selection and pending. This is the only place in this class that sets selectedSlot back
		// to 0.
		if(GameState.selectedSlot == slot){
			if(GameState.choosing){
				GameState.selectedSlot = 0;		
				GameState.pendingSlot = 0;
				GameState.choosing = false;			
				recycleBitmaps();
			}else{
				GameState.choosing = true;
			}
		}else{
			if(GameState.choosing){
				// Tapping the pending item a second time makes it the selected item and clears
				// pending, keeping the view open.
				if(GameState.pendingSlot == slot){
					GameState.selectedSlot = slot;
					GameState.pendingSlot = 0;
				}else{
					GameState.pendingSlot = slot;
				}
			}else{
				// Outside choosing, a tap on another item only moves the selection; a second tap
				// on that item opens its view.
				GameState.selectedSlot = slot;
			}
			
		}
	}
}
