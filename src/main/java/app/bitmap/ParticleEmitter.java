/*
 * Owns two particle pools and their sprites. Risers are placed one at a time along a row; floaters
 * are released from a point that moves right. loadBitmaps needs unitWidth set and the arrays
 * allocated with at least 15 riser and 3 floater slots. After that, reset places the spawn points,
 * start turns drawing on, and draw is called each frame to spawn and paint. When the last riser
 * slot fills, draw sets GameState.spawnDone to 1.
 */
package app.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * A particle system that both spawns and draws
 * particles.
 */
public final class ParticleEmitter {

    public Particle[] risers;
    public Particle[] floaters;
    public Bitmap[] riserBitmaps;
    public Bitmap[] floaterBitmaps;

    public Random random;

    public float unitWidth, unitHeight;
    public float floatX, floatY, floaterSpeed, spawnSpeed, floatEndX;
    public float riseBaseX, riseBaseY;
    public long lastSpawnTime, lastFrameTime;
    public boolean started, floating;

    public int maxSpawn, lifeFrames;

    /**
     * Clears lastFrameTime so the next floating delta starts at zero. lastSpawnTime is kept.
     */
    public final void reset() {
        for (int c = 0; c < 15; c++) {
            risers[c].reset();
        }
        for (int c = 0; c < 3; c++) {
            floaters[c].reset();
        }
        floatX = 60 * unitWidth;
        floatY = 275 * unitHeight;
        riseBaseX = floatX;
        riseBaseY = floatY;
        started = false;
        floating = false;
        lastFrameTime = 0;}

    public final void recycleBitmaps() {
        for (int c = 0; c < 15; c++) {
            if(riserBitmaps[c]!=null){riserBitmaps[c].recycle();riserBitmaps[c]=null;}
        }
        for (int c = 0; c < 3; c++) {
            if(floaterBitmaps[c]!=null){floaterBitmaps[c].recycle();floaterBitmaps[c]=null;}
        }
    }

    /**
     * Riser cells are 64x151, eight per row across two rows, and the fifteenth cell is 110 wide.
     * Floater cells are three 128x128 squares at y 302. Cell c goes to slot c+1, and the wide last
     * cell goes to slot 0. Example: c 9 reads x 64, y 151 into slot 10.
     */
    public final void loadBitmaps(int resourceId, Resources resources, BitmapFactory.Options options) {
        Bitmap sheet, cell;
        sheet = BitmapFactory.decodeResource(resources, resourceId, options);
        int idx;
        for (int c = 0; c < 15; c++) {
            if(c>=14){
                idx = 0;
            }else{
                idx = c+1;
            }
            cell = Bitmap.createBitmap(sheet,
                            (c%8)*64, c/8*151, ((c >=14)?110:64), 151);
            // Both axes scale by unitWidth: 94x200 units, or 162 wide for the wide sprite.
            riserBitmaps[idx] = Bitmap.createScaledBitmap(
                    cell, (int)(unitWidth * ((c >= 14)?162:94)), (int)(unitWidth * 200), true);
            // createScaledBitmap can return its source unchanged, so the cell is recycled only
            // when it is a distinct bitmap.
            if (cell != riserBitmaps[idx]) cell.recycle();

        }

        for (int c = 0; c < 3; c++) {
            cell = Bitmap.createBitmap(sheet, c*128, 302, 128, 128);
            floaterBitmaps[c] = Bitmap.createScaledBitmap(
                    cell, (int)(128f*unitWidth), (int)(128f*unitWidth), true);
            if (cell != floaterBitmaps[c]) cell.recycle();
        }
        sheet.recycle();
    }

    /**
     * Does nothing until start has run. Floaters spawn only while floating is on and floatX is
     * below floatEndX. Risers are placed at most one per 200 ms.
     */
    public final void draw(Canvas c, Paint p) {
        if (!started) return;

        Random r = random;

        if (floating) {
            if (lastFrameTime == 0) {
                lastFrameTime = System.currentTimeMillis();
            }

            long time = System.currentTimeMillis();
            // Milliseconds to seconds, so spawnSpeed is in pixels per second. For example, 16 ms
            // gives 0.016.
            float delta = (time - lastFrameTime) * 0.001f;
            lastFrameTime = time;
            Particle[] floaters = this.floaters;
            int count = floaters.length;
            floatX += spawnSpeed * delta;

            if (floatX < floatEndX) {
                // The loop ends at the first activate that returns true, so at most one floater
                // spawns per frame.
                for (int passes = 0; passes < count && !Particle.activate(floaters[passes],
                        floatX, floatY, floaterSpeed, 1.2f, Particle.TYPE_FLOATER, r.nextInt(3)); ++passes) {}
            }

            for (int passes = 0; passes < count; ++passes) {
                Particle.draw(floaters[passes], c, p);
            }
        }

        Particle[] sparks = this.risers;
        int count = sparks.length;
        final long SPAWN_INTERVAL_MILLIS=200;
        // On the first call this only sets the clock, so the first riser appears 200 ms later.
        if (lastSpawnTime == 0) {
            lastSpawnTime = System.currentTimeMillis();
        }
        long time = System.currentTimeMillis();
        if(time - lastSpawnTime>=SPAWN_INTERVAL_MILLIS){
            lastSpawnTime=time;
            // Per slot, x adds 64 units times the index plus an offset: 60 for slot 0, 90 for 1 to
            // 8, 84 for 9 and 10, 67 for 11, and 62 for 12 to 14. Example: slot 2 sits at
            // riseBaseX + 90 + 128 units.
            for (int passes = 0; passes < count; ++passes) {
                float slotOffsetX;
                if(passes==0){
                    slotOffsetX = 60 * unitWidth;
                }
                else if(passes>=12){
                    slotOffsetX = 62 * unitWidth;
                }
                else if(passes>=11){
                    slotOffsetX = 67 * unitWidth;
                }
                else if(passes>=9){
                    slotOffsetX = 84 * unitWidth;
                }
                else{
                    slotOffsetX = 90 * unitWidth;
                }

                // The loop breaks at the first idle slot it fills, so risers appear in index
                // order, one per interval. Once all slots are active, nothing more is added. The
                // index also selects the sprite.
                if (Particle.activate(sparks[passes], riseBaseX + slotOffsetX + passes * 64 * unitWidth, riseBaseY - 25 * unitHeight,0.0f, 1.0f, Particle.TYPE_RISER, passes)) {
                    if(passes == count - 1)AppContext.GameState.spawnDone =1;
                    break;
                }
            }
        }
        for (int passes = 0; passes < count; ++passes) {
            Particle.draw(sparks[passes], c, p);
        }
    }

    /**
     * Releases up to maxSpawn floaters, capped at 30, at (x, y) with speed 7, so floaters must
     * hold at least that many. Active ones are skipped. This does not set floating.
     */
    public final void start(float x, float y) {
        Random r = random;
        started = true;
        int spawnCount = maxSpawn;
        if(spawnCount>=30)spawnCount=30;
        for (int c = 0; c < spawnCount; c++) {
            Particle.activate(floaters[c], x, y, 7.0f, 1.0f, Particle.TYPE_FLOATER, r.nextInt(3));
        }
    }
}
