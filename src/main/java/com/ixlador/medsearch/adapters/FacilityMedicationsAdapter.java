/*
 * Lists the medications of one facility in a RecyclerView row inflated from
 * list_item_facility_medication, showing each one's name, description, price and whether a
 * prescription is needed. The caller supplies data through setFacilityMedications, which swaps the
 * stored list and calls notifyDataSetChanged. onBindViewHolder then fills the four TextViews
 * cached by the ViewHolder. The rows carry no click handling.
 */
package com.ixlador.medsearch.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlador.medsearch.R;
import com.ixlador.medsearch.models.FacilityMedication;

import java.util.Collections;
import java.util.List;

public class FacilityMedicationsAdapter extends RecyclerView.Adapter<FacilityMedicationsAdapter.ViewHolder> {

    private List<FacilityMedication> listFacilityMedications = Collections.emptyList();
    private Context mContext;


    public FacilityMedicationsAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the list by reference and triggers a full rebind. Until this is first called, the
     * empty list makes getItemCount return 0.
     */
    public void setFacilityMedications(List<FacilityMedication> listFacilityMedications){
        this.listFacilityMedications = listFacilityMedications;
        notifyDataSetChanged();
    }

    @Override
    public FacilityMedicationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_facility_medication, parent, false);

        return new FacilityMedicationsAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FacilityMedicationsAdapter.ViewHolder holder, int position) {

        final FacilityMedication medication = listFacilityMedications.get(position);

        holder.medication_name.setText(medication.getMedication_name());
        holder.medication_description.setText(medication.getMedication_description());
        // The price is string-concatenated after the fixed "ZMW " prefix, so a price of 25.5 shows
        // as "ZMW 25.5", with no currency formatting or rounding.
        holder.medication_price.setText("ZMW " + medication.getPrice());

        // Only the exact value 1 reads as Yes. 0 and any other value, such as 2 or -1, show No.
        if(medication.getIs_prescription_req() == 1){
            holder.is_prescription_req.setText("Yes");
        }else{
            holder.is_prescription_req.setText("No");
        }
    }

    @Override
    public int getItemCount() {
        return listFacilityMedications.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView logoImage;
        public TextView medication_name;
        public TextView medication_description;
        public TextView is_prescription_req ;
        public TextView medication_price;

        public ViewHolder(View itemView) {
            super(itemView);

            medication_name = itemView.findViewById(R.id.medication_name);
            medication_description = itemView.findViewById(R.id.medication_description);
            is_prescription_req = itemView.findViewById(R.id.is_prescription_req);
            medication_price = itemView.findViewById(R.id.medication_price);
        }
    }

}
