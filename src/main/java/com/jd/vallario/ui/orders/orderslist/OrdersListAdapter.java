/*
 * Binds each order of a list to one RecyclerView row: product thumbnails, a "+N" count for the
 * rest, the order number, item count, formatted total and a view-order button. The thumbnail
 * layout is picked on every bind from device type and current orientation. Tablets get five slots,
 * phones three in portrait and four in landscape, and unused slots are hidden. Tapping the button
 * reports the order number through OrderClickListener, which OrdersListFragment implements and
 * forwards to its presenter.
 */
package com.jd.vallario.ui.orders.orderslist;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.banner.GlideLoader;
import app.banner.TagLayoutSpec;

import com.size.R;

import orders.ApplicationInjector;

import java.util.List;
import java.util.Locale;

import pricing.PriceFormatter;

import app.util.AppUtils;

/**
 * Adapter to display Orders list in screen
 */
public class OrdersListAdapter extends RecyclerView.Adapter<OrdersListAdapter.ViewHolder> {

    /**
     * Receives the order number when a row's button is tapped; OrdersListFragment passes itself.
     */
    private OrderClickListener clickListener;

    private List<ApplicationInjector> orders;
    /**
     * Chosen once in the constructor and passed to every thumbnail URL builder; true by default
     * and cleared only on screens at or below high density.
     */
    private boolean highDensity = true;
    private Context context;

    public OrdersListAdapter(Context context, List<ApplicationInjector> orders, OrderClickListener listener) {
        this.orders = orders;
        this.clickListener = listener;
        this.context = context;
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        // DENSITY_HIGH is 240 dpi, so a 240 dpi screen gets highDensity false while a 320 dpi
        // screen keeps true.
        if(densityDpi <= DisplayMetrics.DENSITY_HIGH){
            highDensity = false;
        }
    }

    @Override
    public OrdersListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.orders_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrdersListAdapter.ViewHolder holder, final int position) {

        final ApplicationInjector order = orders.get(position);

        // Read on every bind, so after a rotation the fragment's notifyDataSetChanged rebind
        // switches between the portrait and landscape thumbnail layouts.
        final int orientation = context.getResources().getConfiguration().orientation;

        // Tablets ignore orientation and fill image1 through image5 in order.
        if(AppUtils.isTablet(context)){
            // Caps at five: 8 items show 5 thumbnails and "+3", while 5 items show all 5 and hide
            // the count.
            int numberOfImages = (order.getItems().size() > 5) ? 5 : order.getItems().size();
            if(order.getItems().size() > 5) {
                holder.imageCount.setVisibility(View.VISIBLE);
                holder.imageCount.setText("+"+(order.getItems().size() - 5));
            }else{
                holder.imageCount.setVisibility(View.GONE);
            }
            // Rows are recycled, so every slot is reset before the loop; INVISIBLE keeps its
            // space, leaving blank slots when an order has fewer than five items.
            holder.image1.setVisibility(View.INVISIBLE);
            holder.image2.setVisibility(View.INVISIBLE);
            holder.image3.setVisibility(View.INVISIBLE);
            holder.image4.setVisibility(View.INVISIBLE);
            holder.image5.setVisibility(View.INVISIBLE);
            for(int i=0;i < numberOfImages;i++){
                // Builds the thumbnail URL from the item's image URL and the density flag; the
                // loop index picks the slot, so item i lands in image(i+1).
                TagLayoutSpec builder = new TagLayoutSpec(order.getItems().get(i).getImageUrl(), highDensity, true);
                String imageUrl = builder.toUrl();
                if(i == 0) {
                    GlideLoader.load(context,imageUrl, holder.image1);
                    holder.image1.setVisibility(View.VISIBLE);
                }else if(i == 1){
                    GlideLoader.load(context,imageUrl, holder.image2);
                    holder.image2.setVisibility(View.VISIBLE);
                } else if(i == 2){
                    GlideLoader.load(context,imageUrl, holder.image3);
                    holder.image3.setVisibility(View.VISIBLE);
                } else if(i == 3){
                    GlideLoader.load(context,imageUrl, holder.image4);
                    holder.image4.setVisibility(View.VISIBLE);
                } else {
                    GlideLoader.load(context,imageUrl, holder.image5);
                    holder.image5.setVisibility(View.VISIBLE);
                }
            }
        } else {
            int numberOfImages;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait phones show at most three thumbnails, filled into image3, image4 and
                // image5; 4 items show 3 and "+1".
                numberOfImages = (order.getItems().size() > 3) ? 3 : order.getItems().size();
                if (order.getItems().size() > 3){
                    holder.imageCount.setVisibility(View.VISIBLE);
                    holder.imageCount.setText("+"+(order.getItems().size() - 3));
                }else{
                    holder.imageCount.setVisibility(View.GONE);
                }
                // image1 and image2 are GONE so they take no room, while image3 to image5 stay
                // INVISIBLE and keep their space until filled.
                holder.image1.setVisibility(View.GONE);
                holder.image2.setVisibility(View.GONE);
                holder.image3.setVisibility(View.INVISIBLE);
                holder.image4.setVisibility(View.INVISIBLE);
                holder.image5.setVisibility(View.INVISIBLE);

                for (int i = 0; i < numberOfImages; i++) {
                    TagLayoutSpec builder = new TagLayoutSpec(order.getItems().get(i).getImageUrl(), highDensity, true);
                    String imageUrl = builder.toUrl();
                    if(i == 0){
                        holder.image3.setVisibility(View.VISIBLE);
                        GlideLoader.load(context,imageUrl, holder.image3);
                    }else if(i == 1){
                        holder.image4.setVisibility(View.VISIBLE);
                        GlideLoader.load(context,imageUrl, holder.image4);
                    }else{
                        // Reached only for i == 2, since the count is capped at three.
                        holder.image5.setVisibility(View.VISIBLE);
                        GlideLoader.load(context,imageUrl, holder.image5);
                    }
                }
            } else {
                // Landscape phones cap at four, using image2 to image5 with only image1 removed; 6
                // items show 4 and "+2".
                numberOfImages = (order.getItems().size() > 4) ? 4 : order.getItems().size();
                if (order.getItems().size() > 4) {
                    holder.imageCount.setVisibility(View.VISIBLE);
                    holder.imageCount.setText("+" + (order.getItems().size() - 4));
                } else {
                    holder.imageCount.setVisibility(View.GONE);
                }
                holder.image1.setVisibility(View.GONE);
                holder.image2.setVisibility(View.INVISIBLE);
                holder.image3.setVisibility(View.INVISIBLE);
                holder.image4.setVisibility(View.INVISIBLE);
                holder.image5.setVisibility(View.INVISIBLE);
                for (int i = 0; i < numberOfImages; i++) {
                    TagLayoutSpec builder = new TagLayoutSpec(order.getItems().get(i).getImageUrl(), highDensity, true);
                    String imageUrl = builder.toUrl();
                    if(i == 0){
                        GlideLoader.load(context,imageUrl, holder.image2);
                        holder.image2.setVisibility(View.VISIBLE);
                    }else if(i == 1){
                        GlideLoader.load(context,imageUrl, holder.image3);
                        holder.image3.setVisibility(View.VISIBLE);
                    }else if(i == 2){
                        GlideLoader.load(context,imageUrl, holder.image4);
                        holder.image4.setVisibility(View.VISIBLE);
                    }else{
                        // Reached only for i == 3, since the count is capped at four.
                        GlideLoader.load(context,imageUrl, holder.image5);
                        holder.image5.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // The label is the localized order number caption, a space, then the number, e.g. the
        // caption followed by " 10042".
        StringBuilder order_number =
                new StringBuilder(context.getString(R.string.orders_tracking_order_number))
                .append (" "+ order.getOrderNumber());

        holder.orderNumber.setText(order_number.toString());

        // Builds text like "1 item" or "3 items": the singular string is used only for exactly one
        // item, so zero also takes the plural.
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(order.getItems().size()));

            if(order.getItems().size() == 1){
                stringBuilder.append(" " + context.getResources()
                        .getString(R.string.wish_list_heading_item_text));
            }else {
                stringBuilder.append(" " + context.getResources()
                        .getString(R.string.wish_list_heading_items_text));
            }

        holder.itemsNumber.setText(stringBuilder.toString());

        // Formats the total's amount in the order's own currency with the device's default locale.
        String price = PriceFormatter.format(context, order.getTotal().getAmount(),
                order.getTotal().getCurrency(), false, Locale.getDefault());

        String totalText = context.getString(R.string.orders_tracking_total) + " " + price;
        holder.amount.setText(totalText);

        // Each bind sets a new listener, replacing the one from the row's previous order, and it
        // reports this order's number as the orderId.
        holder.viewOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onViewOrderClicked(order.getOrderNumber());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list given to the constructor, so changes to that list
        // need a notify call to appear.
        return orders.size();
    }

    /**
     * Looks up the row's views once when the row is created, so every bind reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
        private ImageView image4;
        private ImageView image5;
        private TextView imageCount;
        private TextView orderNumber;
        private TextView itemsNumber;
        private TextView amount;
        private Button viewOrderButton;

        public ViewHolder(View view) {
            super(view);

            image1 = (ImageView) view.findViewById(R.id.image1);
            image2 = (ImageView) view.findViewById(R.id.image2);
            image3 = (ImageView) view.findViewById(R.id.image3);
            image4 = (ImageView) view.findViewById(R.id.image4);
            image5 = (ImageView) view.findViewById(R.id.image5);
            imageCount = (TextView) view.findViewById(R.id.imagecount);
            orderNumber = (TextView) view.findViewById(R.id.order_number);
            itemsNumber = (TextView) view.findViewById(R.id.items_number);
            amount = (TextView) view.findViewById(R.id.amount);
            viewOrderButton = (Button) view.findViewById(R.id.view_order);
        }
    }

    /**
     * Implemented by the hosting screen to open the details of the tapped order.
     */
    public interface OrderClickListener {
        void onViewOrderClicked(String orderId);
    }
}
