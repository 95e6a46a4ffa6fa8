/*
 * Gives every RecyclerView item the same padding on all four sides, read once from a dimension
 * resource. Padding between neighbouring items adds up: with 8px, the gap between two items is
 * 16px and the outer edge gets 8px.
 */
package launcher.drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.launcher.R;

public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

  private int padding;

  public PaddingItemDecoration(Context context) {
    this.padding = (int) context.getResources().getDimension(R.dimen.recyclerveiw_item_padding);

  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    outRect.left = padding;
    outRect.top = padding;
    outRect.right = padding;
    outRect.bottom = padding;
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);

  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(c, parent, state);
  }
}
