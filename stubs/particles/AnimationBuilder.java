package particles;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * Stand-in for the particle-effect library behind the home screen's seasonal burst (no registry
 * serves it). It keeps the settings the screen passes and shows an emission plainly: up to
 * maxParticles copies of the bitmap, scattered over the layout at a random scale and turn, that
 * fade out over their lifetime and are then removed. Speeds, angles and acceleration are kept but
 * not simulated.
 */
public class AnimationBuilder {

    private final Activity activity;
    private final int maxParticles;
    private final Bitmap bitmap;
    private final long timeToLive;
    private final Random random = new Random();
    private float minScale = 1f;
    private float maxScale = 1f;
    private float minRotationSpeed;
    private float maxRotationSpeed;
    private long fadeOutDuration;
    private Interpolator fadeOutInterpolator;

    public AnimationBuilder(Activity activity, int maxParticles, Bitmap bitmap, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.bitmap = bitmap;
        this.timeToLive = timeToLive;
    }

    public void setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    public void setSpeedRange(float minSpeed, float maxSpeed) {
    }

    public void setSpeedModuleAndAngleRange(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
    }

    public void setAcceleration(float acceleration, int angle) {
    }

    public void setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        this.minRotationSpeed = minRotationSpeed;
        this.maxRotationSpeed = maxRotationSpeed;
    }

    public void setFadeOut(long duration, Interpolator interpolator) {
        this.fadeOutDuration = duration;
        this.fadeOutInterpolator = interpolator;
    }

    public void emit(ViewGroup layout, int particlesPerSecond, int emittingTime) {
        show(layout, particlesPerSecond);
    }

    public void emitForDuration(ViewGroup layout, int particlesPerSecond, long emittingTime) {
        show(layout, particlesPerSecond);
    }

    public void emitWithGravity(ViewGroup layout, int particlesPerSecond, int gravity) {
        show(layout, particlesPerSecond);
    }

    private void show(ViewGroup layout, int count) {
        if (layout == null || bitmap == null || activity.isFinishing()) {
            return;
        }
        int particles = Math.min(maxParticles, count);
        for (int i = 0; i < particles; i++) {
            ImageView particle = new ImageView(activity);
            particle.setImageBitmap(bitmap);
            float scale = minScale + random.nextFloat() * (maxScale - minScale);
            particle.setScaleX(scale);
            particle.setScaleY(scale);
            particle.setX(random.nextInt(Math.max(1, layout.getWidth())));
            particle.setY(random.nextInt(Math.max(1, layout.getHeight())));
            layout.addView(particle, new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
            float turn = (minRotationSpeed + random.nextFloat() * (maxRotationSpeed - minRotationSpeed)) * timeToLive / 1000f;
            particle.animate().rotationBy(turn).alpha(0f)
                    .setStartDelay(Math.max(0, timeToLive - fadeOutDuration))
                    .setDuration(Math.min(timeToLive, fadeOutDuration > 0 ? fadeOutDuration : timeToLive))
                    .setInterpolator(fadeOutInterpolator)
                    .withEndAction(() -> layout.removeView(particle))
                    .start();
        }
    }
}
