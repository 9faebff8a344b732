package com.ixlador.medsearch.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlador.medsearch.R;
import com.ixlador.medsearch.models.CartItem;

import java.util.Collections;
import java.util.List;

/**
 * Lists cart entries as rows of list_item_cart, showing each entry's name, quantity and line
 * total.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {

    /**
     * Starts empty so the count is 0 until setCartItems is called.
     */
    private List<CartItem> listCartItems = Collections.emptyList();
    private Context mContext;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView medication_name, medication_quantity, medication_price;
        public RelativeLayout viewBackground, viewForeground;

        public ViewHolder(View view) {
            super(view);

            medication_name = view.findViewById(R.id.medication_name);
            medication_quantity = view.findViewById(R.id.medication_quantity);
            medication_price = view.findViewById(R.id.medication_price);
            viewBackground = view.findViewById(R.id.view_background);
            viewForeground = view.findViewById(R.id.view_foreground);

        }

    }

    public CartAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list object. removeItem and restoreItem rely on the caller editing that
     * same list.
     */
    public void setCartItems(List<CartItem> listCartItems) {
        this.listCartItems = listCartItems;
        notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_cart, parent, false);

        return new ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // - get element from your dataset at this position
        final CartItem cartItem = listCartItems.get(position);

        // - replace the contents of the view with that element
        holder.medication_name.setText(cartItem.getMedication_name());
        // Prefixing "" turns the number into a String. Otherwise setText(int) would treat the
        // quantity as a string resource ID.
        holder.medication_quantity.setText("" + cartItem.getQuantity());
        // The product is computed before concatenation. Price 12 and quantity 3 show 36 after "ZMW
        // ", not the digits 1, 2 and 3 joined together.
        holder.medication_price.setText("ZMW " + cartItem.getPrice() * cartItem.getQuantity());

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return listCartItems.size();
    }

    /**
     * This only sends the removal notice for the animation. The entry at position must already be
     * gone from the list, so the count matches the notice.
     */
    public void removeItem(int position) {
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position);
    }

    /**
     * The item is not inserted into the list here. The caller must already have put it back at
     * position before this call.
     */
    public void restoreItem(CartItem item, int position) {
        // notify item added by position
        notifyItemInserted(position);
    }

}
