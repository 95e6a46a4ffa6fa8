/*
 * Shows past search inputs as a list of text rows and reports the text of a tapped row to a
 * HistoryClickListener. The list passed to the constructor is used directly, and addData clears
 * and refills that same list before a full refresh. setDrawerClick must be called before any row
 * is tapped.
 */
package com.lorretra.launcher.drawer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.launcher.bean.XYHistoryBean;
import com.lorretra.launcher.R;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<XYHistoryBean> list;

    private LayoutInflater inflater;

    private HistoryClickListener drawerClick;

    public HistoryAdapter(Context context, List<XYHistoryBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;

    }

    /**
     * Null or empty input is ignored, so the current rows stay; otherwise the whole list is
     * replaced, not appended to.
     */
    public void addData(List<XYHistoryBean> beans){
        if (beans==null || beans.size()<=0) return;
        list.clear();
        list.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The listener captures the position from this bind, so it names the row as it was then; the
     * lint warning about this is suppressed.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        historyViewHolder.historyText.setText(list.get(position).getHisInput());

        historyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerClick.onHistoryClick(list.get(position).getHisInput());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.drawer_history_item,parent,false);
        return new HistoryViewHolder(view);
    }

    public void setDrawerClick(HistoryClickListener drawerClick) {
        this.drawerClick = drawerClick;
    }

    /**
     * Receives the text of the tapped history entry.
     */
    public interface HistoryClickListener{
        void onHistoryClick(String s);
    }


    class HistoryViewHolder extends RecyclerView.ViewHolder{
        private TextView historyText;

        HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            historyText = itemView.findViewById(R.id.historyTextView);
        }
    }
}
