/*
 * Lists drawable images named by resource name. A tap loads the chosen image, scales it to the
 * editor's screen size, puts it in the editor's current layer and redraws. Names in itemList
 * become drawable ids through getIdentifier both at bind time and at tap time. Glide loads each
 * image twice: once into the row thumbnail, and again in full for the layer. The index of the last
 * loaded item decides which row shows the check mark.
 */
package com.example.logomakerapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

public class FixAdapter extends RecyclerView.Adapter<FixAdapter.ViewHolder> {

    Context myContext;
    ArrayList <String> itemList = new ArrayList<>();
    /**
     * Starts at 0, so the first item is marked before any tap.
     */
    int last_clicked;

    public FixAdapter(Context myContext, ArrayList<String> itemList) {
        this.myContext = myContext;
        this.itemList = itemList;
        this.last_clicked = 0;
    }

    @NonNull
    @Override
    public FixAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new FixAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FixAdapter.ViewHolder holder, final int position) {
        // getIdentifier returns 0 when no drawable has the given name.
        Glide.with(myContext).load(myContext.getResources().getIdentifier(itemList.get(position), "drawable", myContext.getPackageName())).into(holder.image);
        if (position == last_clicked){
            holder.last_clicked.setVisibility(View.VISIBLE);
        } else {
            holder.last_clicked.setVisibility(View.GONE);
        }
        holder.image_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loads the drawable again into a CustomTarget so the code gets the Drawable
                // itself rather than a filled ImageView.
                Glide.with(myContext)
                        .load(myContext.getResources().getIdentifier(itemList.get(position), "drawable", myContext.getPackageName()))
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // Writes to current_layer, not slot 0 as the colour adapter does.
                                // The Drawable is cast to BitmapDrawable to reach its bitmap,
                                // which is scaled with filtering to screen_width by screen_height.
                                LogoMakerActivity.myCustomView.layers.set(LogoMakerActivity.current_layer, Bitmap.createScaledBitmap(((BitmapDrawable) resource).getBitmap(),
                                        LogoMakerActivity.screen_width, LogoMakerActivity.screen_height, true));
                                LogoMakerActivity.myCustomView.invalidate();
                                // The mark moves only once the load completes, so a load that
                                // never finishes leaves the mark on the previous item.
                                last_clicked = position;
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        } );
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image, last_clicked;
        RelativeLayout image_lay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            image_lay = itemView.findViewById(R.id.imageLay);
            last_clicked = itemView.findViewById(R.id.last_clicked);
        }
    }
}
