/*
 * Rocks a view back and forth around the middle of its top edge, using the width recorded in
 * initialize. getInstance returns one shared instance, so setAngle affects every view that uses
 * it.
 */
package launcher.drawer;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SpinAnimation extends Animation {
  private static SpinAnimation instance;

  private int width;

  private int angle;

  public static SpinAnimation getInstance() {
    if (null == instance) {
      instance = new SpinAnimation();
    }
    return instance;
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation transformation) {
    // sin(2π·t) reaches +angle at t 0.25, returns to 0 at 0.5 and reaches -angle at 0.75, so there
    // is one full swing per duration.
    double angle = Math.sin(Math.PI * 2 * interpolatedTime) * this.angle;
    transformation.getMatrix().setRotate((float) angle, width / 2, 0);
    super.applyTransformation(interpolatedTime, transformation);
  }

  public void setAngle(int val) {
    this.angle = val;
  }

  @Override
  public void initialize(int width, int height, int parentWidth, int parentHeight) {
    this.width = width;
    super.initialize(width, height, parentWidth, parentHeight);
  }
}
