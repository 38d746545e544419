/*
 * Base holder for sectioned rows; binding stores the adapter's shared section index in its index
 * field.
 */
package app.sections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionViewHolder extends RecyclerView.ViewHolder {
    public SectionMarker index;

    public  SectionViewHolder(View itemView) {
        super(itemView);
    }

    public interface SectionMarker {
    }
}
