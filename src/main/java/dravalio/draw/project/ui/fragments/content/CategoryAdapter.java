/*
 * Lists category icons from a resource array for a drawer and tracks which one is picked. The
 * constructor builds one item per array entry and restores the picked index from a bundle that
 * saveState writes under the same key. A click in a holder moves the highlight and reports the new
 * item to the listener. The picked value is kept as a category index, one less than the adapter
 * position, so -1 marks the item at position 0.
 */
package dravalio.draw.project.ui.fragments.content;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import dravalio.draw.project.tutorial.CategoryItem;
import dravalio.draw.weapons.csgo.R;

class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    private final CategoryItem[]    categories;
    private final CategoryListener  listener;
    private final int               selectedColor;
    /**
     * Category index of the highlighted item, not its adapter position, so every comparison and
     * notify call shifts it by one.
     */
    private       int               selectedPosition;

    interface CategoryListener {
        void onCategorySelected(@NonNull CategoryItem category);
    }

    CategoryAdapter(@NonNull Context context, @Nullable Bundle savedInstanceState,
                    @NonNull CategoryListener listener) {
        // Without saved state the default -1 highlights the first item, whose category index is
        // -1.
        selectedPosition = savedInstanceState != null? savedInstanceState.getInt("state_key_category_position", -1) : -1;
        selectedColor = ContextCompat.getColor(context, R.color.colorPrimary);

        final TypedArray typedArray = context.getResources()
                                             .obtainTypedArray(R.array.type_icons);
        categories = new CategoryItem[typedArray.length()];
        // Category indices start at -1, so adapter position = index + 1
        for (int i = 0; i < typedArray.length(); i++) {
            // An array entry that is not a resource reference yields -1 as its icon id.
            categories[i] = new CategoryItem(i - 1, typedArray.getResourceId(i, -1));
        }
        typedArray.recycle();
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(parent.getContext())
                                                .inflate(R.layout.fragment_content_item_category, parent, false));
    }

    public Bundle saveState() {
        final Bundle bundle = new Bundle();
        bundle.putInt("state_key_category_position", selectedPosition);
        return bundle;
    }

    @Override
    public int getItemCount() {
        return categories.length;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        holder.icon.setImageResource(categories[position].getIconResId());
        // For example, with selectedPosition 2 only the row at position 3 gets the filled
        // background and primary tint. Every other row is reset to the stroke style, because
        // holders are reused.
        if (selectedPosition == position - 1) {
            holder.icon.setBackgroundResource(R.drawable.content_item_category_fill);
            holder.icon.setColorFilter(selectedColor);
        } else {
            holder.icon.setBackgroundResource(R.drawable.content_item_category_stroke);
            holder.icon.setColorFilter(Color.WHITE);
        }
    }

    class CategoryHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.ivIcon);

            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View v) {
            // A click on the item that is already highlighted does nothing. Otherwise, starting
            // from -1, a click at position 3 redraws row 0, sets the index to 2, redraws row 3 and
            // hands categories[3], which has index 2, to the listener.
            if (selectedPosition != getAdapterPosition() - 1) {
                notifyItemChanged(selectedPosition + 1);

                selectedPosition = getAdapterPosition() - 1;
                notifyItemChanged(selectedPosition + 1);
                listener.onCategorySelected(categories[selectedPosition + 1]);
            }
        }
    }
}
