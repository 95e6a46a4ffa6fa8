/*
 * Shows history entries in a RecyclerView, one text row per XYHistoryBean, and passes a tapped
 * row's input string to a registered listener. The adapter keeps the caller's list and changes it
 * in place through replaceItems, then asks the RecyclerView to rebind every row.
 * onCreateViewHolder inflates a row and caches its TextView, and onBindViewHolder fills that
 * TextView and attaches the click handler.
 */
package com.lorretra.launcher.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.launcher.R;
import com.lorretra.launcher.bean.XYHistoryBean;

import java.util.List;

public class DrawerHistoryAdapter
        extends RecyclerView.Adapter<DrawerHistoryAdapter.HistoryViewHolder> {

    public interface OnHistoryClickListener {
        void onHistoryClick(String history);
    }

    private Context context;
    /**
     * Raw list whose elements must all be XYHistoryBean, because each one is cast to that type
     * when its row is bound.
     */
    private List items;
    private LayoutInflater inflater;
    private OnHistoryClickListener listener;


    public DrawerHistoryAdapter(Context context, List items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Null or empty input is ignored, so the current rows stay. The constructor's list is cleared
     * and refilled, so it must be modifiable, and anyone holding it sees the new contents.
     */
    public void replaceItems(List list) {
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnHistoryClickListener(OnHistoryClickListener lis) {
        listener = lis;
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        XYHistoryBean vo = (XYHistoryBean) items.get(position);
        holder.getTextView().setText(vo.getHisInput());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item again at click time, using the position captured at bind time.
                // The listener is called directly, so setOnHistoryClickListener must run before
                // the first tap.
                listener.onHistoryClick(((XYHistoryBean) items.get(position)).getHisInput());
            }
        });
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.drawer_history_item, viewGroup, false);
        HistoryViewHolder holder = new HistoryViewHolder(view);
        return holder;
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        HistoryViewHolder(View itemView) {
            super(itemView);
            // The drawer_history_item layout must contain a TextView with id historyTextView.
            textView = (TextView) itemView.findViewById(R.id.historyTextView);
        }

        private TextView getTextView() {
            return textView;
        }
    }

}
