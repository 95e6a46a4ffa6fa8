/*
 * Turns an upward swipe on a recents card into removal of that card's task, through the adapter
 * given at construction. The movement flags allow no drag directions, so reordering never starts.
 */
package swipe;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.launcher.recents.TaskAdapter;

/** Lets a recents card be swiped up, which removes its task; cards are not dragged. */
public class TaskSwipeCallback extends ItemTouchHelper.Callback {

    private final TaskAdapter adapter;

    public TaskSwipeCallback(TaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Zero drag flags and only UP as the swipe flag, so sideways or downward swipes are not
        // recognised.
        return makeMovementFlags(0, ItemTouchHelper.UP);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.removeTask(viewHolder.getAdapterPosition());
    }
}
