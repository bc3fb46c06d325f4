/*
 * Rotates a view about its vertical axis with perspective, between fromDegrees and toDegrees. The
 * framework calls initialize before any frame, which creates the Camera. Each applyTransformation
 * call then builds that frame's matrix from the current angle and the fixed pivot.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import unnamed.AdHelper;

public class AnimationFlip3D
        extends Animation
{
    public final float fromDegrees;
    public final float toDegrees;
    public final float pivotX;
    public final float pivotY;
    /**
     * Null until initialize runs, so applyTransformation depends on that call order.
     */
    public Camera camera;

    public AnimationFlip3D(float fromDegrees, float toDegrees, float pivotX, float pivotY)
    {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation)
    {
        float degrees = this.fromDegrees;
        // Interpolate the rotation angle between the start and end degrees
        degrees = AdHelper.lerp(this.toDegrees, degrees, interpolatedTime, degrees);
        float centerX = this.pivotX;
        float centerY = this.pivotY;
        Camera camera = this.camera;
        Matrix matrix = transformation.getMatrix();
        // Saving and restoring the camera stops each frame's rotation from adding to the previous
        // one, so every frame uses its angle alone.
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the pivot to the origin first and back afterwards makes the turn happen about
        // (pivotX, pivotY) instead of the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        this.camera = new Camera();
    }
}
