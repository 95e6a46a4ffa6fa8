package launcher.drawer;

import java.util.List;

/**
 * Delivers a result list together with two float coordinates.
 */
public interface ResultCallback {

  void onResult(float x, float y, List data);
}
