/*
 * A pooled particle that is idle, a riser, or a floater. A riser fades in where it was placed; a
 * floater drifts in a random direction while fading in and then out over lifeFrames draws.
 * activate claims an idle particle and reports whether it did, draw advances and paints it, and
 * reset returns it to the pool. All three share the owning ParticleEmitter's bitmaps, Random and
 * unit sizes.
 */
package app.bitmap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

public final class Particle {
    public final ParticleEmitter system;

    public boolean active;
    public float velX, velY, scale, rotation;
    public float x, y;
    public int type, bitmapIndex, frame, alpha;

    public Particle(ParticleEmitter system) {
        this.system = system;
        reset();
    }

    public final void reset() {
        active = false;
        bitmapIndex = 0;
        type = TYPE_IDLE;
        frame = 0;
        scale = 1.0f;
        rotation = 0f;
    }

    /**
     * Returns false and changes nothing when the particle is already active, which lets callers
     * scan a pool for a free slot. scale becomes a random value in [0.1, scale + 0.1). Only the
     * riser and floater types set alpha.
     */
    public static boolean activate(Particle particle, float x, float y, float speed, float scale, int type, int bitmapIndex) {
        if (!particle.active) {
            particle.active = true;
            particle.type = type;
            particle.bitmapIndex = bitmapIndex;
            particle.x = x;
            particle.y = y;
            ParticleEmitter system = particle.system;
            particle.scale = system.random.nextFloat() * scale + 0.1f;
            Log.e("scale",Float.toString(scale));
            particle.rotation = system.random.nextInt(360);
            if(particle.type == TYPE_RISER) {
                particle.alpha = 0;
            }
            else if(particle.type == TYPE_FLOATER) {
                particle.alpha = 255;
            }
            // A random whole-degree angle converted to radians. Example: 90 gives pi/2, so velX is
            // 0 and velY is positive, which moves the particle down the canvas. Risers are given
            // speed 0, so they stay still.
            double direction = system.random.nextInt(360) / 180f * 3.1415927f;
            particle.velX = (system.random.nextFloat() + 0.1f) * speed * (float) Math.cos(direction) * system.unitWidth;
            particle.velY = (system.random.nextFloat() + 0.1f) * speed * (float) Math.sin(direction) * system.unitHeight;
            return true;
        }
        return false;
    }

    public static void draw(Particle particle, Canvas c, Paint p) {
        if (particle.active) {
            int type = particle.type;
            ParticleEmitter system = particle.system;
            // Riser alpha rises by 5 per draw and reaches 255 after 51 draws. Position and frame
            // stay unchanged.
            if(type == 1) {
                if (particle.alpha < 255) {
                    particle.alpha += 5;
                }
                p.setAlpha(particle.alpha);
                c.drawBitmap(system.riserBitmaps[particle.bitmapIndex], particle.x, particle.y, p);
            }
            else if(type == 2) {
                particle.x += particle.velX;
                particle.y += particle.velY;
                // Example with lifeFrames 100: frame 25 gives ratio 0.25 and alpha 127, frame 50
                // gives 255, and frame 75 gives 255 - 127 = 128.
                float ratio = particle.frame / (float)system.lifeFrames;
                if(ratio<=0.5f) {
                    particle.alpha = (int) (ratio * 510f);
                }
                else{
                    particle.alpha = 255 - (int) ((ratio-0.5f) * 510f);
                }
                ++particle.frame;
                p.setAlpha(particle.alpha);
                c.save();
                c.translate(particle.x, particle.y);
                // Scales and rotates about 64 units, the centre of the 128-unit floater sprite, so
                // the sprite turns in place.
                c.scale(particle.scale, particle.scale, 64.f * system.unitWidth, 64 * system.unitWidth);
                c.rotate(particle.rotation, 64f * system.unitWidth, 64f * system.unitWidth);
                c.drawBitmap(system.floaterBitmaps[particle.bitmapIndex], 0, 0, p);
                c.restore();
            }
            // Clears the alpha so the shared Paint does not carry it into later draws.
            p.reset();

            // Only floaters increment frame, so this is where they go back to the pool.
            if (particle.frame >= system.lifeFrames) {
                particle.reset();
            }
        }
    }

    static final int TYPE_IDLE = 0;
    static final int TYPE_RISER = 1;
    static final int TYPE_FLOATER = 2;
}
