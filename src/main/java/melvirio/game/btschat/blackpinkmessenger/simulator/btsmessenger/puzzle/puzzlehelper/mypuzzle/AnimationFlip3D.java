/*
 * Animates a view turning in 3D about the vertical axis, from one angle to another, around a fixed
 * pivot. initialize creates the Camera, and applyTransformation, which the animation framework
 * calls for each frame, relies on initialize having run first. The pivot is given in the view's
 * own pixel coordinates.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class AnimationFlip3D extends Animation
{
    public final float mFromDegrees;
    public final float mToDegrees;
    public final float mCenterX;
    public final float mCenterY;
    public Camera mCamera;

    public AnimationFlip3D(float fromDegrees, float toDegrees, float centerX, float centerY)
    {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t)
    {
        final float fromDegrees = mFromDegrees;
        // Linear interpolation between the two angles: from 0 to 90 at interpolatedTime 0.5 gives
        // 45 degrees.
        float degrees = fromDegrees + ((mToDegrees - fromDegrees) * interpolatedTime);
        final float centerX = mCenterX;
        final float centerY = mCenterY;
        final Camera camera = mCamera;

        final Matrix matrix = t.getMatrix();

        // save and restore stop camera state from piling up across frames, so each frame's matrix
        // holds only the current angle.
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Rotate around the center point
        matrix.preTranslate(-centerX, -centerY);
        // Together with the preTranslate, this moves the pivot to the origin before the rotation
        // and back after it; without them the view would turn about its top-left corner.
        matrix.postTranslate(centerX, centerY);
    }
}
